package app.video.room

/**
 * Kind of room a connection belongs to: a one-person match, a duo match, or the user's own team.
 */
enum class RoomType {
    OneP,
    Duo,
    Team
}
