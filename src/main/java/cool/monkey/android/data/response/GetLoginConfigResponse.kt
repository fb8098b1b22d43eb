/*
 * Holds two nullable LoginItem lists, first and more, plus an iso_code string, all filled by Gson.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class GetLoginConfigResponse(
    @SerializedName("first")
    val first: List<LoginItem>?,
    @SerializedName("more")
    val more: List<LoginItem>?,
    @SerializedName("iso_code")
    val isoCode: String
)
