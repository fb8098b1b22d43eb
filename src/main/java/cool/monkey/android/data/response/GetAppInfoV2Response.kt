package cool.monkey.android.data.response

/**
 * appInfo is nullable, so callers must handle a response without it.
 */
data class GetAppInfoV2Response(
    @C1.c("app_info")
    val appInfo: AppInfo?
)
