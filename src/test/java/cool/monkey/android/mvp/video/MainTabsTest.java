package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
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
import cool.monkey.android.fragment.MeFragment;
import cool.monkey.android.fragment.WallFragment;
import cool.monkey.android.fragment.message.MsgFragment;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.friend.FriendActivity;
import cool.monkey.android.module.carddiscover.dialog.SwipeFirstGuideDialog;
import cool.monkey.android.module.carddiscover.fragment.DiscoverSwipeFragment;
import cool.monkey.android.mvp.video.view.BlankFragment;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.util.SharedPrefs;

/**
 * The main screen's tabs: which buttons the user mode gives, and that each tap shows its page alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTabsTest extends VideoChatDevice {

    /** Each test signs in as on a freshly started app: no app info is cached from an earlier test. */
    @Before
    public void freshApp() {
        AppConfig.getInstance().reset();
    }

    @After
    public void normalUserMode() {
        backend.setUserMode(0);
        AppConfig.getInstance().reset();
    }

    @Test
    public void userModeOneHasCardsAndWallAndEachTabShowsItsPageAlone() throws Exception {
        backend.setUserMode(1);
        VideoChatActivity home = signIn("5550941", "Kai");

        assertTrue(home.findViewById(R.id.videoModeButton).isShown());
        assertTrue(home.findViewById(R.id.friendModeButton).isShown());
        assertEquals(List.of("BlankFragment"), shownPages(home));

        AppDriver.tapAndSettle(home, R.id.friendModeButton);
        assertEquals(List.of("WallFragment"), shownPages(home));
        AppDriver.tapAndSettle(home, R.id.videoModeButton);
        assertEquals(List.of("DiscoverSwipeFragment"), shownPages(home));
        AppDriver.screenshot(home, new File("target/tabs-cards.png"));
        // The tab already selected, tapped again, keeps its page.
        AppDriver.tapAndSettle(home, R.id.videoModeButton);
        assertEquals(List.of("DiscoverSwipeFragment"), shownPages(home));
    }

    @Test
    public void userModeZeroHasNoCardsOrWall() throws Exception {
        VideoChatActivity home = signIn("5550951", "Lia");

        assertFalse(home.findViewById(R.id.videoModeButton).isShown());
        assertFalse(home.findViewById(R.id.friendModeButton).isShown());
        AppDriver.tapAndSettle(home, R.id.randomModeButton);
        assertEquals(List.of("MeFragment"), shownPages(home));
    }

    /**
     * The first visit of the Cards tab shows the swipe guide over the cards, which a tap on each of its two steps
     * closes, and deals its cards afresh: a user who signed up after the screen opened has a card among them, reached
     * by passing the cards on top.
     */
    @Test
    public void cardsTabDealsAfreshOnItsFirstVisit() throws Exception {
        backend.setUserMode(1);
        VideoChatActivity home = signIn("5550971", "Ola");
        Peer.signUp("5550972", "Pia");
        // As on a fresh install, whatever tab an earlier test visited: the guide comes on the Cards tab's first visit.
        SharedPrefs.getInstance().putBoolean("CARD_INTROTUCE_FIRST", true);

        AppDriver.tapAndSettle(home, R.id.videoModeButton);
        SwipeFirstGuideDialog guide = AppDriver.awaitFragment(home, SwipeFirstGuideDialog.class);
        View window = guide.getDialog().getWindow().getDecorView();
        for (int step : new int[] {R.id.swipe_guide_first_layout, R.id.swipe_guide_second_layout}) {
            View shown = AppDriver.awaitShown(window, step);
            assertTrue("a step with no size can't be tapped", shown.getWidth() > 0 && shown.getHeight() > 0);
            AppDriver.tapAndSettle(shown);
        }
        assertTrue(AppDriver.await(() -> guide.getDialog() == null || !guide.getDialog().isShowing(), 5000));
        RecyclerView cards = home.findViewById(R.id.discover_recycler_view);
        for (int i = 0; i < 10; i++) {
            assertTrue(AppDriver.await(() -> cards.isShown() && cards.getChildCount() > 0, 5000));
            View top = cards.getChildAt(cards.getChildCount() - 1);
            if (((TextView) top.findViewById(R.id.text_name_age)).getText().toString().startsWith("Pia")) {
                return;
            }
            AppDriver.swipe(home, top, -0.5f * cards.getWidth());
        }
        throw new AssertionError("no card for Pia");
    }

    /**
     * The first visit of the Messages tab refreshes it: a friend made after the screen opened is in
     * the friends list opened from there.
     */
    @Test
    public void messagesTabRefreshesOnItsFirstVisit() throws Exception {
        VideoChatActivity home = signIn("5550961", "Max");
        Peer ned = Peer.signUp("5550962", "Ned");
        long me = CurrentUserManager.getInstance().getUnionUid();
        ned.post("hapi/Conversation/addFriend", "{\"target_union_uid\":" + me + "}");
        Peer.http("POST", "hapi/Conversation/addFriend", CurrentUserManager.getInstance().getToken(),
                "{\"target_union_uid\":" + ned.me.get("union_uid").getAsLong() + "}");

        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        assertEquals(List.of("MsgFragment"), shownPages(home));
        AppDriver.tapAndSettle(home, R.id.first_image);
        Activity friends = driver.startNext(5000);
        assertTrue(String.valueOf(friends), friends instanceof FriendActivity);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(friends).contains("Ned"), 10000));
    }

    /** The tab pages (by class name) whose views the screen shows. */
    private static List<String> shownPages(VideoChatActivity home) {
        AppDriver.settle(200);
        List<String> shown = new ArrayList<>();
        List<Class<?>> pages = List.of(BlankFragment.class, DiscoverSwipeFragment.class, WallFragment.class,
                MsgFragment.class, MeFragment.class);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The Home page has no view of its own (the match screen around it is Home).
            if (pages.contains(f.getClass()) && !f.isHidden() && (f.getView() == null || f.getView().isShown())) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        return shown;
    }
}
