/*
 * Draws progress as a pie: a sector in the foreground colour covers progress/maxProgress of a
 * circle, starting at startAngle. The rest of the circle is filled in the background colour. Both
 * colours are state lists, resolved against the drawable state at each draw, with gray and yellow
 * as fallbacks. Nothing draws until onSizeChanged has set the bounds and radius. Each setter
 * redraws only when its value actually changes.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class SectorProgressView extends View {

    private ColorStateList backgroundColors;
    private ColorStateList foregroundColors;
    private int startAngle;
    private int radius;
    private int progress;
    private int maxProgress;

    private RectF arcBounds;
    private Paint paint;

    public SectorProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Defaults are start angle 270 (the top of the circle, since Canvas angles run clockwise
        // from three o'clock), max 100 and progress 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectorProgressView, defStyleAttr, defStyleRes);
        backgroundColors = a.getColorStateList(0);
        foregroundColors = a.getColorStateList(1);
        startAngle = a.getInt(4, 270);
        maxProgress = a.getInt(2, 100);
        progress = a.getInt(3, 0);
        a.recycle();

        if (backgroundColors == null) {
            backgroundColors = ColorStateList.valueOf(Color.GRAY);
        }
        if (foregroundColors == null) {
            foregroundColors = ColorStateList.valueOf(Color.YELLOW);
        }

        // Created once here and reused on every draw.
        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    public void completeProgress() {
        if (progress != maxProgress) {
            progress = maxProgress;
            postInvalidate();
        }
    }

    protected int getBackgroundColor() {
        // Picks the colour for the current drawable state, such as pressed or disabled, falling
        // back to the list's default colour.
        return backgroundColors.getColorForState(getDrawableState(), backgroundColors.getDefaultColor());
    }

    protected int getForegroundColor() {
        return foregroundColors.getColorForState(getDrawableState(), foregroundColors.getDefaultColor());
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // radius stays 0 until onSizeChanged sees a non-zero size, so an unsized view draws
        // nothing.
        if (radius == 0) return;
        int startAngle = this.startAngle;
        // Truncated to whole degrees: 25 of 100 gives 90, and 1 of 300 gives 1 rather than 1.2.
        int sweepAngle = (int) (progress / (maxProgress * 1.0f) * 360);

        paint.setColor(getBackgroundColor());
        // The background sector starts where the foreground ends and covers the rest, so the two
        // never overlap. With 90 degrees done from 270, it runs from 360 for 270 degrees.
        canvas.drawArc(arcBounds, startAngle + sweepAngle, 360 - sweepAngle, true, paint);

        paint.setColor(getForegroundColor());
        canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int minSize = Math.min(w, h);
        // The circle uses the smaller side and sits at the top-left, so a 200×100 view gets a
        // 100×100 circle with radius 50.
        arcBounds.set(0, 0, minSize, minSize);
        radius = Math.min(w, h) / 2;
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Does not call super: this sets the background sector's colour, not the view's background
        // drawable.
        backgroundColors = ColorStateList.valueOf(color);
        postInvalidate();
    }

    public void setForegroundColor(@ColorInt int color) {
        foregroundColors = ColorStateList.valueOf(color);
        postInvalidate();
    }

    public void setMaxProgress(int maxProgress) {
        if (this.maxProgress != maxProgress) {
            this.maxProgress = maxProgress;
            postInvalidate();
        }
    }

    /**
     * postInvalidate lets progress be updated from a thread other than the UI thread.
     */
    public void setProgress(int progress) {
        if (this.progress != progress) {
            this.progress = progress;
            postInvalidate();
        }
    }
}
