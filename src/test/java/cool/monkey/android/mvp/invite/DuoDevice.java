package cool.monkey.android.mvp.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.mvp.msgbox.MessageBoxActivity;
import cool.monkey.android.mvp.twop.dashboard.DashboardFragment;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.util.OnlineStatusManager;

/**
 * The signed-in user's device for the duo invite tests: friends who are second clients of the backend replacement send
 * and take invites, and the main screen's duo dashboard and the message box it opens show them.
 */
abstract class DuoDevice extends AppDevice {

    /** The app starts afresh, without the online states an earlier test's app looked up. */
    @Before
    public void freshOnlineStates() {
        OnlineStatusManager.getInstance().clearAll();
    }

    /** An invite stays open as long as the server's setting starts with. */
    @After
    public void resetInviteTime() {
        backend.setDuoInviteSeconds(300);
    }

    /** A duo invite from one user to the other, as the app sends it. */
    static void invite(JsonObject from, JsonObject to) throws Exception {
        accounts.call("POST", "hapi/duo/invite/send", from.get("token").getAsString(),
                "{\"target_union_uid\":" + to.get("union_uid").getAsLong() + ",\"code\":\"\"}");
    }

    /** Taps the main screen's mode switch and returns the duo dashboard it opens. */
    static View openDashboard(VideoChatActivity home) {
        AppDriver.tapAndSettle(AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.modeSwitchLayout));
        View view = AppDriver.awaitFragment(home, DashboardFragment.class).getView();
        assertTrue(AppDriver.await(view::isShown, 5000));
        assertEquals(R.id.dashboard_container, ((View) view.getParent()).getId());
        return view;
    }

    /** Taps the dashboard's message box section and returns the message box it opens. */
    Activity openMessageBox(View dashboard) {
        AppDriver.tapAndSettle(AppDriver.awaitShown(dashboard, R.id.tv_num));
        Activity box = driver.startNext(5000);
        assertTrue(String.valueOf(box), box instanceof MessageBoxActivity);
        return box;
    }
}
