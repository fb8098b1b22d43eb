package cool.monkey.android.data.response

/**
 * resolution may be null and needs a check; codeRate has no default.
 */
data class RvcConfig(
    @C1.c("resolution") val resolution: VideoSize?,
    @C1.c("code_rate") val codeRate: Int,
)
