/*
 * Keeps one crop rectangle, cropViewRect, which setupCropBounds rebuilds from the padded view size
 * and targetAspectRatio. A rebuild runs when a layout changes the view's bounds, or when the ratio
 * is set on a view that already has a width. Each rebuild sends a copy of the rectangle to the
 * listener and triggers a redraw. onDraw dims the area outside the rectangle, then draws the grid
 * and the frame. The style setters only store their value and invalidate.
 */
package cool.monkey.android.mvp.widget.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the crop image: dims everything outside the crop rectangle and draws the rectangle's
 * frame and an inner grid. The rectangle is the largest one of the target ratio centred in the
 * view; each time it changes the listener is told, so the image view can follow.
 */
public class OverlayView extends View {

    /**
     * getCropViewRect returns this instance itself, so a caller holding it sees every later
     * rebuild.
     */
    private final RectF cropViewRect = new RectF();
    /**
     * Reused on every draw to build the inverse-filled path around the crop rectangle.
     */
    private final Path circularPath = new Path();
    private final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cropGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cropFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The default is black at alpha 0x80, about half transparent.
     */
    private int dimmedColor = Color.argb(0x80, 0, 0, 0);
    /**
     * These count grid lines, not cells: two rows and two columns of lines divide the rectangle
     * into three by three.
     */
    private int cropGridRowCount = 2;
    private int cropGridColumnCount = 2;
    private boolean showCropGrid = true;
    private boolean showCropFrame = true;
    /**
     * Stays zero until it is set; while it is zero or negative no rectangle is computed, so the
     * rectangle stays empty and onDraw draws nothing.
     */
    private float targetAspectRatio;
    private OverlayViewChangeListener overlayViewChangeListener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cropGridPaint.setStyle(Paint.Style.STROKE);
        cropFramePaint.setStyle(Paint.Style.STROKE);
        cropGridPaint.setColor(Color.WHITE);
        cropFramePaint.setColor(Color.WHITE);
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        overlayViewChangeListener = listener;
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    public void setDimmedColor(int dimmedColor) {
        this.dimmedColor = dimmedColor;
        invalidate();
    }

    public void setCropGridRowCount(int cropGridRowCount) {
        this.cropGridRowCount = cropGridRowCount;
        invalidate();
    }

    public void setCropGridColumnCount(int cropGridColumnCount) {
        this.cropGridColumnCount = cropGridColumnCount;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        cropGridPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        cropFramePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCropGridColor(int color) {
        cropGridPaint.setColor(color);
        invalidate();
    }

    public void setCropFrameColor(int color) {
        cropFramePaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the crop ratio (width / height). Before the first layout the rectangle is only computed
     * once the view has a size.
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        // Before the first layout the width is 0; onLayout computes the rectangle once the bounds
        // are set.
        if (getWidth() > 0) {
            setupCropBounds();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the bounds actually changed, so repeated layouts at the same size do not
        // notify the listener again.
        if (changed && targetAspectRatio > 0) {
            setupCropBounds();
        }
    }

    private void setupCropBounds() {
        if (targetAspectRatio <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The rectangle is fitted to the padded area with integer truncation. In a 1000x800 area,
        // ratio 1 gives fitHeight 1000 > 800, so the width is 800 with 100 px on each side; ratio
        // 2 gives fitHeight 500, with 150 px above and below.
        int fitHeight = (int) (width / targetAspectRatio);
        if (fitHeight > height) {
            int fitWidth = (int) (height * targetAspectRatio);
            int halfDiff = (width - fitWidth) / 2;
            cropViewRect.set(getPaddingLeft() + halfDiff, getPaddingTop(), getPaddingLeft() + fitWidth + halfDiff, getPaddingTop() + height);
        } else {
            int halfDiff = (height - fitHeight) / 2;
            cropViewRect.set(getPaddingLeft(), getPaddingTop() + halfDiff, getPaddingLeft() + width, getPaddingTop() + fitHeight + halfDiff);
        }
        if (overlayViewChangeListener != null) {
            // The listener gets a copy, so changing it does not move the drawn rectangle.
            overlayViewChangeListener.onCropRectUpdated(new RectF(cropViewRect));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        canvas.save();
        circularPath.reset();
        circularPath.addRect(cropViewRect, Path.Direction.CW);
        // Inverse winding fills everything outside the rectangle's path, so only the area around
        // the crop rectangle is dimmed.
        circularPath.setFillType(Path.FillType.INVERSE_WINDING);
        dimmedPaint.setColor(dimmedColor);
        canvas.drawPath(circularPath, dimmedPaint);
        canvas.restore();
        if (showCropGrid) {
            // The lines are spaced evenly: with 2 rows they sit at one third and two thirds of the
            // rectangle's height.
            for (int i = 1; i < cropGridRowCount + 1; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (cropGridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, cropGridPaint);
            }
            for (int i = 1; i < cropGridColumnCount + 1; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (cropGridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, cropGridPaint);
            }
        }
        if (showCropFrame) {
            // The frame is drawn last, so it lies over the ends of the grid lines.
            canvas.drawRect(cropViewRect, cropFramePaint);
        }
    }

    public interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }
}
