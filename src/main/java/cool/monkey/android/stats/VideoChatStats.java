/*
 * Records video chat and profile interaction events for the data warehouse. The invite lifecycle
 * methods (request, failure, received, connect, timeout, no response, busy, cancel, success and
 * received click) start from buildProfileParams, which turns the other user's profile and a room
 * id into a shared set of receiver keys. They then add the call's source, trial flag, result or
 * reason before sending to DataWarehouseTracker. The profile, chat-message, recommend-tab and
 * filter methods build their own maps from their arguments. trackScreenshotTake alone also reports
 * to AnalyticsTracker and StatsUtil, and no state is kept between calls.
 */
package cool.monkey.android.stats;

import analytics.AnalyticsTracker;
import analytics.TrackEventBuilder;

import cool.monkey.android.data.UserProfile;
import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;

public class VideoChatStats {

    /**
     * A null profile yields an empty, mutable map rather than null, so callers can still add their
     * own keys and send an event that has only those. Otherwise receiver_id is always the
     * profile's user id, talent_uid repeats it only for pc-girl profiles, and user_call is always
     * "true".
     */
    private static HashMap<String, String> buildProfileParams(UserProfile profile, String roomId) {
        HashMap<String, String> params = new HashMap<>();
        if (profile == null) {
            return params;
        }
        int appType = profile.getAppType();
        int uid = profile.getUserId();
        String appName = profile.getAppName();
        String gender = profile.getGender();
        String country = profile.getCountry();
        String appVersion = profile.getAppVersion();
        // The int app type is sent as its decimal string, for example 3 becomes "3".
        params.put("with_dwh_app_id", String.valueOf(appType));
        if (profile.getIsPcGirl()) {
            params.put("talent_uid", String.valueOf(uid));
        }
        params.put("receiver_id", String.valueOf(uid));
        params.put("receiver_app", appName);
        params.put("receiver_pcg", String.valueOf(profile.getIsPcGirl()));
        // Gender is formatted through TrackEventBuilder together with the pc-girl flag rather than
        // sent raw.
        params.put("receiver_gender", TrackEventBuilder.formatGender(gender, profile.getIsPcGirl()));
        params.put("receiver_country", country);
        params.put("receiver_app_version", appVersion);
        // room_id holds whatever id the caller passes: an invite id for requests and a match id
        // elsewhere.
        params.put("room_id", roomId);
        params.put("user_call", String.valueOf(true));
        params.put("with_agency_type", String.valueOf(profile.getAgencyType()));
        return params;
    }

    public static void trackVideoChatRequest(UserProfile profile, String inviteId, String matchSource, boolean randomInvite) {
        // profile may be null; buildProfileParams then returns an empty map, and only source and
        // free_trial are sent.
        HashMap<String, String> params = buildProfileParams(profile, inviteId);
        params.put("source", matchSource);
        // free_trial records randomInvite as "true" or "false".
        params.put("free_trial", String.valueOf(randomInvite));
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_REQUEST", params);
    }

    public static void trackVideoChatRequestFailed(UserProfile profile, String inviteId, String matchSource, boolean randomInvite, String failedReason) {
        HashMap<String, String> params = buildProfileParams(profile, inviteId);
        params.put("source", matchSource);
        params.put("free_trial", String.valueOf(randomInvite));
        // failed_reason is added after the profile keys and is the only key this event has beyond
        // those of VIDEO_CHAT_REQUEST.
        params.put("failed_reason", failedReason);
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_REQUEST_FAILED", params);
    }

    public static void trackVideoChatReceived(UserProfile profile, String matchId) {
        HashMap<String, String> params = buildProfileParams(profile, matchId);
        // This event adds nothing to the profile keys, so a null profile sends an empty map.
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_RECEIVED", params);
    }

    public static void trackVideoChatConnect(UserProfile profile, String matchId, String matchSource, boolean randomInvite) {
        HashMap<String, String> params = buildProfileParams(profile, matchId);
        params.put("source", matchSource);
        params.put("free_trial", String.valueOf(randomInvite));
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_CONNECT", params);
    }

