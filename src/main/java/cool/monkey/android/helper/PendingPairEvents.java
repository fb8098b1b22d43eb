/*
 * Process-wide holder for two separate pending pair events: an apply event and an accepted event.
 * The single instance is created lazily with double-checked locking. Each slot is set, read and
 * cleared on its own, so clearing one leaves the other in place.
 */
package cool.monkey.android.helper;

import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.TwoPPairApplyEvent;

public class PendingPairEvents {
    private static PendingPairEvents instance;
    private TwoPPairApplyEvent applyEvent;
    private TwoPPairAcceptedNewEvent acceptedEvent;

    private PendingPairEvents() {
    }

    public static PendingPairEvents getInstance() {
        if (instance == null) {
            synchronized (PendingPairEvents.class) {
                if (instance == null) {
                    instance = new PendingPairEvents();
                }
            }
        }
        return instance;
    }

    public void clearAcceptedEvent() {
        acceptedEvent = null;
    }

    public void clearApplyEvent() {
        applyEvent = null;
    }

    public TwoPPairApplyEvent getApplyEvent() {
        return applyEvent;
    }

    /**
     * Returns null until an accepted event is set, and again after clearAcceptedEvent.
     */
    public TwoPPairAcceptedNewEvent getAcceptedEvent() {
        return acceptedEvent;
    }

    public void setApplyEvent(TwoPPairApplyEvent event) {
        applyEvent = event;
    }

    public void setAcceptedEvent(TwoPPairAcceptedNewEvent event) {
        acceptedEvent = event;
    }
}
