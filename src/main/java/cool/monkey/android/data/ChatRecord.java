/*
 * Persisted record pairing an owner id and a peer uid with two timestamps: the latest activity
 * time and the time read up to. Through OwnedEntity a store reads and writes its Long id via
 * getEntityId and setEntityId, which use the same field as getId and setId.
 */
package cool.monkey.android.data;

public class ChatRecord implements OwnedEntity<Long> {
    private Long id;
    private int ownerId;
    private int uid;
    private long timestamp;
    private long lastReadTimestamp;
    /**
     * type and status are public and no constructor sets them, so they keep 0 and null unless
     * assigned directly.
     */
    public int type;
    public UserReviewState status;

    /**
     * Equality and hashCode use uid alone, so records with different ids or owners but the same
     * uid are equal and collide in a set or map; change both methods together.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return this.uid == ((ChatRecord) o).uid;
    }

    @Override
    public int hashCode() {
        return uid;
    }

    public Long getId() {
        return this.id;
    }

    public long getLastReadTimestamp() {
        return this.lastReadTimestamp;
    }

    @Override
    public int getOwnerId() {
        return this.ownerId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getUid() {
        return this.uid;
    }

    /**
     * After this call the two timestamps match, e.g. timestamp 900 moves lastReadTimestamp from
     * 500 to 900.
     */
    public void readOver() {
        this.lastReadTimestamp = this.timestamp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastReadTimestamp(long lastReadTimestamp) {
        this.lastReadTimestamp = lastReadTimestamp;
    }

    @Override
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public ChatRecord(Long id, int ownerId, int uid, long timestamp, long lastReadTimestamp) {
        this.id = id;
        this.ownerId = ownerId;
        this.uid = uid;
        this.timestamp = timestamp;
        this.lastReadTimestamp = lastReadTimestamp;
    }

    public ChatRecord() {
    }

    @Override
    public Long getEntityId() {
        return id;
    }

    @Override
    public void setEntityId(Long entityId) {
        this.id = entityId;
    }
}
