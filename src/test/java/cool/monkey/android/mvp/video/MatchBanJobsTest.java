package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.dialog.PermanentlyBannedDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * A user the server has banned from matching: the match request brings the ban, the ban banner
 * opens the ban dialog, and its appeal and pay-to-unban reach the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchBanJobsTest extends VideoChatDevice {

    @Test
    public void bannedUserGetsTheBanDialogWhoseAppealAndPaymentReachTheServer() throws Exception {
        VideoChatActivity home = signIn("5550911", "Jon");
        backend.setBans("1", "5550911", 1);

        // The match request of a banned user brings the ban: matching stops and the ban banner shows.
        AppDriver.tapAndSettle(home, R.id.matchLayout);
        assertTrue(AppDriver.await(() -> home.findViewById(R.id.banBanner).isShown(), 10000));
        assertFalse(isMatchingOnServer());

        AppDriver.tapAndSettle(home, R.id.banBanner);
        PermanentlyBannedDialog dialog = AppDriver.awaitFragment(home, PermanentlyBannedDialog.class);
        AppDriver.screenshot(dialog.requireDialog().getWindow().getDecorView(), new File("target/match-ban-dialog.png"));
        AppDriver.tapAndSettle(dialogView(dialog, R.id.permanently_banned_appeal_button));
        assertTrue(AppDriver.await(() -> backend.appeals("1", "5550911").size() == 1, 5000));
        assertEquals(1, backend.appeals("1", "5550911").get(0).get("source").getAsInt());

        // Once under review, the appeal button says so and does nothing more: the dialog stays open, and a touch
        // outside its card closes it.
        AppDriver.settle(500);
        AppDriver.tapAndSettle(home, R.id.banBanner);
        dialog = AppDriver.awaitFragment(home, PermanentlyBannedDialog.class);
        TextView appeal = dialogView(dialog, R.id.permanently_banned_appeal_button);
        assertEquals(home.getString(R.string.acc_banned_appeal_in_process), appeal.getText().toString());
        AppDriver.tapAndSettle(appeal);
        assertTrue(dialog.isAdded() && appeal.isShown());
        assertEquals(1, backend.appeals("1", "5550911").size());
        View outside = dialog.requireView();
        long now = SystemClock.uptimeMillis();
        outside.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppDriver.settle(500);
        assertFalse(dialog.isAdded());

        // Paying the fee (100 of the new account's 100 gems) lifts the ban; the banner goes.
        AppDriver.tapAndSettle(home, R.id.banBanner);
        dialog = AppDriver.awaitFragment(home, PermanentlyBannedDialog.class);
        AppDriver.tapAndSettle(dialogView(dialog, R.id.iv_close));
        assertTrue(AppDriver.await(() -> !home.findViewById(R.id.banBanner).isShown(), 5000));
        JsonObject me = me();
        assertEquals(0, me.getAsJsonArray("ban_info").size());
        assertEquals(0, me.get("gems").getAsInt());

        // Banned again, the user is refused a second payment without the gems: the ban stays.
        backend.setBans("1", "5550911", 1);
        AppDriver.tapAndSettle(home, R.id.matchLayout);
        assertTrue(AppDriver.await(() -> home.findViewById(R.id.banBanner).isShown(), 10000));
        AppDriver.tapAndSettle(home, R.id.banBanner);
        dialog = AppDriver.awaitFragment(home, PermanentlyBannedDialog.class);
        AppDriver.tapAndSettle(dialogView(dialog, R.id.iv_close));
        AppDriver.settle(1000);
        assertTrue(home.findViewById(R.id.banBanner).isShown());
        assertEquals(1, me().getAsJsonArray("ban_info").size());
    }

    /** Whether the server has the user in its match queue (as a friend's team status shows it). */
    private static boolean isMatchingOnServer() throws Exception {
        String token = CurrentUserManager.getInstance().getCurrentUser().getToken();
        long union = CurrentUserManager.getInstance().getUnionUid();
        return AppDriver.http(backend, "POST", "hapi/duo/friend/teamStatus", token,
                "{\"target_union_uids\":[" + union + "]}").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("is_matching").getAsBoolean();
    }

    private static JsonObject me() throws Exception {
        String token = CurrentUserManager.getInstance().getCurrentUser().getToken();
        return AppDriver.http(backend, "GET", "api/v6/me", token, null).getAsJsonObject("data");
    }
}
