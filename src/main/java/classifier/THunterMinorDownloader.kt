/*
 * Fetches the model described by the config's tHunterMinorConfig on an IO coroutine and delivers
 * it through DownloadCallback. The file is named after the resource version with a _minor suffix,
 * so it stays apart from a same-version file in the shared files directory. A preference flag
 * keyed by versionKey plus the version marks a completed download and lets a repeat call skip the
 * network. A missing config or a disabled download ends the job silently.
 */
package classifier

import cool.monkey.android.data.response.AppConfigResponse
import cool.monkey.android.util.FileCacheUtils
import cool.monkey.android.util.ScreenshotUploader
import cool.monkey.android.util.SharedPrefs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class THunterMinorDownloader(private val callback: DownloadCallback) {
    private var job: Job? = null
    /**
     * This is the prefix of the completion flag: version 7 gives the key
     * THUNTER_MINOR_DOWNLOAD_VERSION7 and the file 7_minor.tflite.
     */
    private var versionKey = "THUNTER_MINOR_DOWNLOAD_VERSION"

    private suspend fun getModelFile(version: String): File {
        return File(FileCacheUtils.getFilesDirectory(), "${version}.tflite")
    }

    /**
     * Cancels the coroutine from the most recent startDownload; without one it does nothing.
     */
    fun cancel() {
        job?.cancel()
    }

    fun startDownload(accountInfo: AppConfigResponse?) {
        job = GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                val thunterConfig = accountInfo?.tHunterMinorConfig ?: return@withContext
                if (!thunterConfig.enableDownload()) return@withContext

                val versionCode = thunterConfig.resourceVersion
                val modelFile = getModelFile("${versionCode}_minor")

                val downloaded = SharedPrefs.getInstance().getBoolean(versionKey + versionCode)
                // The file is reused only when the flag is set and the file still exists. A stale
                // file without the flag, for instance from an interrupted download, is removed
                // first so the download writes a fresh one.
                if (downloaded && modelFile.exists()) {
                    callback.onDownloaded(modelFile)
                } else {
                    if (modelFile.exists()) {
                        FileCacheUtils.deleteFile(modelFile)
                    }
                    ScreenshotUploader.downloadFile(
                        thunterConfig.resourceUrl,
                        modelFile,
                        object : ScreenshotUploader.DownloadCallback {
                            // Setting the flag only on success, before notifying, keeps unfinished
                            // files off the cached path.
                            override fun onSuccess() {
                                SharedPrefs.getInstance().putBoolean(versionKey + versionCode, true)
                                callback.onDownloaded(modelFile)
                            }

                            override fun onFailure() {
                                callback.onError()
                            }
                        }
                    )
                }
            }
        }
    }

    interface DownloadCallback {
        fun onDownloaded(model: File?)

        fun onError()
    }
}
