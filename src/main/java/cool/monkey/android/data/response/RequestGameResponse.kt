package cool.monkey.android.data.response

/**
 * gameSessionId is non-nullable, so callers read it without null checks.
 */
data class RequestGameResponse(
    @C1.c("game_session_id") val gameSessionId: String
)
