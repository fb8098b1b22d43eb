package cool.monkey.android.mvp.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


import app.video.room.DuoManager;
import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.mvp.msgbox.MessageBoxActivity;
import cool.monkey.android.mvp.twop.dashboard.DashboardFragment;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.backend.MonkeyBackend;

/**
 * Duo invites between two friends: the signed-in user on this device and a second user who is a second client of
 * the backend replacement (the endpoints the app calls, sent by the test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuoInviteTest {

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

    /**
     * The device plays sounds (the in-app bar's ringtone when the invite arrives); the app starts afresh, without the
     * online states an earlier test's app looked up.
     */
    @Before
    public void freshApp() {
        AppDriver.playMedia();
        OnlineStatusManager.getInstance().clearAll();
    }

    /** Each test signs in afresh: the screens one test left close and the app signs out as its own sign-out does. */
    @After
    public void closeApp() {
        driver.closeAll();
        AppManager.getInstance().logout();
        AppDriver.settle(200);
    }

    /**
     * The main screen's mode switch opens the duo dashboard; its friends section opens the invite list, which sends
     * an invite to each friend tapped (once: a second tap on an invited friend sends nothing).
     */
    @Test
    public void dashboardFromTheMainScreenInvitesFriendsFromItsInviteList() throws Exception {
        String eve = signUp("5550741", "Eve");
        String fay = signUp("5550742", "Fay");
        String gia = signUp("5550743", "Gia");
        befriend(eve, fay);
        befriend(eve, gia);
        long eveUnion = me(eve).get("union_uid").getAsLong();
        VideoChatActivity home = signIn("5550741");

        View dashboard = openDashboard(home);
        AppDriver.screenshot(home, new File("target/duo-dashboard.png"));
        AppDriver.tapAndSettle(awaitShown(dashboard, R.id.container));
        Activity list = driver.startNext(5000);
        assertTrue(String.valueOf(list), list instanceof InviteListActivity);
        RecyclerView friends = list.findViewById(R.id.rv_friends);
        assertTrue(AppDriver.await(() -> friends.getChildCount() == 2, 10000));
        AppDriver.screenshot(list, new File("target/duo-invite-list.png"));
        AppDriver.tapAndSettle(row(friends, "Fay").findViewById(R.id.row));
        AppDriver.tapAndSettle(row(friends, "Gia").findViewById(R.id.row));
        // The app takes a second tap on an invited friend for nothing: it sends no invite, so no answer of the
        // server's (that the friend is invited already) shows.
        AppDriver.settle(1000);
        int notices = ShadowToast.shownToastCount();
        AppDriver.tapAndSettle(row(friends, "Fay").findViewById(R.id.row));
        AppDriver.settle(1000);
        assertEquals(notices, ShadowToast.shownToastCount());

        JsonObject toFay = awaitBoxItem(fay);
        assertEquals(eveUnion, toFay.get("from_user_id").getAsLong());
        assertEquals(eveUnion, awaitBoxItem(gia).get("from_user_id").getAsLong());
        assertEquals(1, boxItems(fay).size());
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
        String gus = signUp("5550751", "Gus");
        String hal = signUp("5550752", "Hal");
        String ida = signUp("5550753", "Ida");
        befriend(gus, hal);
        befriend(gus, ida);
        imLogin(hal);
        long gusUnion = me(gus).get("union_uid").getAsLong();
        VideoChatActivity home = signIn("5550751");
        post(hal, "hapi/duo/invite/send", "{\"target_union_uid\":" + gusUnion + ",\"code\":\"\"}");
        post(ida, "hapi/duo/invite/send", "{\"target_union_uid\":" + gusUnion + ",\"code\":\"\"}");

        View dashboard = openDashboard(home);
        AppDriver.tapAndSettle(awaitShown(dashboard, R.id.tv_num));
        Activity box = driver.startNext(5000);
        assertTrue(String.valueOf(box), box instanceof MessageBoxActivity);
        RecyclerView invites = box.findViewById(R.id.message_box_recycler);
        assertTrue(AppDriver.await(() -> invites.getChildCount() == 2, 10000));
        assertTrue(AppDriver.await(() -> row(invites, "Hal").findViewById(R.id.iv_gems).isShown(), 10000));
        AppDriver.screenshot(box, new File("target/duo-message-box.png"));
        AppDriver.tapAndSettle(row(invites, "Ida").findViewById(R.id.ll_bg));
        AppDriver.tapAndSettle(row(invites, "Hal").findViewById(R.id.ll_bg));

        long halUnion = me(hal).get("union_uid").getAsLong();
        assertTrue(AppDriver.await(() -> teamSize(hal, halUnion) == 2, 10000));
        assertEquals(0, teamSize(hal, me(ida).get("union_uid").getAsLong()));
    }

    /**
     * A friend accepts the device user's invite from its invite list: the app, told so, lets the friend into its
     * team's room (allowRoom, of which the friend hears with the server's team) and opens its main screen for the duo.
     */
    @Test
    public void friendAcceptsTheDeviceUsersInviteAndJoinsItsTeam() throws Exception {
        String max = signUp("5550771", "Max");
        String ned = signUp("5550772", "Ned");
        befriend(max, ned);
        imLogin(ned);
        long maxUnion = me(max).get("union_uid").getAsLong();
        VideoChatActivity home = signIn("5550771");
        AppDriver.tapAndSettle(awaitShown(openDashboard(home), R.id.container));
        Activity list = driver.startNext(5000);
        RecyclerView friends = list.findViewById(R.id.rv_friends);
        assertTrue(AppDriver.await(() -> friends.getChildCount() == 1, 10000));
        AppDriver.tapAndSettle(row(friends, "Ned").findViewById(R.id.row));
        JsonObject invite = awaitBoxItem(ned);
        post(ned, "hapi/duo/invite/accept", "{\"code\":\"" + invite.get("code").getAsString() + "\",\"message_id\":"
                + invite.get("id").getAsLong() + ",\"room_id\":\"\"}");

        assertEquals(home, driver.startNext(10000)); // the running main screen takes the duo intent
        awaitShown(home.getWindow().getDecorView(), R.id.modeSwitchLayout);
        AppDriver.screenshot(home, new File("target/duo-accepted.png"));
        JsonObject team = imCommand(ned, 214).getAsJsonObject("team_info");
        assertEquals(teamInfo(ned, maxUnion).get("team_id").getAsString(), DuoManager.INSTANCE.getSquadState().getTeamId());
        assertEquals("Ned", DuoManager.INSTANCE.getSquadState().getCurrentUser().getFirstName());
        assertEquals(2, team.getAsJsonArray("users_info").size());
    }

    /** An invite declined on the main screen's bar reads "Declined" in the message box; one still open reads "Add". */
    @Test
    public void declinedInviteReadsDeclinedInTheMessageBox() throws Exception {
        String jay = signUp("5550761", "Jay");
        String kim = signUp("5550762", "Kim");
        String lee = signUp("5550763", "Lee");
        befriend(jay, kim);
        befriend(jay, lee);
        long jayUnion = me(jay).get("union_uid").getAsLong();
        VideoChatActivity home = signIn("5550761");
        post(kim, "hapi/duo/invite/send", "{\"target_union_uid\":" + jayUnion + ",\"code\":\"\"}");
        AppDriver.tapAndSettle(awaitShown(home.getWindow().getDecorView(), R.id.base_call_pair_decline));
        post(lee, "hapi/duo/invite/send", "{\"target_union_uid\":" + jayUnion + ",\"code\":\"\"}");

        View dashboard = openDashboard(home);
        AppDriver.tapAndSettle(awaitShown(dashboard, R.id.tv_num));
        Activity box = driver.startNext(5000);
        assertTrue(String.valueOf(box), box instanceof MessageBoxActivity);
        RecyclerView invites = box.findViewById(R.id.message_box_recycler);
        assertTrue(AppDriver.await(() -> invites.getChildCount() == 2, 10000));
        assertEquals("Declined", ((TextView) row(invites, "Kim").findViewById(R.id.ll_nick_name)).getText().toString());
        assertEquals("Add", ((TextView) row(invites, "Lee").findViewById(R.id.ll_nick_name)).getText().toString());
    }

    // ---------------------------------------------------------------- the app's side

    /**
     * Signs in on the device with the phone's code and returns the main screen the app opens; the session token the
     * test got at sign-up stops working then (a new sign-in replaces it).
     */
    private VideoChatActivity signIn(String phone) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The connectivity broadcast a device delivers (sticky) to the receiver the app registers at start.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LoginActivity login = driver.start(LoginActivity.class, new Intent(context, LoginActivity.class));
        http("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        PhoneVerifyRequest request = new PhoneVerifyRequest("1", "US", phone);
        request.setSecurityCode(backend.smsCode("1", phone));
        new LoginHelper(login).loginWithPhone(request, null, new ResultCallback2<Object>() {
            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        });
        for (int i = 0; i < 6; i++) {
            Activity next = driver.startNext(5000);
            if (next instanceof VideoChatActivity) {
                return (VideoChatActivity) next;
            }
        }
        throw new AssertionError("the main screen did not open");
    }

    /** Taps the main screen's mode switch and returns the duo dashboard it opens. */
    private static View openDashboard(VideoChatActivity home) {
        AppDriver.tapAndSettle(awaitShown(home.getWindow().getDecorView(), R.id.modeSwitchLayout));
        DashboardFragment dashboard = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardFragment) {
                dashboard = (DashboardFragment) fragment;
            }
        }
        assertNotNull("the dashboard did not open", dashboard);
        View view = dashboard.getView();
        assertTrue(AppDriver.await(view::isShown, 5000));
        assertEquals(R.id.dashboard_container, ((View) view.getParent()).getId());
        return view;
    }

    /** Waits for the view with the id to show under the root, and returns it. */
    private static View awaitShown(View root, int id) {
        assertTrue(root.getResources().getResourceEntryName(id), AppDriver.await(() -> root.findViewById(id) != null
                && root.findViewById(id).isShown(), 10000));
        return root.findViewById(id);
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

    // ---------------------------------------------------------------- the second client

    private static String signUp(String phone, String name) throws Exception {
        http("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        String token = http("POST", "api/v6/auth/accountkit", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\",\"sms_code\":\""
                + backend.smsCode("1", phone) + "\"}").getAsJsonObject("data").get("token").getAsString();
        http("POST", "api/v2/me/profile", token, "{\"first_name\":\"" + name + "\",\"gender\":\"female\",\"birth_date\":\"2000-01-02\"}");
        return token;
    }

    /** Each likes the other, as the like buttons do: mutual likes make friends. */
    private static void befriend(String a, String b) throws Exception {
        post(a, "hapi/LikeWall/like", "{\"target_union_uid\":" + me(b).get("union_uid").getAsLong() + "}");
        post(b, "hapi/LikeWall/like", "{\"target_union_uid\":" + me(a).get("union_uid").getAsLong() + "}");
    }

    /** Signs the user in to IM, as the app does after sign-in, so friends see it online. */
    private static void imLogin(String token) throws Exception {
        JsonObject me = me(token);
        http("POST", "im/login", null, "{\"user_id\":\"" + me.get("tx_im_user_id").getAsString()
                + "\",\"user_sig\":\"" + me.get("tx_im_token").getAsString() + "\"}");
    }

    private static JsonObject me(String token) throws Exception {
        return http("GET", "api/v6/me", token, null).getAsJsonObject("data");
    }

    private static JsonArray boxItems(String token) throws Exception {
        return post(token, "hapi/squad/message/teamList", "{\"page\":0}").getAsJsonObject("data").getAsJsonArray("list");
    }

    private static JsonObject awaitBoxItem(String token) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            JsonArray items = boxItems(token);
            if (items.size() > 0) {
                return items.get(0).getAsJsonObject();
            }
            AppDriver.settle(100);
        }
        throw new AssertionError("no invite in the message box");
    }

    /** The size of a user's team as the friends' team status shows it (0 without a team). */
    private static int teamSize(String viewer, long unionUid) {
        JsonObject team = teamInfo(viewer, unionUid);
        return team == null ? 0 : team.getAsJsonArray("users_info").size();
    }

    /** A user's team as the friends' team status shows it (null without a team). */
    private static JsonObject teamInfo(String viewer, long unionUid) {
        try {
            JsonObject status = post(viewer, "hapi/duo/friend/teamStatus", "{\"target_union_uids\":[" + unionUid + "]}")
                    .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
            return status.get("team_info").isJsonNull() ? null : status.getAsJsonObject("team_info");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The parameter of the first conversation command of the type that reached the user's IM client. */
    private static JsonObject imCommand(String token, int type) throws Exception {
        JsonObject me = me(token);
        JsonArray events = http("POST", "im/poll", null, "{\"user_id\":\"" + me.get("tx_im_user_id").getAsString()
                + "\",\"user_sig\":\"" + me.get("tx_im_token").getAsString() + "\",\"after\":0,\"wait_ms\":0}")
                .getAsJsonArray("events");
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

    private static JsonObject post(String token, String path, String body) throws Exception {
        return http("POST", path, token, body);
    }

    private static JsonObject http(String method, String path, String token, String body) throws Exception {
        return AppDriver.http(backend, method, path, token, body);
    }
}
