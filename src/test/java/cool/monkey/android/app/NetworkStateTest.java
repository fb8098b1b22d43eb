package cool.monkey.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.backend.MonkeyBackend;

/**
 * The network-state receiver that the app registers at its start: connectivity lost and back, as
 * the device broadcasts it, reaches the open screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startBackend() {
        AppDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        MonkeyBackend.stop();
    }

    @After
    public void closeScreens() {
        driver.closeAll();
    }

    @Test
    public void lostNetworkShowsOfflineBarUntilItComesBack() {
        driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
        Activity login = driver.startNext(5000);
        assertTrue(login instanceof LoginActivity);
        View offline = login.findViewById(R.id.title);
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();

        shadowOf(cm).setActiveNetworkInfo(null);
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.settle(100);
        assertFalse(NetWorkStateManager.isConnected());
        assertEquals(View.VISIBLE, offline.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.settle(100);
        assertTrue(NetWorkStateManager.isConnected());
        assertEquals(View.GONE, offline.getVisibility());
    }
}
