/*
 * Builds analytics events for matching, video chat, reports and in-chat interactions, and sends
 * each one to AnalyticsTracker and DataWarehouseTracker, plus AppEventLogger for some events. Most
 * match events pass through trackMatchEventWithExtra. It calls buildMatchParams, which fills a
 * string map from wait times, the current user, stored request preferences and the matched peers
 * (through putMatchedUserInfo and the getMatchWith* helpers), then adds squad and VIP fields
 * before sending. Two static fields are shared between calls: lastRequest, which
 * trackMatchRequestCancel stores and later match events read, and pendingRunnable, which
 * trackMatchAccept and trackMatchRequestTotal run and clear before they log. SharedPrefs flags
 * make getFirstTimeEvent pick a first-time variant of an event at most once per user.
 */
package cool.monkey.android.stats;

import app.video.room.DuoManager;

import analytics.AnalyticsTracker;
import analytics.EventTracker;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.SquadPartner;
import cool.monkey.android.data.response.OnlineOption;
import cool.monkey.android.data.response.MatchRiskInfo;
import cool.monkey.android.helper.EventSwitchHelper;
import cool.monkey.android.helper.InteractionSourceHelper;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.fragment.match.MatchFragmentController;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.SharedPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchEventTracker {
    /**
     * Work held for one run. runPendingRunnable sets this back to null only after run() returns,
     * so if run() throws, the runnable stays here and the next caller runs it again.
     */
    private static RequestRunnable pendingRunnable;
    /**
     * trackMatchRequestCancel stores its request here. buildMatchParams reads it: when it is
     * non-null, SVip-group users get their gender_option from it and the preference_* fields are
     * added. Most other match events pass it on as their request argument.
     */
    private static OnlineOption lastRequest;

    /**
     * Sends INTERACTION_INFO with identical keys to both AnalyticsTracker and
     * DataWarehouseTracker. contentType goes out as topic_game_name and topicId as
     * game_start_time, both as decimal text, so 4 becomes "4".
     */
    public static void trackInteractionInfo(int contentType, int topicId) {
        AnalyticsTracker.getInstance()
                .logEventWithTwoParams("INTERACTION_INFO", "topic_game_name", String.valueOf(contentType), "game_start_time", String.valueOf(topicId));
        DataWarehouseTracker.getInstance().trackEvent("INTERACTION_INFO", "topic_game_name", String.valueOf(contentType), "game_start_time", String.valueOf(topicId));
    }

    /**
     * Same two-sink pattern as the other interaction events, with only topic_game_name attached.
     */
    public static void trackInteractionOver(int contentType) {
        AnalyticsTracker.getInstance().logEventWithParam("INTERACTION_OVER", "topic_game_name", String.valueOf(contentType));
        DataWarehouseTracker.getInstance().trackEvent("INTERACTION_OVER", "topic_game_name", String.valueOf(contentType));
    }

    /**
     * Mirrors trackInteractionOver under a different event name.
     */
    public static void trackInteractionReceived(int contentType) {
        AnalyticsTracker.getInstance().logEventWithParam("INTERACTION_RECEIVED", "topic_game_name", String.valueOf(contentType));
        DataWarehouseTracker.getInstance().trackEvent("INTERACTION_RECEIVED", "topic_game_name", String.valueOf(contentType));
    }

    /**
     * sort is sent under the game_send_time key, next to topic_game_name.
     */
    public static void trackInteractionStart(int contentType, int sort) {
        AnalyticsTracker.getInstance().logEventWithTwoParams("INTERACTION_START", "topic_game_name", String.valueOf(contentType), "game_send_time", String.valueOf(sort));
        DataWarehouseTracker.getInstance().trackEvent("INTERACTION_START", "topic_game_name", String.valueOf(contentType), "game_send_time", String.valueOf(sort));
    }

    /**
     * reason is passed through as given, with no conversion, to both sinks.
     */
    public static void trackInteractionStartFailed(int contentType, String reason) {
        AnalyticsTracker.getInstance().logEventWithTwoParams("INTERACTION_START_FAILD", "topic_game_name", String.valueOf(contentType), "reason", reason);
        DataWarehouseTracker.getInstance().trackEvent("INTERACTION_START_FAILD", "topic_game_name", String.valueOf(contentType), "reason", reason);
    }

    /**
     * time goes out as topic_time in decimal text.
     */
    public static void trackInteractionTopicTime(int contentType, int time) {
        AnalyticsTracker.getInstance().logEventWithTwoParams("INTERACTION_TOPIC_TIME", "topic_game_name", String.valueOf(contentType), "topic_time", String.valueOf(time));
        DataWarehouseTracker.getInstance().trackEvent("INTERACTION_TOPIC_TIME", "topic_game_name", String.valueOf(contentType), "topic_time", String.valueOf(time));
    }

    /**
     * Shorthand for trackMatchEventWithExtra with no extra map. Every argument keeps its position,
     * and null is inserted for extra between genderOption and waitingDuration.
     */
    public static void trackMatchEvent(String event, Integer waitingTime, MatchedUsers matchedUsers, SquadPartner fightRequestInfo, String requestType, String matchId, boolean matchState, String treeStatus, String treeSame, String genderOption, Float waitingDuration, String requestId, boolean activeHangUp, MatchFragmentController.MatchFilterType filter, OnlineOption request) {
        trackMatchEventWithExtra(event, waitingTime, matchedUsers, fightRequestInfo, requestType, matchId, matchState, treeStatus, treeSame, genderOption, null, waitingDuration, requestId, activeHangUp, filter, request);
    }

    /**
     * Central path for match events: buildMatchParams assembles the map, squad and VIP fields are
     * added, and then the event goes to up to three sinks. When extra is non-null,
     * buildMatchParams writes into that same HashMap and returns it, so the caller's map ends up
     * holding every parameter.
     */
    public static void trackMatchEventWithExtra(String event, Integer waitingTime, MatchedUsers matchedUsers, SquadPartner fightRequestInfo, String requestType, String matchId, boolean matchState, String treeStatus, String treeSame, String genderOption, HashMap<String, String> extra, Float waitingDuration, String requestId, boolean activeHangUp, MatchFragmentController.MatchFilterType filter, OnlineOption request) {
        HashMap<String, String> params = MatchEventTracker.buildMatchParams(event, extra, waitingTime, matchedUsers, fightRequestInfo, requestType, matchId, matchState, treeStatus, treeSame, genderOption, waitingDuration, requestId, filter, MatchEventTracker.getShowRegion(), request);
        // Written after buildMatchParams, so this squad_id replaces any squad_id the caller put in
        // extra.
        params.put("squad_id", DuoManager.INSTANCE.getSquadState().getTeamId());
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        // Only these five events, and only with a signed-in user, get user_vip and active_hang_up.
        // For any other event, activeHangUp is ignored even when it is true.
        if (currentUser != null && (("MATCH_RECEIVED".equals(event) || "MATCH_CONNECT".equals(event) || "MATCH_CONNECT_TIME_OUT".equals(event) || "MATCH_SUCCESS".equals(event) || "MATCH_INFO".equals(event)))) {
            params.put("user_vip", String.valueOf(currentUser.isMonkeyVip()));
            params.put("active_hang_up", String.valueOf(activeHangUp));
        }
        AnalyticsTracker.getInstance().logEventWithMap(event, params);
        // The MATCH_1ST_* names listed in isFirstTimeEvent still reach AnalyticsTracker above, but
        // they are kept away from AppEventLogger.
        if (!MatchEventTracker.isFirstTimeEvent(event)) {
            AppEventLogger.logEventMap(event, params);
        }
        // shouldReportEvent returns true for every event, so the warehouse branch runs each time.
        if (MatchEventTracker.shouldReportEvent(event)) {
            // sign_up = "d1" is put into params only after the AnalyticsTracker and AppEventLogger
            // calls above. It applies to users created today, and only for these four events.
            if (currentUser != null && currentUser.isNewUserCreateAtToday() && (("MATCH_REQUEST".equals(event) || "MATCH_RECEIVED".equals(event) || "MATCH_SUCCESS".equals(event) || "MATCH_INFO".equals(event)))) {
                params.put("sign_up", "d1");
            }
            DataWarehouseTracker.getInstance().trackEvent(event, params);
        }
    }

    /**
     * online is passed as waitingTime, so buildMatchParams turns values above 10 into "10+", and
     * duration becomes waiting_duration. Match state and gender option are read before the pending
     * runnable runs.
     */
    public static void trackMatchAccept(int online, MatchedUsers matchedUsers, SquadPartner fightRequestInfo, String requestId, String matchId, String source, String fightType
            , float duration, String requestType, MatchFragmentController.MatchFilterType filter) {
        boolean matchState = MatchEventTracker.isMatchStateActive();
        String genderOption = MatchEventTracker.getGenderOption();
        // Runs any pending work before MATCH_ACCEPT is logged, so that work comes first.
        MatchEventTracker.runPendingRunnable();
        MatchEventTracker.trackMatchEvent("MATCH_ACCEPT", online, matchedUsers, fightRequestInfo, requestId, matchId, matchState, source, fightType, genderOption, duration, requestType, false, filter, MatchEventTracker.lastRequest);
    }

    public static void trackMatchFirstAddFriend(MatchedUsers matchedUsers, SquadPartner fightRequestInfo, String requestId, String matchId, String source
            , String fightType, String requestType, MatchFragmentController.MatchFilterType filter) {
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        // getFirstTimeEvent returns the name unchanged when this user's flag is already set or
        // when the user was not created today, and both cases stop here. Only a first call for a
        // user created today gets "MATCH_1ST_ADDFRIEND" and goes on to log. The flag is written on
        // that first call in either case, so a user who was not created today never logs this
        // event later.
        if (currentUser == null || "EVENT_MATCH_ADD_FRIEND".equals(MatchEventTracker.getFirstTimeEvent(currentUser, "EVENT_MATCH_ADD_FRIEND"))) {
            return;
        }
        MatchEventTracker.trackMatchEvent("MATCH_1ST_ADDFRIEND", null, matchedUsers, fightRequestInfo, requestId, matchId, MatchEventTracker.isMatchStateActive(), source, fightType, MatchEventTracker.getGenderOption(), null, requestType, false, filter, MatchEventTracker.lastRequest);
    }

    public static void trackMatchConnect(MatchedUsers matchedUsers, SquadPartner fightRequestInfo, String requestId, String matchId, String source
            , String fightType, String requestType, boolean activeHangUp, MatchFragmentController.MatchFilterType filter) {
        // A switch in EventSwitchHelper can turn MATCH_CONNECT off completely; nothing is sent
        // when it is disabled.
        if (EventSwitchHelper.isConnectEventDisabled()) {
            return;
        }
        // source and fightType fill the treeStatus and treeSame slots, so they are reported as
        // tree_status and tree_same, as in the other match events.
        MatchEventTracker.trackMatchEvent("MATCH_CONNECT", null, matchedUsers, fightRequestInfo, requestId, matchId, MatchEventTracker.isMatchStateActive(), source, fightType, MatchEventTracker.getGenderOption(), null, requestType, activeHangUp, filter, MatchEventTracker.lastRequest);
    }

    public static void trackMatchConnectFail(MatchedUsers matchedUsers, SquadPartner fightRequestInfo, String requestId, String matchId, String source
            , String fightType, String requestType, MatchFragmentController.MatchFilterType filter) {
        // Failure event; it always reports active_hang_up as false, although MATCH_CONNECT_FAIL is
        // not one of the events that writes that key.
        MatchEventTracker.trackMatchEvent("MATCH_CONNECT_FAIL", null, matchedUsers, fightRequestInfo, requestId, matchId, MatchEventTracker.isMatchStateActive(), source, fightType, MatchEventTracker.getGenderOption(), null, requestType, false, filter, MatchEventTracker.lastRequest);
    }

    public static void trackMatchConnectTimeout(MatchedUsers matchedUsers, SquadPartner fightRequestInfo, String requestId, String matchId, String source
            , String fightType, boolean addFailed, String requestType, Boolean activeHangUp, MatchFragmentController.MatchFilterType filter) {
        // Timeout reporting has its own switch, separate from the connect switch.
        if (EventSwitchHelper.isTimeoutEventDisabled()) {
            return;
        }
        String key = "error_type";
        String value;
        // error_type records the cause: "add_fail" when addFailed is true, "remove_room"
        // otherwise.
        if (addFailed) {
            value = "add_fail";
        } else {
            value = "remove_room";
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(key, value);
        // activeHangUp is a Boolean that is unboxed into a boolean parameter, so a null argument
        // throws NullPointerException here.
        MatchEventTracker.trackMatchEventWithExtra("MATCH_CONNECT_TIME_OUT", null, matchedUsers, fightRequestInfo, requestId, matchId, MatchEventTracker.isMatchStateActive(), source, fightType, MatchEventTracker.getGenderOption(), hashMap, null, requestType, activeHangUp, filter, MatchEventTracker.lastRequest);
    }

    public static void trackMatchControlPanel(String type) {
        // Unlike the interaction events, this one also goes to AppEventLogger, so it reaches three
        // sinks.
        AnalyticsTracker.getInstance().logEventWithParam("MATCH_CONTROL_PANEL", "type", type);
        DataWarehouseTracker.getInstance().trackEvent("MATCH_CONTROL_PANEL", "type", type);
        AppEventLogger.logEventParam("MATCH_CONTROL_PANEL", "type", type);
    }

    /**
     * Builds an Object-valued map, so room_id and emoji_id keep their own types, and sends it
     * through a single EventTracker chain instead of calling each tracker directly.
     */
    public static void trackMatchMessageSend(MatchedUsers matchedUsers, int emojiId) {
        if (null == matchedUsers) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("room_id", matchedUsers.getRoomId());
        hashMap.put("match_with_gender", MatchEventTracker.getMatchWithGender(matchedUsers));
        hashMap.put("match_with_country", MatchEventTracker.getMatchWithCountry(matchedUsers));
        hashMap.put("match_with_uid", MatchEventTracker.getMatchWithUid(matchedUsers));
        // emojiId of zero or below is treated as a text message, and emoji_id is then omitted.
        String contentType = emojiId > 0 ? "emoji" : "text";
        hashMap.put("msg_content_type", contentType);
        if (emojiId > 0) {
            hashMap.put("emoji_id", emojiId);
        }
        EventTracker.of("MATCH_MSG_SEND").putAllFromMap(hashMap).trackAll();
    }

    public static void trackMatchReceivedInvalid(int online, MatchedUsers matchedUsers, SquadPartner fightRequestInfo, String invalidReason
            , String requestId, String matchId, String source, String fightType, HashMap<String, String> extra, float duration, boolean activeHangUp, MatchFragmentController.MatchFilterType filter) {
        // The caller's extra map collects all the built parameters, since buildMatchParams fills
        // it in place.
        MatchEventTracker.trackMatchEventWithExtra("MATCH_RECEIVED_INVALID", online, matchedUsers, fightRequestInfo, requestId, matchId, MatchEventTracker.isMatchStateActive(), source, fightType, MatchEventTracker.getGenderOption(), extra, duration, invalidReason, activeHangUp, filter, MatchEventTracker.lastRequest);
    }

    public static void trackMatchReceivedTotal(MatchedUsers matchedUsers, SquadPartner fightRequestInfo, String requestId, String matchId, String source
            , String fightType, String requestType, MatchFragmentController.MatchFilterType filter) {
        // Logs a received match with no waiting time and no duration, so neither "waiting time"
        // nor waiting_duration is written.
        MatchEventTracker.trackMatchEvent("MATCH_RECEIVED_TOTAL", null, matchedUsers, fightRequestInfo, requestId, matchId, MatchEventTracker.isMatchStateActive(), source, fightType, MatchEventTracker.getGenderOption(), null, requestType, false, filter, MatchEventTracker.lastRequest);
    }

    public static void trackMatchRequestTotal(SquadPartner fightRequestInfo, String requestId, String matchId, String fightType, MatchFragmentController.MatchFilterType filter
            , OnlineOption request) {
        // Pending work runs before the request event, just as in trackMatchAccept.
        MatchEventTracker.runPendingRunnable();
        // matchedUsers is null here, so putMatchedUserInfo adds only squad_size and no peer
        // fields.
        MatchEventTracker.trackMatchEvent("MATCH_REQUEST_TOTAL", null, null, fightRequestInfo, matchId, null, MatchEventTracker.isMatchStateActive(), fightType, null, MatchEventTracker.getGenderOption(), null, requestId, false, filter, request);
    }

    public static void trackMatchAction(String event, MatchedUsers matchedUsers, String requestId, String requestType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // When matchedUsers is null, nothing is sent to any tracker.
        if (null != matchedUsers) {
            hashMap = MatchEventTracker.buildMatchedUserParams(matchedUsers, requestId);
            if (null == hashMap) {
                return;
            }
            // Only the like, be-liked and next-button events also carry the current gender option
            // and the request type.
            if (TextUtils.equals("MATCH_LIKE_BTN", event) || TextUtils.equals("MATCH_BE_LIKED", event) || TextUtils.equals("MATCH_NEXT_BTN", event)) {
                hashMap.put("gender_option", MatchEventTracker.getGenderOption());
                hashMap.put("request_type", requestType);
            }
            AnalyticsTracker.getInstance().logEventWithMap(event, hashMap);
            DataWarehouseTracker.getInstance().trackEvent(event, hashMap);
        }
    }

    /**
     * Sends the five report fields under renamed keys, for example reportFrom as origin and
     * reportScene as source, to both trackers.
     */
    public static void trackReportAction(String reportPeerAppType, String reportPeerGender, String reportPeerId, String reportFrom, String reportScene) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("receiver_app", reportPeerAppType);
        hashMap.put("receiver_gender", reportPeerGender);
        hashMap.put("receiver_id", reportPeerId);
        hashMap.put("origin", reportFrom);
        hashMap.put("source", reportScene);
        AnalyticsTracker.getInstance().logEventWithMap("REPORT_ACTION", hashMap);
        DataWarehouseTracker.getInstance().trackEvent("REPORT_ACTION", hashMap);
    }

    public static void trackChatEnd(String chatEndEvent, MatchedUsers matchedUsers, SquadPartner fightRequestInfo, String requestId, String matchId, String source, String fightType
            , float videoChatDuration, Boolean secondsAdded, Integer timeAdded, boolean friendAdd, int reason
            , boolean report, boolean beReported, String chatEndType, String requestType, int reportType, String endEventSource, boolean activeHangUp, int qualityScore,
                            int eagerScore, int payScore, int faceCount, boolean matchWithFaceDetected, MatchFragmentController.MatchFilterType filter) {
        // Collects the chat-end fields here and passes them as extra, so the common match
        // parameters are added to this same map.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // duration is recorded only for the PC link finish event; other chat-end events leave it
        // out.
        if ("PC_LINK_VIDEO_CHAT_FINISH".equals(chatEndEvent)) {
            hashMap.put("duration", String.valueOf(videoChatDuration));
        }
        if (null != secondsAdded) {
            hashMap.put("time_add", String.valueOf(secondsAdded));
        }
        if (null != timeAdded) {
            hashMap.put("time_added", String.valueOf(timeAdded));
        }
        hashMap.put("friend_add", String.valueOf(friendAdd));
        // The int reason is sent under the friend_added key, while the friend_add boolean sits
        // next to it.
        hashMap.put("friend_added", String.valueOf(reason));
        hashMap.put("report", String.valueOf(report));
        hashMap.put("be_reported", String.valueOf(beReported));
        hashMap.put("chat_end", chatEndType);
        // skip_type is added only for a "skip" end that has a non-empty requestType.
        if ("skip".equals(chatEndType) && !TextUtils.isEmpty(requestType)) {
            hashMap.put("skip_type", requestType);
        }
        if ("report".equals(chatEndType)) {
            // Concatenating with "" turns reportType into its decimal text. For example, 3 gives
            // "3".
            hashMap.put("report_type", "" + reportType);
        }
        // getMatchWithUids reads the first matched user directly, so matchedUsers must not be null
        // on this path.
        hashMap.put("match_with_uid", MatchEventTracker.getMatchWithUids(matchedUsers));
        ChatStateService instance = ChatStateService.getInstance();
        // Score fields are sent only while a chat session runs and the current user is male.
        if (instance.isSessionStarted() && CurrentUserManager.getInstance().getCurrentUser() != null
                && CurrentUserManager.getInstance().getCurrentUser().isMale()) {
            hashMap.put("quality_score", String.valueOf(qualityScore));
            hashMap.put("eager_score", String.valueOf(eagerScore));
            hashMap.put("pay_score", String.valueOf(payScore));
        }
        // faceCount goes through getFaceDetectLabel, so 2 gives "multiple". The peer flag becomes
        // 1 or 0, giving "one" or "none".
        hashMap.put("face_detect", String.valueOf(MatchEventTracker.getFaceDetectLabel(faceCount)));
        hashMap.put("match_with_face_detect", String.valueOf(MatchEventTracker.getFaceDetectLabel(matchWithFaceDetected ? 1 : 0)));
        MatchEventTracker.trackMatchEventWithExtra(chatEndEvent, null, matchedUsers, fightRequestInfo, requestId, matchId, MatchEventTracker.isMatchStateActive(), source, fightType, MatchEventTracker.getGenderOption(), hashMap, null, endEventSource, activeHangUp, filter, MatchEventTracker.lastRequest);
    }

    public static void trackDiscomfortShow(MatchRiskInfo violationMessage, MatchedUsers matchedUsers) {
        // A missing risk message or a risk level of 0 sends nothing.
        if (null == violationMessage || violationMessage.getRiskLevel() == 0) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("risk_level", String.valueOf(violationMessage.getRiskLevel()));
        hashMap.put("risk_label_key", violationMessage.getRiskLabelKey());
        // risk_role is "violator" when the message marks a ban and "viewer" otherwise.
        hashMap.put("risk_role", violationMessage.isBan() ? "violator" : "viewer");
        if (null != matchedUsers) {
            MatchedUsers.MatchedUser peerUser = matchedUsers.getFirstUser();
            // Peer fields are written only when there is a first user. with_country and with_age
            // join two values with a comma for a two-user match.
            if (null != peerUser) {
                hashMap.put("room_id", matchedUsers.getRoomId());
                hashMap.put("with_uid", String.valueOf(peerUser.getUserId()));
                hashMap.put("with_dwh_app_id", String.valueOf(peerUser.getAppType()));
                hashMap.put("with_gender", peerUser.getGender());
                hashMap.put("with_country", MatchEventTracker.getMatchWithCountry(matchedUsers));
                hashMap.put("with_age", MatchEventTracker.getMatchWithAge(matchedUsers));
            }
        }
        AnalyticsTracker.getInstance().logEventWithMap("MATCH_DISCOMFORT_SHOW", hashMap);
        DataWarehouseTracker.getInstance().trackEvent("MATCH_DISCOMFORT_SHOW", hashMap);
    }

    // Maps an event to its first-time variant for users created today, once per user and event.
    public static String getFirstTimeEvent(CurrentUser currentUser, String event) {
        // The flag key combines the event name with the user id, so each user has a separate
        // once-only flag per event. A set flag returns the name unchanged.
        String key = AppEventLogger.buildEventKey(event, currentUser.getUserId());
        SharedPrefs instance = SharedPrefs.getInstance();
        if (instance.getBooleanWithDefault(key, false)) {
            return event;
        }
        switch (event) {
            case "MATCH_RECEIVED":
            // These two names return before the flag is written, so they are never flagged and
            // always come back unchanged.
            case "MATCH_REQUEST":
                return event;
            case "EVENT_MATCH_ADD_FRIEND":
                if (currentUser.isCreateAtToday()) {
                    event = "MATCH_1ST_ADDFRIEND";
                }
                break;
            case "EVENT_MATCH_ADD_TIME":
                if (currentUser.isCreateAtToday()) {
                    event = "MATCH_1ST_ADDTIME";
                }
                break;
            case "MATCH_SUCCESS":
                if (currentUser.isCreateAtToday()) {
                    event = "MATCH_1ST_SUCCESS";
                }
                break;
            default:
                break;
        }
        // Written even when the name was not mapped (a user not created today, or the default
        // case), so later calls for this key return the input unchanged.
        SharedPrefs.getInstance().putBoolean(key, true);
        return event;
    }

    /**
     * Adds the matched peers' fields to map, choosing keys according to event, and always sets
     * squad_size. Apart from squad_size, nothing is added when matchedUsers is null.
     */
    public static void putMatchedUserInfo(String event, Map<String, String> map, MatchedUsers matchedUsers, SquadPartner fightRequestInfo) {
        if (null != matchedUsers) {
            String gender = MatchEventTracker.getMatchWithGender(matchedUsers);
            Log.d("checkPutMatchedUserInfo", !TextUtils.isEmpty(gender) + " :" + gender + " event:" + event);
            if (!TextUtils.isEmpty(gender)) {
                map.put("match_with_gender", gender);
            }
            String country = MatchEventTracker.getMatchWithCountry(matchedUsers);
            // An empty country is reported as "none" rather than left out; buildMatchedUserParams
            // leaves it out instead.
            if (TextUtils.isEmpty(country)) {
                country = "none";
            }
            map.put("match_with_country", country);
            String age = MatchEventTracker.getMatchWithAge(matchedUsers);
            if (!TextUtils.isEmpty(age)) {
                map.put("match_with_age", age);
            }
            String os = MatchEventTracker.getMatchWithOs(matchedUsers);
            if (!TextUtils.isEmpty(os)) {
                map.put("match_with_os", os);
            }
            String version = MatchEventTracker.getMatchWithVersion(matchedUsers);
            if (!TextUtils.isEmpty(version)) {
                map.put("match_with_version", version);
            }

            map.put("sdk_type", matchedUsers.getVideoService());
            // msg_type is "IM" only when the command-message flag is Boolean.TRUE; a null or false
            // flag gives "other".
            map.put("msg_type", Boolean.TRUE.equals(matchedUsers.getSupportCommandMessage()) ? "IM" : "other");
            map.put("match_with_uid", MatchEventTracker.getMatchWithUid(matchedUsers));
            map.put("match_with_gender_option", MatchEventTracker.getMatchWithGenderOption(matchedUsers));
            // VIP status and room type are attached only for the same five events that
            // trackMatchEventWithExtra marks with user_vip.
            if ("MATCH_RECEIVED".equals(event) || "MATCH_CONNECT".equals(event) || "MATCH_CONNECT_TIME_OUT".equals(event)
                    || "MATCH_SUCCESS".equals(event) || "MATCH_INFO".equals(event)) {
                if (null != matchedUsers.getUsers() && matchedUsers.getUserCount() > 0) {
                    map.put("match_with_vip", String.valueOf(matchedUsers.getUsers().get(0).isMatchWithVip()));
                }
                map.put("room_type", matchedUsers.getRoomTypeName());
            }
            // Device fields for MATCH_INFO use the first user alone when there is one user, and
            // otherwise join the first two with a comma, so brands A and B give "A,B". A third
            // user is ignored.
            if ("MATCH_INFO".equals(event) && null != matchedUsers.getUsers() && matchedUsers.getUserCount() > 0) {
                String brand;
                String device;
                String timeZone;
                String lang;
                String city;
                if (matchedUsers.getUserCount() == 1) {
                    brand = matchedUsers.getUsers().get(0).getMatchWithBrand();
                    device = matchedUsers.getUsers().get(0).getMatchWithDevice();
                    timeZone = matchedUsers.getUsers().get(0).getMatchWithTimeZone();
                    lang = matchedUsers.getUsers().get(0).getMatchWithDeviceLang();
                    city = matchedUsers.getUsers().get(0).getCity();
                } else {
                    brand = matchedUsers.getUsers().get(0).getMatchWithBrand()
                            + ","
                            + matchedUsers.getUsers().get(1).getMatchWithBrand();
                    device = matchedUsers.getUsers().get(0).getMatchWithDevice()
                            + ","
                            + matchedUsers.getUsers().get(1).getMatchWithDevice();
                    timeZone = matchedUsers.getUsers().get(0).getMatchWithTimeZone()
                            + ","
                            + matchedUsers.getUsers().get(1).getMatchWithTimeZone();
                    lang = matchedUsers.getUsers().get(0).getMatchWithDeviceLang()
                            + ","
                            + matchedUsers.getUsers().get(1).getMatchWithDeviceLang();
                    city = matchedUsers.getUsers().get(0).getCity()
                            + ","
                            + matchedUsers.getUsers().get(1).getCity();
                }
                map.put("match_with_brand", brand);
                map.put("match_with_device", device);
                map.put("match_with_time_zone", timeZone);
                map.put("match_with_device_lang", lang);
                map.put("match_with_city", city);
            }
            // room_id is left out of the three request-stage events.
            if (!"MATCH_REQUEST".equals(event) && !"MATCH_REQUEST_CANCEL".equals(event) && !"MATCH_REQUEST_TOTAL".equals(event)) {
                map.put("room_id", matchedUsers.getRoomId());
            }

            // Only one-user matches report the LGBTQ, status and socket-support fields.
            if (matchedUsers.getUserCount() == 1) {
                List<MatchedUsers.MatchedUser> resultList = matchedUsers.getUsers();
                if (resultList != null && resultList.size() > 0) {
                    MatchedUsers.MatchedUser first = resultList.get(0);
                    if (null != first) {
                        map.put("match_with_lgbtq_status", String.valueOf(first.isLgbtq()));
                        map.put(
                                "match_with_status",
                                TextUtils.isEmpty(first.getVideo()) ? "normal" : "momento");
                        map.put("support_agora_socket", String.valueOf(first.isSupportAgoraSocket()));
                    }
                }
            }

            map.put("match_with_app", String.valueOf(matchedUsers.getMatchWithAppName()));
            map.put("match_with_app_name", matchedUsers.getMatchWithAppName());
            LogUtils.d("NightFuryChatService  222  MATCH_WITH_APP  MatchWithAppName() : " + matchedUsers.getMatchWithAppName());
            map.put("auto_accept", String.valueOf(CurrentUserManager.getInstance().isAutoAccept()));
            map.put("user_quality_level", String.valueOf(matchedUsers.getUserQualityLevel()));
            map.put("match_pool", matchedUsers.getMatchPool());
            map.put("match_with_auto_accept", String.valueOf(matchedUsers.isFirstUserAutoAccept()));
            String genderVerified = MatchEventTracker.getMatchWithGenderVerified(matchedUsers);
            if (!TextUtils.isEmpty(genderVerified)) {
                map.put("match_with_ gender_verified", genderVerified);
            }
            map.put("match_with_agency_type", String.valueOf(matchedUsers.getFirstUserAgencyType()));
            map.put("match_with_squad_size", String.valueOf(matchedUsers.getUserCount()));
            map.put("match_with_channel_name", matchedUsers.getChannelName());
            map.put("channel_name", matchedUsers.getChannelName());
            MatchedUsers.MatchedUser matchedUser = matchedUsers.getFirstUser();
            if (null != matchedUser) {
                List<String> hashTags = matchedUser.getHashtagIds();
                if (null != hashTags && !hashTags.isEmpty()) {
                    map.put("match_with_hashtag_ids", String.join(",", hashTags));
                }
            }
        }
        // squad_size depends only on whether a squad partner is present: "2" with one, "1"
        // without. It is written even when matchedUsers is null.
        if (null != fightRequestInfo) {
            map.put("squad_size", "2");
        } else {
            map.put("squad_size", "1");
        }
    }

    /**
     * Returns a new map, which is empty when matchedUsers is null. Unlike putMatchedUserInfo, it
     * adds VIP and device fields for any event, omits an empty country, always sets room_id and
     * includes request_id.
     */
    public static HashMap<String, String> buildMatchedUserParams(MatchedUsers matchedUsers, String requestId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (null != matchedUsers) {
            String gender = MatchEventTracker.getMatchWithGender(matchedUsers);
            if (!TextUtils.isEmpty(gender)) {
                hashMap.put("match_with_gender", gender);
            }
            String country = MatchEventTracker.getMatchWithCountry(matchedUsers);
            if (!TextUtils.isEmpty(country)) {
                hashMap.put("match_with_country", country);
            }
            String age = MatchEventTracker.getMatchWithAge(matchedUsers);
            if (!TextUtils.isEmpty(age)) {
                hashMap.put("match_with_age", age);
            }
            String os = MatchEventTracker.getMatchWithOs(matchedUsers);
            if (!TextUtils.isEmpty(os)) {
                hashMap.put("match_with_os", os);
            }
            String version = MatchEventTracker.getMatchWithVersion(matchedUsers);
            if (!TextUtils.isEmpty(version)) {
                hashMap.put("match_with_version", version);
            }
            hashMap.put("match_with_uid", MatchEventTracker.getMatchWithUid(matchedUsers));
            hashMap.put("match_with_gender_option", MatchEventTracker.getMatchWithGenderOption(matchedUsers));
            // Device fields are filled only when the user list exists and is non-empty. With two
            // or more users, the first two are joined with a comma.
            boolean hasValue = null != matchedUsers.getUsers() && matchedUsers.getUserCount() > 0;
            if (hasValue) {
                hashMap.put("match_with_vip", String.valueOf(matchedUsers.getUsers().get(0).isMatchWithVip()));
                String brand;
                String device;
                String timeZone;
                String lang;
                if (matchedUsers.getUserCount() == 1) {
                    brand = matchedUsers.getUsers().get(0).getMatchWithBrand();
                    device = matchedUsers.getUsers().get(0).getMatchWithDevice();
                    timeZone = matchedUsers.getUsers().get(0).getMatchWithTimeZone();
                    lang = matchedUsers.getUsers().get(0).getMatchWithDeviceLang();
                } else {
                    brand = matchedUsers.getUsers().get(0).getMatchWithBrand()
                            + ","
                            + matchedUsers.getUsers().get(1).getMatchWithBrand();
                    device = matchedUsers.getUsers().get(0).getMatchWithDevice()
                            + ","
                            + matchedUsers.getUsers().get(1).getMatchWithDevice();
                    timeZone = matchedUsers.getUsers().get(0).getMatchWithTimeZone()
                            + ","
                            + matchedUsers.getUsers().get(1).getMatchWithTimeZone();
                    lang = matchedUsers.getUsers().get(0).getMatchWithDeviceLang()
                            + ","
                            + matchedUsers.getUsers().get(1).getMatchWithDeviceLang();
                }
                hashMap.put("match_with_brand", brand);
                hashMap.put("match_with_device", device);
                hashMap.put("match_with_time_zone", timeZone);
                hashMap.put("match_with_device_lang", lang);
            }
            hashMap.put("room_id", matchedUsers.getRoomId());
            hashMap.put("match_with_app", String.valueOf(matchedUsers.getMatchWithAppName()));
            hashMap.put("match_with_app_name", matchedUsers.getMatchWithAppName());
            hashMap.put("request_id", requestId);
        }
        return hashMap;
    }

    /**
     * 0 gives "none", 1 gives "one", and every other value, negative ones included, gives
     * "multiple". For example, 3 gives "multiple".
     */
    public static String getFaceDetectLabel(int faceCount) {
        String label;
        if (faceCount != 0) {
            if (faceCount != 1) {
                label = "multiple";
            } else {
                label = "one";
            }
        } else {
            label = "none";
        }
        return label;
    }

    public static String getGenderOption() {
        // A missing or empty stored option becomes "all". Each known value is renamed, so "onlyF"
        // becomes "only_girls", and any unknown value also falls back to "all".
        String option = SharedPrefs.getInstance().getStringWithDefault("GENDER_OPTION", null);
        if (TextUtils.isEmpty(option)) {
            return "all";
        }
        switch (option) {
            case "female":
                return "girls";
            case "male":
                return "guys";
            case "lgbtq":
                return "lgbtq";
            case "onlyF":
                return "only_girls";
            case "onlyM":
                return "only_guys";
            default:
                return "all";
        }
    }

    /**
     * Like the other getMatchWith* helpers, this reads getUserAt(0) with no null check, so it
     * needs a first user. Exactly two users give a comma pair, such as ages 21 and 24 giving
     * "21,24"; any other count reports the first user only.
     */
    public static String getMatchWithAge(MatchedUsers matchedUsers) {
        int age = matchedUsers.getUserAt(0).getAge();
        if (matchedUsers.getUserCount() == 2) {
            int secondAge = matchedUsers.getUserAt(1).getAge();
            return age + "," + secondAge;
        }
        return String.valueOf(age);
    }

    /**
     * Same pairing rule as getMatchWithAge; a null country becomes the text "null" inside a
     * two-user pair.
     */
    public static String getMatchWithCountry(MatchedUsers matchedUsers) {
        String country = matchedUsers.getUserAt(0).getCountry();
        if (matchedUsers.getUserCount() == 2) {
            String secondCountry = matchedUsers.getUserAt(1).getCountry();
            return country + "," + secondCountry;
        }
        return country;
    }

    /**
     * A null matchedUsers or a null first user gives "fm". pgcmomento is checked before momento,
     * and both are checked before gender. A momento match carries the matched user's video; a PC
     * girl's momento is pgcmomento.
     */
    public static String getMatchWithGender(MatchedUsers matchedUsers) {
        if (null == matchedUsers) {
            return "fm";
        }
        // Defaults to false, so a null second user counts as not male. A male first user then
        // gives "fm", and a female first user gives "ff".
        boolean secondMale = false;
        MatchedUsers.MatchedUser first = matchedUsers.getUserAt(0);
        if (null == first) {
            return "fm";
        }
        if (first.getIsPcGirl() && !TextUtils.isEmpty(first.getVideo())) {
            return "pgcmomento";
        }
        if (!TextUtils.isEmpty(first.getVideo())) {
            return "momento";
        }
        boolean firstMale = first.isMale();
        // With two users, both male gives "mm", both not male gives "ff", and a mix gives "fm". A
        // third user is never examined.
        if (matchedUsers.getUserCount() == 2) {
            MatchedUsers.MatchedUser second = matchedUsers.getUserAt(1);
            if (null != second) {
                secondMale = second.isMale();
            }
            if (firstMale && secondMale) {
                return "mm";
            }
            if (!firstMale && !secondMale) {
                return "ff";
            }
            return "fm";
        }
        if (firstMale) {
            return "male";
        }
        return "female";
    }

    /**
     * Joins the two users' getShowGender values for a pair; otherwise returns the first user's
     * value.
     */
    public static String getMatchWithGenderOption(MatchedUsers matchedUsers) {
        MatchedUsers.MatchedUser first = matchedUsers.getUserAt(0);
        if (matchedUsers.getUserCount() == 2) {
            MatchedUsers.MatchedUser second = matchedUsers.getUserAt(1);
            return first.getShowGender() + "," + second.getShowGender();
        }
        return first.getShowGender();
    }

    /**
     * Booleans are rendered as text, so a pair gives something like "true,false".
     */
    public static String getMatchWithGenderVerified(MatchedUsers matchedUsers) {
        boolean verified = matchedUsers.getUserAt(0).isGenderCertified();
        if (matchedUsers.getUserCount() == 2) {
            boolean secondVerified = matchedUsers.getUserAt(1).isGenderCertified();
            return verified + "," + secondVerified;
        }
        return String.valueOf(verified);
    }

    /**
     * Platform pair or single value, following the same two-user rule.
     */
    public static String getMatchWithOs(MatchedUsers matchedUsers) {
        MatchedUsers.MatchedUser first = matchedUsers.getUserAt(0);
        if (matchedUsers.getUserCount() == 2) {
            MatchedUsers.MatchedUser second = matchedUsers.getUserAt(1);
            return first.getPlatform() + "," + second.getPlatform();
        }
        return first.getPlatform();
    }

    /**
     * Produces the same text as getMatchWithUid. Both join the two int ids with a comma for a
     * pair, so 12 and 34 give "12,34".
     */
    public static String getMatchWithUids(MatchedUsers matchedUsers) {
        int uid = matchedUsers.getUserAt(0).getUserId();
        if (matchedUsers.getUserCount() == 2) {
            int secondUid = matchedUsers.getUserAt(1).getUserId();
            return uid + "," + secondUid;
        }
        return String.valueOf(uid);
    }

    public static String getMatchWithUid(MatchedUsers matchedUsers) {
        MatchedUsers.MatchedUser first = matchedUsers.getUserAt(0);
        if (matchedUsers.getUserCount() == 2) {
            MatchedUsers.MatchedUser second = matchedUsers.getUserAt(1);
            return first.getUserId() + "," + second.getUserId();
        }
        return String.valueOf(first.getUserId());
    }

    /**
     * App version pair or single value, following the same two-user rule.
     */
    public static String getMatchWithVersion(MatchedUsers matchedUsers) {
        MatchedUsers.MatchedUser first = matchedUsers.getUserAt(0);
        if (matchedUsers.getUserCount() == 2) {
            MatchedUsers.MatchedUser second = matchedUsers.getUserAt(1);
            return first.getAppVersion() + "," + second.getAppVersion();
        }
        return first.getAppVersion();
    }

    public static boolean isMatchStateActive() {
        CurrentUserManager instance = CurrentUserManager.getInstance();
        // Delegates to CurrentUserManager. Callers read it at logging time, so the value is the
        // state at the moment of the event.
        return instance.isMatchStateActive();
    }

    private static String getShowRegion() {
        // Falls back to "all" when no user is signed in.
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (null != currentUser) {
            return currentUser.getShowRegion();
        }
        return "all";
    }

    // Runs the pending runnable once and clears it.
    private static synchronized void runPendingRunnable() {
        // The method is synchronized on the class, so two threads in here cannot both read the
        // same runnable and run it twice.
        RequestRunnable runnable = MatchEventTracker.pendingRunnable;
        if (null != runnable) {
            runnable.run();
            MatchEventTracker.pendingRunnable = null;
        }
    }

    /**
     * Public entry for running the pending work without logging any event.
     */
    public static void flushPending() {
        MatchEventTracker.runPendingRunnable();
    }

    private static boolean isFirstTimeEvent(String event) {
        // Only these five first-time names are kept away from AppEventLogger by
        // trackMatchEventWithExtra; every other name returns false.
        switch (event) {
            case "MATCH_1ST_SUCCESS":
            case "MATCH_1ST_ADDFRIEND":
            case "MATCH_1ST_ADDTIME":
            case "MATCH_1ST_RECEIVED":
            case "MATCH_1ST_REQUEST":
                return true;
            default:
                return false;
        }
    }

    /**
     * Fills map, creating it when null, with wait, peer, request, gender and preference fields,
     * and returns the same instance. filter and showRegion are accepted but not written to the
     * map.
     */
    public static HashMap<String, String> buildMatchParams(String event, HashMap<String, String> map, Integer waitingTime, MatchedUsers matchedUsers, SquadPartner fightRequestInfo, String requestType, String matchId, boolean matchState, String treeStatus, String treeSame, String genderOption, Float waitingDuration, String requestId, MatchFragmentController.MatchFilterType filter, String showRegion, OnlineOption request) {
        if (null == map) {
            map = new HashMap<String, String>();
        }
        if (null != waitingTime) {
            // Waits above 10 collapse into one bucket: 12 becomes "10+", while 10 stays "10".
            map.put("waiting time", waitingTime.intValue() > 10 ? "10+" : String.valueOf(waitingTime));
        }
        if (null != waitingDuration) {
            map.put("waiting_duration", String.valueOf(waitingDuration));
        }
        MatchEventTracker.putMatchedUserInfo(event, map, matchedUsers, fightRequestInfo);
        map.put("request_type", requestType);
        if (null != treeStatus) {
            map.put("tree_status", treeStatus);
        }
        if (null != treeSame) {
            map.put("tree_same", treeSame);
        }
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        // gender_option comes from genderOption only for signed-in users outside the SVip group.
        // SVip-group users get it from lastRequest below, and only when lastRequest is set.
        if (currentUser != null && !CurrentUserManager.getInstance().getCurrentUser().isSVipGroup()) {
            map.put("gender_option", genderOption);
        }
        map.put("request_id", requestId);
        if (null != MatchEventTracker.lastRequest) {
            if (currentUser != null && CurrentUserManager.getInstance().getCurrentUser().isSVipGroup()) {
                map.put("gender_option", MatchEventTracker.lastRequest.getGender());
            }
            // The preference fields come from request, not lastRequest, but they are written only
            // while lastRequest is non-null. Empty lists are skipped.
            if (null != request && null != request.getPreferOption()) {
                map.put("preference_age_max", String.valueOf(request.getPreferOption().getMaxAge()));
                map.put("preference_age_min", String.valueOf(request.getPreferOption().getMinAge()));
                List<String> preferLanguageList = request.getPreferOption().getLanguagesList();
                if (!CollectionUtils2.isEmpty(preferLanguageList)) {
                    map.put("preference_language", TextUtils.join(",", preferLanguageList));
                }
                List<String> preferHighRegionList = request.getPreferOption().getLikeRegionList();
                if (!CollectionUtils2.isEmpty(preferHighRegionList)) {
                    map.put("preference_region_high", TextUtils.join(",", preferHighRegionList));
                }
                List<String> preferLowRegionList = request.getPreferOption().getDisLikeRegionList();
                if (!CollectionUtils2.isEmpty(preferLowRegionList)) {
                    map.put("preference_region_low", TextUtils.join(",", preferLowRegionList));
                }
            }
        }
        // The current user's topic ids are attached as a comma-joined hashtag_ids value whenever
        // there are any.
        List<String> tags = CurrentUserManager.getInstance().getTopicIds();
        if (tags != null && !tags.isEmpty()) {
            map.put("hashtag_ids", String.join(",", tags));
        }
        return map;
    }

    private static boolean shouldReportEvent(String event) {
        // Always true, so every event that reaches this check also goes to the data warehouse.
        return true;
    }

    public static void trackMatchRequestCancel(SquadPartner fightRequestInfo, String requestId, String logKey, String sourceEvent, MatchFragmentController.MatchFilterType filter, OnlineOption request) {
        // Stored before logging, so this cancel event and the events after it read this request as
        // lastRequest.
        MatchEventTracker.lastRequest = request;
        boolean matchState = MatchEventTracker.isMatchStateActive();
        String genderOption = MatchEventTracker.getGenderOption();
        MatchEventTracker.trackMatchEvent("MATCH_REQUEST_CANCEL", null, null, fightRequestInfo, requestId, null, matchState, logKey, null, genderOption, null, sourceEvent, false, filter, request);
    }

    public static void trackMatchHistoryEnter() {
        // Sends only the event name, with no parameters, to both trackers.
        AnalyticsTracker.getInstance().logEvent("MATCH_HISTORY_ENTER");
        DataWarehouseTracker.getInstance().trackEvent("MATCH_HISTORY_ENTER");
    }

    public static void trackInteractionBannerClick(int contentType) {
        // contentType is sent as topic_game_name, in decimal text.
        AnalyticsTracker.getInstance().logEventWithParam("INTERACTION_BANNER_CLICK", "topic_game_name", String.valueOf(contentType));
        DataWarehouseTracker.getInstance().trackEvent("INTERACTION_BANNER_CLICK", "topic_game_name", String.valueOf(contentType));
    }

    public static void trackInteractionClosedClick() {
        // Reads the source from InteractionSourceHelper separately for each tracker call.
        AnalyticsTracker.getInstance().logEventWithParam("INTERACTION_CLOSED_CLICK", "source", InteractionSourceHelper.INSTANCE.getSource());
        DataWarehouseTracker.getInstance().trackEvent("INTERACTION_CLOSED_CLICK", "source", InteractionSourceHelper.INSTANCE.getSource());
    }

    public static void trackInteractionStartClick() {
        // Uses AnalyticsTracker.trackEvent with no parameters, unlike the logEvent* calls used
        // elsewhere.
        AnalyticsTracker.getInstance().trackEvent("INTERACTION_START_CLICK");
        DataWarehouseTracker.getInstance().trackEvent("INTERACTION_START_CLICK");
    }

    public static void trackInteractionIconClick() {
        // Same no-parameter pattern as trackInteractionStartClick.
        AnalyticsTracker.getInstance().trackEvent("INTERACTION_ICON_CLICK");
        DataWarehouseTracker.getInstance().trackEvent("INTERACTION_ICON_CLICK");
    }

    /**
     * Base for work that can be stored in pendingRunnable; subclasses supply run(). It carries a
     * request id so callers can match the work to a request.
     */
    @NBSInstrumented
    public static abstract class RequestRunnable implements Runnable {
        String mRequestId;

        /**
         * A separate instance is created with each RequestRunnable and excluded from Java
         * serialization.
         */
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public boolean isSameRequest(String requestId) {
            // A null requestId never matches. Otherwise, the ids must be equal under
            // String.equals.
            return requestId != null && requestId.equals(mRequestId);
        }

        RequestRunnable setRequestId(String requestId) {
            // Returns this so the id can be set in the same expression that creates the runnable.
            mRequestId = requestId;
            return this;
        }
    }
}
