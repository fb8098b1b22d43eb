/*
 * Holds the signed-in user's profile, session tokens, ban flags, VIP privileges and matching
 * preferences, and derives display and eligibility answers from those fields. Most members store
 * or return one field, while the derived checks combine several: the four ban flags feed isBanned,
 * isShowAppeal and ban(), the privileges list feeds the VIP and SVIP checks, images and tempImages
 * feed the audit hints, and profileProgress feeds the profile hints. Some readers change state as
 * they go: getBirthday rewrites birthDate into server format, getCreateAt caches its parsed
 * timestamp, and getBindInfos creates its list on first use. On the write side, setGems can start
 * gift cache loading and setImages sorts the caller's list in place.
 */
package cool.monkey.android.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.util.DeviceInfo;
import cool.monkey.android.util.ListUtils;
import cool.monkey.android.util.TimeUtils;
import gift.cache.GiftCacheLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Mutable holder filled field by field through setters, with no locking except inside getBirthday;
 * the ban flags can also be set together through setBanInfo.
 */
public class CurrentUser implements UserInfo {


    /**
     * Returns true for every user and does not look at the privileges list.
     */
    public boolean isNewVipByPrivilege() {
        return true;
    }

    /**
     * Read through getIsUnlockConvo and written through setUnlockConvo.
     */
    private boolean unlockConvo;
    /**
     * Package-private, so same-package code can bypass setGems, and with it the gift cache load
     * that setGems triggers.
     */
    int gems;
    // Gems the VIP subscription lets the user claim now.
    private int claimableGems;


    /**
     * Codes looked up in the set passed to setBanInfo; each code drives exactly one of the four
     * ban flags below.
     */
    public static final int BAN_TYPE_RVC = 1;
    public static final int BAN_TYPE_MOMENT = 2;
    public static final int BAN_TYPE_INTERACTION = 3;
    public static final int BAN_TYPE_CHILDREN = 9;
    /**
     * isMonkeyKing compares this id against the fixed value 2.
     */
    private int userId;
    private int age;
    private int realAge;
    private String token;
    private String gender;
    private String snapchatUserName;
    private String firstName;
    /**
     * Stored exactly as given by setBirthday; getBirthday converts a MM/dd/yyyy value to
     * yyyy-MM-dd on read and writes the result back here.
     */
    private String birthDate;
    private String imId;
    private long secondsInApp;
    private boolean hasPassword;
    private String phoneNumber;

    /**
     * Passed to the static User.isVerified and User.isMomentCreator helpers rather than tested
     * here.
     */
    private int character;
    private double latitude;
    private double longitude;
    private int paidBanana;
    private long lastBanTime;
    private int unlockPicPrice;
    private int unlockVideoPrice;

    /**
     * Read and written through getThumbAvatar and setThumbAvatar.
     */
    private String avatar;
    private boolean hasMicPhonePermission;
    private boolean hasCameraPermission;
    private boolean hasLocationPermission;
    /**
     * Empty or "both" makes isSelectBoth true, "onlyM" or "onlyF" makes isMatchGenderonlyMOronlyF
     * true, and "lgbtq" makes isLgbtqStatus true.
     */
    private String showGender;

    /**
     * Zero hides the phone bind entrance, 2 makes forceBindPhone true, and any other non-zero
     * value only shows the entrance.
     */
    private int phoneBindEntrance;

    /**
     * Empty means all regions: isSelectAll treats it so and getShowRegion reports "all" for it.
     */
    private String showRegion;
    private boolean globalMatchStatus;

    private String country;
    private String city;
    private String countryCode;
    private boolean updateBirthDate;
    private long updateUsernameTime;
    /**
     * 创建时间.
     */
    private String createAt;
    /**
     * Cached millisecond form of createAt; zero or less means it has not been parsed yet, so
     * getCreateAt parses the string again.
     */
    private long createAtTS;

    private boolean enable2p;
    private String twoPShareLink;

    // refresh token
    private String refreshToken;
    /**
     * Returned by both getUserName and getUniqueName.
     */
    private String uniqueName;

    private String bio;

    private String bigAvatar;

    /**
     * Any positive value counts as membership in isInGenderOnlyGroup.
     */
    private int genderOnlyGroup;

    private boolean randomUName;
    private boolean testAccount;

    private long userPoints;
    /**
     * Any positive count makes isMonkeyPay true.
     */
    private int payCount;
    private boolean goldenBanana;
    /**
     * Read through getSuperDmGroup, which collapses the value to 1 or 2.
     */
    private int superDmGroup;

    /**
     * Created once and never replaced; setPrivileges clears and refills this same list, so a list
     * obtained from getPrivileges sees later changes.
     */
    private List<VipPrivilege> privileges = new ArrayList<>();

    private int certificationType;//未认证1
    private boolean genderVerified;
    /**
     * Nullable; only the value 1 makes isPhotoUnderReview true.
     */
    private Integer photoStatus;

    //是否封号
    private boolean isBanned;
    /**
     * The flag that isBanned() reports; set from ban code 1 by setBanInfo.
     */
    private boolean isRVCBan;
    /**
     * 发表动态黑名单
     */
    private boolean isMomentBan;

    private boolean isInteractionBan;//互动黑名单标识   true为互动黑名单
    private boolean isChildrenBan;//儿童相关的举报标识   true为儿童相关的举报硬封

    private String facebookId;

    /**
     * Nullable, returned unchanged by getConstellation.
     */
    private Integer constellation;

    private String mood;
    private String state;

    private String languages;

    /**
     * Compared with FINISH_PROFILE_PROGRESS: exactly 100 means finished, and anything below 80
     * shows the profile dot hint.
     */
    private int profileProgress;

    private boolean profileFinished;

    /**
     * Kept sorted by setImages; getImages returns tempImages instead whenever that field is
     * non-null.
     */
    private List<StoryMedia> images;

