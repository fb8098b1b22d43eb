package cool.monkey.android.data.request

/**
 * Both codes are non-null String, so a missing value can't be passed as null.
 */
data class GetLoginConfigRequest(
    @C1.c("locale_code")
    val localeCode: String,
    @C1.c("sim_code")
    val simCode: String
) : BaseRequest() {
}
