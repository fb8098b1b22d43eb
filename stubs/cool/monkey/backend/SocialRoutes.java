/*
 * Part of the backend replacement (see MonkeyBackend): other users (profiles, search, lists of
 * users by id), likes and the like wall, blocks, reports, follows, the duo friend list and the
 * message box.
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class SocialRoutes extends Routes {

    SocialRoutes(MonkeyBackend backend) {
        super(backend);
    }

    @Override
    void register() {
        // Blocks: H<RC>, H<BlockListResponse>.
        backend.post("/hapi/BlockList/addBlock", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            synchronized (store) {
                store.blocks.add(Store.edge(me.userId, other.userId));
                store.follows.remove(Store.edge(me.userId, other.userId));
                store.follows.remove(Store.edge(other.userId, me.userId));
            }
            return J.h(J.o("result", 1));
        });
        backend.post("/hapi/BlockList/unBlock", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            synchronized (store) {
                store.blocks.remove(Store.edge(me.userId, other.userId));
            }
            return J.h(J.o("result", 1));
        });
        backend.post("/hapi/BlockList/getBlockList", r -> {
            Store.Account me = r.me();
            int offset = intOf(r.str("page_cursor"), 0);
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (String e : store.blocks) {
                    String[] ids = e.split(">");
                    if (Integer.parseInt(ids[0]) == me.userId) {
                        Store.Account other = store.byId(Integer.parseInt(ids[1]));
                        if (other != null) {
                            all.add(J.o("user", views.userResponse(other, me)));
                        }
                    }
                }
            }
            boolean more = offset + 20 < all.size();
            return J.h(J.o("page_cursor", more ? offset + 20 : -1, "list", page(all, offset, 20)));
        });

        // Reports are kept; H<RC> / Object.
        backend.post("/hapi/User/report", r -> {
            Store.Account me = r.me();
            JsonObject report = r.body().deepCopy();
            report.addProperty("reporter", me.userId);
            report.addProperty("at", now());
            synchronized (store) {
                store.reports.add(report);
            }
            return J.h(J.o("result", 1));
        });
        backend.post("/api/v2/users/{userId}/report", r -> {
            Store.Account me = r.me();
            Store.Account other = target(intOf(r.param("userId"), 0));
            JsonObject report = r.body().deepCopy();
            report.addProperty("reporter", me.userId);
            report.addProperty("target_uid", other.userId);
            report.addProperty("at", now());
            synchronized (store) {
                store.reports.add(report);
            }
            return J.o("result", 1);
        });

        // Likes: H<SearchLikeResponse> / H<LikeStatusResponse>.
        backend.post("/hapi/LikeWall/like", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            JsonObject out = backend.chat().like(me, other, J.empty(r.str("source")) ? "like_wall" : r.str("source"));
            return J.h(out);
        });
        backend.post("/hapi/LikeWall/likeStatus", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            int state = store.likeState(me.userId, other.userId);
            return J.h(J.o("rvc_like_status", state, "is_mutual", state == 3, "underage_restriction_status", ""));
        });

        // H<SearchPeopleByUnionUidResponse>: by union uid, user id or username.
        backend.post("/hapi/Account/search/id", r -> {
            Store.Account me = r.me();
            String q = r.str("search_id");
            Store.Account found = null;
            if (!J.empty(q)) {
                try {
                    found = store.byAnyId(Long.parseLong(q.trim()));
                } catch (NumberFormatException e) {
                    found = store.byLogin(q.trim());
                }
            }
            if (found == null || store.isBlocked(me.userId, found.userId)) {
                return J.hFail(404, "No user found");
            }
            JsonObject info = views.miniUser(found);
            info.addProperty("rvc_like_status", store.likeState(me.userId, found.userId));
            info.addProperty("disable_friend_request", found.disableFriendRequest);
            info.addProperty("status", store.im.loggedIn.contains(found.imId) ? 1 : 0);
            boolean matching;
            synchronized (store) {
                final int uid = found.userId;
                matching = store.matchQueue.stream().anyMatch(t -> t.userId == uid);
            }
            return J.h(J.o("user_info", info, "is_matching", matching, "team_info", J.o("usersInfo", new JsonArray())));
        });

        // H<UserListResponse>: users by id (user ids or union uids).
        backend.post("/hapi/Account/getOtherInformation", r -> {
            Store.Account me = r.me();
            JsonArray users = new JsonArray();
            for (Long id : longs(r.body(), "ids")) {
                Store.Account a = store.byAnyId(id);
                if (a != null) {
                    users.add(views.userResponse(a, me));
                }
            }
            return J.h(J.o("result", 1, "users", users));
        });
        // H<UnderageRestrictionListResponse>: no restrictions here.
        backend.post("/hapi/Account/getOtherInformationV2", r -> {
            r.me();
            JsonArray list = new JsonArray();
            for (Long id : longs(r.body(), "target_uids")) {
                Store.Account a = store.byAnyId(id);
                if (a != null) {
                    list.add(J.o("uid", a.userId, "union_uid", a.unionUid, "underage_restriction_status", "normal"));
                }
            }
            return J.h(J.o("list", list));
        });
        // Object: users of other apps, by ids.
        backend.get("/api/v1/global/user/others", r -> {
            Store.Account me = r.me();
            JsonArray users = new JsonArray();
            for (Long id : longs(r.query("ids"))) {
                Store.Account a = store.byAnyId(id);
                if (a != null) {
                    users.add(views.userResponse(a, me));
                }
            }
            return J.o("result", 1, "data", users);
        });
        // H<ProfileMedia>: the user's grid photos as media.
        backend.post("/hapi/Account/getGirlProfile", r -> {
            r.me();
            Store.Account a = targetByUnion(r.num("target_union_uid"));
            JsonArray media = new JsonArray();
            for (JsonObject g : a.grid) {
                media.add(J.o("id", J.num(g, "id"), "url", J.str(g, "image_upload_url"), "type", 1, "is_lock", false));
            }
            return J.h(J.o("private_list", media, "video_list", new JsonArray()));
        });
        // H<HomePageResponse>
        backend.post("/api/v2/users/homepage", r -> {
            Store.Account me = r.me();
            Store.Account a = r.num("user_id") != 0 ? target(r.num("user_id")) : me;
            return J.h(J.o("user", views.userResponse(a, me), "follow_status", store.followStatus(me.userId, a.userId)));
        });

        // H<SquadFriendListResponse>: friend requests (type 3, the notification screen's rows): the
        // likes from others not yet returned (status 2), then the friends (status 3); created_at in milliseconds,
        // as the notifications screen reads it.
        backend.post("/hapi/squad/message/friendList/v2", r -> {
            Store.Account me = r.me();
            int offset = (int) r.num("page_token");
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (String e : store.likes) {
                    String[] ids = e.split(">");
                    if (ids.length != 2 || Integer.parseInt(ids[1]) != me.userId) {
                        continue;
                    }
                    Store.Account from = store.byId(Integer.parseInt(ids[0]));
                    if (from != null && store.likeState(me.userId, from.userId) == 2) {
                        all.add(J.o("id", from.userId, "user_id", me.userId, "from_user_id", from.unionUid, "type", 3,
                                "status", 2, "created_at", now(), "target_user_info", views.miniUser(from)));
                    }
                }
                for (java.util.Map.Entry<String, Long> e : store.friends.entrySet()) {
                    String[] ids = e.getKey().split(":");
                    int a = Integer.parseInt(ids[0]);
                    int b = Integer.parseInt(ids[1]);
                    if (a != me.userId && b != me.userId) {
                        continue;
                    }
                    Store.Account other = store.byId(a == me.userId ? b : a);
                    if (other != null) {
                        all.add(J.o("id", other.userId, "user_id", me.userId, "from_user_id", other.unionUid, "type", 3,
                                "status", 3, "created_at", e.getValue(), "target_user_info", views.miniUser(other)));
                    }
                }
            }
            boolean more = offset + 20 < all.size();
            return J.h(J.o("has_next", more, "page_token", offset + 20, "list", page(all, offset, 20)));
        });

        // Message box (duo invites received): H<MsgBoxResponse>, markDone H<RC>.
        backend.post("/hapi/squad/message/teamList", r -> {
            Store.Account me = r.me();
            int pageNo = (int) r.num("page");
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonObject box : store.boxMessages.values()) {
                    if (J.num(box, "target") == me.userId) {
                        Store.Account from = store.byId(J.num(box, "from"));
                        if (from == null) {
                            continue;
                        }
                        JsonObject mini = views.miniUser(from);
                        // BoxItem status: 1 still open (not answered, not expired), 2 accepted, 3 declined, 4 expired
                        // unanswered (the stored status: 0 open, 1 accepted, 2 declined).
                        long answer = J.num(box, "status");
                        int status = answer == 1 ? 2 : answer == 2 ? 3 : J.num(box, "expired_at") > nowSec() ? 1 : 4;
                        all.add(0, J.o("code", J.str(box, "code"), "created_at", J.num(box, "created_at"),
                                "expired_at", J.num(box, "expired_at"), "from_user_id", from.unionUid,
                                "id", J.num(box, "id"), "status", status, "target_user_info", mini,
                                "type", J.num(box, "type"), "user_id", me.userId,
                                "valid", J.num(box, "expired_at") > nowSec()));
                    }
                }
            }
            // Open invites first, then the past ones; each newest first (the list is stable).
            all.sort(Comparator.comparingInt(item -> J.num(item, "status") == 1 ? 0 : 1));
            boolean more = (pageNo + 1) * 20 < all.size();
            return J.h(J.o("has_next", more, "list", page(all, pageNo * 20, 20)));
        });
        backend.post("/hapi/squad/message/markDone", r -> {
            Store.Account me = r.me();
            synchronized (store) {
                JsonObject box = store.boxMessages.get(r.num("message_id"));
                if (box != null && J.num(box, "target") == me.userId) {
                    box.addProperty("status", 1);
                }
            }
            return J.h(J.o("result", 1));
        });

        // Follows (FollowResponse: result, follow_status).
        backend.post("/api/v2/follows/follow", r -> {
            Store.Account me = r.me();
            Store.Account other = target(r.num("user_id") != 0 ? r.num("user_id") : r.num("target_id"));
            return follow(me, other, true);
        });
        backend.post("/api/v2/follows/{userId}", r -> follow(r.me(), target(intOf(r.param("userId"), 0)), true));
        backend.delete("/api/v2/follows/{userId}", r -> follow(r.me(), target(intOf(r.param("userId"), 0)), false));
        // Users who follow the caller and whom the caller doesn't follow back.
        backend.get("/api/v2/follows/requests", r -> {
            Store.Account me = r.me();
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (String e : store.follows) {
                    String[] ids = e.split(">");
                    int from = Integer.parseInt(ids[0]);
                    if (Integer.parseInt(ids[1]) == me.userId && !store.follows.contains(Store.edge(me.userId, from))
                            && !store.passes.contains(Store.edge(me.userId, from))) {
                        if (store.byId(from) != null) {
                            all.add(J.o("id", from));
                        }
                    }
                }
            }
            int offset = intOf(r.query("page"), 0);
            boolean more = offset + 20 < all.size();
            JsonArray ids = new JsonArray();
            for (com.google.gson.JsonElement e : page(all, offset, 20)) {
                ids.add(e.getAsJsonObject().get("id"));
            }
            return J.o("result", 1, "user_ids", ids, "next_page", more ? String.valueOf(offset + 20) : null);
        });
        // A page of the ids of a user's followers or of the users they follow (user_ids, next_page,
        // 20 a page); a global user's list is this server's list too.
        backend.get("/api/v2/follows/{userId}/followers", r -> followPage(r, true));
        backend.get("/api/v2/follows/{userId}/followings", r -> followPage(r, false));
        backend.post("/api/v2/follows/{userId}/ignore", r -> {
            Store.Account me = r.me();
            Store.Account other = target(intOf(r.param("userId"), 0));
            synchronized (store) {
                store.passes.add(Store.edge(me.userId, other.userId));
            }
            return J.o("result", 1);
        });
        // Search by name or username.
        backend.get("/api/v2/users/search", r -> {
            Store.Account me = r.me();
            String q = r.query("name") != null ? r.query("name") : r.query("keyword") != null ? r.query("keyword") : r.query("q");
            q = q == null ? "" : q.toLowerCase(Locale.ROOT).trim();
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (Store.Account a : store.accounts.values()) {
                    if (a.deleted || a.userId == me.userId || store.isBlocked(me.userId, a.userId) || q.isEmpty()) {
                        continue;
                    }
                    if (a.firstName.toLowerCase(Locale.ROOT).contains(q)
                            || (a.uniqueName != null && a.uniqueName.toLowerCase(Locale.ROOT).contains(q))
                            || String.valueOf(a.unionUid).equals(q)) {
                        all.add(views.user(a, me));
                    }
                }
            }
            int offset = intOf(r.query("page"), 0);
            boolean more = offset + 20 < all.size();
            return J.o("result", 1, "data", page(all, offset, 20), "next_page", more ? String.valueOf(offset + 20) : null);
        });
    }

    private JsonObject followPage(MonkeyBackend.Req r, boolean followers) throws Exception {
        r.me();
        Store.Account owner = target(intOf(r.param("userId"), 0));
        List<JsonObject> all = new ArrayList<>();
        synchronized (store) {
            for (String e : store.follows) {
                String[] ids = e.split(">");
                int from = Integer.parseInt(ids[0]);
                int to = Integer.parseInt(ids[1]);
                int other = followers ? from : to;
                if ((followers ? to : from) == owner.userId && store.byId(other) != null) {
                    all.add(J.o("id", other));
                }
            }
        }
        int offset = intOf(r.query("page"), 0);
        boolean more = offset + 20 < all.size();
        JsonArray ids = new JsonArray();
        for (com.google.gson.JsonElement e : page(all, offset, 20)) {
            ids.add(e.getAsJsonObject().get("id"));
        }
        return J.o("result", 1, "user_ids", ids, "next_page", more ? String.valueOf(offset + 20) : null);
    }

    private JsonObject follow(Store.Account me, Store.Account other, boolean on) {
        synchronized (store) {
            if (on) {
                if (store.isBlocked(me.userId, other.userId)) {
                    return J.o("result", 0, "follow_status", store.followStatus(me.userId, other.userId));
                }
                store.follows.add(Store.edge(me.userId, other.userId));
                if (store.follows.contains(Store.edge(other.userId, me.userId))) {
                    store.makeFriends(me.userId, other.userId);
                }
            } else {
                store.follows.remove(Store.edge(me.userId, other.userId));
            }
            return J.o("result", 1, "follow_status", store.followStatus(me.userId, other.userId));
        }
    }
}
