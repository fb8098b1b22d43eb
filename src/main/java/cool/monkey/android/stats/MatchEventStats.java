package cool.monkey.android.stats;

import com.blankj.utilcode.util.LogUtils;

import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.model.MatchedUsers;

import java.util.HashMap;
import java.util.Map;

public class MatchEventStats {

    // 8 ---------------------Agora场景

    // agora_after_accept
    public static void trackAgoraAfterAccept(MatchedUsers users, String action, String state, String to_state, String toast_msg, String room_stage, String agora_result, String agora_status, Boolean timeout, String push_result, String message_stage, String vip_type, int callType, String callName, String requestId, boolean activeHangUp) {
        // users must be non-null. Its room id is read here, and trackMatchEvent dereferences it
        // again.
        trackMatchEvent(users.getRoomId(), "agora_after_accept", action, state, to_state, toast_msg, room_stage, agora_result, agora_status, timeout, push_result, message_stage, vip_type, callType, callName, requestId, users, activeHangUp);
    }

    // Builds the match event parameters; the map is not sent anywhere.
    public static void trackMatchEvent(String roomId, String dataWareHouseEvent, String action, String state, String to_state, String toast_msg, String room_stage, String agora_result, String agora_status, Boolean timeout, String push_result, String message_stage, String vip_type, int callType, String callName, String requestId, MatchedUsers users, boolean activeHangUp) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("connect_type", dataWareHouseEvent);

        // Optional keys are added only when non-null. from_stage, next_stage, receive_message,
        // match_with_app_name and request_id are always put, even when the value is null.
        if (action != null) {
            params.put("action", action);
        }

        params.put("from_stage", state);
        params.put("next_stage", to_state);
        if (toast_msg != null) {
            params.put("toast", toast_msg);
        }

        if (room_stage != null) {
            params.put("room_connected_stage", room_stage);
        }
        if (agora_result != null) {
            params.put("room_connect_result", agora_result);
        }
        if (agora_status != null) {
            params.put("room_final_status", agora_status);
        }
        // timeout is a Boolean so null can mean unknown and leave the key out. Otherwise it
        // becomes "true" or "false".
        if (timeout != null) {
            params.put("waiting_no_response", String.valueOf(timeout));
        }
        if (push_result != null) {
            params.put("send_accept_message", push_result);
        }
        if (message_stage != null) {
            params.put("send_skip_message", message_stage);
        }
        params.put("receive_message", vip_type);

        params.put("match_with_app", String.valueOf(callType));
        params.put("match_with_app_name", callName);

        // vip&ban
        params.put("user_vip", String.valueOf(CurrentUserManager.getInstance().isMonkeyVip()));
        // If there is no current user, user_ban is "false" instead of throwing.
        params.put("user_ban", String.valueOf(CurrentUserManager.getInstance().getCurrentUser3() != null && CurrentUserManager.getInstance().getCurrentUser3().isShowAppeal()));

        // Only the first matched user fills the match_with_* keys. Both keys are left out when the
        // list is null or empty.
        if (null != users.getUsers() && users.getUserCount() > 0){
            params.put("match_with_vip", String.valueOf(users.getUsers().get(0).isMatchWithVip()));
            params.put("match_with_gender_option",users.getUsers().get(0).getShowGender());
        }

        params.put("active_hang_up", String.valueOf(activeHangUp));

        LogUtils.d("NightFuryChatService" + "  000  " + "MATCH_WITH_APP" + "  matchWithApp : " + callType + " matchWithAppName ： " + callName);

        params.put("auto_accept", String.valueOf(CurrentUserManager.getInstance().isAutoAccept()));

        params.put("request_id", requestId);
    }
}
