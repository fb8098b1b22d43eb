/*
 * ImageView in MATRIX mode that scales its drawable to cover the view and slides it vertically
 * toward a focus point. setFacePosition and setFocus both store the focus and rebuild the matrix.
 * The matrix is rebuilt again on resize and on each new bitmap or drawable, but only once a focus
 * is set, the view has a size and a drawable exists.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

@SuppressWarnings("unused")
public class FaceImageView extends AppCompatImageView {

    private Matrix imageMatrix;
    private float focusX = -1;
    private float focusY = -1;

    public FaceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScaleType(context, attrs, 0);
    }

    /**
     * Keeps the face at (x, y), fractions of the image size, in view when the image is cropped.
     */
    public void setFacePosition(float x, float y) {
        focusX = x;
        focusY = y;
        updateImageMatrix();
    }

    private void updateImageMatrix() {
        if (focusX == -1 || focusY == -1) return;
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) return;
        Drawable drawable = getDrawable();
        if (drawable == null) return;

        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();

        Matrix matrix = imageMatrix;
        if (matrix == null) {
            matrix = imageMatrix = new Matrix();
        } else {
            matrix.reset();
        }

        // A 100 x 100 view with a 200 x 400 drawable gives scale 0.5, a 100 x 200 image, maxDy 100
        // and dx 0. With focusY 0.3, fy is 60 and dy is -10, centring the focus. With focusY 0.8,
        // fy is 160 and dy is clamped to -100, so the image bottom meets the view bottom.
        float scale = Math.max(width / (float)dw, height / (float)dh);
        matrix.preScale(scale, scale);
        int maxDy = (int) (dh * scale) - height;
        float fx = dw * scale;
        float fy = (int)(dh * scale) * focusY;
        float dx = -(fx - width) / 2.0f;
        float dy = fy > height / 2 ? -(fy - height / 2 > maxDy ? maxDy : (fy - height / 2)) : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    private void setupScaleType(Context context, AttributeSet attrs, int defStyleAttr) {
        setScaleType(ScaleType.MATRIX);
    }

    public void setFocus(float x, float y) {
        this.focusX = x;
        focusY = y;
        updateImageMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateImageMatrix();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        updateImageMatrix();
    }
}
