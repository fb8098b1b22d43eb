package cool.monkey.android.mvp.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppAccounts;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.mvp.msgbox.MessageBoxActivity;
import cool.monkey.android.mvp.twop.dashboard.DashboardFragment;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.backend.MonkeyBackend;

/**
 * The labels of friends' duo invites: one declined on the main screen's bar and one left unanswered until its
 * countdown ended read the same word in the dashboard's invite section and in the message box.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuoInviteLabelTest {

    private static MonkeyBackend backend;
    private static AppAccounts accounts;
    private final AppDriver driver = new AppDriver();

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
    public void freshApp() {
        AppDriver.playMedia();
        OnlineStatusManager.getInstance().clearAll();
    }

    @After
    public void closeApp() {
        driver.closeAll();
        AppManager.getInstance().logout();
        backend.setDuoInviteSeconds(300);
        AppDriver.settle(200);
    }

    /**
     * Kim's invite is declined on the main screen's bar; Lee's is left alone: the bar's countdown ends, then the
     * invite's own time. The dashboard's invite section and the message box both read Declined for Kim's and
     * Expired for Lee's.
     */
    @Test
    public void declinedAndExpiredInvitesReadTheirOwnWordInTheDashboardAndTheMessageBox() throws Exception {
        backend.setDuoInviteSeconds(12);
        JsonObject me = accounts.signUp("5550781", "Ora");
        JsonObject kim = accounts.signUp("5550782", "Kim");
        JsonObject lee = accounts.signUp("5550783", "Lee");
        befriend(me, kim);
        befriend(me, lee);
        VideoChatActivity home = accounts.signInApp(driver, "5550781");
        View root = home.getWindow().getDecorView();

        invite(kim, me);
        AppDriver.tapAndSettle(awaitShown(root, R.id.base_call_pair_decline));
        invite(lee, me);
        View accept = awaitShown(root, R.id.base_call_pair_accept);
        assertTrue(AppDriver.await(() -> !accept.isShown(), 10000)); // the bar's countdown ends unanswered
        AppDriver.settle(13000); // and so does the invite's time

        AppDriver.tapAndSettle(awaitShown(root, R.id.modeSwitchLayout));
        View dashboard = dashboard(home);
        assertTrue(AppDriver.await(() -> label(dashboard, "Kim") != null && label(dashboard, "Lee") != null, 10000));
        AppDriver.screenshot(home, new File("target/duo-invite-labels-dashboard.png"));
        assertEquals("Declined", label(dashboard, "Kim"));
        assertEquals("Expired", label(dashboard, "Lee"));

        AppDriver.tapAndSettle(awaitShown(dashboard, R.id.tv_num));
        Activity box = driver.startNext(5000);
        assertTrue(String.valueOf(box), box instanceof MessageBoxActivity);
        View boxRoot = box.getWindow().getDecorView();
        assertTrue(AppDriver.await(() -> label(boxRoot, "Kim") != null && label(boxRoot, "Lee") != null, 10000));
        AppDriver.screenshot(box, new File("target/duo-invite-labels-message-box.png"));
        assertEquals("Declined", label(boxRoot, "Kim"));
        assertEquals("Expired", label(boxRoot, "Lee"));
    }

    private static void befriend(JsonObject a, JsonObject b) throws Exception {
        accounts.call("POST", "hapi/LikeWall/like", a.get("token").getAsString(),
                "{\"target_union_uid\":" + b.get("union_uid").getAsLong() + "}");
        accounts.call("POST", "hapi/LikeWall/like", b.get("token").getAsString(),
                "{\"target_union_uid\":" + a.get("union_uid").getAsLong() + "}");
    }

    private static void invite(JsonObject from, JsonObject to) throws Exception {
        accounts.call("POST", "hapi/duo/invite/send", from.get("token").getAsString(),
                "{\"target_union_uid\":" + to.get("union_uid").getAsLong() + ",\"code\":\"\"}");
    }

    private static View dashboard(VideoChatActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardFragment) {
                View view = fragment.getView();
                assertTrue(AppDriver.await(view::isShown, 5000));
                return view;
            }
        }
        throw new AssertionError("the dashboard did not open");
    }

    private static View awaitShown(View root, int id) {
        assertTrue(root.getResources().getResourceEntryName(id), AppDriver.await(() -> root.findViewById(id) != null
                && root.findViewById(id).isShown(), 10000));
        return root.findViewById(id);
    }


    /** The label of the shown list row under the root whose name is the given one, or null. */
    private static String label(View root, String name) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView nick = row.findViewById(R.id.tv_nick);
                if (row.isShown() && nick != null && name.contentEquals(nick.getText())) {
                    return ((TextView) row.findViewById(R.id.ll_nick_name)).getText().toString();
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String found = label(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
