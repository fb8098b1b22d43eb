/*
 * Part of the backend replacement (see MonkeyBackend): conversations (list, removed, get, create
 * from a match or a profile, unlock, match-plus requests, mute/hide/delete), friends (add, remove,
 * list, count) and the app's HTTP message sends (im/message/send, im/command/agent), which go out
 * through the IM relay (ImRoutes).
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ChatRoutes extends Routes {

    static final int PAGE = 20;

    ChatRoutes(MonkeyBackend backend) {
        super(backend);
    }

    @Override
    void register() {
        // H<AllConversationsResponse>: the caller's conversations active after "since", newest first.
        backend.post("/hapi/Conversation/List/all", r -> {
            Store.Account me = r.me();
            long since = r.num("since");
            int offset = intOf(r.str("page_cursor"), 0);
            List<JsonObject> all = conversationsOf(me, since);
            JsonArray page = page(all, offset, PAGE);
            boolean more = offset + PAGE < all.size();
            return J.h(J.o("page_cursor", more ? String.valueOf(offset + PAGE) : "", "total_page",
                    (all.size() + PAGE - 1) / PAGE, "has_next", more, "conversation_list", page));
        });
        backend.get("/api/v2/conversations", r -> {
            Store.Account me = r.me();
            long since = intOf(r.query("modifiedAt"), 0);
            List<JsonObject> all = conversationsOf(me, since);
            return J.o("page_cursor", "", "total_page", 1, "has_next", false, "conversation_list", J.arr(all));
        });

        // H<ConvIdsResponse>: ids of conversations the caller removed.
        backend.post("/hapi/Conversation/List/removed", r -> {
            Store.Account me = r.me();
            JsonArray ids = new JsonArray();
            synchronized (store) {
                for (Store.Conv c : store.convs.values()) {
                    if ((c.a == me.userId || c.b == me.userId) && c.removedBy.contains(me.userId)) {
                        ids.add(c.id);
                    }
                }
            }
            return J.h(J.o("conv_ids", ids));
        });

        // H<ConversationResponse>: by conv_id, else with target_union_uid (opened if needed).
        backend.post("/hapi/Conversation/get", r -> {
            Store.Account me = r.me();
            String convId = r.str("conv_id");
            Store.Conv c;
            synchronized (store) {
                c = J.empty(convId) ? null : store.convs.get(convId);
                if (c == null && r.num("target_union_uid") != 0) {
                    c = store.openConv(me.userId, targetByUnion(r.num("target_union_uid")).userId, "profile");
                }
            }
            if (c == null || (c.a != me.userId && c.b != me.userId)) {
                return J.hFail(404, "No such conversation");
            }
            return J.h(J.o("conversation", views.conversation(c, me)));
        });
        backend.get("/api/v2/friendships/conversations/{friendshipId}", r -> {
            Store.Account me = r.me();
            Store.Conv c;
            synchronized (store) {
                c = store.convs.get(r.param("friendshipId"));
                if (c == null) {
                    Store.Account other = store.byAnyId(intOf(r.param("friendshipId"), 0));
                    c = other == null ? null : store.openConv(me.userId, other.userId, "friend");
                }
            }
            if (c == null) {
                throw new MonkeyBackend.ApiError(404, 404, "No such conversation");
            }
            return views.conversation(c, me);
        });

        // H<ConversationResponse>: after a match (matched_id = the other user's union uid or id).
        backend.post("/hapi/Conversation/createFromMatch", r -> {
            Store.Account me = r.me();
            Store.Account other = target(r.num("matched_id"));
            Store.Conv c = store.openConv(me.userId, other.userId, "match");
            return J.h(J.o("conversation", views.conversation(c, me)));
        });
        backend.post("/hapi/Conversation/createConversation", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            Store.Conv c = store.openConv(me.userId, other.userId, J.empty(r.str("source")) ? "profile" : r.str("source"));
            return J.h(J.o("conversation", views.conversation(c, me)));
        });
        // H<ConversationResponse2>: the call screen's conversation with the target.
        backend.post("/api/v6/videocall/preStart", r -> {
            Store.Account me = r.me();
            Store.Account other = target(r.num("target_uid") != 0 ? r.num("target_uid") : r.num("union_uid"));
            boolean existed = store.convBetween(me.userId, other.userId) != null;
            Store.Conv c = store.openConv(me.userId, other.userId, "call");
            return J.h(J.o("is_new_conv", !existed, "has_pc_change", false, "conversation", views.conversation(c, me)));
        });

        // H<ConversationGemsResponse>: unlocking costs 10 gems.
        backend.post("/hapi/Conversation/talent/unlock", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            synchronized (store) {
                Store.Conv c = store.openConv(me.userId, other.userId, "unlock");
                if (!c.unlockedBy.contains(me.userId)) {
                    if (me.gems < 10) {
                        return J.hFail(1002, "Not enough gems");
                    }
                    me.gems -= 10;
                    c.unlockedBy.add(me.userId);
                }
                return J.h(J.o("conversation", views.conversation(c, me), "money", me.gems, "gem_type", "gems"));
            }
        });
        backend.post("/hapi/Conversation/Message/TalentStartV2", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            store.openConv(me.userId, other.userId, "talent");
            return J.h(J.o("result", 1));
        });
        // H<SuperMessageResponse>: a super message costs 5 gems and opens the conversation.
        backend.post("/hapi/Conversation/sendSuperMessage", r -> {
            Store.Account me = r.me();
            Store.Account other = target(r.num("target_uid"));
            synchronized (store) {
                if (me.gems < 5) {
                    return J.hFail(1002, "Not enough gems");
                }
                me.gems -= 5;
                Store.Conv c = store.openConv(me.userId, other.userId, "super_message");
                return J.h(J.o("conversation", views.conversation(c, me), "super_message", 1, "money", me.gems,
                        "gem_type", "gems"));
            }
        });
        // H<RC>: an emoji in a conversation reaches the peer as a chat message (type 1, the sticker's symbol as
        // text) whose params' parameter carries the emoji, which the call screens read (ChatMessage.EmojiInfo).
        backend.post("/hapi/Conversation/Emoji/send", r -> {
            Store.Account me = r.me();
            Store.Conv c = store.convs.get(r.str("conv_id"));
            if (c == null) {
                return J.hFail(404, "No such conversation");
            }
            Store.Account other = store.byId(c.other(me.userId));
            touch(c);
            if (other != null) {
                String symbol = "";
                for (Object[] st : MatchRoutes.ROOM_STICKERS) {
                    symbol = ((Integer) st[0]) == r.num("emoji_id") ? (String) st[1] : symbol;
                }
                JsonObject params = J.o("id", r.str("emoji_msg_id"), "conv_id", c.id, "type", 1, "uid", me.userId,
                        "temp_message", r.bool("temp_message"), "parameter", J.o("emoji_id", r.num("emoji_id"),
                                "emoji_msg_id", r.str("emoji_msg_id"), "emoji_type", r.num("emoji_type")).toString());
                backend.im().deliver(me.imId, other.imId, ImRoutes.ELEM_TEXT, symbol, null, null, "1",
                        params.toString(), false);
            }
            return J.h(J.o("result", 1));
        });

        // Match plus: request, accept, reject, cancel (H<ConversationResponse>).
        backend.post("/hapi/Conversation/MatchPlus/request", r -> matchPlus(r, "request"));
        backend.post("/hapi/Conversation/MatchPlus/accept", r -> matchPlus(r, "accept"));
        backend.post("/hapi/Conversation/MatchPlus/reject", r -> matchPlus(r, "reject"));
        backend.post("/hapi/Conversation/MatchPlus/cancel", r -> matchPlus(r, "cancel"));

        // RR: removes the conversation from the caller's list.
        backend.delete("/api/v6/hmf/conversations/{chatUserId}", r -> {
            Store.Account me = r.me();
            Store.Conv c = store.convBetween(me.userId, intOf(r.param("chatUserId"), 0));
            if (c != null) {
                synchronized (store) {
                    c.removedBy.add(me.userId);
                }
            }
            return J.rr();
        });

        // Friends. H<LikeStatusResponse>: a like; both liking makes friends.
        backend.post("/hapi/Conversation/addFriend", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            return J.h(like(me, other, "add_friend"));
        });
        backend.post("/api/v2/matches/{matchId}/addfriend/{friendId}", r -> {
            Store.Account me = r.me();
            Store.Account other = target(intOf(r.param("friendId"), 0));
            like(me, other, "match");
            return J.o("result", 1);
        });
        backend.post("/api/v2/2pinvitations/accept/{friendId}", r -> {
            Store.Account me = r.me();
            Store.Account other = target(intOf(r.param("friendId"), 0));
            synchronized (store) {
                store.makeFriends(me.userId, other.userId);
                store.openConv(other.userId, me.userId, "friend");
            }
            return J.o("result", 1);
        });
        backend.post("/hapi/FriendList/removeFriend", r -> {
            Store.Account me = r.me();
            Store.Account other = targetByUnion(r.num("target_union_uid"));
            synchronized (store) {
                store.friends.remove(Store.pair(me.userId, other.userId));
                store.likes.remove(Store.edge(me.userId, other.userId));
            }
            return J.h(J.o("result", 1));
        });
        // H<FriendListResponse>
        backend.post("/hapi/FriendList/getAllFriendList", r -> {
            Store.Account me = r.me();
            int offset = intOf(r.str("page_cursor"), 0);
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (Map.Entry<String, Long> e : store.friends.entrySet()) {
                    String[] ids = e.getKey().split(":");
                    int a = Integer.parseInt(ids[0]);
                    int b = Integer.parseInt(ids[1]);
                    if (a != me.userId && b != me.userId) {
                        continue;
                    }
                    Store.Account other = store.byId(a == me.userId ? b : a);
                    if (other != null) {
                        all.add(J.o("user", views.userResponse(other, me), "is_unread", false, "create_at", e.getValue() / 1000));
                    }
                }
            }
            boolean more = offset + 50 < all.size();
            return J.h(J.o("count", all.size(), "list", page(all, offset, 50), "next_cursor", more ? offset + 50 : null));
        });
        // H<FriendTokenResponse>: a token that changes whenever the friend list does.
        backend.post("/hapi/FriendList/getFriendCount", r -> {
            Store.Account me = r.me();
            int hash = 17;
            synchronized (store) {
                for (String k : store.friends.keySet()) {
                    if (k.startsWith(me.userId + ":") || k.endsWith(":" + me.userId)) {
                        hash = hash * 31 + k.hashCode();
                    }
                }
            }
            return J.h(J.o("friend_token", Integer.toHexString(hash), "unread_count", 0));
        });

        // H<SendResultResponse>: a chat message to a user, relayed through IM.
        backend.post("/hapi/im/message/send", r -> {
            Store.Account me = r.me();
            Store.Account to = target(r.num("target_uid"));
            if (store.isBlocked(me.userId, to.userId)) {
                return J.h(J.o("result", 1, "send", false, "pass", false));
            }
            JsonElement extra = r.body().get("extra");
            String custom = extra == null || extra.isJsonNull() ? null
                    : extra.isJsonPrimitive() ? extra.getAsString() : extra.toString();
            backend.im().deliver(me.imId, to.imId, ImRoutes.ELEM_TEXT, r.str("text"), null, null,
                    String.valueOf(r.num("type")), custom, r.num("message_unread") != 0 || !J.has(r.body(), "message_unread"));
            Store.Conv c = store.convBetween(me.userId, to.userId);
            if (c == null) {
                c = store.openConv(me.userId, to.userId, "chat");
            }
            synchronized (store) {
                c.removedBy.remove(to.userId);
            }
            touch(c);
            me.lastActive = now();
            return J.h(J.o("result", 1, "send", true, "pass", true));
        });

        // H<SendResultResponse>: a room command to the listed users, relayed through IM.
        backend.post("/hapi/im/command/agent", r -> {
            Store.Account me = r.me();
            JsonElement content = r.body().get("content");
            String json = content == null ? "{}" : content.toString();
            int sent = 0;
            for (Long uid : longs(r.body(), "target_union_uids")) {
                Store.Account to = store.byUnion(uid);
                if (to != null && !store.isBlocked(me.userId, to.userId)) {
                    backend.im().deliver(me.imId, to.imId, ImRoutes.ELEM_CUSTOM, null, json, "command", null, null, false);
                    sent++;
                }
            }
            return J.h(J.o("result", 1, "send", sent > 0, "pass", true));
        });
    }

    private List<JsonObject> conversationsOf(Store.Account me, long since) {
        List<Store.Conv> mine = new ArrayList<>();
        synchronized (store) {
            for (Store.Conv c : store.convs.values()) {
                if ((c.a == me.userId || c.b == me.userId) && !c.removedBy.contains(me.userId) && c.lastActiveAt >= since) {
                    mine.add(c);
                }
            }
        }
        mine.sort((x, y) -> Long.compare(y.lastActiveAt, x.lastActiveAt));
        List<JsonObject> out = new ArrayList<>();
        for (Store.Conv c : mine) {
            out.add(views.conversation(c, me));
        }
        return out;
    }

    void touch(Store.Conv c) {
        synchronized (store) {
            c.lastActiveAt = Math.max(c.lastActiveAt + 1, nowSec());
        }
    }

    /** Records a like from me to other; a mutual like makes friends and opens a conversation. */
    JsonObject like(Store.Account me, Store.Account other, String origin) {
        boolean mutual;
        synchronized (store) {
            store.likes.add(Store.edge(me.userId, other.userId));
            store.passes.remove(Store.edge(me.userId, other.userId));
            mutual = store.likes.contains(Store.edge(other.userId, me.userId));
            if (mutual) {
                store.makeFriends(me.userId, other.userId);
                store.openConv(me.userId, other.userId, origin);
            }
        }
        if (mutual) {
            // Tells the other side, as the server's "friend accepted" push would.
            backend.im().command(other.imId, J.o("type", 3, "msgId", "f" + store.nextId(), "msg",
                    J.o("msg_id", "f" + store.nextId(), "msg_type", 1, "sender_id", me.userId,
                            "ext", J.o("union_uid", me.unionUid), "content", views.userResponse(me, other).toString())).toString());
        }
        return J.o("rvc_like_status", store.likeState(me.userId, other.userId), "is_mutual", mutual,
                "underage_restriction_status", "");
    }

    private JsonObject matchPlus(MonkeyBackend.Req r, String action) {
        Store.Account me = r.me();
        Store.Conv c;
        synchronized (store) {
            c = J.empty(r.str("conv_id")) ? null : store.convs.get(r.str("conv_id"));
            if (c == null && (r.num("target_uid") != 0 || r.num("target_union_uid") != 0)) {
                Store.Account other = r.num("target_union_uid") != 0 ? targetByUnion(r.num("target_union_uid"))
                        : target(r.num("target_uid"));
                c = store.convBetween(me.userId, other.userId);
            }
            if (c == null) {
                return J.hFail(404, "No such conversation");
            }
            switch (action) {
                case "request":
                    if (!c.matchPlusRequests.contains(me.unionUid)) {
                        c.matchPlusRequests.add(me.unionUid);
                    }
                    if (c.matchPlusRequests.size() >= 2) {
                        c.matchPlus = true;
                    }
                    break;
                case "accept":
                    c.matchPlus = true;
                    if (!c.matchPlusRequests.contains(me.unionUid)) {
                        c.matchPlusRequests.add(me.unionUid);
                    }
                    break;
                case "reject":
                case "cancel":
                    c.matchPlusRequests.clear();
                    c.matchPlus = false;
                    break;
                default:
                    break;
            }
        }
        touch(c);
        Store.Account other = store.byId(c.other(me.userId));
        if (other != null) {
            // Conversation commands the app reads: 39 a request (the requester joins the request list), 40 the
            // match plus granted, 216 the conversation changed (fetched again); parameter as SendMessageParameter.
            int type = "reject".equals(action) || "cancel".equals(action) ? 216 : c.matchPlus ? 40 : 39;
            backend.im().command(other.imId, J.o("type", "conversation", "id", "mp" + store.nextId(),
                    "data", J.o("type", type, "uid", me.unionUid, "time", nowSec(), "conv_id", c.id,
                            "parameter", J.o("conv_id", c.id, "user_id", me.unionUid).toString())).toString());
        }
        return J.h(J.o("conversation", views.conversation(c, me)));
    }
}
