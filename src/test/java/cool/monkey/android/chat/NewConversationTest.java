/*
 * Signs up three accounts, gives the first a conversation with the third, and waits for that row
 * in the Messages tab. Only then does the second account create a conversation with the first and
 * send a text over the backend. The test passes once the sender's name and the text both appear on
 * the already open tab within 15 s, without reopening it.
 */
package cool.monkey.android.chat;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * A conversation B starts while A has the Messages tab open (with A's chat with C) shows up in the
 * tab with B's message.
 */
@RunWith(RobolectricTestRunner.class)
public class NewConversationTest extends AppDevice {

    @Test
    public void conversationStartedByBShowsInTheTab() throws Exception {
        JsonObject a = accounts.signUp("5550871", "Ann");
        JsonObject b = accounts.signUp("5550872", "Bob");
        JsonObject c = accounts.signUp("5550873", "Cat");
        accounts.conversation(c, a);
        VideoChatActivity home = accounts.signInApp(driver, "5550871");
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Cat"), 15000));

        String convId = accounts.conversation(b, a);
        accounts.sendText(b, a, convId, "first-1", "Hello Ann");
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Bob")
                && AppDriver.visibleTexts(home).contains("Hello Ann"), 15000));
    }
}
