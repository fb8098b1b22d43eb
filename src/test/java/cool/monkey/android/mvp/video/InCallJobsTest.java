/*
 * Drives a signed-in device through connected random matches against the backend replacement, with
 * each other side played by a Peer client. Every test starts matching and then calls connect,
 * which waits for state 10, has the peer ask for a match, waits for state 11, taps accept and
 * waits for state 15 once the peer has joined. The tests then check what reached the peer, what
 * the peer's own queries return, and what MonkeyBackend recorded as analytics events or reports.
 */
package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.dialog.ReportDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.backend.MonkeyBackend;

/**
 * What a user does inside a connected random match: match after match, like and add the other
 * side as a friend, report them. The other side is a second client of the backend replacement
 * (VideoChatDevice.Peer).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InCallJobsTest extends VideoChatDevice {

    /**
     * One skip must bring the screen back to state 10 so that connect can start a second match
     * right away.
     */
    @Test
    public void twoMatchesInARowBothConnect() throws Exception {
        VideoChatActivity home = signIn("5550901", "Ann");
        Peer bob = Peer.signUp("5550902", "Bob");
        Peer cat = Peer.signUp("5550903", "Cat");

        startMatching(home);
        connect(home, bob);
        // The device's accept and its skip reach the other side.
        assertNotNull(bob.nextMatchMessage("ready", 5000));
        AppDriver.tapAndSettle(home, R.id.skipButton);
        assertNotNull(bob.nextMatchMessage("skip", 5000));
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        bob.leaveCall();

        connect(home, cat);
        // A one-second settle before the check shows the second call stays in state 15 instead of
        // only passing through it.
        AppDriver.settle(1000);
        assertEquals(15, state());
        AppDriver.screenshot(home, new File("target/incall-second-match.png"));
        cat.leaveCall();
    }

    @Test
    public void likeAndFriendRequestInACallReachTheServer() throws Exception {
        VideoChatActivity home = signIn("5550911", "Dan");
        Peer eve = Peer.signUp("5550912", "Eve");
        Peer fay = Peer.signUp("5550913", "Fay");
        // The union uid is the target both of likeStatus, queried as the peer, and of Fay's
        // earlier friend request.
        long me = CurrentUserManager.getInstance().getUnionUid();

        startMatching(home);
        connect(home, eve);
        AppDriver.tapAndSettle(home, R.id.likeLayout);
        // After Dan's single like the test expects 2 in Eve's view; with Fay's earlier request it
        // expects 3.
        assertTrue(AppDriver.await(() -> likeStatus(eve, me) == 2, 5000));
        AppDriver.tapAndSettle(home, R.id.skipButton);
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        eve.leaveCall();

        // Fay asked first: the request from the call makes them friends, and the server tells Fay so at each request.
        // A second tap while the first request is on its way asks nothing more: Fay hears of it once.
        fay.post("hapi/Conversation/addFriend", "{\"target_union_uid\":" + me + "}");
        connect(home, fay);
        View like = home.findViewById(R.id.likeLayout);
        // The two taps have no settle between them, so the second lands while the first request
        // may still be on its way.
        AppDriver.tap(like);
        AppDriver.tap(like);
        assertTrue(AppDriver.await(() -> likeStatus(fay, me) == 3, 5000));
        // The first command 3 must arrive within 5 s; no second one may follow within the next 2
        // s.
        assertNotNull(fay.nextCommand(3, 5000));
        assertNull(fay.nextCommand(3, 2000));
        fay.leaveCall();
    }

    /** The accepted match is reported with its room to the uploaded analytics. */
    @Test
    public void acceptedMatchIsReportedWithItsRoom() throws Exception {
        VideoChatActivity home = signIn("5550981", "Gil");
        Peer hal = Peer.signUp("5550982", "Hal");

        startMatching(home);
        String roomId = connect(home, hal).get("room_id").getAsString();
        // Polls the recorded events for up to 60 s. The attributes object is null-checked before
        // connect_type and room_id are read from it.
        assertTrue(AppDriver.await(() -> MonkeyBackend.get().analyticsEvents().stream().anyMatch(e ->
                "MATCH_EVENT".equals(e.get("event").getAsString()) && e.getAsJsonObject("attributes") != null
                        && "agora_after_accept".equals(e.getAsJsonObject("attributes").get("connect_type").getAsString())
                        && roomId.equals(e.getAsJsonObject("attributes").get("room_id").getAsString())), 60000));
        hal.leaveCall();
    }

    @Test
    public void reportDialogListsTheReasonsAndTheChosenOneReachesTheServer() throws Exception {
        VideoChatActivity home = signIn("5550931", "Ivy");
        Peer jon = Peer.signUp("5550932", "Jon");

        startMatching(home);
        connect(home, jon);
        AppDriver.tapAndSettle(home, R.id.reportButton);
        ReportDialog report = AppDriver.awaitFragment(home, ReportDialog.class);
        RecyclerView reasons = report.requireView().findViewById(R.id.other_profile_report_recycler_view);
        // Six reason rows are expected; each row must be shown, and its text is collected in list
        // order.
        assertTrue(AppDriver.await(() -> reasons.getChildCount() == 6, 5000));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < reasons.getChildCount(); i++) {
            TextView reason = reasons.getChildAt(i).findViewById(R.id.report_text);
            assertTrue(reason.isShown());
            shown.add(reason.getText().toString());
        }
        assertEquals(home.getString(R.string.report_pron_btn), shown.get(0));
        assertEquals(home.getString(R.string.report_gender_mismatch_btn), shown.get(3));
        AppDriver.screenshot(report.getDialog().getWindow().getDecorView(), new File("target/incall-report.png"));

        // Tapping the row at index 3 must produce a stored report with reason 4 against Jon's
        // union uid.
        AppDriver.tap(reasons.getChildAt(3));
        long jonUnionUid = jon.me.get("union_uid").getAsLong();
        assertTrue(AppDriver.await(() -> MonkeyBackend.get().reports().stream().anyMatch(r ->
                r.get("target_union_uid").getAsLong() == jonUnionUid && r.get("reason").getAsInt() == 4), 5000));
        jon.leaveCall();
    }

    // ---------------------------------------------------------------- steps

    /** From matching (state 10): the peer asks for a match, the user accepts, both join the call (state 15). */
    static JsonObject connect(VideoChatActivity home, Peer peer) throws Exception {
        // Callers must already be matching (state 10), either after startMatching or after a skip.
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        peer.requestMatch();
        // The first command 1 holds the room as a JSON string in msg.content, so that string is
        // parsed a second time into the room object.
        JsonObject match = peer.nextCommand(1).getAsJsonObject("msg");
        JsonObject room = JsonParser.parseString(match.get("content").getAsString()).getAsJsonObject();
        assertTrue(AppDriver.await(() -> state() == 11, 5000));
        // The order is accept first, then the peer's "ready", then the peer joins the room's
        // channel_name; state 15 may take up to 10 s.
        AppDriver.tapAndSettle(home, R.id.acceptView);
        peer.sendVideoMessage(home, room, "ready");
        peer.joinCall(room.get("channel_name").getAsString());
        assertTrue(AppDriver.await(() -> state() == 15, 10000));
        return room;
    }

    /**
     * Posts as the peer and wraps any failure in an AssertionError, so the method needs no throws
     * clause and can be polled inside await.
     */
    static int likeStatus(Peer peer, long targetUnionUid) {
        try {
            return peer.post("hapi/LikeWall/likeStatus", "{\"target_union_uid\":" + targetUnionUid + "}")
                    .getAsJsonObject("data").get("rvc_like_status").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
