package cool.monkey.android.mvp.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.yalantis.ucrop.model.ExifInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the images the crop view shows and CropTask cuts: sampled down so that neither side
 * exceeds the requested size, and turned upright by the image's EXIF orientation. Decoding the
 * same Uri with the same limits always gives the same bitmap size, which is what lets a crop
 * computed on the shown bitmap be cut from a fresh decode.
 */
public class ImageCropper {

    /**
     * Decodes on a background thread and reports on the main thread. imageInputPath is the Uri's
     * text; imageOutputPath the path the crop is written to.
     */
    public static void loadBitmap(Context context, Uri inputUri, Uri outputUri, int requiredWidth, int requiredHeight,
                                  BitmapLoadCallback callback) {
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                int[] sampleSize = new int[1];
                ExifInfo exifInfo = readExif(appContext, inputUri);
                Bitmap bitmap = decode(appContext, inputUri, requiredWidth, requiredHeight, exifInfo, sampleSize);
                String outputPath = outputUri == null ? null : outputUri.getPath();
                main.post(() -> callback.onBitmapLoaded(bitmap, exifInfo, inputUri.toString(), outputPath, sampleSize[0]));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        });
    }

    /**
     * The sampled, upright bitmap of inputUri. sampleSizeOut[0] receives the sample size used.
     */
    static Bitmap decode(Context context, Uri inputUri, int requiredWidth, int requiredHeight, ExifInfo exifInfo,
                         int[] sampleSizeOut) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, inputUri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + inputUri);
        }
        // Powers of two, as BitmapFactory rounds to them: a 4000x3000 image with a 2000 limit
        // gives 2.
        int sampleSize = 1;
        while (bounds.outWidth / sampleSize > requiredWidth || bounds.outHeight / sampleSize > requiredHeight) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = open(context, inputUri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Image could not be decoded: " + inputUri);
        }
        if (sampleSizeOut != null) {
            sampleSizeOut[0] = sampleSize;
        }
        Matrix matrix = new Matrix();
        if (exifInfo.getExifDegrees() != 0) {
            matrix.preRotate(exifInfo.getExifDegrees());
        }
        if (exifInfo.getExifTranslation() != 1) {
            matrix.postScale(exifInfo.getExifTranslation(), 1);
        }
        if (!matrix.isIdentity()) {
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (upright != bitmap) {
                bitmap.recycle();
            }
            bitmap = upright;
        }
        return bitmap;
    }

    /**
     * Orientation, rotation in degrees and mirroring (-1) from the image's EXIF data; an image
     * without it counts as upright.
     */
    static ExifInfo readExif(Context context, Uri inputUri) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try (InputStream in = open(context, inputUri)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception ignored) {
        }
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        int translation = (orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                || orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL
                || orientation == ExifInterface.ORIENTATION_TRANSPOSE
                || orientation == ExifInterface.ORIENTATION_TRANSVERSE) ? -1 : 1;
        return new ExifInfo(orientation, degrees, translation);
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No data for " + uri);
        }
        return in;
    }
}
