package cool.monkey.android.event;

import org.greenrobot.eventbus.c;

/**
 * Event with no fields; post hands a fresh instance to c.c().j.
 */
public class CloseInHouseVerifyEvent {

    public static void post() {
        c.c().j(new CloseInHouseVerifyEvent());
    }
}
