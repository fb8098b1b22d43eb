/*
 * Downloads gift animation files ahead of use so that later playback can read them from local
 * caches. New gifts are split by the user's gem balance. Gifts the user can afford are fetched
 * now: by MP4 when the gift has an MP4 URL, and otherwise by its Lottie URL as Lottie JSON or
 * SVGA. The rest wait in a shared set until loadAffordableGifts is called with a balance that
 * covers them. MP4 and SVGA bytes are written to files keyed through Mp4Cache and SVGACache, and
 * nothing is downloaded unless an HttpResponseCache is installed.
 */
package gift.cache

import android.net.http.HttpResponseCache
import android.text.TextUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import cool.monkey.android.base.CCApplication
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.module.sendGift.data.Gift
import cool.monkey.android.module.sendGift.view.Mp4Cache
import cool.monkey.android.util.ThreadUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * Singleton whose deferred-gift set lives as long as the object and is shared by every caller of
 * its public methods.
 */
@NBSInstrumented
object GiftCacheLoader {
    private val logger: Logger = LoggerFactory.getLogger("GiftsDownloader")

    private val svgaDownloader = SVGAParser.FileDownloader()
    private val mp4Downloader = Mp4Cache.Mp4Downloader()

    /**
     * 付不起的高价值礼物，余额足够时再加载
     */
    private val highPriceGifts = HashSet<Gift>()

