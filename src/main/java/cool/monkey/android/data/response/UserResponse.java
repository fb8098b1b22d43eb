/*
 * Parses a user profile from the server and converts it into a CrossUser through toHollaUser. Most
 * fields map one JSON key each, some under different names: "icon" becomes avatar and "nation"
 * becomes country. Several fields have defaults that apply when their key is missing. Most getters
 * return raw values, but a few adjust them. toHollaUser reads most fields directly, so those
 * adjustments do not reach the CrossUser.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import app.model.topics.Hashtag;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class UserResponse {
    /**
     * Gson accepts either "id" or "uid" for this field. If both keys appear, the one later in the
     * JSON wins.
     */
    @SerializedName(alternate = "uid", value = "id")
    private long uid;

    @SerializedName("icon")
    private String avatar;

    @SerializedName("icon_mini")
    private String miniAvatar;

    @SerializedName("gender")
    private String gender;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("money")
    private int money;

    @SerializedName("age")
    private int age;

    @SerializedName("nation")
    private String country;

    @SerializedName("city")
    private String city;

    @SerializedName("region")
    private String region;

    @SerializedName("private_call_fee")
    private int privateCallFee;

    @SerializedName("app_id")
    private int appId;

    @SerializedName ("app_name")
    private String appName;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("video_url")
    private String videoUrl;

    /**
     * Starts as LikeState.empty, so a response without "rvc_like_status" still has a non-null
     * state. This works because Gson runs the no-argument constructor and its field initializers
     * before filling keys.
     */
    @SerializedName("rvc_like_status")
    private LikeState likeStatus = LikeState.empty;

    @SerializedName("mbx_uid")
    private String mbxUid;

    @SerializedName("ban_status")
    private int banStatus;

    @SerializedName("nation_code")
    private String nationCode;

    @SerializedName("manage_app_id")
    private int manageAppId;

    @SerializedName("union_uid")
    private long unionUid;

    /**
     * Kept as a long. getCrossUid casts it to int, which keeps only the low 32 bits, so 4294967297
     * becomes 1.
     */
    @SerializedName("cross_uid")
    private long crossUid;

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("region_name")
    private String regionName;

    @SerializedName("city_name")
    private String cityName;

    @SerializedName("auto_accept")
    private boolean autoAccept;
    /**
     * Entries from "picture_list" are parsed as StoryMedia and forwarded to CrossUser as its
     * picture list.
     */
    @SerializedName("picture_list")
    private List<StoryMedia> mCardListResponses;

    @SerializedName("gender_option")
    private String genderOption;

    @SerializedName("translator_language")
    private String translatorLanguage;

    @SerializedName("zodiac_code")
    private int zodiac;

    /**
     * Has no getter here and reaches CrossUser only through setIsPcGirl.
     */
    @SerializedName("is_talent")
    private boolean isTalent;

    @SerializedName("is_vcp")
    private boolean isVcp;

    @SerializedName("is_private_call_fee")
    private boolean isPrivateCallFee;

    @SerializedName("pc_girl_agency_type")
    private int pcGirlAgencyType;

    @SerializedName("pc_girl_task_level")
    private String pcGirlTaskLevel;

    // for 2p switch
    @SerializedName("support_twop_invite")
    private boolean supportTwoInvite;

    @SerializedName("profile_language")
    private ArrayList<String> languages;

    @SerializedName("gender_certify")
    private boolean genderCertify;

    /**
     * Defaults to true when "online_switch" is missing. A boolean field without an initializer
     * would default to false instead.
     */
    @SerializedName("online_switch")
    private boolean userOnlineSwitch = true;

    @SerializedName("mood")
    private String mood;

    @SerializedName("is_svip")
    private boolean isSvip;


    @SerializedName("is_vip")
    private boolean isVip;

    @SerializedName("unlock_video_price")
    private int unlockVideoPrice;

    @SerializedName("unlock_pic_price")
    private int unlockPicPrice;

    @SerializedName("unlock_conv")
    private boolean unlockConv;

    /**
     * Also defaults to true when the key is missing.
     */
    @SerializedName("allow_screen_recording")
    private boolean allowScreenRecording = true;

    @SerializedName("disable_friend_request")
    private boolean disableFriendRequest;

    @SerializedName("hashtag")
    private List<Hashtag> hashtag;

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public String getGenderOption() {
        return genderOption;
    }

    public boolean isAutoAccept() {
        return autoAccept;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getGender() {
        return gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getUid() {
        return uid;
    }

    public long getUnionUid() {
        return unionUid;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getMoney() {
        return money;
    }

    public String getRegion() {
        return region;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    /**
     * Sets the isPrivateCallFee flag, not the fee amount that getPrivateCallFee returns.
     */
    public void setPrivateCallFee(boolean isPrivateCallFee) {
        this.isPrivateCallFee = isPrivateCallFee;
    }

    /**
     * Looks up a drawable resource id named after the country value through ResourceUtils. What it
     * returns for an unknown or null name depends on that helper.
     */
    public int getCountryFlag() {
        return ResourceUtils.getDrawableIdByName(getCountry());
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public LikeState getLikeStatus() {
        return likeStatus;
    }

    /**
     * Never returns null, because a missing mbx_uid becomes "".
     */
    public String getMbxUid() {
        if (mbxUid == null) {
            return "";
        }
        return mbxUid;
    }

    public int getBanStatus() {
        return banStatus;
    }

    public int getCrossUid() {
        return (int) crossUid;
    }

    public boolean isPrivateCallFee() {
        return isPrivateCallFee;
    }

    /**
     * Builds a CrossUser from this response. The current user's id is read at call time, so the
     * result depends on who is signed in when it runs.
     */
    public CrossUser toHollaUser() {
        CrossUser hollaUser = new CrossUser();
        hollaUser.setUid(getUid());
        hollaUser.setAvatar(getAvatar());
        hollaUser.setMiniAvatar(getMiniAvatar());
        hollaUser.setGender(getGender());
        hollaUser.setFirstName(getFirstName());
        hollaUser.setBirthday(getBirthday());
        hollaUser.setCountry(getCountry());
        hollaUser.setCity(getCity());
        hollaUser.setMoney(getMoney());
        hollaUser.setRegion(getRegion());
        hollaUser.setAge(getAge());
        hollaUser.setPictureList(mCardListResponses);
        hollaUser.setGenderOption(getGenderOption());
        hollaUser.setTranslatorLanguage(translatorLanguage);
        hollaUser.setZodiac(zodiac);
        // The server's is_talent flag becomes the CrossUser pc-girl flag.
        hollaUser.setIsPcGirl(isTalent);
        hollaUser.setPrivateCallFee(privateCallFee);
        hollaUser.setIsPrivateCallFee(isPrivateCallFee);
        hollaUser.setAppName(appName);
        hollaUser.setAppVersion(appVersion);
        hollaUser.setVideoUrl(getVideoUrl());
        hollaUser.setAppId(appId);
        hollaUser.setLikeStatus(likeStatus);
        hollaUser.setDeviceType(deviceType);
        // Uses the raw field, so a CrossUser can receive null here even though getMbxUid never
        // returns it.
        hollaUser.setMbxUid(mbxUid);
        hollaUser.setBanStatus(banStatus);
        hollaUser.setNationCode(nationCode);
        hollaUser.setManageAppId(manageAppId);
        hollaUser.setUnionId(unionUid);

        // Passes the full long crossUid, not the narrowed int from getCrossUid.
        hollaUser.setCrossUid(crossUid);
        hollaUser.setCountryName(countryName);
        hollaUser.setRegionName(regionName);
        hollaUser.setCityName(cityName);
        hollaUser.setAutoAccept(isAutoAccept());
        hollaUser.setPcGirlAgencyType(pcGirlAgencyType);
        hollaUser.setPcGirlTaskLevel(pcGirlTaskLevel);
        hollaUser.setSupportTwoInvite(supportTwoInvite);
        hollaUser.setLanguages(languages);
        hollaUser.setUserOnlineSwitch(userOnlineSwitch);
        hollaUser.setCurrentUserId(CurrentUserManager.getInstance().getUserId());
        hollaUser.setMood(mood);
        hollaUser.setUnlockVideoPrice(unlockVideoPrice);
        hollaUser.setUnlockPicPrice(unlockPicPrice);
        hollaUser.setDisableFriendRequest(disableFriendRequest);
        hollaUser.setHashtag(hashtag);
        hollaUser.setAllowScreenRecording(allowScreenRecording);

        return hollaUser;
    }

    /**
     * True only when "gender_certify" is true in the response. This flag is not copied into the
     * CrossUser.
     */
    public boolean isGenderCertify() {
        return genderCertify;
    }
}
