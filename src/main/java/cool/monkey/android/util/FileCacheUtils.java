package cool.monkey.android.util;

import android.content.Context;

import cool.monkey.android.base.CCApplication;

import java.io.File;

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
}
