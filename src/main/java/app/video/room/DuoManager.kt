/*
 * Coordinates two-person squad invitations. It takes invite, apply, accept and match events, calls
 * the pairing API (allowRoom, twoPAccept, messageMarkDone) and updates the shared TeamRoom in
 * squadState. It also moves ChatStateService between states and records squad stats. Each API call
 * gets a lambda that sets success and error callbacks on the ResultBuilder receiver; successes
 * update squadState and the chat state, and failures go through handleFailure. onMatchedUsers and
 * onMatchJoinAlert may arrive in either order, so pendingMatchUser and pendingAction hold
 * whichever side arrives first until the other comes.
 */
package app.video.room

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.api.ResultBuilder
import app.api.TwoPRepository
import app.constants.AppConstants
import cool.monkey.android.R
import cool.monkey.android.base.BaseActivity
import cool.monkey.android.base.CCApplication
import cool.monkey.android.base.EmptyResultCallback
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.UserProfile
import cool.monkey.android.data.request.InviteSourceRequest
import cool.monkey.android.data.request.MessageCodeRequest
import cool.monkey.android.data.request.MessageIdRequest
import cool.monkey.android.data.response.AllowRoomResponse
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.SendPairResponse
import cool.monkey.android.dialog.TwoPInviteExpiredDialog
import cool.monkey.android.dialog.WaitingAllowDialog
import cool.monkey.android.event.InviteAgreeInvitedJoinRoomEvent2
import cool.monkey.android.event.InviteInfo
import cool.monkey.android.event.MatchJoinAlertEvent
import cool.monkey.android.event.TwoPPairAcceptedNewEvent
import cool.monkey.android.event.TwoPPairApplyEvent
import cool.monkey.android.event.TwoPPairEvent
import cool.monkey.android.event.WaitingAllowNotificationEvent
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.helper.ReviewingRestrictionManager
import cool.monkey.android.mvp.video.model.MatchedUsers
import cool.monkey.android.mvp.video.presenter.DuoRepository
import cool.monkey.android.mvp.video.presenter.VideoChatRequestQueue
import cool.monkey.android.service.OtherUserManager
import cool.monkey.android.service.state.chat.ChatStateLogger
import cool.monkey.android.service.state.chat.ChatStateService
import cool.monkey.android.stats.ChatStats
import cool.monkey.android.stats.SquadStats
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.OnlineStatusManager
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.TimeUtils
import cool.monkey.android.util.ToastUtils2
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

object DuoManager {

    /**
     * Compared with the applicant, invitee or inviter uid of incoming events to decide whether
     * this device is that party. Nothing in this object assigns it, so it stays 0 until outside
     * code sets it.
     */
    var myUid: Int = 0

    // Every change is logged.
    @Volatile
    @JvmStatic
    var suppressMatchRequest: Boolean = false
        set(value) {
            field = value
            ChatStateLogger.log("suppressMatchRequest:$value")
        }

    /**
     * Outside callers read this but can only change it through setJoinPendingFlag. Inside this
     * object, only sendSquadJoinResponse sets it to true.
     */
    var joinPending: Boolean = false
        private set

    // Invite event kept when the chat state could not take it yet.
    private lateinit var pendingInviteEvent: InviteAgreeInvitedJoinRoomEvent2
    /**
     * The two pending fields form a handshake. pendingMatchUser comes from onMatchJoinAlert, and
     * pendingAction is the deferred onMatchedUsers call. onMatchedUsers clears both together once
     * the user has been added.
     */
    private var pendingMatchUser: MatchedUsers.MatchedUser? = null
    private var pendingAction: Function0<Unit>? = null

    /**
     * Shared room state. The success handlers, onInviteAgreed and onSwiftDuo write team, user,
     * inviter and quick-pair flags here, and the stats code reads teamId and getRoomMode back from
     * it.
     */
    val squadState: TeamRoom = TeamRoom()

    val presenter: VideoChatRequestQueue = VideoChatRequestQueue()

    /**
     * Created on the first API call, not when the object loads.
     */
    private val api: TwoPRepository by lazy { TwoPRepository() }

