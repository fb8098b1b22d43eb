/*
 * Gson maps the optional rvc_config object to rvcConfig, null when absent.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class VideoEncoderConfig(
    @SerializedName("rvc_config")
    val rvcConfig: RvcConfig?
)
