/*
 * Registers a finished MP4 with the media store and reports the outcome through the callback:
 * onResult with the new row's uri, or onError when the insert returns null or throws.
 */
package cool.monkey.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import cool.monkey.android.base.ResultCallback;

/**
 * Adds an exported video file to the device's gallery (the media store), with its time, size and
 * duration (microseconds, stored in milliseconds).
 */
public class ExportHelper {

    public static void saveVideo(Context context, String path, long time, int width, int height,
                                 long duration, ResultCallback callback) {
        try {
            ContentValues values = new ContentValues();
            // The new row points at the existing file by its path.
            values.put(MediaStore.Video.Media.DATA, path);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DATE_TAKEN, time);
            values.put(MediaStore.Video.Media.WIDTH, width);
            values.put(MediaStore.Video.Media.HEIGHT, height);
            // Microseconds to milliseconds: a duration of 15,000,000 is stored as 15,000.
            values.put(MediaStore.Video.Media.DURATION, duration / 1000L);
            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                callback.onError(new IllegalStateException("Not saved: " + path));
            } else {
                callback.onResult(uri);
            }
        } catch (RuntimeException e) {
            callback.onError(e);
        }
    }
}
