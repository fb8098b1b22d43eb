package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the main screen to show the cards tab; source names the screen that asked.
 */
public class SwitchToCardTabEvent {

    private final String source;

    public SwitchToCardTabEvent(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public static void post(String source) {
        EventBus.getDefault().post(new SwitchToCardTabEvent(source));
    }
}
