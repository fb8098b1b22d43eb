/*
 * Next-to-last step of the super-like sequence. When the button's scale-in ends, it grows the icon
 * from zero to full size and hands off to ActionStartListener, which sends the request as that
 * growth begins. It reaches the fragment's views through the SwipeProgressListener that created
 * it.
 */
package cool.monkey.android.mvp.wholikeyou;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

class ScaleInAnimationListener extends AnimatorListenerAdapter {
    final SwipeProgressListener progressListener;

    ScaleInAnimationListener(SwipeProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A null button means the binding's views are gone, so nothing more is animated or sent.
        if (progressListener.animationListener.fragment.binding.superLikeButton == null) {
            return;
        }
        progressListener.animationListener.fragment.binding.superLikeIcon.setScaleX(0.0f);
        progressListener.animationListener.fragment.binding.superLikeIcon.setScaleY(0.0f);
        progressListener.animationListener.fragment.binding.superLikeIcon.setVisibility(View.VISIBLE);
        ObjectAnimator proObjectAnimatorX1 = ObjectAnimator.ofFloat(progressListener.animationListener.fragment.binding.superLikeIcon, "scaleX", 0.0f, 1.0f);
        ObjectAnimator proObjectAnimatorY1 = ObjectAnimator.ofFloat(progressListener.animationListener.fragment.binding.superLikeIcon, "scaleY", 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(proObjectAnimatorX1).with(proObjectAnimatorY1);
        animatorSet.setDuration(200);
        // The icon waits 500 ms and then grows over 200 ms, while hideHintRunnable hides the count
        // hint at the same 500 ms mark.
        animatorSet.setStartDelay(500);
        Handler handler = progressListener.animationListener.fragment.getHandler();
        if (handler != null)
            handler.postDelayed(progressListener.animationListener.fragment.hideHintRunnable, 500);
        animatorSet.addListener(new ActionStartListener(this));
        animatorSet.start();
    }
}
