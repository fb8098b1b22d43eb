/*
 * Declares a media player contract: set a data source, prepare it synchronously or asynchronously,
 * then start, pause, stop, reset or release playback. Callbacks for preparation, completion,
 * errors and seek completion are registered through the nested single-method listener interfaces.
 * Video output goes to a Surface, and looping and muting are simple switches.
 */
package media

import android.view.Surface

import java.io.IOException

import mediainfo.MediaMetadata

interface Player2 {
    @set:Throws(IOException::class)
    var dataSource: String
    @Throws(Exception::class)
    fun prepare()
    fun prepareAsync()
    fun start()
    fun pause()
    fun stop()
    fun reset()
    fun release()
    @Throws(Exception::class)
    fun getMetadata(): MediaMetadata
    fun setOnPreparedListener(preparedListener: PreparedListener)
    fun setOnCompletionListener(completionListener: CompletionListener)
    fun setOnErrorListener(errorListener: ErrorListener)
    fun setOnSeekCompleteListener(seekCompleteListener: SeekListener)
    fun setSurface(surface: Surface)
    fun setLooping(enable: Boolean)
    fun setMuted(enable: Boolean)

    interface PreparedListener {
        fun onPrepared()
    }
    interface CompletionListener {
        fun onCompletion()
    }
    interface ErrorListener {
        fun onError(what: Int, extra: Int, errorMessage: String)
    }
    interface SeekListener {
        fun onSeekComplete()
    }
}
