/*
 * Gson-serialized request body, extending BaseRequest, carrying a phone number, its prefix and a
 * language code.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class BindSendCodeRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("prefix") val prefix: String,
    @SerializedName("lang") val lang: String,
) : BaseRequest()
