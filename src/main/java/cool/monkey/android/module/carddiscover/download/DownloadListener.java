/*
 * Callbacks through which a download reports a timeout, a failure or the saved file's path.
 */
package cool.monkey.android.module.carddiscover.download;

public interface DownloadListener {
    void onTimeout(String message);

    void onFailed(String message);

    void onFinish(String filePath);
}
