/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which can't run here: the transport of
 * this replacement. It talks JSON over HTTP to the backend replacement's IM relay (POST
 * <monkey.im.url>/<action>, default http://127.0.0.1:8780/im/), long-polls for new messages and
 * status changes while logged in, keeps the messages it has seen (with their local fields) and
 * delivers every callback on the main thread, as the SDK does.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ImRelay {

    /** Setting (system property) with the relay's address. */
    static final String IM_URL_SETTING = "monkey.im.url";
    static final String DEFAULT_IM_URL = "http://127.0.0.1:8780/im/";

    static final int ERR_NETWORK = 9501;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_SIG_EXPIRED = 70001;

    interface Parser<T> {
        T parse(JsonObject reply) throws Exception;
    }

    static final class RelayError extends Exception {
        final int code;

        RelayError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private final V2TIMManager manager;
    private final ExecutorService calls = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-relay");
        t.setDaemon(true);
        return t;
    });
    /**
     * Messages live only in this map, in memory: access order plus the size check keeps at most
     * 2000, so storing a 2001st drops the one least recently read or stored. The SDK keeps its
     * messages in local storage instead.
     */
    private final Map<String, V2TIMMessage> cache = new LinkedHashMap<String, V2TIMMessage>(256, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, V2TIMMessage> eldest) {
            return size() > 2000;
        }
    };

    volatile String userID;
    volatile String userSig;
    private volatile long lastSeq;
    private volatile Thread pollThread;

    ImRelay(V2TIMManager manager) {
        this.manager = manager;
    }

    static String baseUrl() {
        String url = System.getProperty(IM_URL_SETTING);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_IM_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    // ---------------------------------------------------------------- calls

    <T> void call(String action, JsonObject body, V2TIMValueCallback<T> callback, Parser<T> parser) {
        if (userID == null) {
            deliver(() -> {
                if (callback != null) {
                    callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
                }
            });
            return;
        }
        calls.execute(() -> {
            try {
                T value = parser.parse(post(action, body, userID, userSig));
                deliver(() -> {
                    if (callback != null) {
                        callback.onSuccess(value);
                    }
                });
            } catch (RelayError e) {
                deliver(() -> {
                    if (callback != null) {
                        callback.onError(e.code, e.getMessage());
                    }
                });
            } catch (Exception e) {
                deliver(() -> {
                    if (callback != null) {
                        callback.onError(ERR_NETWORK, String.valueOf(e));
                    }
                });
            }
        });
    }

    void call(String action, JsonObject body, V2TIMCallback callback) {
        call(action, body, new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        }, reply -> reply);
    }

    /** One request to the relay; an answer other than code 0 becomes a RelayError. */
    JsonObject post(String action, JsonObject body, String id, String sig) throws IOException, RelayError {
        JsonObject payload = body == null ? new JsonObject() : body.deepCopy();
        payload.addProperty("user_id", id);
        payload.addProperty("user_sig", sig);
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + action).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(10000);
            c.setReadTimeout(40000);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(payload.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            JsonObject reply = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            if (status >= 400) {
                int code = reply.has("error_code") ? reply.get("error_code").getAsInt() : status;
                String desc = reply.has("error_message") ? reply.get("error_message").getAsString() : "HTTP " + status;
                throw new RelayError(code, desc);
            }
            int code = reply.has("code") ? reply.get("code").getAsInt() : 0;
            if (code != 0) {
                throw new RelayError(code, reply.has("desc") ? reply.get("desc").getAsString() : "error " + code);
            }
            return reply;
        } finally {
            c.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Runs on the main looper; where there is none (plain JVM), at once. */
    void deliver(Runnable r) {
        Looper looper = Looper.getMainLooper();
        if (looper == null) {
            r.run();
        } else {
            new Handler(looper).post(r);
        }
    }

    // ---------------------------------------------------------------- session

    void login(String id, String sig, V2TIMCallback callback) {
        calls.execute(() -> {
            try {
                JsonObject reply = post("login", new JsonObject(), id, sig);
                stopPolling();
                userID = id;
                userSig = sig;
                lastSeq = reply.has("last_seq") ? reply.get("last_seq").getAsLong() : 0;
                startPolling();
                deliver(() -> {
                    manager.onLoggedIn();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            } catch (RelayError e) {
                deliver(() -> {
                    manager.onLoginFailed();
                    if (callback != null) {
                        callback.onError(e.code, e.getMessage());
                    }
                });
            } catch (Exception e) {
                deliver(() -> {
                    manager.onLoginFailed();
                    if (callback != null) {
                        callback.onError(ERR_NETWORK, String.valueOf(e));
                    }
                });
            }
        });
    }

    void logout(V2TIMCallback callback) {
        final String id = userID;
        final String sig = userSig;
        stopPolling();
        userID = null;
        userSig = null;
        calls.execute(() -> {
            try {
                if (id != null) {
                    post("logout", new JsonObject(), id, sig);
                }
                deliver(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            } catch (Exception e) {
                deliver(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            }
        });
    }

    private synchronized void startPolling() {
        final String id = userID;
        final String sig = userSig;
        Thread t = new Thread(() -> pollLoop(id, sig), "im-poll");
        t.setDaemon(true);
        pollThread = t;
        t.start();
    }

    private synchronized void stopPolling() {
        Thread t = pollThread;
        pollThread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    private void pollLoop(String id, String sig) {
        Thread me = Thread.currentThread();
        while (pollThread == me && id.equals(userID)) {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("after", lastSeq);
                body.addProperty("wait_ms", 20000);
                JsonObject reply = post("poll", body, id, sig);
                if (pollThread != me) {
                    return;
                }
                List<V2TIMMessage> messages = new ArrayList<>();
                List<V2TIMUserStatus> statuses = new ArrayList<>();
                for (JsonElement e : reply.getAsJsonArray("events")) {
                    JsonObject ev = e.getAsJsonObject();
                    lastSeq = Math.max(lastSeq, ev.get("seq").getAsLong());
                    String kind = ev.get("kind").getAsString();
                    if ("message".equals(kind)) {
                        messages.add(cache(V2TIMMessage.fromJson(ev.getAsJsonObject("message"))));
                    } else if ("status".equals(kind)) {
                        statuses.add(new V2TIMUserStatus(ev.get("user_id").getAsString(), ev.get("status").getAsInt(), null));
                    }
                }
                if (!messages.isEmpty() || !statuses.isEmpty()) {
                    deliver(() -> manager.dispatch(messages, statuses));
                }
                if (reply.has("logged_in") && !reply.get("logged_in").getAsBoolean()) {
                    deliver(manager::onKickedOffline);
                    return;
                }
            } catch (RelayError e) {
                if (e.code == ERR_SIG_EXPIRED) {
                    deliver(manager::onUserSigExpired);
                    return;
                }
                sleepQuietly(1000);
            } catch (Exception e) {
                if (pollThread != me) {
                    return;
                }
                sleepQuietly(1000);
            }
        }
    }

    private static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- message cache

    /** The cached instance for this message id (updated from m), or m itself, now cached. */
    synchronized V2TIMMessage cache(V2TIMMessage m) {
        if (m.getMsgID() == null) {
            return m;
        }
        V2TIMMessage old = cache.get(m.getMsgID());
        if (old != null) {
            old.update(m);
            return old;
        }
        cache.put(m.getMsgID(), m);
        return m;
    }

    synchronized V2TIMMessage cached(String msgID) {
        return msgID == null ? null : cache.get(msgID);
    }

    synchronized void clearCache() {
        cache.clear();
    }
}
