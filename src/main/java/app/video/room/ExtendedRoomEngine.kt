/*
 * Adds joining, releasing and a fixed room mode to RoomEngine.
 */
package app.video.room

interface ExtendedRoomEngine : RoomEngine {
    fun joinRoom()
    fun release()

    val mode: Int
}
