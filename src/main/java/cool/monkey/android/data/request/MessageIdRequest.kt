/*
 * Plain class rather than a data class, so instances compare by reference.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

class MessageIdRequest(@SerializedName("message_id") val messageId: Long) {
}