    public static void trackVideoChatConnectTimeOut(UserProfile profile, String matchId, String matchSource, boolean randomInvite) {
        HashMap<String, String> params = buildProfileParams(profile, matchId);
        params.put("source", matchSource);
        params.put("free_trial", String.valueOf(randomInvite));
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_CONNECT_TIME_OUT", params);
    }

    public static void trackVideoChatNoResponse(UserProfile profile, String matchId, String matchSource, boolean randomInvite) {
        HashMap<String, String> params = buildProfileParams(profile, matchId);
        params.put("source", matchSource);
        params.put("free_trial", String.valueOf(randomInvite));
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_NO_RESPONSE", params);
    }

    public static void trackProfileEnter(UserProfile profile, String from, String filterType, boolean isNewUser) {
        // Unlike buildProfileParams, this reads profile directly, so it must be non-null;
        // receiver_gender comes from filterType, not from the profile's own gender.
        final HashMap<String, String> profileParams = new HashMap<>();
        profileParams.put("receiver_id", String.valueOf(profile.getUserId()));
        profileParams.put("from", from);
        profileParams.put("with_dwh_app_id", String.valueOf(profile.getAppType()));
        // String.valueOf turns a null app name into the text "null" here, while trackProfileClick
        // puts the raw value.
        profileParams.put("receiver_app", String.valueOf(profile.getAppName()));
        profileParams.put("receiver_pcg", String.valueOf(profile.getIsPcGirl()));
        profileParams.put("receiver_country", profile.getCountry());
        profileParams.put("receiver_gender", filterType);
        if (isNewUser) {
            // sign_up is "d1" only for new users, the same marker that PAIR_REQUEST uses.
            profileParams.put("sign_up", "d1");
        }
        profileParams.put("level_real", profile.getLevelReal());
        profileParams.put("with_agency_type", String.valueOf(profile.getAgencyType()));
        DataWarehouseTracker.getInstance().trackEvent("PROFILE_ENTER", profileParams);
    }

    public static void trackProfileClick(UserProfile profile, String from, String filterType, String click) {
        final HashMap<String, String> profileParams = new HashMap<>();
        // profile must be non-null; talent_uid follows the same pc-girl rule as
        // buildProfileParams, and the click label goes under action.
        if (profile.getIsPcGirl()) {
            profileParams.put("talent_uid", String.valueOf(profile.getUserId()));
        }
        profileParams.put("from", from);
        profileParams.put("with_dwh_app_id", String.valueOf(profile.getAppType()));
        profileParams.put("receiver_app", profile.getAppName());
        profileParams.put("receiver_gender", filterType);
        profileParams.put("action", click);
        profileParams.put("receiver_id", String.valueOf(profile.getUserId()));
        profileParams.put("receiver_pcg", String.valueOf(profile.getIsPcGirl()));
        profileParams.put("receiver_country", profile.getCountry());

        profileParams.put("level_real", profile.getLevelReal());
        profileParams.put("with_agency_type", String.valueOf(profile.getAgencyType()));
        DataWarehouseTracker.getInstance().trackEvent("PROFILE_CLICK", profileParams);
    }

    public static void trackChatMsgClick(boolean isPcGirl, int uid, String from, int appType, String appName, String filterType, String convoId, String withCountry, int agencyType) {
        // Built only from primitive and string arguments, with no profile; uid is recorded as
        // with_uid and, for a pc girl, as talent_uid too.
        final HashMap<String, String> profileParams = new HashMap<>();
        if (isPcGirl) {
            profileParams.put("talent_uid", String.valueOf(uid));
        }
        profileParams.put("from", from);
        profileParams.put("with_dwh_app_id", String.valueOf(appType));
        profileParams.put("receiver_app", appName);

        profileParams.put("receiver_gender", filterType);
        profileParams.put("convo_id", convoId);
        profileParams.put("with_uid", String.valueOf(uid));
        profileParams.put("with_country", withCountry);
        profileParams.put("with_agency_type", String.valueOf(agencyType));

        DataWarehouseTracker.getInstance().trackEvent("CHAT_MSG_CLICK", profileParams);
    }

