/*
 * Part of the backend replacement (see MonkeyBackend): the store (product catalog, orders, order
 * finish), subscriptions (VIP status, details, transactions, receipt check), gifts, gems, points
 * and their redeem products, paid media unlocks, bans and appeals.
 * Orders are credited only when finished with a purchase token; this server takes no payment. A credited
 * subscription tells the user's app over IM that its privileges changed.
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class StoreRoutes extends Routes {

    /** feature_type of coin (gem) packs and of VIP subscriptions in BillingProduct: the app lists coins under 16, VIP under 17. */
    static final int FEATURE_GEMS = 16;
    static final int FEATURE_VIP = 17;

    /** Gems that lift a match ban (Account/payToUnbanV2). */
    static final int UNBAN_FEE = 100;

    /** Gift catalogue: the file the app downloads (Gift list) and the ids it shows; a gift costs its price in gems. */
    static final List<JsonObject> GIFTS = Arrays.asList(
            gift(1, "Rose", 10), gift(2, "Heart", 50), gift(3, "Crown", 100), gift(4, "Rocket", 500));
    static final int GIFT_VERSION = 1;
    static final String GIFTS_PATH = "gifts/" + GIFT_VERSION + "/gifts.json";
    static final String GIFT_ANIMATION_PATH = "gifts/" + GIFT_VERSION + "/gift.json";

    private final List<JsonObject> catalog = new ArrayList<>();
    private final List<JsonObject> redeem = new ArrayList<>();

    StoreRoutes(MonkeyBackend backend) {
        super(backend);
        catalog.add(product(101, "gems_60", FEATURE_GEMS, 60, "$0.99", 0, ""));
        catalog.add(product(102, "gems_350", FEATURE_GEMS, 350, "$4.99", 0, ""));
        catalog.add(product(103, "gems_800", FEATURE_GEMS, 800, "$9.99", 0, ""));
        catalog.add(product(201, "vip_week", FEATURE_VIP, 7, "$4.99", 7, "day"));
        catalog.add(product(202, "vip_month", FEATURE_VIP, 30, "$9.99", 30, "day"));
        redeem.add(J.o("id", 1, "type", 1, "points", 100, "amount", 10, "only_once", false, "subscript", "", "dollar", "$0.10"));
        redeem.add(J.o("id", 2, "type", 1, "points", 500, "amount", 60, "only_once", false, "subscript", "", "dollar", "$0.60"));
    }

    private static JsonObject product(long id, String storeId, int feature, long content, String price, int period, String periodType) {
        return J.o("id", id, "store_product_id", storeId, "feature_type", feature, "sequence_number", (int) (id % 100),
                "content", content, "subtitle", "", "tag", 0, "price", price, "banana_price", 0, "gem_price_show", price,
                "selected", false, "extra", "", "period", period, "periodType", periodType, "itemCategory",
                feature == FEATURE_VIP ? "subs" : "inapp");
    }

    private static JsonObject gift(int id, String title, int price) {
        return J.o("id", id, "price", price, "credit", price, "title", title, "icon", "", "lottie", "", "mp4", "");
    }

    /** The gift_version and gift_config entries of the account aggregation. */
    static JsonObject giftVersion(MonkeyBackend backend) {
        return J.o("gift_json", backend.baseUrl() + GIFTS_PATH, "gift_version", GIFT_VERSION);
    }

    static JsonArray giftIds() {
        JsonArray ids = new JsonArray();
        for (JsonObject g : GIFTS) {
            ids.add(J.num(g, "id"));
        }
        return ids;
    }

    private static int giftPrice(int giftId) {
        for (JsonObject g : GIFTS) {
            if (J.num(g, "id") == giftId) {
                return (int) J.num(g, "price");
            }
        }
        return -1;
    }

    private JsonObject productById(String id) {
        for (JsonObject p : catalog) {
            if (String.valueOf(J.num(p, "id")).equals(id) || J.str(p, "store_product_id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    @Override
    void register() {
        // ProductsResponse: products whose kind is named in {type} (gem, vip/subs or feature types; several with ",").
        backend.get("/api/v3/products/{type}", r -> {
            String type = r.param("type").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject p : catalog) {
                int f = (int) J.num(p, "feature_type");
                List<String> kinds = Arrays.asList(type.split(","));
                boolean gems = f == FEATURE_GEMS && (type.contains("gem") || type.contains("coin") || kinds.contains(String.valueOf(FEATURE_GEMS)));
                boolean vip = f == FEATURE_VIP && (type.contains("vip") || type.contains("sub") || kinds.contains(String.valueOf(FEATURE_VIP)));
                if (gems || vip || type.equals("all")) {
                    out.add(p);
                }
            }
            return J.o("result", 1, "data", out);
        });

        // Orders: StringResultResponse / OrderProductResponse; finish credits the product.
        backend.post("/api/v2/orders", r -> {
            JsonObject order = newOrder(r.me(), r.str("product_id"), r.str("store_product_id"));
            return J.o("result", 1, "is", true, "data", J.str(order, "order_id"));
        });
        backend.post("/api/v3/orders", r -> {
            JsonObject order = newOrder(r.me(), r.str("product_id"), r.str("store_product_id"));
            return J.o("product_type", J.num(order, "feature_type"), "order_id", J.str(order, "order_id"));
        });
        backend.post("/api/v3/orders/finish", r -> {
            Store.Account me = r.me();
            String orderId = r.str("order_id");
            String token = r.str("token");
            JsonObject order;
            synchronized (store) {
                order = orderId == null ? null : store.orders.get(orderId);
                if (order == null || J.num(order, "user_id") != me.userId) {
                    throw new MonkeyBackend.ApiError(400, 4001, "No such order");
                }
                if (J.empty(token)) {
                    throw new MonkeyBackend.ApiError(400, 4002, "No purchase for the order");
                }
                if (!J.bool(order, "finished")) {
                    order.addProperty("finished", true);
                    order.addProperty("purchase_token", token);
                    credit(me, productById(J.str(order, "product_id")));
                }
            }
            return J.o("result", 1, "data", productById(J.str(order, "product_id")));
        });

        // Subscriptions.
        backend.post("/hapi/Subscription/VCP/getUserInfo", r -> {
            Store.Account me = r.me();
            long t = now();
            return J.h(J.o("vcp_status", me.vipEndAt > t, "vcp_end_at", me.vipEndAt / 1000, "vcp_purchase_source", 0,
                    "svip_group", 0, "svip_status", me.svipEndAt > t, "svip_end_at", me.svipEndAt / 1000,
                    "svip_purchase_source", 0));
        });
        backend.post("/hapi/Subscription/VCP/getAllDetails", r -> {
            JsonArray subs = new JsonArray();
            for (JsonObject p : catalog) {
                if (J.num(p, "feature_type") == FEATURE_VIP) {
                    subs.add(J.o("product_id", J.str(p, "store_product_id"), "product_price_usd", J.str(p, "price"),
                            "period", J.num(p, "period"), "period_type", J.str(p, "periodType"),
                            "is_default", J.num(p, "id") == 202 ? 1 : 0, "discount", "", "first_discount", "",
                            "item_category", "subs"));
                }
            }
            return J.h(J.o("products", subs, "svip_subscription_products", new JsonArray(), "svip_description", new JsonArray()));
        });
        backend.post("/hapi/Subscription/startTransaction", r -> {
            Store.Account me = r.me();
            JsonObject order = newOrder(me, r.str("product_id"), r.str("product_id"));
            return J.h(J.o("transaction_token", J.str(order, "order_id")));
        });
        // H<Any>: credits the subscription named by a started transaction and a purchase.
        backend.post("/hapi/Subscription/VCP/GooglePlay/validateReceipt", r -> {
            Store.Account me = r.me();
            String data = r.str("purchase_data");
            if (J.empty(data)) {
                return J.hFail(4002, "No purchase");
            }
            synchronized (store) {
                for (JsonObject order : store.orders.values()) {
                    if (J.num(order, "user_id") == me.userId && !J.bool(order, "finished")
                            && (J.str(order, "store_product_id").equals(r.str("product_id")) || data.contains(J.str(order, "order_id")))) {
                        order.addProperty("finished", true);
                        credit(me, productById(J.str(order, "product_id")));
                        return J.h(J.o("result", 1));
                    }
                }
            }
            return J.hFail(4001, "No started transaction for the purchase");
        });

        // The gift catalogue file named by gift_version.gift_json.
        // Each gift's animation is the one small Lottie file below.
        backend.get("/" + GIFTS_PATH, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : GIFTS) {
                JsonObject copy = g.deepCopy();
                copy.addProperty("lottie", backend.baseUrl() + GIFT_ANIMATION_PATH);
                out.add(copy);
            }
            return out;
        });
        // A Lottie animation of ten seconds, with nothing drawn.
        backend.get("/" + GIFT_ANIMATION_PATH, r -> J.o("v", "5.7.4", "fr", 30, "ip", 0, "op", 300, "w", 100, "h", 100,
                "layers", new JsonArray()));

        // H<SendGiftResponse>: the sender pays the gift's catalogue price in gems, the receiver gets points.
        backend.post("/api/v2/gift/send", r -> {
            Store.Account me = r.me();
            Store.Account other = r.num("target_union_uid") != 0 ? targetByUnion(r.num("target_union_uid"))
                    : target(r.num("target_uid"));
            int giftId = (int) r.num("gift_id");
            int price = giftPrice(giftId);
            if (price < 0) {
                return J.hFail(404, "No such gift");
            }
            synchronized (store) {
                if (me.gems < price) {
                    return J.hFail(1002, "Not enough gems");
                }
                me.gems -= price;
                other.points += price;
                store.gifts.add(J.o("from", me.userId, "to", other.userId, "gift_id", giftId, "room_id", r.str("room_id"),
                        "source", r.str("source"), "at", now()));
            }
            return J.h(J.o("gem_type", 1, "gems", me.gems, "gift_id", giftId));
        });

        // Points: H<RedeemProductsResponse>, redeem H<RC>.
        backend.get("/api/v6/points/redeemProducts", r -> {
            r.me();
            return J.h(J.o("list", J.arr(redeem)));
        });
        backend.post("/api/v6/points/redeemProduct/{id}", r -> {
            Store.Account me = r.me();
            for (JsonObject p : redeem) {
                if (String.valueOf(J.num(p, "id")).equals(r.param("id"))) {
                    synchronized (store) {
                        if (me.points < J.num(p, "points")) {
                            return J.hFail(1003, "Not enough points");
                        }
                        me.points -= J.num(p, "points");
                        me.gems += (int) J.num(p, "amount");
                    }
                    return J.h(J.o("result", 1));
                }
            }
            return J.hFail(404, "No such product");
        });

        // Paid media: the list of the caller's unlocks, and an unlock for 20 gems.
        backend.get("/api/v1/secret-media/unlock/list", r -> {
            Store.Account me = r.me();
            JsonArray list = new JsonArray();
            synchronized (store) {
                Set<Long> mine = store.unlockedMedia.getOrDefault(me.userId, new java.util.HashSet<>());
                for (Long target : longs(r.query("target_uids"))) {
                    Store.Account a = store.byAnyId(target);
                    if (a == null) {
                        continue;
                    }
                    for (JsonObject g : a.grid) {
                        if (mine.contains(J.num(g, "id"))) {
                            list.add(J.o("uid", a.userId, "id", String.valueOf(J.num(g, "id")), "origin_url", J.str(g, "image_upload_url")));
                        }
                    }
                }
            }
            return J.h(J.o("list", list));
        });
        backend.post("/api/v1/secret-media/unlock", r -> {
            Store.Account me = r.me();
            Store.Account owner = target(r.num("target_uid") != 0 ? r.num("target_uid") : r.num("union_uid"));
            long mediaId = intOf(r.str("media_id"), 0);
            JsonObject media = null;
            for (JsonObject g : owner.grid) {
                if (J.num(g, "id") == mediaId) {
                    media = g;
                }
            }
            if (media == null) {
                return J.hFail(404, "No such media");
            }
            synchronized (store) {
                Set<Long> mine = store.unlockedMedia.computeIfAbsent(me.userId, k -> new java.util.HashSet<>());
                if (!mine.contains(mediaId)) {
                    if (me.gems < 20) {
                        return J.hFail(1002, "Not enough gems");
                    }
                    me.gems -= 20;
                    owner.points += 20;
                    mine.add(mediaId);
                }
            }
            return J.h(J.o("media", J.o("uid", owner.userId, "id", String.valueOf(mediaId), "origin_url",
                    J.str(media, "image_upload_url")), "gems", me.gems));
        });

        // Bans and appeals.
        backend.post("/api/v6/ban/payToUnban", r -> {
            r.me();
            return J.o("result", 1);
        });
        // Pay to unban: the match ban is lifted for UNBAN_FEE gems.
        backend.post("/hapi/Account/payToUnbanV2", r -> {
            Store.Account me = r.me();
            synchronized (store) {
                if (!me.bans.contains(1)) {
                    return J.hFail(404, "No match ban");
                }
                if (me.gems < UNBAN_FEE) {
                    return J.hFail(1002, "Not enough gems");
                }
                me.gems -= UNBAN_FEE;
                me.bans.remove(1);
                me.matchAppealStatus = 0;
                return J.h(J.o("result", 1, "gems", me.gems));
            }
        });
        // The match ban's appeal goes to review (source 1: the match ban).
        backend.post("/hapi/Account/banAppeal/match", r -> {
            Store.Account me = r.me();
            synchronized (store) {
                if (!me.bans.contains(1)) {
                    return J.hFail(404, "No match ban");
                }
                if (me.matchAppealStatus == 0) {
                    me.appeals.add(J.o("source", 1, "reason", "match"));
                    me.matchAppealStatus = 1;
                }
            }
            return J.h(J.o("result", 1));
        });
        // The age appeal's photos go to review.
        backend.post("/hapi/Account/banAppealV2/age", r -> {
            Store.Account me = r.me();
            synchronized (store) {
                me.ageAppealImages.clear();
                com.google.gson.JsonElement images = r.body().get("images");
                if (images != null && images.isJsonArray()) {
                    images.getAsJsonArray().forEach(i -> me.ageAppealImages.add(i.getAsString()));
                }
                me.ageAppealStatus = 1;
            }
            return J.h(J.o("result", 1));
        });
        backend.post("/hapi/Upload/getAgeAppealRequestV2", r -> {
            Store.Account me = r.me();
            JsonArray reqs = new JsonArray();
            com.google.gson.JsonElement ext = r.body().get("extensions");
            int n = ext != null && ext.isJsonArray() ? Math.max(1, Math.min(9, ext.getAsJsonArray().size())) : 1;
            for (int i = 0; i < n; i++) {
                String key = "appeal_" + me.userId + "_" + store.nextId() + ".jpg";
                reqs.add(J.o("url", backend.baseUrl() + "upload/" + key, "method", "POST", "enctype", "multipart/form-data",
                        "formData", J.o("key", key)));
            }
            return J.h(J.o("result", 1, "images_upload_request", reqs));
        });
    }

    private JsonObject newOrder(Store.Account me, String productId, String storeProductId) {
        JsonObject p = productById(productId != null ? productId : storeProductId);
        if (p == null && storeProductId != null) {
            p = productById(storeProductId);
        }
        if (p == null) {
            throw new MonkeyBackend.ApiError(400, 4003, "No such product");
        }
        synchronized (store) {
            String id = "ord" + store.nextId();
            JsonObject order = J.o("order_id", id, "user_id", me.userId, "product_id", String.valueOf(J.num(p, "id")),
                    "store_product_id", J.str(p, "store_product_id"), "feature_type", J.num(p, "feature_type"),
                    "finished", false, "at", now());
            store.orders.put(id, order);
            return order;
        }
    }

    private void credit(Store.Account me, JsonObject p) {
        if (p == null) {
            return;
        }
        me.payCount++;
        if (J.num(p, "feature_type") == FEATURE_GEMS) {
            me.gems += (int) J.num(p, "content");
        } else {
            String unit = J.str(p, "periodType");
            long days = J.num(p, "period") * ("month".equals(unit) ? 30 : "week".equals(unit) ? 7 : 1);
            me.vipEndAt = Math.max(me.vipEndAt, now()) + days * 86400000L;
            // The user's privileges changed: the app refreshes them and its ad config.
            backend.im().command(me.imId, J.o("type", "conversation", "id", "vip" + store.nextId(),
                    "data", J.o("type", 43, "uid", me.userId, "time", now() / 1000)).toString());
        }
    }
}
