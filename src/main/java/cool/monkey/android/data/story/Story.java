/*
 * Holds one story video as Gson parses it from server JSON and as it moves between Android
 * components as a Parcelable, and offers null-safe static checks on any StoryInfo. Gson fills the
 * fields through @SerializedName, and HmuDeserializer reduces hmu_info and spotlight_info to
 * millisecond deadlines that isShowHmu and isShowSpotlight compare with the server clock. Tags are
 * kept in two forms: tagString and tags are each derived lazily from the other when one is
 * missing. The stickers JSON string is parsed into the transient stickersList only when
 * getStickersList or getStickerExtras is first called. The Parcel constructor must read fields in
 * the same order writeToParcel writes them, and equality and hashing rest on storyId alone.
 */
package cool.monkey.android.data.story;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.util.BitUtils;
import cool.monkey.android.util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

public class Story implements StoryInfo {
    /**
     * The Parcel constructor reads fields in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Story> CREATOR = new Parcelable.Creator<Story>() {
        @Override
        public Story createFromParcel(Parcel source) {
            return new Story(source);
        }

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
        }
    };

    /**
     * Reduces an object such as {"expired_at": 1700} to 1700000 by multiplying the seconds value
     * by 1000, so it can be compared with the millisecond server clock. Any failure (an element
     * that is not an object, a missing key, a non-numeric value) is swallowed and yields 0.
     */
    public static class HmuDeserializer implements JsonDeserializer<Long> {

        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            long result = 0L;
            try {
                // get returns null for a missing key, so getAsLong then throws a
                // NullPointerException; the catch below absorbs it and the result stays 0.
                long endTime = json.getAsJsonObject().get("expired_at").getAsLong();
                result = endTime * 1000;
            } catch (Exception e) {
                //ignore
            }
            return result;
        }
    }


    /**
     * 状态-未审核
     */
    public static final int STATUS_AUDITING = 10;
    /**
     * 状态-审核未通过
     */
    public static final int STATUS_AUDIT_FAIL = 11;
    /**
     * 状态-已删除
     */
    public static final int STATUS_REMOVED = 1;
    /**
     * 状态-无
     */
    public static final int STATUS_NON = 0;
    /**
     * 状态-审核通过
     */
    public static final int STATUS_AUDIT_OK = 20;
    /**
     * 状态-已被禁言
     */
    public static final int STATUS_SILENT_BAN = 12;

    /**
     * 状态-视频重复
     */
    public static final int STATUS_DUPLICATED = 15;

    /**
     * 用户身份-创作者标识
     */
    public static final int FLAG_CHARACTER_MOMENT_CREATOR = 1;

    /**
     * A nullable Long: writeValue and readValue in the Parcel code preserve null, which writeLong
     * could not.
     */
    protected Long entityId;
    protected int ownerId;

    @SerializedName("id")
    private long storyId;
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
    @SerializedName("unique_name")
    private String userName;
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
     * JSON-array form of tags; getTags and getTagString each derive one from the other when it is
     * missing, so either one may be filled in first.
     */
    private String tagString;
    @SerializedName("tag_types")
    private List<String> tags;
    @SerializedName("video_size")
    private long videoSize;
    @SerializedName("gender")
    private String gender;
    @SerializedName("watched_num")
    private int viewCount;
    // status
    @SerializedName("status")
    private int status;
    // 0 非名人A : 1名人 B
    @SerializedName("famous_id")
    private int materialId;

    /**
     * 审核时间
     */
    @SerializedName("reviewed_at")
    private long auditTime;

    /**
     * 用户身份（此处用于name badge标识，创作者/潜力用户/领币等）
     */
    @SerializedName("user_flag")
    private int character;
    /**
     * 音乐ID
     */
    @SerializedName("song_id")
    private int songId;

    /**
     *  用户分组id（标识normal、moment等组别）
     */
    private int groupId;

    /**
     * 贴纸
     */
    private String stickers;

    /**
     * 发布内容距离
     */
    private double distance;

    /**
     * 标签集合
     */
    private List<String> labels;

    /**
     * hmu信息
     */
    @SerializedName(value = "hmu_info")
    @JsonAdapter(HmuDeserializer.class)
    private long hmuTime;


    /**
     * Like hmu_info, spotlight_info is reduced by HmuDeserializer to its expired_at value in
     * milliseconds, or to 0 when it is absent or malformed.
     */
    @SerializedName(value = "spotlight_info")
    @JsonAdapter(HmuDeserializer.class)
    private long spotlightTime;

    /**
     * Transient, so Gson skips it, and writeToParcel does not write it either; getStickersList
     * rebuilds it from the stickers string after deserializing or unparceling.
     */
    private transient List<Sticker> stickersList;
    /**
     * Also transient and not parcelled; it is set through setStickerExtras, and getStickerExtras
     * runs sticker parsing while it is still null.
     */
    private transient StickerExtras stickerExtras;

    /**
     * A Story always reports ENTITY_TYPE_COMMON, so for a Story this is false only when the
     * argument is null.
     */
    public static boolean isCommonEntity(StoryInfo entity) {
        return entity != null && entity.getEntityType() == ENTITY_TYPE_COMMON;
    }

    public static boolean isMyStoryEntity(StoryInfo entity) {
        return entity != null && entity.getEntityType() == ENTITY_TYPE_MY_STORY;
    }

    /**
     * An expireAt of 0 or less means the story never expires. Otherwise it counts as expired from
     * the expiry millisecond onward: with expireAt 5000 it is expired at 5000 but not at 4999.
     * This check uses the device clock, while isShowHmu uses server time.
     */
    public static boolean isExpired(StoryInfo entity) {
        return entity != null && entity.getExpireAt() > 0 && System.currentTimeMillis() >= entity.getExpireAt();
    }

    /**
     * 是否是删除状态
     */
    public static boolean isRemoved(StoryInfo entity) {
        return entity != null && entity.getStatus() == STATUS_REMOVED;
    }

    /**
     * 是否被禁（人为禁止）
     */
    public static boolean isBanned(StoryInfo entity) {
        // Uses the same status test as isAuditFailed.
        return entity != null && entity.getStatus() == STATUS_AUDIT_FAIL;
    }

    /**
     * 是否是重复状态
     */
    public static boolean isDuplicated(StoryInfo entity) {
        return entity != null && entity.getStatus() == STATUS_DUPLICATED;
    }

    /**
     * 是否是审核中状态
     */
    public static boolean isAuditing(StoryInfo entity) {
        return entity != null && entity.getStatus() == STATUS_AUDITING;
    }

    /**
     * 是否是审核不通过状态
     */
    public static boolean isAuditFailed(StoryInfo entity) {
        return entity != null && entity.getStatus() == STATUS_AUDIT_FAIL;
    }

    /**
     * 是否是审核通过状态
     */
    public static boolean isAuditOK(StoryInfo entity) {
        // Any status outside the four rejected ones passes, so 0, 20 and 12 all count as approved;
        // null gives false.
        return entity != null
                && entity.getStatus() != STATUS_AUDITING
                && entity.getStatus() != STATUS_AUDIT_FAIL
                && entity.getStatus() != STATUS_REMOVED
                && entity.getStatus() != STATUS_DUPLICATED;
    }

    /**
     * 是否是名人
     */
    public static boolean isFamous(StoryInfo entity) {
        // Any positive materialId marks a famous author; 0 or a negative value does not.
        return entity != null && entity.getMaterialId() > 0;
    }

    public static boolean isMaleAuthor(StoryInfo entity) {
        // Exact, case-sensitive match on "male"; a null gender gives false.
        return entity != null && "male".equals(entity.getGender());
    }

    public static boolean isMomentCreator(int character) {
        // Tests the FLAG_CHARACTER_MOMENT_CREATOR bit of the user_flag value through BitUtils.
        return BitUtils.hasFlag(character, FLAG_CHARACTER_MOMENT_CREATOR);
    }

    /**
     * Featured means the tag list holds "ch"; getTags may parse tagString during this call.
     */
    public static boolean isFeatured(StoryInfo entity) {
        if (entity == null) {
            return false;
        }
        List<String> tag = entity.getTags();
        return tag != null && tag.contains("ch");
    }

    /**
     * Highlight means the tag "t" is present; a null tag list gives false.
     */
    public static boolean isHighlight(StoryInfo entity) {
        if (entity == null) {
            return false;
        }
        List<String> tag = entity.getTags();
        return tag != null && tag.contains("t");
    }

    /**
     * Returns the first sticker whose type is 1, or null when there are no stickers or none has
     * that type. Unlike the other static checks this one is not null-safe: entity must not be
     * null. A type-1 sticker is cast to QuestionSticker, and the cast throws ClassCastException if
     * it is some other Sticker class.
     */
    public static QuestionSticker getQuestionSticker(StoryInfo entity) {
        // The first call may trigger parsing of the stickers string.
        List<Sticker> stickers = entity.getStickersList();
        if (stickers != null) {
            for (Sticker sticker : stickers) {
                if (sticker.type == 1) {
                    return (QuestionSticker) sticker;
                }
            }
        }
        return null;
    }

    /**
     * Merges fresher values from another StoryInfo, but only when both have the same storyId; null
     * or a different id leaves this object unchanged. Media URLs, the description, tags, userId,
     * followStatus, materialId and the hmu and spotlight times are not copied.
     */
    public void copy(StoryInfo entity) {
        if (entity == null || entity.getStoryId() != getStoryId()) {
            return;
        }
        this.ownerId = entity.getOwnerId();
        this.liked = entity.isLiked();
        this.likeCount = entity.getLikeCount();
        this.followed = entity.isFollowed();
        this.userName = entity.getUserName();
        this.firstName = entity.getFirstName();
        this.photoUrl = entity.getPhotoUrl();
        this.createdAt = entity.getCreatedAt();
        this.updatedAt = entity.getUpdatedAt();
        this.shareNum = entity.getShareNum();
        this.expireAt = entity.getExpireAt();
        this.viewCount = entity.getViewCount();
        this.status = entity.getStatus();
        this.stickers = entity.getStickers();
    }

    public Story() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later read and corrupts the object.
     */
    protected Story(Parcel in) {
        // readValue restores a null entityId recorded by writeValue.
        this.entityId = (Long) in.readValue(Long.class.getClassLoader());
        this.ownerId = in.readInt();
        this.storyId = in.readLong();
        this.categoryId = in.readInt();
        this.videoUrl = in.readString();
        this.coverUrl = in.readString();
        this.coverThumbUrl = in.readString();
        this.dynamicCoverUrl = in.readString();
        this.desc = in.readString();
        // Booleans travel as a single byte, 1 for true and 0 for false.
        this.liked = in.readByte() != 0;
        this.likeCount = in.readInt();
        this.followed = in.readByte() != 0;
        this.followStatus = in.readInt();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.firstName = in.readString();
        this.photoUrl = in.readString();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.shareNum = in.readInt();
        this.expireAt = in.readLong();
        this.tagString = in.readString();
        // createStringArrayList returns null when a null list was written, so tags stays null and
        // getTags can fall back to tagString.
        this.tags = in.createStringArrayList();
        this.videoSize = in.readLong();
        this.gender = in.readString();
        this.viewCount = in.readInt();
        this.status = in.readInt();
        this.materialId = in.readInt();
        this.auditTime = in.readLong();
        this.character = in.readInt();
        this.songId = in.readInt();
        this.groupId = in.readInt();
        this.stickers = in.readString();
        this.distance = in.readDouble();
        this.labels = in.createStringArrayList();
        this.hmuTime = in.readLong();
        this.spotlightTime = in.readLong();
    }

    /**
     * Field-by-field constructor. tags and labels are not parameters and start out null; getTags
     * rebuilds tags from tagString, and stickerString fills the stickers field.
     */
    public Story(Long entityId, int ownerId, long storyId, int categoryId, String videoUrl, String coverUrl, String coverThumbUrl, String dynamicCoverUrl, String desc, boolean liked, int likeCount, boolean followed, int followStatus, int userId, String userName, String firstName, String photoUrl, long createdAt, long updatedAt, int shareNum, long expireAt, String tagString, long videoSize, String gender, int viewCount, int status, int materialId, long auditTime, int character, int songId, int groupId, String stickerString, double distance, long hmuTime, long spotlightTime) {
        this.entityId = entityId;
        this.ownerId = ownerId;
        this.storyId = storyId;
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
        this.userName = userName;
        this.firstName = firstName;
        this.photoUrl = photoUrl;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.shareNum = shareNum;
        this.expireAt = expireAt;
        this.tagString = tagString;
        this.videoSize = videoSize;
        this.gender = gender;
        this.viewCount = viewCount;
        this.status = status;
        this.materialId = materialId;
        this.auditTime = auditTime;
        this.character = character;
        this.songId = songId;
        this.groupId = groupId;
        this.stickers = stickerString;
        this.distance = distance;
        this.hmuTime = hmuTime;
        this.spotlightTime = spotlightTime;
    }

    /**
     * Each instance tag check goes through getTags, so the first call may parse tagString, and a
     * null tag list answers false.
     */
    public boolean isBanana() {
        List<String> tags = getTags();
        return tags != null && tags.contains("banana");
    }

    public boolean isHighLight() {
        return isHighlight(this);
    }

    public boolean isNew() {
        List<String> tags = getTags();
        return tags != null && tags.contains("new");
    }

    /**
     * Same "ch" test as the static isFeatured, applied to this instance.
     */
    public boolean isForFeatured() {
        List<String> tags = getTags();
        return tags != null && tags.contains("ch");
    }

    public boolean isForU() {
        List<String> tags = getTags();
        return tags != null && tags.contains("u");
    }

    public boolean isMomentCreator() {
        return isMomentCreator(character);
    }

    public boolean isMaleAuthor() {
        return isMaleAuthor(this);
    }

    /**
     * 是否展示hmu按钮
     */
    public boolean isShowHmu() {
        // The button shows only while server time is before hmuTime. The default of 0, left by a
        // missing or malformed hmu_info, keeps it hidden whenever server time is positive.
        return AppManager.getInstance().getServerTimeMillis() < hmuTime;
    }

    /**
     * 是否展示spotlight按钮
     */
    public boolean isShowSpotlight() {
        // Same rule as isShowHmu, applied to the spotlight deadline.
        return AppManager.getInstance().getServerTimeMillis() < spotlightTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is what the Parcel constructor reads back. stickersList and
        // stickerExtras are not written and are rebuilt lazily after unparceling.
        dest.writeValue(this.entityId);
        dest.writeInt(this.ownerId);
        dest.writeLong(this.storyId);
        dest.writeInt(this.categoryId);
        dest.writeString(this.videoUrl);
        dest.writeString(this.coverUrl);
        dest.writeString(this.coverThumbUrl);
        dest.writeString(this.dynamicCoverUrl);
        dest.writeString(this.desc);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likeCount);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.followStatus);
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.firstName);
        dest.writeString(this.photoUrl);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeInt(this.shareNum);
        dest.writeLong(this.expireAt);
        dest.writeString(this.tagString);
        // writeStringList accepts a null list, and the reader turns it back into null.
        dest.writeStringList(this.tags);
        dest.writeLong(this.videoSize);
        dest.writeString(this.gender);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.status);
        dest.writeInt(this.materialId);
        dest.writeLong(this.auditTime);
        dest.writeInt(this.character);
        dest.writeInt(this.songId);
        dest.writeInt(this.groupId);
        dest.writeString(this.stickers);
        dest.writeDouble(this.distance);
        dest.writeStringList(this.labels);
        dest.writeLong(this.hmuTime);
        dest.writeLong(this.spotlightTime);
    }

    @Override
    public Long getEntityId() {
        return entityId;
    }

    @Override
    public void setEntityId(Object entityId) {
        // The cast accepts null, but any id that is not a Long throws ClassCastException.
        this.entityId = (Long) entityId;
    }

    @Override
    public int getOwnerId() {
        return ownerId;
    }

    @Override
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public int getEntityType() {
        // Always ENTITY_TYPE_COMMON, so a Story is never treated as ENTITY_TYPE_MY_STORY.
        return ENTITY_TYPE_COMMON;
    }

    @Override
    public long getStoryId() {
        return storyId;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public String getCoverThumbUrl() {
        // Falls back to the full cover when the thumbnail URL is null or empty.
        return TextUtils.isEmpty(coverThumbUrl) ? coverUrl : coverThumbUrl;
    }

    @Override
    public String getDynamicCoverUrl() {
        return dynamicCoverUrl;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Bean-style getter returning the same field as isLiked.
     */
    public boolean getLiked() {
        return liked;
    }

    @Override
    public int getMaterialId() {
        return materialId;
    }

    @Override
    public void incrementLikeCount() {
        ++likeCount;
    }

    @Override
    public boolean isExpired() {
        // Delegates to the static check, so an expireAt of 0 is never expired.
        return isExpired(this);
    }

    @Override
    public boolean isFollowed() {
        return followed;
    }

    public boolean getFollowed() {
        return followed;
    }

    @Override
    public int getFollowStatus() {
        return followStatus;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int getShareNum() {
        return shareNum;
    }

    @Override
    public int getViewCount() {
        return viewCount;
    }

    @Override
    public long getExpireAt() {
        return expireAt;
    }

    /**
     * Takes a millisecond timestamp; 0 turns off expiry in isExpired.
     */
    public void setExpireAt(long expireTime) {
        this.expireAt = expireTime;
    }

    @Override
    public void setStickerExtras(StickerExtras stickerExtras) {
        this.stickerExtras = stickerExtras;
    }

    /**
     * On the first call when tagString is null and tags is set, builds the JSON form of tags and
     * caches it; later calls return that cached string. Returns null when both are null.
     */
    public String getTagString() {
        if (tagString == null) {
            if (tags != null) {
                tagString = JsonUtils.toJson(tags);
            }
        }
        return tagString;
    }

    public void setTagString(String tagString) {
        this.tagString = tagString;
    }

    @Override
    public List<String> getTags() {
        // Parses tagString only when tags is null and tagString is non-empty, and stores the
        // result so later calls reuse it. When both are absent it returns null.
        if (tags == null && !TextUtils.isEmpty(tagString)) {
            tags = JsonUtils.fromJsonType(tagString, new TypeToken<List<String>>() {
            }.getType());
        }
        return tags;
    }

    @Override
    public long getVideoSize() {
        return videoSize;
    }

    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public double getDistance() {
        return distance;
    }

    public long getHmuTime() {
        return hmuTime;
    }

    /**
     * 贴纸字符串
     */
    @Override
    public String getStickers() {
        return stickers;
    }

    @Override
    public List<Sticker> getStickersList() {
        if (stickersList == null) {
            // Parsed once from the stickers string, with this story handed to
            // Sticker.parseStickers, and then cached.
            stickersList = Sticker.parseStickers(this, stickers);
        }
        return stickersList;
    }

    @Override
    public StickerExtras getStickerExtras() {
        // Assigns nothing itself: when the extras are still null it runs getStickersList and
        // returns whatever the field holds afterwards. The field stays null unless something calls
        // setStickerExtras. If stickersList is already cached, no second parse happens.
        if (stickerExtras == null) {
            getStickersList();
        }
        return stickerExtras;
    }

    @Override
    public long getAuditTime() {
        return auditTime;
    }

    @Override
    public int getCharacter() {
        return character;
    }

    @Override
    public int getSongId() {
        return songId;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    public List<String> getLabels() {
        return labels;
    }

    public long getSpotlightTime() {
        return spotlightTime;
    }

    public void setStoryId(long storyId) {
        this.storyId = storyId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCoverThumbUrl(String coverThumbUrl) {
        this.coverThumbUrl = coverThumbUrl;
    }

    public void setDynamicCoverUrl(String dynamicCoverUrl) {
        this.dynamicCoverUrl = dynamicCoverUrl;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public void setCharacter(int character) {
        this.character = character;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setHmuTime(long hmuTime) {
        this.hmuTime = hmuTime;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Has the same effect as setStoryId.
     */
    public void setId(long id) {
        this.storyId = id;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStickers(String stickers) {
        this.stickers = stickers;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setSpotlightTime(long spotlightTime) {
        this.spotlightTime = spotlightTime;
    }

    @Override
    public String toString() {
        // Prints stickersList and stickerExtras as they currently stand, so they may show null
        // before the first lazy parse.
        return "Story{" +
                "entityId=" + entityId +
                ", ownerId=" + ownerId +
                ", storyId=" + storyId +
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
                ", userName='" + userName + '\'' +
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
                ", viewCount=" + viewCount +
                ", status=" + status +
                ", materialId=" + materialId +
                ", auditTime=" + auditTime +
                ", character=" + character +
                ", groupId=" + groupId +
                ", stickers='" + stickers + '\'' +
                ", distance=" + distance +
                ", labels=" + labels +
                ", stickersList=" + stickersList +
                ", stickerExtras=" + stickerExtras +
                ", hmuTime=" + hmuTime +
                ", spotlightTime=" + spotlightTime +
                ", songId=" + songId +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes storyId alone so the hash agrees with equals. Changing storyId while the object
        // is in a HashSet, or is a HashMap key, loses it there.
        return Objects.hash(getStoryId());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts Story subclasses, so any two Story objects with equal storyId
        // are equal, whatever their other fields hold.
        if (!(obj instanceof Story)) {
            return false;
        }
        Story entity = (Story) obj;
        return getStoryId() == entity.getStoryId();
    }
}
