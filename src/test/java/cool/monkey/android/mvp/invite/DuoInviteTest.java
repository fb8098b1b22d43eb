package cool.monkey.android.mvp.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;


import app.video.room.DuoManager;
import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * Duo invites between two friends: the signed-in user on this device and a second user who is a second client of
 * the backend replacement (the endpoints the app calls, sent by the test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuoInviteTest extends DuoDevice {

    /**
     * The main screen's mode switch opens the duo dashboard; its friends section opens the invite list, which sends
     * an invite to each friend tapped (once: a second tap on an invited friend sends nothing).
     */
    @Test
    public void dashboardFromTheMainScreenInvitesFriendsFromItsInviteList() throws Exception {
        JsonObject eve = accounts.signUp("5550741", "Eve");
        JsonObject fay = accounts.signUp("5550742", "Fay");
        JsonObject gia = accounts.signUp("5550743", "Gia");
        accounts.befriend(eve, fay);
        accounts.befriend(eve, gia);
        long eveUnion = eve.get("union_uid").getAsLong();
        VideoChatActivity home = accounts.signInApp(driver, "5550741");

        View dashboard = openDashboard(home);
        AppDriver.screenshot(home, new File("target/duo-dashboard.png"));
        Activity list = openInviteList(dashboard);
        RecyclerView friends = list.findViewById(R.id.rv_friends);
        assertTrue(AppDriver.await(() -> friends.getChildCount() == 2, 10000));
        AppDriver.screenshot(list, new File("target/duo-invite-list.png"));
        AppDriver.tapAndSettle(row(friends, "Fay").findViewById(R.id.row));
        AppDriver.tapAndSettle(row(friends, "Gia").findViewById(R.id.row));
        // The app takes a second tap on an invited friend for nothing: it sends no invite, so no refusal of the
        // server's (the friend is invited already), which the app shows as a notice, comes.
        AppDriver.settle(1000);
        assertNotEquals(list.getString(R.string.invite_failed), AppDriver.toastText());
        int notices = ShadowToast.shownToastCount();
        AppDriver.tapAndSettle(row(friends, "Fay").findViewById(R.id.row));
        AppDriver.settle(1000);
        assertEquals(notices, ShadowToast.shownToastCount());

        JsonObject toFay = awaitBoxItem(fay);
        assertEquals(eveUnion, toFay.get("from_user_id").getAsLong());
        assertEquals(eveUnion, awaitBoxItem(gia).get("from_user_id").getAsLong());
        JsonObject team = post(fay, "hapi/duo/invite/accept", "{\"code\":\"" + toFay.get("code").getAsString()
                + "\",\"message_id\":" + toFay.get("id").getAsLong() + ",\"room_id\":\"\"}")
                .getAsJsonObject("data").getAsJsonObject("team_info");
        assertEquals(2, team.getAsJsonArray("users_info").size());
    }

    /**
     * Friends' invites wait in the dashboard's message box section; its header opens the message box, where tapping
     * an online friend's invite accepts it and joins their team; an offline friend's invite joins nothing.
     */
    @Test
    public void inviteIsAcceptedFromTheMessageBoxTheDashboardOpens() throws Exception {
        JsonObject gus = accounts.signUp("5550751", "Gus");
        JsonObject hal = accounts.signUp("5550752", "Hal");
        JsonObject ida = accounts.signUp("5550753", "Ida");
        accounts.befriend(gus, hal);
        accounts.befriend(gus, ida);
        accounts.im(hal, "login", "{}");
        VideoChatActivity home = accounts.signInApp(driver, "5550751");
        invite(hal, gus);
        invite(ida, gus);

        Activity box = openMessageBox(openDashboard(home));
        RecyclerView invites = box.findViewById(R.id.message_box_recycler);
        assertTrue(AppDriver.await(() -> invites.getChildCount() == 2, 10000));
        assertTrue(AppDriver.await(() -> row(invites, "Hal").findViewById(R.id.iv_gems).isShown(), 10000));
        AppDriver.screenshot(box, new File("target/duo-message-box.png"));
        AppDriver.tapAndSettle(row(invites, "Ida").findViewById(R.id.ll_bg));
        AppDriver.tapAndSettle(row(invites, "Hal").findViewById(R.id.ll_bg));

        long halUnion = hal.get("union_uid").getAsLong();
        assertTrue(AppDriver.await(() -> teamSize(hal, halUnion) == 2, 10000));
        assertEquals(0, teamSize(hal, ida.get("union_uid").getAsLong()));
    }

    /**
     * The device user accepts Ota's invite on the main screen's bar: Ota hears so (the conversation command 131, on
     * which its app lets the invitee in). A friend accepts the user's invite from its invite list: the app, told so,
     * lets the friend into its team's room (allowRoom, of which the friend hears with the server's team) and opens its
     * main screen for the duo.
     */
    @Test
    public void friendAcceptsTheDeviceUsersInviteAndJoinsItsTeam() throws Exception {
        JsonObject max = accounts.signUp("5550771", "Max");
        JsonObject ned = accounts.signUp("5550772", "Ned");
        JsonObject ota = accounts.signUp("5550773", "Ota");
        accounts.befriend(max, ned);
        accounts.im(ned, "login", "{}");
        accounts.im(ota, "login", "{}");
        long maxUnion = max.get("union_uid").getAsLong();
        VideoChatActivity home = accounts.signInApp(driver, "5550771");
        invite(ota, max);
        AppDriver.tapAndSettle(AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.base_call_pair_accept));
        Activity list = openInviteList(openDashboard(home));
        RecyclerView friends = list.findViewById(R.id.rv_friends);
        assertTrue(AppDriver.await(() -> friends.getChildCount() == 1, 10000));
        AppDriver.tapAndSettle(row(friends, "Ned").findViewById(R.id.row));
        JsonObject invite = awaitBoxItem(ned);
        post(ned, "hapi/duo/invite/accept", "{\"code\":\"" + invite.get("code").getAsString() + "\",\"message_id\":"
                + invite.get("id").getAsLong() + ",\"room_id\":\"\"}");

        assertEquals(home, driver.startNext(10000)); // the running main screen takes the duo intent
        AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.modeSwitchLayout);
        AppDriver.screenshot(home, new File("target/duo-accepted.png"));
        JsonObject team = imCommand(ned, 214).getAsJsonObject("team_info");
        assertEquals(teamInfo(ned, maxUnion).get("team_id").getAsString(), DuoManager.INSTANCE.getSquadState().getTeamId());
        assertEquals("Ned", DuoManager.INSTANCE.getSquadState().getCurrentUser().getFirstName());
        assertEquals(2, team.getAsJsonArray("users_info").size());
        imCommand(ota, 131);
    }

    /**
     * Friends' invites as the invitee's dashboard and message box read them: Kim's, declined on the main screen's bar,
     * and Lee's, left there until the bar's countdown ends, read "Declined": the app declines both, and the server
     * tells each inviter so. Of two sent before the app signed in (never on the bar), Ned's, still open, reads "Add";
     * Mia's, whose time is up, "Expired".
     */
    @Test
    public void declinedInviteReadsDeclinedInTheMessageBox() throws Exception {
        JsonObject jay = accounts.signUp("5550761", "Jay");
        JsonObject kim = accounts.signUp("5550762", "Kim");
        JsonObject lee = accounts.signUp("5550763", "Lee");
        JsonObject mia = accounts.signUp("5550764", "Mia");
        JsonObject ned = accounts.signUp("5550765", "Ned");
        for (JsonObject friend : new JsonObject[] {kim, lee, mia, ned}) {
            accounts.befriend(jay, friend);
        }
        backend.setDuoInviteSeconds(1);
        invite(mia, jay);
        backend.setDuoInviteSeconds(300);
        invite(ned, jay);
        VideoChatActivity home = accounts.signInApp(driver, "5550761");
        View root = home.getWindow().getDecorView();
        invite(kim, jay);
        View decline = AppDriver.awaitShown(root, R.id.base_call_pair_decline);
        AppDriver.settle(1000);
        assertEquals(1, Collections.frequency(AppDriver.visibleTexts(home), "Decline")); // one row for one invite
        AppDriver.tapAndSettle(decline);
        invite(lee, jay);
        View accept = AppDriver.awaitShown(root, R.id.base_call_pair_accept);
        assertTrue(AppDriver.await(() -> !accept.isShown(), 10000)); // the bar's countdown ends unanswered

        View dashboard = openDashboard(home);
        RecyclerView section = dashboard.findViewById(R.id.list);
        assertTrue(AppDriver.await(() -> label(section, "Kim") != null && label(section, "Lee") != null, 10000));
        AppDriver.screenshot(home, new File("target/duo-invite-labels-dashboard.png"));
        assertEquals("Declined", label(section, "Kim"));
        assertEquals("Declined", label(section, "Lee"));
        Activity box = openMessageBox(dashboard);
        RecyclerView invites = box.findViewById(R.id.message_box_recycler);
        assertTrue(AppDriver.await(() -> invites.getChildCount() == 4, 10000));
        AppDriver.screenshot(box, new File("target/duo-invite-labels-message-box.png"));
        assertEquals("Declined", label(invites, "Kim"));
        assertEquals("Declined", label(invites, "Lee"));
        assertEquals("Add", label(invites, "Ned"));
        assertEquals("Expired", label(invites, "Mia"));
        imCommand(kim, 217); // the inviter hears its invite was declined
        imCommand(lee, 217);
    }

    /**
     * Tapping an expired invite in the message box invites its sender back: the server takes the invite, and the
     * screen says the request was sent.
     */
    @Test
    public void expiredInviteInTheMessageBoxInvitesItsSenderBack() throws Exception {
        JsonObject pam = accounts.signUp("5550781", "Pam");
        JsonObject rex = accounts.signUp("5550782", "Rex");
        accounts.befriend(pam, rex);
        backend.setDuoInviteSeconds(1);
        invite(rex, pam);
        backend.setDuoInviteSeconds(300);
        VideoChatActivity home = accounts.signInApp(driver, "5550781");

        Activity box = openMessageBox(openDashboard(home));
        RecyclerView invites = box.findViewById(R.id.message_box_recycler);
        assertTrue(AppDriver.await(() -> "Expired".equals(label(invites, "Rex")), 10000));
        AppDriver.tapAndSettle(row(invites, "Rex").findViewById(R.id.ll_bg));

        assertEquals(pam.get("union_uid").getAsLong(), awaitBoxItem(rex).get("from_user_id").getAsLong());
        assertTrue(AppDriver.await(() -> box.getString(R.string.text_request_sent).equals(AppDriver.toastText()), 10000));
    }

    // ---------------------------------------------------------------- the app's side

    /** Taps the dashboard's friends section and returns the invite list it opens. */
    private Activity openInviteList(View dashboard) {
        AppDriver.tapAndSettle(AppDriver.awaitShown(dashboard, R.id.container));
        Activity list = driver.startNext(5000);
        assertTrue(String.valueOf(list), list instanceof InviteListActivity);
        return list;
    }

    /** The list's row that shows the name. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (AppDriver.visibleTexts(child).contains(name)) {
                return child;
            }
        }
        throw new AssertionError("no row for " + name);
    }


    /** The state an invite's row reads in the dashboard's invite section or the message box; null if no row shows it. */
    private static String label(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.ll_nick_name);
            if (label != null && label.isShown() && AppDriver.visibleTexts(list.getChildAt(i)).contains(name)) {
                return label.getText().toString();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- the second clients

    private static JsonArray boxItems(JsonObject user) throws Exception {
        return post(user, "hapi/squad/message/teamList", "{\"page\":0}").getAsJsonObject("data").getAsJsonArray("list");
    }

    private static JsonObject awaitBoxItem(JsonObject user) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            JsonArray items = boxItems(user);
            if (items.size() > 0) {
                return items.get(0).getAsJsonObject();
            }
            AppDriver.settle(100);
        }
        throw new AssertionError("no invite in the message box");
    }

    /** The size of a user's team as the friends' team status shows it (0 without a team). */
    private static int teamSize(JsonObject viewer, long unionUid) {
        JsonObject team = teamInfo(viewer, unionUid);
        return team == null ? 0 : team.getAsJsonArray("users_info").size();
    }

    /** A user's team as the friends' team status shows it (null without a team). */
    private static JsonObject teamInfo(JsonObject viewer, long unionUid) {
        try {
            JsonObject status = post(viewer, "hapi/duo/friend/teamStatus", "{\"target_union_uids\":[" + unionUid + "]}")
                    .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
            return status.get("team_info").isJsonNull() ? null : status.getAsJsonObject("team_info");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The parameter of the first conversation command of the type that reached the user's IM client. */
    private static JsonObject imCommand(JsonObject user, int type) throws Exception {
        JsonArray events = accounts.im(user, "poll", "{\"after\":0,\"wait_ms\":0}").getAsJsonArray("events");
        for (JsonElement event : events) {
            JsonObject message = event.getAsJsonObject().getAsJsonObject("message");
            if (message == null || !message.get("data").isJsonPrimitive()) {
                continue;
            }
            JsonObject command = JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject();
            if ("conversation".equals(command.get("type").getAsString())
                    && command.getAsJsonObject("data").get("type").getAsInt() == type) {
                return JsonParser.parseString(command.getAsJsonObject("data").get("parameter").getAsString()).getAsJsonObject();
            }
        }
        throw new AssertionError("no conversation command " + type + " in " + events);
    }

    private static JsonObject post(JsonObject user, String path, String body) throws Exception {
        return accounts.call("POST", path, user.get("token").getAsString(), body);
    }
}
