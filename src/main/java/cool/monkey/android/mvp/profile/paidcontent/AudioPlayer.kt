/*
 * Plays one audio file given as a path, caching it on disk under an MD5 of the path and
 * downloading it first when the cache has no copy. play leads to initPlayer, which builds the
 * MediaPlayer once, then to startOrResume. startOrResume prepares the player asynchronously the
 * first time and simply starts it afterwards; called while playing, it pauses instead. During
 * playback a main-thread handler refreshes a countdown every 200 ms, and pause, release and
 * completion cancel it. The owner sets the views, path and listener before calling play.
 */
package cool.monkey.android.mvp.profile.paidcontent

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cool.monkey.android.R
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.CCApplication
import cool.monkey.android.helper.FileDownloader
import cool.monkey.android.util.FileCacheUtils
import cool.monkey.android.util.Md5Util
import java.io.File

class AudioPlayer {
    private var mediaPlayer: MediaPlayer? = null
    var playIcon: ImageView? = null
    var lottieView: LottieAnimationView? = null
    var path: String? = null
    var activity: BaseInviteCallActivity? = null
    var durationView: TextView? = null
    private var prepared = false
    private var durationMs = 0
    private val handler = Handler(Looper.getMainLooper())
    lateinit var audioCompleListener: CompletionListener

    /**
     * The data source is set only when the player is first created; later calls reuse the existing
     * player and ignore the given path. Exceptions are recorded to Crashlytics.
     */
    private fun initPlayer(path: String) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(path)
                // On completion the player is rewound to zero, so the next start begins from the
                // top, and the label shows the full length again.
                mediaPlayer?.setOnCompletionListener {
                    try {
                        pause()
                        it.seekTo(0)
                        durationView?.text = "${durationMs / 1000}'"
                        audioCompleListener.onCompletion()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            startOrResume()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun startOrResume() {
        val mediaPlayer = mediaPlayer ?: return
        if (mediaPlayer.isPlaying) {
            pause()
            return
        }
        try {
            // prepared and durationMs are set only once preparation finishes; until then the
            // countdown shows zero.
            if (prepared) {
                lottieView?.playAnimation()
                playIcon?.setImageResource(R.drawable.vector_ic_pause)
                this.mediaPlayer?.start()
            } else {
                this.mediaPlayer?.prepareAsync()
                this.mediaPlayer?.setOnPreparedListener {
                    prepared = true
                    durationMs = (mediaPlayer.duration)
                    lottieView?.playAnimation()
                    playIcon?.setImageResource(R.drawable.vector_ic_pause)
                    this.mediaPlayer?.start()
                }
            }
        } catch (e: Exception) {
            Log.e("Player", "Exception", e)
        }
        startProgressUpdates()
    }

    private fun startProgressUpdates() {
        // Clearing pending callbacks first keeps a single update loop running. Example: durationMs
        // 12500 at position 4000 gives 8500 / 1000 = 8, shown as 8', since integer division
        // truncates.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            val durationLeft =
                durationMs.minus(mediaPlayer?.currentPosition ?: 0)
                    .div(1000)
            durationView?.text = "${durationLeft}'"
            startProgressUpdates()
        }, 200)
    }

    fun play() {
        if (TextUtils.isEmpty(path)) {
            return
        }
        // The cache file name is the MD5 of the path, so playing the same path again reuses the
        // downloaded file.
        val key = Md5Util.md5(path!!)
        val localFile = File(FileCacheUtils.getAcachesDir(CCApplication.getInstance()), key)
        if (localFile.exists()) {
            initPlayer(localFile.absolutePath)
        } else {
            activity?.showLoading()
            FileDownloader.downloadFile(
                path!!,
                localFile,
                object : FileDownloader.DownloadCallback {
                    override fun onSuccess() {
                        if (localFile.exists()) {
                            initPlayer(localFile.absolutePath)
                            activity?.dismissLoadingIfShowing()
                        }
                    }

                    override fun onFailure() {
                        activity?.dismissLoadingIfShowing()
                    }
                })
        }
    }

    fun pause() {
        lottieView?.pauseAnimation()
        playIcon?.setImageResource(R.drawable.vector_ic_play)
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.pause()
    }

    fun release() {
        // activity is cleared, so the loading calls in a still-pending download callback do
        // nothing.
        activity = null
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
    }

    interface CompletionListener {
        fun onCompletion()
    }
}
