package cool.monkey.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.mvp.friend.FriendActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * Online status on the Messages tab: B's row shows B online once B's IM client signs in, and
 * offline again once it signs out; the rows go on following after the friend list was opened and closed.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineStatusTest extends AppDevice {

    /** The login screen that a sign-out returns to plays its confetti without end. */
    @Before
    public void paceFrames() {
        AppDriver.paceFrames();
    }

    @Test
    public void rowFollowsThePeersImSession() throws Exception {
        JsonObject a = accounts.signUp("5550851", "Ann");
        JsonObject b = accounts.signUp("5550852", "Bob");
        accounts.conversation(b, a);
        VideoChatActivity home = accounts.signInApp(driver, "5550851");
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        RecyclerView list = home.findViewById(R.id.chat_list_recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Bob"), 15000));
        assertTrue(AppDriver.await(() -> Boolean.FALSE.equals(onlineDot(list, "Bob")), 5000));

        accounts.im(b, "login", "{}");
        assertTrue(AppDriver.await(() -> Boolean.TRUE.equals(onlineDot(list, "Bob")), 10000));
        accounts.im(b, "logout", "{}");
        assertTrue(AppDriver.await(() -> Boolean.FALSE.equals(onlineDot(list, "Bob")), 10000));
    }

    @Test
    public void rowsKeepFollowingAfterTheFriendListWasOpenedAndClosed() throws Exception {
        JsonObject a = accounts.signUp("5550853", "Ann");
        JsonObject b = accounts.signUp("5550854", "Bob");
        JsonObject c = accounts.signUp("5550855", "Cat");
        accounts.conversation(b, a);
        accounts.conversation(c, a);
        VideoChatActivity home = accounts.signInApp(driver, "5550853");
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        RecyclerView list = home.findViewById(R.id.chat_list_recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Bob"), 15000));

        // The friend list takes the status changes while it is open and lets them go when the user leaves it.
        AppDriver.tap(home.findViewById(R.id.first_image));
        Activity friends = driver.startNext(5000);
        assertTrue(String.valueOf(friends), friends instanceof FriendActivity);
        AppDriver.pressBack(friends);
        assertTrue(friends.isDestroyed());

        accounts.im(b, "login", "{}");
        assertTrue(AppDriver.await(() -> Boolean.TRUE.equals(onlineDot(list, "Bob")), 10000));
        assertEquals(Boolean.FALSE, onlineDot(list, "Cat"));
        accounts.im(b, "logout", "{}");
        assertTrue(AppDriver.await(() -> Boolean.FALSE.equals(onlineDot(list, "Bob")), 10000));
    }

    /** After a sign-out, the next user's rows look their peers' states up again, though there are as many as before. */
    @Test
    public void nextUserAfterSignOutSeesThePeersState() throws Exception {
        JsonObject a = accounts.signUp("5550856", "Ann");
        JsonObject b = accounts.signUp("5550857", "Bob");
        JsonObject c = accounts.signUp("5550858", "Cat");
        JsonObject d = accounts.signUp("5550859", "Dan");
        accounts.conversation(b, a);
        accounts.conversation(d, c);
        accounts.im(d, "login", "{}");
        VideoChatActivity home = accounts.signInApp(driver, "5550856");
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Bob"), 15000));
        accounts.signOut(driver, home);
        driver.closeAll();

        VideoChatActivity next = accounts.signInApp(driver, "5550858");
        AppDriver.tapAndSettle(next, R.id.vipModeButton);
        RecyclerView list = next.findViewById(R.id.chat_list_recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(next).contains("Dan"), 15000));
        assertTrue(AppDriver.await(() -> Boolean.TRUE.equals(onlineDot(list, "Dan")), 10000));
    }

    /** Whether the shown row that shows the name shows its online dot; null while no shown row shows the name. */
    private static Boolean onlineDot(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (row.isShown() && !found.isEmpty()) {
                return row.findViewById(R.id.image_five).isShown();
            }
        }
        return null;
    }
}
