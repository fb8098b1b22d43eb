/*
 * Loads emoji sticker packages for an app config in the background and hands them to a callback.
 * execute launches a coroutine that fetches the sticker JSON for the configured version into the
 * cache directory, unless a file for that version already exists there. It then parses the JSON
 * into packages keyed by group id and filters them against the server control list. The job field
 * keeps the coroutine so cancel can stop it, and the callback runs on an IO thread, not the main
 * thread.
 */
package cool.monkey.android.mvp.emojisticker

import com.google.gson.reflect.TypeToken
import cool.monkey.android.base.CCApplication
import cool.monkey.android.data.response.AppConfigResponse
import cool.monkey.android.util.JsonUtils
import app.emoji.EmojiGroupResponse
import app.emoji.EmojiSticker
import app.emoji.EmojiStickerPackage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class EmojiStickerDataTask(private val callback: ResultCallback) {

    /**
     * Each execute call overwrites this reference, so cancel stops only the most recently launched
     * coroutine.
     */
    private var job: Job? = null

    private fun parseEmojiStickerJson(jsonFile: File): List<EmojiStickerPackage>? {
        try {

            val reader = BufferedReader(FileReader(jsonFile))
            var line: String?
            val stringBuilder = StringBuilder()
            reader.use {
                // readLine drops line breaks, so lines are joined with nothing between them, which
                // JSON tolerates.
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }

            val jsonStr = stringBuilder.toString()

            // The anonymous TypeToken subclass keeps the generic element type, so the parser can
            // build EmojiStickerPackage items instead of raw maps.
            val type = object : TypeToken<List<EmojiStickerPackage>>() {}.type
            return JsonUtils.fromJsonType<List<EmojiStickerPackage>>(jsonStr, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any read or parse failure ends here with null, and prepareAllEmojiStickers then returns
        // null as well.
        return null
    }

    private suspend fun prepareAllEmojiStickers(
        jsonUrl: String,
        version: Long,
    ): Map<Int, EmojiStickerPackage>? {
        val jsonFile = prepareJsonFile(version, jsonUrl) ?: return null
        val emojiStickers = parseEmojiStickerJson(jsonFile) ?: return null
        // If two packages share a gid, the later one in the JSON replaces the earlier.
        val emojiStickerMap = HashMap<Int, EmojiStickerPackage>()
        emojiStickers.forEach {
            emojiStickerMap[it.gid] = it
        }
        return emojiStickerMap
    }

    // Keeps only the packages and stickers listed in the control list, taking over their statuses.
    private fun mergeGroupStatus(
        emojiStickerMap: Map<Int, EmojiStickerPackage>,
        groups: List<EmojiGroupResponse>?,
    ): List<EmojiStickerPackage> {
        // The output follows the order of groups. Groups whose id has no package are skipped, and
        // a null groups list gives an empty result.
        val newEmojiStickerPackage = ArrayList<EmojiStickerPackage>()
        groups?.forEach { group ->
            val emojiStickerPackage = emojiStickerMap[group.groupId] ?: return@forEach

            val id2StickerMap = HashMap<Int, EmojiSticker>()
            emojiStickerPackage.emojiStickerList.forEach {
                id2StickerMap[it.id] = it
            }

            val newEmojiSticker = ArrayList<EmojiSticker>()
            group.list.forEach { sticker ->
                val newSticker = id2StickerMap[sticker.id] ?: return@forEach
                // This changes the sticker object in place, so the same object seen through the
                // input map also carries the new status.
                newSticker.status = sticker.status
                newEmojiSticker.add(newSticker)
            }

            emojiStickerPackage.status = group.status
            // The package object is shared with the input map, so that map's entry also ends up
            // with only the listed stickers.
            emojiStickerPackage.emojiStickerList = newEmojiSticker
            newEmojiStickerPackage.add(emojiStickerPackage)
        }
        return newEmojiStickerPackage
    }

    private suspend fun prepareJsonFile(version: Long, downloadUrl: String): File? {
        // The version is part of the name, so version 12 maps to "12_emojis.json", and a new
        // version triggers a fresh download.
        val jsonFile = File(CCApplication.getInstance().cacheDir, "${version}_emojis.json")
        if (!jsonFile.exists()) {
            withContext(Dispatchers.IO) {
                OkHttpClient().let {
                    val request = Request.Builder().url(downloadUrl).build()

                    try {
                        it.newCall(request).execute().use { response ->
                            if (!response.isSuccessful) error("HTTP ${response.code}")
                            jsonFile.sink().buffer().use { writer ->
                                writer.writeAll(response.body!!.source())
                            }
                        }
                    } catch (e: Exception) {
                        // This removes a partly written file, so the exists check below returns
                        // null and a later run downloads again.
                        jsonFile.delete()
                    }
                }
            }
        }


        return if (jsonFile.exists()) jsonFile else null

    }


    fun cancel() {
        job?.cancel()
    }

    fun execute(data: AppConfigResponse) {
        job = GlobalScope.launch(Dispatchers.IO) {
            // If the config has no version info, the callback still runs, with version 0 and both
            // results null.
            var version: Long = 0L
            var emojiStickerMap: Map<Int, EmojiStickerPackage>? = null
            var groupStatus: List<EmojiStickerPackage>? = null
            val emojiStickerMapNew = hashMapOf<Int, EmojiStickerPackage>()
            withContext(Dispatchers.IO) {
                // return@withContext only leaves this block, so the callback below is reached on
                // every early exit.
                val emojiStickerVersion = data.emojiStickerVersionInfo ?: return@withContext
                version = emojiStickerVersion.version
                emojiStickerMap =
                    prepareAllEmojiStickers(emojiStickerVersion.jsonUrl, version)
                        ?: return@withContext
                emojiStickerMapNew.putAll(emojiStickerMap!!)
                groupStatus = mergeGroupStatus(emojiStickerMapNew, data.emojiControlList)
            }
            // The callback is invoked on an IO dispatcher thread, so UI work must be posted
            // elsewhere by the receiver.
            callback.onResult(version, emojiStickerMap, groupStatus)
        }
    }


    interface ResultCallback {
        fun onResult(
            version: Long,
            allStickers: Map<Int, EmojiStickerPackage>?,
            groupStatus: List<EmojiStickerPackage>?,
        )
    }
}
