package cool.monkey.android.app;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import cool.monkey.android.AppDriver;
import cool.monkey.android.base.AppManager;
import cool.monkey.backend.MonkeyBackend;

/**
 * The device of the tests whose user signs in through the app's screens: the backend replacement with its accounts
 * (this device's user and second clients), and the driver. The device plays sounds (the in-app bar's ringtone); each
 * test signs in afresh: the screens one test left close and the app signs out as its own sign-out does.
 */
public abstract class AppDevice {

    protected static MonkeyBackend backend;
    protected static AppAccounts accounts;
    protected final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startBackend() {
        backend = AppDriver.startBackend();
        accounts = new AppAccounts(backend);
    }

    @AfterClass
    public static void stopBackend() {
        MonkeyBackend.stop();
    }

    @Before
    public void mediaPlays() {
        AppDriver.playMedia();
    }

    @After
    public void closeApp() {
        driver.closeAll();
        AppManager.getInstance().logout();
        AppDriver.settle(200);
    }
}
