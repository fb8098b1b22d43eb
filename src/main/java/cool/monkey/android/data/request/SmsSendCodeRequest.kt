/*
 * Gson body extending BaseRequest with phone, prefix and language, plus the SIM and locale codes
 * that BindSendCodeRequest lacks.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class SmsSendCodeRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("prefix") val prefix: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("sim_code") val simCode: String,
    @SerializedName("locale_code") val localeCode: String,
) : BaseRequest()
