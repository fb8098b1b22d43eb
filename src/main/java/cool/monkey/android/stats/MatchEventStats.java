/*
 * Builds the MATCH_EVENT record for a video match. It merges call-stage details from the caller
 * with state read at send time: the current user's VIP, ban and auto-accept flags from
 * CurrentUserManager, and the first matched user's VIP flag and gender option.
 * trackAgoraAfterAccept fills in the room id and connect type and hands off to trackMatchEvent,
 * which sends one map to AnalyticsTracker and DataWarehouseTracker. No state is kept between
 * calls.
 */
package cool.monkey.android.stats;

import com.blankj.utilcode.util.LogUtils;

import analytics.AnalyticsTracker;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.mvp.video.model.MatchedUsers;

import java.util.HashMap;
import java.util.Map;

public class MatchEventStats {

    // 8 ---------------------Agora场景

    // agora_after_accept
    public static void trackAgoraAfterAccept(MatchedUsers users, String action, String fromStage, String nextStage, String toast, String roomConnectedStage, String roomConnectResult, String roomFinalStatus, Boolean waitingNoResponse, String sendAcceptMessage, String sendSkipMessage, String receiveMessage, int callType, String callName, String requestId, boolean activeHangUp) {
        // users must be non-null: its room id is read here and its user list again in
        // trackMatchEvent.
        trackMatchEvent(users.getRoomId(), "agora_after_accept", action, fromStage, nextStage, toast, roomConnectedStage, roomConnectResult, roomFinalStatus, waitingNoResponse, sendAcceptMessage, sendSkipMessage, receiveMessage, callType, callName, requestId, users, activeHangUp);
    }

    // Builds the match event parameters and sends them to the analytics and warehouse trackers.
    public static void trackMatchEvent(String roomId, String connectType, String action, String fromStage, String nextStage, String toast, String roomConnectedStage, String roomConnectResult, String roomFinalStatus, Boolean waitingNoResponse, String sendAcceptMessage, String sendSkipMessage, String receiveMessage, int callType, String callName, String requestId, MatchedUsers users, boolean activeHangUp) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("connect_type", connectType);

        if (action != null) {
            params.put("action", action);
        }

        // from_stage, next_stage, receive_message, match_with_app_name and request_id are put even
        // when null, so those keys always exist, while the guarded fields are left out when null.
        params.put("from_stage", fromStage);
        params.put("next_stage", nextStage);
        if (toast != null) {
            params.put("toast", toast);
        }

        if (roomConnectedStage != null) {
            params.put("room_connected_stage", roomConnectedStage);
        }
        if (roomConnectResult != null) {
            params.put("room_connect_result", roomConnectResult);
        }
        if (roomFinalStatus != null) {
            params.put("room_final_status", roomFinalStatus);
        }
        // waitingNoResponse is a Boolean so null can mean unknown and leave the key out. Otherwise it
        // becomes "true" or "false".
        if (waitingNoResponse != null) {
            params.put("waiting_no_response", String.valueOf(waitingNoResponse));
        }
        if (sendAcceptMessage != null) {
            params.put("send_accept_message", sendAcceptMessage);
        }
        if (sendSkipMessage != null) {
            params.put("send_skip_message", sendSkipMessage);
        }
        params.put("receive_message", receiveMessage);

        // callType is stored as its decimal string, for example 2 becomes "2".
        params.put("match_with_app", String.valueOf(callType));
        params.put("match_with_app_name", callName);

        // vip&ban
        params.put("user_vip", String.valueOf(CurrentUserManager.getInstance().isMonkeyVip()));
        // With no current user, user_ban is "false" rather than failing; otherwise it mirrors
        // isShowAppeal.
        params.put("user_ban", String.valueOf(CurrentUserManager.getInstance().getCurrentUser() != null && CurrentUserManager.getInstance().getCurrentUser().isShowAppeal()));

        // Only the first matched user is described; a null list or a zero count leaves both
        // match_with keys out.
        if (null != users.getUsers() && users.getUserCount() > 0){
            params.put("match_with_vip", String.valueOf(users.getUsers().get(0).isMatchWithVip()));
            params.put("match_with_gender_option",users.getUsers().get(0).getShowGender());
        }

        params.put("active_hang_up", String.valueOf(activeHangUp));

        // Debug output only; it has no effect on the sent map.
        LogUtils.d("NightFuryChatService" + "  000  " + "MATCH_WITH_APP" + "  matchWithApp : " + callType + " matchWithAppName ： " + callName);

        params.put("auto_accept", String.valueOf(CurrentUserManager.getInstance().isAutoAccept()));

        params.put("request_id", requestId);
        // The same map instance goes to both trackers.
        AnalyticsTracker.getInstance().trackEvent("MATCH_EVENT", params);
        DataWarehouseTracker.getInstance().trackEvent("MATCH_EVENT", params);
    }
}
