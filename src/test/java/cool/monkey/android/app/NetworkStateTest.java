/*
 * Tests the app's connectivity handling under Robolectric. Two accounts and a conversation between
 * them are set up over the backend, the first signs in, and the test waits until the peer's
 * profile is in the local store. It then clears the active network through the ConnectivityManager
 * shadow and broadcasts the change. It checks the manager's state, the title bar and the offline
 * text, and loads the peer through OtherUserManager while offline. Restoring the saved NetworkInfo
 * and broadcasting again must bring the state back and hide the bar.
 */
package cool.monkey.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.dao.HollaUserStore;
import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.service.OtherUserManager;

/**
 * The network-state receiver that the app registers at its start (once per process, so this class
 * holds one test): connectivity lost and back, as the device broadcasts it, reaches the open screen,
 * and while offline the profiles the conversation sync stored (greenDAO) are served from the device.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest extends AppDevice {

    @Test
    public void offlineShowsBarAndServesStoredProfilesUntilNetworkComesBack() throws Exception {
        JsonObject me = accounts.signUp("5550911", "Fay");
        JsonObject peer = accounts.signUp("5550912", "Gus");
        accounts.conversation(peer, me);
        VideoChatActivity main = accounts.signInApp(driver, "5550911");
        int peerUid = peer.get("union_uid").getAsInt();
        // The offline load further down relies on this row already being stored, so the test waits
        // up to 10 s for the sync to write it before going offline.
        assertTrue(AppDriver.await(() -> HollaUserStore.getInstance().findByUid(peerUid) != null, 10000));

        // The offline bar: the title line over the main screen's content.
        View offline = main.findViewById(R.id.title);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so that exactly this object can be restored at the end.
        NetworkInfo network = cm.getActiveNetworkInfo();

        // A null active network is how the shadow reports no connection; the explicit broadcast
        // that follows is what delivers the change to the app.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.settle(100);
        assertFalse(NetWorkStateManager.isConnected());
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertTrue(AppDriver.visibleTexts(main).contains("No network connection"));
        // An AtomicReference lets the anonymous callback hand its result to the await lambda,
        // which a plain local variable could not do.
        AtomicReference<UserProfile> loaded = new AtomicReference<>();
        OtherUserManager.getInstance().loadUser(peerUid, true, false, new ResultCallback2<UserProfile>() {
            @Override
            public void onResult(UserProfile user) {
                loaded.set(user);
            }

            @Override
            public void onError(Throwable error) {
                // Any failure is rethrown as an AssertionError, so a failed offline load does not
                // pass silently as a missing result.
                throw new AssertionError(error);
            }
        });
        assertTrue(AppDriver.await(() -> loaded.get() != null, 3000));
        // The stored profile must arrive within 3 s and carry the first name given at sign-up.
        assertEquals("Gus", loaded.get().getFirstName());

        shadowOf(cm).setActiveNetworkInfo(network);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.settle(100);
        assertTrue(NetWorkStateManager.isConnected());
        // GONE rather than INVISIBLE is the state the bar must return to once the network is back.
        assertEquals(View.GONE, offline.getVisibility());
    }
}
