/*
 * Holds one of the user's own video stories, filled from JSON through the Gson key names on its
 * fields and handed to the rest of the app through the IStory interface. Sticker and tag data are
 * kept as the raw strings received and parsed only on first access. The parsed results are cached
 * in fields that Gson skips as transient and that are never parcelled. Instances pass between
 * Android components through writeToParcel and the Parcel constructor, which must read fields in
 * the same order they are written. updateTime records when the object was built or last stamped,
 * so needUpdate can tell when a refresh is due, and the static helpers copy a subset of fields
 * into Story objects.
 */
package cool.monkey.android.data.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import cool.monkey.android.data.story.IStory;
import cool.monkey.android.data.story.Sticker;
import cool.monkey.android.data.story.StickerExtras;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Several IStory methods here return fixed values instead of stored fields: getUserName gives
 * null, getGroupId 0, isFollowed true and getEntityType 1.
 */
public class MyStory implements IStory {

    /**
     * Boxed Long so the id can be absent; getEntityId and the Parcel path carry a null id through
     * unchanged, but getStoryId unboxes it.
     */
    @SerializedName("id")
    private Long entityId;
    /**
     * Has no SerializedName, so Gson matches it under its Java name; the same holds for tagString,
     * selectPosition and updateTime.
     */
    private int ownerId;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("cover_thumb_url")
    private String coverThumbUrl;//缩略图封面
    @SerializedName("cover_dynamic_url")
    private String dynamicCoverUrl;//动态图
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
    /**
     * Raw JSON text for the tag list. getTags parses it only while the tags field is still null,
     * so a list filled directly from the tag_types key takes precedence over this string.
     */
    private String tagString;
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
     * Kept as the raw string from the server; getStickersList turns it into Sticker objects on
     * demand.
     */
    @SerializedName("stickers")
    private String stickers;
    @SerializedName("famous_id")
    private int materialId;
    @SerializedName("reviewed_at")
    private long auditTime;//审核时间
    /**
     * Lives only in memory on this object: it is neither parcelled nor copied into Story, so it
     * reads 0 after a Parcel round trip.
     */
    private int selectPosition;

    @SerializedName("song_id")
    private int songId;

    @SerializedName("user_flag")
    private int character;

    @SerializedName("video_duration")
    private int videoDuration;

    /**
     * Local wall-clock time in milliseconds, read by needUpdate. The no-arg constructor stamps it,
     * while the full constructor leaves it at 0, which needUpdate treats as stale.
     */
    private long updateTime;

    /**
     * transient keeps both caches out of Gson and Java serialization; writeToParcel also skips
     * them, so they are rebuilt lazily from the stickers string.
     */
    private transient List<Sticker> stickersList;
    private transient StickerExtras stickerExtras;

    /**
     * Gson builds instances through this constructor, so a freshly parsed object is treated as
     * current until ONE_MINUTE_MILLIS has passed.
     */
    public MyStory() {
        updateTime = System.currentTimeMillis();
    }

