/*
 * RelativeLayout that paints parallel pink diagonal stripes across its area with a 14dp-wide
 * anti-aliased stroke. onDraw draws a centre line, then steps right and afterwards left by a fixed
 * gap until the stripes pass the edges plus a margin. A size change triggers a redraw.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cool.monkey.android.R;
import cool.monkey.android.util.DimenUtils;

public class BackView extends RelativeLayout {

    private Paint paint = new Paint();
    /**
     * Holds the square root of 2, used to scale the gap, margin and end offset in dp.
     */
    private double scale;

    public BackView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public BackView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        paint.setColor(context.getResources().getColor(R.color.pink_background_color));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true); // 消除锯齿
        paint.setStrokeWidth(DimenUtils.dpToPixelFloat(14));
        scale = Math.sqrt(2.0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            int width = getWidth();
            int height = getHeight();

            float widthX = width / 2.0F;
            float widthY = width / 2.0F;
            float heightX = height / 2.0F;
            float heightY = height / 2.0F;
            // startX is a line's top x and startY its bottom x. For width 400 and height 100 they
            // are 150 and 250, so each line moves right by the height as it goes down.
            float startX = widthX - heightX;
            float startY = widthY + heightY;
            // The gap between stripes is 34 times the square root of 2 dp, about 48dp. The offset
            // is 7 over the square root of 2 dp, about 5dp. Each line extends past the top and
            // bottom by this offset, the vertical reach of half the 14dp stroke on a
            // near-45-degree line, so the square stroke ends lie outside the view.
            float gap = DimenUtils.dpToPixelFloat((float) (34 * scale));
            float offset = DimenUtils.dpToPixelFloat((float) (7 / scale));
            // Draws the centre stripe and those to its right until the top end passes the width
            // plus a margin of 20 times the square root of 2 dp.
            while (startX < width + DimenUtils.dpToPixelFloat((float) (20 * scale))) {
                canvas.drawLine(startX, -offset, startY, height + offset, paint);
                startX += gap;
                startY += gap;
            }

            // Restarts from the centre line and steps before drawing, so the centre stripe is not
            // drawn twice. The loop stops once the next bottom end would fall left of the negative
            // margin.
            startX = widthX - heightX;
            startY = widthY + heightY;
            while (startY - gap > -DimenUtils.dpToPixelFloat((float) (20 * scale))) {
                startX -= gap;
                startY -= gap;
                canvas.drawLine(startX, -offset, startY, height + offset, paint);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stripe positions depend on width and height, so a new size forces a redraw.
        invalidate();
    }
}
