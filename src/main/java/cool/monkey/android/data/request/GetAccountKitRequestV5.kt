/*
 * Gson body that sends phone, prefix and SMS code as separate strings; isQuickLogin stays false
 * and source stays null unless a caller passes them.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class GetAccountKitRequestV5(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("prefix")
    val prefix: String,
    @SerializedName("sms_code")
    val smsCode: String,
    @SerializedName("is_quick_login")
    val isQuickLogin: Boolean = false,
    @SerializedName("source")
    val source: String? = null
) : BaseRequest()
