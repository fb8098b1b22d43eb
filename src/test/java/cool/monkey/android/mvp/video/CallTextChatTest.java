package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * Text in a random video match: the user opens the call's text field, types and sends; the other
 * side (a second client of the backend replacement, Peer) gets each text as the
 * match's "text" message over IM, and its answer shows on the user's call screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallTextChatTest extends VideoChatDevice {

    @Test
    public void textsTypedInACallReachThePeerAndThePeersAnswerShows() throws Exception {
        VideoChatActivity home = signIn("5551001", "Ann");
        Peer bob = Peer.signUp("5551002", "Bob");
        startMatching(home);
        JsonObject room = InCallJobsTest.connect(home, bob);

        // The stickers button swaps its panel for the text field (a closed panel opens first).
        View panel = home.findViewById(R.id.video_match_input_layout_emoji_sticker_view);
        if (!panel.isShown()) {
            AppDriver.tapAndSettle(home, R.id.like_count);
        }
        AppDriver.tapAndSettle(home, R.id.like_count);
        EditText field = home.findViewById(R.id.video_match_input_layout_edit_text);
        assertFalse(panel.isShown());
        assertTrue(field.isShown());
        assertTrue(field.hasFocus());
        AppDriver.screenshot(home, new File("target/call-text-input.png"));

        // Send with an empty field sends nothing.
        AppDriver.tapAndSettle(home, R.id.sendButton);
        assertNull(nextText(bob, 1000));

        field.setText("Hi Bob");
        AppDriver.tapAndSettle(home, R.id.sendButton);
        assertEquals("", field.getText().toString());
        JsonObject first = nextText(bob, 10000);
        assertNotNull(first);
        assertEquals("Hi Bob", first.get("body").getAsString());
        assertEquals(room.get("match_id").getAsString(), first.get("match_id").getAsString());
        assertEquals(CurrentUserManager.getInstance().getUserId(), first.get("sender").getAsInt());
        field.setText("Where are you from?");
        AppDriver.tapAndSettle(home, R.id.sendButton);
        JsonObject second = nextText(bob, 10000);
        assertNotNull(second);
        assertEquals("Where are you from?", second.get("body").getAsString());

        bob.sendText(home, room, "Hello Ann, from Lyon");
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Hello Ann, from Lyon"), 5000));
        AppDriver.screenshot(home, new File("target/call-text-messages.png"));
        bob.leaveCall();
    }

    /** The next match message of type "text" the peer receives over IM within the wait, or null. */
    private static JsonObject nextText(Peer peer, long waitMillis) throws Exception {
        long end = System.currentTimeMillis() + waitMillis;
        while (System.currentTimeMillis() < end) {
            JsonObject command = peer.nextCommand(2, Math.max(1, end - System.currentTimeMillis()));
            if (command != null && "text".equals(command.getAsJsonObject("msg").get("type").getAsString())) {
                return command.getAsJsonObject("msg");
            }
        }
        return null;
    }
}
