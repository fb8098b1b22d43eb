/*
 * Keeps downloaded MP4 gift files in one app cache directory, named by the MD5 hex of a key, and
 * fetches them over HTTP on a background thread. The directory field starts as "/", meaning not
 * set; init swaps in the context's cache path once, and later lookups recreate that directory if
 * it has gone. Mp4Downloader reads the whole response into memory, then passes it as a stream to
 * the complete callback on its worker thread. Each download returns a lambda that cancels it by
 * setting a flag checked between reads.
 */
package cool.monkey.android.module.sendGift.view

import android.content.Context
import android.net.http.HttpResponseCache
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * @Description: 礼物MP4缓存
 */
object Mp4Cache {
    private val logger = LoggerFactory.getLogger("Mp4Cache")

    /**
     * "/" marks the directory as not yet set; getCacheDir and isCacheDirSet both compare against
     * it.
     */
    private var cacheDir = "/"

    /**
     * Returns the current directory, creating it again if it was deleted, but never touches "/"
     * itself.
     */
    fun getCacheDir(): String {
        if ("/" != cacheDir) {
            File(cacheDir).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        }
        return cacheDir
    }

    /**
     * Each digest byte becomes two lowercase hex digits, so the result is always 32 characters;
     * the string is encoded as UTF-8 by Kotlin's default toByteArray.
     */
    fun md5(str: String): String {
        val md = MessageDigest.getInstance("MD5")
        md.update(str.toByteArray())
        return md.digest().joinToString("") { String.format("%02x", it) }
    }

    /**
     * The directory already ends in a slash, so key "abc" gives ".../mp4/abc.mp4"; before init it
     * gives "/abc.mp4".
     */
    fun cacheFile(cacheKey: String): File {
        val fileName = "${getCacheDir()}$cacheKey.mp4"
        return File(fileName)
    }

    /**
     * Checks only that the file exists, not that its content is complete.
     */
    fun hasCache(cacheKey: String): Boolean {
        return cacheFile(cacheKey).exists()
    }

    fun isCacheDirSet(): Boolean {
        return "/" != getCacheDir()
    }

    /**
     * Only the first call with a non-null context sets the directory; a null context leaves it
     * unset and later calls change nothing.
     */
    fun init(context: Context?) {
        if (!isCacheDirSet() && context != null) {
            cacheDir = context.cacheDir.absolutePath + "/mp4/"
            logger.info("Mp4Cache onCreate cacheDir=${getCacheDir()}")
            File(getCacheDir()).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        }
    }

    @NBSInstrumented
    open class Mp4Downloader {
        private val logger = LoggerFactory.getLogger("Mp4Cache")
        private val threadCounter = AtomicInteger(0)
        /**
         * A single worker thread means this downloader's jobs run one after another in submit
         * order; the counter only numbers replacement threads.
         */
        private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(
                runnable,
                "mp4-Thread-${threadCounter.getAndIncrement()}"
            )
        }

        /**
         * Only decides whether to log the missing-cache error; the download goes ahead either way.
         */
        private var allowNoHttpCache = false // 缺少 HttpResponseCache 也能缓存到文件

        open fun download(
            url: URL,
            complete: (inputStream: InputStream) -> Unit,
            failure: (e: Exception) -> Unit
        ): () -> Unit {
            // Captured by both the worker job and the returned lambda, so cancelling after submit
            // stops the loop at its next check.
            var cancelDownload = false
            executor.execute {
                try {
                    logger.info("================ mp4 file download start ================")

                    // With no installed HttpResponseCache, the HTTP layer has nothing to cache
                    // into; only errors are logged.
                    if (HttpResponseCache.getInstalled() == null && !allowNoHttpCache) {
                        logger.error("Mp4Cache can not handle cache before install HttpResponseCache")
                        logger.error("在配置 HttpResponseCache 前无法缓存")
                    }

                    (NBSInstrumentation.openConnection(
                        FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                    ) as? HttpURLConnection)?.apply {
                        // Connect timeout of 20 s; the connection is wrapped by two
                        // instrumentation layers, and a non-HTTP connection yields null, so
                        // neither callback runs.
                        connectTimeout = 20000
                        requestMethod = "GET"
                        connect()
                    }?.let { connection ->
                        connection.inputStream.use { inputStream ->
                            ByteArrayOutputStream().use { byteArrayOutputStream ->
                                val buffer = ByteArray(4096)
                                var bytesRead: Int

                                // Reads 4096-byte chunks into memory until end of stream or
                                // cancellation.
                                while (true) {
                                    if (cancelDownload) {
                                        logger.warn("================ mp4 file download canceled ================")
                                        break
                                    }
                                    bytesRead = inputStream.read(buffer, 0, buffer.size)
                                    if (bytesRead == -1) {
                                        break
                                    }
                                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                                }

                                // After a cancel, neither complete nor failure is called.
                                if (cancelDownload) {
                                    logger.warn("================ mp4 file download canceled ================")
                                    return@execute
                                }

                                // The stream is closed as soon as complete returns, so complete
                                // must read it before returning.
                                val io =
                                    ByteArrayInputStream(byteArrayOutputStream.toByteArray())
                                io.use {
                                    logger.info("================ mp4 file download complete ================")
                                    complete(io)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including one thrown inside complete, is reported to failure
                    // on the worker thread.
                    logger.error("================ mp4 file download fail ================")
                    logger.error("error: ${e.message}")
                    e.printStackTrace()
                    failure(e)
                }
            }
            return {
                cancelDownload = true
            }
        }
    }
}
