/*
 * Each test signs accounts up over HTTP through AppAccounts, signs this device in through the
 * app's screens, then checks what the app stores or shows. The first test follows the local stores
 * through a restart and a sign-out. The second sends a chat message after a long idle in the
 * background. The third hands a push straight to the messaging service while the main screen is
 * open. AppDevice's per-test teardown closes the screens and signs out, so every test here starts
 * signed out against the shared backend replacement.
 */
package cool.monkey.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.dao.LoginHistoryStore;
import app.dao.SaveOrderStore;
import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.data.billing.PurchaseOrder;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.service.AppFirebaseMessagingService;

/**
 * The jobs that run beside the screens: the start of a signed-in app with its local database, sign-out,
 * and pushes handled while the app is open.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest extends AppDevice {

    @Test
    public void signedInStartOpensMainScreenAndSignOutReturnsToLogin() throws Exception {
        // The returned object keeps id, union_uid and tx_im_user_id for the checks below; its
        // token is replaced by the app's own sign-in on the next line.
        JsonObject me = accounts.signUp("5550901", "Cleo");
        accounts.signInApp(driver, "5550901");
        // The account is remembered in the device's login history (greenDAO, monkey-db).
        assertTrue(LoginHistoryStore.getInstance().getUnionUids().contains(me.get("union_uid").getAsLong()));
        // A purchase order is kept, once per order id, for this account until the store finishes it.
        PurchaseOrder order = new PurchaseOrder();
        order.setOrderId("order-1");
        order.setSku("coins_100");
        SaveOrderStore.getInstance().insertOrder(order);
        // The same order id is inserted twice, so the single row expected below shows a duplicate
        // is not stored again.
        SaveOrderStore.getInstance().insertOrder(order);
        assertEquals(1, SaveOrderStore.getInstance().loadAll().size());
        assertEquals("coins_100", SaveOrderStore.getInstance().loadAll().get(0).getSku());
        driver.closeAll();

        // With the account still signed in, a launch from the launcher must reach the main screen
        // without the login screen, and the current user must be the signed-up id.
        VideoChatActivity main = accounts.launch(driver, VideoChatActivity.class);
        assertEquals(me.get("id").getAsInt(), CurrentUserManager.getInstance().getUserId());

        accounts.signOut(driver, main);
        assertNull(CurrentUserManager.getInstance().getCurrentUser());
        // Sign-out clears the kept orders. The IM logout reaches the backend asynchronously, so
        // the check below polls for up to 3000 ms instead of asserting at once.
        assertTrue(SaveOrderStore.getInstance().loadAll().isEmpty());
        assertTrue(AppDriver.await(() -> !backend.isImLoggedIn(me.get("tx_im_user_id").getAsString()), 3000));
        driver.closeAll();

        // After sign-out the launcher must land on the login screen.
        accounts.launch(driver, LoginActivity.class);
    }

    @Test
    public void chatMessageArrivesAfterTheAppReturnsFromTheBackground() throws Exception {
        JsonObject me = accounts.signUp("5550905", "Hana");
        JsonObject peer = accounts.signUp("5550906", "Ivo");
        // The conversation is opened by the peer over HTTP before this device signs in, so its id
        // can be used in the later send.
        String convId = accounts.conversation(peer, me);
        accounts.signInApp(driver, "5550905");
        // The app goes to the background for longer than the chat listeners stay open, then comes back.
        driver.closeAll();
        // Advances the main looper by 11 seconds of virtual time with no screen open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        VideoChatActivity home = accounts.launch(driver, VideoChatActivity.class);
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        // The conversation list on this tab must show the peer's name within 15000 ms before the
        // message is sent.
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Ivo"), 15000));

        accounts.sendText(peer, me, convId, "back-1", "Welcome back");
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Welcome back"), 10000));
    }

    @Test
    public void friendAddedPushWhileOpenShowsInInAppBar() throws Exception {
        JsonObject friend = accounts.signUp("5550903", "Dara");
        // Only the phone of this second account is needed, to sign this device in.
        accounts.signUp("5550904", "Eli");
        VideoChatActivity main = accounts.signInApp(driver, "5550904");

        Bundle push = new Bundle();
        push.putString("type", "1");
        // The data JSON carries the sender's id and, in ext, the union_uid and first name that the
        // in-app bar shows.
        push.putString("data", "{\"msg_id\":\"fa-1\",\"msg_type\":1,\"sender_id\":" + friend.get("id").getAsInt()
                + ",\"ext\":{\"union_uid\":" + friend.get("union_uid").getAsLong() + ",\"first_name\":\"Dara\"}}");
        // A service instance is built and created, and its onMessageReceived is called directly
        // with the push.
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(push));
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(main).stream().anyMatch(t -> t.contains("Dara")), 5000));
        // While the app is open a push is handled in the app, with no notification.
        NotificationManager notifications = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow's count of posted notifications must stay 0.
        assertEquals(0, shadowOf(notifications).size());
    }
}
