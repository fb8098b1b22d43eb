package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.PreVideoReceiveActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The main screen's jobs, with the signed-in user on this device and a second user who is a
 * second client of the backend replacement: the same endpoints the app calls, sent by the test,
 * and a video engine of its own in the call's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChatJobsTest extends VideoChatDevice {

    @Test
    public void twoUsersArePairedAcceptConnectAndOneSkips() throws Exception {
        VideoChatActivity home = signIn("5550701", "Ann");
        Peer bob = Peer.signUp("5550702", "Bob");

        startMatching(home);
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        bob.requestMatch();
        JsonObject match = bob.nextCommand(1).getAsJsonObject("msg");
        JsonObject room = JsonParser.parseString(match.get("content").getAsString()).getAsJsonObject();
        assertTrue(AppDriver.await(() -> state() == 11, 5000));

        AppDriver.tapAndSettle(home, R.id.acceptView);
        assertEquals("ready", bob.nextCommand(2).getAsJsonObject("msg").get("type").getAsString());
        bob.sendVideoMessage(home, room, "ready");
        bob.joinCall(room.get("channel_name").getAsString());
        assertTrue(AppDriver.await(() -> state() == 15, 10000));

        AppDriver.tapAndSettle(home, R.id.skipButton);
        assertEquals("skip", bob.nextCommand(2).getAsJsonObject("msg").get("type").getAsString());
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        bob.leaveCall();
    }

    @Test
    public void privateCallIsPlacedAndAnswered() throws Exception {
        VideoChatActivity home = signIn("5550711", "Cat");
        Peer dan = Peer.signUp("5550712", "Dan");

        JsonObject call = dan.post("api/v6/videocall/start",
                "{\"target_id\":" + dan.userIdOf(home) + ",\"app_type\":1,\"source\":\"profile\"}").getAsJsonObject("data");
        dan.joinCall(call.get("channel_name").getAsString());
        assertTrue(AppDriver.await(() -> home.findViewById(R.id.base_call_call_accept) != null
                && home.findViewById(R.id.base_call_call_accept).isShown(), 10000));
        AppDriver.tapAndSettle(home, R.id.base_call_call_accept);

        Activity answer = driver.startNext(10000);
        assertTrue(answer instanceof PreVideoReceiveActivity);
        assertTrue(AppDriver.await(() -> !dan.callPeers.isEmpty(), 10000));
        dan.leaveCall();
    }

    @Test
    public void duoInviteIsSentAndAccepted() throws Exception {
        VideoChatActivity home = signIn("5550721", "Eve");
        Peer fay = Peer.signUp("5550722", "Fay");

        fay.post("hapi/duo/invite/send", "{\"target_union_uid\":" + fay.unionUidOf(home) + ",\"code\":\"\"}");
        assertTrue(AppDriver.await(() -> home.findViewById(R.id.base_call_pair_accept) != null
                && home.findViewById(R.id.base_call_pair_accept).isShown(), 10000));
        AppDriver.tapAndSettle(home, R.id.base_call_pair_accept);

        // The inviter hears of it as the conversation command 131, on which its app lets the invitee in.
        JsonObject accepted = fay.nextCommand("conversation").getAsJsonObject("data");
        assertEquals(131, accepted.get("type").getAsInt());
    }
}
