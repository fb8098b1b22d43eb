/*
 * Part of the backend replacement (see MonkeyBackend): the IM relay behind the IM SDK replacement
 * (stubs/com/tencent/imsdk/v2). Signed-in IM users (user id = the account's tx_im_user_id, sig =
 * its tx_im_token) send C2C messages, long-poll their events (new messages, peers' online status),
 * read history and conversation summaries, mark conversations read and subscribe to peers' status.
 * The app's HTTP sends (im/message/send, im/command/agent) and the server's own commands (match
 * found, ...) enter the same queues through deliver().
 *
 * Every call: POST /im/{action} with a JSON body carrying user_id and user_sig; answer {"code":0,...}
 * or {"code":<error>,"desc":...}.
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ImRoutes extends Routes {

    static final int ELEM_TEXT = 1;
    static final int ELEM_CUSTOM = 2;

    static final int STATUS_ONLINE = 1;
    static final int STATUS_OFFLINE = 2;
    static final int STATUS_UNLOGINED = 3;

    /** Sender id of the server's own messages and commands. */
    static final String SYSTEM_ID = "administrator";

    ImRoutes(MonkeyBackend backend) {
        super(backend);
    }

    @Override
    void register() {
        backend.post("/im/login", r -> {
            Store.Account a = signed(r);
            synchronized (store) {
                boolean was = store.im.loggedIn.contains(a.imId);
                store.im.loggedIn.add(a.imId);
                store.im.lastPoll.put(a.imId, now());
                if (!was) {
                    broadcastStatus(a.imId, STATUS_ONLINE);
                }
                store.notifyAll();
            }
            return J.o("code", 0, "desc", "ok", "last_seq", lastSeq(a.imId));
        });

        backend.post("/im/logout", r -> {
            Store.Account a = signed(r);
            synchronized (store) {
                if (store.im.loggedIn.remove(a.imId)) {
                    broadcastStatus(a.imId, STATUS_UNLOGINED);
                }
                store.notifyAll();
            }
            return J.o("code", 0, "desc", "ok");
        });

        // Long poll: events after "after", waiting up to wait_ms for the first one.
        backend.post("/im/poll", r -> {
            Store.Account a = signed(r);
            long after = r.num("after");
            long wait = Math.min(Math.max(r.num("wait_ms"), 0), 25000);
            long deadline = now() + wait;
            synchronized (store) {
                store.im.lastPoll.put(a.imId, now());
                while (true) {
                    JsonArray events = eventsAfter(a.imId, after);
                    long left = deadline - now();
                    if (events.size() > 0 || left <= 0 || store.isShutdown() || !store.im.loggedIn.contains(a.imId)) {
                        return J.o("code", 0, "events", events, "last_seq", lastSeq(a.imId),
                                "logged_in", store.im.loggedIn.contains(a.imId));
                    }
                    store.wait(left);
                }
            }
        });

        backend.post("/im/send", r -> {
            Store.Account a = signed(r);
            JsonObject b = r.body();
            String receiver = J.str(b, "receiver");
            Store.Account to = store.byImId(receiver);
            if (to == null) {
                return J.o("code", 6013, "desc", "No such IM user: " + receiver);
            }
            if (store.isBlocked(a.userId, to.userId)) {
                return J.o("code", 20007, "desc", "Blocked by the receiver");
            }
            String msgId = J.str(b, "msg_id");
            synchronized (store) {
                if (msgId != null && store.im.messages.containsKey(msgId)) {
                    return J.o("code", 0, "message", view(store.im.messages.get(msgId), a.imId));
                }
            }
            JsonObject msg = deliver(msgId, a.imId, to.imId, (int) J.num(b, "elem_type"), J.str(b, "text"), J.str(b, "data"),
                    J.str(b, "description"), J.str(b, "extension"), J.str(b, "cloud_custom_data"), !J.bool(b, "online_only"));
            return J.o("code", 0, "message", msg);
        });

        // Newest first: older than before_msg_id (or from the newest), within [time_begin -
        // time_period, time_begin] when time_begin is given; with "newer", the ones after them.
        backend.post("/im/history", r -> {
            Store.Account a = signed(r);
            String peer = J.str(r.body(), "peer");
            int count = (int) Math.max(1, Math.min(100, r.num("count") == 0 ? 20 : r.num("count")));
            String before = J.str(r.body(), "before_msg_id");
            long begin = r.num("time_begin");
            long period = r.num("time_period");
            boolean newer = r.bool("newer");
            JsonArray out = new JsonArray();
            synchronized (store) {
                List<JsonObject> h = store.im.history.getOrDefault(pairKey(a.imId, peer), new ArrayList<>());
                int pivot = newer ? -1 : h.size();
                if (!J.empty(before)) {
                    for (int i = 0; i < h.size(); i++) {
                        if (before.equals(J.str(h.get(i), "msg_id"))) {
                            pivot = i;
                            break;
                        }
                    }
                }
                List<JsonObject> picked = new ArrayList<>();
                if (newer) {
                    for (int i = pivot + 1; i < h.size() && picked.size() < count; i++) {
                        long t = J.num(h.get(i), "timestamp");
                        if (begin <= 0 || (t >= begin && (period <= 0 || t <= begin + period))) {
                            picked.add(h.get(i));
                        }
                    }
                    java.util.Collections.reverse(picked);
                } else {
                    for (int i = pivot - 1; i >= 0 && picked.size() < count; i--) {
                        long t = J.num(h.get(i), "timestamp");
                        if (begin <= 0 || (t <= begin && (period <= 0 || t >= begin - period))) {
                            picked.add(h.get(i));
                        }
                    }
                }
                for (JsonObject m : picked) {
                    out.add(view(m, a.imId));
                }
            }
            return J.o("code", 0, "messages", out);
        });

        backend.post("/im/find", r -> {
            Store.Account a = signed(r);
            JsonArray out = new JsonArray();
            JsonElement ids = r.body().get("msg_ids");
            synchronized (store) {
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) {
                        JsonObject m = store.im.messages.get(id.getAsString());
                        if (m != null && (a.imId.equals(J.str(m, "sender")) || a.imId.equals(J.str(m, "receiver")))) {
                            out.add(view(m, a.imId));
                        }
                    }
                }
            }
            return J.o("code", 0, "messages", out);
        });

        // Summaries of C2C conversations ("c2c_<peer>"): unread count and last message.
        backend.post("/im/conversations", r -> {
            Store.Account a = signed(r);
            JsonArray out = new JsonArray();
            JsonElement peers = r.body().get("peers");
            synchronized (store) {
                List<String> ids = new ArrayList<>();
                if (peers != null && peers.isJsonArray()) {
                    for (JsonElement p : peers.getAsJsonArray()) {
                        ids.add(p.getAsString());
                    }
                } else {
                    for (String key : store.im.history.keySet()) {
                        String[] parts = key.split("\\|");
                        if (parts[0].equals(a.imId)) {
                            ids.add(parts[1]);
                        } else if (parts[1].equals(a.imId)) {
                            ids.add(parts[0]);
                        }
                    }
                }
                for (String peer : ids) {
                    List<JsonObject> h = store.im.history.getOrDefault(pairKey(a.imId, peer), new ArrayList<>());
                    out.add(J.o("conversation_id", "c2c_" + peer, "user_id", peer,
                            "unread_count", store.im.unread.getOrDefault(a.imId + "|" + peer, 0),
                            "last_message", h.isEmpty() ? null : view(h.get(h.size() - 1), a.imId)));
                }
            }
            return J.o("code", 0, "conversations", out);
        });

        backend.post("/im/read", r -> {
            Store.Account a = signed(r);
            String peer = J.str(r.body(), "peer");
            synchronized (store) {
                store.im.unread.remove(a.imId + "|" + peer);
                for (JsonObject m : store.im.history.getOrDefault(pairKey(a.imId, peer), new ArrayList<>())) {
                    if (a.imId.equals(J.str(m, "receiver"))) {
                        m.addProperty("is_peer_read", true);
                    }
                }
            }
            return J.o("code", 0);
        });

        backend.post("/im/status", r -> {
            signed(r);
            JsonArray out = new JsonArray();
            synchronized (store) {
                for (String id : strings(r.body().get("user_ids"))) {
                    out.add(J.o("user_id", id, "status", statusOf(id)));
                }
            }
            return J.o("code", 0, "statuses", out);
        });

        backend.post("/im/subscribe", r -> {
            Store.Account a = signed(r);
            synchronized (store) {
                for (String id : strings(r.body().get("user_ids"))) {
                    store.im.watchers.computeIfAbsent(id, k -> new HashSet<>()).add(a.imId);
                }
            }
            return J.o("code", 0);
        });

        backend.post("/im/unsubscribe", r -> {
            Store.Account a = signed(r);
            synchronized (store) {
                for (String id : strings(r.body().get("user_ids"))) {
                    Set<String> w = store.im.watchers.get(id);
                    if (w != null) {
                        w.remove(a.imId);
                    }
                }
            }
            return J.o("code", 0);
        });
    }

    // ---------------------------------------------------------------- relay

    /**
     * Stores a C2C message from sender to receiver, adds it to both histories and queues it for
     * the receiver (and the sender's other sessions). Returns the stored message.
     */
    JsonObject deliver(String sender, String receiver, int elemType, String text, String data, String description,
                       String extension, String cloudCustomData, boolean countUnread) {
        return deliver(null, sender, receiver, elemType, text, data, description, extension, cloudCustomData, countUnread);
    }

    JsonObject deliver(String msgId, String sender, String receiver, int elemType, String text, String data, String description,
                       String extension, String cloudCustomData, boolean countUnread) {
        synchronized (store) {
            long seq = store.im.msgSeq++;
            JsonObject msg = J.o(
                    "msg_id", J.empty(msgId) ? "m" + seq + "-" + store.digits(6) : msgId,
                    "seq", seq,
                    "sender", sender,
                    "receiver", receiver,
                    "timestamp", nowSec(),
                    "elem_type", elemType == 0 ? ELEM_TEXT : elemType,
                    "text", text,
                    "data", data,
                    "description", description,
                    "extension", extension,
                    "cloud_custom_data", cloudCustomData,
                    "is_peer_read", false);
            store.im.messages.put(J.str(msg, "msg_id"), msg);
            store.im.history.computeIfAbsent(pairKey(sender, receiver), k -> new ArrayList<>()).add(msg);
            if (countUnread && elemType != ELEM_CUSTOM) {
                store.im.unread.merge(receiver + "|" + sender, 1, Integer::sum);
            }
            queue(receiver, J.o("kind", "message", "message", view(msg, receiver)));
            store.notifyAll();
            return view(msg, sender);
        }
    }

    /** Sends a command (a custom message) from the server to one IM user. */
    void command(String receiver, String json) {
        deliver(SYSTEM_ID, receiver, ELEM_CUSTOM, null, json, "command", null, null, false);
    }

    private JsonObject view(JsonObject m, String viewer) {
        JsonObject v = m.deepCopy();
        v.addProperty("is_self", viewer.equals(J.str(m, "sender")));
        String peer = viewer.equals(J.str(m, "sender")) ? J.str(m, "receiver") : J.str(m, "sender");
        v.addProperty("user_id", peer);
        return v;
    }

    private void queue(String imId, JsonObject event) {
        long seq = store.im.seq.merge(imId, 1L, Long::sum);
        event.addProperty("seq", seq);
        List<JsonObject> box = store.im.inbox.computeIfAbsent(imId, k -> new ArrayList<>());
        box.add(event);
        if (box.size() > 500) {
            box.subList(0, box.size() - 500).clear();
        }
    }

    private JsonArray eventsAfter(String imId, long after) {
        JsonArray out = new JsonArray();
        for (JsonObject e : store.im.inbox.getOrDefault(imId, new ArrayList<>())) {
            if (J.num(e, "seq") > after) {
                out.add(e);
            }
        }
        return out;
    }

    private long lastSeq(String imId) {
        synchronized (store) {
            return store.im.seq.getOrDefault(imId, 0L);
        }
    }

    private void broadcastStatus(String imId, int status) {
        Set<String> w = store.im.watchers.get(imId);
        if (w != null) {
            for (String watcher : w) {
                queue(watcher, J.o("kind", "status", "user_id", imId, "status", status));
            }
        }
    }

    int statusOf(String imId) {
        synchronized (store) {
            if (store.im.loggedIn.contains(imId)) {
                return STATUS_ONLINE;
            }
            return store.byImId(imId) == null ? STATUS_UNLOGINED : STATUS_OFFLINE;
        }
    }

    static String pairKey(String a, String b) {
        return a.compareTo(b) <= 0 ? a + "|" + b : b + "|" + a;
    }

    private Store.Account signed(MonkeyBackend.Req r) {
        String id = r.str("user_id");
        String sig = r.str("user_sig");
        Store.Account a = id == null ? null : store.byImId(id);
        if (a == null || sig == null || !sig.equals(a.imSig)) {
            throw new MonkeyBackend.ApiError(401, 70001, "IM sig invalid", "im");
        }
        return a;
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    /** For tests: whether the IM user has an open session. */
    boolean isLoggedIn(String imId) {
        synchronized (store) {
            return store.im.loggedIn.contains(imId);
        }
    }

    Map<String, Integer> unreadOf(String imId) {
        synchronized (store) {
            java.util.HashMap<String, Integer> out = new java.util.HashMap<>();
            for (Map.Entry<String, Integer> e : store.im.unread.entrySet()) {
                if (e.getKey().startsWith(imId + "|")) {
                    out.put(e.getKey().substring(imId.length() + 1), e.getValue());
                }
            }
            return out;
        }
    }
}
