/*
 * Records local state for one story owned by a user: the story id, thumbnail, play count, last
 * access time and a bit flag for whether it was reported. Setters change only memory. update,
 * updateAccess and incrementPlaybackCount stamp the access time and save the entity through the
 * story manager API obtained from AppManager.
 */
package cool.monkey.android.data.story;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.OwnedEntity;
import cool.monkey.android.util.BitUtils;

public class StoryEntity implements OwnedEntity<Long> {

    /**
     * The only bit of flag that this class reads or writes, through hasReported and setReported.
     */
    private static final int FLAG_REPORTED = 1;
    /**
     * Boxed, so it stays null until a constructor, setId or setEntityId sets it; getEntityId and
     * getId both return it.
     */
    private Long id;
    private long storyId;
    private int ownerId;
    private String thumbnail;
    private int playbackCount;
    private long accessTime;
    private int flag;

    public StoryEntity() {
        flag = 0;
    }

    public StoryEntity(Long id, long storyId, int ownerId, String thumbnail,
                       int playbackCount, long accessTime, int flag) {
        this.id = id;
        this.storyId = storyId;
        this.ownerId = ownerId;
        this.thumbnail = thumbnail;
        this.playbackCount = playbackCount;
        this.accessTime = accessTime;
        this.flag = flag;
    }

    @Override
    public Long getEntityId() {
        return id;
    }

    @Override
    public void setEntityId(Long id) {
        this.id = id;
    }

    public long getAccessTime() {
        return accessTime;
    }

    public int getFlag() {
        return this.flag;
    }

    public Long getId() {
        return id;
    }

    @Override
    public int getOwnerId() {
        return ownerId;
    }

    public int getPlaybackCount() {
        return playbackCount;
    }

    public long getStoryId() {
        return storyId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean hasReported() {
        return BitUtils.hasFlag(this.flag, FLAG_REPORTED);
    }

    /**
     * Increments in memory, then saves through updateAccess, so each call writes to storage.
     */
    public void incrementPlaybackCount() {
        playbackCount++;
        updateAccess();
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setPlaybackCount(int playbackCount) {
        this.playbackCount = playbackCount;
    }

    public void setReported(boolean reported) {
        this.flag = BitUtils.setFlag(this.flag, FLAG_REPORTED, reported);
    }

    public void setStoryId(long storyId) {
        this.storyId = storyId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Overwrites accessTime with the current time before saving, so any value passed to
     * setAccessTime is replaced when update runs.
     */
    public void update() {
        setAccessTime(System.currentTimeMillis());
        AppManager.getInstance().getStoryManager().getApi().saveEntity(this);
    }

    /**
     * Sets the time, then update sets it again and saves, so the result is the same as calling
     * update directly.
     */
    public void updateAccess() {
        setAccessTime(System.currentTimeMillis());
        update();
    }
}
