package cool.monkey.android.event;

import cool.monkey.android.data.RingStatusItem;

import java.util.ArrayList;

/**
 * Story ring statuses of some users changed; senderHash is the hash code of the screen that
 * posted it, so that screen can skip its own event.
 */
public class RingStatusChangedEvent {
    public final int senderHash;
    public final ArrayList<RingStatusItem> items;

    public RingStatusChangedEvent(int senderHash, ArrayList<RingStatusItem> items) {
        this.senderHash = senderHash;
        this.items = items;
    }
}
