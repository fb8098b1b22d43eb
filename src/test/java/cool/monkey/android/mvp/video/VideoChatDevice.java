package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.backend.MonkeyBackend;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

/**
 * The signed-in user's device for the main screen's tests (matching, calls, tabs): the backend replacement, the app's
 * phone sign-in up to the main screen, the chat state the app's process holds, and a second user (Peer) who is a
 * second client of the backend replacement: the same endpoints the app calls, sent by the test, and a video engine of
 * its own in the call's channel.
 */
abstract class VideoChatDevice {

    protected static MonkeyBackend backend;
    protected final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startBackend() {
        backend = AppDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        MonkeyBackend.stop();
    }

    /** The device plays sounds (the in-app bar's ringtone): every media source prepares. */
    @Before
    public void mediaPlays() {
        AppDriver.playMedia();
    }

    /**
     * Closes the screens this test opened and, as the end of the app's process would, drops the chat state and the
     * sticky events it left, so the next test's main screen starts as a freshly started app's does.
     */
    @After
    public void closeApp() {
        driver.closeAll();
        ChatStateService.getInstance().disable();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Signs the user up over the backend, then signs in on the device and returns the main screen the app opens. */
    protected VideoChatActivity signIn(String phone, String name) throws Exception {
        Peer.signUp(phone, name);
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT);
        // The connectivity broadcast a device delivers (sticky) to the receiver the app registers at start.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LoginActivity login = driver.start(LoginActivity.class, new Intent(context, LoginActivity.class));
        Peer.http("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        PhoneVerifyRequest request = new PhoneVerifyRequest("1", "US", phone);
        request.setSecurityCode(backend.smsCode("1", phone));
        new LoginHelper(login).loginWithPhone(request, null, new ResultCallback2<Object>() {
            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        });
        for (int i = 0; i < 6; i++) {
            Activity next = driver.startNext(5000);
            if (next instanceof VideoChatActivity) {
                return (VideoChatActivity) next;
            }
        }
        throw new AssertionError("the main screen did not open");
    }

    /**
     * Starts matching: the first start in the app opens the match options panel, where "both" is
     * chosen and saved; later starts match at once.
     */
    static void startMatching(VideoChatActivity home) {
        AppDriver.tapAndSettle(home, R.id.matchLayout);
        View both = home.findViewById(R.id.llGenderBoth);
        if (both != null && both.isShown()) {
            AppDriver.tapAndSettle(both);
            AppDriver.tapAndSettle(home, R.id.llSave);
        }
    }

    /** The code of the app's chat state (10 matching, 11 matched, 15 in the call). */
    static int state() {
        return ChatStateService.getInstance().getState().code;
    }

    static <T extends Fragment> T findFragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /** The fragment of the type that the fragment manager holds, or null. */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The view of the given id in a shown dialog's window. */
    @SuppressWarnings("unchecked")
    static <T extends View> T dialogView(DialogFragment dialog, int id) {
        View view = dialog.getDialog().getWindow().getDecorView().findViewById(id);
        assertNotNull(view);
        return (T) view;
    }

    // ---------------------------------------------------------------- the second user

    /** A second user: the backend's HTTP and IM endpoints as the app calls them, and a video engine of its own. */
    static final class Peer {
        final String token;
        final JsonObject me;
        final List<Integer> callPeers = new CopyOnWriteArrayList<>();
        private long seq;
        private RtcEngine engine;

        private Peer(String token, JsonObject me) {
            this.token = token;
            this.me = me;
        }

        static Peer signUp(String phone, String name) throws Exception {
            http("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
            JsonObject auth = http("POST", "api/v6/auth/accountkit", null, "{\"phone\":\"" + phone
                    + "\",\"prefix\":\"1\",\"sms_code\":\"" + backend.smsCode("1", phone) + "\"}").getAsJsonObject("data");
            String token = auth.get("token").getAsString();
            http("POST", "api/v2/me/profile", token, "{\"first_name\":\"" + name
                    + "\",\"gender\":\"female\",\"birth_date\":\"2000-01-02\"}");
            Peer peer = new Peer(token, http("GET", "api/v6/me", token, null).getAsJsonObject("data"));
            peer.im("login", "{}");
            return peer;
        }

        JsonObject post(String path, String body) throws Exception {
            return http("POST", path, token, body);
        }

        void requestMatch() throws Exception {
            post("hapi/duo/match/request", "{\"match_options\":{\"gender\":\"B\"}}");
        }

        int userIdOf(VideoChatActivity screen) {
            return cool.monkey.android.helper.CurrentUserManager.getInstance().getUserId();
        }

        long unionUidOf(VideoChatActivity screen) {
            return cool.monkey.android.helper.CurrentUserManager.getInstance().getUnionUid2();
        }

        /** The next command of the given type this user receives over IM. */
        JsonObject nextCommand(Object type) throws Exception {
            JsonObject command = nextCommand(type, 10000);
            if (command == null) {
                throw new AssertionError("no command of type " + type);
            }
            return command;
        }

        /**
         * The next command of the given type this user receives over IM within the wait, or null. The commands that
         * came after it stay for the next call.
         */
        JsonObject nextCommand(Object type, long waitMillis) throws Exception {
            long end = System.currentTimeMillis() + waitMillis;
            while (System.currentTimeMillis() < end) {
                JsonObject poll = im("poll", "{\"after\":" + seq + ",\"wait_ms\":200}");
                for (JsonElement e : poll.getAsJsonArray("events")) {
                    seq = Math.max(seq, e.getAsJsonObject().get("seq").getAsLong());
                    JsonObject message = e.getAsJsonObject().getAsJsonObject("message");
                    if (message == null || !message.has("data")) {
                        continue;
                    }
                    JsonObject command = JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject();
                    if (command.get("type").getAsString().equals(String.valueOf(type))) {
                        return command;
                    }
                }
                seq = Math.max(seq, poll.get("last_seq").getAsLong());
                AppDriver.settle(50);
            }
            return null;
        }

        /** The next match message (a type 2 command) of the given type this user receives within the wait, or null. */
        JsonObject nextMatchMessage(String type, long waitMillis) throws Exception {
            long end = System.currentTimeMillis() + waitMillis;
            while (System.currentTimeMillis() < end) {
                JsonObject command = nextCommand(2, Math.max(1, end - System.currentTimeMillis()));
                if (command != null && type.equals(command.getAsJsonObject("msg").get("type").getAsString())) {
                    return command.getAsJsonObject("msg");
                }
            }
            return null;
        }

        /** A match message to the device's user, as the app sends them (a type 2 command). */
        void sendVideoMessage(VideoChatActivity screen, JsonObject room, String type) throws Exception {
            sendVideoMessage(screen, room, type, null, null);
        }

        /** A sticker, as the app sends one: an "emoji" match message with the sticker's id. */
        void sendEmoji(VideoChatActivity screen, JsonObject room, int stickerId) throws Exception {
            sendVideoMessage(screen, room, "emoji", String.valueOf(stickerId), null);
        }

        /** A text, as the app sends one: a "text" match message with the text as body. */
        void sendText(VideoChatActivity screen, JsonObject room, String text) throws Exception {
            sendVideoMessage(screen, room, "text", null, text);
        }

        private void sendVideoMessage(VideoChatActivity screen, JsonObject room, String type, String parameter,
                String body) throws Exception {
            JsonObject message = new JsonObject();
            message.addProperty("sender", me.get("id").getAsInt());
            message.addProperty("type", type);
            message.addProperty("parameter", parameter);
            if (body != null) {
                message.addProperty("body", body);
            }
            message.addProperty("match_id", room.get("match_id").getAsString());
            message.addProperty("time", System.currentTimeMillis());
            JsonArray target = new JsonArray();
            target.add(userIdOf(screen));
            message.add("target", target);
            JsonObject command = new JsonObject();
            command.addProperty("type", 2);
            command.addProperty("msgId", "peer" + System.nanoTime());
            command.add("msg", message);
            JsonObject send = new JsonObject();
            send.addProperty("receiver", cool.monkey.android.helper.CurrentUserManager.getInstance()
                    .getCurrentUser().getTxImId());
            send.addProperty("elem_type", 2);
            send.addProperty("data", command.toString());
            im("send", send.toString());
        }

        void joinCall(String channel) {
            engine = RtcEngine.create(ApplicationProvider.getApplicationContext(), "app", new IRtcEngineEventHandler() {
                @Override
                public void onUserJoined(int uid, int elapsed) {
                    callPeers.add(uid);
                }
            });
            engine.enableVideo();
            engine.joinChannel("", channel, me.get("id").getAsInt(), null);
        }

        void leaveCall() {
            if (engine != null) {
                engine.leaveChannel();
            }
        }

        private JsonObject im(String action, String body) throws Exception {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            o.addProperty("user_id", me.get("tx_im_user_id").getAsString());
            o.addProperty("user_sig", me.get("tx_im_token").getAsString());
            return http("POST", "im/" + action, null, o.toString());
        }

        static JsonObject http(String method, String path, String token, String body) throws Exception {
            return AppDriver.http(backend, method, path, token, body);
        }
    }
}
