/*
 * Tests the long-press action sheet on the first row of the Messages tab. Each test signs up two
 * accounts, creates a conversation from the second to the first, signs the first in and waits for
 * the peer's name. The first test reports with the first reason, then blocks, and checks over the
 * backend that the blocked user's IM send gets the expected code. The second blocks, then leaves
 * and re-enters the tab to see that the row stays gone. Both reach the row through row(), which
 * asserts that it is on screen before the long click.
 */
package cool.monkey.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.dialog.ActionSheetDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.OtherProfileReportDialog;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The Messages tab's long-press menu on B's conversation: Report sends a report with the first
 * reason, Block (confirmed) takes the row off the list, and B's messages no longer reach A.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationMenuTest extends AppDevice {

    @Test
    public void reportThenBlockFromLongPress() throws Exception {
        JsonObject a = accounts.signUp("5550821", "Ann");
        JsonObject b = accounts.signUp("5550822", "Bob");
        accounts.conversation(b, a);
        VideoChatActivity home = accounts.signInApp(driver, "5550821");
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        RecyclerView list = home.findViewById(R.id.chat_list_recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Bob"), 15000));

        row(list).performLongClick();
        // Each dialog is awaited as a fragment of the activity, since it appears only after the
        // tap is handled; its buttons are then looked up in the fragment's view.
        AppDriver.tap(AppDriver.awaitFragment(home, ActionSheetDialog.class).getView()
                .findViewById(R.id.button_report));
        OtherProfileReportDialog report = AppDriver.awaitFragment(home, OtherProfileReportDialog.class);
        RecyclerView reasons = report.getView().findViewById(R.id.other_profile_report_recycler_view);
        // Position 0 is the first reason in the report list, and the toast is the only sign
        // checked that the report went through.
        AppDriver.tap(reasons.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(AppDriver.await(() -> "Report sent. Thank you.".equals(AppDriver.toastText()), 10000));

        row(list).performLongClick();
        AppDriver.tap(AppDriver.awaitFragment(home, ActionSheetDialog.class).getView().findViewById(R.id.button_block));
        // The dialog's left button confirms the block; the row's disappearance from the visible
        // texts is what proves it.
        AppDriver.tap(AppDriver.awaitFragment(home, CommitDialog.class).getView().findViewById(R.id.leftButton));
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(home).contains("Bob"), 10000));
        // The message goes straight to the backend's IM endpoint with B's IM id and signature, so
        // this check does not pass through the app at all.
        JsonObject message = new JsonObject();
        message.addProperty("user_id", b.get("tx_im_user_id").getAsString());
        message.addProperty("user_sig", b.get("tx_im_token").getAsString());
        message.addProperty("receiver", a.get("tx_im_user_id").getAsString());
        message.addProperty("text", "Still there?");
        // 20007 is the code the backend's answer must carry once A has blocked B.
        assertEquals(20007, accounts.call("POST", "im/send", null, message.toString()).get("code").getAsInt());
    }

    @Test
    public void blockedLastConversationStaysOffTheList() throws Exception {
        JsonObject a = accounts.signUp("5550823", "Ada");
        JsonObject b = accounts.signUp("5550824", "Ben");
        accounts.conversation(b, a);
        VideoChatActivity home = accounts.signInApp(driver, "5550823");
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        RecyclerView list = home.findViewById(R.id.chat_list_recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Ben"), 15000));

        row(list).performLongClick();
        AppDriver.tap(AppDriver.awaitFragment(home, ActionSheetDialog.class).getView().findViewById(R.id.button_block));
        AppDriver.tap(AppDriver.awaitFragment(home, CommitDialog.class).getView().findViewById(R.id.leftButton));
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(home).contains("Ben"), 10000));
        // Back on the tab after the Home tab, the list reloads from the stored conversations: none is left.
        AppDriver.tapAndSettle(home, R.id.randomModeButton);
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        AppDriver.settle(2000);
        assertFalse(AppDriver.visibleTexts(home).contains("Ben"));
    }


    /** B's row, which the tab shows (a long press needs it on screen). */
    private static View row(RecyclerView list) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws when the list has no first row. isShown also requires every ancestor to be
        // visible.
        View row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.friends_rv_adapter_layout_one);
        assertTrue(row.isShown());
        return row;
    }
}
