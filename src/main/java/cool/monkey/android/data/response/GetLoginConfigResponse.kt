package cool.monkey.android.data.response

/**
 * first and more may be null, but isoCode is non-null.
 */
data class GetLoginConfigResponse(
    @C1.c("first")
    val first: List<LoginItem>?,
    @C1.c("more")
    val more: List<LoginItem>?,
    @C1.c("iso_code")
    val isoCode: String
)
