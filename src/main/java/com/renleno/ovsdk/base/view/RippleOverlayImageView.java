/*
 * Image view that draws one white stroked circle over its image, centred in the view. The circle's
 * radius, stroke width and opacity come from the latest wave parameters. Each new set of
 * parameters triggers a redraw from whichever thread supplies it, and layout keeps the centre up
 * to date.
 */
package com.renleno.ovsdk.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import widget.WaveParams;

public class RippleOverlayImageView extends ImageView {
    public final Paint paint;
    public int centerX;
    public int centerY;
    /**
     * Stays null until the first setWaveAnimParams call, so until then only the image is drawn.
     */
    public WaveParams waveParams;

    public RippleOverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveParams == null) {
            return;
        }
        // Alpha is scaled by 255 and truncated, e.g. 0.5 gives 127.
        this.paint.setAlpha((int) ((float) 255 * waveParams.alpha));
        paint.setStrokeWidth(waveParams.strokeWidth);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, waveParams.radius, this.paint);
    }

    public void setWaveAnimParams(WaveParams params) {
        this.waveParams = params;
        // invalidate may be called only on the main thread; from any other thread postInvalidate
        // queues the redraw.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Integer halves, e.g. a width of 101 gives a centre of 50.
        this.centerX = this.getWidth() / 2;
        this.centerY = this.getHeight() / 2;
    }
}
