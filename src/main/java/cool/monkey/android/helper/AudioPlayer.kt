/*
 * Plays one audio clip given by URL and caches it as a local file named by the URL's MD5 in the
 * app's cache directory. loadAndPlay plays a cached file directly or downloads it first, and
 * AudioDownloadCallback starts playback once the file exists. One MediaPlayer is created lazily
 * and reused: each clip resets it, prepares it asynchronously and starts it in onPrepared. A
 * main-thread handler reports remaining seconds to the ProgressListener every 200 ms until pause
 * or release cancels it.
 */
package cool.monkey.android.helper

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.CCApplication
import cool.monkey.android.util.FileCacheUtils
import cool.monkey.android.util.Md5Util
import java.io.File

class AudioPlayer {

    private var sourcePath: String? = null
    private var progressListener: ProgressListener? = null
    var activity: BaseInviteCallActivity? = null
        private set
    private var handler = Handler(Looper.getMainLooper())

    private var mediaPlayer: MediaPlayer? = null
    private var prepared = false
    private var duration = 0

    fun setProgressListener(progressListener: ProgressListener?) {
        this.progressListener = progressListener
    }

    fun setSourceUrl(url: String?) {
        sourcePath = url
    }

    fun loadAndPlay() {
        // Without a source URL nothing is loaded and no loading is shown.
        if (TextUtils.isEmpty(sourcePath)) {
            return
        }
        val md5 = Md5Util.md5(sourcePath)
        val localPath = File(FileCacheUtils.getAcachesDir(CCApplication.getInstance()), md5)
        if (localPath.exists()) {
            playSource(localPath.absolutePath)
        } else {
            // Loading is shown only when activity is set, and the download callback dismisses it
            // on success or failure.
            activity?.showLoading()
            FileDownloader.downloadFile(sourcePath!!, localPath, AudioDownloadCallback(localPath, this))
        }
    }

    private fun prepareSource(localPath: String) {
        if (mediaPlayer == null) return
        // Pausing first also stops progress updates and reports the stopped state before the
        // reset.
        if (mediaPlayer!!.isPlaying) {
            pause()
        }
        try {
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(localPath)
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener { mp -> onPrepared(mp) }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Updates start right away, not after onPrepared, so they report from whatever duration
        // currently holds.
        scheduleProgressUpdate()
    }

    private fun onPrepared(mp: MediaPlayer) {
        prepared = true
        duration = mediaPlayer?.duration ?: 0
        mediaPlayer?.start()
    }

    private fun scheduleProgressUpdate() {
        // Clearing all pending messages first keeps only one update loop queued at a time.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ reportProgress() }, 200)
    }

    private fun reportProgress() {
        // Reports remaining whole seconds: with duration 65000 ms and position 4500 ms, (65000 -
        // 4500) / 1000 = 60.
        val position = (duration - (mediaPlayer?.currentPosition ?: 0)) / 1000
        progressListener?.onProgress(true, position)
        scheduleProgressUpdate()
    }

    fun pause() {
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.pause()
        // On pause the listener receives the full length in seconds, not the remaining time.
        progressListener?.onProgress(false, duration / 1000)
    }

    fun release() {
        // Clearing activity means later download callbacks no longer show or dismiss loading.
        activity = null
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
    }

    interface ProgressListener {
        fun onProgress(isPlay: Boolean, position: Int)
    }

    private fun onPlaybackCompleted(mp: MediaPlayer) {
        try {
            // Pausing at the end stops the progress loop, and seeking to 0 lets the clip replay
            // from the start.
            pause()
            mp.seekTo(0)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun playSource(localPath: String) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setOnCompletionListener { mp -> onPlaybackCompleted(mp) }
            }
            prepareSource(localPath)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    class AudioDownloadCallback(private val localPath: File, private val audioPlayer: AudioPlayer) :
        FileDownloader.DownloadCallback {

        override fun onSuccess() {
            // Playback starts only if the file exists after the download.
            if (localPath.exists()) {
                audioPlayer.playSource(localPath.absolutePath)
                audioPlayer.activity?.dismissLoadingIfShowing()
            }
        }

        override fun onFailure() {
            audioPlayer.activity?.dismissLoadingIfShowing()
        }

    }

}