    /**
     * Near the end the parameter order differs from the Parcel layout: character comes before
     * songId here, while the Parcel writes songId first. Positional callers must follow this list.
     * tags, selectPosition and updateTime stay at their defaults.
     */
    public MyStory(Long entityId, int ownerId, int categoryId, String videoUrl, String coverUrl,
                   String coverThumbUrl, String dynamicCoverUrl, String desc, boolean liked,
                   int likeCount, boolean followed, int followStatus, int userId, String firstName,
                   String photoUrl, long createdAt, long updatedAt, int shareNum, long expireAt,
                   String tagString, long videoSize, String gender, int status, int viewCount,
                   String stickers, int materialId, long auditTime,int character,int songId,int videoDuration) {
        this.entityId = entityId;
        this.ownerId = ownerId;
        this.categoryId = categoryId;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.coverThumbUrl = coverThumbUrl;
        this.dynamicCoverUrl = dynamicCoverUrl;
        this.desc = desc;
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

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public long getStoryId() {
        // Unboxes entityId, so calling this before an id is set throws NullPointerException.
        return getEntityId();
    }

    @Override
    public void setStickerExtras(StickerExtras extras) {
        stickerExtras = extras;
    }

    @Override
    public StickerExtras getStickerExtras() {
        // Parsing is triggered by handing this story to Sticker.parseStickers. The field is then
        // returned as it stands, possibly still null. getStickersList parses only while its own
        // cache is null, so once a parse has left the extras null, later calls do not parse again.
        if (stickerExtras == null) {
            getStickersList();
        }
        return stickerExtras;
    }

    @Override
    public long getVideoSize() {
        return videoSize;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public int getViewCount() {
        return viewCount;
    }

    @Override
    public int getShareNum() {
        return shareNum;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public int getOwnerId() {
        return ownerId;
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public int getMaterialId() {
        return materialId;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public boolean isFollowed() {
        // Returns true whatever the followed field holds; the stored flag is reachable only
        // through getFollowed.
        return true;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean getFollowed() {
        return followed;
    }

    public boolean getLiked() {
        return liked;
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public String getCoverThumbUrl() {
        // TextUtils.isEmpty covers both null and empty. For example, thumb "" with cover "a.jpg"
        // returns "a.jpg", and thumb null with cover null returns null.
        if (TextUtils.isEmpty(coverThumbUrl)) {
            return coverUrl;
        }
        return coverThumbUrl;
    }

    public void setCoverThumbUrl(String coverThumbUrl) {
        this.coverThumbUrl = coverThumbUrl;
    }

    @Override
    public String getDynamicCoverUrl() {
        return dynamicCoverUrl;
    }

    public void setDynamicCoverUrl(String dynamicCoverUrl) {
        this.dynamicCoverUrl = dynamicCoverUrl;
    }

    @Override
    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public String getTagString() {
        return tagString;
    }

    public void setTagString(String tagString) {
        this.tagString = tagString;
    }

    @Override
    public String getStickers() {
        return stickers;
    }

    public void setStickers(String stickers) {
        this.stickers = stickers;
    }

    @Override
    public List<Sticker> getStickersList() {
        // Parsed once and cached. setStickers does not clear this cache, so a later change to the
        // raw string is not reflected in the list or in the extras.
        if (stickersList == null) {
            stickersList = Sticker.parseStickers(this, stickers);
        }
        return stickersList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    @Override
    public boolean isExpired() {
        return Story.isExpired(this);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isBanned() {
        // Compares against status code 11, and isSilentBan checks 12, so at most one of the two
        // can be true at a time.
        return status == 11;
    }

    public boolean isSilentBan() {
        return status == 12;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public boolean needUpdate() {
        // True when updateTime is zero or negative, or when at least ONE_MINUTE_MILLIS have
        // elapsed since it. For example, an object from the full constructor has updateTime 0 and
        // reports true at once. If the clock moves backwards, the difference is negative and the
        // method reports false until time catches up.
        return updateTime <= 0 || System.currentTimeMillis() - updateTime >= TimeUtils.ONE_MINUTE_MILLIS;
    }

    @Override
    public void incrementLikeCount() {
        // Plain int increment with no bounds check; at Integer.MAX_VALUE it wraps to
        // Integer.MIN_VALUE.
        likeCount++;

    }

    @Override
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    @Override
    public int getSongId() {
        return songId;
    }

    @Override
    public int getCharacter() {
        return character;
    }

    public void setCharacter(int character) {
        this.character = character;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    @Override
    public int getEntityType() {
        return 1;
    }

    @Override
    public String toString() {
        // Prints the transient caches, which show null until their getters have run, and leaves
        // out selectPosition, songId, character and videoDuration.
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special-content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: each field must be read back
        // with the matching type at the same position, or every later field is misread. writeValue
        // is used for the boxed id so that a null id survives.
        dest.writeValue(this.entityId);
        dest.writeInt(this.ownerId);
        dest.writeInt(this.categoryId);
        dest.writeString(this.videoUrl);
        dest.writeString(this.coverUrl);
        dest.writeString(this.coverThumbUrl);
        dest.writeString(this.dynamicCoverUrl);
        dest.writeString(this.desc);
        // Booleans go out as a single byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likeCount);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.followStatus);
        dest.writeInt(this.userId);
        dest.writeString(this.firstName);
        dest.writeString(this.photoUrl);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeInt(this.shareNum);
        dest.writeLong(this.expireAt);
        dest.writeString(this.tagString);
        // writeStringList records a null list differently from an empty one, and
        // createStringArrayList restores that null on the other side.
        dest.writeStringList(this.tags);
        dest.writeLong(this.videoSize);
        dest.writeString(this.gender);
        dest.writeInt(this.status);
        dest.writeInt(this.viewCount);
        dest.writeString(this.stickers);
        dest.writeInt(this.materialId);
        dest.writeLong(this.auditTime);
        dest.writeInt(this.songId);
        dest.writeInt(this.character);
        dest.writeInt(this.videoDuration);
        // Ends the layout. selectPosition and the sticker caches are not written, so the receiver
        // sees selectPosition 0 and rebuilds the caches lazily.
        dest.writeLong(this.updateTime);
    }

    @Override
    public Long getEntityId() {
        return entityId;
    }

    @Override
    public void setEntityId(Object entityId) {
        // Unchecked cast: null is accepted, and any non-Long value, such as an Integer, throws
        // ClassCastException.
        this.entityId = (Long) entityId;
    }

    protected MyStory(Parcel in) {
        // Reads in exactly the order writeToParcel writes. The Long class loader lets readValue
        // rebuild the boxed id, including a null one.
        this.entityId = (Long) in.readValue(Long.class.getClassLoader());
        this.ownerId = in.readInt();
        this.categoryId = in.readInt();
        this.videoUrl = in.readString();
        this.coverUrl = in.readString();
        this.coverThumbUrl = in.readString();
        this.dynamicCoverUrl = in.readString();
        this.desc = in.readString();
        this.liked = in.readByte() != 0;
        this.likeCount = in.readInt();
        this.followed = in.readByte() != 0;
        this.followStatus = in.readInt();
        this.userId = in.readInt();
        this.firstName = in.readString();
        this.photoUrl = in.readString();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.shareNum = in.readInt();
        this.expireAt = in.readLong();
        this.tagString = in.readString();
        this.tags = in.createStringArrayList();
        this.videoSize = in.readLong();
        this.gender = in.readString();
        this.status = in.readInt();
        this.viewCount = in.readInt();
        this.stickers = in.readString();
        this.materialId = in.readInt();
        this.auditTime = in.readLong();
        this.songId = in.readInt();
        this.character = in.readInt();
        this.videoDuration = in.readInt();
        this.updateTime = in.readLong();
    }

    /**
     * Android looks up this public static field by name to unparcel a MyStory; newArray returns an
     * array of nulls for the framework to fill.
     */
    public static final Parcelable.Creator<MyStory> CREATOR = new Parcelable.Creator<MyStory>() {
        @Override
        public MyStory createFromParcel(Parcel source) {
            return new MyStory(source);
        }

        @Override
        public MyStory[] newArray(int size) {
            return new MyStory[size];
        }
    };

    /**
     * Copies only part of the story into a fresh Story. The thumbnail and dynamic covers,
     * followStatus, gender, status, viewCount, tags, songId, character, videoDuration and
     * updateTime are not carried over. A null input gives null.
     */
    public static Story myStoryToStory(MyStory myStory) {
        if (myStory == null) {
            return null;
        }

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
     * Always returns a new mutable list, empty for null or empty input. A null element becomes a
     * null entry, because myStoryToStory maps null to null.
     */
    public static ArrayList<Story> getStoryList(List<MyStory> myStoryList){
        ArrayList<Story> storyList = new ArrayList<>();
        if(myStoryList != null && myStoryList.size() > 0){
            for(MyStory myStory : myStoryList){
                storyList.add(myStoryToStory(myStory));
            }
        }
        return storyList;
    }

    @Override
    public List<String> getTags() {
        // Parses only when no list is held and tagString is non-empty, then caches the result. For
        // example, tagString ["a","b"] becomes a two-element list. If parsing yields null, the
        // field stays null and the next call parses again.
        if (tags == null && !TextUtils.isEmpty(tagString)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // The TypeToken captures List<String> as a runtime Type for the JSON parse; the cast
            // back to List<String> is unchecked.
            tags = (List<String>) JsonUtils.fromJsonType(tagString, type);
        }
        return tags;
    }
}
