/*
 * Request body that sends the locale code and the SIM code under snake_case Gson keys.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class GetLoginConfigRequest(
    @SerializedName("locale_code")
    val localeCode: String,
    @SerializedName("sim_code")
    val simCode: String
) : BaseRequest() {
}
