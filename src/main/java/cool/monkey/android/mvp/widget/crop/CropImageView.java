package cool.monkey.android.mvp.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.RectUtils;

/**
 * Image view that keeps its image covering a crop rectangle. The image is placed through its
 * matrix: it starts scaled to fill the crop rectangle and centred on it, and every move, zoom or
 * rotation goes through that matrix. imageCorners and imageCenter always hold the image's corners
 * and centre in view coordinates.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Asks for the loaded image's own aspect ratio as the crop ratio.
     */
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    private static final int MAX_BITMAP_SIZE = 4096;

    protected final RectF cropRect = new RectF();
    protected final Matrix currentImageMatrix = new Matrix();
    protected float[] imageCorners = new float[8];
    protected float[] imageCenter = new float[2];
    protected float[] imageMatrixValues = new float[9];
    protected float minScale;
    protected float maxScale;
    protected int maxResultWidth;
    protected int maxResultHeight;
    protected String imageInputPath;
    protected String imageOutputPath;
    protected ExifInfo exifInfo;
    protected boolean imageLoaded;
    protected boolean needsLayout = true;

    private float[] initialImageCorners;
    private float[] initialImageCenter;
    private float targetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private int viewWidth;
    private int viewHeight;
    private CropBoundsChangeListener cropBoundsChangeListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    protected void onInit() {
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || (needsLayout && imageLoaded)) {
            viewWidth = getWidth() - getPaddingRight() - getPaddingLeft();
            viewHeight = getHeight() - getPaddingBottom() - getPaddingTop();
            setupLayout();
        }
    }

    /**
     * Places a freshly loaded image: the crop rectangle is fitted into the view at the target
     * ratio, the scale limits follow from it, and the image fills the rectangle. Waits for the
     * first layout when the view has no size yet.
     */
    protected void setupLayout() {
        Drawable drawable = getDrawable();
        if (drawable == null || !imageLoaded) {
            return;
        }
        if (viewWidth <= 0 || viewHeight <= 0) {
            needsLayout = true;
            return;
        }
        needsLayout = false;
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        initialImageCorners = new float[]{0, 0, w, 0, w, h, 0, h};
        initialImageCenter = new float[]{w / 2f, h / 2f};
        if (targetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO) {
            targetAspectRatio = w / h;
        }
        fitCropRect();
        updateScaleLimits(w, h);
        float scale = Math.max(cropRect.width() / w, cropRect.height() / h);
        float tw = (cropRect.width() - w * scale) / 2.0f + cropRect.left;
        float th = (cropRect.height() - h * scale) / 2.0f + cropRect.top;
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate(tw, th);
        setImageMatrix(currentImageMatrix);
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    /**
     * The largest rectangle of the target ratio centred in the view.
     */
    private void fitCropRect() {
        int height = (int) (viewWidth / targetAspectRatio);
        if (height > viewHeight) {
            int width = (int) (viewHeight * targetAspectRatio);
            int halfDiff = (viewWidth - width) / 2;
            cropRect.set(getPaddingLeft() + halfDiff, getPaddingTop(), getPaddingLeft() + width + halfDiff, getPaddingTop() + viewHeight);
        } else {
            int halfDiff = (viewHeight - height) / 2;
            cropRect.set(getPaddingLeft(), getPaddingTop() + halfDiff, getPaddingLeft() + viewWidth, getPaddingTop() + height + halfDiff);
        }
    }

    /**
     * The image may shrink until it just covers the crop rectangle and grow ten times beyond that.
     */
    protected void updateScaleLimits(float imageWidth, float imageHeight) {
        float widthScale = cropRect.width() / imageWidth;
        float heightScale = cropRect.height() / imageHeight;
        minScale = Math.max(widthScale, heightScale);
        maxScale = minScale * 10;
    }

    /**
     * A new bitmap has to be placed again by setupLayout.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        needsLayout = true;
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if (matrix != currentImageMatrix) {
            currentImageMatrix.set(matrix);
        }
        currentImageMatrix.getValues(imageMatrixValues);
        if (initialImageCorners != null) {
            currentImageMatrix.mapPoints(imageCorners, initialImageCorners);
            currentImageMatrix.mapPoints(imageCenter, initialImageCenter);
        }
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (getDrawable() != null && imageLoaded && viewWidth > 0) {
            if (this.targetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO) {
                this.targetAspectRatio = (float) getDrawable().getIntrinsicWidth() / getDrawable().getIntrinsicHeight();
            }
            fitCropRect();
            updateScaleLimits(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            setImageToWrapCropBounds();
        }
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(this.targetAspectRatio);
        }
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        cropBoundsChangeListener = listener;
    }

    /**
     * Takes the crop rectangle from the overlay (in the overlay's coordinates, which match this
     * view's) and brings the image back over it.
     */
    public void setCropRect(RectF rect) {
        if (rect == null || rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        targetAspectRatio = rect.width() / rect.height();
        cropRect.set(rect);
        if (getDrawable() != null && imageLoaded) {
            updateScaleLimits(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            setImageToWrapCropBounds();
        }
    }

    public void setMaxResultImageSizeX(int maxResultWidth) {
        this.maxResultWidth = maxResultWidth;
    }

    public void setMaxResultImageSizeY(int maxResultHeight) {
        this.maxResultHeight = maxResultHeight;
    }

    public float getCurrentScale() {
        return getMatrixScale(currentImageMatrix);
    }

    public float getCurrentAngle() {
        return getMatrixAngle(currentImageMatrix);
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getMatrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.sqrt(Math.pow(values[Matrix.MSCALE_X], 2) + Math.pow(values[Matrix.MSKEW_Y], 2));
    }

    public float getMatrixAngle(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) -(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public String getImageInputPath() {
        return imageInputPath;
    }

    public String getImageOutputPath() {
        return imageOutputPath;
    }

    public ExifInfo getExifInfo() {
        return exifInfo;
    }

    /**
     * The longest bitmap side worth decoding: the screen's diagonal, at most 4096 (the usual
     * texture limit).
     */
    public int getMaxBitmapSize() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int size = (int) Math.sqrt(Math.pow(metrics.widthPixels, 2) + Math.pow(metrics.heightPixels, 2));
        return Math.min(Math.max(size, 1), MAX_BITMAP_SIZE);
    }

    /**
     * Scales within the limits only; a step that would leave them is dropped.
     */
    public void postScale(float deltaScale, float px, float py) {
        float next = getCurrentScale() * deltaScale;
        if (deltaScale == 0 || (deltaScale > 1 && next > maxScale) || (deltaScale < 1 && next < minScale)) {
            return;
        }
        currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(currentImageMatrix);
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            currentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(currentImageMatrix);
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentImageMatrix);
        }
    }

    /**
     * Zooms to the given scale around the point; the change is applied at once, so durationMs only
     * keeps the callers' form.
     */
    public void zoomImageToPosition(float scale, float centerX, float centerY, long durationMs) {
        float target = Math.min(scale, maxScale);
        float current = getCurrentScale();
        if (current > 0) {
            postScale(target / current, centerX, centerY);
        }
    }

    /**
     * Moves and zooms are applied immediately, so there is never a running animation to stop.
     */
    public void cancelAllAnimations() {
    }

    /**
     * Brings the image back over the whole crop rectangle: it is first scaled up around the crop
     * centre if it is smaller than the rectangle, then moved so that no edge of the rectangle is
     * left uncovered.
     */
    public void setImageToWrapCropBounds() {
        if (!imageLoaded || initialImageCorners == null || cropRect.isEmpty()) {
            return;
        }
        float angle = getCurrentAngle();
        float[] cropCorners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        RectF imageRect = unrotatedBounds(imageCorners, angle);
        RectF cropBounds = unrotatedBounds(cropCorners, angle);
        float scaleUp = Math.max(cropBounds.width() / imageRect.width(), cropBounds.height() / imageRect.height());
        if (scaleUp > 1f) {
            currentImageMatrix.postScale(scaleUp, scaleUp, cropRect.centerX(), cropRect.centerY());
            setImageMatrix(currentImageMatrix);
            imageRect = unrotatedBounds(imageCorners, angle);
            cropBounds = unrotatedBounds(cropCorners, angle);
        }
        float dx = 0;
        float dy = 0;
        if (imageRect.left > cropBounds.left) {
            dx = cropBounds.left - imageRect.left;
        } else if (imageRect.right < cropBounds.right) {
            dx = cropBounds.right - imageRect.right;
        }
        if (imageRect.top > cropBounds.top) {
            dy = cropBounds.top - imageRect.top;
        } else if (imageRect.bottom < cropBounds.bottom) {
            dy = cropBounds.bottom - imageRect.bottom;
        }
        Matrix rotate = new Matrix();
        rotate.setRotate(angle);
        float[] delta = {dx, dy};
        rotate.mapVectors(delta);
        postTranslate(delta[0], delta[1]);
    }

    private RectF unrotatedBounds(float[] points, float angle) {
        Matrix unrotate = new Matrix();
        unrotate.setRotate(-angle, imageCenter[0], imageCenter[1]);
        float[] mapped = points.clone();
        unrotate.mapPoints(mapped);
        return RectUtils.trapToRect(mapped);
    }

    public interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }
}
