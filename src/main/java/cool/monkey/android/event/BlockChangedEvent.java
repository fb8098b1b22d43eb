/*
 * Event carrying a BlockRelation and an int sender; post wraps both and sends the event to the
 * default EventBus. getBlockStatus reads the status from the relation and returns 0 when the
 * relation is null.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.BlockRelation;

import org.greenrobot.eventbus.EventBus;

public class BlockChangedEvent {
    private BlockRelation iUser;
    /**
     * Set through the constructor or setSender; toString leaves it out.
     */
    private int sender;

    public BlockChangedEvent(BlockRelation iUser, int sender) {
        this.iUser = iUser;
        this.sender = sender;
    }

    public BlockRelation getUser() {
        return iUser;
    }

    public int getBlockStatus() {
        if (iUser != null) {
            return iUser.getBlockStatus();
        } else {
            return 0;
        }
    }

    public int getSender() {
        return sender;
    }

    public void setSender(int sender) {
        this.sender = sender;
    }

    public void setUser(BlockRelation iUser) {
        this.iUser = iUser;
    }

    @Override
    public String toString() {
        // The text starts with the label RelationChangedEvent and shows only the relation.
        return "RelationChangedEvent{" +
                "iUser=" + iUser +
                '}';
    }

    public static void post(BlockRelation iUser, int sender) {
        EventBus.getDefault().post(new BlockChangedEvent(iUser, sender));
    }
}