    /**
     * Starts as true until setAutoAccept changes it.
     */
    private boolean isAutoAccept = true;
    private boolean isNearByControl;

    private String appLang;
    private String appName;
    private int appType;

    /**
     * Holds one of the PRE_* codes; only PRE_FILLED makes isPreFilled true.
     */
    private int preFilledStatus;

    private String facebookBirthday;
    private String facebookGender;

    private long hmuLastOpenTime;
    private long hmuLastStopTime;
    private int hmuFreeCount;
    private String profileMatchGender;

    // tx id.
    private String tx_im_token;
    /**
     * The tx_im setters store "" instead of null and the getters return "" for null, so values
     * stored through setters are never null; getTxImId still returns the raw user id field.
     */
    private String tx_im_token_expire;
    private String tx_im_user_id;

    /**
     * Marked transient, so serialization that honours the modifier leaves it out; while non-null
     * it replaces images in getImages and the checks built on it.
     */
    private transient List<StoryMedia> tempImages;

    /**
     * Stays null until getBindInfos creates an empty list.
     */
    private ArrayList<AccountBindInfo> bindInfos;

    public List<StoryMedia> getTempImages() {
        return tempImages;
    }

    /**
     * Copies the entries into a new list so later changes to the caller's list do not show here;
     * passing null removes the override so getImages falls back to images.
     */
    public void setTempImages(List<StoryMedia> tempImages) {
        if (tempImages != null) {
            this.tempImages = new ArrayList<>();
            this.tempImages.addAll(tempImages);
        } else {
            this.tempImages = null;
        }
    }

    private UserVerification[] userVerifications;

    /**
     * Starts as true until setVideoBlur changes it.
     */
    private boolean isVideoBlur = true;

    /**
     * Separate from isLgbtqStatus(), which reads showGender; this flag is read through
     * isLgbtqStatusOpen.
     */
    private boolean lgbtqStatus;

    private String userZenDeskJwt;

    private boolean supportNewMessage;
    private String translatorLanguage;
    private String email;

    private int pcFee;
    /**
     * Starts as true until setUserOnlineSwitch changes it.
     */
    private boolean userOnlineSwitch = true;

    /**
     * Stays -1 until setLoginType stores the value of a LoginType.
     */
    private int loginType = -1;
    /**
     * Starts at 1; isSVipGroup counts any non-zero value as true.
     */
    private int svipGroup = 1;
    private long unionUid;
    private boolean supportTwoPV2;

    public boolean isNearByControl() {
        return isNearByControl;
    }

    public boolean isAutoAccept() {
        return isAutoAccept;
    }

    /**
     * True when any of the settings, profile or audit hints is true; evaluation stops at the first
     * true one.
     */
    public boolean hasDotHint() {
        return hasSettingsDotHint() || hasProfileDotHint()
                || hasAuditDotHint();
    }

    /**
     * True when the Facebook check fails or no password is set. On a United States device the
     * first check always passes, so only the password matters; elsewhere a user with no Facebook
     * id gets the hint even with a password.
     */
    public boolean hasSettingsDotHint() {
        return !isNotUsLinkFaceBook() || !hasPassword();
    }

    /**
     * On a United States device this returns true without looking at facebookId; on any other
     * device it reports whether a Facebook id is stored.
     */
    public boolean isNotUsLinkFaceBook() {
        if (DeviceInfo.isUnitedStates()) return true;
        return isLinkFaceBook();
    }

    public boolean isVerified() {
        return User.isVerified(character);
    }

    public boolean isMomentCreator() {
        return User.isMomentCreator(character);
    }

    /**
     * The threshold is 100 * 0.8 = 80.0, compared as a double: progress 79 shows the hint and
     * progress 80 does not.
     */
    public boolean hasProfileDotHint() {
        return profileProgress < FINISH_PROFILE_PROGRESS * 0.8;
    }

    /**
     * Tests the raw firstName field, so null and "" both count as missing.
     */
    public boolean hasAuditDotHint() {
        return TextUtils.isEmpty(firstName) || hasAuditFailCards();
    }

    /**
     * Goes through getImages, so tempImages is checked when set; status 3 is the value this class
     * treats as a failed card here and in hasAuditNotFailCards.
     */
    private boolean hasAuditFailCards() {
        List<StoryMedia> medias = getImages();
        int size = (medias != null) ? medias.size() : 0;
        for (int i = 0; i < size; i++) {
            if (medias.get(i).getStatus() == 3) return true;
        }
        return false;
    }

    /**
     * Needs all three fields non-empty, which is stricter than isCurrentUserInfoEmpty; that method
     * checks only birthDate and gender.
     */
    public boolean isProfileComplete() {
        return !TextUtils.isEmpty(birthDate) && !TextUtils.isEmpty(gender)
                && !TextUtils.isEmpty(firstName);
    }

