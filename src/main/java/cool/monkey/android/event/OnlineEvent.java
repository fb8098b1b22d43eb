/*
 * Plain holder for an online flag and a sender id, which stay false and 0 until set; it has no
 * post helper.
 */
package cool.monkey.android.event;

public class OnlineEvent {
    private boolean online;
    private int senderId;

    public int getSenderId() {
        return senderId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }
}
