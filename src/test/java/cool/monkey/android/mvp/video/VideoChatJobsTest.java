package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The main screen's jobs, with the signed-in user on this device and a second user who is a
 * second client of the backend replacement: the same endpoints the app calls, sent by the test,
 * and a video engine of its own in the call's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChatJobsTest extends VideoChatDevice {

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
