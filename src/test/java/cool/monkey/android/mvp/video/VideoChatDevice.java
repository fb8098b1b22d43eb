package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.service.state.chat.ChatStateService;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

/**
 * The signed-in user's device for the main screen's tests (matching, calls, tabs): the app's phone sign-in up to the
 * main screen, the chat state the app's process holds, and a second user (Peer) who is a second client of the backend
 * replacement: the same endpoints the app calls, sent by the test, and a video engine of its own in the call's channel.
 */
public abstract class VideoChatDevice extends AppDevice {

    /**
     * Closes the screens this test opened and signs the app out (as AppDevice does) and, as the end of the app's
     * process would, drops the chat state and the sticky events it left, so the next test's main screen starts as a
     * freshly started app's does.
     */
    @After
    @Override
    public void closeApp() {
        super.closeApp();
        ChatStateService.getInstance().disable();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Signs the user up over the backend, then signs in on the device and returns the main screen the app opens. */
    protected VideoChatActivity signIn(String phone, String name) throws Exception {
        Peer.signUp(phone, name);
        return accounts.signInApp(driver, phone);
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

    /** The view of the given id in a shown dialog's window. */
    @SuppressWarnings("unchecked")
    static <T extends View> T dialogView(DialogFragment dialog, int id) {
        View view = dialog.getDialog().getWindow().getDecorView().findViewById(id);
        assertNotNull(view);
        return (T) view;
    }

    // ---------------------------------------------------------------- the second user

    /** A second user: the backend's HTTP and IM endpoints as the app calls them, and a video engine of its own. */
    public static final class Peer {
        final String token;
        public final JsonObject me;
        public final List<Integer> callPeers = new CopyOnWriteArrayList<>();
        private long seq;
        private RtcEngine engine;

        private Peer(String token, JsonObject me) {
            this.token = token;
            this.me = me;
        }

        /** A user signed up over the backend, signed in to IM as the app does after its sign-in. */
        public static Peer signUp(String phone, String name) throws Exception {
            JsonObject me = accounts.signUp(phone, name);
            Peer peer = new Peer(me.get("token").getAsString(), me);
            peer.im("login", "{}");
            return peer;
        }

        public JsonObject post(String path, String body) throws Exception {
            return http("POST", path, token, body);
        }

        void requestMatch() throws Exception {
            post("hapi/duo/match/request", "{\"match_options\":{\"gender\":\"B\"}}");
        }

        int userIdOf(VideoChatActivity screen) {
            return cool.monkey.android.helper.CurrentUserManager.getInstance().getUserId();
        }

        /** The next command of the given type this user receives over IM. */
        public JsonObject nextCommand(Object type) throws Exception {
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
            sendVideoMessage(screen, room, type, "parameter", null);
        }

        /** A sticker, as the app sends one: an "emoji" match message with the sticker's id. */
        void sendEmoji(VideoChatActivity screen, JsonObject room, int stickerId) throws Exception {
            sendVideoMessage(screen, room, "emoji", "parameter", String.valueOf(stickerId));
        }

        /** A text, as the app sends one: a "text" match message with the text as its body. */
        void sendText(VideoChatActivity screen, JsonObject room, String text) throws Exception {
            sendVideoMessage(screen, room, "text", "body", text);
        }

        private void sendVideoMessage(VideoChatActivity screen, JsonObject room, String type, String field,
                String value) throws Exception {
            JsonObject message = new JsonObject();
            message.addProperty("sender", me.get("id").getAsInt());
            message.addProperty("type", type);
            message.addProperty(field, value);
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

        public void joinCall(String channel) {
            engine = RtcEngine.create(ApplicationProvider.getApplicationContext(), "app", new IRtcEngineEventHandler() {
                @Override
                public void onUserJoined(int uid, int elapsed) {
                    callPeers.add(uid);
                }
            });
            engine.enableVideo();
            engine.joinChannel("", channel, me.get("id").getAsInt(), null);
        }

        public void leaveCall() {
            if (engine != null) {
                engine.leaveChannel();
            }
        }

        private JsonObject im(String action, String body) throws Exception {
            return accounts.im(me, action, body);
        }

        static JsonObject http(String method, String path, String token, String body) throws Exception {
            return AppDriver.http(backend, method, path, token, body);
        }
    }
}
