package cool.monkey.android.mvp.banana;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPlayStore;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;


import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.activity.TextChatActivity;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.fragment.subscribe.NewSubscribeActivity;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.module.ads.AdPointExchangeActivity;
import cool.monkey.android.module.sendGift.dialog.SendGiftDialog;
import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The signed-in user's device for the store's job tests: the backend replacement, the app's phone sign-in up to the
 * main screen, the wallet as the backend holds it, and clicks on the screens' views.
 */
abstract class StoreDevice extends AppDevice {

    /** Play holds none of the purchases a test gave it. */
    @After
    public void emptyPlayStore() throws Exception {
        TestPlayStore.holds(BillingClient.ProductType.INAPP);
        TestPlayStore.holds(BillingClient.ProductType.SUBS);
    }

    // ---------------------------------------------------------------- helpers

    /** Signs the device in with the phone of an account made by signUp; returns the main screen the app opens. */
    protected VideoChatActivity signIn(String phone) throws Exception {
        return accounts.signInApp(driver, phone);
    }

    /** A user signed up over the backend; returns its account (api/v6/me) with its token. */
    protected static JsonObject signUp(String phone, String name) throws Exception {
        return accounts.signUp(phone, name);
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
        return accounts.call(method, path, token, body);
    }
}
