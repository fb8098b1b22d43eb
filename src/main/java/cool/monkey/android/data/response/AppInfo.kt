/*
 * Carries app-wide settings that Gson maps from snake_case JSON keys. It nests AutoAccept for the
 * auto-accept popup settings next to counts, prices, limits and feature switches.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

/**
 * Only agreementUpdateTime and shootSeconds are nullable; when omitted in Kotlin,
 * unlockUserConvPrice defaults to 50 and convSendMsgLimit to 3.
 */
data class AppInfo(
    @SerializedName("update_timestamp_of_privacy_agreement") val agreementUpdateTime: Long? = 0L,
    @SerializedName("auto_accept_config") val autoAccept: AutoAccept,
    @SerializedName("msg_box_unread_count") val msgBoxUnreadCount: Int,
    @SerializedName("shoot_seconds") val shootSeconds: List<Int>? = null,
    @SerializedName("conv_send_msg_limit") val convSendMsgLimit: Int = 3,
    @SerializedName("user_mode") val userMode: Int = 0,
    @SerializedName("unlock_conversation_price") val unlockConversationPrice: Int = 0,
    @SerializedName("unlock_user_conv_price") val unlockUserConvPrice: Int = 50,
    @SerializedName("match_plus_enable") val enableMatchPlus: Boolean = false,
    @SerializedName("phone_rebind_days_limit") val phoneRebindDaysLimit: Int,
) {

}
