/*
 * Holds a related user's profile as a storage entity that implements IUser and OwnedEntity, keyed
 * by a nullable Long id and scoped to an owner id. The song and the image list each live in two
 * forms: a JSON string (rawSong, rawImages) kept for storage, and an object cached on first read.
 * setSong and setImages write both forms, while getSong and getImages parse the string only when
 * the object is still null. The class is also Parcelable, so writeToParcel and the Parcel
 * constructor must visit fields in exactly the same order and types. Several getters derive their
 * answer instead of returning the field: avatars are hidden for under-age users, the follower
 * count can be forced to 1, and city names are rewritten for display, while equality and hashing
 * depend only on relationUserId.
 */
package cool.monkey.android.data.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.OwnedEntity;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.ImageCard;
import cool.monkey.android.data.RingStatus;
import cool.monkey.android.data.User;
import cool.monkey.android.data.response.MusicInfo;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.VersionUtils;

import java.util.List;
import java.util.Objects;

import im.ImIdProvider;
import com.google.gson.annotations.SerializedName;

public class DBRelationUser implements IUser, OwnedEntity<Long> {
    /**
     * Primary key as a nullable Long; the same value is read and written through getEntityId and
     * setEntityId, and it is parceled with writeValue so a null survives the round trip.
     */
    private Long id;

    /**
     * Id of the related user; getUserId returns it, and equals and hashCode use nothing else, so
     * two instances with the same value count as the same user.
     */
    private int relationUserId;

    /**
     * Id of the user who owns this row, exposed through the OwnedEntity getter and setter.
     */
    private int ownerId;

    private String birthday;

    private String country;

    private String city;

    private String address;

    private String gender;

    private String snapchatUserName;

    private int age;

    private int realAge;

    private double latitude;

    private double longitude;

    private String lastName;

    private int bananas;

    private String instagramId;

    private long activeTime2P;

    private boolean unlock2p;

    private boolean enable2p;

    private String appLang;

    private String languages;

    private String countryCode;

    private int pcFee;

    private int group2P;

    private boolean hasPhone;

    private String firstName;

    private boolean online;

    private int contactInviteRemainTimes;

    private String appVersion;

    private int twoPInviteTimes;

    private String deviceType;

    private boolean matchMonitor;

    private boolean supportTwoP;

    private String thumbAvatar;

    private String bigAvatar;

    private String userName;

    private String bio;

    private long followerCount;

    private long followingCount;

    /**
     * Combined with global in getFollowerCount, where any positive value hides the real follower
     * count.
     */
    private int followStatus;

    private int compositionFlag;

    private int blockStatus;

    private int showNum;

    private int publishNum;

    private int character;

    private String imId;

    /**
     * Nullable, unlike most numeric fields; parceled with writeValue and readValue so a null is
     * kept rather than turned into 0.
     */
    private Integer friendShipFrom;

    private int friendShipPermission;

    private boolean friendShipSuperLike;

    private int swipeRelation;

    /**
     * The JSON key matches the field name; the boxed Integer lets an absent value stay null.
     */
    @SerializedName("constellation")
    private Integer constellation;

    private String mood;

    private String state;

    // JSON form of song, kept for storage
    private String rawSong;

    /**
     * Parsed cache of rawSong, filled by setSong or lazily by getSong.
     */
    private MusicInfo song;

    // JSON form of images, kept for storage
    private String rawImages;

    /**
     * Parsed cache of rawImages, filled by setImages or lazily by getImages.
     */
    private List<ImageCard> images;

    /**
     * Package-private; its value is exposed both as getIsPcGirl and getIsTalent.
     */
    boolean isTalent;

    private boolean cardPopular;
    private int cardStatus;

    /**
     * Read by both getGlobal and isGlobal; when true it also changes what getFollowerCount
     * returns.
     */
    private boolean global;
    private String tx_im_token;
    private String tx_im_user_id;
    private String tx_im_token_expire;

    private long unionUid;

    int unlockPicPrice;
    int unlockVideoPrice;
    int agencyType;

    String levelReal;

    private boolean rvcAddTimeGroup;

    private int appType;

    private String appName;
    boolean supportTwoPV2;

    private boolean supportNewMessage;

    boolean unlockConvo;

    private String translatorLanguages;

