package cool.monkey.android.mvp.banana;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPlayStore;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;


import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.activity.TextChatActivity;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.fragment.subscribe.NewSubscribeActivity;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.module.ads.AdPointExchangeActivity;
import cool.monkey.android.module.sendGift.dialog.SendGiftDialog;
import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.backend.MonkeyBackend;

/**
 * The signed-in user's device for the store's job tests: the backend replacement, the app's phone sign-in up to the
 * main screen, the wallet as the backend holds it, and clicks on the screens' views.
 */
abstract class StoreDevice {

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

    /** Closes the screens and lets Play hold none of the purchases a test gave it. */
    @After
    public void closeScreens() throws Exception {
        driver.closeAll();
        TestPlayStore.holds(BillingClient.ProductType.INAPP);
        TestPlayStore.holds(BillingClient.ProductType.SUBS);
    }

    // ---------------------------------------------------------------- helpers

    /** Signs the device in with the phone of an account made by signUp; returns the main screen the app opens. */
    protected VideoChatActivity signIn(String phone) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The connectivity broadcast a device delivers (sticky) to the receiver the app registers at start.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LoginActivity login = driver.start(LoginActivity.class, new Intent(context, LoginActivity.class));
        http("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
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

    /** A user signed up over the backend; returns its account (api/v6/me) with its token. */
    protected static JsonObject signUp(String phone, String name) throws Exception {
        http("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        String token = http("POST", "api/v6/auth/accountkit", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\",\"sms_code\":\""
                + backend.smsCode("1", phone) + "\"}").getAsJsonObject("data").get("token").getAsString();
        post("api/v2/me/profile", token, "{\"first_name\":\"" + name + "\",\"gender\":\"female\",\"birth_date\":\"2000-01-02\"}");
        JsonObject me = http("GET", "api/v6/me", token, null).getAsJsonObject("data");
        me.addProperty("token", token);
        return me;
    }

    /** The device user's wallet as the backend holds it. */
    protected static int gems() {
        try {
            return http("GET", "api/v6/me", CurrentUserManager.getInstance().getToken(), null)
                    .getAsJsonObject("data").get("gems").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String toastText() {
        assertTrue(AppDriver.await(() -> ShadowToast.getLatestToast() != null, 5000));
        View view = ShadowToast.getLatestToast().getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = view.findViewById(R.id.tv_content) != null ? view.findViewById(R.id.tv_content) : view.findViewById(R.id.tv_toast_text);
        return text.getText().toString();
    }

    protected static JsonObject post(String path, String token, String body) throws Exception {
        return http("POST", path, token, body);
    }

    protected static JsonObject http(String method, String path, String token, String body) throws Exception {
        return AppDriver.http(backend, method, path, token, body);
    }
}
