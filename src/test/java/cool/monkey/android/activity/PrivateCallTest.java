package cool.monkey.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.VideoChatDevice;

/**
 * Paid private calls placed from the device: the signed-in user calls a second user, who is a
 * second client of the backend replacement (its HTTP and IM endpoints, and a video engine of its
 * own in the call's channel).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateCallTest extends VideoChatDevice {

    /**
     * The users the device calls sign up first: the Cards tab deals the cards of the users who signed up first (five a
     * time, and the same again once passed), so theirs are among the first the device's user sees.
     */
    @BeforeClass
    public static void signUpCallees() throws Exception {
        Peer.signUp("5550742", "Ivy");
        Peer.signUp("5550752", "Kim");
    }

    /** The server's user mode goes back to the one it starts with, and the app info the app took from it. */
    @After
    public void resetUserMode() {
        backend.setUserMode(0);
        AppConfig.getInstance().reset();
    }

    @Test
    public void callPlacedFromTheAppIsAnsweredAndBilled() throws Exception {
        PreVideoCallActivity call = placeCall("5550741", "Hal", "5550742", "Ivy");
        AppDriver.screenshot(call, new File("target/private-call-calling.png"));
        JsonObject invite = nextInvite();
        peer.joinCall(invite.get("channel_name").getAsString());

        // Connected: the calling panel gives way to the call's timer, and the first minute is billed.
        assertTrue(AppDriver.await(() -> shown(call, R.id.tv_countdown_meter), 10000));
        assertTrue(AppDriver.await(() -> CurrentUserManager.getInstance().getCurrentUser().getGems() == 90, 5000));
        // An emoji the callee sends in the call (a sticker of the room's list) shows on the caller's screen.
        AppDriver.settle(1000);
        peer.post("hapi/Conversation/Emoji/send", "{\"conv_id\":\"" + invite.get("friendship_id").getAsString()
                + "\",\"emoji_id\":7,\"emoji_msg_id\":\"em1\",\"emoji_type\":2,\"temp_message\":true}");
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(call).contains("\uD83D\uDE00"), 5000));
        AppDriver.screenshot(call, new File("target/private-call-connected.png"));

        peer.leaveCall();
        assertTrue(AppDriver.await(call::isFinishing, 5000));
    }

    @Test
    public void callDeclinedByTheOtherUserClosesTheScreen() throws Exception {
        PreVideoCallActivity call = placeCall("5550751", "Jay", "5550752", "Kim");
        JsonObject invite = nextInvite();

        peer.post("api/v6/videocall/cancel", "{\"app_type\":1,\"target_id\":" + invite.get("inviter_id").getAsInt()
                + ",\"room_id\":\"" + invite.get("chat_id").getAsString() + "\"}");
        assertTrue(AppDriver.await(call::isFinishing, 5000));
        assertEquals(100, CurrentUserManager.getInstance().getCurrentUser().getGems());
    }

    /**
     * A call from the second user is answered on the main screen's bar: the answer screen joins the call's channel
     * under the device user's own uid (not the caller's), and closes when the caller hangs up.
     */
    @Test
    public void answerScreenClosesWhenTheCallerHangsUp() throws Exception {
        Activity home = signIn("5550761", "Lia");
        peer = Peer.signUp("5550762", "Max");
        int myId = CurrentUserManager.getInstance().getUserId();
        JsonObject call = peer.post("api/v6/videocall/start", "{\"target_id\":" + myId
                + ",\"app_type\":1,\"source\":\"profile\"}").getAsJsonObject("data");
        peer.joinCall(call.get("channel_name").getAsString());

        assertTrue(AppDriver.await(() -> shown(home, R.id.base_call_call_accept), 10000));
        AppDriver.tap(home.findViewById(R.id.base_call_call_accept));
        Activity answer = driver.startNext(10000);
        assertTrue(String.valueOf(answer), answer instanceof PreVideoReceiveActivity);
        assertTrue(AppDriver.await(() -> !peer.callPeers.isEmpty(), 10000));
        assertEquals(Collections.singletonList(myId), peer.callPeers);
        AppDriver.screenshot(answer, new File("target/private-call-answer.png"));

        peer.leaveCall();
        peer.post("api/v6/videocall/end", "{\"room_id\":\"" + call.get("chat_id").getAsString() + "\",\"target_id\":"
                + myId + ",\"duration\":3,\"call_connected\":true}");
        assertTrue(AppDriver.await(answer::isFinishing, 5000));
    }

    /**
     * A pull on the Wall reports the users it shows as seen at their places, also a user it brings to a place seen
     * before: the first user, blocked, leaves the Wall and the second moves up to the first place.
     */
    @Test
    public void wallPullReportsTheUserItBringsToAPlaceSeenBefore() throws Exception {
        backend.setUserMode(1);
        AppConfig.getInstance().reset();
        try {
            Peer.signUp("5550792", "Vic");
            Activity home = signIn("5550791", "Wes");
            String token = CurrentUserManager.getInstance().getToken();
            JsonArray list = AppDriver.http(backend, "POST", "hapi/discover/talent/recommend", token, "{}")
                    .getAsJsonObject("data").getAsJsonArray("list");
            JsonObject first = list.get(0).getAsJsonObject();
            String second = list.get(1).getAsJsonObject().get("cross_uid").getAsString();
            assertTrue(AppDriver.await(() -> shown(home, R.id.friendModeButton), 5000));
            AppDriver.tap(home.findViewById(R.id.friendModeButton));
            assertTrue(AppDriver.await(() -> shown(home, R.id.wall_list_recycler), 5000));
            RecyclerView wall = home.findViewById(R.id.wall_list_recycler);
            assertTrue(AppDriver.await(() -> wall.getChildCount() >= 2, 5000));

            pullDown(home, wall);
            assertTrue(AppDriver.await(() -> exposures(second).contains("1"), 60000));

            AppDriver.http(backend, "POST", "hapi/BlockList/addBlock", token,
                    "{\"target_union_uid\":" + first.get("union_uid").getAsLong() + "}");
            pullDown(home, wall);
            String gone = first.get("first_name").getAsString() + ",";
            assertTrue(AppDriver.await(() -> wall.getChildCount() > 0
                    && AppDriver.visibleTexts(wall).stream().noneMatch(t -> t.startsWith(gone)), 5000));
            assertTrue(AppDriver.await(() -> exposures(second).contains("0"), 60000));
        } finally {
            backend.setUserMode(0);
            AppConfig.getInstance().reset();
        }
    }

    /** A finger pulls the list down from its top, far enough to refresh it. */
    private static void pullDown(Activity activity, View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 20;
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        AppDriver.touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            AppDriver.settle(16);
            AppDriver.touch(window, down, MotionEvent.ACTION_MOVE, x, y + 60 * i);
        }
        AppDriver.touch(window, down, MotionEvent.ACTION_UP, x, y + 600);
        AppDriver.settle(1000);
    }

    /** The places at which the uploaded analytics report the user (by user id) seen on the Wall. */
    private static List<String> exposures(String userId) {
        List<String> places = new ArrayList<>();
        for (JsonObject event : backend.analyticsEvents()) {
            JsonObject attributes = event.getAsJsonObject("attributes");
            if ("RECOMMEND_COVER_EXPOSURE".equals(event.get("event").getAsString()) && attributes != null
                    && userId.equals(attributes.get("receiver_id").getAsString())) {
                places.add(attributes.get("cover_position").getAsString());
            }
        }
        return places;
    }

    /** The Wall's cards show what a call costs a minute: the backend's fee for a stranger, nothing for a friend. */
    @Test
    public void wallCardsShowTheCallFee() throws Exception {
        backend.setUserMode(1);
        AppConfig.getInstance().reset();
        try {
            Peer me = Peer.signUp("5550781", "Ned");
            Peer.signUp("5550782", "Sid");
            Peer uma = Peer.signUp("5550783", "Uma");
            accounts.befriend(me.me, uma.me);
            Activity home = signIn("5550781", "Ned");
            assertTrue(AppDriver.await(() -> shown(home, R.id.friendModeButton), 5000));
            AppDriver.tap(home.findViewById(R.id.friendModeButton));
            assertTrue(AppDriver.await(() -> shown(home, R.id.wall_list_recycler), 5000));
            RecyclerView wall = home.findViewById(R.id.wall_list_recycler);
            assertTrue(AppDriver.await(() -> wall.getAdapter() != null && wall.getAdapter().getItemCount() >= 2, 5000));

            // The server charges 10 gems a minute to call a stranger, nothing to call a friend.
            assertTrue(feeText(wall, "Sid"), feeText(wall, "Sid").contains(" 10 "));
            assertTrue(feeText(wall, "Uma"), feeText(wall, "Uma").contains(" 0 "));
            AppDriver.screenshot(home, new File("target/wall-call-fee.png"));
        } finally {
            backend.setUserMode(0);
            AppConfig.getInstance().reset();
        }
    }

    /** The call fee a Wall card shows, found by the card's name as the user scrolls the Wall to it. */
    private static String feeText(RecyclerView wall, String name) {
        View card = AppDriver.scrollToRow(wall, row -> row.isShown()
                && ((TextView) row.findViewById(R.id.textTwo)).getText().toString().startsWith(name));
        if (card == null) {
            throw new AssertionError("no Wall card for " + name);
        }
        return ((TextView) card.findViewById(R.id.textFour)).getText().toString();
    }

    // ---------------------------------------------------------------- the device's side

    private Peer peer;

    /**
     * Signs in on the device, then calls the second user from the Cards tab as the user does: the cards of the other
     * users are passed (swiped left) until the second user's card is on top, and that one is swiped right.
     */
    private PreVideoCallActivity placeCall(String phone, String name, String peerPhone, String peerName) throws Exception {
        // The server gives the main screen its Cards tab (user mode 1).
        backend.setUserMode(1);
        AppConfig.getInstance().reset();
        Activity home = signIn(phone, name);
        peer = Peer.signUp(peerPhone, peerName);
        assertTrue(AppDriver.await(() -> shown(home, R.id.videoModeButton), 5000));
        AppDriver.tapAndSettle(home, R.id.videoModeButton);
        assertTrue(AppDriver.await(() -> shown(home, R.id.discover_recycler_view), 5000));
        RecyclerView cards = home.findViewById(R.id.discover_recycler_view);
        for (int i = 0; i < 10; i++) {
            assertTrue(AppDriver.await(() -> cards.getChildCount() > 0, 5000));
            View top = cards.getChildAt(cards.getChildCount() - 1);
            String shown = ((TextView) top.findViewById(R.id.text_name_age)).getText().toString();
            boolean callee = shown.startsWith(peerName);
            AppDriver.swipe(home, top, (callee ? 0.5f : -0.5f) * cards.getWidth());
            if (callee) {
                Activity next = driver.startNext(5000);
                assertTrue(String.valueOf(next), next instanceof PreVideoCallActivity);
                return (PreVideoCallActivity) next;
            }
        }
        throw new AssertionError("no card for " + peerName);
    }

    /** The call invite (push 2001) the second user receives over IM: its ext names the call's room. */
    private JsonObject nextInvite() throws Exception {
        JsonObject push;
        do {
            push = peer.nextCommand(3).getAsJsonObject("msg");
        } while (push.get("msg_type").getAsInt() != 2001);
        return push.getAsJsonObject("ext");
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }
}
