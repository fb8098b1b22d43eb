/*
 * Ends the send-button animation chain: once the animation started by ButtonAnimationListener
 * ends, it waits 500 ms on the activity's handler, sets the exit transition and finishes the
 * activity.
 */
package cool.monkey.android.activity;

import android.animation.Animator;

import cool.monkey.android.R;

class ExitAnimationListener implements Animator.AnimatorListener{
    final ButtonAnimationListener buttonListener;
    ExitAnimationListener(ButtonAnimationListener buttonListener){
        this.buttonListener = buttonListener;
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The 500 ms delay keeps the done view on screen before the activity closes.
        buttonListener.activity.getHandler().postDelayed(()->{
            buttonListener.activity.overridePendingTransition(R.anim.my_anim_in_correct, R.anim.my_anim_out_2);
            buttonListener.activity.finish();
        }, 500);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
