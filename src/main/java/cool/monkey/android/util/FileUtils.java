package cool.monkey.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the photo screens: the cache folders they write to, names for cached files, and
 * saving or deleting a file. The folder getters create a folder when it is missing.
 */
public class FileUtils {

    public static File getCacheDir(Context context) {
        File dir = context.getCacheDir();
        dir.mkdirs();
        return dir;
    }

    /**
     * Cropped and decoded images live in cache/images.
     */
    public static File getImageCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }

    /**
     * A file name for key with the extension: the key's MD5 (so any path or URL gives a safe name),
     * or the key itself when keepKey is true. Example: ("a/b.jpg1700000000000", ".webp", false)
     * gives 32 hex digits + ".webp".
     */
    public static String createFileName(String key, String extension, boolean keepKey) {
        String name = keepKey ? key : Md5Util.md5(key);
        return TextUtils.isEmpty(extension) ? name : name + extension;
    }

    /**
     * Deletes the file at path; an empty path or a missing file is ignored.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Writes the bitmap as PNG; true when the whole file was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The app's own media folder (private files), created when missing. */
    public static File getPrivateMediaDir(Context context) {
        File dir = new File(context.getFilesDir(), "media");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Copies what a content uri holds into file, replacing it. */
    public static void copyUriToFile(Uri uri, File file) throws IOException {
        try (InputStream in = cool.monkey.android.base.CCApplication.getInstance().getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
