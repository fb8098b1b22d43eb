/*
 * Normal-level notification whose constructor fixes message type 0x40; it carries an amount that
 * stays zero until set.
 */
package cool.monkey.android.event;

public class FreeCoinsNotificationEvent extends NotificationEvent {
    private int amount;

    public FreeCoinsNotificationEvent() {
        super(0);
        setMsgType(0x40);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
