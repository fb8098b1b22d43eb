/*
 * Drives Agora channels for matches. It can hold a Team session (host) and a Duo or OneP session
 * (audience) at the same time, each on its own RtcConnection. It pushes locally rendered GL
 * textures to the engine as custom video frames and routes remote frames to GLSurfaceView
 * renderers keyed by uid. Most engine calls repost themselves onto one HandlerThread looper, so
 * they run in posting order on a single thread. The engine comes from AgoraEngineHolder, each
 * session keeps its custom track id in localStatus, and the two connected flags gate frame
 * pushing, snapshots and filters.
 */
package cool.monkey.android.service.video

import android.content.Context
import android.opengl.EGL14
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.AppConstants
import app.video.room.RoomEngine
import app.video.room.RoomType
import app.video.room.SoloRoom
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.mvp.video.model.VideoMessage
import cool.monkey.android.renderer.RemoteRenderer
import cool.monkey.android.renderer.filter.AdjustFilter
import cool.monkey.android.renderer.filter.BlurFilter
import io.agora.base.TextureBuffer
import io.agora.base.VideoFrame
import io.agora.base.internal.video.RendererCommon
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.VideoCanvas
import java.io.File

class AgoraVideoService(private val engineHolder: AgoraEngineHolder) : VideoService {

    /**
     * Set on the worker thread by initEngine and null until that post has run, so earlier engine
     * calls made through ?. do nothing.
     */
    private var rtcEngine: RtcEngineEx? = null
    /**
     * The session joined as RoomType.Team; reset, muteLocalVideo and resumePublishing act on its
     * connection and track id.
     */
    private var hostSession: RoomEngine? = null
    /**
     * The latest Duo or OneP session; clearAudienceSession empties it at the start of every join,
     * Team joins included.
     */
    private var audienceSession: RoomEngine? = null
    /**
     * Set by non-Team joins and checked by takeSnapshot and setFilter; only clearConnectionState
     * lowers it.
     */
    private var connected: Boolean = false
    /**
     * Set by Team joins and required by pushVideoFrame; only clearConnectionState lowers it.
     */
    private var teamConnected: Boolean = false
    /**
     * Registered with the engine as its video frame observer; its renderers map, keyed by remote
     * uid, is filled through addRemoteRenderer.
     */
    val remoteRenderRegistry: RemoteFrameObserver by lazy {
        RemoteFrameObserver()
    }

    private var localVideoMuted: Boolean = false

