/*
 * Callback for crop results: either the result Uri or the throwable, each delivered together with
 * a LocalImage.
 */
package cool.monkey.android.mvp.widget.crop;

import android.net.Uri;

import androidx.annotation.NonNull;

import cool.monkey.android.data.LocalImage;

public interface MonkeyBitmapCropCallback {

    void onBitmapCropped(@NonNull Uri resultUri, LocalImage localImage);
    void onCropFailure(@NonNull Throwable t, LocalImage localImage);
}
