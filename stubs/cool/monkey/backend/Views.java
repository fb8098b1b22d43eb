/*
 * Part of the backend replacement (see MonkeyBackend): JSON views of its state in the shapes of the
 * app's data classes (field names from their @SerializedName: data/User, data/response/UserResponse,
 * data/im/Conversation, data/response/FriendListUserInfo, ...).
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Views {

    private final Store store;

    Views(Store store) {
        this.store = store;
    }

    /** data/User: the full record; session fields (IM sig, phone, email) only for the owner. */
    JsonObject user(Store.Account a, Store.Account viewer) {
        boolean self = viewer != null && viewer.userId == a.userId;
        JsonObject o = J.o(
                "id", a.userId,
                "union_uid", a.unionUid,
                "first_name", a.firstName,
                "gender", a.gender,
                "birthday", a.birthday,
                "age", a.age(),
                "real_age", a.age(),
                "bio", a.bio,
                "mood", a.mood,
                "country", a.country,
                "country_code", a.countryCode,
                "state", a.state,
                "city", a.city,
                "photo_url", a.photoUrl,
                "thumb_photo_url", a.thumbUrl,
                "unique_name", a.uniqueName,
                "is_random_uname", a.randomUname,
                "created_at", a.createdAt,
                "deleted_at", a.deletedAt,
                "im_user_id", a.imId,
                "tx_im_user_id", a.imId,
                "auto_accept", a.autoAccept,
                "rvc_blur", a.rvcBlur,
                "user_online_switch", a.onlineSwitch,
                "region_option", a.regionOption,
                "match_gender", a.showGender,
                "constellation", a.constellation,
                "snapchat_username", a.snapchat,
                "online", store.im.loggedIn.contains(a.imId),
                "app_type", 1,
                "app_name", "monkey",
                "is_talent", a.talent,
                "enabled_two_p", true,
                "support_message_v2", true,
                "support_twop_v2", true,
                "device_type", "android",
                "user_grid", a.gridJson(),
                "pre_filled_status", a.preFilled,
                "verification_info", J.arr(a.verifications),
                "profile_language", J.a(a.languages),
                "photo_status", a.photoUrl.isEmpty() ? 0 : 1);
        if (self) {
            o.addProperty("tx_im_token", a.imSig);
            o.addProperty("tx_im_token_expire", String.valueOf(System.currentTimeMillis() / 1000 + 7 * 86400));
            o.addProperty("gems", a.gems);
            o.addProperty("member", a.isVip());
            o.addProperty("user_points", a.points);
            o.addProperty("paid_bananas", a.bananas);
            o.addProperty("pay_count", a.payCount);
            o.addProperty("has_password", a.password != null);
            o.addProperty("phone", a.phone == null ? null : a.phone);
            o.addProperty("email", a.email);
            o.add("bind_info", bindInfo(a));
            o.add("ban_info", J.arr(a.bans));
        } else if (viewer != null) {
            o.addProperty("follow_status", store.followStatus(viewer.userId, a.userId));
            o.addProperty("block_status", store.blocks.contains(Store.edge(viewer.userId, a.userId)) ? 1
                    : store.blocks.contains(Store.edge(a.userId, viewer.userId)) ? 2 : 0);
            if (store.isFriend(viewer.userId, a.userId)) {
                o.addProperty("friend_origin", 1);
            }
        }
        return o;
    }

    private JsonArray bindInfo(Store.Account a) {
        JsonArray arr = new JsonArray();
        if (a.phone != null) {
            arr.add(J.o("bind", true, "account_type", 0, "value", "+" + a.prefix + " " + a.phone, "bind_time", a.createdAt));
        }
        if (a.thirdPartyKey != null) {
            arr.add(J.o("bind", true, "account_type", a.accountType, "value", a.email, "bind_time", a.createdAt));
        }
        if (a.password != null && a.email != null) {
            arr.add(J.o("bind", true, "account_type", 4, "value", a.email, "bind_time", a.createdAt));
        }
        return arr;
    }

    /** data/response/UserResponse: another user as lists and conversations show them. */
    JsonObject userResponse(Store.Account a, Store.Account viewer) {
        JsonObject o = J.o(
                "id", a.userId,
                "union_uid", a.unionUid,
                "cross_uid", a.userId,
                "mbx_uid", a.imId,
                "first_name", a.firstName,
                "gender", a.gender,
                "birthday", a.birthday,
                "age", a.age(),
                "icon", a.photoUrl,
                "icon_mini", a.thumbUrl.isEmpty() ? a.photoUrl : a.thumbUrl,
                "nation", a.country,
                "nation_code", a.countryCode,
                "country_name", a.country,
                "city", a.city,
                "city_name", a.city,
                "region", a.state,
                "region_name", a.state,
                "app_id", 1,
                "manage_app_id", 1,
                "app_version", "",
                "device_type", "android",
                "auto_accept", a.autoAccept,
                "picture_list", a.gridJson(),
                "is_talent", a.talent,
                "gender_option", a.showGender,
                "mood", a.mood,
                "online_switch", a.onlineSwitch,
                "is_vip", a.isVip(),
                "is_svip", a.svipEndAt > System.currentTimeMillis(),
                "allow_screen_recording", a.allowScreenRecording,
                "disable_friend_request", a.disableFriendRequest,
                "support_twop_invite", true,
                "profile_language", J.a(a.languages),
                "ban_status", 0,
                "money", 0);
        if (viewer != null) {
            o.addProperty("rvc_like_status", store.likeState(viewer.userId, a.userId));
        }
        // What a private call to them costs the viewer a minute, as videocall/getFee and renew charge it.
        o.addProperty("private_call_fee", viewer != null && store.isFriend(viewer.userId, a.userId) ? 0 : MatchRoutes.CALL_FEE);
        return o;
    }

    /** data/response/FriendListUserInfo and the mini users of search and boxes. */
    JsonObject miniUser(Store.Account a) {
        return J.o(
                "id", a.userId,
                "user_id", a.userId,
                "union_uid", a.unionUid,
                "first_name", a.firstName,
                "icon_mini", a.thumbUrl.isEmpty() ? a.photoUrl : a.thumbUrl,
                "gender", a.gender,
                "mbx_uid", a.imId,
                "im_uid", a.imId,
                "last_active_time", a.lastActive / 1000,
                "manage_app_id", 1,
                "age", a.age(),
                "nation", a.country,
                "nation_code", a.countryCode,
                "device_type", "android");
    }

    /** data/im/Conversation as the given member sees it. */
    JsonObject conversation(Store.Conv c, Store.Account me) {
        Store.Account other = store.byId(c.other(me.userId));
        JsonObject o = J.o(
                "conv_id", c.id,
                "origin", c.origin,
                "muted_notification", c.mutedBy.contains(me.userId) ? 1 : 0,
                "is_match_plus", c.matchPlus,
                "paid_user_id", 0,
                "created_at", c.createdAt,
                "last_active_at", c.lastActiveAt,
                "add_scene", 0,
                "convo_create_source", c.origin,
                "is_hide", c.hiddenBy.contains(me.userId),
                "is_creator", c.creator == me.userId ? 1 : 0,
                "is_block", other != null && store.isBlocked(me.userId, other.userId),
                "match_plus_requests", J.arr(c.matchPlusRequests));
        if (other != null) {
            // The app keys its conversations by the other user's union uid (the H-series uid).
            JsonObject user = userResponse(other, me);
            user.addProperty("id", other.unionUid);
            o.add("conversation_user", user);
        }
        return o;
    }
}