    /**
     * The thread is started on first access, and all reposted calls run on this one looper in the
     * order they were posted.
     */
    val workerHandler: Handler by lazy {
        val handlerThread = HandlerThread("AgoraExThread")
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    /**
     * True on any thread other than the worker; methods use it to repost themselves and return at
     * once.
     */
    private fun isOffWorkerThread(): Boolean {
        return workerHandler.looper != Looper.myLooper()
    }

    init {
        // Construction runs on the caller's thread, so this usually only posts the real setup to
        // the worker.
        initEngine()
    }

    // Identity transform applied to texture frames pushed to the engine.
    private var textureMatrix = floatArrayOf(
        1.0F, 0.0F, 0.0F, 0.0F,
        0.0F, 1.0F, 0.0F, 0.0F,
        0.0F, 0.0F, 1.0F, 0.0F,
        0.0F, 0.0F, 0.0F, 1.0F
    )

    fun initEngine() {
        if (isOffWorkerThread()) {
            workerHandler.post {
                initEngine()
            }
            return
        }
        if (this.rtcEngine == null) {
            this.rtcEngine = engineHolder.getRtcEngine()
            rtcEngine?.registerVideoFrameObserver(remoteRenderRegistry)
        }
    }

    class JoinException(msg: String, throwable: Throwable) : Exception(msg, throwable)

    /**
     * Called off the worker, it posts itself and returns true at once, so the real outcome arrives
     * only through iMatch.onError or the event handler. On the worker it sets up the encoder, the
     * external frame source and a new custom track, then picks publish options by room type before
     * joinChannelEx. Any exception is wrapped in JoinException, recorded to Crashlytics and
     * reported through onError, and the method returns false.
     */
    fun joinChannel(channel: String, token: String, iMatch: RoomEngine): Boolean {
        try {
            if (isOffWorkerThread()) {
                workerHandler.post {
                    joinChannel(channel, token, iMatch)
                }
                return true
            }
            this.initEngine()
            clearAudienceSession()
            if (rtcEngine == null) {
                iMatch.onError()
                return false
            }
            val options = ChannelMediaOptions().apply {
                autoSubscribeAudio = true
                autoSubscribeVideo = true
                publishCustomVideoTrack = true
                publishMicrophoneTrack = true
            }
            val connection = RtcConnection().apply {
                // The local uid is the hashCode of the current user id, so one user maps to the
                // same int in every channel.
                localUid = CurrentUserManager.getInstance().userId.hashCode()
                this.channelId = channel
            }

            rtcEngine?.setVideoEncoderConfigurationEx(
                VideoEncoderConfigFactory.defaultEncoderConfig(),
                connection
            )

            rtcEngine?.enableVideo()
            rtcEngine?.setExternalVideoSource(
                true,
                true,
                Constants.ExternalVideoSourceType.VIDEO_FRAME
            )

            // Without an engine the track id is 0, which pushVideoFrame treats as having no
            // dedicated track.
            options.customVideoTrackId = rtcEngine?.createCustomVideoTrack() ?: 0
            when (iMatch.type) {
                // For Duo, the new connection publishes neither mic nor video, and the Team
                // connection is switched to publish the custom track instead; the new track id is
                // not stored in localStatus.
                RoomType.Duo -> {
                    this.audienceSession = iMatch
                    options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
                    options.publishMicrophoneTrack = false
                    options.publishCustomVideoTrack = false
                    rtcEngine?.apply {
                        val channelMediaOptions = ChannelMediaOptions().apply {
                            publishCustomVideoTrack = true
                        }
                        updateChannelMediaOptionsEx(channelMediaOptions, hostSession?.connection)
                    }
                }

                // For OneP, the new connection publishes mic and its own custom track, whose id
                // goes into localStatus for frame routing, while the Team connection stops
                // publishing video.
                RoomType.OneP -> {
                    this.audienceSession = iMatch
                    options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
                    iMatch.localStatus = options.customVideoTrackId
                    rtcEngine?.apply {
                        val channelMediaOptions = ChannelMediaOptions().apply {
                            publishCustomVideoTrack = false
                        }
                        updateChannelMediaOptionsEx(channelMediaOptions, hostSession?.connection)
                    }
                }

                // For Team, the session becomes hostSession, and its track id is kept for frame
                // routing and for reset.
                RoomType.Team -> {
                    this.hostSession = iMatch
                    options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
                    iMatch.localStatus = options.customVideoTrackId
                }

                else -> {

                }
            }
            val eventHandler = AgoraEventHandler(iMatch)

            iMatch.attachConnection(connection)
            iMatch.setEventHandler(eventHandler)

            rtcEngine?.joinChannelEx(token, connection, options, eventHandler)
            rtcEngine?.registerVideoFrameObserver(remoteRenderRegistry)

            // A Team join enables pushVideoFrame through teamConnected; every other type sets
            // connected instead.
            if (iMatch.type != RoomType.Team) {
                connected = true
            } else {
                teamConnected = true
            }

            logMessage("MatchType:${iMatch.type},mIsConnected:$connected, mTeamIsConnected:$teamConnected ")
            logMessage("${iMatch.type} : Request join Ex channel: $channel ")
            return true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    JoinException(
                        "joinEx ${iMatch.type} Exception  channel: $channel,  ",
                        e
                    )
                )
            logMessage("join Ex: Failed as ${e.message}")
            iMatch.onError()
            return false
        }
    }

    /**
     * Does nothing when the engine or the connection is null; otherwise it destroys the track
     * before leaving that connection.
     */
    fun leaveChannelWithTrack(connection: RtcConnection?, localTrackId: Int) {
        if (isOffWorkerThread()) {
            workerHandler.post {
                leaveChannelWithTrack(connection, localTrackId)
            }
            return
        }

        rtcEngine?.let { engine ->
            connection?.let {
                engine.destroyCustomVideoTrack(localTrackId)
                engine.leaveChannelEx(it)
                logMessage("Do leave channel")
            }
        }
    }

