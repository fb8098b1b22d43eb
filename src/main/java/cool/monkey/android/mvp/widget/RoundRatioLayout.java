/*
 * Frame layout that sets its height from its width by a ratio and clips its children to a rounded
 * rectangle. An optional stroke border is drawn over the children. When a single corner radius is
 * set, it overrides the four per-corner radii. All of these values come from XML attributes or
 * setters, and -1 means unset. The setters only store values: they show up at the next measure or
 * draw, and radius changes reach the clip only after a size change rebuilds the path.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cool.monkey.android.R;

public class RoundRatioLayout extends FrameLayout {
    /**
     * Ratio is width divided by height; the default 1.0 gives a square, and zero or less turns
     * ratio sizing off.
     */
    private float ratio;
    private int cornerRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private int borderColor;
    private int borderWidth;
    private Path clipPath;
    private final Paint borderPaint;

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public RoundRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ratio = 1.0F;
        // -1 marks the radii and border width as unset; any value not above zero means no corner
        // rounding or no border.
        this.cornerRadius = -1;
        this.topLeftRadius = -1.0F;
        this.topRightRadius = -1.0F;
        this.bottomRightRadius = -1.0F;
        this.bottomLeftRadius = -1.0F;
        this.borderColor = -1;
        this.borderWidth = -1;
        this.clipPath = null;
        this.borderPaint = new Paint();
        this.readAttributes(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // Dimension attributes that are missing fall back to -1, and a missing ratio keeps
            // 1.0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRatioLayout);
            this.cornerRadius = a.getDimensionPixelSize(2, -1);
            this.topLeftRadius = (float)a.getDimensionPixelSize(5, -1);
            this.topRightRadius = (float)a.getDimensionPixelSize(6, -1);
            this.bottomRightRadius = (float)a.getDimensionPixelSize(4, -1);
            this.bottomLeftRadius = (float)a.getDimensionPixelSize(3, -1);
            this.ratio = a.getFloat(7, this.ratio);
            this.borderColor = a.getColor(0, -1);
            this.borderWidth = a.getDimensionPixelSize(1, -1);
            a.recycle();
        }

        // Turns on drawing for this view group. The paint is set up here, and its colour and width
        // are set again before each border stroke.
        this.setWillNotDraw(false);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStrokeWidth((float)this.borderWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clipping happens only when some radius is positive; otherwise children draw as a plain
        // rectangle.
        if ((float)this.cornerRadius > 0.0F || this.topLeftRadius > 0.0F || this.topRightRadius > 0.0F || this.bottomRightRadius > 0.0F || this.bottomLeftRadius > 0.0F) {
            // The path is built for the current width and height and reused until onSizeChanged
            // clears it.
            if (this.clipPath == null) {
                this.clipPath = new Path();
                // With cornerRadius 12, all four corners get 12 and the per-corner radii are
                // ignored.
                if ((float)this.cornerRadius > 0.0F) {
                    this.clipPath.addRoundRect(new RectF(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight()), (float)this.cornerRadius, (float)this.cornerRadius, Path.Direction.CW);
                } else {
                    RectF rect = new RectF(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
                    float x1 = this.topLeftRadius;
                    float y1 = this.topLeftRadius;
                    float x2 = this.topRightRadius;
                    float y2 = this.topRightRadius;
                    float x3 = this.bottomRightRadius;
                    float y3 = this.bottomRightRadius;
                    float x4 = this.bottomLeftRadius;
                    float y4 = this.bottomLeftRadius;
                    // Each corner uses its radius for both x and y, in the order top-left,
                    // top-right, bottom-right, bottom-left.
                    this.clipPath.addRoundRect(rect, new float[]{x1, y1, x2, y2, x3, y3, x4, y4}, Path.Direction.CW);
                }
            }

            // The clip is set before super.dispatchDraw, so the children are cut to the rounded
            // shape.
            canvas.clipPath(this.clipPath);
        }

        super.dispatchDraw(canvas);
        // Stroked after the children so the border sits on top; its corners use cornerRadius only.
        if (this.borderWidth > 0) {
            this.borderPaint.setColor(this.borderColor);
            this.borderPaint.setStrokeWidth((float)this.borderWidth);
            RectF rect = new RectF(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
            canvas.drawRoundRect(rect, (float)this.cornerRadius, (float)this.cornerRadius, this.borderPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.ratio <= 0.0F) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Width is forced to the spec's size and height to width / ratio, truncated, so 300 px
            // at ratio 0.75 gives 400 px. The parent's height spec is ignored.
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int)((float)widthSize / this.ratio), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the path makes the next dispatchDraw rebuild it for the new w and h.
        this.clipPath = null;
    }

    public void setlTCornerRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
    }

    public void setrTCornerRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
    }

    public void setbRCornerRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
    }

    public void setbLCornerRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
    }
}
