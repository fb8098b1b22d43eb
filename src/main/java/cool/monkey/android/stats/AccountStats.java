/*
 * Each public method builds a new string map of its parameters and passes it with a fixed event
 * name to track, which sends the pair to two trackers in turn. The exception is logLoading, where
 * the caller names the event. Values go in as given, with no checks, so nulls and empty strings
 * are sent as they are. Five of the sign-in methods build their map through the shared result
 * helper, so they all carry the same three keys.
 */
package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the sign-in, sign-up and account screens. Each one goes to the analytics tracker and
 * the data warehouse under the same name and map.
 */
public class AccountStats {

    /**
     * The analytics tracker is called first; if it throws, the data warehouse gets nothing. Both
     * receive the same map object, not a copy.
     */
    private static void track(String event, Map<String, String> params) {
        AnalyticsTracker.getInstance().trackEvent(event, params);
        DataWarehouseTracker.getInstance().trackEvent(event, params);
    }

    /**
     * Shared by logLoginFbToken with three arguments, logFbVerify, logLoginGoogleToken,
     * logGoogleVerify and logLoginTiktokToken; HashMap keeps null values, so a missing reason is
     * stored as a null entry.
     */
    private static Map<String, String> result(String result, String reason, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("result", result);
        params.put("reason", reason);
        params.put("source", source);
        return params;
    }

    // type: fb, google, phone, username, tiktok
    public static void logLandingPageClick(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        track("LANDING_PAGE_CLICK", params);
    }

    /**
     * The caller names the event; duration is passed on as a string with no unit change.
     */
    public static void logLoading(String event, String duration) {
        Map<String, String> params = new HashMap<>();
        params.put("duration", duration);
        track(event, params);
    }

    // source: sign_up, log_in, forgot_password, settings_link, reset_password
    public static void logFbClick(String source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        track("FB_CLICK", params);
    }

    // A tap on the remembered account of the landing page.
    public static void logLoginFbToken() {
        // Sends an empty map; callers choose this event over LOGIN_FB_TOKEN only by calling the
        // overload with no arguments.
        track("LOGIN_HISTORY_CLICK", new HashMap<>());
    }

    // result: success, failed, cancel
    public static void logLoginFbToken(String result, String reason, String source) {
        track("LOGIN_FB_TOKEN", result(result, reason, source));
    }

    public static void logFbVerify(String result, String reason, String source) {
        track("FB_VERIFY", result(result, reason, source));
    }

    public static void logLoginGoogleToken(String result, String reason, String source) {
        track("LOGIN_GOOGLE_TOKEN", result(result, reason, source));
    }

    public static void logGoogleVerify(String result, String reason, String source) {
        track("GOOGLE_VERIFY", result(result, reason, source));
    }

    public static void logLoginTiktokToken(String result, String reason, String source) {
        track("LOGIN_TIKTOK_TOKEN", result(result, reason, source));
    }

    public static void logQuickLogin(String result) {
        Map<String, String> params = new HashMap<>();
        params.put("result", result);
        track("QUICK_LOGIN", params);
    }

    /**
     * One phone verification attempt. code is the server's error code, null on success; account is
     * the phone number as typed.
     */
    public static void logPhoneToken(boolean success, String source, String code, String method, String account,
                                     String countryCode, int type) {
        Map<String, String> params = new HashMap<>();
        // The boolean becomes "success" or "failed", the same words the result helper's callers
        // pass in as text.
        params.put("result", success ? "success" : "failed");
        params.put("source", source);
        // On success code is null, and the null is stored under the key, not left out.
        params.put("code", code);
        params.put("method", method);
        params.put("account", account);
        params.put("country_code", countryCode);
        // The int type is sent as text, for example 2 becomes "2".
        params.put("type", String.valueOf(type));
        track("PHONE_TOKEN", params);
    }

    // channel: AppConstants.LoginChannel
    public static void logAccountBind(String channel, String account, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", channel);
        params.put("account", account);
        params.put("source", source);
        track("ACCOUNT_BIND", params);
    }

    public static void logSignupFinish(String isNew, String mode) {
        Map<String, String> params = new HashMap<>();
        params.put("is_new", isNew);
        params.put("mode", mode);
        track("SIGNUP_FINISH", params);
    }

    // action: confirm, return
    public static void logSetUsernamePage(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        track("SET_USERNAME_PAGE", params);
    }

    public static void logResetUsernamePage(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        track("RESET_USERNAME_PAGE", params);
    }

    public static void logSettingSetPwConfirm(boolean success, boolean newUser) {
        Map<String, String> params = new HashMap<>();
        params.put("result", success ? "success" : "failed");
        // A boolean turns into "true" or "false" here.
        params.put("new_user", String.valueOf(newUser));
        track("SETTING_SET_PW_CONFIRM", params);
    }

    public static void logSettingResetPwVerify(boolean success) {
        Map<String, String> params = new HashMap<>();
        params.put("result", success ? "success" : "failed");
        track("SETTING_RESET_PW_VERIFY", params);
    }

    public static void trackPageShown(String mode) {
        Map<String, String> params = new HashMap<>();
        params.put("mode", mode);
        // The event name differs from the method name; search for SIGNUP_PAGE_SHOW when tracing
        // this event.
        track("SIGNUP_PAGE_SHOW", params);
    }

    public static void trackSignUpSubmit() {
        // No parameters; an empty map is still sent so both trackers get a map.
        track("SIGNUP_SUBMIT", new HashMap<>());
    }

    // action: confirm
    public static void trackPasswordAction(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        track("PASSWORD_ACTION", params);
    }
}
