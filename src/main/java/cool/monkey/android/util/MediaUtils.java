/*
 * Formats a count of seconds as a clock string and asks the system media scanner to index files as
 * video.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import debug.Logger2;

import java.util.Arrays;

public class MediaUtils {
    /**
     * Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, printed as 01:02:05; 125
     * seconds prints as 02:05 because the hour field is dropped when it is zero.
     */
    public static String formatDuration(long seconds) {
        long minutes = seconds / 60;
        long hours = minutes / 60;

        seconds = seconds % 60;
        minutes = minutes % 60;

        return hours > 0
                ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * An empty argument list does nothing. A scan callback is passed only in debug builds, where
     * it logs each path and the Uri it got; otherwise null is passed.
     */
    public static void scanMediaFiles(Context context, String... files) {
        if (files.length > 0) {
            String[] mimeTypes = new String[files.length];
            Arrays.fill(mimeTypes, "video/*"); // any video

            MediaScannerConnection.MediaScannerConnectionClient logger = null;
            if (Logger2.isDebug()) {
                logger = new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {

                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("MonkeyScan", path + "    " + uri);
                    }
                };
            }

            MediaScannerConnection.scanFile(context, files, mimeTypes, logger);
        }
    }
}
