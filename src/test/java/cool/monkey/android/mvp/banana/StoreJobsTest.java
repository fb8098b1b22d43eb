/*
 * Runs four store flows through the app's own screens on a signed-in device. Each test seeds what
 * Play offers or holds through TestPlayStore and makes its accounts over the backend. It then
 * signs in and opens the Me tab with randomModeButton before tapping a store entry. Results are
 * checked on screen (visible texts, toasts, the next activity started) and on the backend through
 * gems() and post(). Each test signs up its own phone number, so every wallet starts at the
 * balance the first test pins as 100.
 */
package cool.monkey.android.mvp.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPlayStore;
import com.anythink.banner.api.ATBannerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
import cool.monkey.android.module.ads.dialog.RedeemConfirmDialog;
import cool.monkey.android.module.sendGift.dialog.SendGiftDialog;
import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.backend.MonkeyBackend;

/**
 * The store's jobs on the signed-in user's device: buying coins from the Me tab (Play knows the
 * products, the stand-in sells nothing), the purchases Play holds credited, trying a subscription plan, and points
 * redeemed for coins.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends StoreDevice {

    @Test
    public void storeFromMeTabListsTheProductsAndABuyEndsUnpaid() throws Exception {
        // Registers the product ids with their prices. The store lists them once its product query
        // returns, which is why the test waits for "$4.99" before tapping.
        TestPlayStore.knows("gems_60", "$0.99", "gems_350", "$4.99", "gems_800", "$9.99");
        signUp("5550801", "Ann");
        VideoChatActivity home = signIn("5550801");
        AppDriver.tapAndSettle(home, R.id.randomModeButton);
        AppDriver.tapAndSettle(home, R.id.me_shop_entry);
        Activity store = driver.startNext(5000);
        assertTrue(store instanceof CurrencyPageActivity);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(store).contains("$4.99"), 5000));

        // No purchase for this product is held, so the buy ends with the purchase_tip_fail toast.
        // The wallet staying at 100 shows a failed buy credits nothing.
        AppDriver.tapText(store.getWindow().getDecorView(), "$4.99");
        assertEquals(store.getString(R.string.purchase_tip_fail), toastText());
        assertEquals(100, gems());
    }

    @Test
    public void purchasesPlayHoldsAreCreditedWhenTheStoreTriesABuy() throws Exception {
        TestPlayStore.knows("gems_60", "$0.99", "gems_350", "$4.99", "gems_800", "$9.99");
        // Pairs each product with a purchase state. Only the paid ones should reach the wallet.
        TestPlayStore.holds(BillingClient.ProductType.INAPP, "gems_60", "paid", "gems_350", "pending", "gems_800", "paid");
        signUp("5550851", "Gil");
        VideoChatActivity home = signIn("5550851");
        AppDriver.tapAndSettle(home, R.id.randomModeButton);
        AppDriver.tapAndSettle(home, R.id.me_shop_entry);
        Activity store = driver.startNext(5000);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(store).contains("$4.99"), 5000));

        // Any buy makes the store look at what Play already holds. The $0.99 product itself is
        // already held as paid.
        AppDriver.tapText(store.getWindow().getDecorView(), "$0.99");
        // The starting 100 plus the paid 60 and 800 make 960. The pending 350 is left out, so a
        // wrong sum would show that a pending purchase was credited.
        assertTrue(AppDriver.await(() -> gems() == 960, 10000));
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(store).contains("960"), 5000));
        AppDriver.screenshot(store, new File("target/store-credited.png"));
        // The main screen shows its match banner after the confirmed purchase; with no ad to fill it, it hides again.
        assertTrue(AppDriver.await(
                () -> AppDriver.findView(home.getWindow().getDecorView(), ATBannerView.class) != null, 5000));
        // The parent is taken because the banner's container, not the ad view itself, is what
        // turns GONE when no ad fills it.
        View banner = (View) AppDriver.findView(home.getWindow().getDecorView(), ATBannerView.class).getParent();
        assertTrue(AppDriver.await(() -> banner.getVisibility() == View.GONE, 5000));
        // Shows that hiding the empty banner does not close the main screen.
        assertFalse(home.isFinishing());
    }

    @Test
    public void subscriptionStoreFromTheStoreListsThePlansAndATryEndsUnpaid() throws Exception {
        TestPlayStore.knows("gems_60", "$0.99", "gems_350", "$4.99", "gems_800", "$9.99");
        // Subscription prices are registered apart from the one-time products. Without them the
        // plans page would have no "$7.99" to wait for.
        TestPlayStore.knowsSubscriptions("vip_week", "$2.99", "vip_month", "$7.99");
        signUp("5550831", "Dan");
        VideoChatActivity home = signIn("5550831");
        AppDriver.tapAndSettle(home, R.id.randomModeButton);
        AppDriver.tapAndSettle(home, R.id.me_shop_entry);
        Activity store = driver.startNext(5000);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(store).contains("$4.99"), 5000));

        AppDriver.tapAndSettle(store, R.id.vcp_entry);
        Activity subscribe = driver.startNext(5000);
        assertTrue(subscribe instanceof NewSubscribeActivity);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(subscribe).contains("$7.99"), 5000));
        // The plan lengths are matched as number plus the app's own day label, so the check
        // follows the resource string rather than fixed English text.
        String days = subscribe.getString(R.string.subscribe_days_unit);
        assertTrue(AppDriver.visibleTexts(subscribe).contains("7 " + days));
        assertTrue(AppDriver.visibleTexts(subscribe).contains("30 " + days));
        AppDriver.screenshot(subscribe, new File("target/subscribe-plans.png"));
        AppDriver.tapAndSettle(subscribe, R.id.subscribe_new_continue);
        // The continue tap starts a Play flow that finishes later. The settle gives it time before
        // checking that the page is still open.
        AppDriver.settle(1000);
        assertFalse(subscribe.isFinishing());
        // Asks the backend directly, so an unpaid try must leave the account without an active
        // subscription and not just hide it on screen.
        assertFalse(post("hapi/Subscription/VCP/getUserInfo", CurrentUserManager.getInstance().getToken(), "{}")
                .getAsJsonObject("data").get("vcp_status").getAsBoolean());
    }

    @Test
    public void pointsFromAReceivedGiftAreRedeemedForCoins() throws Exception {
        JsonObject fay = signUp("5550841", "Fay");
        JsonObject bob = signUp("5550842", "Bob");
        // The gift is sent over the backend before Fay signs in, so her points already exist when
        // the points page first loads.
        post("api/v2/gift/send", bob.get("token").getAsString(),
                "{\"gift_id\":3,\"target_union_uid\":" + fay.get("union_uid").getAsLong() + "}");
        VideoChatActivity home = signIn("5550841");
        AppDriver.tapAndSettle(home, R.id.randomModeButton);
        AppDriver.tapAndSettle(home, R.id.me_points_exchange_entry);
        FragmentActivity points = (FragmentActivity) driver.startNext(5000);
        assertTrue(AppDriver.await(
                () -> AppDriver.findText(points.getWindow().getDecorView(), "$0.10") != null, 5000));

        AppDriver.tapText(points.getWindow().getDecorView(), "$0.10");
        // The redeem option opens a confirmation dialog. The test waits for that fragment and taps
        // its title view to confirm.
        AppDriver.tapAndSettle(AppDriver.awaitFragment(points, RedeemConfirmDialog.class).requireView(), R.id.title);
        // Redeeming the $0.10 option adds 10 coins to the starting 100, giving 110.
        assertTrue(AppDriver.await(() -> gems() == 110, 5000));
    }
}
