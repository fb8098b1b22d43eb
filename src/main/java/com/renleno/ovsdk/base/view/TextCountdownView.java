/*
 * Round countdown badge. It draws a filled disc, a full background ring and a progress arc
 * starting at the top, with the remaining whole seconds centred inside. setDuration turns
 * milliseconds into the label and caches the label's width. onSizeChanged and setThickInPx rebuild
 * the ring rectangle inset by half the stroke, so the stroke stays inside the view. When the label
 * is exactly "0" and an end drawable is set, that drawable replaces the ring and text entirely.
 */
package com.renleno.ovsdk.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

public class TextCountdownView extends DismissIconView {
    public int viewWidth;
    public int viewHeight;
    public int radius;
    /**
     * Arc length in degrees, drawn clockwise from the top because the arc starts at -90.
     */
    public float sweepAngle;
    public String countdownText;
    /**
     * Width of countdownText at textSize, used to centre the label horizontally.
     */
    public float textWidth;
    public Drawable countDownEndDrawable;
    public float strokeWidth;
    public final float textSize;
    public int bgColor;
    public int underRingColor;
    public final int progressColor;
    public final Paint ringPaint;
    public final Paint fillPaint;
    public final Paint textPaint;
    public final Paint.FontMetrics fontMetrics;
    public final RectF ringBounds;
    /**
     * -1 until setDuration is called.
     */
    public long duration;

    public TextCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2.5 dp converted to pixels, e.g. 7.5 px at density 3.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2.5f,
                context.getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, context.getResources().getDisplayMetrics());

        bgColor = Color.parseColor(("#66000000"));
        underRingColor = Color.parseColor(("#CC000000"));
        progressColor = Color.parseColor("#FFFFFF");

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint(ringPaint);
        fillPaint.setColor(bgColor);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(progressColor);
        // Read once, which holds because the text paint's size never changes after this.
        fontMetrics = textPaint.getFontMetrics();

        ringBounds = new RectF();

        new Rect();

        duration = -1;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The label is "0" for any duration from 0 to 999 ms, because setDuration uses integer
        // division.
        if (countDownEndDrawable != null && countdownText != null && countdownText.length() == 1 && countdownText.charAt(0) == '0') {
            countDownEndDrawable.setBounds(0, 0, getWidth(), getHeight());
            countDownEndDrawable.draw(canvas);
            return;
        }

        // The radius is half the inset width, so the disc reaches the centre line of the ring
        // stroke.
        canvas.drawCircle(ringBounds.centerX(),
                ringBounds.centerY(), radius, fillPaint);

        // The ring paint is shared, so its colour must be set before each arc: first the full grey
        // ring, then the progress arc on top.
        ringPaint.setColor(underRingColor);
        canvas.drawArc(ringBounds, 0.f, 360.f,
                false, ringPaint);

        ringPaint.setColor(progressColor);
        canvas.drawArc(ringBounds, -90, sweepAngle,
                false, ringPaint);


        if (!TextUtils.isEmpty(countdownText)) {
            float centerY = ringBounds.centerY();
            final float textHeight = fontMetrics.bottom - fontMetrics.top;
            final float bottom = fontMetrics.bottom;
            // Centres the text box vertically, e.g. top -10 and bottom 3 give a height of 13 and a
            // baseline of centerY + 6.5 - 3.
            final float baseLineY = centerY + textHeight / 2 - bottom;

            canvas.drawText(countdownText, ringBounds.centerX() - textWidth / 2, baseLineY, textPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        float mStrokeHalfWidth = strokeWidth * 0.5f;
        // Inset by half the stroke, e.g. a 100 px view with a 2.5 px stroke gives bounds from 1.25
        // to 98.75.
        ringBounds.set(0 + mStrokeHalfWidth,
                0 + mStrokeHalfWidth,
                w - mStrokeHalfWidth,
                h - mStrokeHalfWidth);
        // The cast happens before the shift, e.g. a width of 97.5 becomes 97 and then 48.
        radius = (int) ringBounds.width() >> 1;
    }

    public void setUnderRingColor(int color) {
        this.underRingColor = color;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Whole seconds by integer division, e.g. 5500 ms gives "5".
        countdownText = duration / 1000 + "";
        // Must be recomputed whenever the text changes, or the centring in onDraw drifts.
        textWidth = textPaint.measureText(countdownText);
    }

    public void setThickInPx(int thickInPx) {
        this.strokeWidth = thickInPx;
        ringPaint.setStrokeWidth(this.strokeWidth);

        float mStrokeHalfWidth = strokeWidth * 0.5f;
        // Uses the size saved by the last onSizeChanged, so the ring stays inside the view at the
        // new thickness.
        ringBounds.set(0 + mStrokeHalfWidth,
                0 + mStrokeHalfWidth,
                viewWidth - mStrokeHalfWidth,
                viewHeight - mStrokeHalfWidth);
        radius = (int) ringBounds.width() >> 1;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        // The fill colour is pushed to its paint here, while underRingColor is applied at every
        // draw.
        fillPaint.setColor(this.bgColor);
    }

    public void setCountDownEndDrawable(Drawable drawable) {
        this.countDownEndDrawable = drawable;
        // Same thread check as elsewhere: invalidate on the main thread, postInvalidate from any
        // other.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
