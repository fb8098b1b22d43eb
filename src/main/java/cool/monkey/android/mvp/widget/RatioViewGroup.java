/*
 * Forces a 9:16 portrait shape: height is exactly width × 16 / 9, whatever the parent allowed, so
 * a 360 px width gives 640 px.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RatioViewGroup extends FrameLayout {

    public RatioViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float height = 16 * widthSize;
        float width = 9.0f;
        // The cast truncates, so a 100 px width gives 177, not 177.8.
        int heightSize = (int) (height / width);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
    }
}
