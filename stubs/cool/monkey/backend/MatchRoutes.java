/*
 * Part of the backend replacement (see MonkeyBackend): random video matching (a queue that pairs
 * two signed-in users whose gender options fit, then sends each the "matched" command through the
 * IM relay), match rooms (start, end, like, risk, screenshots), match history, private video calls
 * (fee, start, cancel, end, renew: the callee gets the invite command), duo teams and invites, and
 * the in-call games.
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MatchRoutes extends Routes {

    /** Gems per minute of a paid private call. */
    static final int CALL_FEE = 10;

    /** The stickers of the match room (id, symbol, title), one package, with the file the app downloads. */
    static final Object[][] ROOM_STICKERS = {{7, "\uD83D\uDE00", "Smile"}, {8, "\uD83D\uDE0D", "Love"}, {9, "\uD83D\uDE02", "Laugh"}};
    static final int ROOM_STICKER_GROUP = 1;
    static final int ROOM_STICKER_VERSION = 1;
    static final String ROOM_STICKERS_PATH = "emoji/" + ROOM_STICKER_VERSION + "/room_emojis.json";

    MatchRoutes(MonkeyBackend backend) {
        super(backend);
    }

    @Override
    void register() {
        // H<MatchRequestResponse>: the caller's match quota and a token for the next request.
        backend.post("/hapi/duo/match/preRequest", r -> {
            Store.Account me = r.me();
            return J.h(quota(me, store.token()));
        });

        // H<MatchRequestResponse>: queues the caller and pairs with a waiting user when one fits.
        // A user banned from matching (ban type 1) is not queued: the device hears of it by the IM
        // command the app reads a match ban from (a conversation command of type 120, after which it reads
        // its match_porn_punish).
        backend.post("/hapi/duo/match/request", r -> {
            Store.Account me = r.me();
            if (me.bans.contains(1)) {
                backend.im().command(me.imId, J.o("type", "conversation", "id", "ban" + store.nextId(),
                        "data", J.o("type", 120, "uid", 0, "time", now())).toString());
                return J.h(quota(me, store.token()));
            }
            JsonObject options = r.body().has("match_options") && r.body().get("match_options").isJsonObject()
                    ? r.body().getAsJsonObject("match_options") : new JsonObject();
            Store.MatchTicket mine = new Store.MatchTicket();
            mine.userId = me.userId;
            mine.requestId = "req" + store.nextId();
            mine.gender = me.gender;
            mine.want = J.empty(J.str(options, "gender")) ? me.matchOptionGender : J.str(options, "gender");
            mine.teamId = r.str("team_id");
            mine.at = now();
            Store.MatchTicket peer = null;
            synchronized (store) {
                store.matchQueue.removeIf(t -> t.userId == me.userId);
                for (Store.MatchTicket t : store.matchQueue) {
                    Store.Account other = store.byId(t.userId);
                    if (other != null && fits(mine, t) && !store.isBlocked(me.userId, t.userId)
                            && store.im.loggedIn.contains(other.imId)) {
                        peer = t;
                        break;
                    }
                }
                if (peer != null) {
                    store.matchQueue.remove(peer);
                } else {
                    store.matchQueue.add(mine);
                }
            }
            if (peer != null) {
                pair(peer, mine);
            }
            JsonObject out = quota(me, mine.requestId);
            out.addProperty("request_id", mine.requestId);
            return J.h(out);
        });

        // H<RC>: leaves the queue.
        backend.post("/hapi/duo/match/cancel", r -> {
            Store.Account me = r.me();
            synchronized (store) {
                store.matchQueue.removeIf(t -> t.userId == me.userId);
            }
            return J.h(J.o("result", 1));
        });

        // RR: a finished match as the client reports it.
        backend.post("/api/v6/matchReport/matchRequest", r -> {
            Store.Account me = r.me();
            JsonObject rec = r.body().deepCopy();
            rec.addProperty("user_id", me.userId);
            rec.addProperty("at", now());
            synchronized (store) {
                store.matchRecords.add(rec);
            }
            return J.rr();
        });

        // TokenResponse: a fresh channel key for the room.
        backend.post("/api/v2/matches/renew/{channelName}", r -> {
            r.me();
            String key = store.token();
            synchronized (store) {
                for (Store.Room room : store.rooms.values()) {
                    if (room.channelName.equals(r.param("channelName"))) {
                        room.channelKey = key;
                    }
                }
            }
            return J.o("result", 1, "data", key);
        });

        backend.post("/hapi/duo/matchRoom/startOfMatch", r -> {
            r.me();
            Store.Room room = room(r.str("room_id"));
            if (room != null && room.connectedAt == 0) {
                room.connectedAt = now();
            }
            return J.h(J.o("result", 1));
        });
        // H<AggregationResponse>: ends the room and records it in both users' history.
        backend.post("/hapi/duo/matchRoom/endOfMatch", r -> {
            Store.Account me = r.me();
            Store.Room room = room(r.str("room_id"));
            if (room != null) {
                synchronized (store) {
                    if (!room.ended) {
                        room.ended = true;
                        for (int uid : room.users) {
                            for (int other : room.users) {
                                if (other != uid) {
                                    store.matchRecords.add(J.o("user_id", uid, "other_user_id", other, "room_id", room.roomId,
                                            "duration", r.num("duration"), "at", now(), "connected", r.bool("connected")));
                                }
                            }
                        }
                    } else {
                        // The device reports a match as its peer's stream arrives and again as the call ends: the
                        // later report holds the call's whole length.
                        for (JsonObject rec : store.matchRecords) {
                            if (room.roomId.equals(J.str(rec, "room_id"))) {
                                rec.addProperty("duration", Math.max(J.num(rec, "duration"), r.num("duration")));
                            }
                        }
                    }
                }
            }
            return J.h(backend.configRoutes().aggregation(me));
        });
        // H<MatchRoomLikeResponse>
        backend.post("/hapi/MatchRoom/like", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            JsonObject like = backend.chat().like(me, other, "match");
            return J.h(J.o("rvc_like_status", J.num(like, "rvc_like_status"), "isMutualLike", J.bool(like, "is_mutual")));
        });
        // H<RoomRiskInfo>: reports on the user raise the level.
        backend.post("/hapi/matchRisk/get", r -> {
            r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            int reports = 0;
            synchronized (store) {
                for (JsonObject rep : store.reports) {
                    if (J.num(rep, "target_union_uid") == other.unionUid || J.num(rep, "target_uid") == other.userId) {
                        reports++;
                    }
                }
            }
            return J.h(J.o("target_union_uid", other.unionUid, "room_id", r.str("room_id"), "first", true,
                    "risk_info", J.o("risk_level", Math.min(reports, 3), "risk_label_key", "", "risk_label", "",
                            "room_id", r.str("room_id"), "need_refresh", false)));
        });
        // H<UploadRequestResponse2>: an upload grant for a room screenshot.
        MonkeyBackend.Handler shoot = r -> {
            Store.Account me = r.me();
            String key = "shot_" + me.userId + "_" + store.nextId() + "." + (J.empty(r.str("extension")) ? "jpg" : r.str("extension"));
            return J.h(J.o("upload_request", J.o("url", backend.baseUrl() + "upload/" + key, "method", "POST",
                    "enctype", "multipart/form-data", "formData", J.o("key", key))));
        };
        backend.post("/hapi/Upload/getRoomShootRequest", shoot);
        backend.post("/hapi/Upload/getOtherRoomShootRequest", shoot);
        backend.post("/hapi/Upload/getPcRoomShootRequest", shoot);

        // Match history: H<RecentListResponse>, delete H<RC>, H<TimedItemsResponse>.
        backend.post("/hapi/History/Video/V4", r -> {
            Store.Account me = r.me();
            List<JsonObject> all = history(me);
            int offset = intOf(r.str("cursor"), 0);
            boolean more = offset + 20 < all.size();
            return J.h(J.o("has_next", more, "cursor", more ? String.valueOf(offset + 20) : "", "list", page(all, offset, 20)));
        });
        backend.post("/hapi/History/Video/delete", r -> {
            Store.Account me = r.me();
            List<Long> ids = longs(r.body(), "ids");
            synchronized (store) {
                store.matchRecords.removeIf(rec -> J.num(rec, "user_id") == me.userId && ids.contains(J.num(rec, "id")));
            }
            return J.h(J.o("result", 1));
        });
        backend.post("/hapi/History/recommendList", r -> {
            Store.Account me = r.me();
            JsonArray list = new JsonArray();
            for (JsonObject h : history(me)) {
                JsonObject u = h.getAsJsonObject("user");
                // TimedItemsResponse's target user: id is the union uid, which the app's cache
                // drops a user by (deleted from history, blocked, reported).
                list.add(J.o("target_user", J.o("id", J.num(u, "union_uid"), "first_name", J.str(u, "first_name"),
                        "icon_mini", J.str(u, "icon_mini"), "gender", J.str(u, "gender"), "mbx_uid", J.str(u, "mbx_uid"),
                        "rvc_like_status", J.num(u, "rvc_like_status"), "country_name", J.str(u, "country_name"),
                        "region_name", J.str(u, "region_name"), "city_name", J.str(u, "city_name")),
                        "duration", J.num(h, "duration"), "created_at", J.num(h, "created_at")));
            }
            return J.h(J.o("next_refresh_at", nowSec() + 3600, "list", list));
        });

        // Private calls.
        backend.get("/api/v6/videocall/getFee/{appType}/{targetId}", r -> {
            Store.Account me = r.me();
            Store.Account other = target(intOf(r.param("targetId"), 0));
            boolean free = store.isFriend(me.userId, other.userId);
            return J.h(J.o("is_free", free, "fee", free ? 0 : CALL_FEE));
        });
        // H<TwoPVideoCallResponse>: a room for both; the callee gets the invite (push 2001). Each joins the channel
        // under its own user id: the caller under the answer's join_room_uid, the callee under the invite's.
        backend.post("/api/v6/videocall/start", r -> {
            Store.Account me = r.me();
            Store.Account other = target(r.num("target_id"));
            if (store.isBlocked(me.userId, other.userId)) {
                return J.hFail(41, "Blocked");
            }
            boolean free = store.isFriend(me.userId, other.userId);
            if (!free && me.gems < CALL_FEE) {
                return J.hFail(1002, "Not enough gems");
            }
            Store.Room room = newRoom(2, me.userId, other.userId);
            Store.Conv c = store.openConv(me.userId, other.userId, "call");
            JsonObject ext = J.o("app_type", 1, "channel_name", room.channelName, "channel_key", room.channelKey,
                    "chat_id", room.roomId, "inviter_id", me.userId, "friend_id", me.userId,
                    "expire_time", now() + 60000, "friendship_id", c.id, "video_service", "agora",
                    "join_room_uid", other.userId, "notify_accept", true, "online", true, "pair_id", room.matchId);
            push(other, 2001, me, ext);
            return J.h(J.o("result", 1, "friend_id", other.userId, "chat_id", room.roomId, "channel_key", room.channelKey,
                    "channel_name", room.channelName, "video_service", "agora", "notify_accept", true,
                    "underage_restriction_status", "", "is_free", free, "join_room_uid", me.userId,
                    "conversationId", c.id, "fee", free ? 0 : CALL_FEE, "appType", 1));
        });
        backend.post("/api/v6/videocall/cancel", r -> {
            Store.Account me = r.me();
            Store.Room room = room(r.str("room_id"));
            Store.Account other = r.num("target_id") != 0 ? store.byAnyId(r.num("target_id")) : null;
            if (room != null) {
                room.ended = true;
                if (other == null) {
                    for (int uid : room.users) {
                        if (uid != me.userId) {
                            other = store.byId(uid);
                        }
                    }
                }
            }
            if (other != null) {
                push(other, 2002, me, J.o("chat_id", r.str("room_id"), "friend_id", me.userId, "inviter_id", me.userId));
            }
            return J.o("result", 1);
        });
        backend.post("/api/v6/videocall/end", r -> {
            Store.Account me = r.me();
            Store.Room room = room(r.str("room_id"));
            if (room != null) {
                room.ended = true;
            }
            synchronized (store) {
                store.matchRecords.add(J.o("user_id", me.userId, "other_user_id", r.num("target_id"), "room_id",
                        r.str("room_id"), "duration", r.num("duration"), "at", now(), "connected", r.bool("call_connected")));
            }
            return J.h(J.o("result", 1));
        });
        // H<GemsBalanceResponse>: charges a minute unless the two are friends.
        backend.post("/api/v6/videocall/renew", r -> {
            Store.Account me = r.me();
            Store.Account other = store.byAnyId(r.num("target_id"));
            synchronized (store) {
                if (other != null && !store.isFriend(me.userId, other.userId)) {
                    if (me.gems < CALL_FEE) {
                        return J.hFail(1002, "Not enough gems");
                    }
                    me.gems -= CALL_FEE;
                }
                return J.h(J.o("result", 1, "gems", me.gems));
            }
        });
        backend.post("/api/v6/videocall/check", r -> {
            Store.Account me = r.me();
            Store.Account other = store.byAnyId(r.num("target_id"));
            boolean ok = other == null || store.isFriend(me.userId, other.userId) || me.gems >= CALL_FEE;
            return J.o("result", ok ? 1 : 0);
        });

        // Duo teams and invites.
        backend.post("/hapi/duo/invite/createLink", r -> {
            Store.Account me = r.me();
            String code = store.digits(6);
            synchronized (store) {
                store.teams.put("code:" + code, J.o("owner", me.userId));
            }
            return J.h(J.o("code", code, "link", backend.baseUrl() + "invite/" + code,
                    "desc", me.firstName + " invites you to team up: " + backend.baseUrl() + "invite/" + code,
                    "expired_at", nowSec() + 86400));
        });
        backend.post("/hapi/duo/invite/createTeam", r -> J.h(team(createTeam(r.me()))));
        backend.post("/hapi/duo/invite/getTeam", r -> {
            r.me();
            JsonObject t = store.teams.get(r.str("team_id"));
            return t == null ? J.hFail(404, "No such team") : J.h(team(t));
        });
        backend.post("/hapi/duo/invite/leaveTeam", r -> {
            Store.Account me = r.me();
            leaveTeams(me);
            return J.h(J.o("result", 1));
        });
        backend.post("/hapi/duo/invite/cleanTeam", r -> {
            Store.Account me = r.me();
            leaveTeams(me);
            return J.h(J.o("result", 1));
        });
        backend.post("/hapi/duo/invite/leaveRoom", r -> {
            Store.Account me = r.me();
            leaveTeams(me);
            return J.h(J.o("result", 1));
        });
        // H<InviteInfo2>: invites a user to the caller's team; it lands in their message box.
        backend.post("/hapi/duo/invite/send", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            if (store.isBlocked(me.userId, other.userId)) {
                return J.hFail(41, "Blocked");
            }
            JsonObject box;
            synchronized (store) {
                for (JsonObject b : store.boxMessages.values()) {
                    if (J.num(b, "from") == me.userId && J.num(b, "target") == other.userId && J.num(b, "status") == 0
                            && J.num(b, "expired_at") > nowSec()) {
                        return J.hFail(141, "Already invited");
                    }
                }
                long id = store.nextId();
                String code = J.empty(r.str("code")) ? store.digits(8) : r.str("code");
                box = J.o("id", id, "from", me.userId, "target", other.userId, "code", code, "type", 1, "status", 0,
                        "created_at", nowSec(), "expired_at", nowSec() + store.duoInviteSeconds);
                store.boxMessages.put(id, box);
            }
            push(other, 130, me, J.o("code", J.str(box, "code"), "message_id", J.num(box, "id"), "inviter_id", me.userId,
                    "friend_id", me.userId, "friend_first_name", me.firstName, "invite_union_uid", me.unionUid,
                    "invite_at", nowSec(), "expire_time", J.num(box, "expired_at"), "type", 1));
            return J.h(J.o("invite_type", 1, "is_tp", 0, "code", J.str(box, "code"), "message_id", J.num(box, "id")));
        });
        backend.post("/hapi/duo/invite/reject", r -> {
            Store.Account me = r.me();
            JsonObject box = boxByCode(r.str("code"), r.num("message_id"));
            if (box != null) {
                box.addProperty("status", 2);
                Store.Account from = store.byId(J.num(box, "from"));
                if (from != null) {
                    conversation(from, 217, me, new JsonObject()); // the inviter: its invite was declined
                }
            }
            return J.h(J.o("result", 1));
        });
        // H<InviteAcceptResponse>: accepting joins the inviter's team.
        backend.post("/hapi/duo/invite/accept", r -> {
            Store.Account me = r.me();
            JsonObject box = boxByCode(r.str("code"), r.num("message_id"));
            if (box == null || J.num(box, "expired_at") < nowSec()) {
                return J.hFail(175, "The invite expired");
            }
            box.addProperty("status", 1);
            Store.Account from = store.byId(J.num(box, "from"));
            JsonObject t = createTeam(from);
            synchronized (store) {
                JsonArray members = t.getAsJsonArray("members");
                if (!members.contains(new com.google.gson.JsonPrimitive(me.userId))) {
                    members.add(me.userId);
                }
            }
            // SendPairResponse: the inviter, and its status (1 free, 2 matching: both may join the room).
            boolean matching;
            synchronized (store) {
                matching = from != null && store.matchQueue.stream().anyMatch(q -> q.userId == from.userId);
            }
            if (from != null) { // the inviter hears its invite was accepted (TwoPPairAcceptedNewEvent) and calls allowRoom
                conversation(from, 131, me, J.o("code", J.str(box, "code"), "invited_uid", me.userId, "invited_app_id", 1,
                        "invited_union_uid", me.unionUid, "invite_uid", from.userId, "invite_app_id", 1,
                        "invite_union_uid", from.unionUid, "expire_time", J.num(box, "expired_at"), "invite_at", nowSec(),
                        "invite_user_status", matching ? 2 : 1, "union_uid", me.unionUid));
            }
            return J.h(J.o("team_info", team(t), "team_id", J.str(t, "team_id"),
                    "invite_uid", from == null ? 0 : from.userId, "invite_union_uid", from == null ? 0 : from.unionUid,
                    "invite_app_id", 1, "invite_user_status", from == null ? 0 : matching ? 2 : 1));
        });
        backend.post("/hapi/duo/invite/pairSuccess", r -> J.h(J.o("result", 1)));
        backend.post("/hapi/duo/invite/allowRoom", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("invited_union_uid"));
            JsonObject t = createTeam(me);
            synchronized (store) {
                JsonArray members = t.getAsJsonArray("members");
                if (!members.contains(new com.google.gson.JsonPrimitive(other.userId))) {
                    members.add(other.userId);
                }
            }
            // The invitee hears it is let in (InviteAgreeInvitedJoinRoomEvent2; no match_info: the team is in no match yet).
            conversation(other, 214, me, J.o("invite_info", J.o("invite_app_id", 1, "invite_uid", me.userId,
                    "invite_union_uid", me.unionUid, "source", r.num("source")), "team_info", team(t)));
            return J.h(team(t));
        });
        backend.post("/hapi/duo/invite/rejectRoom", r -> {
            Store.Account me = r.me();
            Store.Account other = store.byUnion(r.num("invited_union_uid"));
            if (other != null) {
                conversation(other, 213, me, J.o("invite_uid", me.userId, "invite_union_uid", me.unionUid,
                        "invite_app_id", 1, "reason", 3)); // the inviter refuses the invitee's join (InviteRejectJoinRoomEvent)
            }
            return J.h(J.o("result", 1));
        });
        backend.post("/hapi/duo/invite/joinSuccess", r -> J.h(J.o("result", 1)));
        // H<QuickPairResponse>: makes a team of the two in the room.
        backend.post("/hapi/duo/invite/quickPair", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            JsonObject t = createTeam(me);
            synchronized (store) {
                JsonArray members = t.getAsJsonArray("members");
                if (!members.contains(new com.google.gson.JsonPrimitive(other.userId))) {
                    members.add(other.userId);
                }
            }
            return J.h(J.o("step", 2, "team_info", team(t)));
        });
        // H<TeamStatusResponse>
        backend.post("/hapi/duo/friend/teamStatus", r -> {
            r.me();
            JsonArray list = new JsonArray();
            for (Long uid : longs(r.body(), "target_union_uids")) {
                Store.Account a = store.byUnion(uid);
                if (a == null) {
                    continue;
                }
                boolean matching;
                synchronized (store) {
                    matching = store.matchQueue.stream().anyMatch(t -> t.userId == a.userId);
                }
                JsonObject t = teamOf(a);
                list.add(J.o("union_uid", a.unionUid, "team_info", t == null ? null : team(t), "is_matching", matching,
                        "is_pcing", false, "last_active_time", a.lastActive / 1000));
            }
            return J.h(J.o("list", list));
        });

        // The room sticker file: its packages with their stickers.
        backend.get("/" + ROOM_STICKERS_PATH, r -> {
            JsonArray stickers = new JsonArray();
            for (Object[] st : ROOM_STICKERS) {
                stickers.add(J.o("id", st[0], "titles", J.o("en", st[2]), "icon_url", "", "animation_url", "",
                        "emoji_symbol", st[1]));
            }
            return J.a(J.o("gid", ROOM_STICKER_GROUP, "titles", J.o("en", "Faces"), "icon", "", "emoji", stickers));
        });

        // In-call games.
        backend.post("/hapi/rvc_game/game_list", r -> J.h(J.o("list", J.a(J.o("id", 1, "type", 1, "name", "Truth or dare",
                "img", "", "first_player", 0, "question_banks", J.a(1), "round_total", 3, "invite_text", "Let's play!",
                "reject_text", "Maybe later", "ready_countdown", 5, "close_countdown", 10)))));
        backend.post("/hapi/rvc_game/request_game", r -> {
            Store.Account me = r.me();
            String session = "g" + store.nextId();
            Store.Account other = r.num("target_union_uid") != 0 ? store.byUnion(r.num("target_union_uid")) : null;
            if (other != null) {
                push(other, 213, me, J.o("game_session_id", session, "game_id", r.num("game_id"), "room_id", r.str("room_id")));
            }
            return J.h(J.o("game_session_id", session));
        });
        MonkeyBackend.Handler gameStep = r -> {
            r.me();
            return J.h(J.o("result", 1));
        };
        backend.post("/hapi/rvc_game/accept_game", gameStep);
        backend.post("/hapi/rvc_game/reject_game", gameStep);
        backend.post("/hapi/rvc_game/exit_game", gameStep);
        backend.post("/hapi/rvc_game/done_round", gameStep);

        backend.post("/api/v3/conversations/talent/answerQuestion", r -> {
            r.me();
            return J.h(J.o("result", 1));
        });
        backend.get("/api/v1.3/experiments/{version}/match", r -> {
            r.me();
            return J.o("result", 1, "data", J.o("version", r.param("version"), "groups", new JsonObject()));
        });
    }

    /** The emoji_room_version and emoji_room_config entries of the account aggregation: every room sticker shown. */
    static JsonObject roomStickerVersion(MonkeyBackend backend) {
        return J.o("json", backend.baseUrl() + ROOM_STICKERS_PATH, "version", ROOM_STICKER_VERSION);
    }

    static JsonArray roomStickerConfig() {
        JsonArray list = new JsonArray();
        for (Object[] st : ROOM_STICKERS) {
            list.add(J.o("id", st[0], "status", 1));
        }
        return J.a(J.o("group_id", ROOM_STICKER_GROUP, "status", 1, "list", list));
    }

    // ---------------------------------------------------------------- matching

    private JsonObject quota(Store.Account me, String token) {
        int used = 0;
        synchronized (store) {
            for (JsonObject rec : store.matchRecords) {
                if (J.num(rec, "user_id") == me.userId) {
                    used++;
                }
            }
        }
        return J.o("result", 1, "fail_type", 0, "end_at", 0, "gender_limit", false, "request_limit", false,
                "used_free_times", used, "quality_score", 100, "total_times", me.isVip() ? 999 : 100, "used_times", used,
                "eager_score", 0, "add_times", 0, "pay_score", 0, "match_times", used, "match_token", token);
    }

    private boolean fits(Store.MatchTicket a, Store.MatchTicket b) {
        return wants(a.want, b.gender) && wants(b.want, a.gender);
    }

    private static boolean wants(String want, String gender) {
        if (want == null || want.isEmpty() || "both".equals(want) || "all".equals(want) || "B".equals(want)
                || "".equals(gender)) {
            return true;
        }
        return want.equals(gender) || want.startsWith(gender == null ? "-" : gender.substring(0, 1));
    }

    private void pair(Store.MatchTicket first, Store.MatchTicket second) {
        Store.Account a = store.byId(first.userId);
        Store.Account b = store.byId(second.userId);
        if (a == null || b == null) {
            return;
        }
        Store.Room room = newRoom(1, a.userId, b.userId);
        sendMatched(a, b, room, first.requestId);
        sendMatched(b, a, room, second.requestId);
    }

    private void sendMatched(Store.Account to, Store.Account peer, Store.Room room, String requestId) {
        JsonObject user = J.o("id", peer.userId, "country", peer.country, "state", peer.state, "gender", peer.gender,
                "city", peer.city, "first_name", peer.firstName, "age", peer.age(), "photo_read_url", peer.photoUrl,
                "device_type", "android", "app_version", "", "im_user_id", peer.imId, "tx_im_user_id", peer.imId, "flag", 0,
                "show_gender", peer.showGender, "rvc_like_status", store.likeState(to.userId, peer.userId),
                "auto_accept", peer.autoAccept, "union_uid", peer.unionUid);
        JsonObject matched = J.o("match_id", room.matchId, "video_service", "agora", "channel_key", room.channelKey,
                "channel_name", room.channelName, "like_count_down_second", 10, "join_mode", 0, "room_id", room.roomId,
                "room_type", 1, "shot_seconds", J.a(5, 20), "shoot_other_seconds", J.a(5), "request_id", requestId,
                "notify_accept", true, "global_match_app_type", 1, "match_with_app_name", "monkey", "version", "1",
                "supportCommandMessage", true, "users", J.a(user), "match_mode", 0);
        JsonObject payload = J.o("msg_id", "mt" + store.nextId(), "msg_type", 38, "sender_id", 0, "union_uid", 0,
                "content", matched.toString());
        backend.im().command(to.imId, J.o("type", 1, "msgId", "c" + store.nextId(), "msg", payload).toString());
    }

    private Store.Room newRoom(int type, int a, int b) {
        synchronized (store) {
            Store.Room room = new Store.Room();
            long id = store.nextId();
            room.roomId = "room" + id;
            room.channelName = "ch" + id;
            room.channelKey = store.token();
            room.matchId = "match" + id;
            room.type = type;
            room.createdAt = now();
            room.users.add(a);
            room.users.add(b);
            store.rooms.put(room.roomId, room);
            return room;
        }
    }

    private Store.Room room(String roomId) {
        synchronized (store) {
            return roomId == null ? null : store.rooms.get(roomId);
        }
    }

    private List<JsonObject> history(Store.Account me) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (int i = store.matchRecords.size() - 1; i >= 0; i--) {
                JsonObject rec = store.matchRecords.get(i);
                if (J.num(rec, "user_id") != me.userId || J.num(rec, "other_user_id") == 0) {
                    continue;
                }
                if (!rec.has("id")) {
                    rec.addProperty("id", store.nextId());
                }
                Store.Account other = store.byId(J.num(rec, "other_user_id"));
                if (other == null || (other.invisibleMatchHistory)) {
                    continue;
                }
                out.add(J.o("id", J.num(rec, "id"), "user_id", me.userId, "created_at", J.num(rec, "at"),
                        "duration", J.num(rec, "duration"), "status", 1, "other_user_id", other.userId,
                        "is_invisible", 0, "room_id", J.str(rec, "room_id"), "match_mode", 0,
                        "user", views.userResponse(other, me)));
            }
        }
        return out;
    }

    /** A push (command type 3, PushMessage) to one user. */
    private void push(Store.Account to, int msgType, Store.Account from, JsonObject ext) {
        if (!ext.has("union_uid")) {
            ext.addProperty("union_uid", from.unionUid); // the sender, as every push names it
        }
        JsonObject msg = J.o("msg_id", "p" + store.nextId(), "msg_type", msgType, "sender_id", from.userId,
                "content", "", "source", "server", "ext", ext);
        backend.im().command(to.imId, J.o("type", 3, "msgId", "c" + store.nextId(), "msg", msg).toString());
    }

    /** A conversation command (ConversationMessage: type, uid, time, parameter as JSON text) to one user. */
    private void conversation(Store.Account to, int type, Store.Account from, JsonObject parameter) {
        backend.im().command(to.imId, J.o("type", "conversation", "id", "cv" + store.nextId(), "data", J.o("type", type,
                "uid", from.unionUid, "time", nowSec(), "parameter", parameter.toString())).toString());
    }

    // ---------------------------------------------------------------- teams

    private JsonObject createTeam(Store.Account owner) {
        synchronized (store) {
            JsonObject existing = teamOf(owner);
            if (existing != null) {
                return existing;
            }
            long id = store.nextId();
            JsonObject t = J.o("team_id", "team" + id, "channel_name", "tch" + id, "channel_key", store.token(),
                    "room_id", "troom" + id, "created", now(), "members", J.a(owner.userId));
            store.teams.put(J.str(t, "team_id"), t);
            return t;
        }
    }

    private JsonObject teamOf(Store.Account a) {
        synchronized (store) {
            for (JsonObject t : store.teams.values()) {
                if (t.has("members") && t.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(a.userId))) {
                    return t;
                }
            }
            return null;
        }
    }

    private void leaveTeams(Store.Account me) {
        synchronized (store) {
            Iterator<JsonObject> it = store.teams.values().iterator();
            while (it.hasNext()) {
                JsonObject t = it.next();
                if (!t.has("members")) {
                    continue;
                }
                JsonArray members = t.getAsJsonArray("members");
                members.remove(new com.google.gson.JsonPrimitive(me.userId));
                if (members.size() == 0) {
                    it.remove();
                }
            }
        }
    }

    /** AllowRoomResponse of a team. */
    private JsonObject team(JsonObject t) {
        JsonArray users = new JsonArray();
        for (com.google.gson.JsonElement m : t.getAsJsonArray("members")) {
            Store.Account a = store.byId(m.getAsInt());
            if (a != null) {
                users.add(J.o("id", a.userId, "union_id", a.unionUid, "age", a.age(), "app_id", 1,
                        "auto_accept", a.autoAccept, "city", a.city, "first_name", a.firstName, "gender", a.gender,
                        "icon_mini", a.thumbUrl.isEmpty() ? a.photoUrl : a.thumbUrl, "is_talent", false,
                        "match_with_user_type", 0, "nation", a.country, "region", a.state, "rvc_like_status", 0));
            }
        }
        return J.o("team_id", J.str(t, "team_id"), "channel_name", J.str(t, "channel_name"),
                "channel_key", J.str(t, "channel_key"), "create_timestamp", J.num(t, "created") / 1000,
                "users_info", users, "room_id", J.str(t, "room_id"), "status", 1, "is_tp", 0);
    }

    private JsonObject boxByCode(String code, long messageId) {
        synchronized (store) {
            if (messageId != 0 && store.boxMessages.containsKey(messageId)) {
                return store.boxMessages.get(messageId);
            }
            for (JsonObject b : store.boxMessages.values()) {
                if (code != null && code.equals(J.str(b, "code"))) {
                    return b;
                }
            }
            return null;
        }
    }
}
