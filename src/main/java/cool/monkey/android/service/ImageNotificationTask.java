/*
 * A Runnable that showNotification posts to the main thread when a push has an image. It starts a
 * Glide bitmap load of the push image into a NotificationIconTarget. The target then uses the
 * builder, manager and id stored here to finish and post the notification.
 */
package cool.monkey.android.service;

import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.socket.PushMessage;

@NBSInstrumented
class ImageNotificationTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final AppFirebaseMessagingService service;
    final PushMessage pushMessage;
    final NotificationCompat.Builder notificationBuilder;
    final NotificationManager notificationManager;
    /**
     * The same id already reserved for this notification's PendingIntent request code.
     */
    final int notifyId;

    ImageNotificationTask(AppFirebaseMessagingService service, PushMessage pushMessage, NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager, int notifyId) {
        this.service = service;
        this.pushMessage = pushMessage;
        this.notificationBuilder = notificationBuilder;
        this.notificationManager = notificationManager;
        this.notifyId = notifyId;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Glide requires into() to be called on the main thread, which is why this task is posted
        // there. The application context means the load is not tied to any activity's lifecycle.
        Glide.with(CCApplication.getInstance()).asBitmap().load(pushMessage.getImage())
                .into(new NotificationIconTarget(this));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
