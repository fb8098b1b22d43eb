/*
 * Relays an Android Intent to EventBus subscribers; post wraps it and getIntent returns the same
 * reference, which may be null.
 */
package cool.monkey.android.event;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

public class TTAuthEvent {
    private Intent intent;

    public TTAuthEvent(Intent intent) {
        this.intent = intent;
    }

    public static void post(Intent intent) {
        EventBus.getDefault().post(new TTAuthEvent(intent));
    }

    public Intent getIntent() {
        return intent;
    }
}
