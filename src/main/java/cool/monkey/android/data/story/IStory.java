/*
 * Read-mostly contract for a story shown in the app, extending StoryInfo with media URLs, author,
 * sticker, timing and social counters. The only mutators are like state, like count, sticker
 * extras and the entity and owner ids.
 */
package cool.monkey.android.data.story;

import android.os.Parcelable;

import cool.monkey.android.data.OwnedEntity;

import java.util.List;

public interface IStory extends StoryInfo {

    /**
     * Values that getEntityType returns, telling an ordinary story from the user's own.
     */
    int ENTITY_TYPE_COMMON = 0;

    int ENTITY_TYPE_MY_STORY = 1;

    /**
     * story 通用
     *
     * @return 正常story返回0,我发布的story返回1
     */
    int getEntityType();

    long getStoryId();

    /**
     * 封面url
     */
    String getCoverUrl();

    String getCoverThumbUrl();


    /**
     * 视频url
     */
    String getVideoUrl();

    /**
     * story的关联用户名
     */
    String getUserName();

    String getPhotoUrl();

    long getVideoSize();

    int getCharacter();

    String getDesc();

    List<String> getTags();

    /**
     * Stickers come in two forms: this raw string, and the parsed list below.
     */
    String getStickers();

    List<Sticker> getStickersList();

    StickerExtras getStickerExtras();

    void setStickerExtras(StickerExtras stickerExtras);

    long getCreatedAt();

    long getUpdatedAt();

    long getAuditTime();

    String getFirstName();

    int getLikeCount();

    boolean isExpired();

    int getStatus();

    int getSongId();

    int getMaterialId();

    String getGender();

    int getCategoryId();

    int getGroupId();

    long getExpireAt();

    int getViewCount();

    String getDynamicCoverUrl();

    int getFollowStatus();

    void incrementLikeCount();

    boolean isFollowed();

    boolean isLiked();

    void setLiked(boolean liked);

    int getShareNum();

    /**
     * These four are re-declared from a supertype; the entity id is an untyped Object.
     */
    @Override
    Object getEntityId();

    @Override
    void setEntityId(Object entityId);

    @Override
    int getOwnerId();

    @Override
    void setOwnerId(int ownerId);

    int getUserId();
}
