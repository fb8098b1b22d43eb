/*
 * Starts from an account that another account has liked over the backend, opens the Messages tab,
 * and follows its two header images. The second image leads to NotificationActivity, where the
 * follower-state button is tapped and the mutual-state layout must appear. After Back, the first
 * image leads to FriendActivity, whose first row opens a TextChatActivity. The text sent there
 * must be the single entry in the backend history between the two accounts.
 */
package cool.monkey.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.activity.NotificationActivity;
import cool.monkey.android.activity.TextChatActivity;
import cool.monkey.android.mvp.friend.FriendActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The Messages tab's header screens: B's friend request shows on the notifications screen and
 * accepting it makes B a friend, who then shows in the friend list, and a chat opened from there
 * reaches B.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends AppDevice {

    @Test
    public void requestAcceptedThenListedAsFriend() throws Exception {
        JsonObject a = accounts.signUp("5550811", "Ann");
        JsonObject b = accounts.signUp("5550812", "Bob");
        accounts.like(b, a);
        VideoChatActivity home = accounts.signInApp(driver, "5550811");
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        AppDriver.settle(500);

        AppDriver.tap(home.findViewById(R.id.second_image));
        Activity requests = driver.startNext(5000);
        assertTrue(requests instanceof NotificationActivity);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(requests).contains("Bob"), 10000));
        // The request came in today: its row's time header reads so.
        assertTrue(AppDriver.visibleTexts(requests).contains(requests.getString(R.string.cx_text_just_now)));
        AppDriver.tap(requests.findViewById(R.id.mFollowerStateLinearLayout));
        // The mutual-state layout becoming visible is what shows that the accept took effect.
        assertTrue(AppDriver.await(() -> requests.findViewById(R.id.mMutualStateLinearLayout).getVisibility()
                == View.VISIBLE, 10000));
        // Back closes the notifications screen so that the home activity is on top again for the
        // next header tap.
        AppDriver.pressBack(requests);

        AppDriver.tap(home.findViewById(R.id.first_image));
        Activity friends = driver.startNext(5000);
        assertTrue(friends instanceof FriendActivity);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(friends).contains("Bob"), 10000));

        RecyclerView list = friends.findViewById(R.id.message_box_recycler);
        // The only friend is the one at position 0, and tapping the whole row opens the chat.
        AppDriver.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Activity chat = driver.startNext(5000);
        assertTrue(chat instanceof TextChatActivity);
        ((EditText) chat.findViewById(R.id.text_chat_edit_text)).setText("Hi Bob");
        AppDriver.tap(chat.findViewById(R.id.send_button));
        // Waiting for exactly one entry, then reading it again, ties the check to this single
        // message.
        assertTrue(AppDriver.await(() -> accounts.history(b, a).size() == 1, 10000));
        assertEquals("Hi Bob", accounts.history(b, a).get(0).getAsJsonObject().get("text").getAsString());
    }
}
