/*
 * Notification carrying only the pair id read from the pair_id JSON key; it stays null when the
 * key is absent.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

public class TwoPInviteRejectRoomEvent extends NotificationEvent {
    @SerializedName("pair_id")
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
