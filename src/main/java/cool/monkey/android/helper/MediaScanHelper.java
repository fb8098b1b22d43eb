/*
 * Hands video files found on external storage to MediaUtils.scanMediaFiles, off the caller's
 * thread. scheduleMediaScan submits the work to ThreadUtils. The job checks video permission, then
 * lists the top level of the external storage root and of the public Downloads folder through a
 * suffix filter, and passes each folder's matching absolute paths as one batch.
 */
package cool.monkey.android.helper;

import android.content.Context;
import android.os.Environment;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.util.MediaUtils;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.ThreadUtils;

import java.io.File;
import java.io.FilenameFilter;

public class MediaScanHelper {
    /**
     * Matches by case-sensitive suffix only, so clip.mp4 is accepted while clip.MP4 and notes.txt
     * are not.
     */
    private FilenameFilter mediaFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(".mp4") ||
                    name.endsWith(".3gp") ||
                    name.endsWith(".mkv");
        }
    };

    private void scanMediaFiles() {
        Context context = AppManager.getContext();
        // Returns before touching storage when video permission is missing.
        if (!PermissionUtils2.hasVideoPermission()) {
            return;
        }

        File storageDir = Environment.getExternalStorageDirectory();
        scanDirectory(context, storageDir);

        File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        scanDirectory(context, publicDir);
    }

    private void scanDirectory(Context context, File directory) {
        if (directory == null || !directory.exists()) {
            return;
        }

        // listFiles does not descend into subfolders, so only files directly inside the folder are
        // scanned.
        File[] files = directory.listFiles(mediaFilter);
        // listFiles returns null when the path is not a directory or cannot be read. An empty
        // batch is skipped rather than passed on.
        if (files == null || files.length == 0) {
            return;
        }

        String[] filePaths = new String[files.length];
        int index = 0;
        for (File file : files) {
            filePaths[index++] = file.getAbsolutePath();
        }

        MediaUtils.scanMediaFiles(context, filePaths);
    }

    public void scheduleMediaScan() {
        ThreadUtils.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                scanMediaFiles();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
