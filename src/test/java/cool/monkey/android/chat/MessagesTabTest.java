/*
 * Signs up two accounts, creates their conversation and keeps its id, then signs the first in and
 * opens the conversation from the Messages tab. A blank text and two real texts go through send(),
 * and the backend history must hold exactly the two real ones, newest first. The peer then replies
 * over the backend using the kept id, and the tab must show the reply and an unread count.
 * Reopening the chat must show all three texts.
 */
package cool.monkey.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.activity.TextChatActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The Messages tab and a one-to-one chat: A (this device) opens B's conversation from the tab,
 * sends two messages that B receives (a blank one is not sent), and B's reply shows in the tab's
 * row with an unread count and then in A's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest extends AppDevice {

    @Test
    public void chatWithBFromTheMessagesTab() throws Exception {
        JsonObject a = accounts.signUp("5550801", "Ann");
        JsonObject b = accounts.signUp("5550802", "Bob");
        String convId = accounts.conversation(b, a);
        VideoChatActivity home = accounts.signInApp(driver, "5550801");

        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        RecyclerView list = home.findViewById(R.id.chat_list_recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Bob"), 15000));
        AppDriver.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.friends_rv_adapter_layout_one));
        Activity opened = driver.startNext(5000);
        assertTrue(opened instanceof TextChatActivity);
        TextChatActivity chat = (TextChatActivity) opened;

        // Two spaces only: the exact count of 2 further down is what shows this blank text was not
        // sent.
        send(chat, "  ");
        send(chat, "Hi Bob");
        send(chat, "How are you?");
        assertTrue(AppDriver.await(() -> accounts.history(b, a).size() >= 2, 10000));
        // After the await sees at least 2 entries, this extra settle lets a late third message
        // arrive, so the equality with 2 can catch it.
        AppDriver.settle(500);
        JsonArray received = accounts.history(b, a);
        assertEquals(2, received.size());
        // The history lists the newest message first, so index 0 holds the second text sent.
        assertEquals("How are you?", received.get(0).getAsJsonObject().get("text").getAsString());
        assertEquals("Hi Bob", received.get(1).getAsJsonObject().get("text").getAsString());

        AppDriver.tap(chat.findViewById(R.id.first_input));
        AppDriver.settle(300);
        accounts.sendText(b, a, convId, "reply-1", "Fine, thanks");
        // Both the reply and the string "1" must be visible on home, where "1" is the unread count
        // after one incoming message.
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Fine, thanks")
                && AppDriver.visibleTexts(home).contains("1"), 10000));

        // The same row is tapped again, and this time the cast is direct because the first open
        // already proved the activity type.
        AppDriver.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.friends_rv_adapter_layout_one));
        TextChatActivity again = (TextChatActivity) driver.startNext(5000);
        // the chat page lays out each message in its own row, all three on screen
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(again).containsAll(
                List.of("Hi Bob", "How are you?", "Fine, thanks")), 10000));
    }

    /**
     * Sets the field, taps send, and settles 300 ms, so each send is handled before the next call
     * overwrites the field.
     */
    private static void send(TextChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.text_chat_edit_text)).setText(text);
        View send = chat.findViewById(R.id.send_button);
        AppDriver.tap(send);
        AppDriver.settle(300);
    }
}
