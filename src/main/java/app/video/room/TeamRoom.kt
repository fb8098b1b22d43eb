/*
 * Keeps a two-person team video room: the team record, the current teammate, pairing state and the
 * RTC connection. createTeam either posts a waiting match, accepts a connection already on the
 * team's channel, joins a known team, or pre-requests one from TwoPRepository and joins it on
 * success. joinTeam stores the team and joins its channel unless a connection is attached. When
 * the teammate joins, an inviter first reports the pairing and replays the join on success; then
 * the join is tracked and video rendered on the UI thread.
 */
package app.video.room

import android.util.Log
import android.view.View
import app.api.ResultBuilder
import app.api.TwoPRepository
import cool.monkey.android.data.UserProfile
import cool.monkey.android.data.enums.LikeState
import cool.monkey.android.data.response.AllowRoomResponse
import cool.monkey.android.data.response.ResponseConstants
import cool.monkey.android.data.response.TokenResponse
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.mvp.video.model.MatchedUsers
import cool.monkey.android.service.state.chat.ChatStateLogger
import cool.monkey.android.service.video.AgoraEventHandler
import cool.monkey.android.service.video.AgoraVideoService
import cool.monkey.android.service.video.VideoServiceCallback
import cool.monkey.android.service.video.VideoServiceManager
import cool.monkey.android.stats.SquadStats
import cool.monkey.android.util.ApiEndpointClient
import cool.monkey.android.util.ThreadUtils
import io.agora.rtc2.RtcConnection
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

class TeamRoom : RoomEngine {

    /** 当前组队信息 */
    private var team: AllowRoomResponse? = null

    /**
     * Set only by attachListener; while null, join and leave notifications and local rendering are
     * skipped.
     */
    private var listener: VideoServiceCallback? = null

    private val engineLazy = lazy { createEngine() }

    private val engine: AgoraVideoService get() = engineLazy.value

    override val connection: RtcConnection?
        get() = rtcConnection

    override val type: RoomType
        get() = RoomType.Team

    /**
     * Repository created on first use; pre-requests, invites and destroyTeam go through it.
     */
    private val roomManager = lazy { createManager() }

    private val manager get() = roomManager.value

    /** 当前队员*/
    var currentUser: UserProfile? = null
        private set

    /** 匹配到的队友信息*/
    var pendingMatch: MatchedUsers? = null

    /**
     * Becomes currentUser in onUserJoined when no teammate is set and its userId is the one
     * joining.
     */
    var remoteUser: UserProfile? = null


    /**
     * Replaced through updatePairState when a different uid is given; leaveTeam and reset clear
     * it.
     */
    var pairState: PairState? = null
        private set

    /**
     * When true, the teammate's first join in a team triggers invitePairSuccess before any
     * rendering.
     */
    var isInviter = false

    var isQuickPair = false

    private var eventHandler: AgoraEventHandler? = null

    /**
     * Set by attachConnection, cleared by release; while set, joinRoom does nothing.
     */
    var rtcConnection: RtcConnection? = null

    override var localStatus: Int = -1

    /** 本地队伍id */
    val teamId: String get() = team?.teamId.orEmpty()

    /** 房间id */
    val roomId: String get() = team?.roomId.orEmpty()

    val unionUid: Long
        get() = currentUser?.unionUid ?: 0


    var isJoinPending = false

    fun setRoomId(roomId: String) {
        team?.roomId = roomId
    }

    val userId: Int get() = currentUser?.userId ?: 0

    val hasUser: Boolean get() = currentUser != null

    val hasNoUser get() = currentUser == null

    val isGlobal get() = currentUser?.isGlobal ?: false

    fun isLive(): Boolean = team?.status == 1

    /**
     * Also true with no team or no other member, since getLikeStatus falls back to 3.
     */
    fun isPaired() = getLikeStatus() == 3

    fun getRoomMode(): Int = if (hasUser) 2 else 1

    fun updateUser(value: UserProfile?) {
        ChatStateLogger.log("updateUser")
        // Clearing this makes the next inviter join for a nonzero unionUid request a pairing
        // again, even for the same team.
        pairedUnionUid = 0
        currentUser = value
    }

    /**
     * Last team and unionUid paired; pairedUnionUid is written before the request, pairedTeamId
     * only after success.
     */
    private var pairedTeamId: String = ""
    private var pairedUnionUid: Long = 0

    private fun getLikeStatus(): Int {
        // Reads the first member not the signed-in user; a missing team, member or status yields
        // 3.
        return team?.usersInfo?.firstOrNull { it.id != CurrentUserManager.getInstance().userId }?.rvcLikeStatus
            ?: 3
    }

    /**
     * Writes value to every other member and, via LikeState.fromInt, to currentUser.
     */
    fun setLikeStatus(value: Int) {
        team?.usersInfo?.forEach {
            if (it.id != CurrentUserManager.getInstance().userId) {
                it.rvcLikeStatus = value
            }
        }
        currentUser?.likeStatus = LikeState.fromInt(value)
    }

