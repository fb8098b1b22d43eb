/*
 * Enumerates six player lifecycle states, from unprepared through released.
 */
package media

enum class PlaybackState {
    NOT_PREPARED,
    PREPARED,
    STARTED,
    PAUSED,
    STOPPED,
    RELEASE
}
