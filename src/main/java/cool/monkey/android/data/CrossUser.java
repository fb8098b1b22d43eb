/*
 * Holds one other user's profile as a flat set of fields and exposes it through the base-class and
 * UserProfile getters. The fields are filled by setters, by the all-fields constructor, by the
 * JSON name picture_list, or rebuilt from an Android Parcel. Several getters compute their result
 * instead of returning a field: avatars are withheld when the age is at or under a configured
 * limit, a few city and country names are remapped, and the languages list is joined into one
 * string. Identity for equals, hashCode and compareTo is uid alone, while the busy-invite flag
 * lives in a shared cache keyed by unionId and not in the object. The nested converters turn the
 * picture and hashtag lists into JSON strings and back for database storage, and MatchMedia
 * carries optional match video data.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.helper.FlagStateCache;
import cool.monkey.android.helper.GeneralConfigHelper;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.JsonUtils;
import com.google.gson.annotations.SerializedName;
import app.model.topics.Hashtag;

/**
 * Implements Cloneable so clone can call Object.clone; the Comparable order is by uid, largest
 * first; the OwnedEntity key is the boxed id field.
 */
public class CrossUser extends BaseUser implements Comparable<CrossUser>, Parcelable, Cloneable, UserProfile, OwnedEntity<Long> {
    /**
     * Boxed so it can be null; getEntityId and setEntityId read and write this same field, and the
     * parcel stores it with writeValue so null survives the round trip.
     */
    private Long id;
    /**
     * Not written to the parcel, so a parcelled copy comes back with 0.
     */
    private int ownerId;
    /**
     * The only field used by equals, hashCode and compareTo, so two objects with the same uid are
     * treated as the same user.
     */
    private long uid;
    private String avatar;
    /**
     * getThumbAvatar returns this in place of avatar whenever it is non-empty.
     */
    private String miniAvatar;
    /**
     * isFemale is true only for the exact, case-sensitive value "F".
     */
    private String gender;
    private String firstName;
    private String birthday;
    private String name;
    /**
     * Read by getCityString, which may return the country in place of the city.
     */
    private String country;
    private String city;
    private int money;
    private boolean isPcGirl;
    private String introduction;
    private String genderOption;
    private String region;
    /**
     * Returned by both getAge and getRealAge, so isUnderAge checks this value; it is not parcelled
     * and reads back as 0, which isUnderAge treats as unknown.
     */
    private int age;

    private boolean vipNoAge;
    private boolean isVip;
    private boolean isVcp;
    public boolean isSVip;

    private long currentUserId; // 对应谁的本地数据
    private long updatedAt;
    private String matchRoomToken;
    private boolean isClickMatch;
    /**
     * Read and written through two getter and setter pairs, getMatchTime/setMatchTime and
     * getMMatchTime/setMMatchTime, which share this field.
     */
    private long mMatchTime;
    private String modeOption;
    private String origin;
    private String conversationId;
    private boolean recoverPaid;
    private boolean recoverTarget;
    private boolean supMsg;
    private String translatorLanguage;

    @Nullable
    private MatchMedia mMatchMedia; // 这个用户的假的匹配的视频
    private String groupName;
    private boolean isUnread; // 未读
    private int privateCallFee;
    private boolean isPrivateCallFee;

    private int appId;
    private String appName;
    private String appVersion;
    private String videoUrl;
    private String vipIcon;
    private boolean autoAccept;
    /**
     * Starts as empty; a null can still arrive through setLikeStatus or the all-fields
     * constructor, and getLikeStatus maps it back to empty.
     */
    private LikeState likeStatus = LikeState.empty;
    private String mbxUid;
    private int banStatus;
    private String nationCode;
    private boolean unlockConv;
    private int unlockConvType;
    /**
     * Cast to int and used as the key into FlagStateCache by the busy-invite methods; getUnionUid
     * and getUnionId both return it.
     */
    private long unionId;
    /**
     * getUserId returns it narrowed to int, and isMonkeyKing compares it with 2.
     */
    private long crossUid;
    /**
     * Drives isGlobalUser and is returned as-is by getAppType.
     */
    private int manageAppId;
    private String countryName;
    private String regionName;
    private String cityName;
    private int zodiac;
    private int unlockPicPrice;
    private int unlockVideoPrice;

