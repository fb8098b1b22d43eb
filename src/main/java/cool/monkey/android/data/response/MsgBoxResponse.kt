/*
 * Holds one page of message-box entries; hasNext tells whether another page can be requested.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class MsgBoxResponse(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("list")
    val list: List<BoxItem>
) {
    override fun toString(): String {
        return "MsgBoxResponse(hasNext=$hasNext, list=$list)"
    }
}
