/*
 * Reports whether the user allows the app's notifications, opens the system page where they can be
 * turned on, and removes the app's posted notifications through the context from
 * CCApplication.getInstance().
 */
package cool.monkey.android.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import cool.monkey.android.base.CCApplication;

/**
 * The app's notification permission and posted notifications.
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        // Reads the app-wide switch the user sets in system settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system page of the app's notification settings (the app details page before
     * Android 8).
     */
    public static void openSettings(Context context) {
        Intent intent;
        // The per-app notification settings action exists from Android 8; older systems get the
        // app details page, addressed by a package URI instead of an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A device without a matching settings screen throws; the error is printed and nothing
        // opens.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every notification the app has posted.
     */
    public static void clearNotifications() {
        // The application context needs no screen, so this works from anywhere in the app.
        NotificationManager manager = (NotificationManager) CCApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
