/*
 * Gson reads an optional video resolution and a code rate from JSON.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class RvcConfig(
    @SerializedName("resolution") val resolution: VideoSize?,
    @SerializedName("code_rate") val codeRate: Int,
)
