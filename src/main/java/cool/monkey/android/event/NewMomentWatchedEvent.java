/*
 * Wraps a single NewMoment in a final field and sends it on the default EventBus each time post is
 * called.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.NewMoment;

import org.greenrobot.eventbus.EventBus;

public class NewMomentWatchedEvent {

    public final NewMoment newMoment;

    public NewMomentWatchedEvent(NewMoment newMoment) {
        this.newMoment = newMoment;
    }

    public static void post(NewMoment newMoment) {
        EventBus.getDefault().post(new NewMomentWatchedEvent(newMoment));
    }

}