    private boolean supportTwoInvite;
    /**
     * Defaults to true; the parcel constructor never reads it, so a parcelled copy always has
     * true.
     */
    private boolean isUserOnlineSwitch = true;
    /**
     * Defaults to true; the parcel constructor restores the written value, falling back to true
     * only before that read.
     */
    private boolean allowScreenRecording = true;
    private boolean disableFriendRequest;
    private String deviceType;
    /**
     * Gson maps the JSON key picture_list to this field; PictureListConverter stores it as a JSON
     * string.
     */
    @SerializedName("picture_list")
    private List<StoryMedia> pictureList;
    private List<Hashtag> hashtag;
    private String mood;
    private String pcGirlTaskLevel;
    private long friendCreateTime;
    private int pcGirlAgencyType;
    private boolean forever; //是否永久好友
    private int timezone;
    private String regionOption;

    public CrossUser() {

    }

    /**
     * These overrides keep no state: each setter discards its argument and each getter returns a
     * fixed 0, whatever was set before.
     */
    @Override
    public void setBlockStatus(int blockStatus) {
    }

    @Override
    public int getBlockStatus() {
        return 0;
    }

    @Override
    public void setFollowStatus(int followStatus) {

    }

    @Override
    public int getFollowStatus() {
        return 0;
    }

    @Override
    public void setFriendShipPermission(int friendShipPermission) {

    }

    @Override
    public int getFriendShipPermission() {
        return 0;
    }

    @Override
    public Integer getFriendShipFrom() {
        // Returns a boxed 0, so callers never get null here.
        return 0;
    }

    @Override
    public void setFriendShipFrom(Integer friendShipFrom) {

    }

    @Override
    public int getCompositionFlag() {
        return 0;
    }

    @Override
    public double getLatitude() {
        return 0;
    }

    @Override
    public double getLongitude() {
        return 0;
    }

    @Override
    public int getCharacter() {
        return 0;
    }

    /**
     * Normalises the city, returns the country for one listed region, and otherwise passes the raw
     * city through getCountryOrCity.
     */
    @Override
    public String getCityString() {
        // A null or empty city is returned unchanged, so the result can be null.
        if (TextUtils.isEmpty(city)) {
            return city;
        }
        // Lowercases and turns spaces and apostrophes into underscores; for example "Arunachal
        // Pradesh" becomes "arunachal_pradesh".
        String normalizedCity = city.toLowerCase().replace(" ", "_").replace("'", "_");
        // Either spelling of this region makes the method return getCountry(), which may be null,
        // in place of the city.
        if ("阿鲁纳恰尔邦".equals(normalizedCity) || "arunachal_pradesh".equals(normalizedCity)) {
            return getCountry();
        }
        // Passes the original city, not the normalised one; getCountryOrCity normalises again and
        // returns the original casing when nothing matches.
        return getCountryOrCity(city);
    }

    @Override
    public String getCountryOrCity(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // Uses the same normalisation as getCityString, so "Hong Kong" and "hong kong" both become
        // "hong_kong".
        String normalized = value.toLowerCase().replace(" ", "_").replace("'", "_");
        // Each group pairs an English key with a Chinese one; for example "Hong Kong" normalises
        // to "hong_kong" and yields "Hong Kong SAR,China".
        switch (normalized) {
            case "taiwan":
            case "台湾": {
                return "Taiwan,China";
            }
            case "macao":
            case "澳门": {
                return "Macao SAR,China";
            }
            case "hong_kong":
            case "香港": {
                return "Hong Kong SAR,China";
            }
        }
        // Unmatched input, such as "Hong-Kong" (the hyphen is not normalised), comes back exactly
        // as passed in.
        return value;
    }

