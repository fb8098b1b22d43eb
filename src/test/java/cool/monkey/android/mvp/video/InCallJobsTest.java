package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.dialog.ReportDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.VideoChatJobsTest.Peer;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.backend.MonkeyBackend;

/**
 * What a user does inside a connected random match: match after match, like and add the other
 * side as a friend, see the sticker the other side sends, report them. The other side is a second
 * client of the backend replacement (VideoChatJobsTest.Peer).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InCallJobsTest {

    private final VideoChatJobsTest app = new VideoChatJobsTest();

    @BeforeClass
    public static void startBackend() {
        VideoChatJobsTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        VideoChatJobsTest.stopBackend();
    }

    @Before
    public void mediaPlays() {
        app.mediaPlays();
    }

    @After
    public void closeApp() {
        app.closeApp();
    }

    @Test
    public void twoMatchesInARowBothConnect() throws Exception {
        VideoChatActivity home = app.signIn("5550901", "Ann");
        Peer bob = Peer.signUp("5550902", "Bob");
        Peer cat = Peer.signUp("5550903", "Cat");

        startMatching(home);
        connect(home, bob);
        tap(home, R.id.skipButton);
        assertTrue(AppDriver.await(() -> VideoChatJobsTest.state() == 10, 5000));
        bob.leaveCall();

        connect(home, cat);
        AppDriver.settle(1000);
        assertEquals(15, VideoChatJobsTest.state());
        AppDriver.screenshot(home, new File("target/incall-second-match.png"));
        cat.leaveCall();
    }

    @Test
    public void likeAndFriendRequestInACallReachTheServer() throws Exception {
        VideoChatActivity home = app.signIn("5550911", "Dan");
        Peer eve = Peer.signUp("5550912", "Eve");
        Peer fay = Peer.signUp("5550913", "Fay");
        long me = CurrentUserManager.getInstance().getUnionUid2();

        startMatching(home);
        connect(home, eve);
        tap(home, R.id.likeLayout);
        assertTrue(AppDriver.await(() -> likeStatus(eve, me) == 2, 5000));
        // A second tap while the first is answered does not ask again; the like stays one like.
        tap(home, R.id.likeLayout);
        assertEquals(2, likeStatus(eve, me));
        tap(home, R.id.skipButton);
        assertTrue(AppDriver.await(() -> VideoChatJobsTest.state() == 10, 5000));
        eve.leaveCall();

        // Fay asked first: the request from the call makes them friends.
        fay.post("hapi/Conversation/addFriend", "{\"target_union_uid\":" + me + "}");
        connect(home, fay);
        tap(home, R.id.likeLayout);
        assertTrue(AppDriver.await(() -> likeStatus(fay, me) == 3, 5000));
        fay.leaveCall();
    }

    @Test
    public void stickerFromTheOtherSideShowsAndTheStickerPanelOpens() throws Exception {
        VideoChatActivity home = app.signIn("5550921", "Gus");
        Peer hal = Peer.signUp("5550922", "Hal");

        startMatching(home);
        JsonObject room = connect(home, hal);
        hal.sendEmoji(home, room, 8);
        TextView sticker = home.findViewById(R.id.stickerText);
        assertTrue(AppDriver.await(() -> sticker.getText().toString().startsWith("Hal: "), 5000));
        assertEquals("Hal: \uD83D\uDE0D Love", sticker.getText().toString());

        // The user's own sticker panel opens with the room's stickers the server lists.
        tap(home, R.id.like_count);
        RecyclerView stickers = home.findViewById(R.id.emoji_second_recycler);
        assertTrue(AppDriver.await(() -> stickers.getAdapter() != null && stickers.getAdapter().getItemCount() == 3, 5000));
        hal.leaveCall();
    }

    @Test
    public void reportDialogListsTheReasonsAndTheChosenOneReachesTheServer() throws Exception {
        VideoChatActivity home = app.signIn("5550931", "Ivy");
        Peer jon = Peer.signUp("5550932", "Jon");

        startMatching(home);
        connect(home, jon);
        tap(home, R.id.reportButton);
        ReportDialog report = awaitFragment(home, ReportDialog.class);
        RecyclerView reasons = report.requireView().findViewById(R.id.other_profile_report_recycler_view);
        assertTrue(AppDriver.await(() -> reasons.getChildCount() == 6, 5000));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < reasons.getChildCount(); i++) {
            TextView reason = reasons.getChildAt(i).findViewById(R.id.report_text);
            assertTrue(reason.isShown());
            shown.add(reason.getText().toString());
        }
        assertEquals(home.getString(R.string.report_pron_btn), shown.get(0));
        assertEquals(home.getString(R.string.report_gender_mismatch_btn), shown.get(3));
        screenshot(report.getDialog().getWindow().getDecorView(), new File("target/incall-report.png"));

        assertTrue(reasons.getChildAt(3).isShown());
        reasons.getChildAt(3).performClick();
        long jonUnionUid = jon.me.get("union_uid").getAsLong();
        assertTrue(AppDriver.await(() -> MonkeyBackend.get().reports().stream().anyMatch(r ->
                r.get("target_union_uid").getAsLong() == jonUnionUid && r.get("reason").getAsInt() == 4), 5000));
        jon.leaveCall();
    }

    // ---------------------------------------------------------------- steps

    /**
     * Starts matching: the first start in the app opens the match options panel, where "both" is
     * chosen and saved; later starts match at once.
     */
    static void startMatching(VideoChatActivity home) {
        tap(home, R.id.matchLayout);
        View both = home.findViewById(R.id.llGenderBoth);
        if (both != null && both.isShown()) {
            tap(home, R.id.llGenderBoth);
            tap(home, R.id.llSave);
        }
    }

    /** From matching (state 10): the peer asks for a match, the user accepts, both join the call (state 15). */
    static JsonObject connect(VideoChatActivity home, Peer peer) throws Exception {
        assertTrue(AppDriver.await(() -> VideoChatJobsTest.state() == 10, 5000));
        peer.requestMatch();
        JsonObject match = peer.nextCommand(1).getAsJsonObject("msg");
        JsonObject room = JsonParser.parseString(match.get("content").getAsString()).getAsJsonObject();
        assertTrue(AppDriver.await(() -> VideoChatJobsTest.state() == 11, 5000));
        tap(home, R.id.acceptView);
        peer.sendVideoMessage(home, room, "ready");
        peer.joinCall(room.get("channel_name").getAsString());
        assertTrue(AppDriver.await(() -> VideoChatJobsTest.state() == 15, 10000));
        return room;
    }

    static int likeStatus(Peer peer, long targetUnionUid) {
        try {
            return peer.post("hapi/LikeWall/likeStatus", "{\"target_union_uid\":" + targetUnionUid + "}")
                    .getAsJsonObject("data").get("rvc_like_status").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view the screen shows. */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        assertTrue(activity.getResources().getResourceEntryName(id) + " is not shown", view.isShown());
        view.performClick();
        AppDriver.settle(400);
    }

    /** Draws a window's view (a dialog's) into a PNG file. */
    static void screenshot(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static <T extends Fragment> T awaitFragment(VideoChatActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        assertTrue(type.getSimpleName(), AppDriver.await(() -> {
            T f = VideoChatJobsTest.findFragment(activity, type);
            if (f != null && f.getView() != null && (!(f instanceof DialogFragment) || f.isResumed())) {
                found.add(f);
            }
            return !found.isEmpty();
        }, 5000));
        return found.get(0);
    }
}
