package cool.monkey.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The backend replacement on a free port: two phone sign-ups, profiles, a chat message from one to
 * the other through the server and the IM SDK replacement, a command back, and a random match
 * that pairs them. Plain JVM (the IM SDK replacement runs its callbacks at once without a looper).
 */
public class MonkeyBackendTest {

    private MonkeyBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MonkeyBackend.start(0);
    }

    @After
    public void tearDown() {
        V2TIMManager.getInstance().logout(null);
        MonkeyBackend.stop();
    }

    @Test
    public void startEndpointsAnswer() throws Exception {
        JsonObject time = call("GET", "api/v3/general/servertime", null, null);
        assertTrue(time.get("time").getAsLong() > 0);
        JsonObject update = call("GET", "api/v3/general/appUpdateConfig?deviceType=android&version=1.0", null, null);
        assertEquals(1, update.get("code").getAsInt());
        JsonObject boot = call("GET", "api/v3/general/bootstrap", null, null);
        assertEquals(1, boot.get("result").getAsInt());
        JsonObject login = call("POST", "api/v5/auth/getLoginConfig", null, "{\"locale_code\":\"us\",\"sim_code\":\"\"}");
        assertEquals("US", login.getAsJsonObject("data").get("iso_code").getAsString());
        assertTrue(login.getAsJsonObject("data").getAsJsonArray("first").size() > 0);
    }

    @Test
    public void wrongCodeIsRefusedAndEmptyNameKept() throws Exception {
        call("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"5550111\",\"prefix\":\"1\"}");
        HttpURLConnection c = open("POST", "api/v6/auth/accountkit", null, "{\"phone\":\"5550111\",\"prefix\":\"1\",\"sms_code\":\"x\"}");
        assertEquals(400, c.getResponseCode());
        JsonObject err = JsonParser.parseString(read(c.getErrorStream())).getAsJsonObject();
        assertEquals(AccountRoutes.ERR_WRONG_CODE, err.get("error_code").getAsInt());

        String token = signUp("5550112", "Ann");
        HttpURLConnection bad = open("POST", "api/v2/me/profile", token, "{\"first_name\":\"  \"}");
        assertEquals(400, bad.getResponseCode());
        JsonObject me = call("GET", "api/v6/me", token, null).getAsJsonObject("data");
        assertEquals("Ann", me.get("first_name").getAsString());
    }

    @Test
    public void chatMessageAndCommandTravelThroughIm() throws Exception {
        String tokenA = signUp("5550101", "Ann");
        String tokenB = signUp("5550102", "Bob");
        JsonObject a = call("GET", "api/v6/me", tokenA, null).getAsJsonObject("data");
        JsonObject b = call("GET", "api/v6/me", tokenB, null).getAsJsonObject("data");

        // A logs in through the IM SDK replacement and listens.
        BlockingQueue<V2TIMMessage> received = new LinkedBlockingQueue<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg);
            }
        });
        CountDownLatch loggedIn = new CountDownLatch(1);
        V2TIMManager.getInstance().login(a.get("tx_im_user_id").getAsString(), a.get("tx_im_token").getAsString(),
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        loggedIn.countDown();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        assertTrue(loggedIn.await(10, TimeUnit.SECONDS));
        assertTrue(backend.isImLoggedIn(a.get("tx_im_user_id").getAsString()));

        // B opens a conversation with A and sends a chat message through the server.
        JsonObject conv = call("POST", "hapi/Conversation/createConversation", tokenB,
                "{\"target_union_uid\":" + a.get("union_uid").getAsLong() + ",\"source\":\"profile\"}");
        String convId = conv.getAsJsonObject("data").getAsJsonObject("conversation").get("conv_id").getAsString();
        JsonObject send = call("POST", "hapi/im/message/send", tokenB, "{\"target_uid\":" + a.get("id").getAsInt()
                + ",\"type\":1,\"text\":\"hello\",\"extra\":{\"id\":\"m1\",\"conv_id\":\"" + convId + "\",\"type\":1},\"message_unread\":1}");
        assertTrue(send.getAsJsonObject("data").get("send").getAsBoolean());

        V2TIMMessage msg = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(msg);
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, msg.getElemType());
        assertEquals("hello", msg.getTextElem().getText());
        assertEquals(b.get("tx_im_user_id").getAsString(), msg.getSender());
        assertTrue(msg.getCloudCustomData().contains(convId));

        // A's conversation summary counts it unread; reading clears it.
        V2TIMConversation summary = await(cb -> V2TIMManager.getConversationManager()
                .getConversation("c2c_" + msg.getSender(), cb));
        assertEquals(1, summary.getUnreadCount());
        assertEquals("hello", summary.getLastMessage().getTextElem().getText());
        CountDownLatch read = new CountDownLatch(1);
        V2TIMManager.getMessageManager().markC2CMessageAsRead(msg.getSender(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                read.countDown();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        assertTrue(read.await(10, TimeUnit.SECONDS));
        List<V2TIMMessage> history = await(cb -> V2TIMManager.getMessageManager()
                .getC2CHistoryMessageList(msg.getSender(), 20, null, cb));
        assertEquals(1, history.size());

        // A sends B a command; B's raw poll gets it.
        await((V2TIMValueCallback<V2TIMMessage> cb) -> V2TIMManager.getInstance()
                .sendC2CCustomMessage("{\"type\":4,\"msgId\":\"x1\"}".getBytes(StandardCharsets.UTF_8),
                        b.get("tx_im_user_id").getAsString(), cb));
        JsonObject poll = im("poll", b, "{\"after\":0,\"wait_ms\":2000}");
        JsonArray events = poll.getAsJsonArray("events");
        assertEquals(1, events.size());
        assertEquals("{\"type\":4,\"msgId\":\"x1\"}", events.get(0).getAsJsonObject().getAsJsonObject("message").get("data").getAsString());
    }

    @Test
    public void matchQueuePairsTwoSignedInUsers() throws Exception {
        String tokenA = signUp("5550201", "Ann");
        String tokenB = signUp("5550202", "Bob");
        JsonObject a = call("GET", "api/v6/me", tokenA, null).getAsJsonObject("data");
        JsonObject b = call("GET", "api/v6/me", tokenB, null).getAsJsonObject("data");
        im("login", a, "{}");
        im("login", b, "{}");

        call("POST", "hapi/duo/match/request", tokenA, "{\"match_options\":{\"gender\":\"both\"}}");
        assertEquals(0, im("poll", a, "{\"after\":0,\"wait_ms\":0}").getAsJsonArray("events").size());
        call("POST", "hapi/duo/match/request", tokenB, "{\"match_options\":{\"gender\":\"both\"}}");

        for (JsonObject who : new JsonObject[]{a, b}) {
            JsonArray events = im("poll", who, "{\"after\":0,\"wait_ms\":2000}").getAsJsonArray("events");
            assertEquals(1, events.size());
            JsonObject command = JsonParser.parseString(events.get(0).getAsJsonObject().getAsJsonObject("message")
                    .get("data").getAsString()).getAsJsonObject();
            assertEquals(1, command.get("type").getAsInt());
            JsonObject payload = command.getAsJsonObject("msg");
            assertEquals(38, payload.get("msg_type").getAsInt());
            JsonObject matched = JsonParser.parseString(payload.get("content").getAsString()).getAsJsonObject();
            int peer = matched.getAsJsonArray("users").get(0).getAsJsonObject().get("id").getAsInt();
            assertEquals(who == a ? b.get("id").getAsInt() : a.get("id").getAsInt(), peer);
            assertFalse(matched.get("channel_name").getAsString().isEmpty());
        }
    }

    @Test
    public void mutualLikesMakeFriendsAndBlocksHide() throws Exception {
        String tokenA = signUp("5550301", "Ann");
        String tokenB = signUp("5550302", "Bob");
        JsonObject a = call("GET", "api/v6/me", tokenA, null).getAsJsonObject("data");
        JsonObject b = call("GET", "api/v6/me", tokenB, null).getAsJsonObject("data");

        JsonObject first = call("POST", "hapi/LikeWall/like", tokenA, "{\"target_union_uid\":" + b.get("union_uid").getAsLong() + "}");
        assertFalse(first.getAsJsonObject("data").get("is_mutual").getAsBoolean());
        JsonObject second = call("POST", "hapi/LikeWall/like", tokenB, "{\"target_union_uid\":" + a.get("union_uid").getAsLong() + "}");
        assertTrue(second.getAsJsonObject("data").get("is_mutual").getAsBoolean());

        JsonObject friends = call("POST", "hapi/FriendList/getAllFriendList", tokenA, "{}").getAsJsonObject("data");
        assertEquals(1, friends.get("count").getAsInt());
        assertEquals("Bob", friends.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonObject("user").get("first_name").getAsString());
        JsonArray convs = call("POST", "hapi/Conversation/List/all", tokenB, "{\"since\":0}").getAsJsonObject("data")
                .getAsJsonArray("conversation_list");
        assertEquals(1, convs.size());
        assertEquals(a.get("tx_im_user_id").getAsString(),
                convs.get(0).getAsJsonObject().getAsJsonObject("conversation_user").get("mbx_uid").getAsString());

        JsonArray wall = call("POST", "hapi/discover/talent/recommend", tokenA, "{}").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, wall.size());
        call("POST", "hapi/BlockList/addBlock", tokenA, "{\"target_union_uid\":" + b.get("union_uid").getAsLong() + "}");
        wall = call("POST", "hapi/discover/talent/recommend", tokenA, "{}").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(0, wall.size());
        JsonArray blocked = call("POST", "hapi/BlockList/getBlockList", tokenA, "{}").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, blocked.size());
    }

    // ---------------------------------------------------------------- helpers

    interface Async<T> {
        void start(V2TIMValueCallback<T> callback);
    }

    private static <T> T await(Async<T> async) throws Exception {
        BlockingQueue<Object> box = new LinkedBlockingQueue<>();
        async.start(new V2TIMValueCallback<T>() {
            @Override
            public void onSuccess(T t) {
                box.add(t == null ? "null" : t);
            }

            @Override
            public void onError(int code, String desc) {
                box.add(new AssertionError("IM error " + code + " " + desc));
            }
        });
        Object v = box.poll(10, TimeUnit.SECONDS);
        if (v instanceof AssertionError) {
            throw (AssertionError) v;
        }
        assertNotNull("no IM answer", v);
        @SuppressWarnings("unchecked")
        T t = "null".equals(v) ? null : (T) v;
        return t;
    }

    /** Phone sign-up with the SMS code, then name, gender and birthday; returns the token. */
    private String signUp(String phone, String name) throws Exception {
        call("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        String code = backend.smsCode("1", phone);
        JsonObject r = call("POST", "api/v6/auth/accountkit", null,
                "{\"phone\":\"" + phone + "\",\"prefix\":\"1\",\"sms_code\":\"" + code + "\"}");
        assertTrue(r.getAsJsonObject("data").get("is_register").getAsBoolean());
        String token = r.getAsJsonObject("data").get("token").getAsString();
        JsonObject user = call("POST", "api/v2/me/profile", token,
                "{\"first_name\":\"" + name + "\",\"gender\":\"female\",\"birth_date\":\"2000-01-02\"}");
        assertEquals(name, user.get("first_name").getAsString());
        return token;
    }

    private JsonObject im(String action, JsonObject user, String body) throws Exception {
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        o.addProperty("user_id", user.get("tx_im_user_id").getAsString());
        o.addProperty("user_sig", user.get("tx_im_token").getAsString());
        return call("POST", "im/" + action, null, o.toString());
    }

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = open(method, path, token, body);
        assertEquals(path, 200, c.getResponseCode());
        JsonElement e = JsonParser.parseString(read(c.getInputStream()));
        return e.getAsJsonObject();
    }

    private HttpURLConnection open(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
