package cool.monkey.android.mvp.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.app.AppAccounts;
import cool.monkey.android.module.ads.AdPointExchangeActivity;
import cool.monkey.android.module.ads.SplashAdManager;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.util.SharedPrefs;

/**
 * The ad steps with the server's ad config on and no ad to show (a class of its own: the ad managers are
 * process-wide): the launcher's splash step, the points page's rewarded ad button and a scene's interstitial each ask
 * for their ad and the app goes on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest extends StoreDevice {

    @Test
    public void splashRewardedAndInterstitialAdStepsReachTheirAdsAndGoOnWithoutOne() throws Exception {
        signUp("5550821", "Eve");
        // The sign-in starts at the login screen's own intent: the launcher's way to the login screen signs out, which
        // resets the process-wide ad SDK, so the launcher's first start here is the signed-in one below.
        Context context = ApplicationProvider.getApplicationContext();
        AppAccounts.grantPermissions();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        accounts.signIn(driver, driver.start(LoginActivity.class, new Intent(context, LoginActivity.class)), "5550821");
        driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
        VideoChatActivity home = (VideoChatActivity) driver.startNext(5000);
        assertTrue(SplashAdManager.getInstance().isAdLoadFailed());

        AppDriver.tapAndSettle(home, R.id.randomModeButton);
        AppDriver.tapAndSettle(home, R.id.me_points_exchange_entry);
        Activity points = driver.startNext(5000);
        assertTrue(points instanceof AdPointExchangeActivity);
        assertTrue(AppDriver.visibleTexts(points).contains(context.getString(R.string.available)));
        AppDriver.screenshot(points, new File("target/points.png"));
        AppDriver.tapAndSettle(points, R.id.first_container);
        assertEquals(context.getString(R.string.get_ads_error_msg), toastText());

        // Opening the points page asked the server which ad its scenes show (the interstitial); back on the main screen,
        // the Me tab's next showing finds none ready and stays as it was.
        assertTrue(AppDriver.await(() -> SharedPrefs.getInstance().getBooleanForAccount("ENABLE_COMMON_INTERSTITIAL_AD_"), 10000));
        AppDriver.pressBack(points);
        AppDriver.tapAndSettle(home, R.id.audioModeButton);
        AppDriver.tapAndSettle(home, R.id.randomModeButton);
        assertNull(driver.startNext(1000));
        assertFalse(SharedPrefs.getInstance().getBooleanForAccount("ENABLE_COMMON_INTERSTITIAL_AD_"));
        assertTrue(home.findViewById(R.id.me_points_exchange_entry).isShown());
    }
}
