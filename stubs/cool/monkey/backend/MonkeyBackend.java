/*
 * Replacement of the app's server (its own backend can't be had): a small working HTTP server for
 * development and tests, on 127.0.0.1 only. It answers the endpoints of the three Retrofit
 * interfaces (http/ApiEndpointServiceV2 under /api/, util/hapi/HSeriesApiEndpointService under
 * /hapi/, http/VerifyEndpointServiceV1 under /api/v1|v2/verifycode) and the IM relay used by the IM
 * SDK replacement (stubs/com/tencent/imsdk/v2) under /im/. Every answer is computed from the request
 * and the in-memory state in Store (accounts, tokens, profiles, follows and friends, conversations
 * and messages, the match queue, wallets, gifts, moments, reports, configs).
 *
 * Start: MonkeyBackend.start(port) (0 = a free port) or main([port]); start() points the client
 * settings (system properties monkey.api.url, monkey.hapi.url, monkey.verify.url, monkey.im.url,
 * monkey.upload.url, monkey.dwh.url) at this server. It also takes the analytics event uploads
 * (/dwh/v1/events).
 */
package cool.monkey.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MonkeyBackend {

    public static final int DEFAULT_PORT = 8780;

    public static final String API_URL_SETTING = "monkey.api.url";
    public static final String HAPI_URL_SETTING = "monkey.hapi.url";
    public static final String VERIFY_URL_SETTING = "monkey.verify.url";
    public static final String IM_URL_SETTING = "monkey.im.url";
    public static final String UPLOAD_URL_SETTING = "monkey.upload.url";
    public static final String DWH_URL_SETTING = "monkey.dwh.url";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static MonkeyBackend running;

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private volatile boolean logRequests = Boolean.getBoolean("monkey.backend.log");

    private final ConfigRoutes configRoutes;
    private final AccountRoutes accountRoutes;
    private final ImRoutes imRoutes;
    private ChatRoutes chatRoutes;

    private MonkeyBackend() {
        configRoutes = new ConfigRoutes(this);
        configRoutes.register();
        accountRoutes = new AccountRoutes(this);
        accountRoutes.register();
        imRoutes = new ImRoutes(this);
        imRoutes.register();
        new SocialRoutes(this).register();
        chatRoutes = new ChatRoutes(this);
        chatRoutes.register();
        new MatchRoutes(this).register();
        new StoreRoutes(this).register();
        new MomentRoutes(this).register();
        new LegacyRoutes(this).register();
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 picks a free one) and points the client settings at
     * it. A running server is stopped first.
     */
    public static synchronized MonkeyBackend start(int port) throws IOException {
        stop();
        MonkeyBackend backend = new MonkeyBackend();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        backend.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "monkey-backend");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        running = backend;
        backend.pointSettingsHere();
        return backend;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.store.shutdown();
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The running server, or null. */
    public static synchronized MonkeyBackend get() {
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    ConfigRoutes configRoutes() {
        return configRoutes;
    }

    ChatRoutes chat() {
        return chatRoutes;
    }

    ImRoutes im() {
        return imRoutes;
    }

    /** Whether the account with this IM user id has an IM session open (for tests). */
    public boolean isImLoggedIn(String imUserId) {
        return imRoutes.isLoggedIn(imUserId);
    }

    /** The SMS code last sent to +prefix phone and not yet used, or null (this server's "SMS"). */
    public String smsCode(String prefix, String phone) {
        return accountRoutes.lastCode(prefix, phone);
    }

    /** Copies of the analytics events uploaded so far (/dwh/v1/events), oldest first (for tests). */
    public List<JsonObject> analyticsEvents() {
        synchronized (store) {
            return copiesOf(store.analyticsEvents);
        }
    }

    /** Copies of the reports received so far, each with its reporter's user id (for tests). */
    public List<JsonObject> reports() {
        synchronized (store) {
            return copiesOf(store.reports);
        }
    }

    /** Deep copies of the given stored objects, in their order; the caller holds the store's lock. */
    private static List<JsonObject> copiesOf(List<JsonObject> stored) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject object : stored) {
            out.add(object.deepCopy());
        }
        return out;
    }

    /** Makes the account of +prefix phone a talent (server-side data: no endpoint makes one), or an ordinary user. */
    public void setTalent(String prefix, String phone, boolean talent) {
        Store.Account a = store.byPhone(prefix, phone);
        if (a == null) {
            throw new IllegalArgumentException("no account for +" + prefix + " " + phone);
        }
        synchronized (store) {
            a.talent = talent;
        }
    }

    /**
     * Sets the review status of the photos of +prefix phone (server-side moderation: no endpoint sets it), as the
     * user's grid entries carry it.
     */
    public void setPhotoReviewStatus(String prefix, String phone, int status) {
        Store.Account a = store.byPhone(prefix, phone);
        if (a == null) {
            throw new IllegalArgumentException("no account for +" + prefix + " " + phone);
        }
        synchronized (store) {
            for (JsonObject g : a.grid) {
                g.addProperty("status", status);
            }
        }
    }

    /** Bans the account of +prefix phone with these ban types (server-side moderation: no endpoint bans); none lifts them. */
    public void setBans(String prefix, String phone, Integer... types) {
        Store.Account a = accountOf(prefix, phone);
        synchronized (store) {
            a.bans.clear();
            a.bans.addAll(java.util.Arrays.asList(types));
            a.bannedAt = System.currentTimeMillis();
            a.matchAppealStatus = 0;
        }
    }

    /** Copies of the ban appeals the account of +prefix phone has sent, each with its source and reason (for tests). */
    public List<JsonObject> appeals(String prefix, String phone) {
        Store.Account a = accountOf(prefix, phone);
        synchronized (store) {
            return copiesOf(a.appeals);
        }
    }

    /** Puts the account of +prefix phone under under-age protection (server-side: no endpoint sets it), or lifts it. */
    public void setChildrenProtected(String prefix, String phone, boolean on) {
        Store.Account a = accountOf(prefix, phone);
        synchronized (store) {
            a.childrenProtected = on;
        }
    }

    /** The review status of the age appeal of +prefix phone (0 none sent, 1 under review) and its photo count. */
    public int[] ageAppeal(String prefix, String phone) {
        Store.Account a = accountOf(prefix, phone);
        synchronized (store) {
            return new int[] {a.ageAppealStatus, a.ageAppealImages.size()};
        }
    }

    /** Whether the account of +prefix phone has its deletion pending (for tests). */
    public boolean isDeletionPending(String prefix, String phone) {
        return accountOf(prefix, phone).deletedAt > 0;
    }

    /** Sets the app version this server offers as the latest (the update config asks older apps to update). */
    public void setLatestAppVersion(String version) {
        store.latestAppVersion = version;
    }

    private Store.Account accountOf(String prefix, String phone) {
        Store.Account a = store.byPhone(prefix, phone);
        if (a == null) {
            throw new IllegalArgumentException("no account for +" + prefix + " " + phone);
        }
        return a;
    }

    /** Sets the app mode answered as user_mode (0 normal, 1 with the Cards and Wall tabs). */
    public void setUserMode(int mode) {
        store.userMode = mode;
    }

    /**
     * Sets the skin the server hands the app under key (Source/aggregation's skin map; the main screen reads
     * mode_switch, btn_gender_filter, btn_preference, emoji_skin, topic_icon): its images (the first is the background),
     * text colour, sub-text colour (#RRGGBB or #AARRGGBB) and sub image (an icon); a null images list removes the key.
     */
    public void setSkin(String key, List<String> images, String textColor, String subTextColor, String subImage) {
        if (images == null) {
            store.skins.remove(key);
        } else {
            store.skins.put(key, J.o("images", J.arr(images), "text_color", textColor,
                    "sub_text_color", subTextColor, "sub_image", subImage));
        }
    }

    /** Removes every skin set with setSkin. */
    public void clearSkins() {
        store.skins.clear();
    }

    /** Sets how long a duo invite sent from now on stays open for its invitee before it expires (300 seconds at start). */
    public void setDuoInviteSeconds(int seconds) {
        store.duoInviteSeconds = seconds;
    }

    public void setLogRequests(boolean log) {
        this.logRequests = log;
    }

    /** Sets the client settings (system properties) to this server's addresses. */
    public void pointSettingsHere() {
        String base = baseUrl();
        System.setProperty(API_URL_SETTING, base + "api/");
        System.setProperty(HAPI_URL_SETTING, base + "hapi/");
        System.setProperty(VERIFY_URL_SETTING, base);
        System.setProperty(IM_URL_SETTING, base + "im/");
        System.setProperty(UPLOAD_URL_SETTING, base + "upload/");
        System.setProperty(DWH_URL_SETTING, base + "dwh/");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("monkey.backend.port", DEFAULT_PORT);
        MonkeyBackend backend = start(port);
        backend.setLogRequests(true);
        System.out.println("Monkey backend replacement listening on " + backend.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || parts.length != path.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out.toArray(new String[0]);
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    void get(String pattern, Handler handler) {
        route("GET", pattern, handler);
    }

    void post(String pattern, Handler handler) {
        route("POST", pattern, handler);
    }

    void put(String pattern, Handler handler) {
        route("PUT", pattern, handler);
    }

    void delete(String pattern, Handler handler) {
        route("DELETE", pattern, handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getRawPath();
        try {
            byte[] body = readAll(ex.getRequestBody());
            String[] parts = split(path);
            for (int i = 0; i < parts.length; i++) {
                parts[i] = URLDecoder.decode(parts[i], "UTF-8");
            }
            Route found = null;
            Map<String, String> params = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                if (r.parts.length == parts.length && r.match(r.method, parts) != null) {
                    pathKnown = true;
                }
                Map<String, String> m = r.match(method, parts);
                if (m != null) {
                    found = r;
                    params = m;
                    break;
                }
            }
            if (found == null) {
                throw pathKnown ? new ApiError(405, 405, "Method not allowed: " + method + " " + path)
                        : new ApiError(404, 404, "No such endpoint: " + method + " " + path);
            }
            Req req = new Req(this, ex, method, path, params, parseQuery(ex.getRequestURI().getRawQuery()), body);
            Object result = found.handler.handle(req);
            reply = result instanceof Reply ? (Reply) result : Reply.json(200, result == null ? JsonNull.INSTANCE : (JsonElement) result);
        } catch (ApiError e) {
            reply = Reply.json(e.status, J.error(e.code, e.getMessage(), e.type));
        } catch (Exception e) {
            if (store.isShutdown()) {
                ex.close();
                return;
            }
            e.printStackTrace();
            reply = Reply.json(500, J.error(500, String.valueOf(e), "server"));
        }
        if (logRequests) {
            System.out.println("[backend] " + method + " " + path + " -> " + reply.status);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            if (reply.bytes.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(reply.bytes);
                }
            }
        } catch (IOException e) {
            // The client went away (or the server is stopping): nothing to answer.
        } finally {
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, List<String>> parseQuery(String raw) throws IOException {
        Map<String, List<String>> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    // ---------------------------------------------------------------- request / reply

    /** One request: path and query parameters, headers, the JSON body and the caller's account. */
    static final class Req {
        final MonkeyBackend backend;
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> params;
        final Map<String, List<String>> query;
        final byte[] raw;
        private JsonElement json;

        Req(MonkeyBackend backend, HttpExchange exchange, String method, String path, Map<String, String> params,
            Map<String, List<String>> query, byte[] raw) {
            this.backend = backend;
            this.exchange = exchange;
            this.method = method;
            this.path = path;
            this.params = params;
            this.query = query;
            this.raw = raw;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            return params.get(name);
        }

        String query(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> queryAll(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        JsonElement json() {
            if (json == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                if (text.isEmpty()) {
                    json = new JsonObject();
                } else {
                    try {
                        json = JsonParser.parseString(text);
                    } catch (Exception e) {
                        json = formBody(text);
                    }
                }
            }
            return json;
        }

        private JsonObject formBody(String text) {
            JsonObject o = new JsonObject();
            try {
                for (Map.Entry<String, List<String>> e : parseQuery(text).entrySet()) {
                    o.addProperty(e.getKey(), e.getValue().get(0));
                }
            } catch (IOException ignored) {
            }
            return o;
        }

        /** The body as an object ({} when it is not one). */
        JsonObject body() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String str(String key) {
            return J.str(body(), key);
        }

        long num(String key) {
            return J.num(body(), key);
        }

        boolean bool(String key) {
            return J.bool(body(), key);
        }

        String bearer() {
            String h = header("Authorization");
            if (h == null || h.trim().isEmpty()) {
                return null;
            }
            h = h.trim();
            return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h;
        }

        /** The signed-in caller, or null. */
        Store.Account account() {
            return backend.store.byToken(bearer());
        }

        /** The signed-in caller; 401 when the token is missing or unknown. */
        Store.Account me() {
            Store.Account a = account();
            if (a == null) {
                throw new ApiError(401, 401, "Not signed in", "auth");
            }
            return a;
        }
    }

    static final class Reply {
        final int status;
        final byte[] bytes;
        final String contentType;

        Reply(int status, byte[] bytes, String contentType) {
            this.status = status;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Reply bytes(int status, byte[] bytes, String contentType) {
            return new Reply(status, bytes, contentType);
        }
    }

    /** An error answer: HTTP status plus the ErrorResponse body (error_code, error_message). */
    static final class ApiError extends RuntimeException {
        final int status;
        final int code;
        final String type;

        ApiError(int status, int code, String message) {
            this(status, code, message, "client");
        }

        ApiError(int status, int code, String message, String type) {
            super(message);
            this.status = status;
            this.code = code;
            this.type = type;
        }
    }
}
