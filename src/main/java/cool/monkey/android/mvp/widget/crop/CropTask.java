/*
 * Runs as an AsyncTask whose background step decodes the image, rotates it by the user's angle,
 * maps the crop rectangle from view pixels onto the bitmap, clips it, shrinks it to the result
 * limits and compresses it to a file. Any failure in that step is returned rather than thrown.
 * onPostExecute then runs on the main thread and hands the result, or the error, to the callback.
 */
package cool.monkey.android.mvp.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;

import cool.monkey.android.data.LocalImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cuts the part of one image that lies under the crop rectangle and writes it to the crop
 * parameters' output path, which then becomes the image's crop path. The image is decoded again
 * with the same size limit as when it was shown, so the shown geometry (image rectangle, scale and
 * angle in view pixels) maps straight onto its pixels.
 */
public class CropTask extends AsyncTask<Void, Void, Throwable> {

    private final Context context;
    private final Uri inputUri;
    private final ImageState imageState;
    private final CropParameters cropParameters;
    private final MonkeyBitmapCropCallback callback;
    private final int maxBitmapSize;
    private final LocalImage image;

    public CropTask(Context context, Uri inputUri, ImageState imageState, CropParameters cropParameters,
                    MonkeyBitmapCropCallback callback, int maxBitmapSize, LocalImage image) {
        // Only the application context is kept, so an activity passed in is not held while the
        // background work runs.
        this.context = context.getApplicationContext();
        this.inputUri = inputUri;
        this.imageState = imageState;
        this.cropParameters = cropParameters;
        this.callback = callback;
        this.maxBitmapSize = maxBitmapSize;
        this.image = image;
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        try {
            // The bitmap is decoded with maxBitmapSize on both sides and the EXIF data read again,
            // so its size matches the bitmap the crop view showed; the sample size is not needed
            // here, hence null.
            Bitmap bitmap = ImageCropper.decode(context, inputUri, maxBitmapSize, maxBitmapSize,
                    ImageCropper.readExif(context, inputUri), null);
            // Creating a bitmap with a rotation matrix gives a bitmap of the rotated bounds, so at
            // 90 or 270 degrees its width and height swap before the crop rectangle is applied.
            if (imageState.getCurrentAngle() != 0) {
                Matrix rotation = new Matrix();
                rotation.setRotate(imageState.getCurrentAngle());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
            }
            float scale = imageState.getCurrentScale();
            RectF cropRect = imageState.getCropRect();
            RectF imageRect = imageState.getCurrentImageRect();
            // A scale of zero would make every division below infinite, and an empty crop
            // rectangle leaves nothing to cut.
            if (scale <= 0 || cropRect.isEmpty()) {
                throw new IOException("Nothing to crop");
            }
            // View pixels to bitmap pixels: a crop starting 100 px right of the image's left edge
            // at scale 0.5 starts at bitmap x 200.
            int left = Math.max(0, Math.round((cropRect.left - imageRect.left) / scale));
            int top = Math.max(0, Math.round((cropRect.top - imageRect.top) / scale));
            // Width is clipped so the cut stays inside the bitmap: on a 1000 px wide bitmap with
            // left 900 and a 200 px crop at scale 0.5, the raw width is 400 and the result is
            // min(100, 400) = 100.
            int width = Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() / scale));
            int height = Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() / scale));
            // A crop that starts past the bitmap's edge gives a negative size, for example left
            // 1200 on a 1000 px bitmap gives width -200.
            if (width <= 0 || height <= 0) {
                throw new IOException("Crop rectangle outside the image");
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
            int maxWidth = cropParameters.getMaxResultImageSizeX();
            int maxHeight = cropParameters.getMaxResultImageSizeY();
            // Resizing happens only when both limits are positive. It uses the smaller ratio to
            // keep the aspect: a 3000x2000 cut with 1080x1080 limits gives min(0.36, 0.54) = 0.36,
            // so 1080x720.
            if (maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)) {
                float resize = Math.min(maxWidth / (float) width, maxHeight / (float) height);
                cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * resize), Math.round(height * resize), true);
            }
            // The result of mkdirs is not checked; if the folder still does not exist, opening the
            // stream throws and the error is returned.
            File out = new File(cropParameters.getImageOutputPath());
            File parent = out.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // try-with-resources closes the stream whether compress succeeds, returns false or
            // throws.
            try (FileOutputStream stream = new FileOutputStream(out)) {
                if (!cropped.compress(cropParameters.getCompressFormat(), cropParameters.getCompressQuality(), stream)) {
                    throw new IOException("Could not write cropped image");
                }
            }
            // The crop path is set on the background thread, before onPostExecute reports success.
            if (image != null) {
                image.setCropPath(out.getAbsolutePath());
            }
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        // Without a callback the result exists only on disk and in the image's crop path.
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onBitmapCropped(Uri.fromFile(new File(cropParameters.getImageOutputPath())), image);
        } else {
            callback.onCropFailure(error, image);
        }
    }
}