    /**
     * Walks each gift's Lottie URL. JSON URLs go to LottieCompositionFactory, and SVGA URLs are
     * fetched and read to the end. An exception is printed and the loop moves on to the next gift.
     */
    private fun preloadLottieGifts(giftList: List<Gift>) {
        for (gift in giftList) {
            val lottieUrl = gift.getLottie()
            try {
                if (TextUtils.isEmpty(lottieUrl)) {
                    continue
                } else if (lottieUrl.contains("json")) {
                    LottieCompositionFactory.fromUrl(CCApplication.getInstance(), lottieUrl)
                } else if (lottieUrl.contains("svga")) {
                    val installed = HttpResponseCache.getInstalled()
                    if (installed == null) {
                        // Returning here ends the whole pass, so later gifts in the list are
                        // skipped as well as this one.
                        return
                    }

                    // The connection is wrapped for Firebase Performance and the NBS agent, and
                    // only an HttpURLConnection is then read.
                    val connection = NBSInstrumentation.openConnection(
                        FirebasePerfUrlConnection.instrument(URL(lottieUrl).openConnection()) as URLConnection
                    )
                    if (connection is HttpURLConnection) {
                        // A 20-second connect timeout is set, and no read timeout is set here.
                        connection.connectTimeout = 20 * 1000
                        connection.requestMethod = "GET"
                        connection.connect()
                        connection.inputStream.use { it ->
                            val buff = ByteArray(4096)
                            // The bytes are discarded; the body is read to -1 so that the
                            // installed HttpResponseCache can store the complete response.
                            while (it.read(buff, 0, buff.size) != -1) {
                                // read
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 预加载礼物
    private fun loadMp4Gift(gift: Gift) {
        val url = gift.getMp4()

        // Without an installed HttpResponseCache, nothing is downloaded for this gift.
        val cache = HttpResponseCache.getInstalled()
        if (cache != null) {
            // The key from Mp4Cache.md5(url) drives both the cache lookup and the file written
            // below.
            val cacheKey = Mp4Cache.md5(url)
            val has = Mp4Cache.hasCache(cacheKey)
            logger.info("loadMp4 : title: ${gift.getTitle()}  cached:${has}")
            if (!has) {

                mp4Downloader.download(
                    URL(url), // 优先用 mp4
                    { inputStream ->
                        logger.info("doCatch success: " + " " + url)
                        // The whole body is buffered in memory before anything is written to disk.
                        val buff = readAllBytes(inputStream)
                        if (buff != null) {
                            val cacheFile = Mp4Cache.cacheFile(cacheKey)
                            // Writing to a .tmp sibling and renaming it afterwards means the final
                            // cache path only appears once all the bytes are on disk.
                            val tmpFile = File(cacheFile.path + ".tmp")
                            try {
                                // Creates the temp file only when it is absent; FileOutputStream
                                // truncates it either way.
                                if (!tmpFile.exists()) {
                                    tmpFile
                                } else {
                                    null
                                }?.createNewFile()
                                FileOutputStream(tmpFile).use { it.write(buff) }
                                // renameTo returns false rather than throwing, so a failed rename
                                // is turned into an IOException to reach the cleanup below.
                                if (!tmpFile.renameTo(cacheFile)) {
                                    throw IOException("rename of cache file failed")
                                }
                                logger.info("doCatch success:  " + cacheFile.getAbsoluteFile())
                            } catch (throwable: Exception) {
                                logger.error("create cache file fail.", throwable)
                                // Both files are removed so that no partial file stays under the
                                // cache key.
                                cacheFile.delete()
                                tmpFile.delete()
                            }
                        } else {
                            logger.info("doCatch error readAsBytes:  " + url)
                        }
                    },
                    { e ->
                        logger.info("doCatch error resume:  " + url)
                    })
            }
        }
    }

    /**
     * Copies the stream in 2 KB chunks until read returns 0 or less, so an empty stream yields an
     * empty array. Only the ByteArrayOutputStream is closed; the caller's stream is left open.
     */
    fun readAllBytes(inputStream: InputStream): ByteArray? {
        ByteArrayOutputStream().use {
            val buff = ByteArray(2048)
            var len: Int
            while (inputStream.read(buff, 0, buff.size).also { len = it } > 0) {
                it.write(buff, 0, len)
            }
            return it.toByteArray()
        }
    }

    // 预加载礼物
    private fun loadSvgaGift(gift: Gift) {
        // The URL type is a plain substring test anywhere in the URL, and a URL containing neither
        // "json" nor "svga" is ignored.
        val lottieUrl = gift.getLottie()
        if (lottieUrl.contains("json")) {
            LottieCompositionFactory.fromUrl(CCApplication.getInstance(), lottieUrl);
        } else if (lottieUrl.contains("svga")) {
            if (HttpResponseCache.getInstalled() != null) {
                val cache = SVGACache
                val cacheKey = cache.buildCacheKey(lottieUrl)
                val has = cache.isCached(cacheKey)
                logger.info("other : title: ${gift.getTitle()}  cached:${has}")
                if (!has) {
                    svgaDownloader.resume(
                        URL(lottieUrl),
                        { inputStream ->
                            logger.info("doCatch success: " + " " + lottieUrl)
                            val buff = readAllBytes(inputStream)
                            if (buff != null) {
                                // SVGA bytes are written straight to the final file, with no
                                // temp-and-rename step; on failure that file is deleted.
                                val cacheFile = cache.buildSvgaFile(cacheKey)
                                try {
                                    if (!cacheFile.exists()) {
                                        cacheFile
                                    } else {
                                        null
                                    }?.createNewFile()
                                    FileOutputStream(cacheFile).use { it.write(buff) }
                                } catch (throwable: Exception) {
                                    logger.error("create cache file fail.", throwable)
                                    cacheFile.delete()
                                }
                            } else {
                                logger.info("doCatch error readAsBytes:  " + lottieUrl)
                            }
                        },
                        { e ->
                            logger.info("doCatch error resume:  " + lottieUrl)
                        })

                }
            }
        }

    }

    /**
     * 加载高价值礼物
     */
    fun loadAffordableGifts(money: Int) {
        if (highPriceGifts.isEmpty()) {
            return
        }
        // Loaded gifts are collected here and removed after the loop, because removing from a
        // HashSet while iterating it throws ConcurrentModificationException.
        val loadedGifts = HashSet<Gift>()

        for (it in highPriceGifts) {
            // Example: with money 500 and gifts priced 300 and 800, the 300 gift is loaded and
            // dropped from the set, while the 800 gift stays for a later call.
            if (money < it.getPrice()) {
                logger.info(
                    "checkLoad highGifts add ${it.getTitle()}:${it.getId()} money:${money} price:${it.getPrice()} "
                )
                continue
            }

            logger.info("checkLoad doLoad add ${it.getTitle()}:${it.getId()}")

            //转移到缓存的，同时移除
            loadedGifts.add(it)
            // An empty MP4 URL sends the gift down the Lottie/SVGA path instead.
            if (TextUtils.isEmpty(it.getMp4())) {
                loadSvgaGift(it)
            } else {
                loadMp4Gift(it)
            }

        }

        highPriceGifts.removeAll(loadedGifts)
    }

    /**
     * 预加载礼物资源
     */
    fun preloadGifts(giftList: List<Gift>) {
        // Only this Lottie warm-up is handed to ThreadUtils; loadNewGifts and loadAffordableGifts
        // start their loads on the caller's thread.
        ThreadUtils.execute { preloadLottieGifts(giftList) }
    }

    /**
     * 预加载礼物
     */
    fun loadNewGifts(giftList: List<Gift>) {
        // The gem balance is read once, so every gift in this list is compared against the same
        // value.
        val money = CurrentUserManager.getInstance().getGems()
        for (it in giftList) {
            // 付不起的礼物暂时不加载
            if (money < it.getPrice()) {
                // A deferred gift waits until loadAffordableGifts is called with enough money, and
                // the set only drops gifts that get loaded.
                highPriceGifts.add(it)
                logger.info(
                    "newLoad highGifts add ${it.getTitle()}:${it.getId()} money:${money} price:${it.getPrice()} "
                )
                continue
            }

            logger.info("newLoad doLoad add ${it.getTitle()}:${it.getId()}")

            if (TextUtils.isEmpty(it.getMp4())) {
                loadSvgaGift(it)
            } else {
                loadMp4Gift(it)
            }
        }
    }
}
