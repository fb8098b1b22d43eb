/*
 * Joins the duo's match room on the shared Agora stream service and passes room events on to the
 * room's video callback. joinRoom passes this session to joinChannel. Remote join and leave events
 * become callback calls, and a joined user gets a renderer on the callback's render view. release
 * unregisters the handler and leaves the channel only when a connection was attached, and it
 * clears the connection either way.
 */
package app.video.room

import cool.monkey.android.service.video.AgoraEventHandler
import cool.monkey.android.service.video.AgoraVideoService
import cool.monkey.android.service.video.VideoServiceManager
import cool.monkey.android.service.video.VideoServiceCallback
import io.agora.rtc2.RtcConnection

/**
 * The match room of a duo: the pair joins it as audience next to the team's own room. Its event
 * handler and connection may be swapped with the team's (DuoManager.bindVideoService).
 */
class DuoSession(
    private val roomInfo: RoomConfig
) : ExtendedRoomEngine {

    /**
     * Resolved lazily, so the stream service is fetched from VideoServiceManager on first use
     * rather than at construction.
     */
    private val engine: AgoraVideoService by lazy { VideoServiceManager.getInstance().streamService }
    private var handler: AgoraEventHandler? = null
    private var seatIndex: Int = -1

    override val type: RoomType
        get() = RoomType.Duo

    override var connection: RtcConnection? = null
        private set

    override var localStatus: Int = -1

    override val mode: Int
        get() = 2

    fun getHandler(): AgoraEventHandler? = handler

    fun setHandler(handler: AgoraEventHandler?) {
        this.handler = handler
    }

    fun getConnectionValue(): RtcConnection? = connection

    fun setConnectionValue(connection: RtcConnection?) {
        this.connection = connection
    }

    fun setSeatIndex(index: Int) {
        seatIndex = index
    }

    override fun attachConnection(connection: RtcConnection) {
        this.connection = connection
    }

    override fun setEventHandler(handler: AgoraEventHandler) {
        this.handler = handler
    }

    override fun renewToken() {}

    override fun onRemoteUserJoined(remoteUid: Int) {
        roomInfo.videoCallback.onUserJoined(remoteUid)
    }

    override fun onRemoteUserLeft(remoteUid: Int) {
        roomInfo.videoCallback.onUserOffline(remoteUid)
    }

    override fun onError() {
        roomInfo.videoCallback.onError()
    }

    override fun onUserJoined(userId: Int, localUid: Int, roomMode: Int, localStatus: Int) {
        // Without a render view from the callback, the joined user gets no renderer and no ready
        // notice.
        val renderView = roomInfo.videoCallback.getRenderView() ?: return
        engine.addRemoteRenderer(userId, renderView)
        roomInfo.videoCallback.onRemoteVideoReady(userId, renderView, false)
    }

    override fun joinRoom() {
        engine.joinChannel(roomInfo.roomId, roomInfo.roomToken, this)
    }

    override fun release() {
        // localStatus is reset before leaving, so leaveChannelWithTrack always receives -1.
        localStatus = -1
        connection?.let {
            engine.removeEventHandler(handler)
            engine.leaveChannelWithTrack(it, localStatus)
            engine.clearAudienceSession()
        }
        // Cleared even when it was already null, so a second release makes no engine calls.
        connection = null
    }
}
