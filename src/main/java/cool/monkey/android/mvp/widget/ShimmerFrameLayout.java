/*
 * Runs a repeating animator whose progress goes from 0 to 1 every 1.2 seconds, with a redraw on
 * each frame. dispatchDraw draws the children into a separate layer and paints a gradient band
 * over them at a position taken from that progress. The angle picks the direction of travel, and
 * the mask shape picks a linear band or a round spot. Stopping, or detaching from the window,
 * cancels the animator, so drawing falls back to the plain children.
 */
package cool.monkey.android.mvp.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that sweeps a light band across its children while shimmering, used on loading cards.
 */
public class ShimmerFrameLayout extends FrameLayout {

    public enum ShimmerAngle {
        CW_0, CW_90, CW_180, CW_270
    }

    public enum ShimmerMaskShape {
        LINEAR, RADIAL
    }

    private static final long DURATION_MS = 1200;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private ShimmerAngle angle = ShimmerAngle.CW_0;
    private ShimmerMaskShape maskShape = ShimmerMaskShape.LINEAR;
    private ValueAnimator animator;
    private float progress;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // SRC_ATOP paints the band only over pixels the children have drawn, leaving empty areas
        // clear.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setAngle(ShimmerAngle angle) {
        this.angle = angle;
        invalidate();
    }

    public void setMaskShape(ShimmerMaskShape maskShape) {
        this.maskShape = maskShape;
        invalidate();
    }

    public void startShimmer() {
        // A running shimmer is left as it is, so repeated starts do not stack animators.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redraws once more so the last band does not stay on screen.
        invalidate();
    }

    public boolean isShimmerStarted() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it does not keep running for a view that is gone.
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!isShimmerStarted() || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer makes SRC_ATOP blend only with the children, not with whatever is behind this
        // view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        int highlight = Color.argb(110, 255, 255, 255);
        boolean vertical = angle == ShimmerAngle.CW_90 || angle == ShimmerAngle.CW_270;
        float length = vertical ? getHeight() : getWidth();
        float band = length / 3f;
        Shader shader;
        if (maskShape == ShimmerMaskShape.RADIAL) {
            shader = new RadialGradient(0, 0, band, highlight, Color.TRANSPARENT, Shader.TileMode.CLAMP);
        } else {
            shader = vertical
                    ? new LinearGradient(0, -band, 0, 0, new int[]{Color.TRANSPARENT, highlight, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP)
                    : new LinearGradient(-band, 0, 0, 0, new int[]{Color.TRANSPARENT, highlight, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
        }
        boolean reverse = angle == ShimmerAngle.CW_180 || angle == ShimmerAngle.CW_270;
        // Before translation the band spans -band to 0, so it starts just off one edge and ends
        // just past the other. Example: a width of 300 gives a band of 100 and offsets from 0 to
        // 400; at progress 0.5 the band covers 100 to 200.
        float offset = (reverse ? 1f - progress : progress) * (length + band);
        matrix.reset();
        if (vertical) {
            // A radial spot travels along the middle of the other axis; a linear band needs no
            // offset across its path.
            matrix.setTranslate(maskShape == ShimmerMaskShape.RADIAL ? getWidth() / 2f : 0, offset);
        } else {
            matrix.setTranslate(offset, maskShape == ShimmerMaskShape.RADIAL ? getHeight() / 2f : 0);
        }
        shader.setLocalMatrix(matrix);
        maskPaint.setShader(shader);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.restoreToCount(save);
    }
}
