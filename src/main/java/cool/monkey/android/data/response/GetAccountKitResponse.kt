/*
 * Gson maps a sign-in reply onto one object that also extends ResultResponse; it carries ids,
 * tokens, phone data and child-protection flags.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys, such as age_appeal_status landing in
 * childrenAppealStatus, so look fields up by annotation key.
 */
data class GetAccountKitResponse(
    @SerializedName("id") val id: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("token") val token: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("is_register") val isRegister: Boolean,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("media_source") val mediaSource: String,
    @SerializedName("age_appeal_status") val childrenAppealStatus: Int,
    @SerializedName("children_protection") val childrenProtection: Boolean,
    @SerializedName("auth") val auth: String,
    @SerializedName("union_uid") val unionUid: Long,
) : ResultResponse()
