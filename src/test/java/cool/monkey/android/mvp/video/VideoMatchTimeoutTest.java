package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.TimeOutDialog;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * A match request that nobody answers times out with the timeout dialog. In a class (and so a process and a server)
 * of its own, so that no other test's user is waiting in the match queue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoMatchTimeoutTest extends VideoChatDevice {

    /**
     * Matching goes on after a page over the screen (the subscription page) is closed, and times out there.
     * The timeout dialog ends matching (the user leaves the server's queue, and a user who asks for a
     * match then is not paired with them) and says so; "Connect again" matches again.
     */
    @Test
    public void matchingWithNoPeerWaitingTimesOut() throws Exception {
        VideoChatActivity home = signIn("5550731", "Gus");
        Peer ida = Peer.signUp("5550732", "Ida");

        startMatching(home);
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        // A page opened over the matching screen and closed again: the request and its timeout start over.
        AppDriver.tapAndSettle(home, R.id.cameraIcon);
        AppDriver.pressBack(driver.startNext(5000));
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        AppDriver.settle(200);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        AppDriver.settle(500);
        TimeOutDialog dialog = AppDriver.awaitFragment(home, TimeOutDialog.class);
        View dialogView = dialog.requireView();
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.time_out_text_view_one, R.id.text_view_two, R.id.connect_again}) {
            TextView text = dialogView.findViewById(id);
            assertTrue(text.isShown());
            texts.add(text.getText().toString());
        }
        assertEquals(Arrays.asList("No match found", "Nobody was free to match with you in time.", "Connect again"), texts);
        AppDriver.screenshot(dialog.getDialog().getWindow().getDecorView(), new File("target/timeout-dialog.png"));

        ida.requestMatch();
        assertNull(ida.nextCommand(1, 3000));

        AppDriver.tap(dialogView.findViewById(R.id.connect_again));
        assertNotNull(ida.nextCommand(1, 5000));
        assertTrue(AppDriver.await(() -> state() == 11, 5000));
    }

    /**
     * The Back button's dialog leaves matching: the screen is idle, and the user is out of the server's queue (leaving
     * sends no new request after its cancel), so a user who asks then is not paired with them.
     */
    @Test
    public void backButtonLeavesMatchingAndTheQueue() throws Exception {
        VideoChatActivity home = signIn("5550741", "Hal");
        Peer joy = Peer.signUp("5550742", "Joy");

        startMatching(home);
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        AppDriver.tapAndSettle(home, R.id.backButton);
        BackToStateOneDialog dialog = AppDriver.awaitFragment(home, BackToStateOneDialog.class);
        AppDriver.tapAndSettle(dialog.requireView().findViewById(R.id.leftButton));
        assertTrue(AppDriver.await(() -> state() == 0, 5000));
        AppDriver.settle(1000);

        joy.requestMatch();
        assertNull(joy.nextCommand(1, 3000));
        // Joy leaves the queue too, so that the next test's user is not paired with her.
        joy.post("hapi/duo/match/cancel", "{}");
    }
}
