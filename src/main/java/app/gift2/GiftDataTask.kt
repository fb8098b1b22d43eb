/*
 * Loads a versioned gift catalogue in a background coroutine and reports it through a callback.
 * execute downloads the catalogue JSON into the cache directory once per version, parses it,
 * indexes the gifts by id, then picks the gifts named in the display id list. A failed step leaves
 * the map and the selection null, and the callback is still invoked with them.
 */
package app.gift2

import androidx.compose.runtime.internal.StabilityInferred
import cool.monkey.android.base.CCApplication
import cool.monkey.android.data.response.AppConfigResponse
import cool.monkey.android.module.sendGift.data.Gift
import cool.monkey.android.module.sendGift.data.GiftParcel
import cool.monkey.android.util.JsonUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.buffer
import okio.sink

@StabilityInferred(parameters = 0)
class GiftDataTask(private val callback: GiftDataCallback) {

    /**
     * Handle of the latest launch; a second execute call replaces it, so cancel reaches only the
     * newest job.
     */
    private var job: Job? = null

    // 下载并缓存 json 文件，失败时删除文件
    private suspend fun prepareJsonFile(version: Long, url: String): File? {
        // The version is part of the name, so version 42 uses 42_gifts.json: an existing file is
        // reused with no network call, and a new version fetches again.
        val jsonFile = File(CCApplication.getInstance().cacheDir, "${version}_gifts.json")

        if (!jsonFile.exists()) {
            withContext(Dispatchers.IO) {
                val httpClient = NBSOkHttp3Instrumentation.init()
                val request = Request.Builder()
                    .url(url)
                    .build()

                try {
                    // A non-success status writes nothing, so no file exists and null is returned
                    // below.
                    FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use { response ->
                        if (response.isSuccessful) {
                            jsonFile.sink().buffer().use { sink ->
                                sink.writeAll(response.body!!.source())
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A partly written file would otherwise be taken as a valid cache on the next
                    // call.
                    jsonFile.delete()
                }
            }
        }

        return if (jsonFile.exists()) jsonFile else null
    }

    /**
     * Cancellation is cooperative, so a blocking download already in progress runs on; before any
     * execute call this does nothing.
     */
    fun cancel() {
        job?.cancel()
    }

    /**
     * The subclass keeps the generic List<Gift> type at runtime for Gson despite erasure.
     */
    class GiftListTypeToken : TypeToken<List<Gift>>()

    private fun parseGiftList(file: File): List<Gift>? {
        return try {
            // 从 json 文件中解析
            val reader = BufferedReader(FileReader(file))
            val builder = StringBuilder()

            var line: String?
            reader.use {
                while ((reader.readLine().also { line = it }) != null) {
                    builder.append(line)
                }
            }

            val json = builder.toString()
            val type = GiftListTypeToken().type
            JsonUtils.fromJsonType<List<Gift>>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun prepareAllGifts(url: String, version: Long): Map<Int, Gift>? {
        val file = prepareJsonFile(version, url)
        if (file == null) return null

        val giftList = parseGiftList(file)
        if (giftList == null) return null

        val giftMap: MutableMap<Int, Gift> = HashMap()
        // If an id appears twice, the later entry wins.
        giftList.forEach {
            giftMap[it.id] = it
        }

        return giftMap
    }

    private fun selectGifts(giftMap: Map<Int, Gift>, idList: List<Int>?): List<Gift> {
        val giftList: MutableList<Gift> = ArrayList()
        // The result follows idList order and skips unknown ids: with gifts 1 and 2 loaded, [2, 5,
        // 1] gives gift 2 then gift 1. A null idList gives an empty list.
        idList?.forEach {
            val gift = giftMap[it]
            if (gift != null) {
                giftList.add(gift)
            }
        }

        return giftList
    }

    // 获取 最新礼物列表，并根据 id 列表，筛选出 显示的礼物列表
    fun execute(data: AppConfigResponse) {
        // GlobalScope ties the work to no lifecycle, and the callback runs on an IO worker thread,
        // not the caller's.
        job = GlobalScope.launch(Dispatchers.IO) {
            var giftVersion = 0L
            var giftsMap: Map<Int, Gift>? = null
            var selectedGifts: List<Gift>? = null

            withContext(Dispatchers.IO) {
                // Leaving early keeps version 0 and both results null, and the callback gets them
                // as they are.
                val versionInfo = data.giftVersionInfo ?: return@withContext

                giftVersion = versionInfo.giftVersion
                val url = versionInfo.giftJsonUrl

                // On failure the assignment is skipped, so giftsMap stays null and no selection is
                // made.
                giftsMap = prepareAllGifts(url, giftVersion) ?: return@withContext
                selectedGifts = selectGifts(giftsMap!!, data.displayGiftIdList)
            }

            // Reached whether loading succeeded or not; the parcel list is always null.
            callback.onGiftsLoaded(giftVersion, giftsMap, selectedGifts, null)
        }
    }

    interface GiftDataCallback {
        fun onGiftsLoaded(
            version: Long,
            gifts: Map<Int, Gift>?,
            selectedGifts: List<Gift>?,
            giftParcels: List<GiftParcel>?
        )
    }
}
