package cool.monkey.android.util.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import visibility.ViewVisibilityTracker;
import visibility.VisibilityCallback;

/**
 * Layout that reports its exposure: the callback runs once at least showRatio of it has been on
 * screen for timeLimit ms (tracked while attached, by ViewVisibilityTracker).
 */
public class ExposureLayout extends FrameLayout {

    private final ViewVisibilityTracker tracker = new ViewVisibilityTracker(this);
    private boolean tracking;

    public ExposureLayout(Context context) {
        this(context, null);
    }

    public ExposureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowRatio(float ratio) {
        tracker.setMinVisibleFraction(ratio);
    }

    public void setTimeLimit(int millis) {
        tracker.setMinDurationMillis(millis);
    }

    public void setExposureCallback(VisibilityCallback callback) {
        tracker.setCallback(callback);
        if (isAttachedToWindow()) {
            startTracking();
        }
    }

    private void startTracking() {
        if (!tracking) {
            tracking = true;
            // start() puts the tracker on this view's pre-draw pass.
            tracker.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTracking();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (tracking) {
            tracking = false;
            getViewTreeObserver().removeOnPreDrawListener(tracker);
        }
        super.onDetachedFromWindow();
    }
}
