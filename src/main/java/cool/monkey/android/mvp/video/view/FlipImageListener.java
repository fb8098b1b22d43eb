/*
 * Runs the second half of a coin-icon flip once the first animation ends. It swaps in the
 * dark-yellow or background coin image according to enabled. It then turns the icon from 270 to
 * 360 degrees over 250 ms and hands off to FlipEndListener.
 */
package cool.monkey.android.mvp.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cool.monkey.android.R;

class FlipImageListener extends AnimatorListenerAdapter {
    final VideoChatActivity activity;
    final boolean enabled;

    FlipImageListener(VideoChatActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (enabled) {
            activity.binding.coinsIcon.setImageResource(R.drawable.ic_rvc_coins_use_dark_yellow);
        } else {
            activity.binding.coinsIcon.setImageResource(R.drawable.ic_rvc_coins_bkg);
        }
        activity.binding.coinsIcon.setRotationY(270);
        activity.binding.coinsIcon.animate().rotationY(360).setDuration(250).setListener(new FlipEndListener(this)).start();
    }
}
