/*
 * Stores one story record, filled by Gson from JSON keys, by the full constructor, or from an
 * Android Parcel, and exposed through the StoryInfo interface. Static helpers copy entities into
 * Story objects for lists. Stickers and tags arrive as strings and are parsed lazily on first
 * access, then cached in fields. updateTime is set at construction or read from a parcel, and it
 * drives the staleness check in needUpdate.
 */
package cool.monkey.android.data.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cool.monkey.android.data.story.Sticker;
import cool.monkey.android.data.story.StickerExtras;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.data.story.StoryInfo;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class StoryEntity implements StoryInfo {

    /**
     * Never returns null: a null or empty input gives an empty list. Each element goes through
     * myStoryToStory, so a null element becomes a null entry rather than being skipped.
     */
    public static ArrayList<Story> getStoryList(List<StoryEntity> myStories){
        ArrayList<Story> stories = new ArrayList<>();
        if (myStories != null && myStories.size() > 0) {
            for (StoryEntity myStory : myStories) {
                stories.add(StoryEntity.myStoryToStory(myStory));
            }
        }
        return stories;
    }

    /**
     * Copies fields one by one into a new Story. coverThumbUrl, dynamicCoverUrl, followStatus,
     * tags, gender, status, viewCount, songId, character, videoDuration, updateTime and
     * selectPosition are not carried over.
     */
    public static Story myStoryToStory(StoryEntity myStory) {
        if (myStory == null) return null;
        Story story = new Story();
        story.setOwnerId(myStory.ownerId);
        story.setStoryId(myStory.entityId);
        story.setCategoryId(myStory.categoryId);
        story.setCoverUrl(myStory.coverUrl);
        story.setVideoUrl(myStory.videoUrl);
        story.setDesc(myStory.desc);
        story.setLiked(myStory.liked);
        story.setLikeCount(myStory.likeCount);
        story.setFollowed(myStory.followed);
        story.setUserId(myStory.userId);
        story.setFirstName(myStory.firstName);
        story.setPhotoUrl(myStory.photoUrl);
        story.setCreatedAt(myStory.createdAt);
        story.setUpdatedAt(myStory.updatedAt);
        story.setShareNum(myStory.shareNum);
        story.setExpireAt(myStory.expireAt);
        story.setTagString(myStory.tagString);
        story.setVideoSize(myStory.videoSize);
        story.setStickers(myStory.stickers);
        story.setAuditTime(myStory.auditTime);
        story.setMaterialId(myStory.materialId);

        return story;
    }

    /**
     * Rebuilds an entity through the protected Parcel constructor, which must read fields in
     * exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<StoryEntity> CREATOR = new Parcelable.Creator<StoryEntity>() {
        @Override
        public StoryEntity createFromParcel(Parcel in) {
            return new StoryEntity(in);
        }

        @Override
        public StoryEntity[] newArray(int size) {
            return new StoryEntity[size];
        }
    };

    /**
     * Local timestamp in milliseconds of when this entity was created or last marked fresh;
     * needUpdate reads it, and it travels through a parcel as the last long.
     */
    private long updateTime;
    /**
     * UI-side position kept with the entity. No constructor sets it and it is not written to a
     * parcel, so it is back to 0 after parceling.
     */
    private int selectPosition;
    /**
     * transient keeps Gson from serializing this cache. It is filled on the first getStickersList
     * call and is not parceled, so a parceled copy reparses from the stickers string.
     */
    private transient List<Sticker> stickersList;
    /**
     * Transient and not parceled; in this class only setStickerExtras assigns it, and
     * getStickerExtras first triggers a sticker parse that hands this entity to
     * Sticker.parseStickers.
     */
    private transient StickerExtras stickerExtras;
    /**
     * Boxed so it can hold null; writeValue/readValue carry a null through a parcel, but
     * getStoryId unboxes it and throws NullPointerException while it is null.
     */
    @SerializedName("id")
    private Long entityId;

    private int ownerId;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("cover_thumb_url")
    private String coverThumbUrl;
    @SerializedName("cover_dynamic_url")
    private String dynamicCoverUrl;
    @SerializedName("description")
    private String desc;
    @SerializedName("liked")
    private boolean liked;
    @SerializedName("like_num")
    private int likeCount;
    @SerializedName("followed")
    private boolean followed;
    @SerializedName("follow_status")
    private int followStatus;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("photo_url")
    private String photoUrl;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("updated_at")
    private long updatedAt;
    @SerializedName("share_num")
    private int shareNum;
    @SerializedName("expire_at")
    private long expireAt;
    private String tagString;
    /**
     * Takes precedence over tagString once set, since getTags parses tagString only while this is
     * null.
     */
    @SerializedName("tag_types")
    private List<String> tags;
    @SerializedName("video_size")
    private long videoSize;
    @SerializedName("gender")
    private String gender;
    @SerializedName("status")
    private int status;
    @SerializedName("watched_num")
    private int viewCount;
    /**
     * Raw sticker data as one string; Sticker.parseStickers turns it into stickersList on demand.
     */
    @SerializedName("stickers")
    private String stickers;
    @SerializedName("famous_id")
    private int materialId;
    @SerializedName("reviewed_at")
    private long auditTime;
    @SerializedName("song_id")
    private int songId;
    /**
     * Named character here but read from JSON key "user_flag"; the constructor and the parcel
     * carry it like any other int.
     */
    @SerializedName("user_flag")
    private int character;
    @SerializedName("video_duration")
    private int videoDuration;

    /**
     * Sets every persisted field but leaves updateTime at 0, so needUpdate reports true at once
     * for entities built this way, unlike the no-arg constructor. The parameter order puts
     * character before songId.
     */
    public StoryEntity(Long id, int ownerId, int categoryId, String videoUrl, String coverUrl, String coverThumbUrl, String dynamicCoverUrl, String description, boolean liked, int likeCount, boolean followed, int followStatus, int userId, String firstName, String photoUrl, long createdAt, long updatedAt, int shareNum, long expireAt, String tagString, long videoSize, String gender, int status, int viewCount, String stickers, int materialId, long auditTime, int character, int songId, int videoDuration) {
        this.entityId = id;
        this.ownerId = ownerId;
        this.categoryId = categoryId;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.coverThumbUrl = coverThumbUrl;
        this.dynamicCoverUrl = dynamicCoverUrl;
        this.desc = description;
        this.liked = liked;
        this.likeCount = likeCount;
        this.followed = followed;
        this.followStatus = followStatus;
        this.userId = userId;
        this.firstName = firstName;
        this.photoUrl = photoUrl;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.shareNum = shareNum;
        this.expireAt = expireAt;
        this.tagString = tagString;
        this.videoSize = videoSize;
        this.gender = gender;
        this.status = status;
        this.viewCount = viewCount;
        this.stickers = stickers;
        this.materialId = materialId;
        this.auditTime = auditTime;
        this.character = character;
        this.songId = songId;
        this.videoDuration = videoDuration;
    }

    /**
     * Stamps updateTime with the current clock, so needUpdate returns false for the first interval
     * after creation. Gson uses a no-arg constructor when one exists, so parsed entities start out
     * fresh too.
     */
    public StoryEntity() {
        updateTime = System.currentTimeMillis();
    }

    /**
     * Reads in the same order writeToParcel writes. Adding, removing or reordering a field on one
     * side without the other shifts every later read. Booleans come back from single bytes, where
     * nonzero means true.
     */
    protected StoryEntity(Parcel in) {
        entityId = (Long)in.readValue(Long.class.getClassLoader());
        ownerId = in.readInt();
        categoryId = in.readInt();
        videoUrl = in.readString();
        coverUrl = in.readString();
        coverThumbUrl = in.readString();
        dynamicCoverUrl = in.readString();
        desc = in.readString();
        liked = in.readByte() != 0x00;
        likeCount = in.readInt();
        followed = in.readByte() != 0x00;
        followStatus = in.readInt();
        userId = in.readInt();
        firstName = in.readString();
        photoUrl = in.readString();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        shareNum = in.readInt();
        expireAt = in.readLong();
        tagString = in.readString();
        tags = in.createStringArrayList();
        videoSize = in.readLong();
        gender = in.readString();
        status = in.readInt();
        viewCount = in.readInt();
        stickers = in.readString();
        materialId = in.readInt();
        auditTime = in.readLong();
        songId = in.readInt();
        character = in.readInt();
        videoDuration = in.readInt();
        updateTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor. The transient sticker caches and
     * selectPosition are not written; tags goes as a string list and updateTime as the final long.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(entityId);
        dest.writeInt(ownerId);
        dest.writeInt(categoryId);
        dest.writeString(videoUrl);
        dest.writeString(coverUrl);
        dest.writeString(coverThumbUrl);
        dest.writeString(dynamicCoverUrl);
        dest.writeString(desc);
        dest.writeByte((byte) (liked ? 0x01 : 0x00));
        dest.writeInt(likeCount);
        dest.writeByte((byte) (followed ? 0x01 : 0x00));
        dest.writeInt(followStatus);
        dest.writeInt(userId);
        dest.writeString(firstName);
        dest.writeString(photoUrl);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeInt(shareNum);
        dest.writeLong(expireAt);
        dest.writeString(tagString);
        dest.writeStringList(tags);
        dest.writeLong(videoSize);
        dest.writeString(gender);
        dest.writeInt(status);
        dest.writeInt(viewCount);
        dest.writeString(stickers);
        dest.writeInt(materialId);
        dest.writeLong(auditTime);
        dest.writeInt(songId);
        dest.writeInt(character);
        dest.writeInt(videoDuration);
        dest.writeLong(updateTime);
    }

    /**
     * True when updateTime was never set (0 or less) or when at least TimeUtils.ONE_MINUTE_MILLIS
     * has passed since it was set. An elapsed time exactly equal to that interval already counts
     * as stale, because the comparison is >=.
     */
    public boolean needUpdate() {
        if (this.updateTime <= 0 || System.currentTimeMillis() - this.updateTime >= TimeUtils.ONE_MINUTE_MILLIS) return true;
        else return false;
    }

    @Override
    public long getAuditTime() {
        return auditTime;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public int getCharacter() {
        return character;
    }

    /**
     * Falls back to coverUrl when the thumbnail is null or empty, so callers get the full cover
     * instead of nothing; coverUrl itself may still be null.
     */
    @Override
    public String getCoverThumbUrl() {
        if (TextUtils.isEmpty(coverThumbUrl)) {
            return coverUrl;
        }
        return coverThumbUrl;
    }

    @Override
    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getDynamicCoverUrl() {
        return dynamicCoverUrl;
    }

    @Override
    public Long getEntityId() {
        return entityId;
    }

    /**
     * The interface takes Object, so the cast throws ClassCastException for anything but a Long or
     * null, such as an Integer id.
     */
    @Override
    public void setEntityId(Object entityId) {
        this.entityId = (Long) entityId;
    }

    /**
     * Fixed value for every StoryEntity, independent of any field.
     */
    @Override
    public int getEntityType() {
        return 1;
    }

    @Override
    public long getExpireAt() {
        return expireAt;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public int getFollowStatus() {
        return followStatus;
    }

    public boolean getFollowed() {
        return followed;
    }

    @Override
    public String getGender() {
        return gender;
    }

    /**
     * Always 0; this entity keeps no group field.
     */
    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    public boolean getLiked() {
        return liked;
    }

    @Override
    public int getMaterialId() {
        return materialId;
    }

    @Override
    public int getOwnerId() {
        return ownerId;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int getShareNum() {
        return shareNum;
    }

    @Override
    public int getSongId() {
        return songId;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Parses stickers first, passing this entity to Sticker.parseStickers. Once stickersList is
     * cached, later calls do not reparse, so a still-null stickerExtras stays null until
     * setStickerExtras is called.
     */
    @Override
    public StickerExtras getStickerExtras() {
        if (stickerExtras == null) {
            getStickersList();
        }
        return stickerExtras;
    }

    @Override
    public String getStickers() {
        return stickers;
    }

    /**
     * Parses once and caches the result. If parsing yields null, the parse runs again on the next
     * call.
     */
    @Override
    public List<Sticker> getStickersList() {
        if (stickersList == null) {
            stickersList = Sticker.parseStickers(this, stickers);
        }
        return stickersList;
    }

    /**
     * Unboxes entityId, so calling this before an id is set throws NullPointerException.
     */
    @Override
    public long getStoryId() {
        return getEntityId();
    }

    public String getTagString() {
        return tagString;
    }

    /**
     * Parses tagString as a JSON string array only when tags is null and tagString is non-empty,
     * then caches the result. For example, tagString ["a","b"] gives a two-element list; with tags
     * null and tagString empty the method returns null.
     */
    @Override
    public List<String> getTags() {
        if (tags == null && !TextUtils.isEmpty(tagString)) {
            tags = JsonUtils.fromJsonType(tagString, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
        }
        return tags;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public String getUserName() {
        return null;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    @Override
    public long getVideoSize() {
        return videoSize;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int getViewCount() {
        return viewCount;
    }

    @Override
    public void incrementLikeCount() {
        // Changes only the count; liked stays as it was.
        likeCount ++;
    }

    /**
     * Compares the raw status code; isSilentBan checks a different code, so at most one of the two
     * is true.
     */
    public boolean isBanned() {
        return status == 11;
    }

    @Override
    public boolean isExpired() {
        // Delegates to the static isExpired on Story, passing this entity.
        return Story.isExpired(this);
    }

    @Override
    public boolean isFollowed() {
        return true;
    }

    @Override
    public boolean isLiked() {
        return true;
    }

    public boolean isSilentBan() {
        return status == 12;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCharacter(int character) {
        this.character = character;
    }

    public void setCoverThumbUrl(String coverThumbUrl) {
        this.coverThumbUrl = coverThumbUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDynamicCoverUrl(String dynamicCoverUrl) {
        this.dynamicCoverUrl = dynamicCoverUrl;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    @Override
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setStickerExtras(StickerExtras stickerExtras) {
        this.stickerExtras = stickerExtras;
    }

    /**
     * Does not clear stickersList, so once a list has been parsed, a new string has no effect on
     * getStickersList.
     */
    public void setStickers(String stickers) {
        this.stickers = stickers;
    }

    public void setTagString(String tagString) {
        this.tagString = tagString;
    }

    /**
     * Lets callers refresh or reset the needUpdate clock; setting 0 makes needUpdate return true.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public String toString() {
        // Prints the transient caches as they stand, so stickersList and stickerExtras show null
        // until a getter has parsed them, and tags shows null until getTags or a parcel fills it.
        return "MyStory{" +
                "entityId=" + entityId +
                ", ownerId=" + ownerId +
                ", categoryId=" + categoryId +
                ", videoUrl='" + videoUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", coverThumbUrl='" + coverThumbUrl + '\'' +
                ", dynamicCoverUrl='" + dynamicCoverUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", liked=" + liked +
                ", likeCount=" + likeCount +
                ", followed=" + followed +
                ", followStatus=" + followStatus +
                ", userId=" + userId +
                ", firstName='" + firstName + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", shareNum=" + shareNum +
                ", expireAt=" + expireAt +
                ", tagString='" + tagString + '\'' +
                ", tags=" + tags +
                ", videoSize=" + videoSize +
                ", gender='" + gender + '\'' +
                ", status=" + status +
                ", viewCount=" + viewCount +
                ", stickers='" + stickers + '\'' +
                ", materialId=" + materialId +
                ", auditTime=" + auditTime +
                ", updateTime=" + updateTime +
                ", stickersList=" + stickersList +
                ", stickerExtras=" + stickerExtras +
                '}';
    }
}
