package cool.monkey.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.dao.LoginHistoryStore;
import app.dao.SaveOrderStore;
import cool.monkey.android.AppDriver;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.data.billing.PurchaseOrder;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.service.AppFirebaseMessagingService;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.backend.MonkeyBackend;

/**
 * The jobs that run beside the screens: the start of a signed-in app with its local database, sign-out,
 * and pushes handled while the app is open.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private static MonkeyBackend backend;
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startBackend() {
        backend = AppDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        MonkeyBackend.stop();
    }

    @After
    public void closeScreens() {
        driver.closeAll();
        // Each test signs in its own user: one left signed in is signed out as the app does.
        if (CurrentUserManager.getInstance().getCurrentUser3() != null) {
            AppManager.getInstance().logout();
        }
    }

    @Test
    public void signedInStartOpensMainScreenAndSignOutReturnsToLogin() throws Exception {
        JsonObject me = signUp("5550901", "Cleo");
        signInApp("5550901");
        // The account is remembered in the device's login history (greenDAO, monkey-db).
        assertTrue(LoginHistoryStore.getInstance().getUnionUids().contains(me.get("union_uid").getAsLong()));
        // A purchase order is kept, once per order id, for this account until the store finishes it.
        PurchaseOrder order = new PurchaseOrder();
        order.setOrderId("order-1");
        order.setSku("coins_100");
        SaveOrderStore.getInstance().insertOrder(order);
        SaveOrderStore.getInstance().insertOrder(order);
        assertEquals(1, SaveOrderStore.getInstance().loadAll().size());
        assertEquals("coins_100", SaveOrderStore.getInstance().loadAll().get(0).getSku());
        driver.closeAll();

        VideoChatActivity main = launch(VideoChatActivity.class);
        assertEquals(me.get("id").getAsInt(), CurrentUserManager.getInstance().getUserId());

        ActivityNavigator.signOutToLogin(main, "logout", null);
        assertTrue(driver.startNext(3000) instanceof LoginActivity);
        assertNull(CurrentUserManager.getInstance().getCurrentUser3());
        assertTrue(SaveOrderStore.getInstance().loadAll().isEmpty());
        assertTrue(AppDriver.await(() -> !backend.isImLoggedIn(me.get("tx_im_user_id").getAsString()), 3000));
        driver.closeAll();

        launch(LoginActivity.class);
    }

    @Test
    public void friendAddedPushWhileOpenShowsInInAppBar() throws Exception {
        JsonObject friend = signUp("5550903", "Dara");
        signUp("5550904", "Eli");
        VideoChatActivity main = signInApp("5550904");

        Bundle push = new Bundle();
        push.putString("type", "1");
        push.putString("data", "{\"msg_id\":\"fa-1\",\"msg_type\":1,\"sender_id\":" + friend.get("id").getAsInt()
                + ",\"ext\":{\"union_uid\":" + friend.get("union_uid").getAsLong() + ",\"first_name\":\"Dara\"}}");
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(push));
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(main).stream().anyMatch(t -> t.contains("Dara")), 5000));
    }

    /** Starts the app from the launcher and the screens it opens until one of the type comes up. */
    private <T extends Activity> T launch(Class<T> type) {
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

    /** A user signed up by phone on the backend replacement, as another device would; returns api/v6/me. */
    private JsonObject signUp(String phone, String name) throws Exception {
        call("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        JsonObject r = call("POST", "api/v6/auth/accountkit", null, "{\"phone\":\"" + phone
                + "\",\"prefix\":\"1\",\"sms_code\":\"" + backend.smsCode("1", phone) + "\"}");
        String token = r.getAsJsonObject("data").get("token").getAsString();
        call("POST", "api/v2/me/profile", token,
                "{\"first_name\":\"" + name + "\",\"gender\":\"female\",\"birth_date\":\"2000-01-02\"}");
        return call("GET", "api/v6/me", token, null).getAsJsonObject("data");
    }

    /** Signs this device in through the app's phone sign-in; returns the main screen it reaches. */
    private VideoChatActivity signInApp(String phone) throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LoginActivity login = launch(LoginActivity.class);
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

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream(); ByteArrayOutputStream buf = new ByteArrayOutputStream()) {
            in.transferTo(buf);
            return JsonParser.parseString(buf.toString(StandardCharsets.UTF_8.name())).getAsJsonObject();
        }
    }
}