    /**
     * Any value above 0 makes isDeletingAccount return true; 0 or a negative value makes it false.
     */
    private long deleteAt;

    private boolean isDeleted;

    private boolean tpMode;

    /**
     * Keeps rawImages in step with the list: a non-empty list is serialised to JSON, while null
     * and an empty list both store null. As a result, an empty list set here comes back as null
     * from getImages once the object is rebuilt from storage, because getImages only parses a
     * non-empty rawImages.
     */
    private void syncImages(List<ImageCard> images) {
        if (images != null && !images.isEmpty()) {
            rawImages = JsonUtils.toJson(images);
        } else {
            rawImages = null;
        }
    }

    /**
     * A null song clears rawSong, so a later getSong on a rebuilt object also yields null.
     */
    private void syncSong(MusicInfo song) {
        rawSong = song == null ? null : JsonUtils.toJson(song);
    }

    /**
     * The Integer is auto-unboxed into the int field, so passing null throws NullPointerException;
     * the int overload further down takes a primitive instead.
     */
    public void setCompositionFlag(Integer compositionFlag) {
        this.compositionFlag = compositionFlag;
    }

    /**
     * No file descriptors are written, so the flag set is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor reads back one by one; adding,
     * removing or reordering a write here without the same change there shifts every later read.
     * Booleans go out as one byte each (1 or 0), and nullable boxed values use writeValue.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the type, so a null id is written and read back as null.
        dest.writeValue(this.id);
        dest.writeInt(this.relationUserId);
        dest.writeInt(this.ownerId);
        dest.writeString(this.birthday);
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeString(this.address);
        dest.writeString(this.gender);
        dest.writeString(this.snapchatUserName);
        dest.writeInt(this.age);
        dest.writeInt(this.realAge);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.lastName);
        dest.writeInt(this.bananas);
        dest.writeString(this.instagramId);
        dest.writeLong(this.activeTime2P);
        dest.writeByte(this.unlock2p ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enable2p ? (byte) 1 : (byte) 0);
        dest.writeString(this.appLang);
        dest.writeInt(this.group2P);
        dest.writeString(this.firstName);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeInt(this.contactInviteRemainTimes);
        dest.writeString(this.appVersion);
        dest.writeInt(this.twoPInviteTimes);
        dest.writeString(this.deviceType);
        dest.writeByte(this.matchMonitor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportTwoP ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbAvatar);
        dest.writeString(this.bigAvatar);
        dest.writeString(this.userName);
        dest.writeString(this.bio);
        dest.writeLong(this.followerCount);
        dest.writeLong(this.followingCount);
        dest.writeInt(this.followStatus);
        dest.writeInt(this.compositionFlag);
        dest.writeInt(this.blockStatus);
        dest.writeInt(this.showNum);
        dest.writeInt(this.publishNum);
        dest.writeInt(this.character);
        dest.writeString(this.imId);
        dest.writeValue(this.friendShipFrom);
        dest.writeInt(this.friendShipPermission);
        dest.writeByte(this.friendShipSuperLike ? (byte) 1 : (byte) 0);
        dest.writeInt(this.swipeRelation);
        dest.writeValue(this.constellation);
        dest.writeString(this.mood);
        dest.writeString(this.state);
        // Both the JSON string and the parsed song are sent, so the receiver gets whichever form
        // was present without parsing again.
        dest.writeString(this.rawSong);
        dest.writeParcelable(this.song, flags);
        dest.writeString(this.rawImages);
        // A null list is written as a marker and read back as null by createTypedArrayList on the
        // other side.
        dest.writeTypedList(this.images);
        dest.writeByte(this.global ? (byte) 1 : (byte) 0);
        dest.writeString(this.tx_im_token);
        dest.writeString(this.tx_im_user_id);
        dest.writeString(this.tx_im_token_expire);
        dest.writeLong(this.unionUid);
        dest.writeByte(this.isTalent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportTwoPV2 ? (byte) 1 : (byte) 0);
        dest.writeString(this.appName);
        dest.writeString(this.translatorLanguages);
    }

    /**
     * Leaves reference fields null and primitives at zero or false until setters run.
     */
    public DBRelationUser() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a type or position mismatch
     * corrupts every field after it.
     */
    protected DBRelationUser(Parcel in) {
        // The Long class loader lets readValue rebuild the boxed id; casting a null result keeps
        // it null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.relationUserId = in.readInt();
        this.ownerId = in.readInt();
        this.birthday = in.readString();
        this.country = in.readString();
        this.city = in.readString();
        this.address = in.readString();
        this.gender = in.readString();
        this.snapchatUserName = in.readString();
        this.age = in.readInt();
        this.realAge = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.lastName = in.readString();
        this.bananas = in.readInt();
        this.instagramId = in.readString();
        this.activeTime2P = in.readLong();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.unlock2p = in.readByte() != 0;
        this.enable2p = in.readByte() != 0;
        this.appLang = in.readString();
        this.group2P = in.readInt();
        this.firstName = in.readString();
        this.online = in.readByte() != 0;
        this.contactInviteRemainTimes = in.readInt();
        this.appVersion = in.readString();
        this.twoPInviteTimes = in.readInt();
        this.deviceType = in.readString();
        this.matchMonitor = in.readByte() != 0;
        this.supportTwoP = in.readByte() != 0;
        this.thumbAvatar = in.readString();
        this.bigAvatar = in.readString();
        this.userName = in.readString();
        this.bio = in.readString();
        this.followerCount = in.readLong();
        this.followingCount = in.readLong();
        this.followStatus = in.readInt();
        this.compositionFlag = in.readInt();
        this.blockStatus = in.readInt();
        this.showNum = in.readInt();
        this.publishNum = in.readInt();
        this.character = in.readInt();
        this.imId = in.readString();
        // readValue with the Integer class loader restores a null friendShipFrom as null rather
        // than 0.
        this.friendShipFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.friendShipPermission = in.readInt();
        this.friendShipSuperLike = in.readByte() != 0;
        this.swipeRelation = in.readInt();
        this.constellation = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mood = in.readString();
        this.state = in.readString();
        this.rawSong = in.readString();
        // The MusicInfo class loader is needed for readParcelable to locate its creator.
        this.song = in.readParcelable(MusicInfo.class.getClassLoader());
        this.rawImages = in.readString();
        this.images = in.createTypedArrayList(ImageCard.CREATOR);
        this.global = in.readByte() != 0;
        this.tx_im_token = in.readString();
        this.tx_im_user_id = in.readString();
        this.tx_im_token_expire = in.readString();
        this.unionUid = in.readLong();
        this.isTalent = in.readByte() != 0;
        this.supportTwoPV2 = in.readByte() != 0;
        this.appName = in.readString();
        this.translatorLanguages = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; createFromParcel delegates to the protected Parcel
     * constructor, and newArray sizes arrays of this type.
     */
    public static final Parcelable.Creator<DBRelationUser> CREATOR = new Parcelable.Creator<DBRelationUser>() {
        @Override
        public DBRelationUser createFromParcel(Parcel source) {
            return new DBRelationUser(source);
        }

        @Override
        public DBRelationUser[] newArray(int size) {
            return new DBRelationUser[size];
        }
    };

    @Override
    public long getUnionUid() {
        return unionUid;
    }

    public void setUnionUid(long unionUid) {
        this.unionUid = unionUid;
    }

    /**
     * Maps a null field to an empty string, so callers never see null from this getter.
     */
    public String getTx_im_token() {
        return tx_im_token == null ? "" : tx_im_token;
    }

    public void setTx_im_token(String tx_im_token) {
        // Stores an empty string instead of null; the Parcel and full constructors can still leave
        // the field null, which the getter covers.
        this.tx_im_token = tx_im_token == null ? "" : tx_im_token;
    }

    public String getTx_im_token_expire() {
        return tx_im_token_expire == null ? "" : tx_im_token_expire;
    }

    public void setTx_im_token_expire(String tx_im_token_expire) {
        this.tx_im_token_expire = tx_im_token_expire == null ? "" : tx_im_token_expire;
    }

    public String getTx_im_user_id() {
        return tx_im_user_id == null ? "" : tx_im_user_id;
    }

    public void setTx_im_user_id(String tx_im_user_id) {
        this.tx_im_user_id = tx_im_user_id == null ? "" : tx_im_user_id;
    }

    @Override
    public String getTxImId() {
        // TextUtils.isEmpty covers both null and "", so the result is either the stored id or "".
        return TextUtils.isEmpty(tx_im_user_id) ? "" : tx_im_user_id;
    }

    /**
     * Two accessor names over one field; getGlobal and isGlobal always agree.
     */
    public boolean getGlobal() {
        return global;
    }

    @Override
    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    @Override
    public boolean isFriendShipSuperLike() {
        return friendShipSuperLike;
    }

    /**
     * tpMode is not among the parceled fields, so a copy built from a Parcel starts with false.
     */
    @Override
    public boolean getTpMode() {
        return tpMode;
    }

    public void setTpMode(boolean tpMode) {
        this.tpMode = tpMode;
    }

    @Override
    public int getSwipeRelation() {
        return swipeRelation;
    }

    /**
     * Case-sensitive match against "female"; null or any other value, including "Female", gives
     * false.
     */
    public boolean isFemale() {
        return "female".equals(gender);
    }

    public Long getId() {
        return this.id;
    }

    @Override
    public String getLevelReal() {
        return levelReal;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRelationUserId() {
        return this.relationUserId;
    }

    public void setRelationUserId(int relationUserId) {
        this.relationUserId = relationUserId;
    }

    @Override
    public int getOwnerId() {
        return this.ownerId;
    }

    @Override
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    /**
     * Parses rawImages into the list on the first call when no list is cached, then returns the
     * cached list on later calls. Changing rawImages alone through setRawImages does not replace a
     * list already parsed, so setImages is the way to change both forms together. If rawImages is
     * null or empty and no list is set, the result is null.
     */
    @Override
    public List<ImageCard> getImages() {
        if (images == null && !TextUtils.isEmpty(rawImages)) {
            // The anonymous TypeToken subclass keeps the generic List<ImageCard> type, so the JSON
            // utility receives the full element type and builds ImageCard objects.
            images = JsonUtils.fromJson(rawImages, new TypeToken<List<ImageCard>>() {
            }.getType());
        }
        return images;
    }

    /**
     * Sets the cached list and rewrites rawImages from it, so the two forms agree.
     */
    @Override
    public void setImages(List<ImageCard> images) {
        this.images = images;
        syncImages(images);
    }

    @Override
    public int getPcFee() {
        return pcFee;
    }

    public void setPcFee(int pcFee) {
        this.pcFee = pcFee;
    }

    @Override
    public int getAgencyType() {
        return agencyType;
    }

    @Override
    public int getUnlockPicPrice() {
        return unlockPicPrice;
    }

    @Override
    public int getUnlockVideoPrice() {
        return unlockVideoPrice;
    }

    /**
     * Backed by the isTalent field, the same value getIsTalent returns.
     */
    @Override
    public boolean getIsPcGirl() {
        return isTalent;
    }

    @Override
    public boolean hasPhone() {
        return hasPhone;
    }

    @Override
    public String getSnapchatUserName() {
        return this.snapchatUserName;
    }

    @Override
    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public int getAppType() {
        return appType;
    }

    public void setSnapchatUserName(String snapchatUserName) {
        this.snapchatUserName = snapchatUserName;
    }

    @Override
    public int getRealAge() {
        return this.realAge;
    }

    public void setRealAge(int realAge) {
        this.realAge = realAge;
    }

    @Override
    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public int getBananas() {
        return this.bananas;
    }

    public void setBananas(int bananas) {
        this.bananas = bananas;
    }

    @Override
    public String getInstagramId() {
        return this.instagramId;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    @Override
    public long getActiveTime2P() {
        return this.activeTime2P;
    }

    public void setActiveTime2P(long activeTime2P) {
        this.activeTime2P = activeTime2P;
    }

    public boolean getUnlock2p() {
        return this.unlock2p;
    }

    public void setUnlock2p(boolean unlock2p) {
        this.unlock2p = unlock2p;
    }

    public boolean getEnable2p() {
        return this.enable2p;
    }

    public void setEnable2p(boolean enable2p) {
        this.enable2p = enable2p;
    }

    /**
     * Second spelling of setEnable2p; both write the same field.
     */
    public void setEnable2P(boolean enable2p) {
        this.enable2p = enable2p;
    }

    @Override
    public String getAppLang() {
        return this.appLang;
    }

    public void setAppLang(String appLang) {
        this.appLang = appLang;
    }

    @Override
    public int getGroup2P() {
        return this.group2P;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean getIsUnlockConvo() {
        return unlockConvo;
    }

    @Override
    public void setUnlockConvo(boolean unlockConvo) {
        this.unlockConvo = unlockConvo;
    }

    public void setGroup2P(int group2P) {
        this.group2P = group2P;
    }

    public boolean getHasPhone() {
        return this.hasPhone;
    }

    public void setHasPhone(boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    @Override
    public boolean isMale() {
        // Exact, case-sensitive match against "male"; null gender gives false here and in
        // isFemale.
        return "male".equals(this.gender);
    }

    @Override
    public String getFirstName() {
        // A null first name comes back as "", so callers can concatenate or measure it without a
        // null check.
        return firstName == null ? "" : firstName;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public boolean getOnline() {
        return this.online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public int getContactInviteRemainTimes() {
        return this.contactInviteRemainTimes;
    }

    public void setContactInviteRemainTimes(int contactInviteRemainTimes) {
        this.contactInviteRemainTimes = contactInviteRemainTimes;
    }

    @Override
    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public int getTwoPInviteTimes() {
        return this.twoPInviteTimes;
    }

    public void setTwoPInviteTimes(int twoPInviteTimes) {
        this.twoPInviteTimes = twoPInviteTimes;
    }

    @Override
    public String getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean getMatchMonitor() {
        return this.matchMonitor;
    }

    public void setMatchMonitor(boolean matchMonitor) {
        this.matchMonitor = matchMonitor;
    }

    public boolean getSupportTwoP() {
        return this.supportTwoP;
    }

    public void setSupportTwoP(boolean supportTwoP) {
        this.supportTwoP = supportTwoP;
    }

    /**
     * Returns null for under-age users as decided by User.isUnderAge. Otherwise it prefers
     * thumbAvatar and falls back to bigAvatar when the thumbnail is null or "". For example,
     * thumbAvatar "" with bigAvatar "b.jpg" yields "b.jpg".
     */
    @Override
    public String getThumbAvatar() {
        if (User.isUnderAge(this)) {
            return null;
        } else if (!TextUtils.isEmpty(this.thumbAvatar)) {
            return this.thumbAvatar;
        } else {
            return this.bigAvatar;
        }
    }

    public void setThumbAvatar(String thumbAvatar) {
        this.thumbAvatar = thumbAvatar;
    }

    /**
     * Same under-age rule as getThumbAvatar, but with no fallback: a missing bigAvatar is returned
     * as is.
     */
    @Override
    public String getBigAvatar() {
        if (User.isUnderAge(this)) {
            return null;
        }
        return this.bigAvatar;
    }

    public void setBigAvatar(String bigAvatar) {
        this.bigAvatar = bigAvatar;
    }

    @Override
    public String getCity() {
        return city;
    }

    /**
     * Rewrites a few region names for display, using only the argument and not the city field. The
     * key is lower-cased with spaces and apostrophes turned into underscores, so "Hong Kong"
     * becomes "hong_kong" and returns "Hong Kong SAR,China". Each of the three regions matches
     * either its Chinese or its English spelling. Any other value, and null or "", comes back
     * unchanged.
     */
    @Override
    public String getCountryOrCity(String city) {
        if (TextUtils.isEmpty(city)) {
            return city;
        }
        String key = city.toLowerCase().replace(" ", "_").replace("'", "_");
        switch (key) {
            case "台湾":
            case "taiwan":
                return "Taiwan,China";

            case "澳门":
            case "macao":
                return "Macao SAR,China";

            case "香港":
            case "hong_kong":
                return "Hong Kong SAR,China";

        }
        return city;
    }

    /**
     * True only when a current user exists, this user's country is exactly "United States" and the
     * city is non-empty; in that case the answer is the current user's own isFromUnitedStates. For
     * example, country "United States" with city "" gives false whatever the current user is.
     */
    public boolean isFromUnitedStates() {
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        return currentUser != null && "United States".equals(this.country) && !TextUtils.isEmpty(this.city) ? currentUser.isFromUnitedStates() : false;
    }

    @Override
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    @Override
    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getBio() {
        return this.bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * When the user is global and followStatus is above 0, the real count is hidden and 1 is
     * returned. For example, global true, followStatus 1 and followerCount 50 gives 1, while
     * global false gives 50.
     */
    @Override
    public long getFollowerCount() {
        if (isGlobal() && followStatus > 0) {
            return 1;
        }
        return followerCount;
    }

    @Override
    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    @Override
    public long getFollowingCount() {
        return followingCount;
    }

    @Override
    public void setFollowingCount(long followingCount) {
        this.followingCount = followingCount;
    }

    @Override
    public int getFollowStatus() {
        return this.followStatus;
    }

    @Override
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    @Override
    public int getCompositionFlag() {
        return compositionFlag;
    }

    public void setCompositionFlag(int compositionFlag) {
        this.compositionFlag = compositionFlag;
    }

    @Override
    public int getBlockStatus() {
        return this.blockStatus;
    }

    @Override
    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    @Override
    public int getPublishNum() {
        return publishNum;
    }

    @Override
    public void setPublishNum(int publishNum) {
        this.publishNum = publishNum;
    }

    @Override
    public int getCharacter() {
        return this.character;
    }

    public void setCharacter(int character) {
        this.character = character;
    }

    /**
     * Fills imId lazily: when it is null or "", ImIdProvider derives one from getUserId, which is
     * relationUserId. The result is stored, so later calls skip the provider.
     */
    @Override
    public String getImId() {
        if (TextUtils.isEmpty(this.imId)) {
            this.imId = ImIdProvider.getInstance().getImId(getUserId());
        }

        return this.imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    @Override
    public int getFriendShipPermission() {
        return this.friendShipPermission;
    }

    @Override
    public void setFriendShipPermission(int friendShipPermission) {
        this.friendShipPermission = friendShipPermission;
    }

    public boolean getFriendShipSuperLike() {
        return this.friendShipSuperLike;
    }

    @Override
    public Integer getFriendShipFrom() {
        return this.friendShipFrom;
    }

    @Override
    public void setFriendShipFrom(Integer friendShipFrom) {
        this.friendShipFrom = friendShipFrom;
    }

    @Override
    public void setFriendShipSuperLike(boolean friendShipSuperLike) {
        this.friendShipSuperLike = friendShipSuperLike;
    }

    public void setSwipeRelation(int relationStatus) {
        this.swipeRelation = relationStatus;
    }

    @Override
    public Integer getConstellation() {
        return this.constellation;
    }

    public void setConstellation(Integer constellation) {
        this.constellation = constellation;
    }

    @Override
    public String getMood() {
        return this.mood;
    }


    public void setMood(String mood) {
        this.mood = mood;
    }

    @Override
    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Lazy counterpart of getImages: parses rawSong into a MusicInfo once when no song is cached.
     * A later setRawSong does not replace a song already parsed.
     */
    @Override
    public MusicInfo getSong() {
        if (song == null && !TextUtils.isEmpty(rawSong)) {
            song = JsonUtils.fromJson(rawSong, MusicInfo.class);
        }
        return song;
    }

    /**
     * Updates the object and its JSON form together through syncSong.
     */
    @Override
    public void setSong(MusicInfo song) {
        this.song = song;
        syncSong(song);
    }

    /**
     * Raw getters and setters expose the stored JSON without touching the parsed caches.
     */
    public String getRawImages() {
        return this.rawImages;
    }

    public void setRawImages(String rawImages) {
        this.rawImages = rawImages;
    }

    public String getRawSong() {
        return rawSong;
    }

    public void setRawSong(String rawSong) {
        this.rawSong = rawSong;
    }

    @Override
    public boolean isDeletingAccount() {
        // Any positive deleteAt counts as a pending deletion; 0, the default, gives false.
        return deleteAt > 0;
    }

    public long getDeleteAt() {
        return deleteAt;
    }

    public void setDeleteAt(long deleteAt) {
        this.deleteAt = deleteAt;
    }

    public boolean getIsTalent() {
        return isTalent;
    }

    public void setIsTalent(boolean talent) {
        this.isTalent = talent;
    }

    public void setAgencyType(int agencyType) {
        this.agencyType = agencyType;
    }

    public void setLevelReal(String levelReal) {
        this.levelReal = levelReal;
    }

    public void setCardPopular(boolean cardPopular) {
        this.cardPopular = cardPopular;
    }

    @Override
    public int getCardStatus() {
        return 0;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    @Override
    public boolean isCardPopular() {
        return cardPopular;
    }

    @Override
    public int getVerfyStatus() {
        return 0;
    }

    /**
     * Normalises the city the same way as getCountryOrCity. "Arunachal Pradesh" becomes
     * "arunachal_pradesh" and is replaced by the country field, while every other non-empty city
     * goes through getCountryOrCity. A null or empty city is returned unchanged.
     */
    @Override
    public String getCityString() {
        String city = getCity();
        if (TextUtils.isEmpty(city)) {
            return city;
        }
        String key = city.toLowerCase().replace(" ", "_").replace("'", "_");
        if ("阿鲁纳恰尔邦".equals(key) || "arunachal_pradesh".equals(key)) {
            city = getCountry();
        } else {
            city = getCountryOrCity(city);
        }
        return city;
    }

    /**
     * Both rvcAddTimeGroup and isRvcAddTimeGroup return the same field.
     */
    @Override
    public boolean rvcAddTimeGroup() {
        return rvcAddTimeGroup;
    }

    public boolean isRvcAddTimeGroup() {
        return rvcAddTimeGroup;
    }

    public void setRvcAddTimeGroup(boolean rvcAddTimeGroup) {
        this.rvcAddTimeGroup = rvcAddTimeGroup;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSupportTwoPV2(boolean supportTwoPV2) {
        this.supportTwoPV2 = supportTwoPV2;
    }

    @Override
    public boolean getSupportTwoPV2() {
        return supportTwoPV2;
    }

    @Override
    public boolean getSupportNewMessage() {
        return supportNewMessage;
    }

    public void setSupportNewMessage(boolean supportNewMessage) {
        this.supportNewMessage = supportNewMessage;
    }

    /**
     * Singular-name accessor over translatorLanguages; setTranslatorLanguage and
     * setTranslatorLanguages write the same field.
     */
    @Override
    public String getTranslatorLanguage() {
        return getTranslatorLanguages();
    }

    public void setTranslatorLanguage(String translatorLanguages) {
        this.translatorLanguages = translatorLanguages;
    }

    public String getTranslatorLanguages() {
        return translatorLanguages;
    }

    public void setTranslatorLanguages(String translatorLanguages) {
        this.translatorLanguages = translatorLanguages;
    }

    @Override
    public boolean isMember() {
        return false;
    }

    /**
     * Returns true when deviceType or appVersion is null or empty. Otherwise the threshold is
     * "4.0.3" when deviceType is "ios" in any letter case and "2.0.0" for anything else, and
     * VersionUtils.isAtLeast compares that threshold with the stored appVersion. For example,
     * deviceType "iOS" with appVersion "4.1.0" is checked against "4.0.3".
     */
    public boolean supportFirestore() {
        if (TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(appVersion))
            return true;

        String targetVersion = "2.0.0";
        // toLowerCase makes "iOS" and "IOS" match as well.
        if ("ios".equals(deviceType.toLowerCase())) {
            targetVersion = "4.0.3"; // iOS version marked as 4.0.3
        }
        return VersionUtils.isAtLeast(targetVersion, appVersion);
    }

    @Override
    public boolean isMonkeyKing() {
        return relationUserId == 2;
    }

    @Override
    public boolean isGoldenBanana() {
        return false;
    }

    @Override
    public boolean isSupport2P() {
        return supportTwoP;
    }

    @Override
    public boolean isEnable2P() {
        return enable2p;
    }

    @Override
    public boolean isUserOnlineSwitch() {
        return false;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean isMatchMonitor() {
        return matchMonitor;
    }

    @Override
    public boolean isUnlock2p() {
        return unlock2p;
    }

    @Override
    public void setRingStatus(RingStatus status) {
    }

    /**
     * The relation user's id doubles as the IUser id, which equals compares against.
     */
    @Override
    public int getUserId() {
        return relationUserId;
    }

    @Override
    public int getEntityType() {
        return 1;
    }

    @Override
    public int getShowNum() {
        return 0;
    }

    @Override
    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    @Override
    public boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public RingStatus getRingStatus() {
        return null;
    }

    /**
     * The entity id and id are one field, so setEntityId also changes what getId returns.
     */
    @Override
    public void setEntityId(Long entityId) {
        this.id = entityId;
    }

    @Override
    public Long getEntityId() {
        return id;
    }

    /**
     * Matches any IUser, not only this class, by comparing relationUserId with the other object's
     * getUserId. All other fields, ownerId and id included, are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null && IUser.class.isInstance(obj)) {
            IUser thatDeco = (IUser) obj;
            return relationUserId == thatDeco.getUserId();
        }
        return false;
    }

    /**
     * Hashes only relationUserId, matching equals for two DBRelationUser objects.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.relationUserId);
    }

    /**
     * Prints a short subset of fields for logging; most profile data is left out.
     */
    @Override
    public String toString() {
        return "DBRelationUser{" +
                "id=" + id +
                ", relationUserId=" + relationUserId +
                ", firstName='" + firstName + '\'' +
                ", friendShipFrom=" + friendShipFrom +
                ", friendShipPermission=" + friendShipPermission +
                ", friendShipSuperLike=" + friendShipSuperLike +
                '}';
    }

    /**
     * Builds an instance from stored columns. Song and images arrive only as their JSON strings,
     * so the song and images fields stay null until getSong or getImages parses them on first use.
     * Fields not in the parameter list keep their defaults.
     */
    public DBRelationUser(Long id, int relationUserId, int ownerId, String country, String city, String gender, String snapchatUserName, String lastName, int bananas, String instagramId, long activeTime2P,
                          boolean unlock2p, boolean enable2p, String appLang, String translatorLanguages, int group2P, boolean hasPhone, String firstName, boolean online, int contactInviteRemainTimes, String appVersion,
                          int twoPInviteTimes, String deviceType, boolean matchMonitor, boolean supportTwoP, String thumbAvatar, String bigAvatar, String userName, String bio, long followerCount, long followingCount,
                          int followStatus, int compositionFlag, int blockStatus, int showNum, int publishNum, int character, String imId, Integer friendShipFrom, int friendShipPermission, boolean friendShipSuperLike,
                          Integer constellation, String mood, String state, String rawSong, String rawImages, boolean global, String tx_im_token, String tx_im_user_id, String tx_im_token_expire, long unionUid, int appType,
                          String appName, boolean isTalent, boolean supportTwoPV2) {
        this.id = id;
        this.relationUserId = relationUserId;
        this.ownerId = ownerId;
        this.country = country;
        this.city = city;
        this.gender = gender;
        this.snapchatUserName = snapchatUserName;
        this.lastName = lastName;
        this.bananas = bananas;
        this.instagramId = instagramId;
        this.activeTime2P = activeTime2P;
        this.unlock2p = unlock2p;
        this.enable2p = enable2p;
        this.appLang = appLang;
        this.translatorLanguages = translatorLanguages;
        this.group2P = group2P;
        this.hasPhone = hasPhone;
        this.firstName = firstName;
        this.online = online;
        this.contactInviteRemainTimes = contactInviteRemainTimes;
        this.appVersion = appVersion;
        this.twoPInviteTimes = twoPInviteTimes;
        this.deviceType = deviceType;
        this.matchMonitor = matchMonitor;
        this.supportTwoP = supportTwoP;
        this.thumbAvatar = thumbAvatar;
        this.bigAvatar = bigAvatar;
        this.userName = userName;
        this.bio = bio;
        this.followerCount = followerCount;
        this.followingCount = followingCount;
        this.followStatus = followStatus;
        this.compositionFlag = compositionFlag;
        this.blockStatus = blockStatus;
        this.showNum = showNum;
        this.publishNum = publishNum;
        this.character = character;
        this.imId = imId;
        this.friendShipFrom = friendShipFrom;
        this.friendShipPermission = friendShipPermission;
        this.friendShipSuperLike = friendShipSuperLike;
        this.constellation = constellation;
        this.mood = mood;
        this.state = state;
        // Only the raw JSON is set here; the parsed caches are left null.
        this.rawSong = rawSong;
        this.rawImages = rawImages;
        this.global = global;
        this.tx_im_token = tx_im_token;
        this.tx_im_user_id = tx_im_user_id;
        this.tx_im_token_expire = tx_im_token_expire;
        this.unionUid = unionUid;
        this.appType = appType;
        this.appName = appName;
        this.isTalent = isTalent;
        this.supportTwoPV2 = supportTwoPV2;
    }
}
