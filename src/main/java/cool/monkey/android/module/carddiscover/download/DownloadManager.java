/*
 * Keeps one download task per URL. addTask registers a task with a save directory and file name,
 * filling in defaults when either is empty, and startTasks later starts the tasks for the given
 * URLs. Tasks stay in the map after they finish or are cancelled.
 */
package cool.monkey.android.module.carddiscover.download;

import android.text.TextUtils;

import cool.monkey.android.util.FileCacheUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager {
    /**
     * Keyed by URL, so adding the same URL twice replaces the earlier task in the map without
     * cancelling it.
     */
    private Map<String, DownloadTask> tasks = new HashMap<>();
    private String cacheDir;
    private static DownloadManager instance;

    private String getDefaultDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            // Computed on the first call, then reused.
            cacheDir = FileCacheUtils.getFilesDirectory().getAbsolutePath() + File.separator + "camsea" + File.separator;
        }
        return cacheDir;
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void addTask(String url, String saveDir, String fileName, int timeOut, DownloadListener listener) {
        if (TextUtils.isEmpty(saveDir)) {
            saveDir = getDefaultDir();
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = getFileName(url);
        }
        DownloadTask mDownloadTask = new DownloadTask(new DownloadPoint(url, saveDir, fileName), timeOut, listener);
        tasks.put(url, mDownloadTask);
    }

    public void cancelAll() {
        if (tasks == null || tasks.size() == 0) {
            return;
        }
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            entry.getValue().cancel();
        }
    }

    public void startTasks(String... url) {

        for (String s : url) {
            // URLs that were never added are skipped silently.
            if (tasks.containsKey(s)) {
                tasks.get(s).start();
            }
        }
    }

    public String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Takes everything after the last slash: "a/b/clip.mp4" gives "clip.mp4". A string with no
        // slash is returned whole, since lastIndexOf gives -1 and the substring starts at 0.
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
