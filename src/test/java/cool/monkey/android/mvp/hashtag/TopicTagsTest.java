/*
 * Drives the home screen's topic dialog in a Robolectric app: four topic rows are tapped, only the
 * first three become tags, Save closes the dialog, and the user's saved hashtags are then read
 * back from the server's aggregation endpoint and looked for on the Me tab. The server check uses
 * the token the app holds after its own sign-in, so it reads what the app saved. tapRow searches
 * only the list's laid-out children, which is why the test first waits until at least four rows
 * exist.
 */
package cool.monkey.android.mvp.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * Topic tags: picked in the home screen's topic dialog (three at most), saved to the server and shown as tags on the
 * Me tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicTagsTest extends AppDevice {

    @Before
    public void freshAppInfo() {
        // Each test starts from a fresh app: cached app info from an earlier test in the same JVM
        // would skip the sign-in's fetch.
        AppConfig.getInstance().reset();
    }

    @Test
    public void topicsPickedOnHomeAreSavedAndShownOnTheMeTab() throws Exception {
        accounts.signUp("5550891", "Tia");
        VideoChatActivity home = accounts.signInApp(driver, "5550891");
        // Read after the device sign-in, so the aggregation call below acts as the session the app
        // saved the topics with.
        String token = CurrentUserManager.getInstance().getToken();

        View topicButton = home.findViewById(R.id.beautyIcon);
        AppDriver.tap(topicButton);
        TopicDialog dialog = AppDriver.awaitFragment(home, TopicDialog.class);
        // The dialog's views live in its own window, not in the activity's, so lookups go through
        // the dialog's decor view.
        View window = dialog.requireDialog().getWindow().getDecorView();
        RecyclerView topics = window.findViewById(R.id.list);
        // tapRow can only find laid-out rows, so all four topics must be attached before the loop
        // taps them.
        assertTrue(AppDriver.await(() -> topics.getChildCount() >= 4, 5000));

        // Three topics at most: the fourth tap adds no tag.
        for (String topic : new String[]{"Music", "Games", "Travel", "Sports"}) {
            tapRow(topics, topic);
        }
        // The tag strip under back_image lists tags in tap order; the fourth topic tapped is
        // absent.
        assertEquals(List.of("Music", "Games", "Travel"), AppDriver.visibleTexts(window.findViewById(R.id.back_image)));
        AppDriver.screenshot(window, new File("target/topic-dialog.png"));
        View save = window.findViewById(R.id.topic_dialog_save);
        assertTrue(save.isEnabled());
        AppDriver.tap(save);
        assertTrue(AppDriver.await(() -> !dialog.isAdded(), 5000));

        JsonArray saved = accounts.call("POST", "hapi/Account/aggregation", token, "{}")
                .getAsJsonObject("data").getAsJsonArray("hashtag");
        // Three saved, matching the three tags shown, not the four rows tapped.
        assertEquals(3, saved.size());
        // The first saved id is the first topic picked, so the server keeps the pick order.
        assertEquals("Music", saved.get(0).getAsJsonObject().get("id").getAsString());

        AppDriver.tap(home.findViewById(R.id.randomModeButton));
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).containsAll(List.of("Music", "Games", "Travel")),
                5000));
        AppDriver.screenshot(home, new File("target/topic-me-tab.png"));
    }

    /** Taps the shown row of the list that holds the text. */
    private static void tapRow(RecyclerView list, String text) {
        // Walks attached child views only; a row scrolled off screen is never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches a view whose text contains the given text, ignoring
            // case.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                AppDriver.tap(list.getChildAt(i));
                // A short settle lets the tap's change reach the tag strip before the next tap.
                AppDriver.settle(100);
                return;
            }
        }
        // Fails the test when no attached row holds the text.
        throw new AssertionError("no row " + text);
    }
}
