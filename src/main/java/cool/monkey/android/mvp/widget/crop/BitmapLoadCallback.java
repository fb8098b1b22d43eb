/*
 * Callback contract for asynchronous bitmap decoding: one method receives the decoded bitmap with
 * its EXIF data, paths and sample size, the other the exception.
 */
package cool.monkey.android.mvp.widget.crop;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.model.ExifInfo;

public interface BitmapLoadCallback {

    void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo, @NonNull String imageInputPath, @Nullable String imageOutputPath, int sampleSize);

    void onFailure(@NonNull Exception bitmapWorkerException);

}
