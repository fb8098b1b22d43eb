/*
 * Contract for a parcelable user profile that joins identity, presence, location, pricing and
 * relationship accessors with shared integer constants. Follow, block and friendship values are
 * handled as ints, for which the constants below supply names. The FLAG_COMPOSITION values are
 * single bits from 1 to 32768. Some methods have defaults that implementers may skip:
 * setLikeStatus does nothing, friend requests report as not disabled, screen recording as allowed,
 * and getHashtag returns null.
 */
package cool.monkey.android.data;

import android.os.Parcelable;

import app.model.topics.Hashtag;
import cool.monkey.android.data.enums.LikeState;

import java.util.List;

public interface UserProfile extends UserInfo, Parcelable {
    String getAppName();
    String getAppVersion();
    int getUserId();
    String getUserName();
    String getImId();
    String getTxImId();
    long getUnionUid();
    String getBio();
    String getGender();
    String getMood();
    List<StoryMedia> getImages();
    String getLanguages();
    int getAge();
    int getAppType();
    int getEntityType();
    double getLatitude();
    double getLongitude();
    int getRealAge();
    boolean getSupportTwoPV2();
    int getCharacter();
    boolean isDeletingAccount();
    boolean isOnline();
    boolean isUserOnlineSwitch();
    String getSnapchatUserName();
    boolean isGoldenBanana();
    String getThumbAvatar();
    boolean getIsUnlockConvo();
    void setUnlockConvo(boolean unlockConvo);
    boolean getSupportNewMessage();
    String getCountryCode();
    String getTranslatorLanguage();
    String getCountryOrCity(String location);
    boolean getIsPcGirl();
    int getPcFee();
    String getBirthday();
    boolean isDeleted();
    int getAgencyType();
    Integer getConstellation();
    String getCity();
    String getState();
    String getCountry();
    boolean isMember();
    boolean isMale();
    String getDeviceType();
    void setImages(List<StoryMedia> images);
    boolean isEnable2P();
    String getCityString();
    boolean isGlobal();
    int getFollowStatus();
    int getBlockStatus();
    String getFirstName();
    void setFirstName(String firstName);
    int getUnlockPicPrice();
    int getUnlockVideoPrice();
    String getBigAvatar();
    int getFriendShipPermission();
    Integer getFriendShipFrom();
    LikeState getLikeStatus();
    void setBlockStatus(int status);
    void setFollowStatus(int status);
    void setFriendShipPermission(int permission);

    /**
     * Empty by default, so on an implementation that doesn't override it the call has no effect.
     */
    default void setLikeStatus(LikeState likeState) {
    }

    void setFriendShipFrom(Integer from);
    boolean isMonkeyKing();
    int getCompositionFlag();

    /**
     * Defaults to false, meaning friend requests are not disabled unless an implementation says
     * otherwise.
     */
    default boolean isDisableFriendRequest() {
        return false;
    }

    default boolean isAllowScreenRecording() {
        return true;
    }

    default List<Hashtag> getHashtag() {
        return null;
    }

    String getLevelReal();

    /**
     * BLOCK_ALL is 3, numerically BLOCK_OTHER | BLOCK_ME (1 | 2).
     */
    int NO_RELATION = 0;
    int BLOCK_OTHER = 1;
    int BLOCK_ME = 2;
    int BLOCK_ALL = 3;

    /**
     * BOT is 4, just past the 0 to 3 range of the block values above.
     */
    int BOT = 4;


    int ENTITY_TYPE_COMMON = 0;
    int ENTITY_TYPE_RELATION = 1;

    /**
     * 对方对我的关注情况
     */
    int FOLLOWING = 1; // 我关注了对方
    int FOLLOWED = 2; // 对方关注了我
    /**
     * FRIEND, 3, numerically equals FOLLOWING | FOLLOWED (1 | 2).
     */
    int FRIEND = 3;

    // 双方的能力权限
    int FRIENDSHIP_PERMISSION_VIDEOCALL_TO_ME = 2;
    int FRIENDSHIP_PERMISSION_VIDEOCALL_TO_OTHER = 1;


    // 来源
    int FRIENDSHIP_FROM_RVC = 1; // rvc
    int FRIENDSHIP_FROM_SWIPE = 2; // swipe
    int FRIENDSHIP_FROM_MC = 3; // moment card
    int FRIENDSHIP_FROM_DIRECT_MESSAGE = 11; // direct message
    /**
     * Source codes are not contiguous: 1 to 3, then 10 and 11.
     */
    int FRIENDSHIP_FROM_MUTUAL_FOLLOW = 10; // mutual follow

    /**
     * Character flags occupy bits with values 1, 8 and 16; 2 and 4 have no constant here.
     */
    int FLAG_CHARACTER_MOMENT_CREATOR = 1;
    int FLAG_CHARACTER_VERIFING = 1 << 3;
    int FLAG_CHARACTER_VERIFIED = 1 << 4;

    /**
     * Swipe values 1, 2 and 4 are distinct powers of two, and 3 is skipped.
     */
    int SWIPE_RELATION_LIKE = 1;
    int SWIPE_RELATION_DISLIKE = 2;
    int SWIPE_RELATION_SUPER_LIKE = 4;

    /**
     * Composition flags are consecutive bits from 1 (bit 0) to 32768 (bit 15); for example, base
     * user plus images is 1 | 4096 = 4097.
     */
    int FLAG_COMPOSITION_BASE_USER = 1;                 // user base info
    int FLAG_COMPOSITION_PROFILE = 1 << 1;
    int FLAG_COMPOSITION_COMMON = 1 << 2;
    int FLAG_COMPOSITION_MATCH = 1 << 3;
    int FLAG_COMPOSITION_STORY = 1 << 4;                // story
    int FLAG_COMPOSITION_RELATION = 1 << 5;             // follow  friend
    int FLAG_COMPOSITION_BLOCK = 1 << 6;                // block
    int FLAG_COMPOSITION_RING = 1 << 7;                 // ring
    int FLAG_COMPOSITION_HMU_STATUS = 1 << 8;           // hmu status
    int FLAG_COMPOSITION_SPOTLIGHT_STATUS = 1 << 9;     // 聚光灯状态
    int FLAG_COMPOSITION_ACCOUNT = 1 << 10;             // 账户相关信息
    int FLAG_COMPOSITION_SONG = 1 << 11;
    int FLAG_COMPOSITION_IMAGES = 1 << 12;              // 照片流
    int FLAG_COMPOSITION_FRIENDSHIP = 1 << 13;          // 双方能力权限
    int FLAG_COMPOSITION_CARD_RELATION = 1 << 14;       // SwipeCard
    int FLAG_COMPOSITION_GEM = 1 << 15;                 // Gem
}
