package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the main screen to show its Home tab.
 */
public class SwitchToHomeTabEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
