/*
 * Carries one count; unlike most events here, its post takes an event that is already built rather
 * than building one.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class NewWallCountRefreshEvent {

    private int count;

    public NewWallCountRefreshEvent(int count) {
        this.count = count;
    }

    public static void post(NewWallCountRefreshEvent event){
        EventBus.getDefault().post(event);
    }

    public int getCount() {
        return count;
    }
}
