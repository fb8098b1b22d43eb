package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import cool.monkey.android.AppDriver;
import cool.monkey.android.dialog.TimeOutDialog;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * A match request that nobody answers times out with the timeout dialog. In a class (and so a process and a server)
 * of its own, so that no other test's user is waiting in the match queue.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMatchTimeoutTest {

    private final VideoChatJobsTest app = new VideoChatJobsTest();

    @BeforeClass
    public static void startBackend() {
        VideoChatJobsTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        VideoChatJobsTest.stopBackend();
    }

    @Before
    public void mediaPlays() {
        app.mediaPlays();
    }

    @After
    public void closeApp() {
        app.closeApp();
    }

    @Test
    public void matchingWithNoPeerWaitingTimesOut() throws Exception {
        VideoChatActivity home = app.signIn("5550731", "Gus");

        VideoChatJobsTest.startMatching(home);
        assertTrue(AppDriver.await(() -> VideoChatJobsTest.state() == 10, 5000));
        AppDriver.settle(200);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        AppDriver.settle(200);
        assertNotNull(VideoChatJobsTest.findFragment(home, TimeOutDialog.class));
    }
}
