/*
 * Runs a one-to-one video room on the shared stream service. joinRoom joins the channel named by
 * RoomConfig's roomId with its roomToken, passing itself as the engine. Remote join and leave
 * events go straight to the config's videoCallback, and onUserJoined hops to the UI thread to bind
 * a renderer. release tears the session down only when attachConnection has stored a connection.
 */
package app.video.room

import cool.monkey.android.data.User
import cool.monkey.android.service.video.AgoraEventHandler
import cool.monkey.android.service.video.AgoraVideoService
import cool.monkey.android.service.video.VideoServiceManager
import cool.monkey.android.util.ThreadUtils
import io.agora.rtc2.RtcConnection
import kotlin.Lazy

class SoloRoom(
    private val roomInfo: RoomConfig
) : ExtendedRoomEngine {

    private val members: List<User> = ArrayList()
    /**
     * Resolved on first use, so no stream service is fetched until joining, releasing or rendering
     * needs it.
     */
    private val engineLazy: Lazy<AgoraVideoService> = lazy { createEngine() }
    private var eventHandler: AgoraEventHandler? = null

    override val type: RoomType
        get() = RoomType.OneP

    override var connection: RtcConnection? = null
        private set

    override var localStatus: Int = -1

    private val engine: AgoraVideoService
        get() = engineLazy.value

    override val mode: Int
        get() = 1

    override fun attachConnection(connection: RtcConnection) {
        this.connection = connection
    }

    override fun onRemoteUserJoined(remoteUid: Int) {
        roomInfo.videoCallback.onUserJoined(remoteUid)
    }

    override fun onRemoteUserLeft(remoteUid: Int) {
        roomInfo.videoCallback.onUserOffline(remoteUid)
    }

    override fun renewToken() {}

    override fun setEventHandler(handler: AgoraEventHandler) {
        eventHandler = handler
    }

    override fun onError() {}

    override fun release() {
        // Reset first, so leaveChannelWithTrack below always receives -1.
        localStatus = -1
        // Inside this block, this and localUid refer to the stored connection.
        with(connection) {
            if (this != null) {
                engine.removeRemoteRenderer(localUid)
                engine.removeEventHandler(eventHandler)
                engine.leaveChannelWithTrack(this, localStatus)
                engine.resumePublishing()
                engine.clearAudienceSession()
            }
        }
    }

    override fun joinRoom() {
        engine.joinChannel(roomInfo.roomId, roomInfo.roomToken, this)
    }

    /**
     * Only userId is used; the other arguments are ignored.
     */
    override fun onUserJoined(userId: Int, localUid: Int, roomMode: Int, localStatus: Int) {
        ThreadUtils.runOnUiThread {
            renderViewOn(this, userId)
        }
    }

    private companion object {
        private fun createEngine(): AgoraVideoService =
            VideoServiceManager.getInstance().streamService

        private fun renderViewOn(self: SoloRoom, userId: Int) {
            // With no render view from videoCallback, the join is dropped and nothing is rendered.
            val renderView = self.roomInfo.videoCallback.getRenderView() ?: return
            with(self.engine) {
                // The renderer is attached before the callback hears of it; the false flag here
                // contrasts with the true that TeamRoom's renderLocalView passes.
                addRemoteRenderer(userId, renderView)
                self.roomInfo.videoCallback.onRemoteVideoReady(userId, renderView, false)
            }
        }
    }
}
