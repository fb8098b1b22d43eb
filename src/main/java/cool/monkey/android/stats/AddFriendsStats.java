/*
 * Builds flat string maps that describe friend-request activity with another user and hands each
 * one to DataWarehouseTracker under a fixed event name. Four events are covered: sending a
 * request, being sent one, accepting one, and having one's own request accepted. Every method is
 * static and keeps no state. The caller supplies all of the other user's fields, and numeric ids
 * and age are turned into decimal text before they go into the map.
 */
package cool.monkey.android.stats;

import android.text.TextUtils;

import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;
import java.util.Map;

public class AddFriendsStats {
    /**
     * 请求添加好友
     * result   String  结果
     * source   String  来源
     * with_age Int     对方年龄
     * with_country     对方国家
     * with_dwh_app_id 对方用户数仓 app ID
     * with_gender      对方性别
     * with_os  对方操作系统
     * with_uid 对方用户 ID
     */
    public static void reportAddFriendsRequest(String result, String source,
                                               int withAge, String withCountry,
                                               int withDwhAppId, String withGender, String withOs,
                                               long withUid) {
        // Delegates with an empty reason, which the isEmpty check in the detailed method skips, so
        // events from this entry point never carry a failed_reason key.
        reportAddFriendsRequestDetailed(result, source, withAge,
                withCountry, withDwhAppId, withGender, withOs, withUid, "");
    }

    /**
     * Sends the same payload as the plain request event plus an optional failure cause. A null or
     * empty failedReason leaves the key out entirely instead of sending a blank value.
     */
    public static void reportAddFriendsRequestDetailed(String result, String source,
                                                       int withAge, String withCountry,
                                                       int withDwhAppId, String withGender, String withOs,
                                                       long withUid, String failedReason) {
        Map<String, String> data = new HashMap<>();
        data.put("result", result);
        data.put("source", source);
        // Numeric fields are sent as decimal text, so an age of 0 arrives as "0" rather than being
        // dropped. String parameters are put as given, and a null one becomes a null map value
        // because HashMap accepts nulls.
        data.put("with_age", String.valueOf(withAge));
        data.put("with_country", withCountry);
        data.put("with_dwh_app_id", String.valueOf(withDwhAppId));
        data.put("with_gender", withGender);
        data.put("with_os", withOs);
        data.put("with_uid", String.valueOf(withUid));
        if (!TextUtils.isEmpty(failedReason)) data.put("failed_reason", failedReason);
        DataWarehouseTracker.getInstance().trackEvent("ADDFRIENDS_REQUEST", data);
    }

    /**
     * 对方被请求添加好友
     * with_age Int     对方年龄
     * with_country     对方国家
     * with_dwh_app_id 对方用户数仓 app ID
     * with_gender      对方性别
     * with_os  对方操作系统
     * with_uid 对方用户 ID
     */
    public static void reportAddFriendsReceive(int withAge, String withCountry,
                                               int withDwhAppId, String withGender, String withOs,
                                               long withUid) {
        // Reports the same other-user fields as the request event, but without result or source,
        // under its own event name.
        Map<String, String> data = new HashMap<>();
        data.put("with_age", String.valueOf(withAge));
        data.put("with_country", withCountry);
        data.put("with_dwh_app_id", String.valueOf(withDwhAppId));
        data.put("with_gender", withGender);
        data.put("with_os", withOs);
        data.put("with_uid", String.valueOf(withUid));
        DataWarehouseTracker.getInstance().trackEvent("BE_ADDFRIENDS_RECEIVE", data);
    }

    /**
     * 自己接受对方的好友请求
     * source   String  来源
     * with_age Int     对方年龄
     * with_country     对方国家
     * with_dwh_app_id 对方用户数仓 app ID
     * with_gender      对方性别
     * with_os  对方操作系统
     * with_uid 对方用户 ID
     */
    public static void reportAddFriendsAccept(String source, int withAge, String withCountry,
                                              int withDwhAppId, String withGender, String withOs,
                                              long withUid) {
        Map<String, String> data = new HashMap<>();
        data.put("with_age", String.valueOf(withAge));
        data.put("with_country", withCountry);
        data.put("with_dwh_app_id", String.valueOf(withDwhAppId));
        data.put("with_gender", withGender);
        data.put("with_os", withOs);
        data.put("with_uid", String.valueOf(withUid));
        // Insertion order has no effect on the payload: source is added last here, but the map is
        // unordered like the others.
        data.put("source", source);
        DataWarehouseTracker.getInstance().trackEvent("BE_ADDFRIENDS_ACCEPT", data);
    }

    /**
     * 好友请求被接受
     * source   String  来源
     * with_age Int     对方年龄
     * with_country     对方国家
     * with_dwh_app_id 对方用户数仓 app ID
     * with_gender      对方性别
     * with_os  对方操作系统
     * with_uid 对方用户 ID
     */
    public static void reportAddFriendsAgreed(String source, int withAge, String withCountry,
                                              int withDwhAppId, String withGender, String withOs,
                                              long withUid) {
        Map<String, String> data = new HashMap<>();
        data.put("source", source);
        data.put("with_age", String.valueOf(withAge));
        data.put("with_country", withCountry);
        data.put("with_dwh_app_id", String.valueOf(withDwhAppId));
        data.put("with_gender", withGender);
        data.put("with_os", withOs);
        data.put("with_uid", String.valueOf(withUid));
        // Uses exactly the same keys as the accept event, so only the event name tells accepting
        // someone's request apart from having one's own request accepted.
        DataWarehouseTracker.getInstance().trackEvent("ADDFRIENDS_AGREED", data);
    }
}
