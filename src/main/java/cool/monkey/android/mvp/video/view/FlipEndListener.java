/*
 * Finishes a coin-icon flip by resetting rotation to 0. For an enabled flip it also schedules
 * animateFlip(false) three seconds later on the activity's handler.
 */
package cool.monkey.android.mvp.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlipEndListener extends AnimatorListenerAdapter {
    final FlipImageListener flipImageListener;

    FlipEndListener(FlipImageListener f) {
        this.flipImageListener = f;
    }

    @Override
    public void onAnimationEnd(Animator animation1) {
        // A rotation of 360 looks the same as 0, so the reset lets the next flip start from 0.
        flipImageListener.activity.binding.coinsIcon.setRotationY(0);
        if (flipImageListener.enabled) {
            flipImageListener.activity.getHandler().postDelayed(() -> flipImageListener.activity.animateFlip(false), 3000);
        }
    }
}
