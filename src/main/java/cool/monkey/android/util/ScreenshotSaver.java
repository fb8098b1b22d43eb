/*
 * Writes a bitmap as JPEG into the app's private screenshot directory. It returns the file, or
 * null when opening the stream or compressing fails. saveScreenshot is the entry point that uses
 * quality 40.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.CCApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@NBSInstrumented
public class ScreenshotSaver {

    private static final Logger logger = LoggerFactory.getLogger(ScreenshotSaver.class);

    /**
     * 保存屏幕截图
     * @param photo 位图
     * @param photoPath 保存图片的文件名
     */
    public static File saveScreenshot(Bitmap photo, String photoPath) {
        return saveScreenshotWithQuality(photo, photoPath, 40);
    }

    /**
     * photoPath is a file name inside that directory. An existing file of the same name is deleted
     * first, so each save replaces it. The stream is closed in finally whether or not compress
     * succeeded. A failure on close is only printed, and the file is still returned.
     */
    public static File saveScreenshotWithQuality(Bitmap photo, String photoPath, int quality) {
        // getDir creates the directory when it is missing, and mkdirs does nothing when it already
        // exists.
        File dir = CCApplication.getInstance().getDir("screenshot", Context.MODE_PRIVATE);
        dir.mkdirs();
        File picture = new File(dir, photoPath);
        if (picture.exists()) {
            picture.delete();
        }

        logger.info("take share result path:{}", picture.getAbsolutePath());
        FileOutputStream pictureStream = null;
        try {
            pictureStream = new FileOutputStream(picture);
            photo.compress(Bitmap.CompressFormat.JPEG, quality, pictureStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (pictureStream != null) {
                try {
                    pictureStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return picture;
    }
}
