/*
 * Plays two matches from the main screen, checks the server's history, then opens that history
 * through the Messages tab and acts on its rows. The play helper drives each match by alternating
 * device taps with peer actions and waiting on state() between steps. Each match must end back at
 * state 10, the same state the test reaches before the first match. historyNames reads the
 * server's list directly, so server-side effects can be checked apart from the screen. The row
 * helper finds a row by its shown name, so the history screen must have laid that row out.
 */
package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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
import cool.monkey.android.mvp.match.MatchHistoryActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * Match history: two matches played from the main screen are reported by the device as they end;
 * the Messages tab's catch-up row opens the history, which lists both users, deletes one and
 * reports the other.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchHistoryJobsTest extends VideoChatDevice {

    @Test
    public void historyListsTwoMatchesDeletesOneAndReportsTheOther() throws Exception {
        VideoChatActivity home = signIn("5550921", "Kim");
        Peer bob = Peer.signUp("5550922", "Bob");
        Peer cat = Peer.signUp("5550923", "Cat");

        // Opening the panel, choosing both genders and saving starts matching. The later state
        // waits depend on this.
        AppDriver.tapAndSettle(home, R.id.matchLayout);
        AppDriver.tapAndSettle(home, R.id.llGenderBoth);
        AppDriver.tapAndSettle(home, R.id.llSave);
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        play(home, bob);
        play(home, cat);
        // The list is newest first, so Cat, played second, comes before Bob.
        assertEquals(List.of("Cat", "Bob"), historyNames());

        // The Messages tab's catch-up row opens the history.
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        assertTrue(AppDriver.await(() -> home.findViewById(R.id.layout_catch_up_title_fragment_msg).isShown(), 10000));
        AppDriver.tapAndSettle(home, R.id.layout_catch_up_title_fragment_msg);
        Activity opened = driver.startNext(5000);
        assertTrue(String.valueOf(opened), opened instanceof MatchHistoryActivity);
        MatchHistoryActivity history = (MatchHistoryActivity) opened;
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(history).containsAll(List.of("Bob", "Cat")), 10000));
        AppDriver.screenshot(history, new File("target/match-history.png"));
        // Each call lasted over a second: the row reads its length, which the device reported in seconds.
        TextView length = row(history, "Bob").findViewById(R.id.match_history_second_text);
        // The pattern admits only 1 to 9 seconds, so a call of ten seconds or more would fail here
        // as well.
        assertTrue(length.getText().toString(), length.getText().toString().matches("00:0[1-9]"));

        // The first image is expected to delete the row. This is checked both on screen and in the
        // server's list.
        AppDriver.tapAndSettle(row(history, "Bob").findViewById(R.id.match_history_first_image));
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(history).contains("Bob"), 5000));
        assertEquals(List.of("Cat"), historyNames());

        // The fifth image opens the report dialog for that row's user.
        AppDriver.tapAndSettle(row(history, "Cat").findViewById(R.id.match_history_fifth_image));
        ReportDialog report = AppDriver.awaitFragment(history, ReportDialog.class);
        AppDriver.screenshot(report.requireDialog().getWindow().getDecorView(), new File("target/match-history-report.png"));
        RecyclerView reasons = dialogView(report, R.id.other_profile_report_recycler_view);
        AppDriver.tapAndSettle(reasons.findViewHolderForAdapterPosition(0).itemView);
        long catUnion = cat.me.get("union_uid").getAsLong();
        // Comparing through getAsString and String.valueOf matches the id whether the report holds
        // it as a JSON number or a string.
        assertTrue(AppDriver.await(() -> backend.reports().stream()
                .anyMatch(r -> r.get("target_union_uid").getAsString().equals(String.valueOf(catUnion))), 5000));
    }

    /** One match with the peer: both accept, the call connects, and the device's user skips. */
    private static void play(VideoChatActivity home, Peer peer) throws Exception {
        peer.requestMatch();
        // The match command carries its room as a JSON string inside content, so it is parsed a
        // second time.
        JsonObject match = peer.nextCommand(1).getAsJsonObject("msg");
        JsonObject room = JsonParser.parseString(match.get("content").getAsString()).getAsJsonObject();
        // Accept is tapped only after state 11, once the incoming match is on screen.
        assertTrue(AppDriver.await(() -> state() == 11, 5000));
        AppDriver.tapAndSettle(home, R.id.acceptView);
        peer.sendVideoMessage(home, room, "ready");
        peer.joinCall(room.get("channel_name").getAsString());
        assertTrue(AppDriver.await(() -> state() == 15, 10000));
        // Keeping the call up for 1.5 seconds makes the reported length at least one second, which
        // the row check needs.
        AppDriver.settle(1500);
        AppDriver.tapAndSettle(home, R.id.skipButton);
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        // The peer leaves only after the device is back at state 10, so the next play starts from
        // a settled state.
        peer.leaveCall();
    }

    /** The names in the device user's match history on the server, newest first. */
    private static List<String> historyNames() throws Exception {
        String token = CurrentUserManager.getInstance().getCurrentUser().getToken();
        JsonArray list = AppDriver.http(backend, "POST", "hapi/History/Video/V4", token, "{}")
                .getAsJsonObject("data").getAsJsonArray("list");
        List<String> names = new ArrayList<>();
        // Names follow the server's order, taken from each entry's nested user object.
        list.forEach(e -> names.add(e.getAsJsonObject().getAsJsonObject("user").get("first_name").getAsString()));
        return names;
    }

    /** The history row that shows the user's name. */
    private static View row(MatchHistoryActivity history, String name) {
        RecyclerView list = history.findViewById(R.id.match_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.match_history_fourth_text);
            // Rows without this text view are skipped. contentEquals compares the shown
            // CharSequence directly.
            if (text != null && name.contentEquals(text.getText())) {
                return row;
            }
        }
        // Only laid-out children are scanned, so a row scrolled out of view counts as missing.
        throw new AssertionError("no row of " + name);
    }
}
