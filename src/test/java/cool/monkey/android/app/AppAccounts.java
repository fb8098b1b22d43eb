package cool.monkey.android.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;


import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.activity.SettingActivity;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.dialog.LogoutDialog;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.backend.MonkeyBackend;

/**
 * Users of the backend replacement for the app-level tests: this device's user, signed in through
 * the app's phone sign-in, and others signed up over the same HTTP endpoints as another device.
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
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 6 && !type.isInstance(screen); i++) {
            screen = driver.startNext(5000);
            seen.append(' ').append(screen == null ? "-" : screen.getClass().getSimpleName());
        }
        if (!type.isInstance(screen)) {
            throw new AssertionError(type.getSimpleName() + " did not open; screens:" + seen);
        }
        return type.cast(screen);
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

    /** Signs this device in through the app's phone sign-in; returns the main screen it reaches. */
    public VideoChatActivity signInApp(AppDriver driver, String phone) throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LoginActivity login = launch(driver, LoginActivity.class);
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
        for (int i = 0; i < 6; i++) {
            Activity next = driver.startNext(5000);
            if (next instanceof VideoChatActivity) {
                return (VideoChatActivity) next;
            }
        }
        throw new AssertionError("the main screen did not open");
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
        AppDriver.settle(200);
        LogoutDialog dialog = null;
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof LogoutDialog && f.isAdded()) {
                dialog = (LogoutDialog) f;
            }
        }
        assertNotNull("the sign-out dialog did not open", dialog);
        AppDriver.tap(dialog.requireView().findViewById(R.id.leftButton));
        Activity login = driver.startNext(3000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        return (LoginActivity) login;
    }

    /** A chat message sent by another device as the app sends it (im/message/send with its message params). */
    void sendText(JsonObject from, JsonObject to, String convId, String msgId, String text) throws Exception {
        call("POST", "hapi/im/message/send", from.get("token").getAsString(), "{\"target_uid\":"
                + to.get("id").getAsInt() + ",\"type\":1,\"text\":\"" + text + "\",\"extra\":{\"id\":\"" + msgId
                + "\",\"conv_id\":\"" + convId + "\",\"type\":1,\"sender_id\":" + from.get("id").getAsInt()
                + "},\"message_unread\":1}");
    }

    public JsonObject call(String method, String path, String token, String body) throws Exception {
        return AppDriver.http(backend, method, path, token, body);
    }
}
