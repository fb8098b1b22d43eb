/*
 * Gson body for sending an emoji into a conversation, identified by conversation id, emoji id and
 * emoji message id.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

/**
 * The last three fields default to null, so callers may leave them out.
 */
data class SendConvEmojiRequest(
    @SerializedName("conv_id")
    val convId: String,
    @SerializedName("emoji_id")
    val emojiId: Int,
    @SerializedName("emoji_msg_id")
    val emojiMsgId: String,
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("emoji_type")
    val emojiType: Int? = null,
    @SerializedName("temp_message")
    val tempMessage: Boolean? = null,
)