    fun destroyTeam() {
        // Only calls the repository; local team and teammate fields stay set.
        manager.destroyTeam {}
    }

    private fun preRequestTeam(
        call: (Boolean) -> Unit,
        observer: ResultBuilder<AllowRoomResponse>
    ) {
        // On success, joins a copy of the team with its last two constructor values fixed at 2 and
        // 0, then reports true.
        observer.successCallback = { data ->
            this.joinTeam(
                AllowRoomResponse(
                    data.teamId,
                    data.channelName,
                    data.channelKey,
                    data.createTimestamp,
                    data.usersInfo,
                    data.roomId,
                    2,
                    0
                )
            )
            call(true)
        }
        observer.errorCallback = { response, code, throwable ->
            call(false)
        }
    }

    fun createTeam(call: (Boolean) -> Unit) {
        ChatStateLogger.log("createTeam ${team != null}  ${currentUser != null}  $pendingMatch")
        // Example: team and teammate set, match waiting, no suppression: the match is marked
        // valid, posted and cleared, and call never runs; with no match waiting, call(true) runs.
        if (team != null && currentUser != null) {
            pendingMatch?.let {
                if (DuoManager.suppressMatchRequest) {
                    ChatStateLogger.log("createTeam skip pendingMatch while suppressMatchRequest")
                    // Returns without invoking call and keeps pendingMatch for a later attempt.
                    return
                }
                pendingMatch?.valid = true
                EventBus.getDefault().post(it)
                pendingMatch = null
            } ?: call(true)
        } else if (team != null && rtcConnection != null && team!!.channelName == rtcConnection!!.channelId) {
            call(true)
        } else if (team != null) {
            joinTeam(team!!)
            call(true)
        } else {
            // No team yet: inside the lambda, this is the repository's ResultBuilder, which
            // preRequestTeam configures.
            manager.preRequest { preRequestTeam(call, this) }
        }
    }

    /**
     * Keeps pairState when its id equals uid, else replaces it. Example: stored id 5, uid 7 gives
     * a fresh state, version 1, flags false.
     */
    fun updatePairState(uid: Int, update: (PairState) -> Unit) {
        val existing = this.pairState?.takeIf {
            uid == it.id
        }

        val state = if (existing == null) PairState(uid).also {
            this@TeamRoom.pairState = it
        } else existing

        update(state)
    }

    fun joinTeam(team: AllowRoomResponse) {
        ChatStateLogger.logWithTrace("onJoinTeam 更新team ${team.status}", Throwable())
        this.team = team
        joinRoom()
    }

    fun updateTeam(team: AllowRoomResponse) {
        ChatStateLogger.logWithTrace("updateTeam 更新team ${team.status}", Throwable())
        this.team = team
    }

    /**
     * Stops the squad's matching: a match still waiting for createTeam to post it is dropped.
     */
    fun stopMatch() {
        ChatStateLogger.log("stopMatch $pendingMatch")
        pendingMatch = null
    }

    /** 离开队伍 */
    fun leaveTeam() {
        ChatStateLogger.log("队友离队clear")
        this.currentUser = null
        this.pairState = null
        // team and the connection stay; with an empty member list getLikeStatus returns 3.
        team?.usersInfo = emptyList()
    }

    /**
     * Example: signed-in unionUid 100 against a teammate's 80 returns true, 80 against 100 false;
     * equal ids return false.
     */
    fun canReplacePair(): Boolean = (currentUser == null) || (CurrentUserManager.getInstance().getUnionUid() > currentUser!!.unionUid)

    fun reset() {
        ChatStateLogger.log("clear")
        this.team = null
        this.currentUser = null
        this.pairState = null
        isJoinPending = false
        DuoManager.suppressMatchRequest = false
    }

    override fun renewToken() {
        rtcConnection?.let {
            // The success path re-reads rtcConnection, so a release in between skips the renewal;
            // failures leave the token as it was.
            ApiEndpointClient.getApiService().renewChannel(it.channelId)
                .enqueue(object : ApiEndpointClient.MonkeyCallback<TokenResponse?>() {
                    override fun onResponseSuccess(call: Call<TokenResponse?>, response: TokenResponse?) {
                        rtcConnection?.let {
                            engine.renewToken(it.channelId, response?.token, rtcConnection)
                        }
                    }

                    override fun onResponseFail(call: Call<TokenResponse?>, throwable: Throwable) {
                    }
                })
        }
    }

    /**
     * Both this and setRtcHandler write the same field; release removes that handler from the
     * engine.
     */
    override fun setEventHandler(handler: AgoraEventHandler) {
        this.eventHandler = handler
    }

    override fun attachConnection(connection: RtcConnection) {
        rtcConnection = connection
    }

    fun attachListener(listener: VideoServiceCallback) {
        this.listener = listener
    }

