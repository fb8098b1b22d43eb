package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen's remote skins (helper/ResourceConfig) have arrived or changed.
 */
public class SkinConfigUpdatedEvent {
    public static void post() {
        EventBus.getDefault().post(new SkinConfigUpdatedEvent());
    }
}
