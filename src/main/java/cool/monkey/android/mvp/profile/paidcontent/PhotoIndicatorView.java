/*
 * Draws a page indicator: a row of half-transparent rounded segments, one per page, and a white
 * segment that slides from the previous page to the newly selected one. setCount stores the page
 * count and requests layout. onMeasure then derives the margin, the corner radius and the per-page
 * itemWidth from the measured size, and onDraw places every segment from those values. selectPage
 * records the old index and runs a 0-to-1 animator, whose progress onDraw uses to move the white
 * segment.
 */
package cool.monkey.android.mvp.profile.paidcontent;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PhotoIndicatorView extends View {

    private static final Logger logger = LoggerFactory.getLogger("PhotoIndicatorView");

    private Paint normalPaint, selectedPaint;

    private ValueAnimator animator;
    /**
     * Stays at 1 after an animation ends, so the white segment then rests on selectedIndex; before
     * the first animation it is 0, while lastIndex and selectedIndex are both 0.
     */
    private float animationProgress;

    private RectF rectF;
    private Rect clipRect;

    private int measuredWidth, measuredHeight;
    private float radius;

    private int count;
    private int selectedIndex;

    private int margin;
    private int lastIndex;
    private int itemWidth;

    public PhotoIndicatorView(Context context) {
        this(context, null);
    }

    public PhotoIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(Color.argb(128, 255, 255, 255));
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(Color.WHITE);
        rectF = new RectF();
        clipRect = new Rect();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> {
            animationProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public boolean selectPage(int page) {
        // A view that is not VISIBLE ignores the request and returns false, leaving both indices
        // unchanged.
        if (getVisibility() != VISIBLE) {
            return false;
        }

        if (page != selectedIndex && page >= 0 && page < count) {
            lastIndex = this.selectedIndex;
            this.selectedIndex = page;
            animator.start();
            return true;
        }
        return false;
    }

    public int measureWidth(int defaultSize, int measureSpec, int height) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                // Computed from count and height alone: with height 10, margin is 5, so 3 pages
                // give 3 * (10 + 10) = 60.
                result = count * (height + 2 * margin);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        logger.debug("getWidthSize : count = {},result = {}", count, result);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            // Segment i fills its itemWidth cell, inset by margin on both sides; with itemWidth 20
            // and margin 5, segment 1 covers x 25 to 35.
            clipRect.set(i * itemWidth + margin, 0, (i + 1) * itemWidth - margin, measuredHeight);
            rectF.set(clipRect);
            canvas.drawRoundRect(rectF, radius, radius, normalPaint);
        }

        float startX = lastIndex * itemWidth + margin;
        float endX = selectedIndex * itemWidth + margin;

        // Linear interpolation between the two cells: going from page 0 to page 2 with itemWidth
        // 20 and margin 5, startX is 5 and endX is 45, so progress 0.5 puts the white segment at
        // 25, over segment 1.
        float deltaX = startX + (endX - startX) * animationProgress;
        clipRect.set((int) (deltaX), 0, (int) (deltaX + itemWidth - 2 * margin), measuredHeight);
        rectF.set(clipRect);
        canvas.drawRoundRect(rectF, radius, radius, selectedPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // margin must be set before measureWidth runs, because its AT_MOST branch reads it.
        margin = height / 2;
        int width = measureWidth(getSuggestedMinimumWidth(), widthMeasureSpec,height);
        setMeasuredDimension(width, height);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        radius = (measuredHeight + 0.5f) / 2;

        if (count > 0) {
            // Integer division, so leftover pixels stay empty at the right; a count of zero or
            // less keeps itemWidth at 0 instead of dividing by zero.
            itemWidth = measuredWidth / count;
        } else {
            itemWidth = 0;
        }
    }

    public void setCount(int count) {
        this.count = count;
        // Resets the selection to page 0 without touching lastIndex or the animator; requestLayout
        // makes onMeasure recompute itemWidth for the new count.
        this.selectedIndex = 0;
        requestLayout();
    }
}