    /**
     * Copies the accepted event's source and flags onto the pair state and sets version 1.
     * markTeamMemberReady uses version 2 for the invitee side.
     */
    private fun updateAcceptedTeamState(event: TwoPPairAcceptedNewEvent, pairState: PairState) {
        pairState.version = 1
        pairState.key = event.source
        pairState.ready = event.isShowInviteTopTips
        pairState.matched = event.isNeedCheckRemoteUser
    }

    /**
     * Invitee path that waits for the room. It marks the inviter's pair state as version 2, then
     * fetches the inviter's profile. Only a successful fetch stores the user and enters the
     * waiting state. suppressMatchRequest is cleared on the null-argument return, on success and
     * on error, so no outcome leaves it untouched.
     */
    private fun readyToWaitRoom(inviteUid: Int, inviteUnionUid: Int, activity: Activity?, invite: InviteInfo?) {
        ChatStateLogger.log("readyToWaitRoom: $activity, $invite")

        if (activity == null || invite == null) {
            suppressMatchRequest = false
            return
        }

        squadState.updatePairState(inviteUid) { markTeamMemberReady(it) }

        OtherUserManager.getInstance().fetchUser(inviteUnionUid.toLong(), true, object : ResultCallback2<UserProfile> {
            override fun onResult(user: UserProfile) {
                squadState.updateUser(user)
                ChatStateLogger.log("readyToWaitRoom: " + ChatStateService.getInstance().getState().code)
                ChatStateService.getInstance().enterWaiting()
                suppressMatchRequest = false
            }

            override fun onError(e: Throwable?) {
                suppressMatchRequest = false
            }
        })
    }

    private fun markTeamMemberReady(pairState: PairState) {
        pairState.version = 2
    }

