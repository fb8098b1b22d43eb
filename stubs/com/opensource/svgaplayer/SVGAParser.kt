// Stand-in for SVGAPlayer's SVGAParser. decodeFromURL fetches the .svga file (or takes it from SVGACache),
// stores it in the cache and hands back an SVGAVideoEntity on the main thread; a failed fetch calls onError.
// The SVGA format itself is not decoded (see SVGAVideoEntity).
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class SVGAParser(context: Context?) {
    private var context: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    open class FileDownloader {
        var noCache = false

        /** Reads the URL on a worker thread; returns a function that cancels the download. */
        open fun resume(url: URL, complete: (inputStream: InputStream) -> Unit, failure: (e: Exception) -> Unit): () -> Unit {
            var cancelled = false
            val cancel = { cancelled = true }
            threadPool.execute {
                try {
                    val connection = url.openConnection() as? HttpURLConnection
                    connection?.connectTimeout = 20_000
                    connection?.readTimeout = 20_000
                    (connection ?: url.openConnection()).getInputStream().use { input ->
                        if (!cancelled) complete(input)
                    }
                } catch (e: Exception) {
                    failure(e)
                }
            }
            return cancel
        }
    }

    var fileDownloader = FileDownloader()

    fun init(context: Context) {
        this.context = context.applicationContext
        SVGACache.onCreate(this.context)
    }

    /**
     * This stub does not check for a missing context; the library logs an error and returns null
     * without calling back when the parser has none.
     */
    fun decodeFromURL(url: URL, callback: ParseCompletion?): (() -> Unit)? {
        val cacheKey = SVGACache.buildCacheKey(url.toString())
        val cacheFile = SVGACache.buildSvgaFile(cacheKey)
        // This stub looks for the .svga file whatever the SVGACache type; the library asks
        // SVGACache.isCached, which in DEFAULT mode looks for an unpacked folder instead.
        if (SVGACache.isInitialized() && cacheFile.exists()) {
            threadPool.execute {
                try {
                    complete(SVGAVideoEntity(cacheFile.readBytes()), callback)
                } catch (e: Exception) {
                    fail(callback)
                }
            }
            return null
        }
        return fileDownloader.resume(url, { inputStream ->
            val data = inputStream.readBytes()
            if (SVGACache.isInitialized()) {
                try {
                    cacheFile.writeBytes(data)
                } catch (e: Exception) {
                    File(cacheFile.path).delete()
                }
            }
            complete(SVGAVideoEntity(data), callback)
        }, {
            fail(callback)
        })
    }

    private fun complete(videoItem: SVGAVideoEntity, callback: ParseCompletion?) {
        mainHandler.post { callback?.onComplete(videoItem) }
    }

    private fun fail(callback: ParseCompletion?) {
        mainHandler.post { callback?.onError() }
    }

    companion object {
        private val threadPool = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "SVGAParser-Thread").apply { isDaemon = true }
        }
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val shareParser = SVGAParser(null)

        fun shareParser(): SVGAParser = shareParser
    }
}
