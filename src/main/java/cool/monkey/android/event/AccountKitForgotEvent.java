package cool.monkey.android.event;

import org.greenrobot.eventbus.c;

/**
 * Event with no fields; post hands a fresh instance to c.c().j.
 */
public class AccountKitForgotEvent {

    public static void post() {
        c.c().j(new AccountKitForgotEvent());
    }
}
