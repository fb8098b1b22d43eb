/*
 * Turns drag, pinch, two-finger rotation and double-tap gestures into changes of the crop view's
 * image matrix, and keeps a per-image snapshot map so several images can be switched between and
 * cropped later in one batch. Touch events go to three detectors, whose listeners call
 * postTranslate, postScale, postRotate or zoomImageToPosition. loadImage stores the outgoing
 * image's matrix, corners, center, focus, paths and EXIF under its file path, loads the new bitmap
 * asynchronously, then either resets or restores that image's state. cropAll stores the current
 * image the same way, then starts one background CropTask per stored snapshot and reports once
 * every task has finished.
 */
package cool.monkey.android.mvp.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.model.ImageState;
import com.yalantis.ucrop.util.RectUtils;
import com.yalantis.ucrop.util.RotationGestureDetector;

import cool.monkey.android.data.LocalImage;
import cool.monkey.android.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import cool.monkey.android.base.ResultCallback2;

/**
 * This class adds touch handling, scale and rotation functionality to {@link CropImageView}
 */
public class GestureCropImageView extends CropImageView {

    private ScaleGestureDetector scaleDetector;
    private RotationGestureDetector rotationDetector;

    private GestureDetector gestureDetector;

    private boolean rotateEnabled = true, scaleEnabled = true;

    /**
     * Number of double taps needed to go from the minimum to the maximum scale; see
     * getDoubleTapTargetScale.
     */
    private int doubleTapScaleSteps = 5;

