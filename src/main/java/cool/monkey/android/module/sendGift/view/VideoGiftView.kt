/*
 * Plays MP4 gift animations through an alpha-video player, caching each file with Mp4Cache first.
 * initPlayer must run before playUrl or startPlayback; until then player is null and those calls
 * do nothing. playUrl hashes the URL into a key and plays a cached file at once. Otherwise
 * Mp4Downloader fetches the file, and writeCacheFile saves it through a temporary file on the
 * download thread. It then posts playback to the UI thread.
 */
package cool.monkey.android.module.sendGift.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer
import cool.monkey.android.R
import cool.monkey.android.util.ThreadUtils
import gift.cache.GiftCacheLoader
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL

class VideoGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Inflates the layout into this view; its RelativeLayout is where the player's render view is
     * attached.
     */
    private val container: RelativeLayout =
        LayoutInflater.from(context).inflate(resourceLayout, this).findViewById<RelativeLayout>(R.id.videoGiftLayout)!!

    val logger = LoggerFactory.getLogger("VideoGiftView")
    /**
     * One downloader per view, so this view's downloads run one at a time on its thread.
     */
    val mp4FileDownloader = Mp4Cache.Mp4Downloader()

    private var player: IPlayerController? = null

    private fun playFile(file: String) {
        // The file name is relative to the cache directory, and the same file serves portrait and
        // landscape without looping.
        startDataSource(DataSource().setBaseDir(Mp4Cache.getCacheDir()).setPortraitPath(file, 8).setLandscapePath(file, 2).setLooping(false))
    }


    private val resourceLayout: Int
        get() = R.layout.fragment_video_gift

    private fun startDataSource(dataSource: DataSource) {
        // An invalid source is only logged and still handed to the player.
        if (!dataSource.isValid()) {
            Log.e("VideoGiftView", "startDataSource: dataSource is invalid.")
        }
        player?.startWithDataSource(dataSource)
    }


    /**
     * Runs on the download thread with the in-memory stream from Mp4Downloader.
     */
    private fun writeCacheFile(
        url: String,
        key: String,
        path: String,
        data: InputStream
    ) {
        logger.debug("doCatch success:  $url")
        val bytes = GiftCacheLoader.readAllBytes(data)
        if (bytes != null) {
            val file = Mp4Cache.cacheFile(key)
            // Writing to ".tmp" first means hasCache sees the final name only after the full
            // write.
            val tmp = File(file.path + ".tmp")
            try {
                if (!tmp.exists()) {
                    tmp.createNewFile()
                }
                FileOutputStream(tmp).use { fos ->
                    fos.write(bytes)
                }
                // renameTo reports failure by returning false, so it is turned into an exception
                // to reach the cleanup that deletes both files.
                if (!tmp.renameTo(file)) {
                    throw IOException("rename of cache file failed")
                }
                // The player is driven from the UI thread, not the download thread.
                ThreadUtils.runOnUiThread { replayFile(path) }
                logger.debug("doCatch success:  ${file.absoluteFile}")
            } catch (e: Exception) {
                logger.error("create cache file fail.", e)
                file.delete()
                tmp.delete()
            }
        } else {
            logger.debug("doCatch error readAsBytes:  $url")
        }
    }

    private fun replayFile(path: String) {
        playFile(path)
    }

    /**
     * Only logs; there is no retry, so a later playUrl call downloads again.
     */
    private fun onDownloadError(url: String, it: Exception) {
        logger.debug("doCatch error resume:  $url")
    }

    fun startPlayback() {
        player?.attachAlphaView(container)
    }

    fun stopPlayback() {
        player?.detachAlphaView(container)
    }

    fun initPlayer(
        context: Context,
        owner: LifecycleOwner,
        playerAction: IPlayerAction,
        monitor: IMonitor
    ) {
        val playerBuilder = Configuration(context, owner)
        playerBuilder.alphaVideoViewType = AlphaVideoViewType.GL_TEXTURE_VIEW

        // If PlayerController.get returns null, player stays null and playback calls are ignored.
        player = PlayerController.get(playerBuilder, DefaultSystemPlayer())?.apply {
            setPlayerAction(playerAction)
            setMonitor(monitor)
        }
    }


    fun playUrl(mp4Url: String) {
        if (TextUtils.isEmpty(mp4Url)) return

        Log.e("VideoGiftView", "play $mp4Url")

        val key: String = Mp4Cache.md5(mp4Url)
        val cached = Mp4Cache.hasCache(key)
        // For a URL whose MD5 is h, this is "h.mp4", the same name cacheFile uses, resolved
        // against the data source's base directory.
        val path = "$key.mp4"
        Log.e("VideoGiftView", "path $path")
        Log.e("VideoGiftView", "cacheDir ${Mp4Cache.getCacheDir()}")

        if (cached) {
            playFile(path)
        } else {
            // A malformed URL throws here on the caller's thread, before any download starts.
            val url = URL(mp4Url)
            mp4FileDownloader.download(url, { data -> writeCacheFile(mp4Url, key, path, data) },
                {
                    onDownloadError(mp4Url, it)
                }
            )
        }
    }

    companion object


}
