/*
 * Signs up two accounts and signs the first in. From the Messages tab's first header image it goes
 * to FriendActivity, then through its left image to DashboardSearchDuoActivity. The second
 * account's union_uid is typed into the search field and the search label tapped; the result must
 * show the name, and tapping its info layout must change the label to "Requested". The backend's
 * likeStatus, asked with the second account's token about the first, must then return
 * rvc_like_status 2.
 */
package cool.monkey.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.mvp.friend.FriendActivity;
import cool.monkey.android.mvp.twop.dashboard.DashboardSearchDuoActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * User search from the friend list: A finds B by B's id and sends a friend request, which B then
 * has from A.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSearchTest extends AppDevice {

    @Test
    public void friendRequestSentToAUserFoundById() throws Exception {
        JsonObject a = accounts.signUp("5550831", "Ann");
        JsonObject b = accounts.signUp("5550832", "Bob");
        VideoChatActivity home = accounts.signInApp(driver, "5550831");
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        // The settle lets the tab finish its switch before its header image is tapped.
        AppDriver.settle(500);

        AppDriver.tap(home.findViewById(R.id.first_image));
        Activity friends = driver.startNext(5000);
        assertTrue(friends instanceof FriendActivity);
        AppDriver.tap(friends.findViewById(R.id.left_image));
        Activity search = driver.startNext(5000);
        assertTrue(search instanceof DashboardSearchDuoActivity);

        ((EditText) search.findViewById(R.id.black_bg)).setText(b.get("union_uid").getAsString());
        AppDriver.tap(search.findViewById(R.id.search_duo_fourth_label));
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(search).contains("Bob"), 10000));
        AppDriver.tap(search.findViewById(R.id.info_layout));
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(search).contains("Requested"), 10000));

        // The request is checked from the receiving side, using the receiver's token with the
        // sender's union_uid as the target.
        JsonObject status = accounts.call("POST", "hapi/LikeWall/likeStatus", b.get("token").getAsString(),
                "{\"target_union_uid\":" + a.get("union_uid").getAsLong() + "}").getAsJsonObject("data");
        assertEquals(2, status.get("rvc_like_status").getAsInt());
    }
}
