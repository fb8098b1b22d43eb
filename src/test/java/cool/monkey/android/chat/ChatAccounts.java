package cool.monkey.android.chat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import cool.monkey.android.AppDriver;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.backend.MonkeyBackend;

/**
 * Users of the backend replacement for the chat tests: the user signed in on this device (through
 * the app's phone sign-in, up to the main screen) and others who are second clients (the same
 * HTTP endpoints and the IM relay, sent by the test).
 */
final class ChatAccounts {

    private final MonkeyBackend backend;

    ChatAccounts(MonkeyBackend backend) {
        this.backend = backend;
    }

    /** A second client: signed up by phone; returns its account (api/v6/me) with its token. */
    JsonObject signUp(String phone, String name) throws Exception {
        call("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        JsonObject r = call("POST", "api/v6/auth/accountkit", null, "{\"phone\":\"" + phone
                + "\",\"prefix\":\"1\",\"sms_code\":\"" + backend.smsCode("1", phone) + "\"}");
        String token = r.getAsJsonObject("data").get("token").getAsString();
        call("POST", "api/v2/me/profile", token,
                "{\"first_name\":\"" + name + "\",\"gender\":\"female\",\"birth_date\":\"2000-01-02\"}");
        JsonObject me = call("GET", "api/v6/me", token, null).getAsJsonObject("data");
        me.addProperty("token", token);
        return me;
    }

    /** Signs the device in with the phone of an account made by signUp; returns the main screen. */
    VideoChatActivity signInApp(AppDriver driver, String phone) throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES);
        // The connectivity broadcast a device delivers (sticky) to the receiver the app registers at start.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LoginActivity login = driver.start(LoginActivity.class, new Intent(context, LoginActivity.class));
        call("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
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
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            Activity next = driver.startNext(5000);
            if (next instanceof VideoChatActivity) {
                return (VideoChatActivity) next;
            }
            seen.append(' ').append(next == null ? "-" : next.getClass().getSimpleName());
        }
        throw new AssertionError("the main screen did not open; screens:" + seen);
    }

    /** A like from one account to the other: a friend request, or friendship when returned. */
    void like(JsonObject from, JsonObject to) throws Exception {
        call("POST", "hapi/LikeWall/like", from.get("token").getAsString(),
                "{\"target_union_uid\":" + to.get("union_uid").getAsLong() + "}");
    }

    /** The conversation id between the two, opened by the first. */
    String conversation(JsonObject from, JsonObject to) throws Exception {
        return call("POST", "hapi/Conversation/createConversation", from.get("token").getAsString(),
                "{\"target_union_uid\":" + to.get("union_uid").getAsLong() + "}")
                .getAsJsonObject("data").getAsJsonObject("conversation").get("conv_id").getAsString();
    }

    /** A chat message sent as the app sends it (im/message/send with its message params). */
    void sendText(JsonObject from, JsonObject to, String convId, String msgId, String text) throws Exception {
        call("POST", "hapi/im/message/send", from.get("token").getAsString(), "{\"target_uid\":"
                + to.get("id").getAsInt() + ",\"type\":1,\"text\":\"" + text + "\",\"extra\":{\"id\":\"" + msgId
                + "\",\"conv_id\":\"" + convId + "\",\"type\":1,\"sender_id\":" + from.get("id").getAsInt()
                + "},\"message_unread\":1}");
    }

    /** The account's IM history with the peer, newest first (empty on any failure). */
    JsonArray history(JsonObject user, JsonObject peer) {
        try {
            JsonObject body = new JsonObject();
            body.addProperty("user_id", user.get("tx_im_user_id").getAsString());
            body.addProperty("user_sig", user.get("tx_im_token").getAsString());
            body.addProperty("peer", peer.get("tx_im_user_id").getAsString());
            body.addProperty("count", 20);
            return call("POST", "im/history", null, body.toString()).getAsJsonArray("messages");
        } catch (Exception e) {
            return new JsonArray();
        }
    }

    JsonObject call(String method, String path, String token, String body) throws Exception {
        return AppDriver.http(backend, method, path, token, body);
    }
}