    /**
     * True as soon as one card has a status other than 3; a null or empty list gives false, and so
     * does a list where every card has status 3.
     */
    public boolean hasAuditNotFailCards() {
        List<StoryMedia> images = getImages();
        if (images != null && !images.isEmpty()) {
            for (StoryMedia image : images) {
                if (image.getStatus() != 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the images field directly, so tempImages is ignored; only the first entry after
     * setImages sorted the list is checked, and it must have status 2.
     */
    public boolean isMajorImageAudited() {
        return images != null && !images.isEmpty() && images.get(0).getStatus() == 2;
    }

    /**
     * Also reads the images field directly and ignores tempImages.
     */
    public boolean hasImages() {
        return images != null && !images.isEmpty();
    }

    /**
     * Reports the RVC ban flag; the isBanned field written by setBanned is not read here.
     */
    public boolean isBanned() {
        return isRVCBan;
    }

    /**
     * Uses the non-short-circuit | so all three flags are read; the children ban flag is not part
     * of the result.
     */
    public boolean isShowAppeal() {
        return isRVCBan | isMomentBan | isInteractionBan;
    }

    public boolean isRVCBan() {
        return isRVCBan;
    }

    public void setRVCBan(boolean RVCBan) {
        isRVCBan = RVCBan;
    }

    public boolean isMomentBan() {
        return isMomentBan;
    }

    public void setMomentBan(boolean momentBan) {
        isMomentBan = momentBan;
    }

    public boolean isInteractionBan() {
        return isInteractionBan;
    }

    public void setInteractionBan(boolean interactionBan) {
        isInteractionBan = interactionBan;
    }

    public boolean isChildrenBan() {
        return isChildrenBan;
    }

    public void setChildrenBan(boolean childrenBan) {
        isChildrenBan = childrenBan;
    }


    /**
     * Checks only the first SVIP privilege found by getMonkeySVipPrivilege, using its own
     * isMonkeySVipValid test.
     */
    public boolean isSVip() { //巅峰会员
        VipPrivilege vipPrivilege = getMonkeySVipPrivilege();
        return (vipPrivilege != null && vipPrivilege.isMonkeySVipValid());
    }

    public boolean isSelectBoth() { //匹配-双向模式
        return TextUtils.isEmpty(showGender) || "both".equals(showGender);
    }

    public boolean isMatchGenderonlyMOronlyF() {
        return "onlyM".equals(showGender) || "onlyF".equals(showGender);
    }

    public boolean isSelectAll() { //匹配-范围-全部国家
        return TextUtils.isEmpty(showRegion) || "all".equals(showRegion);
    }

    public boolean isUpdateBirthDate() {
        return updateBirthDate;
    }

    public void setUpdateBirthDate(boolean updateBirthDate) {
        this.updateBirthDate = updateBirthDate;
    }

    public boolean isLgbtqStatus() { //lgbtq匹配-用户的个人信息lgbtq匹配标识
        return "lgbtq".equals(showGender);
    }

    public void setImId(String id) {
        this.imId = id;
    }

    boolean member;

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public String getUserName() {
        return uniqueName;
    }

    @Override
    public int getAge() {
        return age;
    }

    @Override
    public int getRealAge() {
        return realAge;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getGender() {
        return gender;
    }

    /**
     * A non-null tempImages list takes precedence over images, even when it is empty.
     */
    @Override
    public List<StoryMedia> getImages() {
        if (tempImages != null) {
            return tempImages;
        }
        return images;
    }

    @Override
    public boolean getIsPcGirl() {
        return false;
    }

    @Override
    public boolean getIsUnlockConvo() {
        return unlockConvo;
    }

    public Integer getPhotoStatus() {
        return photoStatus;
    }

    public int getCertificationType() {
        return certificationType;
    }

    @Override
    public String getSnapchatUserName() {
        return snapchatUserName;
    }

    /**
     * Never returns null; a null name comes back as "".
     */
    @Override
    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    /**
     * Synchronized on this object because a read may rewrite birthDate. A value containing "/" is
     * parsed as MM/dd/yyyy and stored back as yyyy-MM-dd, so "03/07/1999" becomes "1999-03-07" and
     * later calls skip the conversion. SimpleDateFormat is lenient by default, so "13/01/2000"
     * rolls over to "2001-01-01". On a ParseException the stack trace is printed and the
     * unconverted string is returned.
     */
    @Override
    public String getBirthday() {
        synchronized (this) {
            if (birthDate != null) {
                if (birthDate.contains("/")) {
                    SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        SimpleDateFormat localFormat = new SimpleDateFormat("MM/dd/yyyy");
                        Date date = localFormat.parse(birthDate);
                        birthDate = serverFormat.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            return birthDate;
        }
    }

    @Override
    public int getBlockStatus() {
        return 0;
    }

    @Override
    public int getCharacter() {
        return character;
    }

    @Override
    public String getImId() {
        return imId;
    }

    public long getUserPoints() {
        return userPoints;
    }


    @Override
    public String getCity() {
        return city;
    }

    /**
     * Lower-cases the city and turns spaces and apostrophes into underscores before comparing.
     * "Arunachal Pradesh" becomes "arunachal_pradesh" and returns the raw country instead of the
     * city; other cities go through getCountryOrCity. A null or empty city is returned as it is.
     */
    @Override
    public String getCityString() {
        if (!TextUtils.isEmpty(city)) {
            String tmpCountry = city.toLowerCase().replace(" ", "_").replace("'", "_");
            if ("阿鲁纳恰尔邦".equals(tmpCountry) || "arunachal_pradesh".equals(tmpCountry)) {
                return getCountry();
            }
            return getCountryOrCity(city);
        }
        return city;

    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Starts from this user's country passed through getCountryOrCity, which is also the result
     * when matchedUser is null. When both countries are non-empty and equal and the match has a
     * country name, it picks the match's region name, or else the match's country name. Both users
     * in CN with the same state go a step further and prefer the match's city name over its region
     * name. When the countries differ, the match's country name wins if it is non-empty.
     */
    public String getCountryCityName(MatchedUsers.MatchedUser matchedUser) {
        String locationStr = getCountryOrCity(getCountry());
        if (matchedUser != null) {

            if (!TextUtils.isEmpty(getCountry()) && !TextUtils.isEmpty(matchedUser.getCountry()) &&
                    matchedUser.getCountry().equals(getCountry()) && !TextUtils.isEmpty(matchedUser.getCountryName())) {
                //存在国家条件，且互相匹配

                if (matchedUser.isCnCountry() && "CN".equals(getCountryCode())) {
                    //双方都是在中国
                    String province = getState();
                    if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(matchedUser.getState())
                            && matchedUser.getState().equals(province) && !TextUtils.isEmpty(matchedUser.getRegionName())) {
                        //存在省份筛选，且互相匹配
                        //优先展示城市，没有城市时展示地区名
                        if (!TextUtils.isEmpty(matchedUser.getCityName())) {
                            locationStr = matchedUser.getCityName();
                        } else {
                            locationStr = matchedUser.getRegionName();
                        }
                    } else {
                        if (!TextUtils.isEmpty(matchedUser.getRegionName())) {
                            locationStr = matchedUser.getRegionName();
                        } else {
                            locationStr = matchedUser.getCountryName();
                        }
                    }
                } else {
                    //非双方都在中国
                    if (!TextUtils.isEmpty(matchedUser.getRegionName())) {
                        locationStr = matchedUser.getRegionName();
                    } else {
                        locationStr = matchedUser.getCountryName();
                    }
                }
            } else {
                //不存在国家匹配条件
                if (!TextUtils.isEmpty(matchedUser.getCountryName())) {
                    locationStr = matchedUser.getCountryName();
                }
            }
        }
        return locationStr;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public int getPcFee() {
        return pcFee;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Applies the same normalisation as getCityString, so "Hong Kong" becomes "hong_kong" and maps
     * to "Hong Kong SAR,China". Input that matches none of the cases, including null or "", is
     * returned unchanged in its original casing.
     */
    @Override
    public String getCountryOrCity(String cityOrCountry) {
        if (!TextUtils.isEmpty(cityOrCountry)) {
            String tmpCountry = cityOrCountry.toLowerCase().replace(" ", "_").replace("'", "_");
            switch (tmpCountry) {
                case "taiwan":
                case "台湾":
                    return "Taiwan,China";
                case "澳门":
                case "macao":
                    return "Macao SAR,China";
                case "香港":
                case "hong_kong":
                    return "Hong Kong SAR,China";
                default:
                    return cityOrCountry;
            }
        }
        return cityOrCountry;
    }

    @Override
    public String getBio() {
        return bio;
    }

    @Override
    public String getBigAvatar() {
        return bigAvatar;
    }

    @Override
    public String getThumbAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int getAppType() {
        return appType;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getMood() {
        return mood;
    }

    @Override
    public Integer getConstellation() {
        return constellation;
    }

    public String getAppLang() {
        return appLang;
    }

    @Override
    public String getLanguages() {
        return languages;
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    /**
     * Exact, case-sensitive match against "male"; null and other values give false.
     */
    @Override
    public boolean isMale() {
        return "male".equals(gender);
    }


    /**
     * Exact match against the country name string, not the country code.
     */
    public boolean isFromUnitedStates() {
        return "United States".equals(country);
    }

    public boolean isGenderNotCertification() { //是否未认证
        return certificationType == 1;
    }

    public boolean isKnockEnable() { //是否开启敲敲
        return false;
    }

    /**
     * Checks only the first VIP privilege in list order, using its isMonkeyVipValid test; an SVIP
     * privilege does not count here.
     */
    public boolean isVip() {
        VipPrivilege vipPrivilege = getMonkeyVipPrivilege();
        return (vipPrivilege != null && vipPrivilege.isMonkeyVipValid());
    }

    public boolean isMonkeyVipFreeTrail() {
        return false;
    }

    /**
     * Looks up the VIP privilege twice, scanning the list once for the null test and again for the
     * call.
     */
    public boolean isWebVip() {
        return getMonkeyVipPrivilege() != null && getMonkeyVipPrivilege().isWebVip();
    }

    public int getPayCount() {
        return payCount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public long getDeletedAt() {
        return deletedAt;
    }

    /**
     * Any positive deletion timestamp counts; zero, the default, means no deletion is pending.
     */
    @Override
    public boolean isDeletingAccount() {
        return deletedAt > 0;
    }

    public boolean isMonkeyPay() {
        return payCount > 0;
    }

    @Override
    public boolean isGoldenBanana() {
        return goldenBanana;
    }

    /**
     * Any value below 2, including 0 and negatives, reports 1, and anything else reports 2: 0
     * gives 1 and 5 gives 2.
     */
    public int getSuperDmGroup() {
        return superDmGroup < 2 ? 1 : 2;
    }

    /**
     * Any non-zero value counts, and the field starts at 1, so this is true until setSVipGroup
     * stores 0.
     */
    public boolean isSVipGroup() {
        return svipGroup != 0;
    }

    /**
     * Builds a comma-separated list in a fixed order: rvc, moment_post, interaction, children.
     * With the moment and children flags set the result is "moment_post,children"; with no flag
     * set it is "normal".
     */
    public String ban() {
        String ban = "";
        if (isRVCBan) {
            ban = "rvc";
        }
        if (isMomentBan) {
            if (TextUtils.isEmpty(ban)) {
                ban += "moment_post";
            } else {
                ban += ",moment_post";
            }
        }
        if (isInteractionBan) {
            if (TextUtils.isEmpty(ban)) {
                ban += "interaction";
            } else {
                ban += ",interaction";
            }
        }
        if (isChildrenBan) {
            if (TextUtils.isEmpty(ban)) {
                ban += "children";
            } else {
                ban += ",children";
            }
        }
        return TextUtils.isEmpty(ban) ? "normal" : ban;
    }

    /**
     * Reports "all" for a null or empty region, which matches how isSelectAll reads the same
     * field.
     */
    public String getShowRegion() {
        return TextUtils.isEmpty(showRegion) ? "all" : showRegion;
    }

    public void setShowRegion(String showRegion) {
        this.showRegion = showRegion;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getShowGender() {
        return showGender;
    }

    public int getGenderOnlyGroup() {
        return genderOnlyGroup;
    }

    public void setGenderOnlyGroup(int genderOnlyGroup) {
        this.genderOnlyGroup = genderOnlyGroup;
    }

    public boolean isInGenderOnlyGroup() {
        return genderOnlyGroup > 0;
    }

    public boolean isRandomUName() {
        return randomUName;
    }

    public void setRandomUName(boolean randomUName) {
        this.randomUName = randomUName;
    }

    public boolean isHasMicPhonePermission() {
        return hasMicPhonePermission;
    }

    public void setHasMicPhonePermission(boolean hasMicPhonePermission) {
        this.hasMicPhonePermission = hasMicPhonePermission;
    }

    public boolean isHasCameraPermission() {
        return hasCameraPermission;
    }

    public void setHasCameraPermission(boolean hasCameraPermission) {
        this.hasCameraPermission = hasCameraPermission;
    }

    public boolean isHasLocationPermission() {
        return hasLocationPermission;
    }

    public void setHasLocationPermission(boolean hasLocationPermission) {
        this.hasLocationPermission = hasLocationPermission;
    }

    public boolean isTestAccount() {
        return testAccount;
    }

    public void setTestAccount(boolean testAccount) {
        this.testAccount = testAccount;
    }

    public void setShowGender(String showGender) {
        this.showGender = showGender;
    }

    /**
     * Compares the user id against the fixed value 2.
     */
    @Override
    public boolean isMonkeyKing() {
        return getUserId() == 2;
    }

    @Override
    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    @Override
    public boolean getSupportNewMessage() {
        return supportNewMessage;
    }

    public void setSupportNewMessage(boolean supportNewMessage) {
        this.supportNewMessage = supportNewMessage;
    }

    @Override
    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }


    public int getPaidBanana() {
        return paidBanana;
    }

    public long getLastBanTime() {
        return lastBanTime;
    }

    public void setLastBanTime(long lastBanTime) {
        this.lastBanTime = lastBanTime;
    }

    public String getFacebookBirthday() {
        return facebookBirthday;
    }

    public String getFacebookGender() {
        return facebookGender;
    }

    public boolean isFacebookMale() {
        return "male".equals(facebookGender);
    }

    public boolean isFacebookFemale() {
        return "female".equals(facebookGender);
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public boolean isLinkFaceBook() {
        return !TextUtils.isEmpty(facebookId);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    @Override
    public boolean isEnable2P() {
        return enable2p;
    }

    public void setEnable2p(boolean enable2p) {
        this.enable2p = enable2p;
    }

    public String getTwoPShareLink() {
        return twoPShareLink;
    }

    public void setTwoPShareLink(String twoPShareLink) {
        this.twoPShareLink = twoPShareLink;
    }

    public int getPreFilledStatus() {
        return preFilledStatus;
    }

    /**
     * True only for PRE_FILLED (1); PRE_NOT_FILLED, PRE_FILLED_EDIT and the default 0 all give
     * false.
     */
    public boolean isPreFilled() {
        return preFilledStatus == PRE_FILLED;
    }

    public long getHmuLastOpenTime() {
        return hmuLastOpenTime;
    }

    public void setHmuLastOpenTime(long hmuLastOpenTime) {
        this.hmuLastOpenTime = hmuLastOpenTime;
    }

    public long getHmuLastStopTime() {
        return hmuLastStopTime;
    }

    public int getHmuFreeCount() {
        return hmuFreeCount;
    }

    public void setHmuFreeCount(int hmuFreeCount) {
        this.hmuFreeCount = hmuFreeCount;
    }

    public String getProfileMatchGender() {
        return profileMatchGender;
    }

    public void setProfileMatchGender(String profileMatchGender) {
        this.profileMatchGender = profileMatchGender;
    }

    public boolean isProfileMatchGenderMale() {
        return "male".equals(profileMatchGender);
    }

    public boolean isProfileMatchGenderFemale() {
        return "female".equals(profileMatchGender);
    }

    public void setHmuLastStopTime(long hmuLastStopTime) {
        this.hmuLastStopTime = hmuLastStopTime;
    }

    public boolean isGlobalMatchStatus() {
        return globalMatchStatus;
    }

    public boolean isPhilippines() {
        return "Philippines".equals(country);
    }

    /**
     * True when either the first VIP privilege passes isMonkeyVipValid or the first SVIP privilege
     * passes isMonkeySVipValid, which is isVip() || isSVip().
     */
    public boolean isMonkeyVip() {
        VipPrivilege monkeyVipPrivilege = getMonkeyVipPrivilege();
        VipPrivilege monkeySVipPrivilege = getMonkeySVipPrivilege();
        return (monkeyVipPrivilege != null && monkeyVipPrivilege.isMonkeyVipValid())
                || (monkeySVipPrivilege != null && monkeySVipPrivilege.isMonkeySVipValid());
    }

    /**
     * Only the value 2 forces binding; see phoneBindEntrance for the other values.
     */
    public boolean forceBindPhone() {
        return phoneBindEntrance == 2;
    }

    public boolean showPhoneBindEntrance() {
        return phoneBindEntrance != 0;
    }

    /**
     * The null check comes before the comparison because comparing a null Integer with 1 would
     * unbox it and throw NullPointerException.
     */
    public boolean isPhotoUnderReview() {
        return photoStatus != null && photoStatus == 1;
    }

    public boolean isLgbtqStatusOpen() {
        return lgbtqStatus;
    }

    public void setLgbtqStatus(boolean lgbtqStatus) {
        this.lgbtqStatus = lgbtqStatus;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public long getCreateAt() {
        // createAt is parsed lazily into createAtTS
        if (createAtTS <= 0 && !TextUtils.isEmpty(createAt)) {
            createAtTS = TimeUtils.parseIso8601(createAt);
        }
        return createAtTS;
    }

    public void setCreateAt(long createAtTS) {
        this.createAtTS = createAtTS;
    }

    /**
     * Integer division truncates, so 1999 ms gives 1 second.
     */
    public long getCreateAtSecond() {
        return getCreateAt() / 1000;
    }

    public boolean isCreateAtToday() {
        return TimeUtils.isSameDay(getCreateAt(), System.currentTimeMillis());
    }

    public boolean isNewUserCreateAtToday() {
        // Besides the same-day check on the creation time, this also needs the account-kit flag
        // from CurrentUserManager.
        return TimeUtils.isSameDay(getCreateAt(), System.currentTimeMillis())
                && CurrentUserManager.getInstance().isAccountKitEnabled();
    }

    public long getUpdateUsernameTime() {
        return updateUsernameTime;
    }

    public void setUpdateUsernameTime(long updateUsernameTime) {
        this.updateUsernameTime = updateUsernameTime;
    }

    /**
     * Reads the raw birthDate field without the reformatting that getBirthday does; an empty
     * birthDate or gender counts as empty.
     */
    public boolean isCurrentUserInfoEmpty() {
        return TextUtils.isEmpty(birthDate) || TextUtils.isEmpty(gender);
    }

    public String getUserZenDeskJwt() {
        return userZenDeskJwt;
    }

    public void setUserZenDeskJwt(String userZenDeskJwt) {
        this.userZenDeskJwt = userZenDeskJwt;
    }

    @Override
    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Returns the live list, so changing it changes what the VIP checks see.
     */
    public List<VipPrivilege> getPrivileges() {
        return privileges;
    }

    public int getProfileProgress() {
        return profileProgress;
    }

    public void setProfileProgress(int profileProgress) {
        this.profileProgress = profileProgress;
    }

    public long getSecondsInApp() {
        return secondsInApp;
    }

    public void setSecondsInApp(long secondsInApp) {
        this.secondsInApp = secondsInApp;
    }

    public UserVerification[] getUserVerifications() {
        return userVerifications;
    }

    public void setUserVerifications(UserVerification[] userVerifications) {
        this.userVerifications = userVerifications;
    }

    public boolean isVideoBlur() {
        return isVideoBlur;
    }

    public void setVideoBlur(boolean videoBlur) {
        isVideoBlur = videoBlur;
    }

    /**
     * Needs exactly 100; a progress above 100 does not count as finished.
     */
    public boolean isFinishProfile() {
        return profileProgress == FINISH_PROFILE_PROGRESS;
    }

    public boolean isProfileFinished() {
        return profileFinished;
    }

    public void setProfileFinished(boolean profileFinished) {
        this.profileFinished = profileFinished;
    }

    public int getGems() {
        return gems;
    }

    public int getClaimableGems() {
        return claimableGems;
    }

    public void setClaimableGems(int claimableGems) {
        this.claimableGems = claimableGems;
    }

    /**
     * The gift loader runs only when the new total is strictly greater than the old one, and it
     * runs before the field is updated, with the new total: going from 50 to 80 loads for 80, and
     * going from 80 to 30 loads nothing.
     */
    public void setGems(int gems) {
        if (gems > this.gems) {
            GiftCacheLoader.INSTANCE.loadAffordableGifts(gems);
        }
        this.gems = gems;
    }

    public boolean isGenderVerified() {
        return genderVerified;
    }

    public void setGenderVerified(boolean varied) {
        this.genderVerified = varied;
    }

    @Override
    public long getUnionUid() {
        return unionUid;
    }

    public boolean isSupportTwoPV2(){
        return supportTwoPV2;
    }

    public boolean isFemale() {
        return "female".equals(gender);
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * Codes for preFilledStatus; isPreFilled tests only PRE_FILLED.
     */
    public static final int PRE_FILLED = 1;
    public static final int PRE_NOT_FILLED = 2;
    public static final int PRE_FILLED_EDIT = 3;
    /**
     * Full profile progress: isFinishProfile needs it exactly, and hasProfileDotHint compares
     * against 80 percent of it, which is 80.
     */
    public static final int FINISH_PROFILE_PROGRESS = 100;

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    private boolean isDeleted;

    /**
     * Any positive value makes isDeletingAccount true.
     */
    private long deletedAt;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setRealAge(int realAge) {
        this.realAge = realAge;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSnapchatUserName(String snapchatUserName) {
        this.snapchatUserName = snapchatUserName;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Stores the string as given; reformatting from MM/dd/yyyy happens only later, in getBirthday.
     */
    public void setBirthday(String birthday) {
        this.birthDate = birthday;
    }

    /**
     * Writes the languages field that getLanguages returns.
     */
    public void setLanguage(String language) {
        this.languages = language;
    }


    public void setCharacter(int character) {
        this.character = character;
    }


    public void setLatitude(double lat) {
        this.latitude = lat;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public void setCity(String city) {
        this.city = city;
    }


    public void setPrivilege(@NonNull VipPrivilege privilege) {
        Objects.requireNonNull(privilege);
        if (privilege.isValid()) {
            ListUtils.replaceEqual(privileges, privilege);
        } else {
            privileges.remove(privilege);
        }
    }

    /**
     * Refills the shared list in place after clearing it. VIP and SVIP privileges are kept even
     * when invalid, which is why the VIP checks test validity again; other privileges are kept
     * only if isValid. A null list leaves the privileges empty, and a null element throws
     * NullPointerException.
     */
    public void setPrivileges(List<VipPrivilege> privileges) {
        this.privileges.clear();

        int size = privileges != null ? privileges.size() : 0;
        for (int i = 0; i < size; i++) {
            VipPrivilege privilege = privileges.get(i);

            if (privilege.isMonkeyVip()) {
                this.privileges.add(privilege);
            } else if (privilege.isMonkeySVip()) {
                this.privileges.add(privilege);
            } else if (privilege.isValid()) {
                this.privileges.add(privilege);
            }
        }
    }

    public void setGoldenBanana(boolean goldenBanana) {
        this.goldenBanana = goldenBanana;
    }

    public void setUserPoints(long userPoints) {
        this.userPoints = userPoints;
    }

    /**
     * Returns the first privilege of that type in list order, valid or not, or null when there is
     * none.
     */
    public VipPrivilege getPrivilege(int type) {
        return getFirstPrivilege(type);
    }

    /**
     * Besides removing and returning the first valid match, this also drops the invalid entries it
     * passes on the way.
     */
    public VipPrivilege removePrivilege(int type) {
        return removeFirstPrivilege(type);
    }

    /**
     * Removes every invalid privilege plus every privilege whose type is in types.
     * Arrays.binarySearch needs types sorted ascending: {3, 5} works, while {5, 3} can miss a
     * match.
     */
    public void removePrivileges(int... types) {
        Iterator<VipPrivilege> it = privileges.iterator();

        while (it.hasNext()) {
            VipPrivilege privilege = it.next();

            if (!privilege.isValid() || Arrays.binarySearch(types, privilege.getType()) >= 0) {
                it.remove();
            }
        }
    }

    /**
     * Scans in list order and can return an invalid privilege; types must be sorted ascending for
     * Arrays.binarySearch to find a match.
     */
    private VipPrivilege getFirstPrivilege(int... types) {
        for (VipPrivilege privilege : privileges) {
            if (Arrays.binarySearch(types, privilege.getType()) >= 0) {
                return privilege;
            }
        }

        return null;
    }

    /**
     * Walks the list, removing each invalid entry it passes, and stops at the first valid entry
     * whose type is in types, which it removes and returns. With [A invalid, B type 4, C invalid]
     * and types {4}, A and B are removed, B is returned and C stays; types must be sorted
     * ascending for the lookup.
     */
    private VipPrivilege removeFirstPrivilege(int... types) {
        Iterator<VipPrivilege> it = privileges.iterator();

        if (it == null) {
            return null;
        }

        while (it.hasNext()) {
            VipPrivilege privilege = it.next();

            if (!privilege.isValid()) {
                it.remove();
            } else if (Arrays.binarySearch(types, privilege.getType()) >= 0) {
                it.remove();
                return privilege;
            }
        }

        return null;
    }

    /**
     * Returns the first non-null VIP privilege in list order, without checking validity, or null
     * when the list has none.
     */
    public VipPrivilege getMonkeyVipPrivilege() {
        VipPrivilege result = null;
        List<VipPrivilege> vipPrivilegeList = getPrivileges();
        if (vipPrivilegeList == null || vipPrivilegeList.isEmpty()) {
            return result;
        }
        for (VipPrivilege vipPrivilege : vipPrivilegeList) {
            if (vipPrivilege != null && vipPrivilege.isMonkeyVip()) {
                result = vipPrivilege;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first non-null SVIP privilege in list order, without checking validity, or null
     * when the list has none.
     */
    public VipPrivilege getMonkeySVipPrivilege() {
        VipPrivilege result = null;
        List<VipPrivilege> vipPrivilegeList = getPrivileges();
        if (vipPrivilegeList == null || vipPrivilegeList.isEmpty()) {
            return result;
        }
        for (VipPrivilege vipPrivilege : vipPrivilegeList) {
            if (vipPrivilege != null && vipPrivilege.isMonkeySVip()) {
                result = vipPrivilege;
                break;
            }
        }
        return result;
    }

    public void setSuperDmGroup(int superDmGroup) {
        this.superDmGroup = superDmGroup;
    }

    public void setAutoAccept(boolean autoAccept) {
        isAutoAccept = autoAccept;
    }

    public void setNearByControl(boolean hmuIncognitoEnable) {
        isNearByControl = hmuIncognitoEnable;
    }

    public void setPaidBanana(int paidBanana) {
        this.paidBanana = paidBanana;
    }

    /**
     * A null set changes nothing. A non-null set overwrites all four flags, so codes missing from
     * it clear earlier bans: {1, 9} sets the RVC and children flags and clears the moment and
     * interaction flags. The isBanned field is not touched.
     */
    public void setBanInfo(HashSet<Integer> banInfo) {
        if (banInfo != null) {
            setRVCBan(banInfo.contains(BAN_TYPE_RVC));
            setMomentBan(banInfo.contains(BAN_TYPE_MOMENT));
            setInteractionBan(banInfo.contains(BAN_TYPE_INTERACTION));
            setChildrenBan(banInfo.contains(BAN_TYPE_CHILDREN));
        }
    }

    /**
     * Sorts the caller's list in place using StoryMedia's natural order and keeps that same list,
     * so the caller sees the new order; setTempImages copies instead.
     */
    @Override
    public void setImages(List<StoryMedia> images) {
        if (images != null) {
            Collections.sort(images);
        }
        this.images = images;
    }

    /**
     * Creates and keeps an empty list on first use, so callers never get null and may add to the
     * returned list directly.
     */
    public ArrayList<AccountBindInfo> getBindInfos() {
        if (bindInfos == null) {
            bindInfos = new ArrayList<>();
        }
        return bindInfos;
    }

    /**
     * May store null; the next getBindInfos call then creates a new empty list.
     */
    public void setBindInfos(ArrayList<AccountBindInfo> bindInfos) {
        this.bindInfos = bindInfos;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setConstellation(Integer constellation) {
        this.constellation = constellation;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBigAvatar(String bigAvatar) {
        this.bigAvatar = bigAvatar;
    }

    public void setThumbAvatar(String thumbAvatar) {
        this.avatar = thumbAvatar;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    /**
     * Returns the raw field; unlike getTx_im_user_id, it does not turn null into "".
     */
    @Override
    public String getTxImId() {
        return tx_im_user_id;
    }

    public String getTx_im_token() {
        return tx_im_token == null ? "" : tx_im_token;
    }

    public void setTx_im_token(String token) {
        tx_im_token = token == null ? "" : token;
    }

    public String getTx_im_token_expire() {
        return tx_im_token_expire == null ? "" : tx_im_token_expire;
    }

    public void setTx_im_token_expire(String expire) {
        tx_im_token_expire = expire == null ? "" : expire;
    }

    public String getTx_im_user_id() {
        return tx_im_user_id == null ? "" : tx_im_user_id;
    }

    public void setTx_im_user_id(String userId) {
        tx_im_user_id = userId == null ? "" : userId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setFacebookGender(String facebookGender) {
        this.facebookGender = facebookGender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookBirthday(String facebookBirthday) {
        this.facebookBirthday = facebookBirthday;
    }

    public void setPhotoStatus(Integer photoStatus) {
        this.photoStatus = photoStatus;
    }

    public void setPreFilledStatus(int preFilledStatus) {
        this.preFilledStatus = preFilledStatus;
    }

    public void setGlobalMatchStatus(boolean globalMatchStatus) {
        this.globalMatchStatus = globalMatchStatus;
    }

    public int getUnlockVideoPrice() {
        return unlockVideoPrice;
    }

    public void setUnlockVideoPrice(int unlockVideoPrice) {
        this.unlockVideoPrice = unlockVideoPrice;
    }

    public int getUnlockPicPrice() {
        return unlockPicPrice;
    }

    public void setUnlockPicPrice(int unlockPicPrice) {
        this.unlockPicPrice = unlockPicPrice;
    }

    @Override
    public void setUnlockConvo(boolean unlockConvo) {
        this.unlockConvo = unlockConvo;
    }

    public void setPhoneBindEntrance(int phoneBindEntrance) {
        this.phoneBindEntrance = phoneBindEntrance;
    }

    public void setUnionUid(long unionUid) {
        this.unionUid = unionUid;
    }

    public void setSupportTwoPV2(boolean supportTwoPV2){
        this.supportTwoPV2 = supportTwoPV2;
    }

    public void setPcFee(int pcFee) {
        this.pcFee = pcFee;
    }

    public void setUserOnlineSwitch(boolean userOnlineSwitch) {
        this.userOnlineSwitch = userOnlineSwitch;
    }

    @Override
    public boolean isUserOnlineSwitch() {
        return userOnlineSwitch;
    }

    /**
     * Stores the enum's numeric value; a null argument throws NullPointerException.
     */
    public void setLoginType(LoginType loginType) {
        this.loginType = loginType.toValue();
    }

    public void setSVipGroup(int svipGroup) {
        this.svipGroup = svipGroup;
    }

    @Override
    public String toString() {
        // Prints most fields, including token, refreshToken and phoneNumber in full; email, the
        // tx_im fields, claimableGems, isChildrenBan and followingCount are left out.
        return "CurrentUser{userId=" + userId + ", age=" + age + ", realAge=" + realAge + ", token='" + token
                + "', gender='" + gender + "', snapchatUserName='" + snapchatUserName + "', firstName='" + firstName
                + "', birthDate='" + birthDate + "', secondsInApp=" + secondsInApp + ", hasPassword=" + hasPassword
                + ", phoneNumber='" + phoneNumber + "', latitude=" + latitude + ", longitude=" + longitude
                + ", paidBanana=" + paidBanana + ", avatar='" + avatar + "', hasMicPhonePermission="
                + hasMicPhonePermission + ", hasCameraPermission=" + hasCameraPermission + ", hasLocationPermission="
                + hasLocationPermission + ", showGender='" + showGender + "', showRegion='" + showRegion
                + "', globalMatchStatus=" + globalMatchStatus + ", country='" + country + "', city='" + city
                + "', updateBirthDate=" + updateBirthDate + ", updateUsernameTime=" + updateUsernameTime
                + ", createAt='" + createAt + "', createAtTS=" + createAtTS + ", enable2p=" + enable2p
                + ", twoPShareLink='" + twoPShareLink + "', refreshToken='" + refreshToken + "', uniqueName='"
                + uniqueName + "', bio='" + bio + "', imId='" + imId + "', bigAvatar='" + bigAvatar
                + "', genderOnlyGroup=" + genderOnlyGroup + ", privileges=" + privileges + ", payCount=" + payCount
                + ", goldenBanana=" + goldenBanana + ", superDmGroup=" + superDmGroup + ", character=" + character
                + ", lgbtqStatus=" + lgbtqStatus + ", isBanned=" + isBanned + ", isRVCBan=" + isRVCBan
                + ", isMomentBan=" + isMomentBan + ", isInteractionBan=" + isInteractionBan + ", facebookId='"
                + facebookId + "', constellation=" + constellation + ", mood='" + mood + "', state='" + state
                + "', profileProgress=" + profileProgress + ", profileFinished=" + profileFinished + ", images="
                + images + ", isAutoAccept=" + isAutoAccept + ", isNearByControl=" + isNearByControl
                + ", preFilledStatus=" + preFilledStatus + ", facebookBirthday='" + facebookBirthday
                + "', facebookGender='" + facebookGender + "', hmuLastOpenTime=" + hmuLastOpenTime
                + ", hmuLastStopTime=" + hmuLastStopTime + ", tempImages=" + tempImages + ", userVerifications="
                + Arrays.toString(userVerifications) + ", userOnlineSwitch=" + userOnlineSwitch + ", certificationType="
                + certificationType + ", gems=" + gems + ", member=" + member + "}";
    }

    /**
     * How many users this user follows; the follow lists change it by one on each follow or
     * unfollow and save the user.
     */
    private long followingCount;

    public long getFollowingCount() {
        return followingCount;
    }

    /**
     * Replaces the count with the given value; nothing here keeps it non-negative.
     */
    public void setFollowingCount(long followingCount) {
        this.followingCount = followingCount;
    }

}
