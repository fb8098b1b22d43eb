/*
 * Part of the backend replacement (see MonkeyBackend): the v2 endpoints of the card deck, paid and
 * super likes, bananas and gems, super-like growth, VIP privileges, follow conversations (DM, HMU
 * mute/delete/status) and the IM token refresh.
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class LegacyRoutes extends Routes {

    static final int PAY_TO_LIKE_GEMS = 5;
    static final int BANANA_PRICE = 10;
    static final int DAILY_VIP_GEMS = 20;
    static final int KNOCKS_PER_DAY = 3;

    LegacyRoutes(MonkeyBackend backend) {
        super(backend);
    }

    @Override
    void register() {
        // CardsResponse: ids of users not yet swiped.
        backend.get("/api/v2/cards", r -> {
            Store.Account me = r.me();
            JsonArray ids = new JsonArray();
            synchronized (store) {
                for (Store.Account a : store.accounts.values()) {
                    if (!a.deleted && a.userId != me.userId && !a.firstName.isEmpty() && !store.isBlocked(me.userId, a.userId)
                            && !store.likes.contains(Store.edge(me.userId, a.userId))
                            && !store.passes.contains(Store.edge(me.userId, a.userId)) && ids.size() < 20) {
                        ids.add(a.userId);
                    }
                }
            }
            return J.o("result", 1, "data", J.o("ids", ids, "next_update_time", nowSec() + 3600));
        });
        // ApiResponse2<Conversation>: a like opens the conversation with the user.
        backend.post("/api/v2/cards/{userId}/like", r -> likeWithConversation(r, J.empty(r.query("source")) ? "card" : r.query("source")));
        backend.post("/api/v2/cards/{userId}/superlike", r -> likeWithConversation(r, "superlike"));
        backend.post("/api/v2/cards/{userId}/unlike", r -> {
            Store.Account me = r.me();
            Store.Account other = target(intOf(r.param("userId"), 0));
            synchronized (store) {
                store.likes.remove(Store.edge(me.userId, other.userId));
                store.passes.add(Store.edge(me.userId, other.userId));
            }
            return J.rr();
        });
        // ApiResponse2<SuperLikeResponse>: a like paid with gems.
        backend.post("/api/v2/cards/{userId}/payToLike", r -> {
            Store.Account me = r.me();
            Store.Account other = target(intOf(r.param("userId"), 0));
            synchronized (store) {
                if (me.gems < PAY_TO_LIKE_GEMS) {
                    return J.o("result", 0, "data", null);
                }
                me.gems -= PAY_TO_LIKE_GEMS;
            }
            backend.chat().like(me, other, "pay_to_like");
            Store.Conv c = store.openConv(me.userId, other.userId, "pay_to_like");
            return J.o("result", 1, "data", J.o("convo", views.conversation(c, me), "gems", me.gems));
        });
        // WhoLikeYouCountResponse2: users who liked the caller and got no answer yet.
        backend.get("/api/v2/cards/whoLikeYou/count", r -> {
            Store.Account me = r.me();
            int count = 0;
            synchronized (store) {
                for (String e : store.likes) {
                    String[] ids = e.split(">");
                    int from = Integer.parseInt(ids[0]);
                    if (Integer.parseInt(ids[1]) == me.userId && !store.likes.contains(Store.edge(me.userId, from))
                            && !store.passes.contains(Store.edge(me.userId, from))) {
                        count++;
                    }
                }
            }
            return J.o("result", 1, "data", J.o("count", count));
        });
        // MonkeyChatRemainderResponse: today's knocks, counted from the conversations opened today.
        backend.get("/api/v2/monkeychat/remainder", r -> {
            Store.Account me = r.me();
            long dayStart = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            int used = 0;
            synchronized (store) {
                for (Store.Conv c : store.convs.values()) {
                    if (c.creator == me.userId && c.createdAt >= dayStart && "knock".equals(c.origin)) {
                        used++;
                    }
                }
            }
            return J.o("result", 1, "data", J.o("total", KNOCKS_PER_DAY, "paired_count", Math.min(used, KNOCKS_PER_DAY)));
        });

        // Bananas and gems.
        backend.post("/api/v2/bananas/pay/{id}", r -> {
            Store.Account me = r.me();
            synchronized (store) {
                if (me.bananas < BANANA_PRICE) {
                    return J.o("result", 0);
                }
                me.bananas -= BANANA_PRICE;
            }
            return J.o("result", 1, "bananas", me.bananas);
        });
        // FollowResponse: VIPs claim gems once a day.
        backend.post("/api/v2/gems/claim", r -> {
            Store.Account me = r.me();
            long today = LocalDate.now().toEpochDay();
            synchronized (store) {
                if (!me.isVip() || me.lastGemClaimDay == today) {
                    return J.o("result", 0);
                }
                me.lastGemClaimDay = today;
                me.gems += DAILY_VIP_GEMS;
            }
            return J.o("result", 1, "gems", me.gems);
        });
        // ApiResponse (code 200 = success): all bananas into gems, ten for one.
        backend.post("/api/v2/gems/exchange", r -> {
            Store.Account me = r.me();
            synchronized (store) {
                int gems = me.bananas / BANANA_PRICE;
                if (gems == 0) {
                    return J.o("code", 400, "msg", "Not enough bananas", "data", null);
                }
                me.bananas -= gems * BANANA_PRICE;
                me.gems += gems;
                return J.o("code", 200, "msg", "ok", "data", J.o("gems", me.gems, "bananas", me.bananas));
            }
        });

        // Super-like growth: ApiResponse<SuperLikeCenter>, ApiResponse<ShareLinks>, redeem.
        backend.get("/api/v2/superlike/center", r -> {
            Store.Account me = r.me();
            return J.o("code", 200, "msg", "ok", "data", J.o("current_growth_cnt", growth(me), "growth_price", 5,
                    "growth_redeem_num", 1));
        });
        backend.get("/api/v2/superlike/links", r -> {
            Store.Account me = r.me();
            String link = backend.baseUrl() + "share/" + me.unionUid;
            return J.o("code", 200, "msg", "ok", "data", J.o("fb_share_link", link + "?via=fb", "sp_share_link", link + "?via=sc"));
        });
        backend.post("/api/v2/superlike/redeem", r -> {
            Store.Account me = r.me();
            if (growth(me) < 5) {
                return J.o("result", 0);
            }
            synchronized (store) {
                me.claimedTasks.add(-1 - me.claimedTasks.size());
            }
            return J.rr();
        });

        // PrivilegesResponse: the VIP privilege while subscribed.
        backend.get("/api/v2/me/privileges", r -> {
            Store.Account me = r.me();
            JsonArray list = new JsonArray();
            if (me.isVip()) {
                list.add(J.o("privilege", 1, "expire_at", Math.max(me.vipEndAt, me.svipEndAt) / 1000, "count", 0,
                        "subscription_source", 0));
            }
            return J.o("result", 1, "data", list);
        });

        // Follow conversations.
        backend.post("/api/v2/conversations/dm/{userId}", r -> {
            Store.Account me = r.me();
            Store.Account other = target(intOf(r.param("userId"), 0));
            if (store.isBlocked(me.userId, other.userId)) {
                return J.o("result", 0, "data", null);
            }
            Store.Conv c = store.openConv(me.userId, other.userId, "dm");
            return J.o("result", 1, "data", views.conversation(c, me));
        });
        backend.delete("/api/v2/hmu/conversations/{userId}", r -> {
            Store.Account me = r.me();
            Store.Conv c = store.convBetween(me.userId, intOf(r.param("userId"), 0));
            if (c == null) {
                return J.o("result", 0);
            }
            synchronized (store) {
                c.removedBy.add(me.userId);
            }
            return J.rr();
        });
        backend.post("/api/v2/hmu/{userId}/mute", r -> mute(r, true));
        backend.delete("/api/v2/hmu/{userId}/mute", r -> mute(r, false));
        // Conversation: sets its status (e.g. 6 = unpaired).
        backend.put("/api/v2/conversations/{userId}/status", r -> {
            Store.Account me = r.me();
            Store.Conv c = store.convBetween(me.userId, intOf(r.param("userId"), 0));
            if (c == null) {
                throw new MonkeyBackend.ApiError(404, 404, "No such conversation");
            }
            synchronized (store) {
                c.status = intOf(r.query("status"), c.status);
            }
            return views.conversation(c, me);
        });

        // ImTokenResponse: a new IM sig (the old one stops working).
        backend.post("/api/v2/im/token/refresh", r -> {
            Store.Account me = r.me();
            synchronized (store) {
                me.imSig = store.token();
            }
            return J.o("result", 1, "id", me.imId, "token", me.imSig);
        });
    }

    private JsonObject likeWithConversation(MonkeyBackend.Req r, String origin) {
        Store.Account me = r.me();
        Store.Account other = target(intOf(r.param("userId"), 0));
        if (store.isBlocked(me.userId, other.userId)) {
            return J.o("result", 0, "data", null);
        }
        backend.chat().like(me, other, origin);
        Store.Conv c = store.openConv(me.userId, other.userId, origin);
        return J.o("result", 1, "data", views.conversation(c, me));
    }

    private JsonObject mute(MonkeyBackend.Req r, boolean on) {
        Store.Account me = r.me();
        Store.Conv c = store.convBetween(me.userId, intOf(r.param("userId"), 0));
        if (c == null) {
            return J.o("result", 0);
        }
        synchronized (store) {
            if (on) {
                c.mutedBy.add(me.userId);
            } else {
                c.mutedBy.remove(me.userId);
            }
        }
        return J.rr();
    }

    /** Growth toward a free super like: one per friend made, less what was redeemed (5 each). */
    private int growth(Store.Account me) {
        synchronized (store) {
            int friends = 0;
            for (String k : store.friends.keySet()) {
                if (k.startsWith(me.userId + ":") || k.endsWith(":" + me.userId)) {
                    friends++;
                }
            }
            int redeemed = 0;
            for (int t : me.claimedTasks) {
                if (t < 0) {
                    redeemed++;
                }
            }
            return Math.max(0, friends - redeemed * 5);
        }
    }
}
