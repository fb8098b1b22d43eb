/*
 * Holds server config, read from JSON, that gates a feature. The feature counts as on only when
 * the check percentage is above zero. Download also needs a non-empty URL, and enabling rolls a
 * random number against the percentage.
 */
package cool.monkey.android.data

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import cool.monkey.android.util.RandomUtils

class PHunterConfig {

    @SerializedName("check_percent")
    var checkPercent: Int = 0

    @SerializedName("resource_version")
    var resourceVersion: Int = 0

    @SerializedName("resource_url")
    var resourceUrl: String = ""

    /**
     * 判断是否启用过 phunter 若连服务器上都没启用，自然不需要下载
     */
    private fun openPHunter(): Boolean {
        return checkPercent > 0
    }

    /**
     * 判断是否需要下载 phunter
     */
    fun enableDownload(): Boolean {
        return openPHunter() && !TextUtils.isEmpty(resourceUrl)
    }

    /**
     * 判断是否开启 phunter
     */
    fun enablePHunter(): Boolean {
        // E.g. checkPercent 30 passes only when randomUpTo(100) returns at most 30, so repeated
        // calls may give different answers.
        return openPHunter() && checkPercent >= RandomUtils.randomUpTo(100)
    }
}
