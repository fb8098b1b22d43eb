/*
 * FrameLayout whose height follows its width by a ratio, read from the first RatioFrameLayout
 * styleable attribute and defaulting to 1.33. When the width is exact, onMeasure passes an exact
 * height of width × ratio, truncated to an int; otherwise the parent's height spec is used
 * unchanged. setRatio changes the factor and requests a new layout.
 */
package cool.monkey.android.mvp.profile.paidcontent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cool.monkey.android.R;

public class RatioFrameLayout extends FrameLayout {
    private float ratio = 1.33f;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RatioFrameLayout);
        // Index 0 is the first attribute in the RatioFrameLayout styleable; when absent the 1.33
        // default is kept.
        ratio = typedArray.getFloat(0, ratio);
        typedArray.recycle();
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an exact width of 300px gives an exact height of (int)(300 × 1.33) = 399px;
        // with AT_MOST or UNSPECIFIED width the ratio has no effect.
        super.onMeasure(widthMeasureSpec, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        // requestLayout is needed because the ratio is only applied during measurement.
        this.ratio = ratio;
        requestLayout();
    }
}
