package cool.monkey.android.duo.bean

import C1.c
import app.match.request.MatchOption

/**
 * All three fields are non-null with no defaults, so every request must carry a match option, team
 * id and cost type.
 */
data class DuoRequest(
    @c("match_options")
    val matchOption: MatchOption,
    @c("team_id")
    val teamId: String,
    @c("cost_type")
    val costType: Int
)
