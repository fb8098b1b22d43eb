/*
 * Part of the backend replacement (see MonkeyBackend): the start-up and configuration endpoints
 * (server time, update check, bootstrap, login channels, app info, general/gender/match configs,
 * resources, guide tasks, ad config, aggregation).
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

final class ConfigRoutes extends Routes {

    /** Account last signed in per device id, for the login screen's "continue as" entry. */
    private final java.util.Map<String, Integer> lastLoginByDevice = new java.util.HashMap<>();

    ConfigRoutes(MonkeyBackend backend) {
        super(backend);
    }

    void rememberDevice(String deviceId, Store.Account a) {
        if (deviceId != null && !deviceId.isEmpty()) {
            synchronized (lastLoginByDevice) {
                lastLoginByDevice.put(deviceId, a.userId);
            }
        }
    }

    @Override
    void register() {
        // ServerTimeResponse
        backend.get("/api/v3/general/servertime", r -> J.o("time", now()));

        // H<AppUpdateConfigResponse>: an optional update when the server's version is newer.
        backend.get("/api/v3/general/appUpdateConfig", r -> {
            String version = r.query("version");
            boolean newer = compareVersions(store.latestAppVersion, version) > 0;
            return J.h(J.o("update_type", newer ? 1 : 0,
                    "update_description", newer ? "Version " + store.latestAppVersion + " is available." : ""));
        });

        // RR2<HistoryLoginInfo>: the account last signed in on this device.
        backend.get("/api/v3/general/bootstrap", r -> {
            Integer uid;
            synchronized (lastLoginByDevice) {
                uid = r.header("device-id") == null ? null : lastLoginByDevice.get(r.header("device-id"));
            }
            Store.Account a = uid == null ? null : store.byId(uid);
            if (a == null) {
                return J.rr2(J.o("showUser", false, "hideUnameLogin", false, "accountType", -1));
            }
            return J.rr2(J.o("firstName", a.firstName, "photoUrl", a.photoUrl, "showUser", true,
                    "accountType", a.accountType, "gender", a.gender, "hideUnameLogin", false));
        });

        // H<GetLoginConfigResponse>: phone and Google first, Facebook and TikTok under "more" (types as the
        // app's LoginType: 0 phone, 1 Facebook, 3 Google, 6 TikTok).
        backend.post("/api/v5/auth/getLoginConfig", r -> {
            String iso = r.str("sim_code");
            if (J.empty(iso)) {
                iso = r.str("locale_code");
            }
            iso = J.empty(iso) ? "US" : iso.toUpperCase(Locale.ROOT);
            JsonArray first = J.a(J.o("type", 0, "register", true), J.o("type", 3, "register", true));
            JsonArray more = J.a(J.o("type", 1, "register", true), J.o("type", 6, "register", true));
            return J.h(J.o("first", first, "more", more, "iso_code", iso));
        });

        // H<GetAppInfoV2Response>
        backend.post("/hapi/AppInfo/getAppInfo/V2", r -> {
            Store.Account me = r.account();
            int unreadBox = 0;
            if (me != null) {
                synchronized (store) {
                    for (JsonObject box : store.boxMessages.values()) {
                        if (J.num(box, "target") == me.userId && J.num(box, "status") == 0) {
                            unreadBox++;
                        }
                    }
                }
            }
            return J.h(J.o("app_info", J.o(
                    "update_timestamp_of_privacy_agreement", 0,
                    "auto_accept_config", J.o("show_pop_match_skip", 3, "show_pop_match_times", 5),
                    "msg_box_unread_count", unreadBox,
                    "shoot_seconds", J.a(5, 20),
                    "conv_send_msg_limit", 0,
                    "user_mode", store.userMode,
                    "unlock_conversation_price", 10,
                    "unlock_user_conv_price", 10,
                    "match_plus_enable", true,
                    "phone_rebind_days_limit", 30)));
        });

        // GeneralConfigsResponse {result, data: GeneralConfigs}
        backend.get("/api/v3/configuration/generalConfigs", r -> J.rr2(generalConfigs()));

        // RR2<GenderConfigs>
        backend.get("/api/v3/matches/gender/configs", r -> J.rr2(genderConfigs()));

        // H<ConfigsResponse>
        backend.get("/api/v3/matches/option/configs", r -> J.h(J.o(
                "gender", genderConfigs(),
                "region", J.o("config_list", J.a(J.o("key", "global", "name", "Global"),
                        J.o("key", "local", "name", "Local"))))));

        // H<AllMatchOptionsWrapper>: what the preference panel offers: the age range, the
        // languages, and the regions (everywhere, and the countries the users are in).
        backend.post("/hapi/MatchOptions/getAllOptions", r -> {
            JsonArray regions = J.a(J.o("key", "global", "name", "Global", "icon", ""));
            java.util.Set<String> seen = new java.util.HashSet<>();
            synchronized (store) {
                for (Store.Account a : store.accounts.values()) {
                    if (!J.empty(a.countryCode) && seen.add(a.countryCode)) {
                        regions.add(J.o("key", a.countryCode, "name", a.country, "icon", ""));
                    }
                }
            }
            return J.h(J.o("prefer_option", J.o(
                    "age", J.o("min", MATCH_AGE_MIN, "max", MATCH_AGE_MAX),
                    "languages", J.a(J.o("key", "en", "name", "English"), J.o("key", "es", "name", "Español")),
                    "regions", regions)));
        });

        // H<PreferOptionResponse>: the caller's match options as Online/set stored them.
        backend.post("/hapi/MatchOptions/get", r -> {
            Store.Account me = r.me();
            synchronized (store) {
                return J.h(J.o("result", 1, "online", J.o("gender", me.matchOptionGender, "prefer_option", preferOption(me)),
                        "enable_prefer_option", true));
            }
        });

        // H<RC>: stores the match options (gender, and the preferences: ages, languages, regions).
        backend.post("/hapi/MatchOptions/Online/set", r -> {
            Store.Account me = r.me();
            JsonObject options = r.body().has("match_options") && r.body().get("match_options").isJsonObject()
                    ? r.body().getAsJsonObject("match_options") : r.body();
            String gender = J.str(options, "gender");
            synchronized (store) {
                if (gender != null) {
                    me.matchOptionGender = gender;
                }
                JsonObject prefer = options.has("prefer_option") && options.get("prefer_option").isJsonObject()
                        ? options.getAsJsonObject("prefer_option") : null;
                if (prefer != null) {
                    if (J.num(prefer, "age_min") > 0) {
                        me.ageMin = (int) J.num(prefer, "age_min");
                    }
                    if (J.num(prefer, "age_max") > 0) {
                        me.ageMax = (int) J.num(prefer, "age_max");
                    }
                    replace(me.matchLanguages, prefer, "languages");
                    replace(me.likeRegions, prefer, "like_regions");
                    replace(me.dislikeRegions, prefer, "dislike_regions");
                }
            }
            return J.h(J.o("result", 1));
        });

        // VersionsResponse: every resource at version 1.
        backend.get("/api/v3/configuration/resources", r -> J.rr2(J.o("match_tips", 1, "ama", 1, "famous_tips", 1,
                "chat_tips", 1, "questions", 1, "ban_tips", 1, "filters", 1, "label_icons", 1, "launchnotice", 1,
                "famous", 1, "lgbtq_tips", 1)));

        // DataResponse: each named resource as an empty list of entries.
        backend.get("/api/v3/configuration/resource", r -> {
            JsonObject data = new JsonObject();
            String names = r.query("resourceNames");
            if (names != null) {
                for (String name : names.split(",")) {
                    if (!name.trim().isEmpty()) {
                        data.add(name.trim(), J.o("version", 1, "list", new JsonArray()));
                    }
                }
            }
            return J.rr2(data);
        });

        // TwoPConfigsResponse
        backend.get("/api/v3/configuration/twoPConfigs", r -> J.rr2(J.o("two_p_share_link", backend.baseUrl() + "share/2p")));

        // GuideTasksResponse: three tasks, completed from the account's state.
        backend.get("/api/v2/guide/tasks", r -> {
            Store.Account me = r.me();
            JsonArray tasks = new JsonArray();
            boolean[] done = {!me.photoUrl.isEmpty(), !me.bio.isEmpty(), store.friends.keySet().stream()
                    .anyMatch(k -> k.startsWith(me.userId + ":") || k.endsWith(":" + me.userId))};
            String[] names = {"Add a profile photo", "Write a bio", "Make a friend"};
            for (int i = 0; i < names.length; i++) {
                tasks.add(J.o("task_id", i + 1, "description", names[i], "completed", done[i],
                        "claimed", me.claimedTasks.contains(i + 1), "banana", 5, "superlike", 0));
            }
            return J.rr2(J.o("title", "Getting started", "tasks", tasks));
        });

        // RR: claims completed tasks, adding their bananas.
        backend.post("/api/v2/guide/task/claim", r -> {
            Store.Account me = r.me();
            synchronized (store) {
                for (Long id : longs(r.body(), "task_ids")) {
                    if (me.claimedTasks.add(id.intValue())) {
                        me.bananas += 5;
                    }
                }
            }
            return J.rr();
        });

        // RR: install attribution.
        backend.post("/api/v3/general/install", r -> {
            synchronized (store) {
                store.installs.add(r.body());
            }
            return J.rr();
        });

        // Analytics event uploads (data warehouse): kept, the newest 5000.
        backend.post("/dwh/v1/events", r -> {
            com.google.gson.JsonElement events = r.body().get("events");
            int n = 0;
            synchronized (store) {
                if (events != null && events.isJsonArray()) {
                    for (com.google.gson.JsonElement e : events.getAsJsonArray()) {
                        if (e.isJsonObject()) {
                            store.analyticsEvents.add(e.getAsJsonObject());
                            n++;
                        }
                    }
                }
                if (store.analyticsEvents.size() > 5000) {
                    store.analyticsEvents.subList(0, store.analyticsEvents.size() - 5000).clear();
                }
            }
            return J.o("result", 1, "count", n);
        });

        // H<RC>
        backend.post("/api/v1/device/report", r -> J.h(J.o("result", 1)));
        backend.post("/hapi/EventProperty/common", r -> J.h(J.o("result", 1)));

        // RR
        backend.post("/api/v6/AdMax/setAgreementConsent", r -> {
            Store.Account me = r.me();
            me.adConsent = r.bool("is_ad_agreement_consent");
            return J.rr();
        });

        // H<AdMaxConfigResponse>: for a user without VIP the splash (at a cold start), match banner, message list
        // banner, interstitial (queried on each general scene) and rewarded-ad notice placements are on, each named
        // after its kind (the ad SDK stand-ins answer no fill); a VIP user gets them all off.
        backend.post("/hapi/AdMax/getConfig", r -> {
            Store.Account me = r.account();
            boolean ads = me == null || !me.isVip();
            return J.h(J.o("user_type", ads ? "normal" : "vip", "risk_end_at", 0,
                    "reward_interval_second", 0,
                    "splash_ad", J.o("cold_start_open", ads, "warm_start_open", false, "cold_start_load_duration", 3,
                            "warm_start_load_duration", 3, "cold_start_interval_duration", 0,
                            "warm_start_interval_duration", 0, "splash_ad_id", "splash", "splash_ad_enable", ads ? 1 : 2,
                            "register_time", 0),
                    "match_banner_ad", J.o("ad_open", ads, "match_times_interval", 0, "ad_show_duration", 15,
                            "experiment_group", 1, "small_ad_id", "match_banner_small", "big_ad_id", "match_banner_big",
                            "register_time", 0),
                    "list_banner_ad", J.o("ad_open", ads, "msg_list_ad_id", "msg_list_banner", "register_time", 0),
                    "interstitial_ad", J.o("ad_open", ads, "ad_break_countdown", 3, "interstitial_ad_id", "interstitial"),
                    "scene_config", J.o("general_query_interval", ads ? 1 : 0, "match_query_interval", 0,
                            "rv_autoplay_countdown", 0),
                    "notify_rv_ad", J.o("ad_open", ads, "rv_ad_id", "notify_rv", "show_interval_duration", 1800,
                            "register_time", 0, "complete_reward_score", 10, "remaining_reward_times", 3),
                    "user_settings", J.o("show_ad_settings", false, "ad_agreement_consent", me != null && me.adConsent,
                            "is_test_device", false)));
        });
        backend.post("/hapi/AdMax/risk/report", r -> J.h(J.o("result", 1)));
        // H<AdQueryResponse>: the ad a scene shows; the interstitial (1) for a user without VIP, none (0) for a VIP.
        backend.post("/hapi/AdMax/scene/queryAd", r -> {
            Store.Account me = r.account();
            return J.h(J.o("ad_type", me == null || !me.isVip() ? 1 : 0));
        });
        backend.post("/hapi/AdMax/scene/showAd", r -> J.h(J.o("result", 1)));

        // H<SourceAggregationResponse> / guest variant: the skins set through MonkeyBackend.setSkin, when the
        // request's fields ask for "skin" (or name none).
        backend.post("/hapi/Source/aggregation", r -> J.h(sourceAggregation(r)));
        backend.post("/hapi/Source/aggregationGuest", r -> J.h(sourceAggregation(r)));

        // Account/aggregation serves getAccountInfo (AppConfigResponse) and getAggregation
        // (AggregationResponse): one object with both sets of fields.
        backend.post("/hapi/Account/aggregation", r -> J.h(aggregation(r.me())));
        backend.get("/api/v3/configuration/aggregation", r -> J.h(aggregation(r.me())));
    }

    private JsonObject sourceAggregation(MonkeyBackend.Req r) {
        JsonElement fields = r.body().get("fields");
        boolean skin = fields == null || !fields.isJsonArray() || fields.getAsJsonArray().contains(new JsonPrimitive("skin"));
        return skin ? J.o("skin", J.el(new java.util.TreeMap<>(store.skins))) : new JsonObject();
    }

    JsonObject aggregation(Store.Account me) {
        JsonArray hashtags = new JsonArray();
        for (String t : store.topics.getOrDefault(me.userId, java.util.Collections.emptyList())) {
            hashtags.add(J.o("id", t, "name", t));
        }
        return J.o(
                "ab_info_versions", new JsonArray(),
                "hashtag", hashtags,
                "free_unlimited_match", J.o("free_unlimited_match_end_at", 0),
                "gift_version", StoreRoutes.giftVersion(backend),
                "gift_config", StoreRoutes.giftIds(),
                "emoji_room_version", MatchRoutes.roomStickerVersion(backend),
                "emoji_room_config", MatchRoutes.roomStickerConfig(),
                "card_talent_like_probability", 0,
                "gender_match_times", J.o("total_times", me.isVip() ? 999 : 20, "used_times", usedGenderMatches(me)),
                "match_porn_punish", matchBan(me));
    }

    /** MatchBanResp: the match ban (ban type 1) in force, with its appeal and pay-to-unban fee; null when none. */
    private JsonObject matchBan(Store.Account me) {
        synchronized (store) {
            if (!me.bans.contains(1)) {
                return null;
            }
            return J.o("limit_end_ts", 0, "limit_start_ts", me.bannedAt / 1000, "next_life_limit", false,
                    "notice", "Matching is off for your account", "server_ts", System.currentTimeMillis() / 1000,
                    "pay_unban", true, "reason", "Reported in video chats", "unban_fee", String.valueOf(StoreRoutes.UNBAN_FEE),
                    "match_appeal_status", me.matchAppealStatus, "lock_minute", 0,
                    "punish_reason", "Reported in video chats", "punish_status", J.a("Matching"));
        }
    }

    private int usedGenderMatches(Store.Account me) {
        int used = 0;
        synchronized (store) {
            for (JsonObject rec : store.matchRecords) {
                if (J.num(rec, "user_id") == me.userId) {
                    used++;
                }
            }
        }
        return used;
    }

    /** The ages the preference panel offers (the app's own defaults when it has none). */
    static final int MATCH_AGE_MIN = 18;
    static final int MATCH_AGE_MAX = 35;

    /** PreferOption as Online/set stored it. */
    private static JsonObject preferOption(Store.Account me) {
        return J.o("age_min", me.ageMin, "age_max", me.ageMax, "languages", J.arr(me.matchLanguages),
                "like_regions", J.arr(me.likeRegions), "dislike_regions", J.arr(me.dislikeRegions));
    }

    /** Replaces the list with the strings of the body's array under key, when the body has one. */
    private static void replace(java.util.List<String> list, JsonObject body, String key) {
        if (body.has(key) && body.get(key).isJsonArray()) {
            list.clear();
            body.getAsJsonArray(key).forEach(e -> list.add(e.getAsString()));
        }
    }

    JsonObject generalConfigs() {
        return J.o(
                "im_use", true,
                "im_status", 1,
                "im_command_use", true,
                "socket_use", false,
                "socket_listen", false,
                "rvc_grade", 0,
                "mf_rvc_match_entry", true,
                "mf_discovery_entry", true,
                "mf_following_entry", true,
                "merch_store_open", false,
                "dailybanana_first_login", 0,
                "banana_add_friend", 0,
                "tips_display_banned", false,
                "new_user_discount_show", 0,
                "topics", J.a("Music", "Games", "Travel", "Sports"),
                "story_expire_active", false,
                "gif_entry", false,
                "hmu_entry", false,
                "spotlight_entry", false,
                "global_match_entry", true,
                "music_entry", false,
                "product_sub_enable", true,
                "knock_knock_free_count", 3,
                "underage_rule", 17,
                "underage_type", 0,
                "daily_gem", 0,
                "monthly_gem", 0,
                "totally_gem", 0,
                "twop_invite_pop_gap", 60,
                "twop_invited_wait_gap", 30,
                "bootTab", 0,
                "match_voice_threshold", 0);
    }

    JsonObject genderConfigs() {
        return J.o("id", 1, "app_type", 1, "start_time", 0, "end_time", 0, "priority", 1, "config_list", new JsonArray());
    }

    /** Compares dotted versions: positive when a is newer than b; a missing b counts as oldest. */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\.");
        String[] y = (b == null || b.isEmpty() ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? intOf(x[i].replaceAll("\\D", ""), 0) : 0;
            int q = i < y.length ? intOf(y[i].replaceAll("\\D", ""), 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
