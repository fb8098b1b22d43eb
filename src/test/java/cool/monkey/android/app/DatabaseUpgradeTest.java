/*
 * A local greenDAO database file is written with one remembered account and marked as schema
 * version 87. The app is then started from the launcher and must reach the login screen. The test
 * finally checks that the remembered account survived and that the file now reports version 88. No
 * sign-in happens here, so only the backend is started and stopped per class, and the screens are
 * closed after each test.
 */
package cool.monkey.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import app.dao.LoginHistoryStore;
import app.greendao.session.DaoMaster;
import cool.monkey.android.AppDriver;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.db.UserAccount;
import cool.monkey.backend.MonkeyBackend;

/**
 * The local database ("monkey-db", greenDAO) left by an older version of the app: the first start
 * after the update upgrades its schema and keeps the accounts remembered on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {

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
    public void startAfterUpdateUpgradesDatabaseAndKeepsRememberedAccounts() {
        Context context = ApplicationProvider.getApplicationContext();
        File file = context.getDatabasePath(DaoManager.DATABASE_NAME);
        // The file must not exist yet, so the app opens the one this test writes rather than one
        // from elsewhere.
        assertFalse(file.exists());
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Passing false creates every table of the shown DaoMaster schema without an if-not-exists
        // guard, which works only on an empty file.
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        UserAccount account = new UserAccount();
        // Id and union uid share 70010042, the value the remembered-accounts list must return.
        account.setId(70010042L);
        account.setUnionUid(70010042L);
        account.setUid(42L);
        account.setLoginType(0);
        new DaoMaster(old).newSession().getHistoryLoginUserDao().insert(account);
        // Setting version 87 makes the app's open see an older schema and run its upgrade path.
        old.setVersion(87);
        old.close();

        driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
        assertTrue(driver.startNext(5000) instanceof LoginActivity);

        // Exactly one remembered union uid, the inserted one, must remain after the upgrade.
        assertEquals(Collections.singletonList(70010042L), LoginHistoryStore.getInstance().getUnionUids());
        // The file is reopened read-only just to read its version; the finally block closes it
        // even when the assertion fails.
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(88, upgraded.getVersion());
        } finally {
            upgraded.close();
        }
    }
}
