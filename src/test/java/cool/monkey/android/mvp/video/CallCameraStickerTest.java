package cool.monkey.android.mvp.video;

import static cool.monkey.android.mvp.video.InCallJobsTest.connect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPlayStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.fragment.subscribe.NewSubscribeActivity;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.view.CameraCapturer;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.service.BillingManager;

/**
 * The camera button and the sticker panel of a connected random match: the camera flips for a VIP and offers the
 * subscription to others, and matching goes on once that page is closed; the other side's sticker shows, and one
 * tapped on the panel reaches the other side; Back closes the panel and the call goes on. The other side is a second
 * client of the backend replacement (VideoChatDevice.Peer). The screen is a phone's (360x780 dp): the panel's 280 dp
 * take the lower half of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class CallCameraStickerTest extends VideoChatDevice {

    /** Each test starts as a fresh process of the app: no billing connection left from an earlier main screen. */
    @Before
    public void closeEarlierBilling() {
        closeBilling();
    }

    /** Play holds no subscription for the next test. */
    @After
    public void clearPlayStore() throws Exception {
        TestPlayStore.holds(BillingClient.ProductType.SUBS);
    }

    @Test
    public void cameraButtonOffersTheSubscriptionToAUserWithoutVip() throws Exception {
        VideoChatActivity home = signIn("5551101", "Ann");
        Peer bob = Peer.signUp("5551102", "Bob");

        startMatching(home);
        connect(home, bob);
        AppDriver.tapAndSettle(home, R.id.cameraIcon);
        Activity opened = driver.startNext(5000);
        assertTrue(String.valueOf(opened), opened instanceof NewSubscribeActivity);
        assertEquals("rear_camera", opened.getIntent().getStringExtra("from"));
        assertEquals(1, camera(home).getCameraFacing());

        // Back from the page is back in the call; after Skip, the next user who asks is matched.
        AppDriver.pressBack(opened);
        assertTrue(opened.isFinishing());
        AppDriver.tapAndSettle(home, R.id.skipButton);
        bob.leaveCall();
        Peer cal = Peer.signUp("5551103", "Cal");
        connect(home, cal);
        cal.leaveCall();
    }

    @Test
    public void cameraButtonFlipsTheCameraOfAVipUser() throws Exception {
        // The user bought a week of VIP on the device before; the app has it validated as it starts.
        Peer vic = Peer.signUp("5551111", "Vic");
        vic.post("hapi/Subscription/startTransaction", "{\"product_id\":\"vip_week\"}");
        TestPlayStore.holds(BillingClient.ProductType.SUBS, "vip_week", "paid");
        VideoChatActivity home = signIn("5551111", "Vic");
        Peer cat = Peer.signUp("5551112", "Cat");
        assertTrue(AppDriver.await(() -> CurrentUserManager.getInstance().getCurrentUser().isMonkeyVip(), 10000));

        startMatching(home);
        JsonObject room = connect(home, cat);
        AppDriver.tapAndSettle(home, R.id.cameraIcon);
        assertEquals(0, camera(home).getCameraFacing());
        assertNull(driver.startNext(1000));
        // Once the call ends the next match starts on the front camera.
        cat.sendVideoMessage(home, room, "skip");
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        assertEquals(1, camera(home).getCameraFacing());
        cat.leaveCall();
    }

    @Test
    public void stickerFromTheOtherSideShowsAndOneTappedOnThePanelReachesIt() throws Exception {
        VideoChatActivity home = signIn("5551121", "Dan");
        Peer eve = Peer.signUp("5551122", "Eve");

        startMatching(home);
        JsonObject room = connect(home, eve);
        // The device's accept reached Eve first.
        eve.nextMatchMessage("ready", 10000);
        eve.sendEmoji(home, room, 8);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Eve: \uD83D\uDE0D Love"), 5000));
        RecyclerView stickers = openStickers(home);
        AppDriver.screenshot(home, new File("target/call-sticker-panel.png"));

        // The panel lists the room's stickers as the server's sticker file orders them: Smile (7), Love (8), Laugh (9).
        AppDriver.touchTap(stickers.getChildAt(1));
        JsonObject sent = eve.nextMatchMessage("emoji", 10000);
        assertNotNull(sent);
        assertEquals("8", sent.get("parameter").getAsString());
        assertEquals(room.get("match_id").getAsString(), sent.get("match_id").getAsString());
        assertEquals(CurrentUserManager.getInstance().getUserId(), sent.get("sender").getAsInt());
        eve.leaveCall();
    }

    @Test
    public void backClosesTheStickerPanelAndTheOtherSidesSkipEndsTheCall() throws Exception {
        VideoChatActivity home = signIn("5551131", "Fay");
        Peer gus = Peer.signUp("5551132", "Gus");

        startMatching(home);
        JsonObject room = connect(home, gus);
        RecyclerView stickers = openStickers(home);
        assertFalse(home.findViewById(R.id.skipButton).isShown());

        AppDriver.pressBack(home);
        assertFalse(home.isFinishing());
        assertFalse(stickers.isShown());
        assertTrue(home.findViewById(R.id.skipButton).isShown());
        assertTrue(home.findViewById(R.id.reportButton).isShown());
        AppDriver.screenshot(home, new File("target/call-bar-after-back.png"));

        AppDriver.settle(1500);
        gus.sendVideoMessage(home, room, "skip");
        assertTrue(AppDriver.await(() -> state() == 10, 5000));
        gus.leaveCall();
        // The call is on the other side's match history with the length it lasted.
        assertTrue(AppDriver.await(() -> longestCall(gus) >= 1, 5000));
    }

    // ---------------------------------------------------------------- steps

    private static void closeBilling() {
        if (BillingManager.getInstance() != null) {
            BillingManager.getInstance().release();
        }
    }

    /**
     * Opens the sticker panel with the stickers button and waits for its three rows. A call starts with the panel
     * open, and the button then swaps it for the text field, so a second tap opens it again.
     */
    private static RecyclerView openStickers(VideoChatActivity home) {
        RecyclerView stickers = home.findViewById(R.id.emoji_second_recycler);
        if (stickers.isShown()) {
            AppDriver.tapAndSettle(home, R.id.like_count);
        }
        AppDriver.tapAndSettle(home, R.id.like_count);
        assertTrue(AppDriver.await(() -> stickers.getChildCount() == 3 && stickers.getChildAt(2).isShown()
                && stickers.getChildAt(2).getHeight() > 0, 5000));
        return stickers;
    }

    /** The main screen's local camera. */
    private static CameraCapturer camera(VideoChatActivity home) {
        return ReflectionHelpers.getField(home, "cameraCapturer");
    }

    /** The longest call (seconds) on the peer's match history, as the server keeps it. */
    private static long longestCall(Peer peer) {
        try {
            long longest = -1;
            for (JsonElement e : peer.post("hapi/History/Video/V4", "{}").getAsJsonObject("data").getAsJsonArray("list")) {
                longest = Math.max(longest, e.getAsJsonObject().get("duration").getAsLong());
            }
            return longest;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
