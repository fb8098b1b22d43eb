/*
 * Declares the user profile contract on top of UserProfile: accessors for identity, location,
 * social relations, prices and feature switches, plus the int codes those values take. The
 * composition flags are single bits that can be OR-ed together. The block and follow codes include
 * values that are the OR of two others.
 */
package cool.monkey.android.data;

import android.os.Parcelable;

import cool.monkey.android.data.response.MusicInfo;


public interface IUser extends UserProfile {
    /**
     * Each composition flag is a distinct bit from 0 to 15; FLAG_COMPOSITION_ACCOUNT takes bit 10
     * although it is declared after bit 15.
     */
    int FLAG_COMPOSITION_BASE_USER = 1;
    int FLAG_COMPOSITION_PROFILE = 1 << 1;
    int FLAG_COMPOSITION_COMMON = 1 << 2;

    int FLAG_COMPOSITION_MATCH = 1 << 3;
    int FLAG_COMPOSITION_STORY = 1 << 4;
    int FLAG_COMPOSITION_RELATION = 1 << 5;

    int FLAG_COMPOSITION_BLOCK = 1 << 6;
    int FLAG_COMPOSITION_RING = 1 << 7;
    int FLAG_COMPOSITION_HMU_STATUS = 1 << 8;
    int FLAG_COMPOSITION_SPOTLIGHT_STATUS = 1 << 9;
    int FLAG_COMPOSITION_SONG = 1 << 11;
    int FLAG_COMPOSITION_IMAGES = 1 << 12;
    int FLAG_COMPOSITION_FRIENDSHIP = 1 << 13;
    int FLAG_COMPOSITION_CARD_RELATION = 1 << 14;
    int FLAG_COMPOSITION_GEM = 1 << 15;
    int FLAG_COMPOSITION_ACCOUNT = 1 << 10;

    /**
     * Character flags use bits 0, 3 and 4, and so overlap composition flag values
     * (FLAG_CHARACTER_MOMENT_CREATOR equals FLAG_COMPOSITION_BASE_USER); the two sets can't share
     * one int.
     */
    int FLAG_CHARACTER_MOMENT_CREATOR = 1;
    int FLAG_CHARACTER_VERIFING = 1 << 3;
    int FLAG_CHARACTER_VERIFIED = 1 << 4;

    int BLOCK_NO = 0;   // 默认未拉黑
    int BLOCK_OTHER = 1;    // 已拉黑他人，但对方未拉黑我
    /**
     * Blocked by the other user only; BLOCK_ALL is BLOCK_OTHER | BLOCK_ME, 1 | 2 = 3.
     */
    int BLOCK_ME = 2;
    int BLOCK_ALL = 3;  // 双向拉黑

    int BOT = 4;

    /**
     * FRIEND equals FOLLOWED | FOLLOWING, 2 | 1 = 3, and NO_RELATION is 0.
     */
    int FRIEND = 3;
    int FOLLOWED = 2;
    int FOLLOWING = 1;
    int NO_RELATION = 0;

    /**
     * Swipe relations are the separate bits 1, 2 and 4, so none of them equals a combination of
     * the others.
     */
    int SWIPE_RELATION_LIKE = 1;
    int SWIPE_RELATION_DISLIKE = 2;
    int SWIPE_RELATION_SUPER_LIKE = 4;

    int ENTITY_TYPE_COMMON = 0;
    int ENTITY_TYPE_RELATION = 1;

    /**
     * Friendship sources are plain codes, not bits: 1 to 3, then 10 and 11.
     */
    int FRIENDSHIP_FROM_RVC = 1;
    int FRIENDSHIP_FROM_SWIPE = 2;
    int FRIENDSHIP_FROM_MC = 3;
    int FRIENDSHIP_FROM_MUTUAL_FOLLOW = 10;
    int FRIENDSHIP_FROM_DIRECT_MESSAGE = 11;

    /**
     * Video call permission bits, one for each direction; both together give 3.
     */
    int FRIENDSHIP_PERMISSION_VIDEOCALL_TO_OTHER = 1;
    int FRIENDSHIP_PERMISSION_VIDEOCALL_TO_ME = 2;

    boolean getSupportTwoPV2();


    String getAppName();

    String getAddress();

    int getGroup2P();

    boolean isEnable2P();

    int getTwoPInviteTimes();

    boolean rvcAddTimeGroup();

    String getLevelReal();

    String getLastName();

    String getInstagramId();

    void setFirstName(String firstName);

    void setPublishNum(int publishNum);

    int getUnlockPicPrice();

    String getCountryCode();

    void setBlockStatus(int blockStatus);

    RingStatus getRingStatus();

    int getSwipeRelation();

    int getFollowStatus();

    int getEntityType();

    int getCardStatus();

    int getBlockStatus();

    int getPcFee();

    int getUnlockVideoPrice();

    void setRingStatus(RingStatus ringStatus);

    boolean isFriendShipSuperLike();

    void setFriendShipSuperLike(boolean isSuperLike);

    long getFollowerCount();

    long getFollowingCount();

    void setFollowingCount(long count);

    void setFollowerCount(long followerCount);

    void setFollowStatus(int followStatus);

    void setFriendShipPermission(int permission);

    int getFriendShipPermission();

    void setFriendShipFrom(Integer friendShipFrom);

    Integer getFriendShipFrom();

    boolean getSupportNewMessage();

    /**
     * WhoLikeYouAdapter shows this as the location of a user in the current user's own country
     * when that country isn't "United States".
     */
    String getCityString();

    int getContactInviteRemainTimes();

    String getAppLang();

    String getDeviceType();

    String getAppVersion();

    int getAgencyType();

    int getShowNum();

    void setShowNum(int num);

    boolean isUnlock2p();

    boolean isOnline();

    String getGender();

    double getLongitude();

    double getLatitude();

    String getFirstName();

    String getBio();

    String getLanguages();

    /**
     * WhoLikeYouAdapter caches users under this id.
     */
    int getUserId();

    int getBananas();

    boolean isMember();

    long getActiveTime2P();

    int getVerfyStatus();

    boolean isDeleted();

    String getBirthday();

    boolean hasPhone();

    boolean getIsUnlockConvo();

    void setUnlockConvo(boolean isUnlockConvo);

    Integer getConstellation();

    boolean isGoldenBanana();

    String getTxImId();

    MusicInfo getSong();

    void setSong(MusicInfo song);

    String getBigAvatar();

    String getThumbAvatar();

    long getUnionUid();

    boolean isMatchMonitor();

    String getSnapchatUserName();

    int getRealAge();

    boolean isUserOnlineSwitch();

    String getImId();

    boolean isDeletingAccount();

    String getMood();

    String getCity();

    String getState();

    String getCountry();

    String getTranslatorLanguage();

    boolean isCardPopular();

    boolean getIsPcGirl();

    int getCharacter();

    boolean isMonkeyKing();

    boolean isMale();

    /**
     * WhoLikeYouAdapter passes a country string as this argument for users whose country is empty
     * or differs from the current user's.
     */
    String getCountryOrCity(String liveLanguage);

    boolean isGlobal();

    boolean isSupport2P();

    int getCompositionFlag();

}
