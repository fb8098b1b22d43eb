/*
 * Frame layout that always measures square. Its children are measured against an exact height
 * equal to the width size offered by the parent.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AppealRatioViewGroup extends FrameLayout {

    public AppealRatioViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a width spec of 300px at most, the height becomes exactly 300px. An unspecified
        // width spec with size 0 gives a height of 0.
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to match the width
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(originalWidth, MeasureSpec.EXACTLY)
        );
    }
}
