package cool.monkey.android.mvp.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.mvp.msgbox.MessageBoxActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.backend.MonkeyBackend;

/**
 * Duo invites between two friends: the signed-in user on this device and a second user who is a second client of
 * the backend replacement (the endpoints the app calls, sent by the test).
 */
@RunWith(RobolectricTestRunner.class)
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

    /** The device plays sounds (the in-app bar's ringtone when the invite arrives). */
    @Before
    public void mediaPlays() {
        AppDriver.playMedia();
    }

    @After
    public void closeApp() {
        driver.closeAll();
    }

    /** The invite list sends the invite to a friend, who finds it in the message box and accepts it. */
    @Test
    public void inviteIsSentFromTheInviteListAndAccepted() throws Exception {
        String eve = signUp("5550741", "Eve");
        String fay = signUp("5550742", "Fay");
        befriend(eve, fay);
        long eveUnion = me(eve).get("union_uid").getAsLong();
        VideoChatActivity home = signIn("5550741");

        ActivityNavigator.openInviteList(home);
        Activity list = driver.startNext(5000);
        assertTrue(list instanceof InviteListActivity);
        RecyclerView friends = list.findViewById(R.id.rv_friends);
        assertTrue(AppDriver.await(() -> friends.getChildCount() > 0, 10000));
        assertTrue(AppDriver.visibleTexts(list).contains("Fay"));
        friends.getChildAt(0).findViewById(R.id.row).performClick();

        JsonObject invite = awaitBoxItem(fay);
        assertEquals(eveUnion, invite.get("from_user_id").getAsLong());
        JsonObject team = post(fay, "hapi/duo/invite/accept", "{\"code\":\"" + invite.get("code").getAsString()
                + "\",\"message_id\":" + invite.get("id").getAsLong() + ",\"room_id\":\"\"}")
                .getAsJsonObject("data").getAsJsonObject("team_info");
        assertEquals(2, team.getAsJsonArray("users_info").size());
    }

    /** A friend's invite waits in the message box; tapping it there accepts it and joins the friend's team. */
    @Test
    public void inviteIsAcceptedFromTheMessageBox() throws Exception {
        String gus = signUp("5550751", "Gus");
        String hal = signUp("5550752", "Hal");
        befriend(gus, hal);
        imLogin(hal);
        long gusUnion = me(gus).get("union_uid").getAsLong();
        VideoChatActivity home = signIn("5550751");
        post(hal, "hapi/duo/invite/send", "{\"target_union_uid\":" + gusUnion + ",\"code\":\"\"}");

        ActivityNavigator.openMessageBox(home);
        Activity box = driver.startNext(5000);
        assertTrue(box instanceof MessageBoxActivity);
        RecyclerView invites = box.findViewById(R.id.message_box_recycler);
        assertTrue(AppDriver.await(() -> invites.getChildCount() > 0, 10000));
        assertTrue(AppDriver.visibleTexts(box).contains("Hal"));
        invites.getChildAt(0).findViewById(R.id.ll_bg).performClick();

        long halUnion = me(hal).get("union_uid").getAsLong();
        assertTrue(AppDriver.await(() -> teamSize(hal, halUnion) == 2, 10000));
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

    private static JsonObject awaitBoxItem(String token) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            JsonArray items = post(token, "hapi/squad/message/teamList", "{\"page\":0}").getAsJsonObject("data").getAsJsonArray("list");
            if (items.size() > 0) {
                return items.get(0).getAsJsonObject();
            }
            AppDriver.settle(100);
        }
        throw new AssertionError("no invite in the message box");
    }

    /** The size of a user's team as the friends' team status shows it (0 without a team). */
    private static int teamSize(String viewer, long unionUid) {
        try {
            JsonObject status = post(viewer, "hapi/duo/friend/teamStatus", "{\"target_union_uids\":[" + unionUid + "]}")
                    .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
            return status.get("team_info").isJsonNull() ? 0 : status.getAsJsonObject("team_info").getAsJsonArray("users_info").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject post(String token, String path, String body) throws Exception {
        return http("POST", path, token, body);
    }

    private static JsonObject http(String method, String path, String token, String body) throws Exception {
        return AppDriver.http(backend, method, path, token, body);
    }
}
