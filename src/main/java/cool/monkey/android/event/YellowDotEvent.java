/*
 * Carries one hide flag on the default EventBus; the no-argument post always sends true, and
 * subscribers read the flag through isHide.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class YellowDotEvent {

    private boolean mHide;

    public YellowDotEvent(boolean hide) {
        mHide = hide;
    }

    public static void post(boolean hide) {
        EventBus.getDefault().post(new YellowDotEvent(hide));
    }
    public static void post() {
        EventBus.getDefault().post(new YellowDotEvent(true));
    }

    public boolean isHide() {
        return mHide;
    }
}
