package cool.monkey.android.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import cool.monkey.android.data.VideoClip;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's shared media: the videos in its media store (newest first), and making new files
 * known to it.
 */
public class FileShareHelper {

    /** Tells the media store about files written outside it, so the gallery lists them. */
    public static void scanFiles(Context context, String[] paths) {
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    /** The device's videos, newest first; each clip's duration is in microseconds. */
    public static List<VideoClip> queryLocalVideos(Context context) {
        List<VideoClip> clips = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return clips;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                VideoClip clip = new VideoClip(cursor.getString(1), cursor.getLong(2) * 1000L);
                clip.setId(id);
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                clip.setUri(uri);
                clips.add(clip);
            }
        } finally {
            cursor.close();
        }
        return clips;
    }
}
