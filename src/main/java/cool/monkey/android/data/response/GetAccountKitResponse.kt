package cool.monkey.android.data.response

/**
 * userId is a String here while unionUid is a Long; childrenAppealStatus is read from the
 * age_appeal_status field.
 */
data class GetAccountKitResponse(
    @C1.c("id") val id: String,
    @C1.c("user_id") val userId: String,
    @C1.c("token") val token: String,
    @C1.c("refresh_token") val refreshToken: String,
    @C1.c("is_register") val isRegister: Boolean,
    @C1.c("country_code") val countryCode: String,
    @C1.c("phone_number") val phoneNumber: String,
    @C1.c("media_source") val mediaSource: String,
    @C1.c("age_appeal_status") val childrenAppealStatus: Int,
    @C1.c("children_protection") val childrenProtection: Boolean,
    @C1.c("auth") val auth: String,
    @C1.c("union_uid") val unionUid: Long,
) : ResultResponse()
