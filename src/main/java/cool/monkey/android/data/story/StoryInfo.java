/*
 * Contract shared by story objects: Parcelable so they can move between Android components,
 * OwnedEntity for owner and entity ids, plus getters for the video, author, counters, audit
 * status, tags and stickers that the static checks in Story read.
 */
package cool.monkey.android.data.story;

import android.os.Parcelable;

import cool.monkey.android.data.OwnedEntity;

import java.util.List;

public interface StoryInfo extends Parcelable, OwnedEntity {
    /**
     * Values returned by getEntityType; Story.isCommonEntity and Story.isMyStoryEntity compare
     * against them.
     */
    int ENTITY_TYPE_COMMON = 0;
    int ENTITY_TYPE_MY_STORY = 1;

    @Override
    Object getEntityId();

    @Override
    void setEntityId(Object id);

    @Override
    void setOwnerId(int ownerId);

    /**
     * 获取 entity 类型，
     * ENTITY_TYPE_COMMON 是普通的视频
     * ENTITY_TYPE_MY_STORY 是自己未完成审核的视频
     *
     * @return type
     */
    int getEntityType();

    /**
     * 获取视频ID
     */
    long getStoryId();

    int getCategoryId();

    String getVideoUrl();

    String getCoverUrl();

    String getCoverThumbUrl();

    String getDynamicCoverUrl();

    String getDesc();

    boolean isLiked();

    void setLiked(boolean liked);

    int getLikeCount();

    void incrementLikeCount();

    boolean isFollowed();

    int getFollowStatus();

    @Override
    int getOwnerId();

    int getUserId();

    String getUserName();

    String getFirstName();

    /**
     * 视频发布者头像地址
     */
    String getPhotoUrl();

    /**
     * 视频上传时间
     */
    long getCreatedAt();

    long getUpdatedAt();

    int getShareNum();

    int getViewCount();

    /**
     * 视频过期时间, 时间戳(ms)
     */
    long getExpireAt();

    /**
     * Story returns null when neither tags nor tagString is set, and its tag checks treat that as
     * having no tags.
     */
    List<String> getTags();

    /**
     * 视频大小
     */
    long getVideoSize();

    /**
     * 作者性别
     */
    String getGender();

    /**
     * 视频状态
     * <p>
     * 已删除 = 1;
     * 正常状态 = 0;
     * 未审核 = 10;
     * 审核未通过 = 11;
     * 已被人为禁言 = 12;
     * 视频重复 = 15;
     */
    int getStatus();

    /**
     * 判断是否过期
     */
    boolean isExpired();

    /**
     * 贴纸字符串
     */
    String getStickers();

    /**
     * 获取贴纸
     */
    List<Sticker> getStickersList();

    /**
     * Story returns null here until sticker parsing or setStickerExtras provides a value.
     */
    StickerExtras getStickerExtras();

    void setStickerExtras(StickerExtras stickerExtras);

    /**
     * 名人素材ID（大于0为名人）
     */
    int getMaterialId();

    /**
     * 审核的时间
     */
    long getAuditTime();

    /**
     * 用户身份（此处用于name badge标识，创作者/潜力用户/领币等）
     */
    int getCharacter();

    /**
     * 音乐Id
     */
    int getSongId();

    /**
     * groupId（标识normal、moment等组别）
     */
    int getGroupId();
}
