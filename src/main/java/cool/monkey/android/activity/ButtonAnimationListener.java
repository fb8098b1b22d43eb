/*
 * Runs the middle step of the send-button exit animation. When the shrink-and-drop animation ends,
 * it restyles the button and swaps the loading view for the done view. It then starts a 200 ms
 * return-to-rest animation whose end is handled by ExitAnimationListener.
 */
package cool.monkey.android.activity;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AnticipateInterpolator;

import cool.monkey.android.R;

class ButtonAnimationListener implements Animator.AnimatorListener {
    final SetPasswordActivity activity;
    ButtonAnimationListener(SetPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If the binding no longer holds the button, the chain stops here, so nothing in this
        // chain finishes the activity.
        if (activity.binding.sendButton == null) {
            return;
        }
        activity.binding.sendButton.setBackgroundResource(R.drawable.shape_bg_send_button);
        activity.binding.sendDoneView.setVisibility(View.VISIBLE);
        activity.binding.loadingView.setVisibility(View.GONE);
        activity.binding.sendButton.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0f)
                .setDuration(200)
                .setInterpolator(new AnticipateInterpolator())
                .setListener(new ExitAnimationListener(this))
                .start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
