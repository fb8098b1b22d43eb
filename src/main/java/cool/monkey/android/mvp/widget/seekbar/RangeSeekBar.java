/*
 * Holds a range from min to max and two values inside it, leftValue <= rightValue. setRange and
 * setValue put the values in order and clamp them, then report to the listener with false. A touch
 * picks a thumb on down, moves it on each event and reports with true. valueAt and xOf convert
 * between touch x and value over the padded width.
 */
package cool.monkey.android.mvp.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs selecting a range between a minimum and a maximum; a touch moves the
 * nearer thumb, never past the other one less the minimum interval.
 */
public class RangeSeekBar extends View {

    private float min = 0f;
    private float max = 100f;
    private float minInterval = 0f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private boolean draggingLeft;
    private RangeSeekBarListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(4f);
        linePaint.setColor(0xFFCCCCCC);
        thumbPaint.setColor(0xFFFFFFFF);
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        // max is raised to min if it is smaller, so the range is never inverted; setValue then
        // clamps the current values into the new range.
        this.max = Math.max(min, max);
        this.minInterval = minInterval;
        setValue(leftValue, rightValue);
    }

    public void setValue(float left, float right) {
        // The values are ordered first: setValue(80, 20) stores 20 and 80. minInterval is not
        // applied here.
        leftValue = clamp(Math.min(left, right));
        rightValue = clamp(Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    public float getLeftValue() {
        return leftValue;
    }

    public float getRightValue() {
        return rightValue;
    }

    public void setOnRangeChangedListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float valueAt(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || max <= min) {
            return min;
        }
        // With no padding, a 200 px wide bar and a 0 to 100 range, x 50 gives 25.
        return clamp(min + (x - getPaddingLeft()) / width * (max - min));
    }

    private float xOf(float value) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // When the range is empty both thumbs sit at the left padding.
        return max <= min ? getPaddingLeft() : getPaddingLeft() + (value - min) / (max - min) * width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        // The thumb radius is 24 px, or half the height on a shorter view.
        float radius = Math.min(getHeight() / 2f, 24f);
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, linePaint);
        canvas.drawCircle(xOf(leftValue), y, radius, thumbPaint);
        canvas.drawCircle(xOf(rightValue), y, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // The value is clamped to the range, so dragging past either end pins the thumb at min or
        // max.
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When the thumbs overlap, the left one is taken only if the touch is below them,
                // or at them while left can still go down. With both at min 0, a touch at 0 takes
                // the right thumb.
                draggingLeft = leftValue == rightValue
                        ? value < leftValue || (value == leftValue && leftValue > min)
                        : Math.abs(value - leftValue) <= Math.abs(value - rightValue);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(value);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                // Calling performClick on release lets click listeners and accessibility services
                // treat the gesture as a click.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumb(float value) {
        if (draggingLeft) {
            // The moving thumb keeps minInterval from the other: with right at 60, interval 10 and
            // a touch at 70, left becomes 50.
            leftValue = Math.min(value, rightValue - minInterval);
        } else {
            rightValue = Math.max(value, leftValue + minInterval);
        }
        // Clamping after the interval rule can shrink the gap at an edge: with right at min + 5
        // and interval 10, left is clamped to min, leaving a gap of 5.
        leftValue = clamp(leftValue);
        rightValue = clamp(rightValue);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
