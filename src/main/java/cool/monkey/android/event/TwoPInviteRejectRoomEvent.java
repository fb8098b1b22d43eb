package cool.monkey.android.event;

import C1.c;

/**
 * Only pairId is added. It stays null when the key is absent.
 */
public class TwoPInviteRejectRoomEvent extends NotificationEvent {
    @c("pair_id")
    private String pairId;

    public TwoPInviteRejectRoomEvent() {
        super(0);
    }

    public String getPairId() {
        return pairId;
    }

    public void setPairId(String pairId) {
        this.pairId = pairId;
    }
}
