package cool.monkey.android.mvp.banana;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPlayStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * A subscription Play holds when the app starts (a class of its own: the app's billing connection starts once per
 * process and checks the held subscriptions then): the server validates it, the main screen goes on, and the user
 * reads VIP.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseJobsTest extends StoreDevice {

    @Test
    public void subscriptionPlayHoldsIsValidatedOnStartAndTheUserReadsVip() throws Exception {
        String token = signUp("5550861", "Vic").get("token").getAsString();
        // The plans the user began to buy on the device before: the server started their transactions, and Play holds
        // the week plan paid, the month plan still waiting for its payment.
        post("hapi/Subscription/startTransaction", token, "{\"product_id\":\"vip_week\"}");
        post("hapi/Subscription/startTransaction", token, "{\"product_id\":\"vip_month\"}");
        TestPlayStore.holds(BillingClient.ProductType.SUBS, "vip_week", "paid", "vip_month", "pending");
        long start = System.currentTimeMillis() / 1000;

        VideoChatActivity home = signIn("5550861");
        assertTrue(AppDriver.await(() -> vipEnd() > 0, 5000));
        assertTrue(vipEnd() >= start + 7 * 86400 && vipEnd() < start + 8 * 86400);
        AppDriver.tapAndSettle(home, R.id.randomModeButton);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains(home.getString(R.string.me_vip_description)), 5000));
        // The app's ad config follows the server's word on VIP too.
        assertTrue(AppDriver.await(() -> "vip".equals(AdConfigManager.getInstance().getAdMaxConfig().getUserType()), 5000));
        AppDriver.screenshot(home, new File("target/me-vip.png"));
        assertFalse(home.isFinishing());
    }

    /** The device user's VIP end (seconds) as the server holds it, 0 without VIP. */
    private static long vipEnd() {
        try {
            JsonObject info = post("hapi/Subscription/VCP/getUserInfo", CurrentUserManager.getInstance().getToken(), "{}")
                    .getAsJsonObject("data");
            return info.get("vcp_status").getAsBoolean() ? info.get("vcp_end_at").getAsLong() : 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
