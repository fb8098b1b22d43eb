/*
 * Request body for binding a phone with an SMS code; all four strings are required and non-null,
 * and it extends BaseRequest.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class BindPhoneRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("prefix")
    val prefix: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("sms_code")
    val smsCode: String
) : BaseRequest()
