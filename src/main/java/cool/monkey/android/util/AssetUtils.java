package cool.monkey.android.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a raw resource into a folder, e.g. a video the share sheet hands to another app.
 */
public class AssetUtils {

    /**
     * Returns the written file, or null when the copy fails.
     */
    public static File copyRawToFile(Context context, int rawId, String fileName, String dirPath) {
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (InputStream in = context.getResources().openRawResource(rawId);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