    public static void trackRecommendTabSwitch(String tab) {
        // The tab name is stored as given.
        final HashMap<String, String> params = new HashMap<>();
        params.put("tab", tab);
        DataWarehouseTracker.getInstance().trackEvent("RECOMMEND_TAB_SWITCH", params);
    }

    public static void trackRecommendVideoChatClick(String tab) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("tab", tab);
        DataWarehouseTracker.getInstance().trackEvent("RECOMMEND_VIDEO_CHAT_CLICK", params);
    }

    public static void trackFilterSubmit(String languageCode, String recommendSource) {
        // languageCode and recommendSource are stored under language and source as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("language", languageCode);
        params.put("source", recommendSource);
        DataWarehouseTracker.getInstance().trackEvent("FILTER_SUBMIT", params);
    }

    public static void trackVideoChatCancel(UserProfile profile, String matchId, String matchSource) {
        // Cancel carries the source but no free_trial key.
        HashMap<String, String> params = buildProfileParams(profile, matchId);
        params.put("source", matchSource);
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_CANCEL", params);
    }

    public static void trackVideoChatBusy(UserProfile profile, String matchId, String matchSource, boolean randomInvite) {
        HashMap<String, String> params = buildProfileParams(profile, matchId);
        params.put("source", matchSource);
        params.put("free_trial", String.valueOf(randomInvite));
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_BUSY", params);
    }

    public static void trackVideoChatReceivedClick(UserProfile profile, String matchId, String click) {
        HashMap<String, String> params = buildProfileParams(profile, matchId);
        // The click label is stored under result, not under action as in PROFILE_CLICK.
        params.put("result", click);
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_RECEIVED_CLICK", params);
    }

    /**
     * talentUid is always recorded as talent_uid, with no profile lookup or pc-girl check.
     */
    /**
     * A video call invite arrived after it was no longer available; reason tells how that was
     * found.
     */
    public static void logInviteUnavailable(int friendId, String channelName, String reason) {
        // friendId goes into with_uid and channelName into room_id; no profile keys are added.
        HashMap<String, String> params = new HashMap<>();
        params.put("with_uid", String.valueOf(friendId));
        params.put("room_id", channelName);
        params.put("reason", reason);
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_INVITE_UNAVAILABLE", params);
    }

    public static void trackVideoChatReceivedInvalid(long talentUid, String roomId, String ignoreReason) {
        HashMap<String, String> params = new HashMap<>();
        // ignoreReason is stored under the key ignore.
        params.put("talent_uid", String.valueOf(talentUid));
        params.put("room_id", roomId);
        params.put("ignore", ignoreReason);
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_RECEIVED_INVALID", params);
    }

    public static void trackVideoChatSuccess(UserProfile profile, String matchId, String matchSource, boolean randomInvite) {
        // Success sends the same keys as connect, busy, timeout and no-response.
        HashMap<String, String> params = buildProfileParams(profile, matchId);
        params.put("source", matchSource);
        params.put("free_trial", String.valueOf(randomInvite));
        DataWarehouseTracker.getInstance().trackEvent("VIDEO_CHAT_SUCCESS", params);
    }

    public static void trackScreenshotTake(String result, String cascadeSource) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("result", result);
        params.put("source", cascadeSource);
        // The same map goes to AnalyticsTracker, DataWarehouseTracker and StatsUtil's logger; this
        // is the only method here that reaches all three.
        AnalyticsTracker.getInstance().trackEvent("RVC_SCREENSHOT_TAKE", params);
        DataWarehouseTracker.getInstance().trackEvent("RVC_SCREENSHOT_TAKE", params);
        StatsUtil.logEventWithMap("RVC_SCREENSHOT_TAKE", params);
    }
}
