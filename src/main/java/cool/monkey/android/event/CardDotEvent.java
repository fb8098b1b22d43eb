/*
 * Event with a public, mutable int number; post wraps a number and sends the event to the default
 * EventBus.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class CardDotEvent {
    public int number;

    public CardDotEvent(int number) {
        this.number = number;
    }

    public static void post(int number) {
        EventBus.getDefault().post(new CardDotEvent(number));
    }
}
