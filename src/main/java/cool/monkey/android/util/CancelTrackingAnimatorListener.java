/*
 * Animator listener base that records whether its animator was cancelled. Android also calls
 * onAnimationEnd after a cancel, so subclasses can check isCancelled there.
 */
package cool.monkey.android.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class CancelTrackingAnimatorListener extends AnimatorListenerAdapter {
    private boolean cancelled = false;

    /**
     * Whether the attached animator was cancelled
     */
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
    }

}
