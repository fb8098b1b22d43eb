// Stand-in for SVGAPlayer's SVGACache: the file cache of downloaded .svga files, keyed by the MD5 of the URL.
package com.opensource.svgaplayer

import android.content.Context
import java.io.File
import java.security.MessageDigest

object SVGACache {
    enum class Type {
        DEFAULT,
        FILE
    }

    private var type: Type = Type.DEFAULT
    private var cacheDir: String = "/"

    fun onCreate(context: Context?) {
        onCreate(context, Type.DEFAULT)
    }

    fun onCreate(context: Context?, type: Type) {
        if (isInitialized() || context == null) return
        cacheDir = "${context.cacheDir.absolutePath}/svga/"
        File(cacheDir).takeIf { !it.exists() }?.mkdirs()
        this.type = type
    }

    fun isInitialized(): Boolean = "/" != cacheDir && File(cacheDir).exists()

    fun isDefaultCache(): Boolean = type == Type.DEFAULT

    fun isCached(cacheKey: String): Boolean =
        (if (isDefaultCache()) buildCacheDir(cacheKey) else buildSvgaFile(cacheKey)).exists()

    fun buildCacheKey(str: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun buildCacheDir(cacheKey: String): File = File("$cacheDir$cacheKey/")

    fun buildSvgaFile(cacheKey: String): File = File("$cacheDir$cacheKey.svga")
}
