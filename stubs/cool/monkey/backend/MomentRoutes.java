/*
 * Part of the backend replacement (see MonkeyBackend): discovery (swipe cards, the wall, filters,
 * card likes), moments/stories (create with upload addresses, delete, watched, likes), hashtags,
 * verification and screenshot uploads, and contact SMS invitations.
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MomentRoutes extends Routes {

    MomentRoutes(MonkeyBackend backend) {
        super(backend);
    }

    @Override
    void register() {
        // H<CardListResponse>: users the caller has not liked, passed or blocked, with a profile.
        backend.post("/hapi/discover/pc_girl/get", r -> {
            Store.Account me = r.me();
            int n = (int) (r.num("number") <= 0 ? 10 : r.num("number"));
            return J.h(J.o("list", candidates(me, n, true)));
        });
        // H<WallInfoResponse>: the wall grid; filters.label keeps the users who speak one of the labels' languages.
        backend.post("/hapi/discover/talent/recommend", r -> {
            Store.Account me = r.me();
            int n = (int) (r.num("number") <= 0 ? 20 : r.num("number"));
            JsonArray all = candidates(me, Integer.MAX_VALUE, false);
            JsonObject filters = r.body().has("filters") && r.body().get("filters").isJsonObject()
                    ? r.body().getAsJsonObject("filters") : null;
            List<String> codes = new ArrayList<>();
            if (filters != null && filters.has("label") && filters.get("label").isJsonArray()) {
                for (com.google.gson.JsonElement label : filters.getAsJsonArray("label")) {
                    int key = label.getAsInt();
                    if (key >= 1 && key <= LANGUAGE_CODES.length) {
                        codes.add(LANGUAGE_CODES[key - 1]);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement u : all) {
                if (list.size() >= n) {
                    break;
                }
                if (codes.isEmpty() || speaksAny(u.getAsJsonObject(), codes)) {
                    list.add(u);
                }
            }
            return J.h(J.o("result", 1, "list", list));
        });
        backend.post("/hapi/discover/filterOption", r -> J.h(J.o("language_label",
                J.a(J.o("key", 1, "lang", "English"), J.o("key", 2, "lang", "Español"), J.o("key", 3, "lang", "Português")))));
        // H<LikeResponse>: a card like (target_status is the like state afterwards).
        backend.post("/api/v2/cards/likeTalent/like", r -> {
            Store.Account me = r.me();
            Store.Account other = target(r.num("target_id"));
            JsonObject like = backend.chat().like(me, other, "card");
            return J.h(J.o("target_status", J.num(like, "rvc_like_status")));
        });

        // Stories: create (upload addresses), delete, watched.
        backend.post("/api/v2/stories/", r -> {
            Store.Account me = r.me();
            Store.Story s = new Store.Story();
            synchronized (store) {
                s.id = store.nextId();
                s.userId = me.userId;
                s.createdAt = nowSec();
                s.text = r.str("video_text");
                String base = backend.baseUrl() + "upload/story_" + s.id;
                s.videoUrl = base + ".mp4";
                s.coverUrl = base + "_cover.jpg";
                s.thumbUrl = base + "_thumb.jpg";
                store.stories.computeIfAbsent(me.userId, k -> new ArrayList<>()).add(s);
            }
            return J.o("id", s.id, "created_at", s.createdAt, "updated_at", s.createdAt, "user_id", me.userId,
                    "category_id", 0, "like_num", 0, "watched_num", 0, "share_num", 0, "first_name", me.firstName,
                    "photo_url", me.photoUrl, "gender", me.gender, "status", 1, "video_size", r.num("video_size"),
                    "video_upload_url", s.videoUrl, "cover_upload_url", s.coverUrl, "cover_thumb_upload_url", s.thumbUrl,
                    "cover_dynamic_upload_url", s.thumbUrl, "tag_types", new JsonArray());
        });
        backend.delete("/api/v2/stories/{storyId}", r -> {
            Store.Account me = r.me();
            Store.Story s = story(Long.parseLong(r.param("storyId")));
            if (s == null || s.userId != me.userId) {
                return J.o("result", 0);
            }
            s.deleted = true;
            return J.rr();
        });
        backend.post("/api/v2/stories/cover/watched", r -> {
            Store.Account me = r.me();
            for (Long id : longs(r.body(), "story_ids")) {
                Store.Story s = story(id);
                if (s != null) {
                    s.watchedBy.add(me.userId);
                }
            }
            return J.rr();
        });
        backend.post("/api/v2/stories/{storyId}/like", r -> {
            Store.Account me = r.me();
            Store.Story s = story(Long.parseLong(r.param("storyId")));
            if (s == null) {
                return J.o("result", 0);
            }
            boolean like = !"0".equals(r.str("like")) && !"false".equals(r.str("like"));
            synchronized (store) {
                if (like) {
                    s.likedBy.add(me.userId);
                } else {
                    s.likedBy.remove(me.userId);
                }
            }
            return J.o("result", 1, "like_num", s.likedBy.size());
        });
        backend.get("/api/v2/stories/{storyId}/likers", r -> {
            Store.Account me = r.me();
            Store.Story s = story(Long.parseLong(r.param("storyId")));
            List<Integer> all = new ArrayList<>();
            if (s != null && s.userId == me.userId) {
                synchronized (store) {
                    all.addAll(s.likedBy);
                }
            }
            int offset = intOf(r.query("page"), 0);
            boolean more = offset + 20 < all.size();
            JsonArray ids = new JsonArray();
            for (int i = offset; i < all.size() && i < offset + 20; i++) {
                ids.add(all.get(i));
            }
            return J.o("result", 1, "ids", ids, "page_number", more ? String.valueOf(offset + 20) : null);
        });
        backend.get("/api/v2/me/stories", r -> {
            Store.Account me = r.me();
            List<JsonObject> all = storiesOf(me.userId, me);
            int offset = intOf(r.query("page"), 0);
            boolean more = offset + 20 < all.size();
            return J.o("result", 1, "data", page(all, offset, 20), "next_page", more ? String.valueOf(offset + 20) : null);
        });
        backend.get("/api/v2/users/{userId}/stories/recent", r -> {
            Store.Account me = r.me();
            Store.Account a = target(intOf(r.param("userId"), 0));
            List<JsonObject> list = storiesOf(a.userId, me);
            return J.o("result", 1, "data", J.arr(list), "extras", list.isEmpty() ? 0 : J.num(list.get(0), "created_at"));
        });

        // Hashtags: H<TopicListResponse>, save H<HashtagTopicResponse>.
        backend.post("/hapi/hashtag/getAll", r -> {
            JsonArray list = new JsonArray();
            for (String t : new String[]{"Music", "Games", "Travel", "Sports", "Movies", "Food"}) {
                list.add(J.o("id", t, "name", t));
            }
            return J.h(J.o("list", list));
        });
        backend.post("/hapi/hashtag/save", r -> {
            Store.Account me = r.me();
            List<String> tags = new ArrayList<>();
            com.google.gson.JsonElement ids = r.body().has("hashtag_ids") ? r.body().get("hashtag_ids") : r.body().get("ids");
            if (ids != null && ids.isJsonArray()) {
                for (com.google.gson.JsonElement e : ids.getAsJsonArray()) {
                    tags.add(e.getAsString());
                }
            }
            synchronized (store) {
                store.topics.put(me.userId, tags);
            }
            JsonArray out = new JsonArray();
            for (String t : tags) {
                out.add(J.o("id", t, "name", t));
            }
            return J.h(J.o("hashtag", out));
        });

        // Verification: RR2<String> upload address; screenshot upload H<ScreenshotResponse>.
        backend.post("/api/v6/screenshot/getIdentifyUrl", r -> {
            Store.Account me = r.me();
            return J.rr2(backend.baseUrl() + "upload/identify_" + me.userId + "_" + store.nextId() + ".jpg");
        });
        backend.post("/api/v1.3/screenshot", r -> {
            Store.Account me = r.me();
            String key = "screenshot_" + me.userId + "_" + store.nextId() + ".jpg";
            String type = r.header("Content-Type");
            store.uploads.put(key, type != null && type.startsWith("multipart/") ? Multipart.firstFile(r.raw, type) : r.raw);
            return J.h(J.o("result", 1, "url", backend.baseUrl() + "upload/" + key));
        });
        backend.get("/api/v2/me/verifications", r -> {
            Store.Account me = r.me();
            return J.o("result", 1, "data", J.arr(me.verifications));
        });
        backend.get("/api/v2/me/verifications/uploadUrl", r -> {
            Store.Account me = r.me();
            return J.o("result", 1, "data", backend.baseUrl() + "upload/selfie_" + me.userId + "_" + store.nextId() + ".jpg");
        });
        // A submitted verification is reviewed at once: verified when it carries a photo or token.
        backend.post("/api/v2/me/verifications", r -> {
            Store.Account me = r.me();
            int type = (int) r.num("verification_type");
            boolean evidence = !J.empty(r.str("url")) || !J.empty(r.str("token")) || !J.empty(r.str("image_url"));
            synchronized (store) {
                me.verifications.removeIf(v -> J.num(v, "verification_type") == type);
                me.verifications.add(J.o("verification_type", type, "verification_status", evidence ? 2 : 3));
            }
            return J.o("result", 1, "data", J.o("verification_type", type, "verification_status", evidence ? 2 : 3,
                    "reason", evidence ? "" : "No photo or token was submitted"));
        });

        // PhoneNumbersResponse: invitations by SMS (numbers are kept, nothing is sent).
        backend.post("/api/v2/contactinvitations/{type}/sms", r -> {
            r.me();
            JsonArray numbers = new JsonArray();
            com.google.gson.JsonElement list = r.body().has("contacts") ? r.body().get("contacts") : r.body().get("phone_numbers");
            if (list != null && list.isJsonArray()) {
                numbers = list.getAsJsonArray();
            }
            return J.o("remain_times", Math.max(0, 10 - numbers.size()), "unlock2p", numbers.size() > 0, "phone_numbers", numbers);
        });
    }

    private Store.Story story(long id) {
        synchronized (store) {
            for (List<Store.Story> list : store.stories.values()) {
                for (Store.Story s : list) {
                    if (s.id == id && !s.deleted) {
                        return s;
                    }
                }
            }
            return null;
        }
    }

    private List<JsonObject> storiesOf(int userId, Store.Account viewer) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            List<Store.Story> list = store.stories.getOrDefault(userId, new ArrayList<>());
            for (int i = list.size() - 1; i >= 0; i--) {
                Store.Story s = list.get(i);
                if (!s.deleted) {
                    Store.Account owner = store.byId(s.userId);
                    out.add(J.o("id", s.id, "user_id", s.userId, "created_at", s.createdAt, "updated_at", s.createdAt,
                            "video_url", s.videoUrl, "cover_url", s.coverUrl, "cover_thumb_url", s.thumbUrl,
                            "cover_dynamic_url", s.thumbUrl, "description", s.text, "like_num", s.likedBy.size(),
                            "watched_num", s.watchedBy.size(), "share_num", 0, "liked", s.likedBy.contains(viewer.userId),
                            "followed", store.follows.contains(Store.edge(viewer.userId, s.userId)),
                            "follow_status", store.followStatus(viewer.userId, s.userId), "status", 1,
                            "first_name", owner == null ? "" : owner.firstName, "photo_url", owner == null ? "" : owner.photoUrl,
                            "gender", owner == null ? "" : owner.gender, "tag_types", new JsonArray()));
                }
            }
        }
        return out;
    }

    /** The language codes of the wall filter's labels 1, 2, 3 (filterOption's keys). */
    private static final String[] LANGUAGE_CODES = {"en", "es", "pt"};

    /** Whether a user view's profile languages (a user's comma-separated codes) hold one of the codes. */
    private static boolean speaksAny(JsonObject user, List<String> codes) {
        if (!user.has("profile_language") || !user.get("profile_language").isJsonArray()) {
            return false;
        }
        for (com.google.gson.JsonElement e : user.getAsJsonArray("profile_language")) {
            for (String code : e.getAsString().split(",")) {
                if (codes.contains(code.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Other users with a name, not blocked either way; cards also skip the ones already swiped. */
    private JsonArray candidates(Store.Account me, int n, boolean unswiped) {
        JsonArray out = new JsonArray();
        synchronized (store) {
            for (Store.Account a : store.accounts.values()) {
                if (out.size() >= n) {
                    break;
                }
                if (a.deleted || a.userId == me.userId || a.firstName.isEmpty() || store.isBlocked(me.userId, a.userId)) {
                    continue;
                }
                if (unswiped && (store.likes.contains(Store.edge(me.userId, a.userId))
                        || store.passes.contains(Store.edge(me.userId, a.userId)))) {
                    continue;
                }
                out.add(views.userResponse(a, me));
            }
        }
        return out;
    }
}
