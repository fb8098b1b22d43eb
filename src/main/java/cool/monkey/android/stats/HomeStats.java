/*
 * Reports home-screen, permission, tab and gift-demand-bar events and, after login, sign-up
 * events. Simple events send the same map to AnalyticsTracker, DataWarehouseTracker and StatsUtil,
 * while the gift bar events go through a single EventTracker chain. reportSignUpOnLogin reads
 * login flags from SharedPrefs and, for new users, emits sign-up and age-bucket events through
 * AccountStats and PushEventReporter. It then clears the login flag, so the report is made once
 * per login.
 */
package cool.monkey.android.stats;

import analytics.AnalyticsTracker;
import analytics.EventTracker;
import analytics.PushEventReporter;

import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

public class HomeStats {

    /**
     * 首页载入
     */
    public static void reportHomepageShow() {
        // Only the warehouse and StatsUtil receive this event; AnalyticsTracker is not called.
        DataWarehouseTracker.getInstance().trackEvent("HOMEPAGE_SHOW");
        StatsUtil.trackSimpleEvent("HOMEPAGE_SHOW");
    }

    /**
     * 首页点击事件
     */
    public static void reportHomepageAction(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        AnalyticsTracker.getInstance().trackEvent("HOMEPAGE_ACTION", params);
        DataWarehouseTracker.getInstance().trackEvent("HOMEPAGE_ACTION", params);
        StatsUtil.trackEvent("HOMEPAGE_ACTION", params);
    }

    /**
     * 位置授权情况
     *
     * @param result 授权结果
     * @param from   来源
     */
    public static void reportLocationAccess(String result, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("result", result);
        params.put("from", from);
        AnalyticsTracker.getInstance().trackEvent("LOCATION_ACCESS", params);
        DataWarehouseTracker.getInstance().trackEvent("LOCATION_ACCESS", params);
        StatsUtil.trackEvent("LOCATION_ACCESS", params);
    }

    /**
     * 点击通知启动
     */
    public static void reportNotifyLaunch() {
        AnalyticsTracker.getInstance().trackEvent("NOTIFY_LAUNCH");
        DataWarehouseTracker.getInstance().trackEvent("NOTIFY_LAUNCH");
        StatsUtil.trackSimpleEvent("NOTIFY_LAUNCH");
    }

    /**
     * 用户所有授权情况
     *
     * @param notification true:开 false:关
     */
    public static void reportPermissionStatus(boolean notification) {
        Map<String, String> params = new HashMap<>();
        // Location permission is read at call time, while the notification state has to be
        // supplied by the caller.
        params.put("location", String.valueOf(PermissionUtils2.hasLocationPermission()));
        params.put("notification", String.valueOf(notification));
        AnalyticsTracker.getInstance().trackEvent("PERMISSION_STATUS", params);
        DataWarehouseTracker.getInstance().trackEvent("PERMISSION_STATUS", params);
        StatsUtil.trackEvent("PERMISSION_STATUS", params);
    }

    /**
     * 切换 tab
     */
    public static void reportTabSwitch(String source, long duration) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        // duration is sent as decimal text of the long given, with no unit conversion here.
        params.put("duration", String.valueOf(duration));
        AnalyticsTracker.getInstance().trackEvent("TAB_SWITCH", params);
        DataWarehouseTracker.getInstance().trackEvent("TAB_SWITCH", params);
        StatsUtil.trackEvent("TAB_SWITCH", params);
    }

    /**
     * GIFT_DEMAND_BAR_CLICK：礼物需求栏点击
     */
    public static void reportGiftDemandBarClick(Gift gift, String talentUid) {
        // talent_uid goes through String.valueOf, so a null id is sent as the text "null".
        // gift_sets is "true" once the gift has been bought at least once.
        EventTracker.of("GIFT_DEMAND_BAR_CLICK")
                .put("type", "pc")
                .put("talent_uid", String.valueOf(talentUid))
                .put("item", gift.getAnalyticsName())
                .put("item_id", String.valueOf(gift.getId()))
                .put("ticket_id", gift.getTicketId())
                .put("result", "no")
                .put("gift_sets", String.valueOf(gift.getBoughtCount() > 0))
                .put("gift_discount_popup", String.valueOf(true))
                .trackAll();
    }

    /**
     * GIFT_DEMAND_BAR_SHOW：礼物需求栏展示
     */
    public static void reportGiftDemandBarShow(Gift gift, String talentUid) {
        // Unlike the click event, talent_uid is put as given, and no result or gift_sets keys are
        // sent.
        EventTracker.of("GIFT_DEMAND_BAR_SHOW")
                .put("type", "rvc")
                .put("talent_uid", talentUid)
                .put("item", gift.getAnalyticsName())
                .put("item_id", String.valueOf(gift.getId()))
                .put("ticket_id", gift.getTicketId())
                .put("gift_discount_popup", String.valueOf(false))
                .trackAll();
    }

    public static void reportSignUpOnLogin() {
        // Nothing is reported unless the login flag is set, and the flag is cleared at the end
        // either way.
        if (SharedPrefs.getInstance().getBoolean("LOGIN_STATUS")) {
            boolean isOldUser = SharedPrefs.getInstance().getBoolean("Accountkit_action");
            String mode = SharedPrefs.getInstance().getStringWithDefault("LOGIN_MODE", "phone");
            // The new-user flag sent to AccountStats is the inverse of the stored
            // Accountkit_action value. The login mode defaults to "phone" when none is stored.
            AccountStats.logSignupFinish(String.valueOf(!isOldUser), mode);

            if (!isOldUser) {
                // new user
                PushEventReporter.getInstance().logEvent("SIGN_UP_FINISH");
                CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                if (currentUser != null) {
                    boolean isMale = currentUser.isMale();
                    if (isMale) {
                        PushEventReporter.getInstance().logEvent("SIGN_UP_M");
                    } else {
                        PushEventReporter.getInstance().logEvent("SIGN_UP_F");
                    }
                    // The comparisons below give these buckets: 13 to 18, 19 to 22, 23 to 29, 30
                    // to 39, and 40 up. For example, 22 logs SU_19_22 and 23 logs SU_23_29, while
                    // 12 or less logs no age event.
                    int age = currentUser.getAge();
                    if (age > 12 && age < 19) {
                        PushEventReporter.getInstance().logEvent("SU_13_18");
                    } else if (age > 18 && age < 23) {
                        PushEventReporter.getInstance().logEvent("SU_19_22");
                    } else if (age > 22 && age < 30) {
                        PushEventReporter.getInstance().logEvent("SU_23_29");
                    } else if (age > 29 && age < 40) {
                        PushEventReporter.getInstance().logEvent("SU_30_39");
                    } else if (age > 39) {
                        PushEventReporter.getInstance().logEvent("SU_40");
                    }
                }
            }
        }
        // Resetting the flag makes a second call log nothing until login sets it again.
        SharedPrefs.getInstance().putBoolean("LOGIN_STATUS", false);
    }

    public static void trackEvent(String eventType) {
        // Sends a bare event name to the warehouse only, with no parameters.
        DataWarehouseTracker.getInstance().trackEvent(eventType);
    }
}
