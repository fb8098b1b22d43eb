/*
 * Contract that TeamRoom and SoloRoom implement: attach an RTC connection and event handler, renew
 * tokens, and react to remote joins, leaves, errors and user joins.
 */
package app.video.room

import cool.monkey.android.service.video.AgoraEventHandler
import io.agora.rtc2.RtcConnection

interface RoomEngine {
    val type: RoomType
    val connection: RtcConnection?
    var localStatus: Int

    fun attachConnection(connection: RtcConnection)
    fun setEventHandler(handler: AgoraEventHandler)
    fun renewToken()

    fun onRemoteUserJoined(remoteUid: Int)
    fun onRemoteUserLeft(remoteUid: Int)
    fun onError()

    fun onUserJoined(userId: Int, localUid: Int, roomMode: Int, localStatus: Int)
}
