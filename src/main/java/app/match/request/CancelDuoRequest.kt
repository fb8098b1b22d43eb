package app.match.request

import C1.c

/**
 * Identifies which team's duo request to cancel, with a scene code passed through unchanged.
 */
data class CancelDuoRequest(
    @c("team_id") val teamId: String,
    @c("request_id") val requestId: String,
    @c("scene") val scene: Int
)
