package cool.monkey.android.event;

import org.greenrobot.eventbus.c;

/**
 * number is public and mutable; post wraps the given value.
 */
public class CardDotEvent {
    public int number;

    public CardDotEvent(int number) {
        this.number = number;
    }

    public static void post(int number) {
        c.c().j(new CardDotEvent(number));
    }
}