    /**
     * Returns at once without an activity or a user. While the chat state is busy it shows the
     * waiting dialog over the current screen. Otherwise it posts a notification event whose title
     * is formatted with the user's first name.
     */
    private fun showWaitingAllow(
        response: SendPairResponse,
        activity: BaseActivity?,
        source: String?,
        user: UserProfile?
    ) {
        if (activity == null || user == null) return

        val txImId = user.getTxImId()
        response.getStatus()
        OnlineStatusManager.getInstance().isUserOnlineById(txImId)

        if (ChatStateService.getInstance().isBusy()) {
            WaitingAllowDialog().showInternal(activity.getSupportFragmentManager())
        } else {
            val event = WaitingAllowNotificationEvent()
            event.setUser(user)
            event.setTitle(ResourceUtils.getFormattedString(R.string.has_sent_you_invitation_to_video_hint, user.getFirstName()))
            event.setContent(ResourceUtils.getStringById(R.string.in_video_chat))
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Called with the builder as receiver inside api.twoPAccept. Both callbacks write into the
     * same params map that sendSquadJoinResponse has already filled.
     */
    private fun onTwoPAcceptResponse(params: MutableMap<String, String?>, activity: BaseActivity?, source: String?, user: UserProfile?, task: ResultBuilder<SendPairResponse>) {
        task.successCallback = { response ->
            onTwoPAccepted(params, activity, source, user, response)
        }
        task.errorCallback = { response, code, e ->
            onTwoPAcceptFailed(params, activity, user, response, code, e)
        }
    }

    private fun onTwoPAccepted(params: MutableMap<String, String?>, activity: BaseActivity?, source: String?, user: UserProfile?, response: SendPairResponse) {
        // Success is tracked before canJoinRoom is checked, so the stat reads "success" even when
        // the response forbids joining.
        params["result"] = "success"
        params["squad_status"] = ChatStateService.getInstance().getStateLabel()
        SquadStats.trackSquadInviteResponse(params)

        if (!response.canJoinRoom()) return

        val event = TwoPPairAcceptedNewEvent()
        event.setSenderId(response.invite_uid)
        event.setInviterId(response.invite_uid)
        event.setInviteAppId(response.getInviteAppId())
        event.setInviterUnionUid(response.getInviteUnionUid().toLong())
        event.setInvitedId(CurrentUserManager.getInstance().getUserId())
        event.setInvitedAppId(CurrentUserManager.getInstance().getAppType())
        event.setInvitedUnionUid(CurrentUserManager.getInstance().getUnionUid())
        event.setInviteUserStatus(response.getStatus())
        event.setFromBar(false)

        showWaitingAllow(response, activity, source, user)
    }

    /**
     * The default failed_reason is OTHER. handleFailure overwrites it for most known codes, while
     * codes 173, 175 and 79 track it unchanged. A code that handleFailure does not list sends no
     * stats at all.
     */
    private fun onTwoPAcceptFailed(params: MutableMap<String, String?>, activity: BaseActivity?, user: UserProfile?, response: Response<HttpResponse<SendPairResponse>>?, errorCode: Int, e: Throwable) {
        params["result"] = "failed"
        params["failed_reason"] = AppConstants.RefuseReason.OTHER
        params["squad_status"] = ChatStateService.getInstance().getStateLabel()

        // A missing body or data gives false. Only code 144 in handleFailure reads this value.
        val pgcLimit = response?.body()?.data?.isPgcLimit ?: false
        handleFailure(errorCode, activity, params, user?.firstName, "SQUAD_INVITE_RESPONSE", pgcLimit)
    }

    // Maps a server error code to a toast and the failure stats.
    private fun handleFailure(errorCode: Int, activity: BaseActivity?, params: MutableMap<String, String?>?, userName: String?, source: String?, pgcLimit: Boolean) {
        // Passing null params keeps the toast or dialog but skips every stats call. Each branch
        // that tracks stats sends them under the given source name.
        when (errorCode) {
            140 -> {
                // The dialog appears only when an activity is passed. The apply, join and sponsor
                // paths pass null, so for them 140 only records "expire".
                activity?.let { TwoPInviteExpiredDialog().showInternal(it.getSupportFragmentManager()) }
                params?.apply { put("failed_reason", "expire"); SquadStats.trackEvent(source, this) }
            }
            141 -> { params?.apply { put("failed_reason", AppConstants.RefuseReason.SQUAD_FULL); SquadStats.trackEvent(source, this) }; ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.ccstr_small_voice_team_is_full, userName)) }
            142 -> { ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.ccstr_your_link_has_been_used_please_regenerate_to_stay_in_sync)); params?.apply { put("failed_reason", "link_used"); SquadStats.trackEvent(source, this) } }
            143 -> params?.apply { put("failed_reason", AppConstants.RefuseReason.OTHER); SquadStats.trackEvent(source, this) }
            // The chat state returns to idle only when isCode9 holds, and SQUAD_FULL is recorded
            // in either case.
            164 -> { if (ChatStateService.getInstance().isCode9()) ChatStateService.getInstance().enterIdle(); params?.apply { put("failed_reason", AppConstants.RefuseReason.SQUAD_FULL); SquadStats.trackEvent(source, this) } }
            // Codes 173, 175 and 79 track without setting failed_reason, so the reason the caller
            // set (OTHER in the shown callers) is kept.
            173 -> { ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.ccstr_please_allow_contacts_permission_to_create_chat_with_strangers)); params?.apply { SquadStats.trackEvent(source, this) } }
            175 -> { ToastUtils2.showCenterText(ResourceUtils.getStringById(2131954146)); params?.apply { SquadStats.trackEvent(source, this) } }
            // Codes 179 and 185 show the same hint. They differ only in the recorded reason:
            // SQUAD_LOCK for 179, PC for 185.
            179 -> { ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.squad_ui_revoke_duo_slot_hint, userName)); params?.apply { put("failed_reason", AppConstants.RefuseReason.SQUAD_LOCK); SquadStats.trackEvent(source, this) } }
            185 -> { ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.squad_ui_revoke_duo_slot_hint, userName)); params?.apply { put("failed_reason", AppConstants.RefuseReason.PC); SquadStats.trackEvent(source, this) } }
            79 -> { ToastUtils2.showCenterToast(R.string.ccstr_cannot_pass_audio_test); params?.let { SquadStats.trackEvent(source, it) } }
            41 -> { ToastUtils2.showCenterToast(R.string.ccstr_cannot_go_with_a_user_who_has_blocked_you_this_time); params?.apply { put("failed_reason", AppConstants.RefuseReason.BLOCK); SquadStats.trackEvent(source, this) } }
            194 -> { ReviewingRestrictionManager.showDialogIfReviewing("194"); params?.apply { put("failed_reason", AppConstants.RefuseReason.OTHER); SquadStats.trackEvent(source, this) } }
            192 -> { ToastUtils2.showCenterToast(R.string.ccstr_banned_in_test_new); ChatStats.reportTipsRestrictedShow("minor_banned", "rvc"); params?.apply { put("failed_reason", AppConstants.RefuseReason.BE_BANNED); SquadStats.trackEvent(source, this) } }
            193 -> { ToastUtils2.showCenterToast(R.string.ccstr_limited_in_test_new); ChatStats.reportTipsRestrictedShow("minor_restricted", "rvc"); params?.apply { put("failed_reason", AppConstants.RefuseReason.OTHER); SquadStats.trackEvent(source, this) } }
            // pgcLimit selects the reason. For example, 144 with an isPgcLimit body of true
            // records PGC_LIMIT; a false or missing body records BE_BANNED.
            144 -> { ToastUtils2.showCenterToast(R.string.ccstr_cannot_pass_audio_test); params?.apply { put("failed_reason", if (pgcLimit) AppConstants.RefuseReason.PGC_LIMIT else AppConstants.RefuseReason.BE_BANNED); SquadStats.trackEvent(source, this) } }
        }
    }

    /**
     * Acts only on single-user results. If the alerted user is known and the join mode equals
     * prevJoinMode, that user is added and both pending fields are cleared. If the mode differs,
     * both fields stay as they were.
     */
    fun onMatchedUsers(users: MatchedUsers, prevJoinMode: Int) {
        if (users.getUserCount() != 1) return

        val user = pendingMatchUser
        if (user != null) {
            if (users.getJoinMode() == prevJoinMode) {
                users.addUser(user)
                pendingMatchUser = null
                pendingAction = null
            }
        } else {
            // No match alert yet: run again once it arrives.
            setPendingMatch(users, prevJoinMode)
        }
    }

    /**
     * Replaces any earlier deferred call, so only the latest waiting match is rerun.
     */
    private fun setPendingMatch(users: MatchedUsers, prevJoinMode: Int) {
        pendingAction = { applyPendingMatch(users, prevJoinMode) }
    }

    private fun applyPendingMatch(users: MatchedUsers, prevJoinMode: Int) {
        onMatchedUsers(users, prevJoinMode)
    }

    // Allows a user who applied from the bar to join the room.
    private fun applyJoinTeam(event: TwoPPairApplyEvent, updateBottomInviteList: Boolean) {
        val params = HashMap<String, String?>()
        val squadId = squadState.teamId
        // squad_id is sent only when the team id is non-empty.
        if (!TextUtils.isEmpty(squadId)) params["squad_id"] = squadId

        params["applicant_id"] = event.applyUid.toString()
        params["response_source"] = "bar"
        params["squad_status"] = ChatStateService.getInstance().getRvcLabel()
        // Elapsed seconds since the apply. For example, now 1000 and applyAt 970 give "30".
        params["response_duration"] = (TimeUtils.currentTimeSeconds() - event.applyAt).toString()

        val request = InviteSourceRequest()
        request.setInvitedUnionUid(event.applyUnionUid)
        // Source 2 marks a bar apply; the accept and swift-duo paths send source 1.
        request.setSource(2)

        api.allowRoom(request) { onApplyAllowRoom(event, params, updateBottomInviteList, this) }
    }

    private fun onApplyAllowRoom(event: TwoPPairApplyEvent, params: HashMap<String, String?>, updateBottomInviteList: Boolean, task: ResultBuilder<AllowRoomResponse>) {
        task.successCallback = { response -> onApplyAllowed(event, params, updateBottomInviteList, response) }
        task.errorCallback = { response, errorCode, e -> onApplyFailed(params, event, response, errorCode, e) }
    }

    /**
     * This device becomes the inviter. Only an rvc state combined with this device being the
     * applicant leads to quick-pair ringing; every other case enters video. Both calls from
     * onApplyJoinTeam pass false, so from there the video screen is not opened.
     */
    private fun onApplyAllowed(event: TwoPPairApplyEvent, params: HashMap<String, String?>, updateBottomInviteList: Boolean, response: AllowRoomResponse) {
        squadState.updateTeam(response)
        squadState.updateUser(event.getUser())
        squadState.isInviter = true

        params["result"] = "success"
        SquadStats.trackSquadApplyResponse(params)

        ChatStateLogger.log("allowApplyJoinRoom state: {} " + ChatStateService.getInstance().getState().code)
        if (ChatStateService.getInstance().isRvcState() && myUid == event.applyUid) {
            squadState.isQuickPair = true
            ChatStateService.getInstance().enterRinging()
        } else {
            ChatStateService.getInstance().enterVideo()
            if (updateBottomInviteList) {
                ActivityNavigator.openVideoChatWithAction(CCApplication.getInstance().getCurrentActivity(), "ACTION_DUO")
            }
        }
    }

    private fun onApplyFailed(params: HashMap<String, String?>, event: TwoPPairApplyEvent, response: Response<HttpResponse<AllowRoomResponse>>?, errorCode: Int, e: Throwable) {
        // The isCode9 state is returned to idle before the failure is mapped. The null activity
        // means code 140 shows no dialog.
        if (ChatStateService.getInstance().isCode9()) ChatStateService.getInstance().enterIdle()
        params["failed_reason"] = AppConstants.RefuseReason.OTHER
        params["result"] = "failed"

        val pgcLimit = response?.body()?.data?.isPgcLimit ?: false
        handleFailure(errorCode, null, params, event.user.getFirstName(), "SQUAD_APPLY_RESPONSE", pgcLimit)
    }

    /**
     * The default true opens the video screen after success. onInvitationAccepted keeps the
     * default only in its busy or isCode9 branch.
     */
    private fun joinRoomOnAccept(event: TwoPPairAcceptedNewEvent, updateBottomInviteList: Boolean = true) {
        val params = HashMap<String, String?>()
        params["invitee_id"] = event.invitedId.toString()
        params["response_type"] = event.getResponseType()

        val request = InviteSourceRequest()
        request.setInvitedUnionUid(event.invitedUnionUid)
        request.setSource(1)

        // allowRoom is sent once the invitee's profile fetch returns. A failed fetch sends it
        // without the profile.
        OtherUserManager.getInstance().fetchUser(event.invitedUnionUid, true, object : ResultCallback2<UserProfile> {
            override fun onResult(user: UserProfile?) {
                api.allowRoom(request) { allowRoomOnAccept(user, event, updateBottomInviteList, params, this) }
            }
            override fun onError(e: Throwable?) {
                api.allowRoom(request) { allowRoomOnAccept(null, event, updateBottomInviteList, params, this) }
            }
        })
    }

    /**
     * user is null when the profile fetch failed. It then only affects the first name used in
     * failure toasts and the stored user.
     */
    private fun allowRoomOnAccept(user: UserProfile?, event: TwoPPairAcceptedNewEvent, updateBottomInviteList: Boolean, params: HashMap<String, String?>, task: ResultBuilder<AllowRoomResponse>) {
        task.successCallback = { response -> allowRoomSucceeded(user, event, updateBottomInviteList, params, response) }
        task.errorCallback = { response, errorCode, e -> allowRoomFailed(params, user, response, errorCode, e) }
    }

    /**
     * The team, the user and the inviter pair state (version 1) are updated before any state
     * change. Quick pair needs three things: the event's quick-pair flag, an rvc state, and this
     * device being the invitee. Otherwise isQuickPair is reset to false, which onApplyAllowed does
     * not do.
     */
    private fun allowRoomSucceeded(user: UserProfile?, event: TwoPPairAcceptedNewEvent, updateBottomInviteList: Boolean, params: HashMap<String, String?>, response: AllowRoomResponse) {
        squadState.updateTeam(response)
        squadState.updateUser(user)
        squadState.isInviter = true
        squadState.updatePairState(event.inviterId) { updateAcceptedTeamState(event, it) }

        ChatStateLogger.log("allowRoom state: {} " + ChatStateService.getInstance().getState().code + "}")
        if (event.isQuickPair && ChatStateService.getInstance().isRvcState() && myUid == event.invitedId) {
            squadState.isQuickPair = true
            ChatStateService.getInstance().enterRinging()
        } else {
            squadState.isQuickPair = false
            ChatStateService.getInstance().enterVideo()
            if (updateBottomInviteList) {
                ActivityNavigator.openVideoChatWithAction(CCApplication.getInstance().getCurrentActivity(), "ACTION_DUO")
            }
        }

        // Stats are sent after the state transition. squad_id is sent only when non-empty, and
        // squad_size comes from getRoomMode.
        params["result"] = "success"
        val squadId = squadState.teamId
        if (!TextUtils.isEmpty(squadId)) params["squad_id"] = squadId
        params["squad_size"] = squadState.getRoomMode().toString()
        SquadStats.trackSquadJoinResponse(params)
    }

    private fun allowRoomFailed(params: HashMap<String, String?>, user: UserProfile?, response: Response<HttpResponse<AllowRoomResponse>>?, errorCode: Int, e: Throwable) {
        params["result"] = "failed"
        // Unlike the success path, squad_id is put here even when empty.
        params["squad_id"] = squadState.teamId
        params["squad_size"] = squadState.getRoomMode().toString()
        params["failed_reason"] = AppConstants.RefuseReason.OTHER

        val pgcLimit = response?.body()?.data?.isPgcLimit ?: false
        handleFailure(errorCode, null, params, user?.getFirstName(), "SQUAD_JOIN_RESPONSE", pgcLimit)
    }

    fun onInviteAgreed(event: InviteAgreeInvitedJoinRoomEvent2, activity: Activity) {
        val state = ChatStateService.getInstance().getState()
        // A missing invite info is logged as the text "null".
        val source = event.inviteInfo?.source?.toString() ?: "null"
        ChatStateLogger.log("state:${state.code},source:$source")

        // Only states 15, 0 and 10 proceed. Any other state clears suppressMatchRequest, keeps the
        // event and returns before any navigation.
        if (!state.matches(15) && !state.matches(0) && !state.matches(10)) {
            suppressMatchRequest = false
            pendingInviteEvent = event
            return
        }

        ActivityNavigator.openVideoChatWithAction(activity, "ACTION_DUO")

        // Rebuilds an allow-room response from the event's team info so that updateTeam can take
        // it the same way as an API result. The last field is fixed at 0.
        val response = AllowRoomResponse(
            event.teamInfo.teamId,
            event.teamInfo.channelName,
            event.teamInfo.channelKey,
            event.teamInfo.createTimestamp,
            event.teamInfo.usersInfo,
            event.teamInfo.roomId,
            event.teamInfo.status,
            0,
        )
        // Logs the squad state before updateTeam replaces it.
        ChatStateLogger.log("team user:$squadState")

        SquadStats.trackDuoGroupConnect("invitee", response.teamId)
        squadState.updateTeam(response)
        squadState.pendingMatch = event.matchInfo
        squadState.isInviter = false

        // Reconnect is used only for an apply whose inviter is this device while in state 15.
        // Every other invite goes through readyToWaitRoom, with 0 uids when no invite info is
        // present.
        if (event.inviteInfo != null && event.inviteInfo.isApply() && state.matches(15) &&
            event.inviteInfo.inviteUid == myUid
        ) {
            squadState.isJoinPending = false
            suppressMatchRequest = false
            ChatStateService.getInstance().enterReconnect()
            // Without a current user, take the remote user if it is the inviter.
            if (squadState.currentUser == null) {
                val remoteUser = squadState.remoteUser
                if (remoteUser != null && remoteUser.userId == event.inviteInfo.inviteUid) {
                    squadState.updateUser(squadState.remoteUser)
                }
            }
        } else {
            readyToWaitRoom(
                event.inviteInfo?.inviteUid ?: 0,
                event.inviteInfo?.inviteUnionUid ?: 0,
                BaseActivity.getCurrentActivity(),
                event.inviteInfo,
            )
        }
    }

    /**
     * In isCode10 the state moves to countdown first, then the apply is allowed. Otherwise the
     * apply is allowed only in an rvc or busy state and ignored in every other state.
     */
    fun onApplyJoinTeam(event: TwoPPairApplyEvent) {
        ChatStateLogger.log("onApplyJoinTeam state: " + ChatStateService.getInstance().getState().code)
        if (ChatStateService.getInstance().isCode10()) {
            ChatStateService.getInstance().enterCountdown()
            applyJoinTeam(event, false)
            return
        }

        if (!ChatStateService.getInstance().isRvcState() && !ChatStateService.getInstance().isBusy()) return

        applyJoinTeam(event, false)
    }

    /**
     * Returns when the event carries no user. Once the status subscription answers, the callback
     * ignores its argument and queries the online status again.
     */
    fun onInvitationAccepted(event: TwoPPairAcceptedNewEvent) {
        ChatStateLogger.log("onInvitationAcceptedByInvitee state: {} " + ChatStateService.getInstance().getState().code)
        val user = event.user ?: return

        OnlineStatusManager.getInstance().subscribeSingleStatus(user.getTxImId(), object : EmptyResultCallback<Boolean>() {
            override fun onResult(isOnline: Boolean) {
                // Offline invitees get a failed AUTO join stat with reason OFFLINE and a toast,
                // and no room is joined.
                if (!OnlineStatusManager.getInstance().isUserOnlineById(event.user.getTxImId())) {
                    val params = HashMap<String, String?>()
                    params["invitee_id"] = event.user.getUserId().toString()
                    params["response_type"] = AppConstants.AcceptMode.AUTO
                    params["result"] = "failed"
                    params["failed_reason"] = AppConstants.RefuseReason.OFFLINE

                    val squadId = squadState.teamId
                    if (!TextUtils.isEmpty(squadId)) params["squad_id"] = squadId
                    params["squad_size"] = squadState.getRoomMode().toString()
                    SquadStats.trackSquadJoinResponse(params)

                    ResourceUtils.getFormattedString(R.string.offline_and_connect_later_hint, event.user.getFirstName()).also { ToastUtils2.showCenterText(it) }
                    return
                }

                // Busy and isCode9 join with the default navigation. The branches below join
                // without opening the screen, and any state not listed does nothing.
                if (ChatStateService.getInstance().isBusy() || ChatStateService.getInstance().isCode9()) {
                    joinRoomOnAccept(event)
                    return
                }

                when {
                    ChatStateService.getInstance().isCode10() -> {
                        // isCode10 sends a request for the current team id before moving to
                        // countdown and joining.
                        presenter.sendRequest(squadState.teamId, "", 2, DuoRepository())
                        ChatStateService.getInstance().enterCountdown()
                        joinRoomOnAccept(event, false)
                    }

                    ChatStateService.getInstance().isRvcState() -> {
                        joinRoomOnAccept(event, false)
                    }

                    // A legacy-denied state clears the squad and enters busy before joining.
                    ChatStateService.getInstance().isLegacyDenied() -> {
                        squadState.reset()
                        ChatStateService.getInstance().enterBusy()
                        joinRoomOnAccept(event, false)
                    }
                }
            }
        })
    }

    /**
     * Marks this device as inviter and quick pair and enters ringing before the invitee's profile
     * is fetched. Both fetch outcomes go on only while isCode16 still holds, so a state change
     * during the fetch drops the allowRoom call. The error path stores no user.
     */
    fun onSwiftDuo(event: TwoPPairAcceptedNewEvent) {
        val request = InviteSourceRequest()
        request.setInvitedUnionUid(event.invitedUnionUid)
        request.setSource(1)

        squadState.isInviter = true
        squadState.updatePairState(event.inviterId) { updateAcceptedTeamState(event, it) }

        ChatStateLogger.log("onSwiftDuo state: {} " + ChatStateService.getInstance().getState().code + "}")
        squadState.isQuickPair = true
        ChatStateService.getInstance().enterRinging()

        OtherUserManager.getInstance().fetchUser(event.invitedUnionUid, true, object : ResultCallback2<UserProfile> {
            override fun onResult(user: UserProfile?) {
                if (!ChatStateService.getInstance().isCode16()) return

                squadState.updateUser(user)
                api.allowRoom(request) { sponsorAllowRoom(user, this) }
            }

            override fun onError(e: Throwable?) {
                if (!ChatStateService.getInstance().isCode16()) return

                api.allowRoom(request) { sponsorAllowRoom(null, this) }
            }
        })
    }

    /**
     * Success stores the team only if isCode16 still holds when the response arrives. Errors pass
     * null params, so they show feedback but send no stats.
     */
    private fun sponsorAllowRoom(user: UserProfile?, task: ResultBuilder<AllowRoomResponse>) {
        task.successCallback = { response ->
            if (ChatStateService.getInstance().isCode16()) {
                SquadStats.trackDuoGroupConnect("sponsor", response.teamId)
                squadState.updateTeam(response)
            }
        }
        task.errorCallback = { _, errorCode, _ ->
            handleFailure(errorCode, null, null, user?.getFirstName(), "SQUAD_INVITE_RESPONSE", false)
        }
    }

    /**
     * Attaches the squad's room id only when it is non-empty, then posts the event.
     */
    fun postPairEvent(twoPPairEvent: TwoPPairEvent) {
        val roomId = squadState.roomId
        if (!TextUtils.isEmpty(roomId)) {
            twoPPairEvent.setRoomId(roomId)
        }
        twoPPairEvent.post()
    }

    // Keeps the alerted user and reruns a waiting match, if any.
    fun onMatchJoinAlert(matchJoinAlertEvent: MatchJoinAlertEvent) {
        // Overwrites any earlier alerted user. pendingAction is not cleared here; onMatchedUsers
        // clears it only when the join mode matches.
        pendingMatchUser = matchJoinAlertEvent.User
        val action = pendingAction
        if (action != null) {
            action()
        }
    }

    fun setJoinPendingFlag(flag: Boolean) {
        joinPending = flag
    }

    /**
     * Responds to a squad invite message. An offline inviter gets a failure stat, a toast and the
     * message marked done. Otherwise twoPAccept is sent with the code, room and message id, and
     * its result is handled by onTwoPAccepted or onTwoPAcceptFailed.
     */
    fun sendSquadJoinResponse(
        activity: BaseActivity,
        code: String,
        eventSource: String,
        inviterId: Int,
        isOnline: Boolean,
        roomId: String,
        messageId: Long,
        inviter: UserProfile?,
        responseDuration: Long?
    ) {
        val params = HashMap<String, String?>()
        params["squad_status"] = ChatStateService.getInstance().getRvcLabel()
        params["response_source"] = eventSource
        params["inviter_id"] = inviterId.toString()
        // response_duration is sent only when the caller supplies one.
        if (responseDuration != null) params["response_duration"] = responseDuration.toString()

        if (!isOnline) {
            // Inviter is offline: report the failure and mark the message as handled.
            params["result"] = "failed"
            params["failed_reason"] = "offline"
            // Replaces the rvc label set above with the general state label.
            params["squad_status"] = ChatStateService.getInstance().getStateLabel()
            SquadStats.trackSquadInviteResponse(params)

            ToastUtils2.showCenterText(
                ResourceUtils.getFormattedString(R.string.offline_and_connect_later_hint, inviter?.firstName),
            )

            api.messageMarkDone(MessageIdRequest(messageId)) { onMessageMarkDone(this) }
            return
        }

        // joinPending becomes true only when every one of these holds: not busy, the inviter is
        // someone else, an rvc state, and a squad that already has a user. Nothing here resets it
        // to false.
        if (!ChatStateService.getInstance().isBusy()) {
            if (inviterId != myUid && ChatStateService.getInstance().isRvcState() && !squadState.hasNoUser) {
                joinPending = true
            }
        }

        val request = MessageCodeRequest()
        request.setCode(code)
        request.setRoomId(roomId)
        request.setMessageId(messageId)
        api.twoPAccept(request) { onTwoPAcceptResponse(params, activity, eventSource, inviter, this) }
    }

    private fun onMessageMarkDone(task: ResultBuilder<*>) {}

    /**
     * True when the squad state holds a user.
     */
    fun isInSquad(): Boolean = squadState.hasUser

    /**
     * Matches the "ACTION_DUO" string that this object passes to openVideoChatWithAction; a null
     * intent gives false.
     */
    fun isDuoIntent(intent: Intent?): Boolean =
        intent != null && "ACTION_DUO" == intent.getStringExtra("action")

    // Swaps the event handlers and connections between the session and the squad state.
    fun bindVideoService(duo: DuoSession) {
        // Both handlers are read before either side is changed. Each handler's listener is then
        // pointed at its new owner. A null handler skips the listener step but is still swapped
        // across.
        val duoHandler = duo.getHandler()
        val duoSquadHandler = squadState.getRtcHandler()

        if (duoHandler != null) {
            duoHandler.listener = squadState
        }
        squadState.setRtcHandler(duoHandler)

        if (duoSquadHandler != null) {
            duoSquadHandler.listener = duo
        }
        duo.setHandler(duoSquadHandler)

        // Both connection values are read before any write so the swap loses neither. The
        // session's seat index is reset to -1 as its connection changes.
        val connectionValue = duo.getConnectionValue()
        val roomEngineTeamConnectionValue = squadState.rtcConnection

        duo.setSeatIndex(-1)
        duo.setConnectionValue(roomEngineTeamConnectionValue)

        squadState.rtcConnection = connectionValue
    }
}
