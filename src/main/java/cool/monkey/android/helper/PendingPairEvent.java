/*
 * Process-wide holder for a single pending pair event. It is created lazily with double-checked
 * locking, and it keeps the event until a caller replaces it or clears it.
 */
package cool.monkey.android.helper;

import cool.monkey.android.event.TwoPPairEvent;

public class PendingPairEvent {
    private static PendingPairEvent instance;
    private TwoPPairEvent event;

    private PendingPairEvent() {
    }

    public static PendingPairEvent getInstance() {
        if (instance == null) {
            synchronized (PendingPairEvent.class) {
                if (instance == null) {
                    instance = new PendingPairEvent();
                }
            }
        }
        return instance;
    }

    public void clearEvent() {
        event = null;
    }

    /**
     * Returns null when no event is set or after clearEvent.
     */
    public TwoPPairEvent getEvent() {
        return event;
    }

    public void setEvent(TwoPPairEvent event) {
        this.event = event;
    }
}