    fun logMessage(message: String) {
        if (AppConstants.sandboxDefault) {
            Log.w("Test_agora", "${System.currentTimeMillis()} -> ${message}")
        }
    }

    override fun leaveChannel() {
        if (isOffWorkerThread()) {
            workerHandler.post {
                leaveChannel()
            }
            return
        }
        // Uses the engine's main-channel leave call rather than leaveChannelEx on a given
        // connection.
        rtcEngine?.leaveChannel()
    }

    fun release() {
        leaveChannel()
    }

    fun removeEventHandler(agoraEventHandler: AgoraEventHandler?) {
        if (isOffWorkerThread()) {
            workerHandler.post {
                removeEventHandler(agoraEventHandler)
            }
            return
        }
        // A null handler is ignored.
        agoraEventHandler?.let {
            rtcEngine?.removeHandler(agoraEventHandler)
        }
    }

    override fun isConnected(): Boolean = connected

    fun onAudioMuteChanged(mute: Boolean) {
    }

    fun addRemoteRenderer(uid: Int, surfaceView: GLSurfaceView) {
        // Replaces any renderer already registered for the same uid.
        remoteRenderRegistry.renderers[uid] = RemoteRenderer(surfaceView)
    }

    fun removeRemoteRenderer(uid: Int?) {
        uid?.let {
            remoteRenderRegistry.renderers.remove(uid)
        }
    }

    fun renewToken(channel: String?, token: String?, connection: RtcConnection?) {

        if (isOffWorkerThread()) {
            workerHandler.post {
                renewToken(channel, token, connection)
            }
            return
        }

        // Only a non-null token together with a non-null connection leads to an update, which
        // passes the new token through updateChannelMediaOptionsEx.
        this.rtcEngine?.let { engine ->
            token?.let { tk ->
                connection?.let { connection ->
                    val options = ChannelMediaOptions().apply {
                        this.token = tk
                    }
                    engine.updateChannelMediaOptionsEx(options, connection)
                }
            }
        }
    }

    /**
     * Turns custom video publishing back on for the Team connection on the caller's thread; it
     * does nothing without a host session, its connection or an engine.
     */
    fun resumePublishing() {
        hostSession?.let {
            it.connection?.let {
                rtcEngine?.let { engine ->
                    val options = ChannelMediaOptions().apply {
                        publishCustomVideoTrack = true
                    }
                    engine.updateChannelMediaOptionsEx(options, hostSession!!.connection)
                }
            }
        }
    }

    override fun takeSnapshot(
        uid: Int,
        callback: ResultCallback2<File>?
    ) {
        // While no Duo or OneP join is connected, the callback is never called; a uid with no
        // registered renderer gets a NullPointerException through onError.
        if (isConnected()) {
            val videoFilterRenderer = remoteRenderRegistry.renderers[uid]
            if (videoFilterRenderer == null) {
                callback?.onError(NullPointerException("VideoFilterRenderer is null"))
            } else {
                val path = videoFilterRenderer.getRemoteScreenShotName(uid)
                // The renderer captures the frame into the path built for the uid and hands the
                // resulting file to the callback.
                videoFilterRenderer.takeScreenshot(1, path) {
                    callback?.onResult(it)
                }
            }
        }
    }

    override fun pushVideoFrame(
        textureId: Int,
        width: Int,
        height: Int,
        rotation: Int,
        isflip: Boolean,
    ) {
        // Frames are dropped while local video is muted or before a Team join has set
        // teamConnected.
        if (!localVideoMuted && teamConnected) {
            val buffer = TextureBuffer(
                EGL14.eglGetCurrentContext(),
                width,
                height,
                VideoFrame.TextureBuffer.Type.RGB,
                textureId,
                RendererCommon.convertMatrixToAndroidGraphicsMatrix(textureMatrix),
                null,
                null,
                null
            )

            val frame = VideoFrame(buffer, rotation, System.nanoTime())
            val audience = audienceSession
            // Routing order: a SoloRoom audience with a positive track id comes first, then the
            // host's track, and otherwise the engine's default external source. For example, with
            // an audience track of 3 and a host track of 2, frames go to 3; after
            // clearAudienceSession they go to 2.
            if ((audience is SoloRoom) && (audience.localStatus ?: 0) > 0) {
                rtcEngine?.pushExternalVideoFrameById(
                    frame,
                    audience.localStatus ?: 0
                )
            } else if ((hostSession?.localStatus ?: 0) > 0) {
                rtcEngine?.pushExternalVideoFrameById(frame, hostSession?.localStatus ?: 0)
            } else {
                rtcEngine?.pushExternalVideoFrame(frame)
            }
        }
    }

