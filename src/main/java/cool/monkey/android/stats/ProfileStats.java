/*
 * Reports profile-editing and profile-page events, each as a string map sent to AnalyticsTracker
 * and DataWarehouseTracker, and to StatsUtil in all but the user-report event.
 * reportEditProfileAction summarises a profile, falling back to CurrentUserManager when no user is
 * passed. It hands media counting to addImageStats. No state is kept between calls.
 */
package cool.monkey.android.stats;

import android.text.TextUtils;

import analytics.AnalyticsTracker;

import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.util.PermissionUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProfileStats {

    /**
     * 编辑资料页面
     *
     * @param from 来源，为空时不上报
     */
    public static void reportEditProfilePage(String from) {
        // An empty or null source suppresses the event entirely instead of sending a blank value.
        if (TextUtils.isEmpty(from)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        AnalyticsTracker.getInstance().trackEvent("EDIT_PROFILE_PAGE", params);
        DataWarehouseTracker.getInstance().trackEvent("EDIT_PROFILE_PAGE", params);
        StatsUtil.trackEvent("EDIT_PROFILE_PAGE", params);
    }

    /**
     * 编辑资料提交失败
     * type 失败类型
     */
    public static void reportEditProfileSubmitFailed(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        AnalyticsTracker.getInstance().trackEvent("EDIT_PROFILE_SUBMIT_FAILED", params);
        DataWarehouseTracker.getInstance().trackEvent("EDIT_PROFILE_SUBMIT_FAILED", params);
        StatsUtil.trackEvent("EDIT_PROFILE_SUBMIT_FAILED", params);
    }

    /**
     * 编辑资料动作
     * bio: 是否有自我介绍
     * photos： 照片数量
     * moments： 心情视频数量
     * location： 是否打开位置
     * mood 是否有心情
     * photo_type: 第一张照片是否有脸 face without_face
     */
    public static void reportEditProfileAction(CurrentUser user) {
        // A null argument falls back to the signed-in user; if that is also null, no event is
        // sent.
        if (user == null) {
            user = CurrentUserManager.getInstance().getCurrentUser();
        }
        if (user == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // bio and mood are true whenever the text is non-empty, so whitespace-only text counts as
        // present.
        params.put("bio", String.valueOf(!TextUtils.isEmpty(user.getBio())));
        List<StoryMedia> medias = user.getImages();
        // With no media, photos and moments are sent as 0 and photo_type is left out.
        if (medias != null && !medias.isEmpty()) {
            addImageStats(params, medias);
        } else {
            params.put("photos", String.valueOf(0));
            params.put("moments", String.valueOf(0));
        }
        // Location reflects the permission at call time, not anything read from the user object.
        params.put("location", String.valueOf(PermissionUtils2.hasLocationPermission()));
        params.put("mood", String.valueOf(!TextUtils.isEmpty(user.getMood())));
        AnalyticsTracker.getInstance().trackEvent("EDIT_PROFILE_ACTION", params);
        DataWarehouseTracker.getInstance().trackEvent("EDIT_PROFILE_ACTION", params);
        StatsUtil.trackEvent("EDIT_PROFILE_ACTION", params);
    }

    /**
     * 账号信息校验
     * result 校验状态 true false
     * failed_reason 失败原因
     */
    public static void reportAccountInfoVerify(boolean result, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("result", String.valueOf(result));
        // failed_reason is put even when result is true, so a successful check can carry a null or
        // empty reason.
        params.put("failed_reason", reason);
        AnalyticsTracker.getInstance().trackEvent("ACCOUNT_INFO_VERIFY", params);
        DataWarehouseTracker.getInstance().trackEvent("ACCOUNT_INFO_VERIFY", params);
        StatsUtil.trackEvent("ACCOUNT_INFO_VERIFY", params);
    }

    /**
     * 个人页更多按钮点击
     * action 操作
     * report_type 举报类型，仅 action 为 report 时上报
     * receiver_uid 对方 ID
     */
    public static void reportProfileMoreButton(String action, String reportType, int receiverUid) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        // report_type is added only for the report action, and reportType is put as given even if
        // null.
        if ("report".equals(action)) params.put("report_type", reportType);
        params.put("receiver_uid", String.valueOf(receiverUid));
        AnalyticsTracker.getInstance().trackEvent("PROFILE_MORE_BTN", params);
        DataWarehouseTracker.getInstance().trackEvent("PROFILE_MORE_BTN", params);
        StatsUtil.trackEvent("PROFILE_MORE_BTN", params);
    }

    /**
     * 声音状态改变
     *
     * @param open   是否打开
     * @param source 来源
     */
    public static void reportVoiceSwitch(boolean open, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("type", open ? "open" : "close");
        params.put("source", source);
        AnalyticsTracker.getInstance().trackEvent("VOICE_SWITCH", params);
        DataWarehouseTracker.getInstance().trackEvent("VOICE_SWITCH", params);
        StatsUtil.trackEvent("VOICE_SWITCH", params);
    }

    public static void reportUserReport(String origin, String receiverApp, String receiverGender,
                                        String receiverId, String source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("origin", origin);
        params.put("receiver_app", receiverApp);
        params.put("receiver_gender", receiverGender);
        params.put("receiver_id", receiverId);
        params.put("source", source);
        // This event skips StatsUtil and goes to the other two sinks only.
        AnalyticsTracker.getInstance().trackEvent("REPORT_ACTION", params);
        DataWarehouseTracker.getInstance().trackEvent("REPORT_ACTION", params);
    }

    // 统计心情视频(type 1)和照片(type 3)数量，以及第一张是否有脸
    private static void addImageStats(Map<String, String> params, List<StoryMedia> medias) {
        // Counting runs over a copy made by the ArrayList constructor rather than over the user's
        // own list.
        medias = new ArrayList<>(medias);
        int moments = 0, photos = 0;
        Iterator<StoryMedia> iterator = medias.iterator();
        while (iterator.hasNext()) {
            StoryMedia media = iterator.next();
            // Type 1 counts as a moment and type 3 as a photo; other types add to neither. For
            // types [3, 1, 3, 2] this gives photos 2 and moments 1.
            if (media.getType() == 1) {
                moments++;
            } else if (media.getType() == 3) photos++;
        }
        if (medias.size() > 0) {
            // photo_type comes from the first item whatever its type, so a moment in first place
            // still decides between face and without_face.
            params.put("photo_type", medias.get(0).hasFace() ? "face" : "without_face");
        }
        params.put("moments", String.valueOf(moments));
        params.put("photos", String.valueOf(photos));
    }
}
