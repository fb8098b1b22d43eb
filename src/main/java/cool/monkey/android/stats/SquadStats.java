/*
 * Records squad and duo-group events for the data warehouse. Most methods pass a caller-built map
 * or fixed key/value pairs straight to DwhEventTracker under a fixed event name. A few first read
 * app state: the current squad id from DuoManager, chat state from ChatStateService or the current
 * user from CurrentUserManager. trackPairRequest also reports to AnalyticsTracker, and
 * trackDuoWaitGroupLeave goes through the EventTracker builder instead. The class holds no state
 * beyond its logger.
 */
package cool.monkey.android.stats;

import analytics.AnalyticsTracker;
import analytics.EventTracker;

import app.constants.AppConstants;
import app.video.room.DuoManager;

import android.text.TextUtils;

import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.util.DwhEventTracker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class SquadStats {
    /**
     * Used only for the debug lines in trackSquadJoinSuccess, trackDuoGroupConnect and
     * trackDuoGroupFailed.
     */
    private static Logger log = LoggerFactory.getLogger(SquadStats.class);

    /**
     * The caller owns the map's contents and they are stored unchanged; the other map-taking
     * methods below differ only in event name.
     */
    public static void trackLeaveSquad(Map<String, String> countMap) {
        DwhEventTracker.getInstance().storeEventMap("LEAVE_SQUAD", countMap);
    }

    public static void trackSquadApplyResponse(Map<String, String> countMap) {
        DwhEventTracker.getInstance().storeEventMap("SQUAD_APPLY_RESPONSE", countMap);
    }

    public static void trackSquadInviteResponse(Map<String, String> countMap) {
        DwhEventTracker.getInstance().storeEventMap("SQUAD_INVITE_RESPONSE", countMap);
    }

    public static void trackSquadJoinReceive(Map<String, String> countMap) {
        DwhEventTracker.getInstance().storeEventMap("SQUAD_JOIN_RECEIVE", countMap);
    }

    // The invited user accepted the pair invite; the map holds invitee_id, squad_id and squad_size.
    public static void logInviteAccepted(Map<String, String> countMap) {
        DwhEventTracker.getInstance().storeEventMap("SQUAD_INVITE_ACCEPTED", countMap);
    }

    public static void trackSquadJoinResponse(Map<String, String> countMap) {
        DwhEventTracker.getInstance().storeEventMap("SQUAD_JOIN_RESPONSE", countMap);
    }


    public static void trackSquadApplySend(String source, String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("receiver_id", uid);
        // squad_id comes from the app's current squad state and is left out when empty.
        String currentSquadId = DuoManager.INSTANCE.getSquadState().getTeamId();
        if (!TextUtils.isEmpty(currentSquadId)) {
            params.put("squad_id", currentSquadId);
        }
        params.put("source", source);
        // The receiver status is always the literal "rvc".
        params.put("receiver_squad_status", "rvc");
        DwhEventTracker.getInstance().storeEventMap("SQUAD_APPLY_SEND", params);
    }

    public static void trackSquadFailed(String uid, String source, String failedReason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("invitee_id", uid);
        params.put("source", source);
        params.put("failed_reason", failedReason);
        // squad_id is put with a null value, so the key exists in the map even though it carries
        // nothing.
        params.put("squad_id", null);
        DwhEventTracker.getInstance().storeEventMap("SQUAD_FAILED", params);
    }

    public static void trackSquadJoinSuccess(String squadId, int squadSize) {

        log.debug("TWOP_ROOM_CONNECT_SUCCESS: squadId:{}, squadSize:{}", squadId, squadSize);

        // trackEventWithTwo takes the event name and two key/value pairs; squadSize becomes a
        // decimal string, for example 3 becomes "3".
        DwhEventTracker.getInstance().trackEventWithTwo("SQUAD_JOIN_SUCCESS",
                "squad_id", squadId,
                "squad_size", String.valueOf(squadSize));
    }

    /**
     * squad页面展示
     */
    public static void trackSquadPageShow() {
        DwhEventTracker.getInstance().trackSimpleEvent("SQUAD_PAGE_SHOW");
    }

    /**
     * squad copy_link
     */
    public static void trackSquadCopyLink() {
        DwhEventTracker.getInstance().trackSimpleEvent("SQUAD_COPY_LINK");
    }

    public static void trackSquadInviteShow(String inviteChannel, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", inviteChannel);
        params.put("match_with_uid", uid);
        DwhEventTracker.getInstance().storeEventMap("SQUAD_RVC_INVITE_SHOW", params);
    }

    /**
     * 邀请好友统计
     */
    public static void trackSquadInviteSend(String action, String uid, boolean isOnline) {
        HashMap<String, String> params = new HashMap<>();
        // Only the RECOMMEND and SQUAD_BOX channels send the full detail map, with squad_size
        // fixed at "1" and squad_id present but null.
        if (AppConstants.MatchSource.RECOMMEND.equals(action) || AppConstants.MatchSource.SQUAD_BOX.equals(action)) {
            params.put("invite_channel", action);
            params.put("invitee_id", uid);
            params.put("squad_size", "1");
            params.put("squad_id", null);
            params.put("invitee_squad_status", isOnline ? "online" : "offline");
            DwhEventTracker.getInstance().storeEventMap("SQUAD_INVITE_SEND", params);
        } else {
            // Every other channel records just invite_channel.
            DwhEventTracker.getInstance().trackEventWithOne("SQUAD_INVITE_SEND",
                    "invite_channel", action
            );
        }

    }


    public static void trackDuoGroupConnect(String userType, String teamId) {

        log.debug("TWOP_ROOM_CONNECT: userType:{}, teamId:{}", userType, teamId);

        DwhEventTracker.getInstance().trackEventWithTwo("DUO_GROUP_CONNECT",
                "duo_user_type", userType,
                "team_id", teamId);
    }

    /**
     * DUO 等待失败
     */
    public static void trackDuoGroupFailed(String userType, String teamId, String reason) {

        log.debug("DUO_GROUP_CONNECT_FAILED: userType:{}, teamId:{}", userType, teamId);

        // The reason is recorded under the key stateCode.
        DwhEventTracker.getInstance().trackEventWithThree("DUO_GROUP_FAILED",
                "duo_user_type", userType,
                "team_id", teamId, "stateCode", reason);
    }

    public static void trackDuoGroupResponse(Map<String, String> countMap) {
        DwhEventTracker.getInstance().storeEventMap("DUO_GROUP_RESPONSE", countMap);
    }


    public static void trackDuoWaitGroupLeave(long waitingTime, int inviterId) {
        // Goes through the EventTracker builder, which takes the numbers without string
        // conversion, and trackAll sends the event.
        EventTracker.of("DUO_WAIT_GROUP_LEAVE")
                .put("waiting_time", waitingTime)
                .put("inviter_id", inviterId)
                .trackAll();
    }

    public static void trackDuoGroupReceived(int responseDuration, int inviteeId, boolean isOut) {
        // sponsor_status comes from getSponsorType, and the two ints become decimal strings.
        DwhEventTracker.getInstance().trackEventWithThree("DUO_GROUP_RECEIVED",
                "sponsor_status", getSponsorType(isOut),
                "response_duration", String.valueOf(responseDuration),
                "invitee_id", String.valueOf(inviteeId));
    }

    /**
     * The checks run in order and the first match wins: isOut beats any chat state, and isCode0 is
     * tested before isSessionStarted. For example, isOut false with isCode0 false and a started
     * session gives "sponsor_match", and all false gives "sponsor_offline".
     */
    public static String getSponsorType(boolean isOut) {
        if (isOut) {
            return "sponsor_pc";
        }
        if (ChatStateService.getInstance().isCode0()) {
            return "free";
        }
        if (ChatStateService.getInstance().isSessionStarted()) {
            return "sponsor_match";
        }
        return "sponsor_offline";
    }


    public static void trackPairRequest(String action, String friendType) {
        // AnalyticsTracker always gets action and friend_type. The warehouse copy adds sign_up
        // "d1" only when a current user exists and was created today, and a null user takes the
        // two-pair branch.
        AnalyticsTracker.getInstance().trackEvent("PAIR_REQUEST", "action", action, "friend_type", friendType);
        CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
        if (user != null && user.isNewUserCreateAtToday()) {
            DwhEventTracker.getInstance().trackEventWithThree("PAIR_REQUEST", "action", action, "friend_type", friendType, "sign_up", "d1");
        } else {
            DwhEventTracker.getInstance().trackEventWithTwo("PAIR_REQUEST", "action", action, "friend_type", friendType);
        }
    }

    /**
     * Generic passthrough for events whose name the caller chooses.
     */
    public static void trackEvent(String eventName, Map<String, String> params) {
        DwhEventTracker.getInstance().storeEventMap(eventName, params);
    }
}
