/*
 * A bar that shows time left by shrinking its horizontal scale from the remaining fraction down to
 * zero, then calls a finish listener once. startProgressWithType sets the starting scale and hands
 * the remaining time to animateHide, which runs a ViewPropertyAnimator. The idle flag is shared by
 * all entry points: it blocks a second start while a run is active and lets continueAnimation
 * resume only a started run. A finish listener must be set before any run reaches zero, because
 * the end callback calls it without a null check.
 */
package cool.monkey.android.module.carddiscover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cool.monkey.android.module.carddiscover.util.LocaleUtils;
import cool.monkey.android.util.DisplayUtil;

public class BothLineProgress extends LinearLayout {

    private boolean paused;
    private Context context;
    private Handler handler = new Handler();
    private OnFinishListener finishListener;
    private ViewGroup.LayoutParams layoutParams = null;
    private int animationType = 0;
    /**
     * True when no shrink is in progress. It is cleared when an animation starts, and set again on
     * finish or by reset().
     */
    private boolean idle = true;

    /**
     * Full length of the current run. continueAnimation multiplies it by the current scaleX to get
     * the time left.
     */
    long durationMillis = 15 * 1000L;


    public BothLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPivot();
    }

    private void initPivot() {
        // The pivot is at screen width under right-to-left locales, so the bar collapses toward
        // the right edge; otherwise it collapses toward the left edge.
        setPivotX(LocaleUtils.isRtlLayout() ? DisplayUtil.getScreenWidth() : 0);
    }

    private void animateHide(long durationMillis) {
        // A negative remaining time, as when startMillis exceeds the duration, becomes a 10 ms
        // collapse.
        if (durationMillis < 0) {
            durationMillis = 10;
        }
        // The old listener is removed before cancelling, so the cancelled run's end callback
        // cannot fire the finish listener.
        animate().setListener(null).cancel();
        animate().scaleX(0f).setDuration(durationMillis).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishes only when the bar truly reached zero and the run was not already marked
                // idle. This stops reset() or a repeated end callback from reporting twice.
                if(getScaleX() == 0f && !idle) {
                    idle = true;
                    animate().setListener(null);
                    finishListener.onFinish();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                idle = false;
            }
        }).start();


    }

    /**
     * Stops the shrink but leaves idle false, so continueAnimation resumes from the current scale;
     * for example, a 15000 ms run paused at scaleX 0.4 resumes with 6000 ms left.
     */
    public void cancelAnimation() {
        animate().setListener(null).cancel();
    }

    /**
     * Returns to idle and hides the bar. scaleX is left as it was, because the next start sets it
     * again.
     */
    public void reset() {
        idle = true;
        setVisibility(GONE);
        animate().setListener(null).cancel();
    }

    public void continueAnimation() {
        if (idle) {
            return;
        }

        long remainingDuration = (long) (durationMillis * getScaleX());
        animateHide(remainingDuration);
    }

    public void startProgress(long startMillis, long duration) {
        startProgressWithType(startMillis, duration, 16, 1);
    }

    public void startProgressWithType(long startMillis, long duration, int gravity, int animationType) {
        // Ignored while a run is active, so a bar cannot be restarted mid-shrink.
        if(!idle) {
            return;
        }

        durationMillis = duration;
        this.animationType = animationType;
        if(getVisibility() != View.VISIBLE) setVisibility(View.VISIBLE);
        // The starting scale is the fraction of time left; for example, startMillis 5000 of 15000
        // gives 0.667 and a 10000 ms shrink. A zero duration makes this NaN or infinite, and if
        // setScaleX rejects that value, the catch shows a full bar instead.
        float fixedScale = 1.0f - (float)startMillis / (float) duration;
        try {
            setScaleX(fixedScale);
        }
        catch (Exception exception){
            setScaleX(1.0f);
        }

        long remainingDuration = duration - startMillis;
        animateHide(remainingDuration);


    }

    public void setOnBothLineProgressFinishListener(OnFinishListener onBothLineProgressFinishListener) {
        finishListener = onBothLineProgressFinishListener;
    }

    public void setPause(boolean pause) {
        paused = pause;
    }

    /**
     * colorStr must be a format Color.parseColor accepts, such as "#RRGGBB"; otherwise that call
     * throws IllegalArgumentException.
     */
    public void setPorgressColor(String colorStr) {
        setBackgroundColor(Color.parseColor(colorStr));
    }

    /**
     * Called once, when a run shrinks the bar to zero scale.
     */
    public interface OnFinishListener{
        void onFinish();
    }

}
