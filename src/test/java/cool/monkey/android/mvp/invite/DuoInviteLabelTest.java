package cool.monkey.android.mvp.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The labels of friends' duo invites: one declined on the main screen's bar and one left unanswered until its
 * countdown ended read the same word in the dashboard's invite section and in the message box.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuoInviteLabelTest extends DuoDevice {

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
        accounts.befriend(me, kim);
        accounts.befriend(me, lee);
        VideoChatActivity home = accounts.signInApp(driver, "5550781");
        View root = home.getWindow().getDecorView();

        invite(kim, me);
        AppDriver.tapAndSettle(AppDriver.awaitShown(root, R.id.base_call_pair_decline));
        invite(lee, me);
        View accept = AppDriver.awaitShown(root, R.id.base_call_pair_accept);
        assertTrue(AppDriver.await(() -> !accept.isShown(), 10000)); // the bar's countdown ends unanswered
        AppDriver.settle(13000); // and so does the invite's time

        View dashboard = openDashboard(home);
        assertTrue(AppDriver.await(() -> label(dashboard, "Kim") != null && label(dashboard, "Lee") != null, 10000));
        AppDriver.screenshot(home, new File("target/duo-invite-labels-dashboard.png"));
        assertEquals("Declined", label(dashboard, "Kim"));
        assertEquals("Expired", label(dashboard, "Lee"));

        Activity box = openMessageBox(dashboard);
        View boxRoot = box.getWindow().getDecorView();
        assertTrue(AppDriver.await(() -> label(boxRoot, "Kim") != null && label(boxRoot, "Lee") != null, 10000));
        AppDriver.screenshot(box, new File("target/duo-invite-labels-message-box.png"));
        assertEquals("Declined", label(boxRoot, "Kim"));
        assertEquals("Expired", label(boxRoot, "Lee"));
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