    /**
     * True only when the real age is known (above 0), the configured rule is non-zero, and the age
     * is at or below the rule.
     */
    public static boolean isUnderAge(UserInfo userInfo) {
        // A null user or an age of 0 or less always yields false, so a missing age never hides
        // avatars.
        if (userInfo != null && userInfo.getRealAge() > 0) {
            int underageRule = GeneralConfigHelper.getInstance().getUnderageRule();
            // A rule of 0 turns the check off for every age.
            if (underageRule == 0) {
                return false;
            }
            // Inclusive: with rule 17, age 17 is under age and returns true, while age 18 returns
            // false.
            if (underageRule >= userInfo.getRealAge()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getCountryCode() {
        return nationCode;
    }

    /**
     * getCountryCode and getNationCode both return nationCode.
     */
    @Override
    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public boolean getSupportTwoInvite() {
        return supportTwoInvite;
    }

    @Override
    public boolean getSupportTwoPV2() {
        return supportTwoInvite;
    }

    @Override
    public String getState() {
        return region;
    }

    public boolean getIsUserOnlineSwitch() {
        return isUserOnlineSwitch;
    }

    @Override
    public boolean isUserOnlineSwitch() {
        return isUserOnlineSwitch;
    }

    public void setIsUserOnlineSwitch(boolean isUserOnlineSwitch) {
        this.isUserOnlineSwitch = isUserOnlineSwitch;
    }

    public boolean getDisableFriendRequest() {
        return disableFriendRequest;
    }

    @Override
    public boolean isDisableFriendRequest() {
        return disableFriendRequest;
    }

    public boolean getAllowScreenRecording() {
        return allowScreenRecording;
    }

    public long getFriendCreateTime() {
        return friendCreateTime;
    }

    public void setFriendCreateTime(long friendCreateTime) {
        this.friendCreateTime = friendCreateTime;
    }

    /**
     * Android's Parcelable factory; createFromParcel delegates to the protected Parcel
     * constructor, which must read fields in writeToParcel's order.
     */
    public static final Creator<CrossUser> CREATOR = new Creator<CrossUser>() {
        @Override
        public CrossUser createFromParcel(Parcel in) {
            return new CrossUser(in);
        }

        @Override
        public CrossUser[] newArray(int size) {
            return new CrossUser[size];
        }
    };

    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(final boolean unread) {
        isUnread = unread;
    }

    public boolean getSupMsg() {
        return supMsg;
    }

    public void setSupMsg(final boolean supMsg) {
        this.supMsg = supMsg;
    }

    public boolean getRecoverTarget() {
        return recoverTarget;
    }

    public void setRecoverTarget(final boolean recoverTarget) {
        this.recoverTarget = recoverTarget;
    }

    public boolean getRecoverPaid() {
        return recoverPaid;
    }

    public void setRecoverPaid(final boolean recoverPaid) {
        this.recoverPaid = recoverPaid;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(final String conversationId) {
        this.conversationId = conversationId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(final String origin) {
        this.origin = origin;
    }

    public String getModeOption() {
        return modeOption;
    }

    public void setModeOption(final String modeOption) {
        this.modeOption = modeOption;
    }

    public long getMatchTime() {
        return mMatchTime;
    }

    public void setMatchTime(final long matchTime) {
        mMatchTime = matchTime;
    }

    public boolean isClickMatch() {
        return isClickMatch;
    }

    public void setClickMatch(final boolean clickMatch) {
        isClickMatch = clickMatch;
    }

    public String getMatchRoomToken() {
        return matchRoomToken;
    }

    public void setMatchRoomToken(final String matchRoomToken) {
        this.matchRoomToken = matchRoomToken;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(final long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public MatchMedia getMatchMedia() {
        return mMatchMedia;
    }

    public void setMatchMedia(final MatchMedia matchMedia) {
        mMatchMedia = matchMedia;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(final long currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * 是否带有假的匹配视频
     */
    public boolean isFakeMatch() {
        // True whenever match media has been attached with setMatchMedia; setting null turns it
        // off.
        return mMatchMedia != null;
    }

    @Override
    public int hashCode() {
        // Hashes only uid, matching equals, so CrossUser works as a hash key by uid.
        return Long.valueOf(uid).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null or a non-CrossUser gives false; every other field, including id and unionId, is
        // ignored.
        if (!(o instanceof CrossUser)) return false;

        CrossUser c = (CrossUser) o;
        return uid == c.uid;
    }

    @Override
    public boolean isGlobal() {
        return isGlobalUser();
    }

    /**
     * 是不是国际版的用户
     */
    public boolean isGlobalUser() {
        // Every manageAppId other than 2 and 9, including the default 0, counts as global.
        return manageAppId != 2 && manageAppId != 9;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    /**
     * Default 0; only the value 1 makes isOnline true, and this field is not parcelled.
     */
    private int online;

    @Override
    public int getUserId() {
        // Casts crossUid to int, keeping only its low 32 bits.
        return (int) crossUid;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isBusyInvite() {
        // Reads the flag from the FlagStateCache singleton, so it is shared by every CrossUser
        // with the same unionId and is not parcelled or cloned with the object.
        return FlagStateCache.getInstance().isFlagThreeSet((int) unionId);
    }

    public void setBusyInvite(boolean isBusy) {
        // Writes the flag into the shared cache under the int-cast unionId, so it affects other
        // instances with the same unionId too.
        FlagStateCache.getInstance().setFlagThree((int) unionId, isBusy);
    }

    @Override
    public LikeState getLikeStatus() {
        // Maps a null field to LikeState.empty so callers and writeToParcel can call name() on the
        // result.
        return likeStatus == null ? LikeState.empty : likeStatus;
    }

    @Override
    public void setLikeStatus(LikeState likeState) {
        this.likeStatus = likeState;
    }

    @Override
    public List<StoryMedia> getImages() {
        return pictureList;
    }

    @Override
    public void setImages(List<StoryMedia> pictureList) {
        this.pictureList = pictureList;
    }

    @Override
    public String getImId() {
        // Always an empty string; the messaging id this class carries is returned by getTxImId.
        return "";
    }

    @Override
    public boolean isOnline() {
        // Any value other than 1, such as 0 or 2, counts as offline.
        return 1 == online;
    }

    public boolean isForever() {
        return forever;
    }

    public void setForever(boolean forever) {
        this.forever = forever;
    }

    @Override
    public String getTxImId() {
        // Returns mbxUid, the same value as getMbxUid.
        return mbxUid;
    }

    @Override
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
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
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public boolean isFemale() {
        return "F".equals(gender);
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getUserName() {
        // Returns firstName, not the separate name field.
        return firstName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getBigAvatar() {
        // Passes itself to isUnderAge, which reads getRealAge and so this object's age; returns
        // null for under-age users.
        if (!isUnderAge(this)) {
            return avatar;
        } else {
            return null;
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getThumbAvatar() {
        // Under-age users get null; otherwise miniAvatar is preferred, and avatar is used when
        // miniAvatar is null or empty.
        if (!isUnderAge(this)) {
            if (!TextUtils.isEmpty(miniAvatar)) {
                return miniAvatar;
            } else {
                return avatar;
            }
        } else {
            return null;
        }
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getMoney() {
        return money;
    }

    @Override
    public int getPcFee() {
        return privateCallFee;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    @Override
    public boolean getIsPcGirl() {
        return isPcGirl;
    }

    public void setIsPcGirl(boolean isPcGirl) {
        this.isPcGirl = isPcGirl;
    }

    @Override
    public boolean isGoldenBanana() {
        return false;
    }

    @Override
    public boolean isMonkeyKing() {
        // True only when crossUid equals 2.
        return crossUid == 2;
    }

    @Override
    public boolean isMember() {
        return false;
    }

    @Override
    public boolean isDeleted() {
        return false;
    }

    @Override
    public boolean isDeletingAccount() {
        return false;
    }

    @Override
    public boolean isEnable2P() {
        return false;
    }

    public String getIntroduction() {
        return introduction;
    }

    @Override
    public String getBio() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getGenderOption() {
        return genderOption;
    }

    public void setGenderOption(String genderOption) {
        this.genderOption = genderOption;
    }

    @Override
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public int getAge() {
        return age;
    }

    @Override
    public int getRealAge() {
        // Same field as getAge; there is no separate real-age value.
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean getVipNoAge() {
        return vipNoAge;
    }

    public void setVipNoAge(boolean vipNoAge) {
        this.vipNoAge = vipNoAge;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public boolean getIsVcp() {
        return isVcp;
    }

    public boolean getIsSVip() {
        return isSVip;
    }

    public void setIsSVip(boolean sVip) {
        isSVip = sVip;
    }

    @Override
    public int getBanStatus() {
        return banStatus;
    }

    public void setBanStatus(int banStatus) {
        this.banStatus = banStatus;
    }

    public void setIsVcp(final boolean isVcp) {
        this.isVcp = isVcp;
    }

    @Override
    public int getAgencyType() {
        return pcGirlAgencyType;
    }

    public void setPcGirlAgencyType(int pcGirlAgencyType) {
        this.pcGirlAgencyType = pcGirlAgencyType;
    }

    /**
     * Alias of getMatchTime over the same field.
     */
    public long getMMatchTime() {
        return mMatchTime;
    }

    public boolean getIsClickMatch() {
        return isClickMatch;
    }

    /**
     * Alias of setClickMatch; both write isClickMatch.
     */
    public void setIsClickMatch(boolean isClickMatch) {
        this.isClickMatch = isClickMatch;
    }

    public void setMMatchTime(final long matchTime) {
        this.mMatchTime = matchTime;
    }

    public void setPcGirlTaskLevel(String pcGirlTaskLevel) {
        this.pcGirlTaskLevel = pcGirlTaskLevel;
    }

    @Override
    public boolean getSupportNewMessage() {
        // Always true for this type.
        return true;
    }

    @Override
    public int getEntityType() {
        return 0;
    }

    @Override
    public Long getEntityId() {
        // The entity id and getId share the id field, so setId and setEntityId overwrite each
        // other.
        return id;
    }

    @Override
    public void setEntityId(Long id) {
        this.id = id;
    }

    @Override
    public long getUnionUid() {
        return unionId;
    }

    public long getUnionId() {
        return unionId;
    }

    public long getCrossUid() {
        return crossUid;
    }

    public void setCrossUid(long crossUid) {
        this.crossUid = crossUid;
    }

    public int getManageAppId() {
        return manageAppId;
    }

    public void setManageAppId(int manageAppId) {
        this.manageAppId = manageAppId;
    }

    @Override
    public int getUnlockPicPrice() {
        return unlockPicPrice;
    }

    public void setUnlockPicPrice(int unlockPicPrice) {
        this.unlockPicPrice = unlockPicPrice;
    }

    @Override
    public int getUnlockVideoPrice() {
        return unlockVideoPrice;
    }

    public void setUnlockVideoPrice(int unlockVideoPrice) {
        this.unlockVideoPrice = unlockVideoPrice;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    /**
     * @return 获取应用id
     */
    @Override
    public int getAppId() {
        return this.appId;
    }

    /**
     * @param appId 应用id
     */
    public void setAppId(int appId) {
        this.appId = appId;
    }

    /**
     * @return 获取应用名称
     */
    @Override
    public String getAppName() {
        return this.appName;
    }

    /**
     * @param appName 应用名称
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVideoCallSource() {
        return videoCallSource;
    }

    public void setVideoCallSource(String videoCallSource) {
        this.videoCallSource = videoCallSource;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * @return 获取应用版本
     */
    @Override
    public String getAppVersion() {
        return this.appVersion;
    }

    /**
     * @param appVersion 应用版本
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * @return 获取是否自动接受通话
     */
    public boolean getAutoAccept() {
        return this.autoAccept;
    }

    public void setAutoAccept(boolean autoAccept) {
        this.autoAccept = autoAccept;
    }

    public int getZodiac() {
        return zodiac;
    }

    @Override
    public Integer getConstellation() {
        // Boxes zodiac, so the result is never null.
        return zodiac;
    }

    public void setZodiac(int zodiac) {
        this.zodiac = zodiac;
    }

    public String getMbxUid() {
        return mbxUid;
    }

    public void setMbxUid(String mbxUid) {
        this.mbxUid = mbxUid;
    }

    @Override
    public boolean getIsUnlockConvo() {
        return unlockConv;
    }

    public boolean isUnlockConv() {
        return unlockConv;
    }

    public boolean getUnlockConv() {
        return unlockConv;
    }

    @Override
    public void setUnlockConvo(boolean unlockConvo) {
        unlockConv = unlockConvo;
    }

    public void setUnlockConv(boolean unlockConv) {
        this.unlockConv = unlockConv;
    }

    public int getUnlockConvType() {
        return unlockConvType;
    }

    public void setUnlockConvType(int unlockConvType) {
        this.unlockConvType = unlockConvType;
    }

    public void setUnionId(long unionId) {
        this.unionId = unionId;
    }

    @Override
    public String getLanguages() {
        // An empty list yields an empty string rather than null.
        if (CollectionUtils2.isEmpty(languages)) {
            return "";
        }
        String joined = "";
        // Adds a comma after every element but the last, with no spaces; for example ["en", "fr"]
        // gives "en,fr".
        for (int i = 0; i < languages.size(); i++) {
            if (i == languages.size() - 1) {
                joined = joined + languages.get(i);
            } else {
                joined = joined + languages.get(i) + ",";
            }
        }
        return joined;
    }

    public void setLanguages(ArrayList<String> languages) {
        this.languages = languages;
    }

    private ArrayList<String> languages;
    private String videoCallSource;

    public String getRegionOption() {
        return regionOption;
    }

    public void setRegionOption(String regionOption) {
        this.regionOption = regionOption;
    }

    /**
     * Reads the fields in exactly the order and with the types writeToParcel writes them; adding
     * or reordering a field needs the same change in both methods.
     */
    protected CrossUser(Parcel in) {
        // Sets defaults first; likeStatus and allowScreenRecording are overwritten by later reads,
        // while isUserOnlineSwitch is never read and stays true.
        likeStatus = LikeState.empty;
        isUserOnlineSwitch = true;
        allowScreenRecording = true;
        // Pairs with writeValue, so a null id is restored as null rather than 0.
        id = (Long) in.readValue(Long.class.getClassLoader());
        uid = in.readLong();
        avatar = in.readString();
        miniAvatar = in.readString();
        gender = in.readString();
        firstName = in.readString();
        birthday = in.readString();
        name = in.readString();
        country = in.readString();
        city = in.readString();
        money = in.readInt();
        isPcGirl = in.readByte() != 0;
        introduction = in.readString();
        genderOption = in.readString();
        region = in.readString();
        // Fields not read here, such as age, the VIP flags, conversationId, online and languages,
        // keep their Java defaults in the rebuilt object.
        currentUserId = in.readLong();
        updatedAt = in.readLong();
        matchRoomToken = in.readString();
        origin = in.readString();
        privateCallFee = in.readInt();
        isPrivateCallFee = in.readByte() != 0;
        videoUrl = in.readString();
        mbxUid = in.readString();
        banStatus = in.readInt();
        crossUid = in.readLong();
        manageAppId = in.readInt();
        unlockPicPrice = in.readInt();
        unlockVideoPrice = in.readInt();
        unionId = in.readLong();
        String likeStatusStr = in.readString();
        // The name is looked up with valueOf, which needs an exact constant name; writeToParcel
        // always writes one, so a null only appears if nothing was written.
        likeStatus = likeStatusStr != null ? LikeState.valueOf(likeStatusStr) : LikeState.empty;
        disableFriendRequest = in.readByte() != 0;
        // Uses the element CREATORs; a list written as null comes back as null.
        pictureList = in.createTypedArrayList(StoryMedia.CREATOR);
        hashtag = in.createTypedArrayList(Hashtag.CREATOR);
        appName = in.readString();
        appVersion = in.readString();
        allowScreenRecording = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the order the Parcel constructor reads them; the order is the wire
        // format, not the declaration order.
        dest.writeValue(id);
        dest.writeLong(uid);
        dest.writeString(avatar);
        dest.writeString(miniAvatar);
        dest.writeString(gender);
        dest.writeString(firstName);
        dest.writeString(birthday);
        dest.writeString(name);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeInt(money);
        dest.writeByte((byte) (isPcGirl ? 1 : 0));
        dest.writeString(introduction);
        dest.writeString(genderOption);
        dest.writeString(region);
        dest.writeLong(currentUserId);
        dest.writeLong(updatedAt);
        dest.writeString(matchRoomToken);
        dest.writeString(origin);
        dest.writeInt(privateCallFee);
        dest.writeInt(isPrivateCallFee ? 1 : 0);
        dest.writeString(videoUrl);
        dest.writeString(mbxUid);
        dest.writeInt(banStatus);
        dest.writeLong(crossUid);
        dest.writeInt(manageAppId);
        dest.writeInt(unlockPicPrice);
        dest.writeInt(unlockVideoPrice);
        // unionId is the last primitive before the like status, which is written by constant name.
        dest.writeLong(unionId);
        // This calls name() on getLikeStatus, so a null field is written as empty.
        dest.writeString(getLikeStatus().name());
        dest.writeByte((byte) (disableFriendRequest ? 1 : 0));
        // A null list is written as a null marker and read back as null by createTypedArrayList.
        dest.writeTypedList(pictureList);
        dest.writeTypedList(hashtag);
        dest.writeString(appName);
        dest.writeString(appVersion);
        dest.writeByte((byte) (allowScreenRecording ? 1 : 0));
    }

    @Override
    public CrossUser clone() {
        try {
            return (CrossUser) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int compareTo(CrossUser o) {
        // Equal uid gives 0, so compareTo agrees with equals.
        if (equals(o)) {
            return 0;
        }
        // Orders by uid from largest to smallest: this.uid 5 against o.uid 9 gives 9 - 5 > 0, so
        // 1, and this sorts after o.
        return o.uid - uid > 0 ? 1 : -1;
    }

    @Override
    public boolean isAllowScreenRecording() {
        return allowScreenRecording;
    }

    @Override
    public String toString() {
        // Prints a subset of fields under the label OldMatchUser; crossUid, unionId, online and
        // the lists are not included.
        return "OldMatchUser{" +
                "id=" + id +
                ", uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", gender='" + gender + '\'' +
                ", firstName='" + firstName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", money=" + money +
                ", introduction='" + introduction + '\'' +
                ", genderOption='" + genderOption + '\'' +
                ", region='" + region + '\'' +
                ", age=" + age +
                ", vipNoAge=" + vipNoAge +
                ", isVip=" + isVip +
                ", isVcp=" + isVcp +
                ", currentUserId=" + currentUserId +
                ", updatedAt=" + updatedAt +
                ", matchRoomToken='" + matchRoomToken + '\'' +
                ", isClickMatch=" + isClickMatch +
                ", mMatchTime=" + mMatchTime +
                ", modeOption='" + modeOption + '\'' +
                ", origin='" + origin + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", recoverPaid=" + recoverPaid +
                ", recoverTarget=" + recoverTarget +
                ", supMsg=" + supMsg +
                ", appId=" + appId +
                ", unread=" + isUnread +
                '}';
    }

    /**
     * Turns the picture list into a JSON string for storage and back, with fallbacks so failures
     * never throw.
     */
    public static class PictureListConverter {
        /**
         * The Object overloads cast and then call the typed overloads below; the cast picks the
         * typed method at compile time, so there is no recursion.
         */
        public Object convertToDatabaseValue(Object o) {
            return convertToDatabaseValue((List<StoryMedia>) o);
        }

        public Object convertToEntityProperty(Object o) {
            return convertToEntityProperty((String) o);
        }

        public String convertToDatabaseValue(List<StoryMedia> storyMedia) {
            try {
                return JsonUtils.toJson(storyMedia);
            } catch (Exception e) {
                // On a serialisation failure, stores an empty JSON array instead of throwing.
                return "[]";
            }
        }

        public List<StoryMedia> convertToEntityProperty(String storyMediaString) {
            try {
                // The anonymous TypeToken subclass keeps the List<StoryMedia> element type, which
                // a plain class literal would lose.
                return JsonUtils.fromJsonType(storyMediaString, new TypeToken<List<StoryMedia>>() {
                }.getType());
            } catch (Exception e) {
                // A parse failure yields an empty, mutable list rather than null.
                return new ArrayList<>();
            }
        }
    }

    /**
     * Same storage scheme as PictureListConverter, for the hashtag list.
     */
    public static class HashtagConverter {
        public Object convertToDatabaseValue(Object o) {
            return convertToDatabaseValue((List<Hashtag>) o);
        }

        public Object convertToEntityProperty(Object o) {
            return convertToEntityProperty((String) o);
        }

        public String convertToDatabaseValue(List<Hashtag> data) {
            // Has no try block, so any exception from JsonUtils.toJson propagates to the caller.
            return JsonUtils.toJson(data);
        }

        public List<Hashtag> convertToEntityProperty(String datastring) {
            try {
                return JsonUtils.fromJsonType(datastring, new TypeToken<List<Hashtag>>() {
                }.getType());
            } catch (Exception e) {
                // Unlike the picture converter, a parse failure here yields null, and getHashtag
                // then returns null.
                return null;
            }
        }
    }

    /**
     * 匹配到的视频等资源
     */
    public static class MatchMedia {
        /**
         * Plain holder with one setter per field; it is never parcelled or included in
         * CrossUser.toString.
         */
        private float faceTime;
        private float smileTime;
        private String videoUrl;
        private boolean isTalent;

        public float getFaceTime() {
            return faceTime;
        }

        public float getSmileTime() {
            return smileTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public boolean isTalent() {
            return isTalent;
        }

        public void setFaceTime(float faceTime) {
            this.faceTime = faceTime;
        }

        public void setSmileTime(float smileTime) {
            this.smileTime = smileTime;
        }

        public void setTalent(boolean talent) {
            isTalent = talent;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public String toString() {
            // Includes faceTime, smileTime and videoUrl.
            return "MatchMedia{" +
                    "faceTime=" + faceTime +
                    ", smileTime=" + smileTime +
                    ", videoUrl='" + videoUrl + '\'' +
                    '}';
        }
    }

    /**
     * Assigns each parameter to the field of the same name; fields with no parameter, such as
     * online, languages, timezone and deviceType, keep their defaults.
     */
    public CrossUser(Long id, int ownerId, long uid, String avatar, String miniAvatar, String gender, String firstName, String birthday, String name, String country, String city, int money, String introduction, String genderOption, String region, int age, boolean vipNoAge, boolean isVip, boolean isVcp, boolean isSVip, long currentUserId, long updatedAt, String matchRoomToken, boolean isClickMatch, long mMatchTime, String modeOption, String origin, String conversationId, boolean recoverPaid, boolean recoverTarget, String translatorLanguage, boolean isPcGirl, int privateCallFee, boolean isPrivateCallFee, int appId, String appName, String appVersion, String videoUrl, String vipIcon, boolean autoAccept, cool.monkey.android.data.enums.LikeState likeStatus, String mbxUid, int banStatus, String nationCode, boolean unlockConv, int unlockConvType, long unionId, long crossUid, int manageAppId, String countryName, String regionName, String cityName, int zodiac, int unlockPicPrice, int unlockVideoPrice, boolean supportTwoInvite, boolean isUserOnlineSwitch, boolean disableFriendRequest, boolean allowScreenRecording, List<StoryMedia> pictureList, List<Hashtag> hashtag, String mood) {
        // Set to empty first, then replaced by the likeStatus argument below, which can be null;
        // getLikeStatus covers that case.
        this.likeStatus = cool.monkey.android.data.enums.LikeState.empty;
        this.id = id;
        this.ownerId = ownerId;
        this.uid = uid;
        this.avatar = avatar;
        this.miniAvatar = miniAvatar;
        this.gender = gender;
        this.firstName = firstName;
        this.birthday = birthday;
        this.name = name;
        this.country = country;
        this.city = city;
        this.money = money;
        this.introduction = introduction;
        this.genderOption = genderOption;
        this.region = region;
        this.age = age;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.isVcp = isVcp;
        this.isSVip = isSVip;
        this.currentUserId = currentUserId;
        this.updatedAt = updatedAt;
        this.matchRoomToken = matchRoomToken;
        this.isClickMatch = isClickMatch;
        this.mMatchTime = mMatchTime;
        this.modeOption = modeOption;
        this.origin = origin;
        this.conversationId = conversationId;
        this.recoverPaid = recoverPaid;
        this.recoverTarget = recoverTarget;
        this.translatorLanguage = translatorLanguage;
        this.isPcGirl = isPcGirl;
        this.privateCallFee = privateCallFee;
        this.isPrivateCallFee = isPrivateCallFee;
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
        this.videoUrl = videoUrl;
        this.vipIcon = vipIcon;
        this.autoAccept = autoAccept;
        this.likeStatus = likeStatus;
        this.mbxUid = mbxUid;
        this.banStatus = banStatus;
        this.nationCode = nationCode;
        this.unlockConv = unlockConv;
        this.unlockConvType = unlockConvType;
        this.unionId = unionId;
        this.crossUid = crossUid;
        this.manageAppId = manageAppId;
        this.countryName = countryName;
        this.regionName = regionName;
        this.cityName = cityName;
        this.zodiac = zodiac;
        this.unlockPicPrice = unlockPicPrice;
        this.unlockVideoPrice = unlockVideoPrice;
        this.supportTwoInvite = supportTwoInvite;
        this.isUserOnlineSwitch = isUserOnlineSwitch;
        this.disableFriendRequest = disableFriendRequest;
        this.allowScreenRecording = allowScreenRecording;
        this.pictureList = pictureList;
        this.hashtag = hashtag;
        this.mood = mood;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSupportTwoInvite(boolean supportTwoInvite) {
        this.supportTwoInvite = supportTwoInvite;
    }

    public void setUserOnlineSwitch(boolean userOnlineSwitch) {
        isUserOnlineSwitch = userOnlineSwitch;
    }

    public void setDisableFriendRequest(boolean disableFriendRequest) {
        this.disableFriendRequest = disableFriendRequest;
    }

    @Override
    public List<Hashtag> getHashtag() {
        return hashtag;
    }

    public void setHashtag(List<Hashtag> hashtag) {
        this.hashtag = hashtag;
    }

    @Override
    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    @Override
    public String getLevelReal() {
        return pcGirlTaskLevel;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    public boolean getIsPrivateCallFee() {
        return isPrivateCallFee;
    }

    public void setIsPrivateCallFee(boolean isPrivateCallFee) {
        this.isPrivateCallFee = isPrivateCallFee;
    }

    @Override
    public String getSnapchatUserName() {
        // Always an empty string; no field stores this value.
        return "";
    }

    @Override
    public int getAppType() {
        // Returns manageAppId, the same value isGlobalUser checks.
        return manageAppId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPictureList(List<StoryMedia> pictureList) {
        this.pictureList = pictureList;
    }

    public List<StoryMedia> getPictureList() {
        return pictureList;
    }

    @Override
    public String getTranslatorLanguage() {
        // Set only by its setter or the all-fields constructor, and not parcelled.
        return translatorLanguage;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public void setAllowScreenRecording(boolean allowScreenRecording) {
        this.allowScreenRecording = allowScreenRecording;
    }
}
