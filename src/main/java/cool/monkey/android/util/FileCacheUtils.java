package cool.monkey.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cool.monkey.android.base.CCApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's cache folders, all under the context's cache directory: vcaches (video proxy cache),
 * vedit (edited photos and videos), vpost (videos being posted), acaches (audio), avatars and
 * temp. The getters create a folder when it is missing; the clear methods delete a folder with
 * everything in it.
 */
public class FileCacheUtils {

    private static File cacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static File getVcachesDir(Context context) {
        return cacheDir(context, "vcaches");
    }

    public static File getVeditDir(Context context) {
        return cacheDir(context, "vedit");
    }

    public static File getVpostDir(Context context) {
        return cacheDir(context, "vpost");
    }

    public static File getAcachesDir(Context context) {
        return cacheDir(context, "acaches");
    }

    public static File getFilesDirectory() {
        return CCApplication.getInstance().getFilesDir();
    }

    public static void clearVcaches(Context context) {
        deleteRecursively(new File(context.getCacheDir(), "vcaches"));
    }

    public static void clearVedit() {
        deleteRecursively(new File(CCApplication.getInstance().getCacheDir(), "vedit"));
    }

    public static void clearAvatars() {
        deleteRecursively(new File(CCApplication.getInstance().getCacheDir(), "avatars"));
    }

    public static void clearTempCache() {
        deleteRecursively(new File(CCApplication.getInstance().getCacheDir(), "temp"));
    }

    /**
     * Deletes a file, or a folder with everything in it; a null or missing file is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static void deleteFile(File file) {
        deleteRecursively(file);
    }

    public static void deletePath(String path) {
        if (path != null) {
            deleteRecursively(new File(path));
        }
    }

    /**
     * Decodes the image file at path; null when it is missing or can't be decoded.
     */
    public static Bitmap loadBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Scales to width x height. A side given as 0 follows from the other side and the source's
     * aspect ratio; with keepRatio, a bitmap of both sides is fitted inside them. Null when the
     * source is null or recycled.
     */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height, boolean keepRatio) {
        if (src == null || src.isRecycled() || src.getWidth() <= 0 || src.getHeight() <= 0) {
            return null;
        }
        float ratio = (float) src.getWidth() / src.getHeight();
        if (width <= 0 && height <= 0) {
            width = src.getWidth();
            height = src.getHeight();
        } else if (width <= 0) {
            width = Math.max(1, Math.round(height * ratio));
        } else if (height <= 0) {
            height = Math.max(1, Math.round(width / ratio));
        } else if (keepRatio) {
            float scale = Math.min((float) width / src.getWidth(), (float) height / src.getHeight());
            width = Math.max(1, Math.round(src.getWidth() * scale));
            height = Math.max(1, Math.round(src.getHeight() * scale));
        }
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * Writes the bitmap as WebP at full quality; false when it could not be written.
     */
    public static boolean saveWebp(Bitmap bitmap, File file) {
        return compressWebp(bitmap, file, 0L);
    }

    /**
     * Writes the bitmap as WebP, lowering the quality in steps of 10 until the data fits in
     * maxBytes (0 = no limit) or the quality reaches 10; false when it could not be written.
     */
    public static boolean compressWebp(Bitmap bitmap, File file, long maxBytes) {
        if (bitmap == null || bitmap.isRecycled() || file == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.WEBP, quality, out);
        while (maxBytes > 0 && out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, out);
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
