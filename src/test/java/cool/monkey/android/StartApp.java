package cool.monkey.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import androidx.test.core.app.ApplicationProvider;

/**
 * Starts the app under Robolectric as a launcher would (README: mvn test -Dtest=StartApp): the backend replacement
 * comes up on 127.0.0.1, CCApplication is created from the manifest, the launcher activity starts and the app goes on
 * to the screens it opens itself. Prints each screen and its visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The connectivity broadcast a device delivers (sticky) to the receiver the app registers at start.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        AppDriver driver = new AppDriver();
        Activity screen = driver.start(AppDriver.activityClass(launch), launch);
        show(screen);
        for (int i = 0; i < 10; i++) {
            Activity next = driver.startNext(3000);
            if (next == null) {
                break;
            }
            screen = next;
            show(screen);
        }
        File png = new File("target/screen.png");
        AppDriver.screenshot(screen, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void show(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
    }
}
