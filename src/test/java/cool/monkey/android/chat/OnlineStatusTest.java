package cool.monkey.android.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppAccounts;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.mvp.friend.FriendActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.backend.MonkeyBackend;

/**
 * Online status on the Messages tab: B's row shows B online once B's IM client signs in, and
 * offline again once it signs out; the rows go on following after the friend list was opened and closed.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineStatusTest {

    private static MonkeyBackend backend;
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startBackend() {
        backend = AppDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        MonkeyBackend.stop();
    }

    /** The login screen that a sign-out returns to plays its confetti without end. */
    @Before
    public void paceFrames() {
        AppDriver.paceFrames();
    }

    /** Each test signs in afresh: the screens one test left close and the app signs out as its own sign-out does. */
    @After
    public void closeScreens() {
        driver.closeAll();
        AppManager.getInstance().logout();
        AppDriver.settle(200);
    }

    @Test
    public void rowFollowsThePeersImSession() throws Exception {
        AppAccounts accounts = new AppAccounts(backend);
        JsonObject a = accounts.signUp("5550851", "Ann");
        JsonObject b = accounts.signUp("5550852", "Bob");
        accounts.conversation(b, a);
        VideoChatActivity home = accounts.signInApp(driver, "5550851");
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        RecyclerView list = home.findViewById(R.id.chat_list_recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Bob"), 15000));
        assertTrue(AppDriver.await(() -> !onlineDot(list), 5000));

        accounts.im(b, "login", "{}");
        assertTrue(AppDriver.await(() -> onlineDot(list), 10000));
        accounts.im(b, "logout", "{}");
        assertTrue(AppDriver.await(() -> !onlineDot(list), 10000));
    }

    @Test
    public void rowsKeepFollowingAfterTheFriendListWasOpenedAndClosed() throws Exception {
        AppAccounts accounts = new AppAccounts(backend);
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
        assertTrue(AppDriver.await(() -> onlineDot(list, "Bob"), 10000));
        assertFalse(onlineDot(list, "Cat"));
        accounts.im(b, "logout", "{}");
        assertTrue(AppDriver.await(() -> !onlineDot(list, "Bob"), 10000));
    }

    /** After a sign-out, the next user's rows look their peers' states up again, though there are as many as before. */
    @Test
    public void nextUserAfterSignOutSeesThePeersState() throws Exception {
        AppAccounts accounts = new AppAccounts(backend);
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
        assertTrue(AppDriver.await(() -> onlineDot(list, "Dan"), 10000));
    }

    /** The online dot of the row that shows the name. */
    private static boolean onlineDot(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i).findViewById(R.id.image_five).getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    private static boolean onlineDot(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row != null && row.itemView.findViewById(R.id.image_five).getVisibility() == View.VISIBLE;
    }
}
