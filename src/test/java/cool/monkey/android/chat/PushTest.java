/*
 * Feeds FCM messages straight into AppFirebaseMessagingService, built through Robolectric, after
 * an account has signed in and every activity has been closed. Each RemoteMessage is built from a
 * Bundle holding a type, an optional data entry and a notification JSON string. The test then
 * counts what was posted through the NotificationManager shadow and reads its content text. For
 * the chat push, sending the notification's content intent must also start WelcomeActivity.
 */
package cool.monkey.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cool.monkey.android.AppDriver;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.service.AppFirebaseMessagingService;

/**
 * Push: a chat message pushed (FCM) while the app is in the background shows as a notification that
 * opens the app; so does a plain notification push that carries no message data.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppDevice {

    @Test
    public void chatPushInTheBackgroundNotifies() throws Exception {
        accounts.signUp("5550841", "Ann");
        JsonObject b = accounts.signUp("5550842", "Bob");
        accounts.signInApp(driver, "5550841");
        // Closing all activities is what leaves the app in the background when the push arrives.
        driver.closeAll();

        Bundle push = new Bundle();
        push.putString("type", "1");
        // The sender is identified by the peer's id field here, not by union_uid.
        push.putString("data", "{\"msg_type\":1,\"sender_id\":" + b.get("id").getAsInt() + ",\"content\":\"Hi Ann\"}");
        push.putString("notification", "{\"title\":\"Bob\",\"content\":\"Hi Ann\"}");
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(push));
        AppDriver.settle(300);

        Context context = ApplicationProvider.getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for the single push.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hi Ann", shadowOf(notification).getContentText().toString());
        // Sending the PendingIntent starts the activity it wraps, and startNext then picks up that
        // started activity.
        notification.contentIntent.send();
        AppDriver.settle(300);
        assertTrue(driver.startNext(5000) instanceof WelcomeActivity);
    }

    @Test
    public void plainNotificationPushWithoutDataNotifies() throws Exception {
        accounts.signUp("5550845", "Cal");
        accounts.signInApp(driver, "5550845");
        driver.closeAll();

        Bundle push = new Bundle();
        // This push carries no data entry, only a type and the notification JSON, and that must
        // still be enough to post a notification.
        push.putString("type", "100");
        push.putString("notification", "{\"title\":\"Monkey\",\"content\":\"New people are online\"}");
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(push));
        AppDriver.settle(300);

        Context context = ApplicationProvider.getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New people are online", shadowOf(notification).getContentText().toString());
    }
}
