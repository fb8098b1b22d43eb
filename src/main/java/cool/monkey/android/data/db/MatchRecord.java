/*
 * Holds one match row: the owner, the matched user, the chat type, duration, add-time count,
 * creation time and cross flag. Rows are built either field by field through setters or all at
 * once through the full constructor.
 */
package cool.monkey.android.data.db;

/**
 * Row of the MATCH_RECORD table. The entity id is a boxed Long so it can stay null until the
 * insert assigns it.
 */
public class MatchRecord {

    private Long entityId;

    private int ownerId;

    private int userId;

    private int chatType;

    private long duration;

    private int addTimeCount;

    private long createAt;

    private boolean isCross;

    /**
     * The parameters follow field order. Passing null as entityId leaves the id for the insert to
     * assign.
     */
    public MatchRecord(Long entityId, int ownerId, int userId, int chatType, long duration,
                       int addTimeCount, long createAt, boolean isCross) {
        this.entityId = entityId;
        this.ownerId = ownerId;
        this.userId = userId;
        this.chatType = chatType;
        this.duration = duration;
        this.addTimeCount = addTimeCount;
        this.createAt = createAt;
        this.isCross = isCross;
    }

    /**
     * Leaves entityId null, the numbers 0 and isCross false until the setters fill them.
     */
    public MatchRecord() {
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getAddTimeCount() {
        return addTimeCount;
    }

    public void setAddTimeCount(int addTimeCount) {
        this.addTimeCount = addTimeCount;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    /**
     * Returns the primitive flag, so a row built with the empty constructor reports false.
     */
    public boolean getIsCross() {
        return isCross;
    }

    public void setIsCross(boolean isCross) {
        this.isCross = isCross;
    }
}
