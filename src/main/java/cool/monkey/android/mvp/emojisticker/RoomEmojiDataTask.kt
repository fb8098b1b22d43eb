/*
 * Loads room emoji sticker data in the background and reports it through a callback. The JSON
 * named by the app config is downloaded once per version into the cache directory, parsed into
 * packages keyed by group id, and then merged with the config's game and room group lists. execute
 * starts a coroutine on the IO dispatcher, and cancel stops the most recent one. The merge changes
 * the package objects held in the parsed map, so the map passed to the callback shares those
 * changed objects with the merged list.
 */
package cool.monkey.android.mvp.emojisticker

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.emoji.EmojiGameInfo
import app.emoji.EmojiGroupResponse
import app.emoji.EmojiSticker
import app.emoji.EmojiStickerPackage

import cool.monkey.android.base.CCApplication
import cool.monkey.android.data.response.AppConfigResponse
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

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.buffer
import okio.sink

class RoomEmojiDataTask(
    private val callback: EmojiDataCallback
) {

    private val logger = LoggerFactory.getLogger(RoomEmojiDataTask::class.java)

    /**
     * Each execute call overwrites this reference, so cancel reaches only the job from the latest
     * call.
     */
    private var job: Job? = null

    fun cancel() {
        job?.cancel()
    }

    fun execute(data: AppConfigResponse) {
        job = GlobalScope.launch(Dispatchers.IO) {
            // These defaults are what the callback receives after an early exit: version 0 with no
            // version info, and a null map and list when loading fails.
            var version = 0L
            var emojiMap: Map<Int, EmojiStickerPackage>? = null
            val originalEmojis = HashMap<Int, EmojiStickerPackage>()
            var result: MutableList<EmojiStickerPackage>? = null
            withContext(Dispatchers.IO) {
                // return@withContext leaves only this block, so the callback below still runs.
                val emojiVersionInfo = data.roomEmojiVersionInfo ?: return@withContext
                version = emojiVersionInfo.version
                val jsonUrl = emojiVersionInfo.jsonUrl
                // The version is already set here, so a failed download or parse is reported as
                // the real version with a null map and a null list.
                emojiMap = prepareAllEmojiStickers(jsonUrl, version) ?: return@withContext
                // The map is new, but its package objects are the same ones held in emojiMap, so
                // changes made during the merge show up in both.
                originalEmojis.putAll(emojiMap!!)
                result = mergeEmojiStickers(originalEmojis, data.roomEmojiList, data.getmEmojiGameList())
            }
            // If the job was cancelled, withContext throws and this call is skipped.
            this@RoomEmojiDataTask.callback.onEmojiDataLoaded(version, emojiMap, result)

        }
    }

    private suspend fun prepareAllEmojiStickers(
        emojiJsonFileUrl: String,
        version: Long
    ): Map<Int, EmojiStickerPackage>? {
        val emojiJsonFile: File = prepareJsonFile(version, emojiJsonFileUrl)
            ?: return null
        val emojiListInPkg: List<EmojiStickerPackage> = readEmojiListFile(emojiJsonFile)
            ?: return null
        val emojiMap: MutableMap<Int, EmojiStickerPackage> = HashMap()
        // If two packages share a gid, the later one in the file wins.
        emojiListInPkg.forEach { sticker ->
            emojiMap[sticker.gid] = sticker
        }
        return emojiMap
    }

    // The json is downloaded once per version and cached in the app's cache directory
    private suspend fun prepareJsonFile(version: Long, emojiJsonFileUrl: String): File? {
        // For example, version 12 is cached as 12_room_emojis.json.
        val file: File = File(CCApplication.getInstance().cacheDir, "${version}_room_emojis.json")
        // An existing file is reused as is, with no check of its content.
        if (!file.exists()) {
            withContext(Dispatchers.IO) {
                val client: OkHttpClient = NBSOkHttp3Instrumentation.init()
                val request: Request = Request.Builder()
                    .url(emojiJsonFileUrl)
                    .build()
                try {
                    FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                        if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                        file.sink().buffer().use { sink ->
                            sink.writeAll(response.body!!.source())
                        }
                    }
                } catch (e: Exception) {
                    // Deleting a partial or empty file keeps it from being taken as the cache next
                    // time, so the next call downloads again.
                    file.delete()
                }
            }
        }
        // The file is checked again so that a failed download yields null.
        return if (file.exists()) file else null
    }

    private fun readEmojiListFile(emojiJsonFile: File?): List<EmojiStickerPackage>? {
        try {
            BufferedReader(FileReader(emojiJsonFile)).use { br ->
                var line: String?
                val builder = java.lang.StringBuilder()
                // Lines are joined without separators, which is harmless for JSON because a line
                // break can only appear as whitespace between tokens.
                while ((br.readLine().also { line = it }) != null) {
                    builder.append(line)
                }
                return JsonUtils.fromJsonType(
                    builder.toString(),
                    object : TypeToken<List<EmojiStickerPackage?>?>() {}.type
                )
            }
        } catch (e: java.lang.Exception) {
            // Read or parse errors are only printed, and the method returns null.
            e.printStackTrace()
        }
        return null
    }

    // Game groups become new packages holding one sticker; room groups keep only the listed stickers
    private fun mergeEmojiStickers(
        originalEmojis: Map<Int, EmojiStickerPackage>,
        roomEmojiList: List<EmojiGroupResponse>?,
        gameList: List<EmojiGroupResponse>?
    ): MutableList<EmojiStickerPackage> {
        val result = mutableListOf<EmojiStickerPackage>()
        // Game groups are added first, so they come before room groups in the result.
        if (gameList != null) {
            for (gameGroupData in gameList) {
                // The package is added even when the parsed data has no matching group, and then
                // it holds only the gid, the icon and the status.
                val newEmoji = EmojiStickerPackage()
                newEmoji.gid = gameGroupData.groupId
                // 使用animationUrl作为包的略缩图标
                newEmoji.packageIcon = gameGroupData.animationUrl
                newEmoji.status = 1

                val originalEmoji = originalEmojis[gameGroupData.groupId]
                if (originalEmoji != null) {
                    // One sticker stands for the whole original package: its id is the package
                    // gid, its icon is the package icon, and emojiList describes every original
                    // sticker.
                    val newEmojiSticker = EmojiSticker()
                    newEmojiSticker.animationUrl = gameGroupData.animationUrl
                    newEmojiSticker.id = originalEmoji.gid
                    newEmojiSticker.iconUrl = originalEmoji.packageIcon
                    newEmojiSticker.titles = originalEmoji.titles

                    originalEmoji.let {
                        val originalStickerList = mutableListOf<EmojiSticker>()
                        val emojiList = mutableListOf<EmojiGameInfo>()
                        for (sticker in it.emojiStickerList) {
                            emojiList.add(
                                EmojiGameInfo(
                                    sticker.id,
                                    sticker.animationUrl,
                                    sticker.iconUrl,
                                    sticker.symbol
                                )
                            )
                            sticker.status = 1
                            originalStickerList.add(sticker)
                        }
                        newEmojiSticker.emojiList = emojiList
                        newEmojiSticker.status = 1
                        newEmoji.emojiStickerList = arrayListOf(newEmojiSticker)

                        // The original package is marked active and its stickers are kept, but
                        // this loop does not add it to the result.
                        it.status = 1
                        it.emojiStickerList = originalStickerList
                    }
                }
                result.add(newEmoji)
            }
        }

        if (roomEmojiList != null) {
            for (emojiGroupData in roomEmojiList) {
                // Groups with no matching parsed package are skipped.
                val originalEmojiData = originalEmojis[emojiGroupData.groupId] ?: continue
                val originalEmojisMap = HashMap<Int, EmojiSticker>()
                for (emoji in originalEmojiData.emojiStickerList) {
                    originalEmojisMap[emoji.id] = emoji
                }
                val originalIds = mutableListOf<EmojiSticker>()
                // The order follows the config list, and ids that are missing from the package are
                // dropped. For example, package stickers 1, 2, 3 with a config list of 3, 1, 9
                // become 3, 1.
                for (subEmoji in emojiGroupData.list) {
                    val emoji = originalEmojisMap[subEmoji.id]
                    if (emoji != null) {
                        emoji.status = subEmoji.status
                        originalIds.add(emoji)
                    }
                }
                // The config's group status replaces the package status.
                originalEmojiData.status = emojiGroupData.status
                originalEmojiData.emojiStickerList = originalIds

                result.add(originalEmojiData)
            }
        }

        return result
    }

    /**
     * A null map or null list means the step that produces it did not complete.
     */
    interface EmojiDataCallback {

        fun onEmojiDataLoaded(
            version: Long,
            emojiJsonData: Map<Int, EmojiStickerPackage>?,
            emojiMergedData: List<EmojiStickerPackage>?
        )

    }

}
