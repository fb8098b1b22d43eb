/*
 * Signs up two accounts with a conversation from the second to the first, signs the first in, and
 * opens that conversation from the Messages tab. Only then does the second account block the first
 * over the backend. Sending from the open chat must show the "Message not sent" toast, and the
 * backend history between the two must stay empty.
 */
package cool.monkey.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.activity.TextChatActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * A message to a user who has blocked the sender is refused by the server: the chat says it was
 * not sent and the other user gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockedSendTest extends AppDevice {

    @Test
    public void messageToAUserWhoBlockedYouIsNotSent() throws Exception {
        JsonObject a = accounts.signUp("5550861", "Ann");
        JsonObject b = accounts.signUp("5550862", "Bob");
        accounts.conversation(b, a);
        VideoChatActivity home = accounts.signInApp(driver, "5550861");
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        RecyclerView list = home.findViewById(R.id.chat_list_recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Bob"), 15000));
        // Position 0 has a view holder only once the list is laid out, which is why the name is
        // awaited first.
        AppDriver.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.friends_rv_adapter_layout_one));
        Activity chat = driver.startNext(5000);
        assertTrue(chat instanceof TextChatActivity);

        // The block is added with the blocker's token after the chat is already open, so the
        // refusal has to come from the send itself.
        accounts.call("POST", "hapi/BlockList/addBlock", b.get("token").getAsString(),
                "{\"target_union_uid\":" + a.get("union_uid").getAsLong() + "}");
        ((EditText) chat.findViewById(R.id.text_chat_edit_text)).setText("Hi Bob");
        AppDriver.tap(chat.findViewById(R.id.send_button));
        assertTrue(AppDriver.await(() -> "Message not sent".equals(AppDriver.toastText()), 10000));
        // The history is read once after the toast, and zero entries means nothing reached the
        // other user.
        assertEquals(0, accounts.history(b, a).size());
    }

}