    override fun muteLocalVideo(mute: Boolean) {
        if (isOffWorkerThread()) {
            workerHandler.post {
                muteLocalVideo(mute)
            }
            return
        }
        // Besides the engine mute, this flag makes pushVideoFrame skip frames.
        localVideoMuted = mute
        rtcEngine?.muteLocalVideoStreamEx(mute, hostSession?.connection)
    }

    override fun setupRemoteVideo(uid: Int, surfaceView: View, mConnection: RtcConnection) {
        // Always posted, even from the worker thread, so it runs after any work already queued.
        workerHandler.post {
            rtcEngine?.setupRemoteVideoEx(
                VideoCanvas(surfaceView, Constants.RENDER_MODE_HIDDEN, uid),
                mConnection
            )
        }
    }

    override fun muteRemoteAudio(uid: Int, mute: Boolean) {
    }

    /**
     * The only place that lowers both flags; until it is called, snapshots, filters and frame
     * pushing stay enabled.
     */
    fun clearConnectionState() {
        logMessage("clearConnected")
        connected = false
        teamConnected = false
    }

    fun clearAudienceSession() {
        audienceSession = null
    }

    override fun reset() {
        if (isOffWorkerThread()) {
            workerHandler.post {
                reset()
            }
            return
        }
        // Stops mic and video on the audience connection, then creates a new custom track for the
        // host and republishes mic and video with it on the host connection. The old track is
        // destroyed only if it was positive and differs from the new one: with old 2 and new 5,
        // the host publishes 5 and 2 is destroyed.
        hostSession?.apply {
            val channelMediaOptions = ChannelMediaOptions().apply {
                publishMicrophoneTrack = false
                publishCustomVideoTrack = false
            }
            rtcEngine?.updateChannelMediaOptionsEx(
                channelMediaOptions,
                audienceSession?.connection
            )
            val oldTrackId = localStatus
            val newTrackId = rtcEngine?.createCustomVideoTrack() ?: 0
            localStatus = newTrackId
            val republishOptions = ChannelMediaOptions().apply {
                customVideoTrackId = newTrackId
                publishMicrophoneTrack = true
                publishCustomVideoTrack = true
            }
            rtcEngine?.updateChannelMediaOptionsEx(republishOptions, connection)
            if (oldTrackId != null && oldTrackId > 0 && oldTrackId != newTrackId) {
                rtcEngine?.destroyCustomVideoTrack(oldTrackId)
            }
        }
    }

    /**
     * Requires a non-Team join to be connected and a renderer registered for the uid. Position 0
     * clears the filter, 1 applies a blur of strength 8, 2 applies an adjust filter at level 50,
     * and any other value clears it. Then apply is called on the group fetched before the change.
     */
    override fun setFilter(uid: Int, position: Int) {
        if (isConnected()) {
            val videoFilterRenderer = remoteRenderRegistry.renderers[uid]
            if (videoFilterRenderer != null) {
                val group = videoFilterRenderer.getFilter()
                when (position) {
                    0 -> {
                        videoFilterRenderer.setFilter(null)
                    }

                    1 -> {
                        videoFilterRenderer.setFilter(BlurFilter(8F))
                    }

                    2 -> {
                        val adjustFilter = AdjustFilter()
                        adjustFilter.setLevel(50f)
                        videoFilterRenderer.setFilter(adjustFilter)
                    }

                    else -> {
                        videoFilterRenderer.setFilter(null)
                    }
                }
                group.apply()
            }
        }
    }

    override fun joinChannel(
        context: Context,
        userId: Int,
        channel: String,
        token: String,
        listener: VideoServiceCallback
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun sendChannelMessage(msg: VideoMessage) {
    }
}
