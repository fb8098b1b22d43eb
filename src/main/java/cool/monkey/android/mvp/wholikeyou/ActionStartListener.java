/*
 * Sends the actual super-like request at the moment the icon's scale-in animation starts. It
 * reaches the fragment through the listener chain that led here and reuses the user and card index
 * captured when the automatic swipe began.
 */
package cool.monkey.android.mvp.wholikeyou;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ActionStartListener extends AnimatorListenerAdapter {
    final ScaleInAnimationListener scaleInListener;

    ActionStartListener(ScaleInAnimationListener scaleInListener) {
        this.scaleInListener = scaleInListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Privilege status is read again at this point, not taken from when the swipe started.
        if (scaleInListener.progressListener.animationListener.fragment.currentUser.isNewVipByPrivilege()) {
            scaleInListener.progressListener.animationListener.fragment.payToLike(scaleInListener.progressListener.user, scaleInListener.progressListener.index);
        } else {
            scaleInListener.progressListener.animationListener.fragment.superLike(scaleInListener.progressListener.user, scaleInListener.progressListener.index);
        }
    }
}