    /**
     * Midpoint of the first two pointers, used as the pivot for pinch and rotation; it keeps its
     * last value while only one finger is down.
     */
    private float focusX, focusY;
    /**
     * Zero means not yet computed; both loadImage and startCrop fill it once on first use and
     * reuse it after that.
     */
    private int maxBitmapSize;

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The detectors are created after super.onInit, so touch handling starts once the parent's
        // setup has run.
        initDetectors();
    }

    private void initDetectors() {
        gestureDetector = new GestureDetector(getContext(), new GestureListener(), null, true);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        rotationDetector = new RotationGestureDetector(new RotationListener());
    }

    public int getDoubleTapScaleSteps() {
        return doubleTapScaleSteps;
    }

    protected float getDoubleTapTargetScale() {
        // Each tap multiplies the scale by the steps-th root of maxScale/minScale, for example min
        // 1, max 32 and 5 steps give 32^(1/5) = 2, so each tap doubles and five taps span the
        // whole range.
        return getCurrentScale() * (float) Math.pow(getMaxScale() / getMinScale(), 1.0f / doubleTapScaleSteps);
    }

    @Override
    protected void updateScaleLimits(float imageWidth, float imageHeight) {
        float scaleX = cropRect.width() / imageWidth;
        float scaleY = cropRect.height() / imageHeight;
        // The smaller ratio is the largest scale that fits the whole image in the crop rect, for
        // example crop 810x1440 and image 1620x2160 give 0.5 and 0.667, so minScale is 0.5.
        minScale = Math.min(scaleX, scaleY);
        float w = cropRect.width();
        float h = cropRect.height();
        // maxScale depends only on the crop rect against a 405x720 reference and on
        // scaleMultiplier, not on the image, for example crop 810x1440 with multiplier 1 gives
        // min(2, 2) = 2.
        maxScale = scaleMultiplier * Math.min(w / 405f, h / 720f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // A new touch stops any running zoom or adjustment animation, so the finger takes
            // control at once.
            cancelAllAnimations();
        }
        if (event.getPointerCount() > 1) {
            focusX = (event.getX(0) + event.getX(1)) / 2;
            focusY = (event.getY(0) + event.getY(1)) / 2;
        }
        // Every event goes to the tap/scroll detector; the scale and rotation detectors are
        // skipped when disabled.
        gestureDetector.onTouchEvent(event);
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        if (rotateEnabled) {
            rotationDetector.onTouchEvent(event);
        }
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // Lifting the last finger ends the gesture, and setImageToWrapCropBounds is run once
            // on the final matrix.
            setImageToWrapCropBounds();
        }
        // Returning true for every event keeps the whole gesture stream, including later MOVE and
        // UP events, coming to this view.
        return true;
    }

    /**
     * This method sets number of scale steps while double-tap gesture.
     *
     * @param doubleTapScaleSteps - count of steps while double-tap
     */
    public void setDoubleTapScaleSteps(int doubleTapScaleSteps) {
        this.doubleTapScaleSteps = doubleTapScaleSteps;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Pivots on the two-finger midpoint from onTouchEvent rather than on the detector's
            // own focus.
            GestureCropImageView.this.postScale(detector.getScaleFactor(), focusX, focusY);
            return true;
        }

    }

    private class RotationListener extends RotationGestureDetector.SimpleOnRotationGestureListener {
        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            GestureCropImageView.this.postRotate(rotationDetector.getAngle(), focusX, focusY);
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Animates over 200 ms toward the next scale step, centred on the tapped point.
            zoomImageToPosition(getDoubleTapTargetScale(), e.getX(), e.getY(), 200);
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The scroll distance is the previous position minus the current one, so it is negated
            // to make the image follow the finger.
            GestureCropImageView.this.postTranslate(-distanceX, -distanceY);
            return true;
        }
    }

    /**
     * This method sets rotateEnabled value for image matrix
     *
     * @param rotateEnabled - set it to true if you want to allow image to be rotated and false otherwise
     */
    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    /**
     * This method sets scaleEnabled value for image matrix
     *
     * @param scaleEnabled - set it to true if you want to allow image to be scaled and false otherwise
     */
    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void removeCropState(LocalImage imageData) {
        // Dropping the snapshot means the next load of this path starts from a reset matrix, and
        // cropAll no longer includes it.
        cropStates.remove(imageData.getPath());
    }

    public void setImageUri(LocalImage imageData) throws Exception {
        loadImage(imageData, null);
    }

    public void loadImage(LocalImage imageData, ResultCallback2<LocalImage> callback) throws Exception {
        // A null image clears every stored snapshot and reports a null result.
        if (imageData == null) {
            cropStates.clear();
            if (callback != null) {
                callback.onResult(null);
            }
        } else {
            // From Android Q on, the image's content Uri is preferred when present; otherwise the
            // file path is wrapped as a file Uri.
            final Uri inputUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && imageData.getUri() != null ? imageData.getUri() : Uri.fromFile(new File(imageData.getPath()));
            // The current time is appended to the path before the name is built, so repeated loads
            // of the same image use different cache names.
            final Uri outputUri = Uri.fromFile(new File(FileUtils.getImageCacheDir(getContext()), FileUtils.createFileName(imageData.getPath() + System.currentTimeMillis(), ".webp", false)));
            // Remember the state of the image being replaced so it can be restored or cropped later
            if (currentImage != null) {
                // The outgoing image is stored before currentImage is replaced, so switching back
                // restores its position and cropAll can still crop it.
                cropStates.put(currentImage.getPath(), new CropStateSnapshot(currentImage, imageCorners, imageCenter, currentImageMatrix, imageMatrixValues, focusX, focusY, getImageInputPath(), getImageOutputPath(), getExifInfo()));
                imageUris.put(currentImage.getPath(), currentImage.getUri());
            }
            currentImage = imageData;
            if (maxBitmapSize == 0) {
                maxBitmapSize = getMaxBitmapSize();
            }
            ImageCropper.loadBitmap(getContext(), inputUri, outputUri, maxBitmapSize, maxBitmapSize, new BitmapLoadCallback() {
                @Override
                public void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo, @NonNull String imageInputPath, @Nullable String imageOutputPath, int ContentImageWidth) {
                    GestureCropImageView.this.imageInputPath = imageInputPath;
                    GestureCropImageView.this.imageOutputPath = imageOutputPath;
                    GestureCropImageView.this.exifInfo = exifInfo;
                    imageLoaded = true;
                    CropStateSnapshot data = cropStates.get(imageData.getPath());
                    // The bitmap is set first; a new image then gets zeroed corner, center and
                    // matrix arrays, zero focus and an identity matrix before layout.
                    setImageBitmap(bitmap);
                    if (data == null) {
                        imageCorners = new float[8];
                        imageCenter = new float[2];
                        imageMatrixValues = new float[9];
                        focusX = 0;
                        focusY = 0;
                        currentImageMatrix.reset();
                    }
                    // Layout runs before a snapshot is applied, so the restored matrix and corners
                    // override whatever the layout computed.
                    if (needsLayout) {
                        setupLayout();
                    }
                    if (data != null) {
                        imageCorners = data.getImageCorners();
                        imageCenter = data.getImageCenter();
                        setImageMatrix(data.getCurrentImageMatrix());
                        focusX = data.getFocusX();
                        focusY = data.getFocusY();
                        imageMatrixValues = data.getImageMatrixValues();
                    }
                    if (callback != null) {
                        callback.onResult(imageData);
                    }
                }

                @Override
                public void onFailure(@NonNull Exception bitmapLoadError) {
                    if (callback != null) {
                        callback.onError(bitmapLoadError);
                    }
                }
            });
        }
    }

    public void cropAll(@NonNull ResultCallback2<Integer> callback) {
        completedCount = 0;
        if (currentImage != null) {
            // The image on screen is stored too, so its latest edits are part of the batch.
            cropStates.put(currentImage.getPath(), new CropStateSnapshot(currentImage, imageCorners, imageCenter, currentImageMatrix, imageMatrixValues, focusX, focusY, getImageInputPath(), getImageOutputPath(), getExifInfo()));
            imageUris.put(currentImage.getPath(), currentImage.getUri());
        }
        Set<String> keys = cropStates.keySet();
        // The total is fixed before any crop starts; with no snapshots no crop is started.
        int count = cropStates.size();
        for (String key : keys) {
            MonkeyBitmapCropCallback cropCallback = new MonkeyBitmapCropCallback() {
                @Override
                public void onBitmapCropped(@NonNull Uri resultUri, LocalImage imageData) {
                    completedCount++;
                    // Failures count the same as successes, so the callback fires once with the
                    // number of snapshots, for example three images with one failure report 3.
                    if (completedCount == count) {
                        callback.onResult(completedCount);
                    }
                }

                @Override
                public void onCropFailure(@NonNull Throwable t, LocalImage imageData) {
                    completedCount++;
                    if (completedCount == count) {
                        callback.onResult(completedCount);
                    }
                }
            };
            startCrop(Bitmap.CompressFormat.PNG, 90, cropCallback, key);
        }
    }

    /**
     * Image shown at present; it is the key source when its state is stored.
     */
    LocalImage currentImage;
    int scaleMultiplier = 1;
    /**
     * Per-image state keyed by file path, filled on image switches and read by startCrop.
     */
    HashMap<String, CropStateSnapshot> cropStates = new HashMap<>();
    /**
     * Content Uris keyed by the same path, used from Android Q on when building the crop source.
     */
    HashMap<String, Uri> imageUris = new HashMap<>();
    /**
     * Shared by every crop callback of one cropAll run and reset at its start.
     */
    int completedCount = 0;

    private void startCrop(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality, MonkeyBitmapCropCallback resultCallback, String key) {
        CropStateSnapshot data = cropStates.get(key);
        // Crop geometry comes from the stored corners and matrix scale of that image, while the
        // angle is read from the view at crop time.
        ImageState imageState = new ImageState(cropRect, RectUtils.trapToRect(data.getImageCorners()), getMatrixScale(data.getCurrentImageMatrix()), getCurrentAngle());
        CropParameters cropParameters = new CropParameters(maxResultWidth, maxResultHeight, compressFormat, compressQuality, data.getInputPath(), data.getOutputPath(), data.getExifInfo());
        if (maxBitmapSize == 0) {
            maxBitmapSize = getMaxBitmapSize();
        }
        Uri uri;
        // From Android Q on, the stored content Uri is used when one exists, falling back to a
        // file Uri built from the path key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = imageUris.get(key);
            if (uri == null) {
                uri = Uri.fromFile(new File(key));
            }
        } else {
            uri = Uri.fromFile(new File(key));
        }
        // The thread pool executor lets the crops of a batch run in parallel instead of one after
        // another on the default serial executor.
        new CropTask(getContext(), uri, imageState, cropParameters, resultCallback, maxBitmapSize, data.getImage()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