    override fun onUserJoined(userId: Int, localUid: Int, roomMode: Int, localStatus: Int) {
        // A remote user matching remoteUser is adopted as the teammate.
        if (currentUser == null && remoteUser != null && remoteUser!!.userId == userId) {
            currentUser = remoteUser
        }
        if (currentUser != null && currentUser!!.userId == userId) {
            val teamId = team?.teamId
            ChatStateLogger.log("isInviter:$isInviter teamId:${teamId} mPairedTeam:${pairedTeamId} mPairedId:${pairedUnionUid} unionUid:${currentUser!!.unionUid}")
            // Example: pairedTeamId empty, teamId T: the invite runs; on success pairedTeamId
            // becomes T, and the replayed join skips this branch and renders.
            if (isInviter && teamId != null && (pairedTeamId != teamId || pairedUnionUid != currentUser!!.unionUid)) {
                ChatStateLogger.log("isQuickPair:${isQuickPair}")
                pairedUnionUid = currentUser!!.unionUid
                manager.invitePairSuccess(currentUser!!.unionUid, isQuickPair) {
                    onInvitePairSuccess(this@TeamRoom, teamId, userId, localUid, roomMode, localStatus, this)
                }
                // Tracking and rendering wait for the invite; if it fails, neither happens.
                return
            }

            if (team != null) {
                SquadStats.trackSquadJoinSuccess(team?.teamId, getRoomMode())
            }

            ThreadUtils.runOnUiThread { renderLocalView(this, userId) }
        }
    }

    fun setRtcHandler(eventHandler: AgoraEventHandler?) {
        this.eventHandler = eventHandler
    }

    fun getRtcHandler(): AgoraEventHandler? = eventHandler

    fun renderRemoteView(remoteUid: Int, surfaceView: View) {
        rtcConnection?.let {
            engine.setupRemoteVideo(remoteUid, surfaceView, it)
        }
    }

    override fun onError() {}


    fun release() {
        localStatus = -1
        // Teardown applies only with a connection; nulling it lets a later joinRoom join again.
        if (rtcConnection != null) {
            engine.leaveChannelWithTrack(rtcConnection, localStatus)
            engine.clearAudienceSession()
            engine.clearConnectionState()
            engine.removeEventHandler(eventHandler)
            rtcConnection = null
        }
        engine.leaveChannel()
    }

    override fun onRemoteUserJoined(remoteUid: Int) {
        // Any user but the teammate, including everyone when no teammate is set, is reported
        // through onLocalNetwork.
        if (currentUser?.userId != remoteUid) {
            listener?.onLocalNetwork(remoteUid)
        }
        ChatStateLogger.log("Team onRemoteUserJoined:$remoteUid  ${currentUser?.userId != remoteUid}")
    }

    override fun onRemoteUserLeft(remoteUid: Int) {
        // The teammate leaving goes to onRemoteState, anyone else to onLocalState.
        if (currentUser?.userId == remoteUid) {
            listener?.onRemoteState(remoteUid)
        } else {
            listener?.onLocalState(remoteUid)
        }
    }

    fun joinRoom() {
        // While rtcConnection is set the call is ignored; with no team it only logs.
        if (rtcConnection == null) {
            if (team == null) {
                Log.e("Test_agora", "team==null")
            }
            team?.let {
                engine.joinChannel(it.channelName, it.channelKey, this)
            }
        }
    }

    private companion object {

        private fun createEngine(): AgoraVideoService =
            VideoServiceManager.getInstance().streamService

        private fun createManager(): TwoPRepository = TwoPRepository()

        private fun onInvitePairSuccess(
            self: TeamRoom,
            teamId: String,
            userId: Int,
            localUid: Int,
            roomMode: Int,
            localStatus: Int,
            builder: ResultBuilder<ResponseConstants>
        ) {
            // Success records the team as paired and replays the join; errors are ignored.
            builder.successCallback = { response ->
                self.pairedTeamId = teamId
                self.onUserJoined(
                    userId, localUid, roomMode, localStatus
                )
            }
            builder.errorCallback = { _, _, _ -> }
        }

        private fun renderLocalView(self: TeamRoom, userId: Int) {
            // Gives up without a listener or local view; otherwise reports the view ready with
            // true and binds userId's video into it.
            val localView = self.listener?.getLocalView() ?: return
            with(self) {
                listener?.onRemoteVideoReady(userId, localView, true)
                renderRemoteView(userId, localView)
            }
        }

        private fun preRequestUser(call: (Boolean) -> Unit, builder: ResultBuilder<AllowRoomResponse>) {
            builder.successCallback = { response ->
                call(true)
            }
            builder.errorCallback = { constants, errorCode, throwable ->
                call(false)
            }
        }
    }

    fun preRequest(call: (Boolean) -> Unit) {
        ChatStateLogger.log("preRequest ${team != null}  ${currentUser != null}  $pendingMatch")
        manager.preRequest { preRequestUser(call, this) }
    }
}
