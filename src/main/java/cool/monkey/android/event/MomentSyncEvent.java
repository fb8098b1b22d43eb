package cool.monkey.android.event;

/**
 * Base of the events that keep moment lists in step; type names the list they concern.
 */
public class MomentSyncEvent {

    public final int type;

    public MomentSyncEvent(int type) {
        this.type = type;
    }
}
