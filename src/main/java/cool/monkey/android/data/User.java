/*
 * Holds one user's data as Gson maps it from server JSON, and turns it into the stored
 * CurrentUser, into a Parcel and into derived checks used elsewhere. createRequestProperties
 * builds the comma-joined property lists kept in the REQUEST_PROPERTIES_* constants.
 * resolveCompositionFlag maps such a list onto a bitmask held in compositionFlag, which the
 * contains* helpers then test. createCurrentUser and updateCurrentUser copy fields onto a
 * CurrentUser, write the match gender and region option to SharedPrefs on a background thread,
 * upload the user to DataWarehouseTracker and hand it to CurrentUserManager. Static helpers read
 * block, follow, friendship and age state from any UserProfile or UserInfo, and the avatar getters
 * hide images from under-age users. writeToParcel and the Parcel constructor must keep the same
 * field order and types.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.response.MusicInfo;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.GeneralConfigHelper;
import cool.monkey.android.util.BitUtils;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.DeviceInfo;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class User implements Entity<Long>, UserProfile, IUser {

    /**
     * Each PROPERTY_ constant is one block name used in the comma-joined request strings below; a
     * name gets a bit in compositionFlag only if PROPERTY_FLAG_MAP has an entry for it.
     */
    public static final String PROPERTY_BASE_USER = "user";

    public static final String PROPERTY_PROFILE = "userProfile";

    public static final String PROPERTY_COMMON = "userCommon";

    public static final String PROPERTY_MATCH = "userMatch";

    public static final String PROPERTY_STORY = "userStory";

    public static final String PROPERTY_BANANA = "userBanana";

    public static final String PROPERTY_RELATION = "userRelation";

    public static final String PROPERTY_HMU_STATUS = "hmuStatus";

    public static final String PROPERTY_SONG = "song";

    public static final String PROPERTY_IMAGES = "userGrid";

    public static final String PROPERTY_ACCOUNT = "userAccount";

    public static final String PROPERTY_FRIENDSHIP = "friend";

    public static final String PROPERTY_CARD_RELATION = "card";

    public static final String PROPERTY_GEM = "userGem";

    /**
     * Maps a property name to its single bit and is read only by resolveCompositionFlag. Names
     * with no entry, such as PROPERTY_BANANA, PROPERTY_EVENT_PROPERTY, PROPERTY_BLOCK's neighbours
     * "verification" and "userExtra", add no bit when resolved.
     */
    private static final HashMap<String, Integer> PROPERTY_FLAG_MAP;

    public static final String PROPERTY_BLOCK = "blockStatus";

    public static final String PROPERTY_SPOTLIGHT = "spotlight";

    public static final String PROPERTY_EVENT_PROPERTY = "eventProperty";

    @Deprecated
    public static final String PROPERTY_RING_STATUS = "ringStatus";

    /**
     * Built once at class load; createRequestProperties joins the names in the given order, giving
     * "user,userProfile,blockStatus,ringStatus,userCommon" here.
     */
    public static final String REQUEST_PROPERTIES_RINGSTATUS_STRANGER = createRequestProperties(
            PROPERTY_BASE_USER,
            PROPERTY_PROFILE,
            PROPERTY_BLOCK,
            PROPERTY_RING_STATUS,
            PROPERTY_COMMON
    );

    public static final String REQUEST_PROPERTIES_STRANGER = createRequestProperties(
            PROPERTY_BASE_USER,
            PROPERTY_PROFILE,
            PROPERTY_BLOCK
    );

    /**
     * PROPERTY_COMMON appears twice, so the string carries "userCommon" twice;
     * resolveCompositionFlag sets the same 0x4 bit for both, so the resulting mask is the same as
     * with one copy.
     */
    public static final String REQUEST_PROPERTIES_OTHER_PROFILES = createRequestProperties(
            PROPERTY_BASE_USER,
            PROPERTY_COMMON,
            PROPERTY_PROFILE,
            PROPERTY_RELATION,
            PROPERTY_BLOCK,
            PROPERTY_FRIENDSHIP,
            PROPERTY_COMMON,
            PROPERTY_STORY,
            PROPERTY_SONG,
            PROPERTY_IMAGES
    );

    public static final String REQUEST_PROPERTIES_BASE_USER = createRequestProperties(
            PROPERTY_BASE_USER,
            PROPERTY_PROFILE,
            PROPERTY_RELATION,
            PROPERTY_COMMON
    );

    public static final String REQUEST_PROPERTIES_CHAT_USER = createRequestProperties(
            PROPERTY_BASE_USER,
            PROPERTY_PROFILE,
            PROPERTY_RELATION,
            PROPERTY_BLOCK,
            PROPERTY_FRIENDSHIP,
            PROPERTY_COMMON
    );

    @Deprecated
    public static final String REQUEST_PROPERTIES_RELATION_RINGSTATUS_USER = createRequestProperties(
            PROPERTY_BASE_USER,
            PROPERTY_COMMON,
            PROPERTY_PROFILE,
            PROPERTY_RELATION,
            PROPERTY_BLOCK,
            PROPERTY_FRIENDSHIP,
            PROPERTY_RING_STATUS
    );

    public static final String REQUEST_PROPERTIES_RELATION_USER = createRequestProperties(
            PROPERTY_BASE_USER,
            PROPERTY_COMMON,
            PROPERTY_PROFILE,
            PROPERTY_RELATION,
            PROPERTY_BLOCK,
            PROPERTY_FRIENDSHIP
    );

    /**
     * Several names here ("userBanana", "verification", "AgoraRtmRoom", "userExtra",
     * "eventProperty") have no entry in PROPERTY_FLAG_MAP, so resolving this list sets bits only
     * for the mapped names.
     */
    public static final String REQUEST_PROPERTIES_ME = createRequestProperties(
            PROPERTY_BASE_USER,
            PROPERTY_PROFILE,
            PROPERTY_COMMON,
            PROPERTY_MATCH,
            PROPERTY_STORY,
            PROPERTY_BANANA,
            PROPERTY_GEM,
            PROPERTY_HMU_STATUS,
            PROPERTY_SPOTLIGHT,
            PROPERTY_ACCOUNT,
            PROPERTY_SONG,
            PROPERTY_IMAGES,
            "verification",
            "AgoraRtmRoom",
            "userExtra",
            PROPERTY_EVENT_PROPERTY);

    /**
     * Rebuilds a User through the protected Parcel constructor, which must read fields back in
     * exactly the order and types writeToParcel used.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {

        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    static {

        // Static initialisers run in text order, so this map is filled only after the
        // REQUEST_PROPERTIES_* strings are built. createRequestProperties doesn't read it, but a
        // static field placed above this block that called resolveCompositionFlag would meet a
        // null map. Each name gets a distinct bit from 0x1 up to 0x8000.
        PROPERTY_FLAG_MAP = new HashMap<>();

        PROPERTY_FLAG_MAP.put(PROPERTY_BASE_USER, 0x1);

        PROPERTY_FLAG_MAP.put(PROPERTY_PROFILE, 0x02);

        PROPERTY_FLAG_MAP.put(PROPERTY_COMMON, 0X4);

        PROPERTY_FLAG_MAP.put(PROPERTY_MATCH, 0X8);

        PROPERTY_FLAG_MAP.put(PROPERTY_STORY, 0X10);

        PROPERTY_FLAG_MAP.put(PROPERTY_RELATION, 0X20);

        PROPERTY_FLAG_MAP.put(PROPERTY_BLOCK, 0X40);

        PROPERTY_FLAG_MAP.put(PROPERTY_RING_STATUS, 0X80);

        PROPERTY_FLAG_MAP.put(PROPERTY_HMU_STATUS, 0x100);

        PROPERTY_FLAG_MAP.put(PROPERTY_SPOTLIGHT, 0x200);

        PROPERTY_FLAG_MAP.put(PROPERTY_ACCOUNT, 0x400);

        PROPERTY_FLAG_MAP.put(PROPERTY_SONG, 0x800);

        PROPERTY_FLAG_MAP.put(PROPERTY_IMAGES, 0x1000);

        PROPERTY_FLAG_MAP.put(PROPERTY_FRIENDSHIP, 0x2000);

        PROPERTY_FLAG_MAP.put(PROPERTY_CARD_RELATION, 0x4000);

        PROPERTY_FLAG_MAP.put(PROPERTY_GEM, 0x8000);
    }


    /**
     * Gson accepts either "id" or "user_id" for this field. It is a long, while getUserId and
     * equals go through an int view of it.
     */
    @SerializedName(alternate = "user_id", value = "id")
    private long id;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("country")
    private String country;

    @SerializedName("state")
    private String state;

    @SerializedName("gender")
    private String gender;

    @SerializedName("snapchat_username")
    private String snapchatUserName;

    @SerializedName("age")
    private int age;

    /**
     * realAge, not age, drives isUnderAge and so the avatar hiding; both are copied unchanged into
     * CurrentUser.
     */
    @SerializedName("real_age")
    private int realAge;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("enabled_two_p")
    private boolean enable2p;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("online")
    private boolean online;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("city")
    private String city;

    @SerializedName("device_type")
    private String deviceType;

    // 小头像
    @SerializedName("thumb_photo_url")
    private String thumbAvatar;

    // 大头像
    @SerializedName("photo_url")
    private String bigAvatar;

    @SerializedName("unique_name")
    private String uniqueName;

    @SerializedName("bio")
    private String bio;

    /**
     * The static helpers read 0 as no relation and 3 as mutual follow.
     */
    @SerializedName("follow_status")
    private int followStatus;

    private boolean deleted;

    /**
     * Any positive value makes isDeletingAccount return true; 0 means no deletion is pending.
     */
    @SerializedName("deleted_at")
    private long deletedAt;

    @SerializedName("event_user")
    private boolean eventUser;

    @SerializedName("im_user_id")
    private String imId;

    @SerializedName("match_gender")
    private String matchGender;

    @SerializedName("profile_match_gender")
    private String profileMatchGender;

    @SerializedName("hmu_free_count")
    private int hmuFreeCount;

    @SerializedName("created_at")
    private long createdAt;

    private String phone;

    private boolean banned;

    /**
     * Set to the current clock by the no-arg constructor and updateAccessTime, or restored from a
     * Parcel.
     */
    private long accessTime;

    /**
     * Not filled from a JSON key; setCompositionFlag(String) derives it from a property list, one
     * bit per name in PROPERTY_FLAG_MAP.
     */
    private int compositionFlag;

    /**
     * Values 1 and 3 satisfy isBlocked, 2 and 3 satisfy isBlockMe, and only 0 satisfies isNoBlock,
     * so 3 counts in both directions.
     */
    @SerializedName("block_status")
    private int blockStatus;

    /**
     * Parcelled with writeSerializable and cast back to HashSet<Integer> when read, so the field
     * type must stay a serializable HashSet.
     */
    @SerializedName("ban_info")
    private HashSet<Integer> banInfo;

    @SerializedName("has_password")
    private boolean hasPassword;

    @SerializedName("pay_count")
    private int payCount;

    @SerializedName("golden_banana")
    private boolean goldenBanana;

    /**
     * Read from the JSON key "flag"; isMomentCreator(int) tests bit 1 of it.
     */
    @SerializedName("flag")
    private int character;

    @SerializedName("paid_bananas")
    private int paidBanana;
    @SerializedName("facebook_id")
    private String facebookId;
    /**
     * Boxed so an absent value stays null; the parcel code uses writeValue/readValue, which carry
     * that null across.
     */
    @SerializedName("constellation")
    private Integer constellation;

    private String mood;

    @SerializedName("pre_filled_status")
    private int preFilledStatus;
    // 1 RVC, 2 Swipe, 3 MC

    @SerializedName(value = "friend_origin")
    private Integer friendShipFrom;

    /**
     * hasVideoCallPermissionToOther tests bit 1 and hasVideoCallPermissionToMe tests bit 2 of this
     * value.
     */
    @SerializedName(value = "friend_permission")
    private int friendShipPermission;

    @SerializedName("user_grid")
    private List<StoryMedia> images;

    /**
     * When true, getThumbAvatar skips the under-age check; getBigAvatar does not look at it.
     */
    private boolean global;

    /**
     * Gson accepts either "tx_im_user_id" or "mbx_uid". The setter and both getters map null or
     * empty to "".
     */
    @SerializedName(alternate = "mbx_uid", value = "tx_im_user_id")
    private String tx_im_user_id;

    @SerializedName("tx_im_token")
    private String tx_im_token;

    @SerializedName("tx_im_token_expire")
    private String tx_im_token_expire;

    @SerializedName("union_uid")
    private long unionUid;

    @SerializedName("app_type")
    private int appType;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("unlock_conv")
    private boolean unlockConvo;

    @SerializedName("support_message_v2")
    private boolean supportNewMessage;

    @SerializedName("unlock_video_price")
    private int unlockVideoPrice;
    @SerializedName("unlock_pic_price")
    private int unlockPicPrice;

    @SerializedName("private_call_fee")
    private int pcFee;

    @SerializedName("is_talent")
    private boolean isTalent;

    /**
     * getRegionOption returns "all" when this is null or empty, and that fallback is what reaches
     * CurrentUser and SharedPrefs.
     */
    @SerializedName("region_option")
    private String regionOption;

    @SerializedName("support_twop_v2")
    private boolean supportTwoPV2;

    @SerializedName("pc_girl_agency_type")
    private int agencyType;
    @SerializedName("pc_girl_task_level")
    private String levelReal;

    @SerializedName("translator_language")
    private String translatorLanguage;

    /**
     * Not parcelled; exposed only as the comma-joined string from getLanguages.
     */
    @SerializedName("profile_language")
    private ArrayList<String> languages;

    @SerializedName("user_zen_desk_jwt")
    private String userZenDeskJwt;

    /**
     * Starts true. Gson builds the object through the no-arg constructor, so a response without
     * the key leaves it true, and a User read from a Parcel also keeps true because this field
     * isn't parcelled.
     */
    @SerializedName(value = "user_online_switch")
    private boolean userOnlineSwitch = true;

    /**
     * Boxed so "no status" stays null; isPhotoUnderReview treats only 1 as under review.
     */
    @SerializedName("photo_status")
    private Integer photoStatus;


    /**
     * Copied onto the CurrentUser by updateCurrentUser; createCurrentUser does not copy it.
     */
    @SerializedName("last_ban_time")
    private long lastBanTime;

    //验证相关
    @SerializedName("verification_info")
    private UserVerification[] userVerifications;

    @SerializedName("identify_status")
    private int certificationType;
    @SerializedName("gender_verified")
    private boolean genderVerified;

    //关联的email
    private String email;
    @SerializedName("user_points")
    private long userPoints;

    //是否是测试号
    @SerializedName("is_test_user")
    private boolean testAccount;

    //模糊视频
    @SerializedName("rvc_blur")
    private boolean rvcBlur;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("auto_accept")
    private boolean autoAccept;
    //宝石数量
    private int gems;
    //是否是会员
    private boolean member;
    //绑定信息
    @SerializedName("bind_info")
    private ArrayList<AccountBindInfo> bindInfos;
    //绑定的入口
    @SerializedName("phone_bind_entrance")
    private int phoneBindEntrance;

    @SerializedName("fb_birthday")
    private String fbBirthday;
    @SerializedName("fb_gender")
    private String fbGender;

    @SerializedName("is_random_uname")
    private boolean randomUName;

    public long getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * Derived from deletedAt: 0 or a negative value gives false, any timestamp above 0 gives true.
     */
    @Override
    public boolean isDeletingAccount() {
        return deletedAt > 0;
    }

    public long getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(long userPoints) {
        this.userPoints = userPoints;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    /**
     * Stamps accessTime with the current clock. Gson uses this no-arg constructor when it parses a
     * response, so a parsed User carries its parse time; the Parcel constructor does not call it
     * and restores the written accessTime instead.
     */
    public User() {
        updateAccessTime();
    }

    public void preProcess() {

    }

    /**
     * Builds a new CurrentUser from this user's fields plus the given tokens and login type, then
     * persists it. Permission flags come from PermissionUtils2 at call time, not from this object.
     * DataWarehouseTracker.uploadUser and CurrentUserManager.storeUser are called on the calling
     * thread before the user is returned, while the SharedPrefs write runs separately in the
     * background.
     */
    public CurrentUser createCurrentUser(String authToken, String refreshToken, LoginType loginType) {
        CurrentUser user = new CurrentUser();
        // getUserId narrows the long id to int, so the CurrentUser receives that int view of the
        // id.
        user.setUserId(getUserId());
        user.setAge(getAge());
        user.setRealAge(getRealAge());
        user.setToken(authToken);
        user.setRefreshToken(refreshToken);
        user.setGender(getGender());
        user.setImId(getImId());
        user.setSnapchatUserName(getSnapchatUserName());
        user.setFirstName(getFirstName());
        user.setBirthday(getBirthday());
        user.setPhoneNumber(getPhone());
        user.setLatitude(getLatitude());
        user.setLongitude(getLongitude());
        user.setPaidBanana(getPaidBanana());
        user.setShowGender(getMatchGender());
        user.setProfileMatchGender(profileMatchGender);
        user.setHmuFreeCount(hmuFreeCount);
        // Passes through getRegionOption, so an unset region is stored as "all".
        user.setShowRegion(getRegionOption());
        user.setBanned(isBanned());
        user.setCountry(getCountry());
        user.setCountryCode(countryCode);
        user.setState(state);
        user.setCity(city);
        user.setAutoAccept(autoAccept);
        user.setVideoBlur(rvcBlur);
        // The avatar getters apply the under-age rule, so an under-age user's CurrentUser gets a
        // null avatar rather than the raw URL.
        user.setThumbAvatar(getThumbAvatar());
        user.setHasMicPhonePermission(PermissionUtils2.hasRecordAudioPermission());
        user.setHasCameraPermission(PermissionUtils2.hasCameraPermission());
        user.setHasLocationPermission(PermissionUtils2.hasLocationPermission());
        user.setCreateAt(getCreatedAt());
        user.setEnable2p(getEnable2p());
        user.setUniqueName(getUniqueName());
        user.setBio(getBio());
        // Same rule as the thumbnail: null for an under-age user, whatever global says.
        user.setBigAvatar(getBigAvatar());
        user.setPhotoStatus(getPhotoStatus());
        user.setBanInfo(banInfo);
        user.setPayCount(payCount);
        user.setHasPassword(hasPassword);
        user.setGoldenBanana(goldenBanana);
        user.setCharacter(character);
        user.setUserOnlineSwitch(userOnlineSwitch);

        user.setFacebookId(facebookId);
        user.setConstellation(constellation);
        user.setMood(mood);

        user.setImages(images);
        user.setFacebookBirthday(fbBirthday);
        user.setFacebookGender(fbGender);
        user.setPreFilledStatus(preFilledStatus);
        user.setUserVerifications(userVerifications);
        user.setGems(gems);
        user.setMember(member);
        user.setCertificationType(certificationType);
        user.setGenderVerified(genderVerified);
        user.setUserZenDeskJwt(userZenDeskJwt);
        user.setDeletedAt(deletedAt);
        user.setTestAccount(testAccount);
        user.setRandomUName(randomUName);
        user.setTx_im_token(tx_im_token);
        user.setTx_im_user_id(tx_im_user_id);
        user.setTx_im_token_expire(tx_im_token_expire);
        user.setUnionUid(unionUid);

        user.setSupportNewMessage(supportNewMessage);
        user.setAppType(appType);
        user.setAppName(appName);

        user.setLanguage(getLanguages());
        user.setTranslatorLanguage(translatorLanguage);
        user.setUnlockConvo(unlockConvo);
        user.setUnlockPicPrice(unlockPicPrice);
        user.setUnlockVideoPrice(unlockVideoPrice);
        user.setPcFee(pcFee);
        user.setSupportTwoPV2(supportTwoPV2);
        user.setUserPoints(userPoints);
        user.setEmail(email);
        user.setLoginType(loginType);
        user.setBindInfos(bindInfos);
        user.setPhoneBindEntrance(phoneBindEntrance);

        // The lambda reads getMatchGender and getRegionOption when it runs, not when it is queued,
        // so a change made to this object in between is what gets written; it may also finish
        // after this method has returned.
        ThreadUtils.runOnBackground(() -> {
            SharedPrefs.getInstance().putString("GENDER_OPTION", getMatchGender());
            SharedPrefs.getInstance().putString("REGION_OPTION", getRegionOption());
        });

        // Receives the fully filled CurrentUser; every setter call must come before this line for
        // the upload and the store to see it.
        DataWarehouseTracker.getInstance().uploadUser(user);
        //存储信息
        CurrentUserManager.getInstance().storeUser(user);
        return user;
    }

    /**
     * Refreshes an existing CurrentUser in place and returns the same object. The user id, tokens
     * and login type already on it are left as they are. Beyond the fields createCurrentUser
     * copies it also sets lastBanTime, and it hands the result to CurrentUserManager.saveUser.
     */
    public CurrentUser updateCurrentUser(CurrentUser user) {
        user.setAge(getAge());
        user.setRealAge(getRealAge());
        user.setGender(getGender());
        user.setSnapchatUserName(getSnapchatUserName());
        user.setFirstName(getFirstName());
        user.setBirthday(getBirthday());
        user.setPhoneNumber(getPhone());
        user.setLatitude(getLatitude());
        user.setLongitude(getLongitude());
        user.setPaidBanana(getPaidBanana());
        user.setShowGender(getMatchGender());
        user.setProfileMatchGender(profileMatchGender);
        user.setHmuFreeCount(hmuFreeCount);
        user.setShowRegion(getRegionOption());
        user.setBanned(isBanned());
        user.setCountry(getCountry());
        user.setCountryCode(countryCode);
        user.setState(state);
        user.setCity(city);
        user.setAutoAccept(autoAccept);
        user.setVideoBlur(rvcBlur);
        user.setThumbAvatar(getThumbAvatar());
        user.setBigAvatar(getBigAvatar());
        user.setPhotoStatus(getPhotoStatus());
        // Permissions are re-read from PermissionUtils2 on each refresh, so a permission granted
        // or revoked since login shows up here.
        user.setHasMicPhonePermission(PermissionUtils2.hasRecordAudioPermission());
        user.setHasCameraPermission(PermissionUtils2.hasCameraPermission());
        user.setHasLocationPermission(PermissionUtils2.hasLocationPermission());
        user.setCreateAt(getCreatedAt());
        user.setEnable2p(getEnable2p());
        // getUserName returns uniqueName, the same value createCurrentUser copies through
        // getUniqueName.
        user.setUniqueName(getUserName());
        user.setBio(getBio());
        user.setImId(getImId());
        user.setBanInfo(banInfo);
        user.setUserOnlineSwitch(userOnlineSwitch);
        user.setHasPassword(hasPassword);
        user.setPayCount(payCount);
        user.setGoldenBanana(goldenBanana);
        user.setCharacter(character);

        user.setFacebookId(facebookId);
        user.setConstellation(constellation);
        user.setMood(mood);

        user.setImages(images);
        user.setFacebookBirthday(fbBirthday);
        user.setFacebookGender(fbGender);
        user.setPreFilledStatus(preFilledStatus);
        user.setUserVerifications(userVerifications);
        user.setGems(gems);
        user.setMember(member);
        user.setCertificationType(certificationType);
        user.setGenderVerified(genderVerified);
        user.setUserZenDeskJwt(userZenDeskJwt);
        user.setDeletedAt(deletedAt);
        user.setTestAccount(testAccount);
        user.setRandomUName(randomUName);
        user.setTx_im_token(tx_im_token);
        user.setTx_im_user_id(tx_im_user_id);
        user.setTx_im_token_expire(tx_im_token_expire);
        user.setUnionUid(unionUid);
        user.setLastBanTime(lastBanTime);

        user.setSupportNewMessage(supportNewMessage);
        user.setAppType(appType);
        user.setAppName(appName);

        user.setLanguage(getLanguages());
        user.setTranslatorLanguage(translatorLanguage);
        user.setUnlockConvo(unlockConvo);
        user.setUnlockVideoPrice(unlockVideoPrice);
        user.setUnlockPicPrice(unlockPicPrice);
        user.setPcFee(pcFee);
        user.setSupportTwoPV2(supportTwoPV2);
        user.setUserPoints(userPoints);
        user.setEmail(email);
        user.setBindInfos(bindInfos);
        user.setPhoneBindEntrance(phoneBindEntrance);

        // Same background write as in createCurrentUser; GENDER_OPTION and REGION_OPTION are
        // overwritten on every refresh.
        ThreadUtils.runOnBackground(() -> {
            SharedPrefs.getInstance().putString("GENDER_OPTION", getMatchGender());
            SharedPrefs.getInstance().putString("REGION_OPTION", getRegionOption());
        });

        DataWarehouseTracker.getInstance().uploadUser(user);
        //存储信息
        CurrentUserManager.getInstance().saveUser(user);
        return user;
    }

    @Override
    public int getUserId() {
        // The cast keeps the low 32 bits, so an id above Integer.MAX_VALUE comes back changed;
        // getId and getEntityId return the full long.
        return (int) id;
    }

    public void setUserId(int userId) {
        id = userId;
    }

    @Override
    public String getFirstName() {
        // Never returns null: a missing first name reads as "", which is what isProfileComplete's
        // emptiness check relies on.
        return firstName == null ? "" : firstName;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Joins the languages with commas and no spaces, for example ["en", "hi"] gives "en,hi". A
     * null or empty list gives "".
     */
    @Override
    public String getLanguages() {
        if (CollectionUtils2.isEmpty(languages)) {
            return "";
        }
        String languagesStr = "";
        // The last element gets no trailing comma; all earlier ones are followed by one.
        for (int i = 0; i < languages.size(); i++) {
            if (i == languages.size() - 1) {
                languagesStr += languages.get(i);
            } else {
                languagesStr += languages.get(i) + ",";
            }
        }
        return languagesStr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public String getSnapchatUserName() {
        return snapchatUserName;
    }

    public void setSnapchatUserName(String snapchatUserName) {
        this.snapchatUserName = snapchatUserName;
    }

    @Override
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public int getRealAge() {
        return realAge;
    }

    public void setRealAge(int realAge) {
        this.realAge = realAge;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean isEnable2P() {
        return enable2p;
    }

    public boolean getEnable2p() {
        return enable2p;
    }

    public void setEnable2p(boolean enable2p) {
        this.enable2p = enable2p;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String getCity() {
        return city;
    }

    /**
     * Normalises the city only to pick a case: lower case, with spaces and apostrophes turned into
     * underscores. For example "Arunachal Pradesh" becomes "arunachal_pradesh", and that city, or
     * its Chinese name, is replaced by the country. A null or empty city is returned as it is.
     */
    @Override
    public String getCityString() {
        String cityName = city;
        if (TextUtils.isEmpty(cityName)) {
            return cityName;
        }
        cityName = cityName.toLowerCase().replace(" ", "_").replace("\'", "_");

        switch (cityName) {
            case "arunachal_pradesh":
            case "阿鲁纳恰尔邦":
                cityName = getCountry();
                break;
            default:
                // Passes the original city, not the normalised form, so an unmatched name comes
                // back with its own spelling and case.
                cityName = getCountryOrCity(city);
                break;
        }
        return cityName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * With global set, returns the thumbnail URL, or the raw big-avatar field when the thumbnail
     * is empty. Otherwise an under-age user gets null and everyone else gets the same fallback.
     * The fallback reads the bigAvatar field directly, not getBigAvatar.
     */
    @Override
    public String getThumbAvatar() {
        if (global) {
            return TextUtils.isEmpty(thumbAvatar) ? bigAvatar : thumbAvatar;
        } else {
            if (isUnderAge(this)) {
                return null;
            } else {
                return TextUtils.isEmpty(thumbAvatar) ? bigAvatar : thumbAvatar;
            }
        }
    }

    public void setThumbAvatar(String thumbAvatar) {
        this.thumbAvatar = thumbAvatar;
    }

    /**
     * Returns null for an under-age user, whatever the global flag says, and the stored URL
     * otherwise.
     */
    @Override
    public String getBigAvatar() {
        if (isUnderAge(this)) {
            return null;
        } else {
            return this.bigAvatar;
        }
    }

    public void setBigAvatar(String bigAvatar) {
        this.bigAvatar = bigAvatar;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    @Override
    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    @Override
    public int getFollowStatus() {
        return followStatus;
    }

    @Override
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * Whether the server marks the user as taking part in the current event (the profile card's
     * party label).
     */
    public boolean isEventUser() {
        return eventUser;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    @Override
    public String getTxImId() {
        // Same normalisation as getTx_im_user_id: null or empty becomes "".
        return TextUtils.isEmpty(tx_im_user_id) ? "" : tx_im_user_id;
    }

    public String getMatchGender() {
        return matchGender;
    }

    public void setMatchGender(String matchGender) {
        this.matchGender = matchGender;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isBanned() {
        return banned;
    }

    public boolean getBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public long getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }

    @Override
    public int getCompositionFlag() {
        return compositionFlag;
    }

    public void setCompositionFlag(int compositionFlag) {
        this.compositionFlag = compositionFlag;
    }

    /**
     * Replaces the whole mask with the one built from the list; for example
     * "user,userProfile,blockStatus" sets bits 0x1, 0x2 and 0x40, giving 0x43. A null or empty
     * string sets 0.
     */
    public void setCompositionFlag(String collections) {
        setCompositionFlag(resolveCompositionFlag(collections));
    }

    @Override
    public int getBlockStatus() {
        return blockStatus;
    }

    @Override
    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public HashSet<Integer> getBanInfo() {
        return banInfo;
    }

    public void setBanInfo(HashSet<Integer> banInfo) {
        this.banInfo = banInfo;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public boolean getHasPassword() {
        return hasPassword;
    }

    // get、set payCount
    public int getPayCount() {
        return payCount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public boolean getGoldenBanana() {
        return goldenBanana;
    }

    public boolean getMGoldenBanana() {
        return goldenBanana;
    }

    public void setMGoldenBanana(boolean goldenBanana) {
        this.goldenBanana = goldenBanana;
    }

    @Override
    public boolean isGoldenBanana() {
        return goldenBanana;
    }

    public void setGoldenBanana(boolean goldenBanana) {
        this.goldenBanana = goldenBanana;
    }

    public void setCharacter(int character) {
        this.character = character;
    }

    @Override
    public int getCharacter() {
        return character;
    }

    public void setPaidBanana(int paidBanana) {
        this.paidBanana = paidBanana;
    }

    public int getPaidBanana() {
        return paidBanana;
    }

    @Override
    public void setUnlockConvo(boolean unlockConvo) {
        this.unlockConvo = unlockConvo;
    }

    @Override
    public boolean getSupportNewMessage() {
        return supportNewMessage;
    }

    public void setSupportNewMessage(boolean supportNewMessage) {
        this.supportNewMessage = supportNewMessage;
    }

    @Override
    public int getUnlockVideoPrice() {
        return unlockVideoPrice;
    }

    public void setUnlockVideoPrice(int unlockVideoPrice) {
        this.unlockVideoPrice = unlockVideoPrice;
    }

    @Override
    public int getUnlockPicPrice() {
        return unlockPicPrice;
    }

    public void setUnlockPicPrice(int unlockPicPrice) {
        this.unlockPicPrice = unlockPicPrice;
    }

    @Override
    public int getPcFee() {
        return pcFee;
    }

    @Override
    public int getAgencyType() {
        return agencyType;
    }

    /**
     * Callers never see null or "": an unset region reads as "all".
     */
    public String getRegionOption() {
        if (TextUtils.isEmpty(regionOption)) {
            return "all";
        } else {
            return regionOption;
        }
    }

    public void setRegionOption(String regionOption) {
        this.regionOption = regionOption;
    }

    @Override
    public String getLevelReal() {
        return levelReal;
    }

    @Override
    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    @Override
    public boolean getIsPcGirl() {
        return isTalent;
    }

    public boolean getIsTalent() {
        return isTalent;
    }

    public void setIsTalent(boolean isTalent) {
        this.isTalent = isTalent;
    }

    /**
     * Returns LikeState.empty for every User, whatever its other fields hold.
     */
    @Override
    public LikeState getLikeStatus() {
        return LikeState.empty;
    }

    /**
     * Builds the text from the raw fields, not the getters, so avatars show even for under-age
     * users and null strings print as "null". Only the fields listed here appear.
     */
    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", birthday='" + birthday + '\'' +
                ", country='" + country + '\'' +
                ", state='" + state + '\'' +
                ", gender='" + gender + '\'' +
                ", snapchatUserName='" + snapchatUserName + '\'' +
                ", age=" + age +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", enable2p=" + enable2p +
                ", firstName='" + firstName + '\'' +
                ", online=" + online +
                ", appVersion='" + appVersion + '\'' +
                ", city='" + city + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", thumbAvatar='" + thumbAvatar + '\'' +
                ", bigAvatar='" + bigAvatar + '\'' +
                ", uniqueName='" + uniqueName + '\'' +
                ", bio='" + bio + '\'' +
                ", followStatus=" + followStatus +
                ", deleted=" + deleted +
                ", deletedAt=" + deletedAt +
                ", imId='" + imId + '\'' +
                ", matchGender='" + matchGender + '\'' +
                ", regionOption='" + regionOption + '\'' +
                ", createdAt=" + createdAt +
                ", phone='" + phone + '\'' +
                ", banned=" + banned +
                ", accessTime=" + accessTime +
                ", compositionFlag=" + compositionFlag +
                ", blockStatus=" + blockStatus +
                ", banInfo=" + banInfo +
                ", hasPassword=" + hasPassword +
                ", goldenBanana=" + goldenBanana +
                ", character=" + character +
                ", paidBanana=" + paidBanana +
                ", facebookId='" + facebookId + '\'' +
                ", constellation=" + constellation +
                ", mood='" + mood + '\'' +
                ", friendShipFrom=" + friendShipFrom +
                ", friendShipPermission=" + friendShipPermission +
                ", images=" + images +
                ", autoAccept=" + autoAccept +
                ", tx_im_id=" + tx_im_user_id +
                '}';
    }

    public int getPreFilledStatus() {
        return preFilledStatus;
    }

    public void setPreFilledStatus(int preFilledStatus) {
        this.preFilledStatus = preFilledStatus;
    }

    /**
     * Creates a new BlockRelation on each call, with uid from the int view of the id and the
     * current blockStatus; later changes to either object don't reach the other.
     */
    public BlockRelation getBlockUser() {
        BlockRelation blockRelation = new BlockRelation();
        blockRelation.setUid(getUserId());
        blockRelation.setBlockStatus(blockStatus);
        return blockRelation;
    }

    @Override
    public boolean isUserOnlineSwitch() {
        return userOnlineSwitch;
    }

    public boolean getUserOnlineSwitch() {
        return userOnlineSwitch;
    }

    public void setUserOnlineSwitch(boolean userOnlineSwitch) {
        this.userOnlineSwitch = userOnlineSwitch;
    }

    @Override
    public boolean isMember() {
        return member;
    }

    @Override
    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public Integer getPhotoStatus() {
        return photoStatus;
    }

    public void setPhotoStatus(Integer photoStatus) {
        this.photoStatus = photoStatus;
    }

    @Override
    public Integer getFriendShipFrom() {
        return friendShipFrom;
    }

    @Override
    public void setFriendShipFrom(Integer friendShipFrom) {
        this.friendShipFrom = friendShipFrom;
    }

    @Override
    public int getFriendShipPermission() {
        return friendShipPermission;
    }

    @Override
    public void setFriendShipPermission(int friendShipPermission) {
        this.friendShipPermission = friendShipPermission;
    }

    @Override
    public List<StoryMedia> getImages() {
        return images;
    }

    @Override
    public void setImages(List<StoryMedia> images) {
        this.images = images;
    }

    @Override
    public Integer getConstellation() {
        return constellation;
    }

    public void setConstellation(Integer constellation) {
        this.constellation = constellation;
    }

    @Override
    public boolean isGlobal() {
        return global;
    }

    public boolean getGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    @Override
    public long getUnionUid() {
        return unionUid;
    }

    public void setUnionUid(long unionUid) {
        this.unionUid = unionUid;
    }

    @Override
    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    @Override
    public String getUserName() {
        return uniqueName;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public boolean getIsUnlockConvo() {
        return unlockConvo;
    }

    /**
     * A plain User reports type 0, so isCommonEntity is true for it and isRelationEntity is false.
     */
    @Override
    public int getEntityType() {
        return 0;
    }

    @Override
    public boolean getSupportTwoPV2() {
        return supportTwoPV2;
    }

    public void setSupportTwoPV2(boolean supportTwoPV2) {
        this.supportTwoPV2 = supportTwoPV2;
    }

    @Override
    public boolean isMale() {
        return isMale(this);
    }

    /**
     * A null profile counts as not deleted.
     */
    public static boolean isDeleted(UserProfile userProfile) {
        return (userProfile != null) && userProfile.isDeleted();
    }

    /**
     * 是否已完成基础信息的填写
     */
    public boolean isProfileComplete() {
        // getFirstName turns null into "", so a missing first name fails the check the same way an
        // empty one does.
        return !TextUtils.isEmpty(getBirthday())
                && !TextUtils.isEmpty(getGender())
                && !TextUtils.isEmpty(getFirstName());
    }

    /**
     * True if birthday or gender is missing; unlike isProfileComplete it does not look at the
     * first name.
     */
    public boolean isCurrentUserInfoEmpty() {
        return TextUtils.isEmpty(getBirthday()) || TextUtils.isEmpty(getGender());
    }

    public boolean isLinkFaceBook() {
        // Once the link step has been skipped on this device, this returns true even when no
        // Facebook id is stored.
        if (DeviceInfo.isFacebookLinkSkipped()) {
            return true;
        } else {
            return !TextUtils.isEmpty(getFacebookId());
        }
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setTx_im_user_id(String tx_im_user_id) {
        // Stores "" for null or empty input, so after this setter the field is never null; the
        // Parcel constructor and Gson write the field directly and can still leave it null.
        this.tx_im_user_id = TextUtils.isEmpty(tx_im_user_id) ? "" : tx_im_user_id;
    }

    public String getTx_im_user_id() {
        return TextUtils.isEmpty(tx_im_user_id) ? "" : tx_im_user_id;
    }

    public String getTx_im_token() {
        return TextUtils.isEmpty(tx_im_token) ? "" : tx_im_token;
    }

    public void setTx_im_token(String tx_im_token) {
        this.tx_im_token = TextUtils.isEmpty(tx_im_token) ? "" : tx_im_token;
    }

    public String getTx_im_token_expire() {
        return TextUtils.isEmpty(tx_im_token_expire) ? "" : tx_im_token_expire;
    }

    public void setTx_im_token_expire(String tx_im_token_expire) {
        this.tx_im_token_expire = TextUtils.isEmpty(tx_im_token_expire) ? "" : tx_im_token_expire;
    }

    public boolean isUnlockConvo() {
        return unlockConvo;
    }

    public int getGems() {
        return gems;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean getMember() {
        return member;
    }

    public boolean isMonkeyApp() {
        // True only for appType 2 or 9; any other value, including the default 0, gives false.
        return appType == 2 || appType == 9;
    }

    @Override
    public Long getEntityId() {
        return id;
    }

    @Override
    public void setEntityId(Long entityId) {
        this.id = entityId;
    }

    @Override
    public boolean isMonkeyKing() {
        // Compares the user id with 2, while the static isMonkeyKing(int) compares a character
        // value with 2; the two read different fields.
        return id == 2;
    }

    public static boolean isRelationEntity(UserProfile userProfile) {
        // Both entity checks return false for null; User itself always reports 0.
        return userProfile != null && userProfile.getEntityType() == 1;
    }

    public static boolean isCommonEntity(UserProfile userProfile) {
        return userProfile != null && userProfile.getEntityType() == 0;
    }

    public static boolean isBlocked(UserProfile userProfile) {
        // Status 3 is accepted here and by isBlockMe, so it counts in both directions.
        return userProfile != null && (userProfile.getBlockStatus() == 1
                || userProfile.getBlockStatus() == 3);
    }

    public static boolean isNoBlock(UserProfile userProfile) {
        return userProfile != null && userProfile.getBlockStatus() == 0;
    }

    public static boolean isFromRVC(UserProfile userProfile) {
        // The null check on the profile and the null check on the boxed origin both guard the
        // unboxing in the comparison; a missing origin gives false.
        Integer from = userProfile != null ? userProfile.getFriendShipFrom() : null;
        return from != null && from == 1;
    }

    public static boolean isFromSwipe(UserProfile userProfile) {
        Integer from = userProfile != null ? userProfile.getFriendShipFrom() : null;
        return from != null && from == 2;
    }

    public static boolean isFromMC(UserProfile userProfile) {
        Integer from = userProfile != null ? userProfile.getFriendShipFrom() : null;
        return from != null && from == 3;
    }

    public static boolean isFriend(UserProfile userProfile) {
        Integer from = userProfile != null ? userProfile.getFriendShipFrom() : null;
        // Any positive origin counts as a friend, so a value other than 1, 2 or 3 is a friend
        // without matching isFromRVC, isFromSwipe or isFromMC.
        return from != null && from > 0;
    }

    public static boolean hasVideoCallPermissionToOther(UserProfile userProfile) {
        // A null profile has no permission; otherwise bit 1 of friendShipPermission is tested
        // through BitUtils.hasFlag.
        return userProfile != null && BitUtils.hasFlag(userProfile.getFriendShipPermission(), 1);
    }

    public static boolean hasVideoCallPermissionToMe(UserProfile userProfile) {
        // Same as hasVideoCallPermissionToOther but with bit 2.
        return userProfile != null && BitUtils.hasFlag(userProfile.getFriendShipPermission(), 2);
    }

    public static boolean isBlockMe(UserProfile userProfile) {
        return userProfile != null && (userProfile.getBlockStatus() == 2
                || userProfile.getBlockStatus() == 3);
    }

    public static boolean isMale(UserProfile userProfile) {
        // The comparison is exact and case-sensitive: only "male" matches, so "Male" or null gives
        // false.
        return userProfile != null && "male".equals(userProfile.getGender());
    }

    public static boolean isVerified(int compositionFlag) {
        return BitUtils.hasFlag(compositionFlag, 16);
    }

    public static boolean isVerifing(int compositionFlag) {
        return BitUtils.hasFlag(compositionFlag, 8);
    }

    // A user whose real age is at or below the configured limit counts as under age
    public static boolean isUnderAge(UserInfo userInfo) {
        // A real age of 0 or below counts as unknown and never as under age. With a configured
        // limit of 17, a real age of 17 gives true and 18 gives false; a limit of 0 switches the
        // rule off.
        if (userInfo != null && userInfo.getRealAge() > 0) {
            int underAgeLimit = GeneralConfigHelper.getInstance().getUnderageRule();
            if (underAgeLimit == 0) {
                return false;
            }
            if (underAgeLimit >= userInfo.getRealAge()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls getCharacter on the argument directly, so a null argument throws NullPointerException;
     * callers must pass a non-null value.
     */
    public static boolean isMomentCreator(UserInfo userInfo) {
        return isMomentCreator(userInfo.getCharacter());
    }

    public static boolean isMonkeyKing(int character) {
        return character == 2;
    }

    /**
     * Unlike the other null-safe helpers, a null profile counts as having no relation. Otherwise
     * both the follow status must be 0 and the friendship origin must be null or 0.
     */
    public static boolean isNoRelation(UserProfile userProfile) {
        if (userProfile == null) {
            return true;
        }
        Integer from = userProfile.getFriendShipFrom();
        return userProfile.getFollowStatus() == 0
                && (from == null
                || from == 0);
    }

    public static boolean isMomentCreator(int character) {
        return BitUtils.hasFlag(character, 1);
    }

    public static boolean isMutualFollow(int followStatus) {
        // Only 3 counts as mutual; 1 alone does not.
        return followStatus == 3;
    }

    public static boolean isNoRelation(int followStatus) {
        return followStatus == 0;
    }

    public static boolean isMutualFollow(UserProfile userProfile) {
        return userProfile != null && isMutualFollow(userProfile.getFollowStatus());
    }

    /**
     * Splits the list on commas and sets the bit of each known name; unknown names add nothing,
     * and a repeated name sets the same bit again. For example "user,userGem" yields 0x1 | 0x8000
     * = 0x8001.
     */
    public static int resolveCompositionFlag(String collections) {
        int result = 0;
        if (TextUtils.isEmpty(collections)) {
            return result;
        }
        // No trimming is done, so " userProfile" with a leading space finds no entry; empty
        // segments such as those between two commas are looked up and skipped the same way.
        String[] collectionArray = collections.split(",");
        for (String collection : collectionArray) {
            Integer flag = PROPERTY_FLAG_MAP.get(collection);
            if (flag != null) {
                result = BitUtils.setFlag(result, flag, true);
            }
        }
        return result;
    }

    /**
     * The combined mask 0x3 is passed to BitUtils.hasFlag, so whether one or both bits must be set
     * is decided there; the other contains* helpers work the same way with their masks.
     */
    public static boolean containsBaseUser(int propertiesFlag) {
        return BitUtils.hasFlag(propertiesFlag, 0x1 | 0x02);
    }

    public static boolean containsCommon(int propertiesFlag) {
        return BitUtils.hasFlag(propertiesFlag, 0x4);
    }

    public static boolean containsRelation(int propertiesFlag) {
        return BitUtils.hasFlag(propertiesFlag, 0x20 | 0x2000);
    }

    public static boolean containsRelationUser(int propertiesFlag) {
        // Covers base user, profile, relation, block and friendship bits together, the same blocks
        // REQUEST_PROPERTIES_RELATION_USER lists apart from userCommon.
        return BitUtils.hasFlag(propertiesFlag, 0x01 | 0x02 | 0x20 | 0x40 | 0x2000);
    }

    public static boolean containsBlock(int propertiesFlag) {
        return BitUtils.hasFlag(propertiesFlag, 0x40);
    }

    /**
     * Joins the names with commas in the given order, for example ("user", "userProfile") gives
     * "user,userProfile". No arguments give "".
     */
    public static String createRequestProperties(String... properties) {
        if (properties.length == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (String property : properties) {
            result.append(property).append(",");
        }
        // Each name was followed by a comma, so dropping the last character removes only the
        // trailing one; the length check above keeps this from running on an empty builder.
        return result.deleteCharAt(result.length() - 1).toString();
    }

    /**
     * Called by the no-arg constructor; other callers can use it to refresh the stamp later.
     */
    public void updateAccessTime() {
        accessTime = System.currentTimeMillis();
    }

    /**
     * Reads fields in exactly the order and types writeToParcel wrote them; a field added to one
     * method must be added at the same position in the other, or every later read shifts. Fields
     * not read here, such as email, countryCode, autoAccept, gems, member and the relation block,
     * keep their declared defaults.
     */
    protected User(Parcel in) {
        id = in.readLong();
        birthday = in.readString();
        country = in.readString();
        state = in.readString();
        gender = in.readString();
        snapchatUserName = in.readString();
        age = in.readInt();
        realAge = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        enable2p = in.readByte() != 0;
        firstName = in.readString();
        online = in.readByte() != 0;
        appVersion = in.readString();
        city = in.readString();
        deviceType = in.readString();
        thumbAvatar = in.readString();
        bigAvatar = in.readString();
        uniqueName = in.readString();
        bio = in.readString();
        followStatus = in.readInt();
        deleted = in.readByte() != 0;
        deletedAt = in.readLong();
        imId = in.readString();
        matchGender = in.readString();
        createdAt = in.readLong();
        phone = in.readString();
        banned = in.readByte() != 0;
        accessTime = in.readLong();
        compositionFlag = in.readInt();
        blockStatus = in.readInt();
        // Matches writeSerializable; a null set written there comes back as null here.
        banInfo = (HashSet<Integer>) in.readSerializable();
        hasPassword = in.readByte() != 0;
        payCount = in.readInt();
        goldenBanana = in.readByte() != 0;
        character = in.readInt();
        paidBanana = in.readInt();
        facebookId = in.readString();
        // readValue pairs with writeValue, which records a null marker, so an absent constellation
        // stays null instead of becoming 0.
        constellation = (Integer) in.readValue(Integer.class.getClassLoader());
        mood = in.readString();
        preFilledStatus = in.readInt();
        friendShipFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        friendShipPermission = in.readInt();
        // Pairs with writeTypedList and rebuilds each StoryMedia through its CREATOR.
        images = in.createTypedArrayList(StoryMedia.CREATOR);
        global = in.readByte() != 0;
        tx_im_token = in.readString();
        tx_im_user_id = in.readString();
        tx_im_token_expire = in.readString();
        unionUid = in.readLong();
        appType = in.readInt();
        appName = in.readString();
        unlockConvo = in.readByte() != 0;
        supportNewMessage = in.readByte() != 0;
        unlockVideoPrice = in.readInt();
        unlockPicPrice = in.readInt();
        pcFee = in.readInt();
        isTalent = in.readByte() != 0;
        regionOption = in.readString();
        supportTwoPV2 = in.readByte() != 0;
        agencyType = in.readInt();
        levelReal = in.readString();
        translatorLanguage = in.readString();
        photoStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as one byte each (1 or 0) and boxed Integers through writeValue, so nulls
     * survive; the constructor reads them back in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(birthday);
        dest.writeString(country);
        dest.writeString(state);
        dest.writeString(gender);
        dest.writeString(snapchatUserName);
        dest.writeInt(age);
        dest.writeInt(realAge);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeByte((byte) (enable2p ? 0x01 : 0x00));
        dest.writeString(firstName);
        dest.writeByte((byte) (online ? 0x01 : 0x00));
        dest.writeString(appVersion);
        dest.writeString(city);
        dest.writeString(deviceType);
        dest.writeString(thumbAvatar);
        dest.writeString(bigAvatar);
        dest.writeString(uniqueName);
        dest.writeString(bio);
        dest.writeInt(followStatus);
        dest.writeByte((byte) (deleted ? 0x01 : 0x00));
        dest.writeLong(deletedAt);
        dest.writeString(imId);
        dest.writeString(matchGender);
        dest.writeLong(createdAt);
        dest.writeString(phone);
        dest.writeByte((byte) (banned ? 0x01 : 0x00));
        dest.writeLong(accessTime);
        dest.writeInt(compositionFlag);
        dest.writeInt(blockStatus);
        dest.writeSerializable(banInfo);
        dest.writeByte((byte) (hasPassword ? 0x01 : 0x00));
        dest.writeInt(payCount);
        dest.writeByte((byte) (goldenBanana ? 0x01 : 0x00));
        dest.writeInt(character);
        dest.writeInt(paidBanana);
        dest.writeString(facebookId);
        dest.writeValue(constellation);
        dest.writeString(mood);
        dest.writeInt(preFilledStatus);
        dest.writeValue(friendShipFrom);
        dest.writeInt(friendShipPermission);
        dest.writeTypedList(images);
        dest.writeByte((byte) (global ? 0x01 : 0x00));
        dest.writeString(tx_im_token);
        dest.writeString(tx_im_user_id);
        dest.writeString(tx_im_token_expire);
        dest.writeLong(unionUid);
        dest.writeInt(appType);
        dest.writeString(appName);
        dest.writeByte((byte) (unlockConvo ? 0x01 : 0x00));
        dest.writeByte((byte) (supportNewMessage ? 0x01 : 0x00));
        dest.writeInt(unlockVideoPrice);
        dest.writeInt(unlockPicPrice);
        dest.writeInt(pcFee);
        dest.writeByte((byte) (isTalent ? 0x01 : 0x00));
        dest.writeString(regionOption);
        dest.writeByte((byte) (supportTwoPV2 ? 0x01 : 0x00));
        dest.writeInt(agencyType);
        dest.writeString(levelReal);
        dest.writeString(translatorLanguage);
        dest.writeValue(photoStatus);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal to any UserProfile, not only a User, whose getUserId matches this long id;
        // hashCode hashes the long id, so a User and another profile type with the same id compare
        // equal but may land in different hash buckets.
        return this == obj || (obj != null && UserProfile.class.isInstance(obj) && this.id == ((UserProfile) obj).getUserId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isPhotoUnderReview() {
        return photoStatus != null && photoStatus == 1;
    }

    /**
     * Normalises the same way as getCityString and swaps three region names, in English or
     * Chinese, for fixed labels; for example "Hong Kong" becomes "hong_kong" and returns "Hong
     * Kong SAR,China". Any other input, and null or empty, comes back unchanged.
     */
    @Override
    public String getCountryOrCity(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        String cityName = data;
        cityName = cityName.toLowerCase().replace(" ", "_").replace("\'", "_");

        switch (cityName) {
            case "taiwan":
            case "台湾":
                data = "Taiwan,China";
                break;
            case "澳门":
            case "macao":
                data = "Macao SAR,China";
                break;
            case "hong_kong":
            case "香港":
                data = "Hong Kong SAR,China";
                break;
        }
        return data;
    }

    /**
     * Null becomes "", so callers can concatenate or compare without a null check.
     */
    @Override
    public String getCountryCode() {
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        return countryCode;
    }

    /**
     * Only 1 means following without being followed back; mutual follow (3) is checked apart.
     */
    public static boolean isFollowing(UserProfile userProfile) {
        return userProfile != null && userProfile.getFollowStatus() == IUser.FOLLOWING;
    }

    // Relation, story and card members of the IUser model. Like email and languages they are
    // not parcelled, so they come back at their defaults after a round trip.

    @SerializedName("follower_count")
    private long followerCount;

    @SerializedName("following_count")
    private long followingCount;

    @SerializedName("ring_status")
    private RingStatus ringStatus;

    private MusicInfo song;

    @SerializedName("publish_num")
    private int publishNum;

    @SerializedName("show_num")
    private int showNum;

    @SerializedName("swipe_relation")
    private int swipeRelation;

    @SerializedName("card_status")
    private int cardStatus;

    @SerializedName("is_super_like")
    private boolean friendShipSuperLike;

    @SerializedName("is_popular")
    private boolean cardPopular;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("instagram_id")
    private String instagramId;

    private String address;

    @SerializedName("app_lang")
    private String appLang;

    private int bananas;

    @SerializedName("verify_status")
    private int verfyStatus;

    @SerializedName("group_2p")
    private int group2P;

    @SerializedName("twop_invite_times")
    private int twoPInviteTimes;

    @SerializedName("active_time_2p")
    private long activeTime2P;

    @SerializedName("unlock_2p")
    private boolean unlock2p;

    @SerializedName("support_2p")
    private boolean support2P;

    @SerializedName("rvc_add_time_group")
    private boolean rvcAddTimeGroup;

    @SerializedName("contact_invite_remain_times")
    private int contactInviteRemainTimes;

    @SerializedName("match_monitor")
    private boolean matchMonitor;

    @Override
    public long getFollowerCount() {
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
    public void setFollowingCount(long count) {
        this.followingCount = count;
    }

    @Override
    public RingStatus getRingStatus() {
        return ringStatus;
    }

    @Override
    public void setRingStatus(RingStatus ringStatus) {
        this.ringStatus = ringStatus;
    }

    @Override
    public MusicInfo getSong() {
        return song;
    }

    @Override
    public void setSong(MusicInfo song) {
        this.song = song;
    }

    @Override
    public void setPublishNum(int publishNum) {
        this.publishNum = publishNum;
    }

    @Override
    public int getShowNum() {
        return showNum;
    }

    @Override
    public void setShowNum(int num) {
        this.showNum = num;
    }

    @Override
    public int getSwipeRelation() {
        return swipeRelation;
    }

    @Override
    public int getCardStatus() {
        return cardStatus;
    }

    @Override
    public boolean isFriendShipSuperLike() {
        return friendShipSuperLike;
    }

    @Override
    public void setFriendShipSuperLike(boolean isSuperLike) {
        this.friendShipSuperLike = isSuperLike;
    }

    @Override
    public boolean isCardPopular() {
        return cardPopular;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getInstagramId() {
        return instagramId;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getAppLang() {
        return appLang;
    }

    @Override
    public int getBananas() {
        return bananas;
    }

    @Override
    public int getVerfyStatus() {
        return verfyStatus;
    }

    @Override
    public int getGroup2P() {
        return group2P;
    }

    @Override
    public int getTwoPInviteTimes() {
        return twoPInviteTimes;
    }

    @Override
    public long getActiveTime2P() {
        return activeTime2P;
    }

    @Override
    public boolean isUnlock2p() {
        return unlock2p;
    }

    @Override
    public boolean isSupport2P() {
        return support2P;
    }

    @Override
    public boolean rvcAddTimeGroup() {
        return rvcAddTimeGroup;
    }

    @Override
    public int getContactInviteRemainTimes() {
        return contactInviteRemainTimes;
    }

    @Override
    public boolean isMatchMonitor() {
        return matchMonitor;
    }

    @Override
    public boolean hasPhone() {
        return !TextUtils.isEmpty(phone);
    }
}
