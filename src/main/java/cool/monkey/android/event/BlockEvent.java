/*
 * Immutable event holding one long unionUid set at construction; it has no post helper.
 */
package cool.monkey.android.event;

public class BlockEvent {
    private long unionUid;

    public BlockEvent(long unionUid) {
        this.unionUid = unionUid;
    }

    public long getUnionUid() {
        return unionUid;
    }
}
