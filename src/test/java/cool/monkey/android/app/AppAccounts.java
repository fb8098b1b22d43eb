package cool.monkey.android.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.activity.SettingActivity;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.dialog.LogoutDialog;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.backend.MonkeyBackend;

/**
 * Users of the backend replacement for the tests: this device's user, signed in through the app's phone sign-in, and
 * others (second clients) signed up over the same HTTP endpoints and the IM relay as another device.
 */
public final class AppAccounts {

    private final MonkeyBackend backend;

    public AppAccounts(MonkeyBackend backend) {
        this.backend = backend;
    }

    /** Starts the app from the launcher and the screens it opens until one of the type comes up. */
    public <T extends Activity> T launch(AppDriver driver, Class<T> type) {
        Intent launch = AppDriver.launcherIntent(WelcomeActivity.class);
        Activity screen = driver.start(WelcomeActivity.class, launch);
        return type.isInstance(screen) ? type.cast(screen) : driver.next(type);
    }

    /** A user signed up by phone on the backend replacement, as another device would; returns api/v6/me with its token. */
    public JsonObject signUp(String phone, String name) throws Exception {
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

    /**
     * Signs this device in through the app's phone sign-in, from the launcher, with the phone of an account made by
     * signUp; returns the main screen it reaches. The token the account got at sign-up stops working then (a new
     * sign-in replaces it).
     */
    public VideoChatActivity signInApp(AppDriver driver, String phone) throws Exception {
        grantPermissions();
        // The connectivity broadcast a device delivers (sticky) to the receiver the app registers at start.
        ApplicationProvider.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return signIn(driver, launch(driver, LoginActivity.class), phone);
    }

    /** Signs in on the login screen with the phone's SMS code, as the code page does; returns the main screen. */
    public VideoChatActivity signIn(AppDriver driver, LoginActivity login, String phone) throws Exception {
        new LoginHelper(login).loginWithPhone(codeFor(phone), null, failOnError());
        // The sign-in's app info (its user_mode picks the main screen's tabs) answers before the main screen is up, as
        // on a device, where the screens in between take longer than the request.
        assertTrue(AppDriver.await(() -> AppConfig.getInstance().getAppInfo() != null, 5000));
        return driver.next(VideoChatActivity.class);
    }

    /**
     * The device has granted what the main screen and its calls ask for (camera, microphone, location, photos,
     * Bluetooth), so sign-in goes past the permission page.
     */
    public static void grantPermissions() {
        Application context = ApplicationProvider.getApplicationContext();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** The number's SMS code, sent as the phone page asks for it, in the request the code page makes. */
    public PhoneVerifyRequest codeFor(String phone) throws Exception {
        call("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        PhoneVerifyRequest request = new PhoneVerifyRequest("1", "US", phone);
        request.setSecurityCode(backend.smsCode("1", phone));
        return request;
    }

    /** A sign-in's callback that fails the test on the error the sign-in reports. */
    public static ResultCallback2<Object> failOnError() {
        return new ResultCallback2<Object>() {
            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        };
    }

    /** Types the code into a code view's cells, one digit each. */
    public static void typeCode(View cells, String code) {
        int[] ids = {R.id.et_1, R.id.et_2, R.id.et_3, R.id.et_4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) cells.findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
        AppDriver.settle(100);
    }

    /** Opens the settings as the user does: the main screen's Me tab, then its settings button. */
    public SettingActivity openSettings(AppDriver driver, VideoChatActivity home) {
        AppDriver.tap(home.findViewById(R.id.randomModeButton));
        assertTrue(AppDriver.await(() -> home.findViewById(R.id.me_image_four) != null, 5000));
        AppDriver.settle(700);
        AppDriver.tap(home.findViewById(R.id.me_image_four));
        Activity settings = driver.startNext(5000);
        assertTrue(String.valueOf(settings), settings instanceof SettingActivity);
        AppDriver.settle(300);
        return (SettingActivity) settings;
    }

    /**
     * Signs this device's user out as the user does: the settings' sign-out row, then the sign-out button of the dialog
     * that asks to confirm; returns the login screen the app opens.
     */
    public LoginActivity signOut(AppDriver driver, VideoChatActivity home) {
        SettingActivity settings = openSettings(driver, home);
        AppDriver.tap(settings.findViewById(R.id.linear_layout9));
        LogoutDialog dialog = AppDriver.awaitFragment(settings, LogoutDialog.class);
        AppDriver.tap(dialog.requireView().findViewById(R.id.leftButton));
        Activity login = driver.startNext(3000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        return (LoginActivity) login;
    }

    /** A like from one account to the other, as the like buttons send it: a friend request, or friends if returned. */
    public void like(JsonObject from, JsonObject to) throws Exception {
        call("POST", "hapi/LikeWall/like", from.get("token").getAsString(),
                "{\"target_union_uid\":" + to.get("union_uid").getAsLong() + "}");
    }

    /** Each likes the other: mutual likes make friends. */
    public void befriend(JsonObject a, JsonObject b) throws Exception {
        like(a, b);
        like(b, a);
    }

    /** The conversation id between the two, opened by the first. */
    public String conversation(JsonObject from, JsonObject to) throws Exception {
        return call("POST", "hapi/Conversation/createConversation", from.get("token").getAsString(),
                "{\"target_union_uid\":" + to.get("union_uid").getAsLong() + "}")
                .getAsJsonObject("data").getAsJsonObject("conversation").get("conv_id").getAsString();
    }

    /** A chat message sent by another device as the app sends it (im/message/send with its message params). */
    public void sendText(JsonObject from, JsonObject to, String convId, String msgId, String text) throws Exception {
        call("POST", "hapi/im/message/send", from.get("token").getAsString(), "{\"target_uid\":"
                + to.get("id").getAsInt() + ",\"type\":1,\"text\":\"" + text + "\",\"extra\":{\"id\":\"" + msgId
                + "\",\"conv_id\":\"" + convId + "\",\"type\":1,\"sender_id\":" + from.get("id").getAsInt()
                + "},\"message_unread\":1}");
    }

    /** The account's IM history with the peer, newest first (empty on any failure). */
    public JsonArray history(JsonObject user, JsonObject peer) {
        try {
            return im(user, "history", "{\"peer\":\"" + peer.get("tx_im_user_id").getAsString() + "\",\"count\":20}")
                    .getAsJsonArray("messages");
        } catch (Exception e) {
            return new JsonArray();
        }
    }

    /**
     * A call of the account's IM client to the IM relay (login, logout, poll, send, history): the body's fields with
     * the account's IM user and signature.
     */
    public JsonObject im(JsonObject account, String action, String body) throws Exception {
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        o.addProperty("user_id", account.get("tx_im_user_id").getAsString());
        o.addProperty("user_sig", account.get("tx_im_token").getAsString());
        return call("POST", "im/" + action, null, o.toString());
    }

    public JsonObject call(String method, String path, String token, String body) throws Exception {
        return AppDriver.http(backend, method, path, token, body);
    }
}
