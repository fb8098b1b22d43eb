/*
 * Gson decodes the short JSON keys w and h into integer width and height.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class VideoSize(
    @SerializedName("w")
    val width: Int,
    @SerializedName("h")
    val height: Int,
)
