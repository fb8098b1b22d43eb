/*
 * Holds the server's description of one video match: channel and room settings, flags that steer
 * the call, and the list of matched peers. Gson fills it through the @SerializedName keys, and it
 * moves between Android components as a Parcelable. The nested MatchedUser carries one peer's
 * profile and implements UserProfile, answering members it has no data for with fixed defaults.
 * UserInfo carries a like status per user id in a separate list. Callers read peers through
 * helpers that walk users in list order, and refreshSupportFlag derives the command-message flag
 * and each user's globalUserId from data already parsed.
 */
package cool.monkey.android.mvp.video.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cards.MatchCardInfo;
import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.response.AnalyticsResponse;
import cool.monkey.android.data.response.MatchRiskInfo;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.presenter.UserFeatureTracker;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.util.CollectionUtils2;
import app.model.topics.Hashtag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchedUsers implements Parcelable {

    @SerializedName("match_id")
    private String matchId;
    @SerializedName("video_service")
    private String videoService;
    @SerializedName("channel_key")
    private String channelKey;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("like_count_down_second")
    private int likeCountDownSecond;
    @SerializedName("join_mode")
    private int joinMode;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("room_type")
    private int roomType;
    @SerializedName("shot_seconds")
    private List<Integer> shotSeconds;

    @SerializedName("shoot_other_seconds")
    private List<Integer> shootOtherSeconds;

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("notify_accept")
    private boolean notifyAccept = false;

    /**
     * Value 2 is the one isNonGlobalMatch treats as global; any other value, including 0 from a
     * missing key, makes applyRoomSetting fill each user's globalUserId.
     */
    @SerializedName("global_match_app_type")
    private int globalMatchAppType;
    @SerializedName("match_with_app_name")
    private String matchWithAppName;
    /**
     * Has no serialized name, so Gson binds it to a JSON key spelled like the field; it is logged
     * and parcelled but no getter returns it.
     */
    private String version;

    /**
     * Also bound under its own field name since it has no serialized name, but refreshSupportFlag
     * overwrites it with the result of supportsNewMessages.
     */
    private boolean supportCommandMessage;
    /**
     * Boxed so an absent key stays null; getDistance maps null to -1, and the parcel code writes a
     * presence byte before the value.
     */
    @SerializedName("distance")
    private Double distance;
    @SerializedName("fact")
    private String fact;
    @SerializedName("users")
    private List<MatchedUser> users;

    /**
     * Kept apart from users and matched to them only by user id through getUserInfoById; markLiked
     * may create the list and add entries to it.
     */
    @SerializedName("user_infos")
    private List<UserInfo> userInfos;
    @SerializedName("show_quick_pair")
    private boolean showQuickPair;
    @SerializedName("direct_quick_pair")
    private boolean directQuickPair;
    @SerializedName("match_mode")
    private int matchMode;
    /**
     * When present, its channel key and channel name replace the top-level ones in getChannelKey
     * and getDisplayChannelName.
     */
    @SerializedName("match_with_team_info")
    private MatchWithTeam matchWithTeam;

    @SerializedName("user_quality_level")
    private int userQualityLevel;

    @SerializedName("match_pool")
    private String matchPool;
    /**
     * This flag, isHangup, isSexy and matchUserTag travel together into the response built by
     * getMatchFilter.
     */
    @SerializedName("is_unstable")
    private boolean isUnstable;

    @SerializedName("is_hangup")
    private boolean isHangup;

    @SerializedName("is_sexy")
    private boolean isSexy;

    @SerializedName("match_user_tag")
    private String matchUserTag;

    @SerializedName("credit_score")
    private int creditScore;

    /**
     * Read as three cases: 0 means no game, any nonzero value makes hasRvcGame true, and only 2
     * makes isRvcGameEnabled true; e.g. 1 shows the game but leaves it disabled.
     */
    @SerializedName("show_rvc_game")
    private int showRvcGame;

    public boolean valid = false;

    /**
     * transient keeps it out of Gson parsing and Java serialization, and writeToParcel does not
     * write it either, so it exists only on the instance it was set on.
     */
    private transient AnalyticsResponse extra;

    /**
     * Package-private; addUser and removeUser set it to true and nothing in this class clears it.
     */
    boolean dirty = false;

    @Override
    public int describeContents() {
        return 0;
    }

    public AnalyticsResponse getExtra() {
        return extra;
    }

    public void setExtra(AnalyticsResponse extra) {
        this.extra = extra;
    }

    public int getLikeCountDownSecond() {
        return likeCountDownSecond;
    }

    /**
     * -1 stands for unknown; e.g. a payload without a distance key gives -1.0, while 0.0 is a real
     * received distance.
     */
    public double getDistance() {
        return distance == null ? -1 : distance.doubleValue();
    }

    /**
     * Per-user like state received under user_infos, looked up by user id rather than by position.
     */
    public static class UserInfo implements Serializable {

        @SerializedName("user_id")
        private int userId;

        @SerializedName("rvc_like_status")
        private int rvcLikeStatus;
        @SerializedName("bio")
        private String bio;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Status 3 is the only value counted as liked, and markLiked sets exactly that value.
         */
        public boolean isLiked() {
            return rvcLikeStatus == 3;
        }

        public void setRvcLikeStatus(int rvcLikeStatus) {
            this.rvcLikeStatus = rvcLikeStatus;
        }

        @Override
        public String toString() {
            return "UserInfo{" + "user_id=" + userId + ", bio='" + bio + '\'' + '}';
        }
    }

    /**
     * Non-static inner class filled by Gson from match_with_team_info; the outer getters read its
     * public fields directly.
     */
    class MatchWithTeam {

        @SerializedName("channel_key")
        public String channelKey;

        @SerializedName("channel_name")
        public String channelName;

        @SerializedName("team_id")
        public String teamId;

    }

    /**
     * One matched peer; Gson fills it from the users array, it is rebuilt across components
     * through its Parcel constructor, and it is also Serializable.
     */
    public static class MatchedUser implements UserProfile, Serializable, Parcelable {
        @SerializedName("country")
        // 国家
        private String country;
        @SerializedName("state")
        // 州
        private String state;
        @SerializedName("gender")
        private String gender;
        @SerializedName("city")
        // 城市
        private String city;
        @SerializedName("id")
        private int userId;
        /**
         * Has no serialized name; applyRoomSetting sets it from userId for non-global matches, and
         * it is parcelled.
         */
        private int globalUserId;
        @SerializedName("first_name")
        private String firstName;
        @SerializedName("age")
        private int age;
        @SerializedName("photo_read_url")
        private String photoUrl;
        /**
         * No getter returns it; it appears only in toString and the parcel.
         */
        @SerializedName("match_monitor")
        private boolean matchMonitor;
        @SerializedName("device_type")
        private String deviceType;
        @SerializedName("app_version")
        private String appVersion;
        @SerializedName("im_user_id")
        private String imId;
        @SerializedName("lgbtq_status")
        private boolean lgbtqStatus;
        /**
         * Bound from the JSON key flag and returned by getCharacter.
         */
        @SerializedName("flag")
        private int character;
        @SerializedName("show_gender")
        private String showGender;
        @SerializedName("rvc_like_status")
        private int rvcLikeStatus;
        @SerializedName("video")
        private String video;
        /**
         * Defaults to true; because the class has a no-arg constructor, Gson keeps this
         * initializer when the key is absent, and the same holds for allowScreenRecording and
         * signature.
         */
        @SerializedName("support_agora_socket")
        private boolean supportAgoraSocket = true;

        //是否为vip配对
        @SerializedName("match_with_vip")
        private boolean matchWithVip;
        //品牌名称
        @SerializedName("match_with_brand")
        private String matchWithBrand;
        //设备名称
        @SerializedName("match_with_device")
        private String matchWithDevice;

        //设备名称返回
        @SerializedName("match_with_device_lang")
        private String matchWithDeviceLang;

        //是否自动加好友
        @SerializedName("auto_accept")
        private boolean autoAccept;

        @SerializedName("translator_language")
        private String translatorLanguage;

        @SerializedName("match_with_time_zone")
        private String matchWithTimeZone;

        @SerializedName("tx_im_user_id")
        private String txImId;

        @SerializedName("support_message_v2")
        private boolean supportMessageV2;

        /**
         * A long compared against the int argument in getUserByUnionUid after widening.
         */
        @SerializedName("union_uid")
        private long unionUid;

        @SerializedName("app_type")
        private int appType;
        @SerializedName("private_call_fee")
        private int privateCallFee;

        @SerializedName("rvc_to_pc_fee")
        private int rvcToPcFee;

        @SerializedName("is_talent")
        private boolean isTalent;

        @SerializedName("gender_certify")
        private boolean genderCertify;

        @SerializedName("agency_type")
        private int agencyType;

        @SerializedName("match_with_user_type")
        private int matchWithUserType;


        //签名
        private String signature = "";
        @SerializedName("country_name")
        private String countryName;
        @SerializedName("region_name")
        private String regionName;
        @SerializedName("city_name")
        private String cityName;
        @SerializedName("country_code")
        private String countryCode;
        @SerializedName("allow_screen_recording")
        private boolean allowScreenRecording = true;
        //风险信息
        @SerializedName("risk_info")
        private MatchRiskInfo riskInfo;

        @SerializedName("disable_friend_request")
        private boolean disableFriendRequest;
        /**
         * Parcelled with writeTypedList, so Hashtag must be Parcelable with a CREATOR; it may be
         * null, which getHashtagIds tolerates.
         */
        @SerializedName("hashtag")
        private List<Hashtag> hashtag;

        public String getVideo() {
            return video;
        }

        public boolean isAutoAccept() {
            return autoAccept;
        }

        /**
         * Static accessors that read private fields directly; the outer class uses them in its
         * per-user list builders.
         */
        static int appTypeOf(MatchedUser user) {
            return user.appType;
        }

        static String nameOf(MatchedUser user) {
            return user.firstName;
        }

        static int getUserId(MatchedUser user) {
            return user.userId;
        }

        /**
         * Called from refreshSupportFlag; applyRoomSetting is private, so the outer class reaches
         * it through here.
         */
        static void applyUsers(MatchedUser user, MatchedUsers users) {
            user.applyRoomSetting(users);
        }

        /**
         * For a global match (type 2) it returns early and leaves globalUserId as it was;
         * otherwise globalUserId becomes what chooseId returns, e.g. userId 42 with app type 1
         * gives 42.
         */
        private void applyRoomSetting(MatchedUsers users) {
            if (!users.isNonGlobalMatch()) return;
            globalUserId = MatchedUsers.chooseId(users.getMatchAppType(), userId);
        }

        /**
         * Passes the IM id, device type and app version as received to ChatMessageManager, which
         * decides whether this peer's client can take the message format.
         */
        public boolean isMessageSupported() {
            return ChatMessageManager.isSupportedVersion(imId, deviceType, appVersion);
        }

        /**
         * Reads the received txImId and maps null to an empty string; getTxImId below returns an
         * empty string whatever the field holds, so getTxImIds reads through this method.
         */
        public String getTxImIdOrEmpty() {
            return txImId == null ? "" : txImId;
        }

        /**
         * True only when this peer counts as LGBTQ and the signed-in user has the status on; with
         * no current user it returns false.
         */
        public boolean isLgbtqVisible() {
            CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
            if (user == null) {
                return false;
            }
            return isLgbtq() && user.isLgbtqStatus();
        }

        /**
         * Either the explicit boolean or a show_gender of exactly lgbtq is enough.
         */
        public boolean isLgbtq() {
            return lgbtqStatus || "lgbtq".equals(showGender);
        }

        public boolean isMatchWithVip() {
            return matchWithVip;
        }

        public boolean isTypeThreeMatch() {
            if (3 == matchWithUserType) {
                return true;
            }
            return false;
        }

        public boolean isSupportAgoraSocket() {
            return supportAgoraSocket;
        }

        public boolean isTypeFourMatch() {
            if (4 == matchWithUserType) {
                return true;
            }
            return false;
        }

        /**
         * False when no risk info was sent.
         */
        public boolean needsRefresh() {
            if (getRiskInfo() != null && getRiskInfo().isNeedRefresh()) {
                return true;
            }
            return false;
        }

        public boolean isRvcLiked() {
            return rvcLikeStatus == 3;
        }

        public void setRvcLikeStatus(int rvcLikeStatus) {
            this.rvcLikeStatus = rvcLikeStatus;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This override and the other UserProfile members that return constants give 0, false or
         * an empty string because the match payload carries no such data, and the matching setters
         * ignore their input.
         */
        @Override
        public int getEntityType() {
            return 0;
        }

        public int getAgencyCode() {
            return agencyType;
        }

        @Override
        public long getUnionUid() {
            return unionUid;
        }

        /**
         * Always empty; use getTxImIdOrEmpty for the value received from the server.
         */
        @Override
        public String getTxImId() {
            return "";
        }

        @Override
        public boolean getSupportNewMessage() {
            return false;
        }

        @Override
        public boolean isEnable2P() {
            return false;
        }

        @Override
        public boolean getSupportTwoPV2() {
            return false;
        }

        @Override
        public boolean isDeletingAccount() {
            return false;
        }

        @Override
        public boolean isMember() {
            return false;
        }

        /**
         * Exact comparison, so a lowercase cn or a null code gives false.
         */
        public boolean isCnCountry() {
            return "CN".equals(countryCode);
        }

        @Override
        public boolean isGlobal() {
            return false;
        }

        @Override
        public String getBio() {
            return "";
        }

        @Override
        public boolean isMonkeyKing() {
            return false;
        }

        /**
         * Backed by the is_talent field.
         */
        @Override
        public boolean getIsPcGirl() {
            return isTalent;
        }

        @Override
        public double getLatitude() {
            return 0;
        }

        @Override
        public double getLongitude() {
            return 0;
        }

        /**
         * May be null when the key was absent; it returns the internal list itself.
         */
        @Override
        public List<Hashtag> getHashtag() {
            return hashtag;
        }

        @Override
        public List<StoryMedia> getImages() {
            return Collections.emptyList();
        }

        @Override
        public void setImages(List<StoryMedia> images) {

        }

        /**
         * Always returns a new list, empty when hashtag is null or empty; e.g. two tags give their
         * two ids in list order.
         */
        public List<String> getHashtagIds() {
            List<String> ids = new ArrayList<>();
            if (hashtag != null && !hashtag.isEmpty()) {
                for (Hashtag h : hashtag) {
                    ids.add(h.getId());
                }
            }
            return ids;
        }

        public int getUid() {
            return userId;
        }

        /**
         * Only app types 2 and 9 are rejected, so 0 from a missing key counts as supported.
         */
        public boolean isAppTypeSupported() {
            return appType != 2 && appType != 9;
        }

        @Override
        public int getAgencyType() {
            return 0;
        }

        public String getSignature() {
            return signature;
        }

        public String getPlatform() {
            // 实际上是设备类型
            return deviceType;
        }

        /**
         * Both avatar sizes come from the one photo URL the payload carries.
         */
        @Override
        public String getBigAvatar() {
            return getPhotoUrl();
        }

        @Override
        public String getThumbAvatar() {
            return getPhotoUrl();
        }

        @Override
        public int getCompositionFlag() {
            return 0;
        }

        @Override
        public Integer getConstellation() {
            return 0;
        }

        @Override
        public String getCityString() {
            return "";
        }

        @Override
        public String getLevelReal() {
            return "";
        }

        @Override
        public String getLanguages() {
            return "";
        }

        @Override
        public int getRealAge() {
            return 0;
        }

        @Override
        public String getSnapchatUserName() {
            return "";
        }

        @Override
        public boolean isOnline() {
            return false;
        }

        @Override
        public boolean isGoldenBanana() {
            return false;
        }

        @Override
        public String getMood() {
            return "";
        }

        @Override
        public Integer getFriendShipFrom() {
            return 0;
        }

        @Override
        public void setFriendShipFrom(Integer friendShipFrom) {

        }

        @Override
        public int getFriendShipPermission() {
            return 0;
        }

        @Override
        public void setFriendShipPermission(int friendShipPermission) {

        }

        @Override
        public String getAppName() {
            return "";
        }

        @Override
        public String getBirthday() {
            return "";
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getProfilePicture() {
            return photoUrl;
        }

        public String getRegionName() {
            return regionName;
        }

        public MatchRiskInfo getRiskInfo() {
            return riskInfo;
        }

        public int getRvcToPcFee() {
            return rvcToPcFee;
        }


        public String getShowGender() {
            return showGender;
        }

        public int getPrivateCallFee() {
            return privateCallFee;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getMatchWithDevice() {
            return matchWithDevice;
        }

        public String getMatchWithDeviceLang() {
            return matchWithDeviceLang;
        }

        @Override
        public String getTranslatorLanguage() {
            return translatorLanguage;
        }

        public String getMatchWithTimeZone() {
            return matchWithTimeZone;
        }

        public String getMatchWithBrand() {
            return matchWithBrand;
        }

        public boolean isGenderCertified() {
            return genderCertify;
        }

        public int getRvcLikeStatus() {
            return rvcLikeStatus;
        }

        @Override
        public String getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        @Override
        public String getCountryCode() {
            return countryCode;
        }

        @Override
        public String getState() {
            return state;
        }

        @Override
        public boolean isAllowScreenRecording() {
            return allowScreenRecording;
        }

        @Override
        public boolean isDisableFriendRequest() {
            return disableFriendRequest;
        }

        @Override
        public int getBlockStatus() {
            return 0;
        }

        @Override
        public void setBlockStatus(int status) {

        }

        @Override
        public int getFollowStatus() {
            return 0;
        }

        @Override
        public void setFollowStatus(int followStatus) {

        }

        @Override
        public String getCountry() {
            return country;
        }

        @Override
        public boolean isMale() {
            return "male".equals(gender);
        }

        @Override
        public boolean isUserOnlineSwitch() {
            return false;
        }

        @Override
        public int getAppType() {
            return appType;
        }

        @Override
        public String getUserName() {
            return getFirstName();
        }

        @Override
        public String getAppVersion() {
            return appVersion;
        }

        /**
         * Ignores type and always returns countryName.
         */
        @Override
        public String getCountryOrCity(String type) {
            return countryName;
        }

        @Override
        public int getCharacter() {
            return character;
        }

        @Override
        public String getImId() {
            return imId;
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
        public String getGender() {
            return gender;
        }

        @Override
        public int getAge() {
            return age;
        }

        @Override
        public int getPcFee() {
            return 0;
        }

        @Override
        public int getUnlockVideoPrice() {
            return 0;
        }

        @Override
        public int getUnlockPicPrice() {
            return 0;
        }

        /**
         * Converts the raw rvc_like_status through LikeState.fromInt.
         */
        @Override
        public LikeState getLikeStatus() {
            return LikeState.fromInt(getRvcLikeStatus());
        }

        @Override
        public boolean getIsUnlockConvo() {
            return false;
        }

        @Override
        public void setUnlockConvo(boolean unlockConvo) {

        }

        @Override
        public String getDeviceType() {
            return deviceType;
        }

        @Override
        public boolean isDeleted() {
            return false;
        }

        @Override
        public int getUserId() {
            return userId;
        }

        /**
         * Some log labels differ from field names: rvcLikeStatus is printed as friend and
         * deviceType as platform.
         */
        @Override
        public String toString() {
            return "User{countryCode='" + countryCode + "'country='" + country + "', gender='" + gender + "', state='"
                    + state + "', city='" + city + "', countryName='" + countryName + "', regionName='" + regionName
                    + "', cityName='" + cityName + "', id=" + userId + ", first_name='" + firstName + "', age=" + age
                    + ", profile_picture='" + photoUrl + "', matchMonitor=" + matchMonitor + ", platform='" + deviceType
                    + "', appVersion='" + appVersion + "', imId='" + imId + "', lgbtqStatus=" + lgbtqStatus
                    + ", character=" + character + ", showGender='" + showGender + "', friend=" + rvcLikeStatus
                    + ", video='" + video + "', supportAgoraSocket=" + supportAgoraSocket + ", mGlobalUserId="
                    + globalUserId + ", mAutoAccept=" + autoAccept + ", genderCertify=" + genderCertify + "}";
        }

        /**
         * Writes fields in a fixed order that the Parcel constructor reads back one for one; a
         * write added, removed or moved without the matching read shifts every later value.
         * Booleans travel as one byte, 1 or 0. riskInfo is not written, so it is null after a
         * round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.country);
            dest.writeString(this.state);
            dest.writeString(this.gender);
            dest.writeString(this.city);
            dest.writeInt(this.userId);
            dest.writeString(this.firstName);
            dest.writeInt(this.age);
            dest.writeString(this.photoUrl);
            dest.writeByte(this.matchMonitor ? (byte) 1 : (byte) 0);
            dest.writeString(this.deviceType);
            dest.writeString(this.appVersion);
            dest.writeString(this.imId);
            dest.writeByte(this.lgbtqStatus ? (byte) 1 : (byte) 0);
            dest.writeInt(this.character);
            dest.writeString(this.showGender);
            dest.writeInt(this.rvcLikeStatus);
            dest.writeString(this.video);
            dest.writeByte(this.supportAgoraSocket ? (byte) 1 : (byte) 0);
            dest.writeByte(this.matchWithVip ? (byte) 1 : (byte) 0);
            dest.writeString(this.matchWithBrand);
            dest.writeString(this.matchWithDevice);
            dest.writeString(this.matchWithDeviceLang);
            dest.writeString(this.translatorLanguage);
            dest.writeString(this.matchWithTimeZone);
            dest.writeInt(this.globalUserId);
            dest.writeString(this.txImId);
            dest.writeByte(this.supportMessageV2 ? (byte) 1 : (byte) 0);
            dest.writeLong(this.unionUid);
            dest.writeInt(this.appType);
            dest.writeInt(this.privateCallFee);
            dest.writeInt(this.rvcToPcFee);
            dest.writeByte(this.autoAccept ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isTalent ? (byte) 1 : (byte) 0);
            dest.writeByte(this.genderCertify ? (byte) 1 : (byte) 0);
            dest.writeInt(this.agencyType);
            dest.writeInt(this.matchWithUserType);
            dest.writeString(this.signature);
            dest.writeString(this.countryName);
            dest.writeString(this.regionName);
            dest.writeString(this.cityName);
            dest.writeString(this.countryCode);
            dest.writeByte(this.disableFriendRequest ? (byte) 1 : (byte) 0);
            // Hashtag lists go through Android's typed-list format, which createTypedArrayList in
            // the Parcel constructor reads back, null included.
            dest.writeTypedList(this.hashtag);
            dest.writeByte(this.allowScreenRecording ? (byte) 1 : (byte) 0);
        }

        /**
         * Public and argument-free, so Gson can construct instances and the field initializers
         * apply.
         */
        public MatchedUser() {
        }

        /**
         * Must read in exactly the order writeToParcel writes.
         */
        protected MatchedUser(Parcel in) {
            this.country = in.readString();
            this.state = in.readString();
            this.gender = in.readString();
            this.city = in.readString();
            this.userId = in.readInt();
            this.firstName = in.readString();
            this.age = in.readInt();
            this.photoUrl = in.readString();
            this.matchMonitor = in.readByte() != 0;
            this.deviceType = in.readString();
            this.appVersion = in.readString();
            this.imId = in.readString();
            this.lgbtqStatus = in.readByte() != 0;
            this.character = in.readInt();
            this.showGender = in.readString();
            this.rvcLikeStatus = in.readInt();
            this.video = in.readString();
            this.supportAgoraSocket = in.readByte() != 0;
            this.matchWithVip = in.readByte() != 0;
            this.matchWithBrand = in.readString();
            this.matchWithDevice = in.readString();
            this.matchWithDeviceLang = in.readString();
            this.translatorLanguage = in.readString();
            this.matchWithTimeZone = in.readString();
            this.globalUserId = in.readInt();
            this.txImId = in.readString();
            this.supportMessageV2 = in.readByte() != 0;
            this.unionUid = in.readLong();
            this.appType = in.readInt();
            this.privateCallFee = in.readInt();
            this.rvcToPcFee = in.readInt();
            this.autoAccept = in.readByte() != 0;
            this.isTalent = in.readByte() != 0;
            this.genderCertify = in.readByte() != 0;
            this.agencyType = in.readInt();
            this.matchWithUserType = in.readInt();
            this.signature = in.readString();
            this.countryName = in.readString();
            this.regionName = in.readString();
            this.cityName = in.readString();
            this.countryCode = in.readString();
            this.disableFriendRequest = in.readByte() != 0;
            this.hashtag = in.createTypedArrayList(Hashtag.CREATOR);
            this.allowScreenRecording = in.readByte() != 0;
        }

        /**
         * Android looks up this field by name to rebuild instances from a Parcel.
         */
        public static final Creator<MatchedUser> CREATOR = new Creator<MatchedUser>() {
            @Override
            public MatchedUser createFromParcel(Parcel source) {
                return new MatchedUser(source);
            }

            @Override
            public MatchedUser[] newArray(int size) {
                return new MatchedUser[size];
            }
        };

    }

    /**
     * Returns sameId unchanged whatever appType is, so applyRoomSetting ends up copying userId
     * into globalUserId.
     */
    public static int chooseId(int appType, int sameId) {
        return sameId;
    }

    public int getMatchAppType() {
        return globalMatchAppType;
    }

    /**
     * Any type except 2 counts as non-global, including 0 when the key was missing.
     */
    public boolean isNonGlobalMatch() {
        return globalMatchAppType != 2;
    }

    public int getJoinMode() {
        return joinMode;
    }

    public String getMatchWithAppName() {
        return matchWithAppName;
    }


    /**
     * Returns null, not an empty list, when there are no users or every IM id is null or empty;
     * the list is made on the first kept id. E.g. ids a, empty, b give [a, b].
     */
    public List<String> getImIds() {
        int counts = users == null ? 0 : users.size();
        List<String> result = null;
        if (counts > 0) {
            for (int i = 0; i < counts; ++i) {
                MatchedUser user = users.get(i);
                String imUserId = user.getImId();
                if (!TextUtils.isEmpty(imUserId)) {
                    if (result == null) {
                        result = new ArrayList<>(counts);
                    }
                    result.add(imUserId);
                }
            }
        }
        return result;
    }

    /**
     * Same shape as getImIds, but it reads through getTxImIdOrEmpty because getTxImId returns an
     * empty string.
     */
    public List<String> getTxImIds() {
        int counts = users == null ? 0 : users.size();
        List<String> result = null;
        if (counts > 0) {
            for (int i = 0; i < counts; ++i) {
                MatchedUser user = users.get(i);
                String txImId = user.getTxImIdOrEmpty();
                if (!TextUtils.isEmpty(txImId)) {
                    if (result == null) {
                        result = new ArrayList<>(counts);
                    }
                    result.add(txImId);
                }
            }
        }
        return result;
    }

    /**
     * Returns null with no users; otherwise one entry per user in list order, zeros included.
     */
    public List<Integer> getAppTypes() {
        int counts = users == null ? 0 : users.size();
        List<Integer> result = null;
        if (counts > 0) {
            result = new ArrayList<>(counts);
            for (int i = 0; i < counts; ++i) {
                MatchedUser user = users.get(i);
                result.add(MatchedUser.appTypeOf(user));
            }
        }
        return result;
    }

    /**
     * Same shape as getAppTypes: null with no users, otherwise each user's unionUid in list order.
     */
    public List<Long> getUnionUids() {
        int counts = users == null ? 0 : users.size();
        List<Long> result = null;
        if (counts > 0) {
            result = new ArrayList<>(counts);
            for (int i = 0; i < counts; ++i) {
                MatchedUser user = users.get(i);
                result.add(user.getUnionUid());
            }
        }
        return result;
    }

    /**
     * Returns 0 with no first user; getAgencyCode returns the received agency_type, unlike
     * getAgencyType, which returns 0.
     */
    public int getFirstUserAgencyType() {
        if (getFirstUser() != null) {
            return getFirstUser().getAgencyCode();
        }
        return 0;
    }

    public boolean isFirstUserAutoAccept() {
        if (getFirstUser() != null) {
            return getFirstUser().isAutoAccept();
        }
        return false;
    }

    /**
     * Returns null for a missing, empty or one-user list; with two or more users it returns index
     * 1.
     */
    public MatchedUser getSecondUser() {
        if (CollectionUtils2.isEmpty(getUsers()) || getUserCount() == 1) {
            return null;
        }
        return getUsers().get(1);
    }

    /**
     * Pre-decrementing counts turns it into the last valid index; e.g. with 2 users, index 2
     * compares 2 > 1 and gives null, while index 1 returns the second user.
     */
    public MatchedUser getUserAt(int index) {
        int counts = getUserCount();
        if (counts == 0 || index > (--counts)) {
            return null;
        }
        return users.get(index);
    }

    public MatchedUser getFirstUser() {
        if (CollectionUtils2.isEmpty(getUsers())) {
            return null;
        }
        return getUsers().get(0);
    }

    /**
     * Returns the internal list itself, so changes made through it do not set the dirty flag that
     * addUser and removeUser set.
     */
    public List<MatchedUser> getUsers() {
        return users;
    }

    public List<Integer> getShootOtherSeconds() {
        return shootOtherSeconds;
    }

    public List<Integer> getShotSeconds() {
        return shotSeconds;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getVideoService() {
        return videoService;
    }

    /**
     * Exact, case-sensitive match on the video_service value.
     */
    public boolean isAgora() {
        return "agora".equals(videoService);
    }

    public String getMatchPool() {
        return matchPool;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isNotifyAccept() {
        return notifyAccept;
    }

    /**
     * Linear scan returning the first peer whose id matches, or null.
     */
    public MatchedUser getUserById(int userId) {
        if (users != null && !users.isEmpty()) {
            for (MatchedUser u : users) {
                if (u.getUid() == userId) {
                    return u;
                }
            }
        }
        return null;
    }

    // 所有用户都点赞
    public boolean areAllUsersLiked() {
        // Starts true and ANDs in each peer's liked state, so a null or empty list also yields
        // true; e.g. statuses 3 and 1 give false.
        boolean flag = true;
        if (users != null && users.size() > 0) {
            for (MatchedUser u : users) {
                flag &= u.isRvcLiked();
            }
        }
        return flag;
    }

    // 第一个用户是否来自美国
    public boolean isFirstUserFromUs() {
        if (users == null || users.isEmpty() || users.get(0) == null) {
            return false;
        }
        // Compares the full country name exactly; a code such as US does not match.
        return "United States".equals(users.get(0).getCountry());
    }

    // 第二个用户是否来自美国
    public boolean isSecondUserFromUs() {
        if (users == null || users.size() <= 1 || users.get(1) == null) {
            return false;
        }
        return "United States".equals(users.get(1).getCountry());
    }

    // 所有用户信息都点赞
    public boolean areAllUserInfosLiked() {
        // Same rule as areAllUsersLiked, applied to userInfos: true when the list is null or
        // empty, false if any entry's status is not 3.
        boolean flag = true;
        if (userInfos != null && userInfos.size() > 0) {
            for (UserInfo u : userInfos) {
                flag &= u.isLiked();
            }
        }
        return flag;
    }

    public int getMatchMode() {
        return matchMode;
    }

    /**
     * The int argument is widened to long for the comparison, so only union ids inside the int
     * range can be found.
     */
    public MatchedUser getUserByUnionUid(int unionUid) {
        if (users != null && !users.isEmpty()) {
            for (MatchedUser u : users) {
                if (u.getUnionUid() == unionUid) {
                    return u;
                }
            }
        }
        return null;
    }

    /**
     * Maps room_type 1 to 4 to names; anything else, including 0 from a missing key, gives
     * error_type.
     */
    public String getRoomTypeName() {
        switch (roomType) {
            case 1:
                return "1P";
            case 2:
                return "2P";
            case 3:
                return "duo";
            case 4:
                return "public_match";
            default:
                break;
        }
        return "error_type";
    }

    /**
     * Builds a new response on each call from the four match-filter fields.
     */
    public UserFeatureTracker.UserFeatureResponse getMatchFilter() {
        return new UserFeatureTracker.UserFeatureResponse(isUnstable, isHangup, isSexy, matchUserTag);
    }

    /**
     * Returns an empty string rather than null when no team info was sent.
     */
    public String getTeamId() {
        if (matchWithTeam != null) {
            return matchWithTeam.teamId;
        }
        return "";
    }


    // 有组队信息时取组队的channelKey
    public String getChannelKey() {
        return matchWithTeam != null ? matchWithTeam.channelKey : channelKey;
    }

    // 获取组队聊天channel
    public String getTeamChannelName() {
        // Without team info it returns a fixed placeholder name instead of the top-level channel
        // name, unlike getDisplayChannelName.
        return matchWithTeam != null ? matchWithTeam.channelName : "match_with_team_info_null";
    }

    // 有组队信息时取组队的channelName
    public String getDisplayChannelName() {
        return matchWithTeam != null ? matchWithTeam.channelName : channelName;
    }

    /**
     * Fills each slot, in user order, with the value MatchedUser.getUserId returns; null with no
     * users.
     */
    public int[] getCharacters() {
        int counts = users == null ? 0 : users.size();
        int[] result = null;
        if (counts > 0) {
            result = new int[counts];
            for (int i = 0; i < counts; ++i) {
                MatchedUser user = users.get(i);
                result[i] = MatchedUser.getUserId(user);
            }
        }
        return result;
    }

    /**
     * Linear scan of userInfos; null when the list is null or empty or has no entry for the id.
     */
    public UserInfo getUserInfoById(int userId) {
        if (userInfos != null && userInfos.size() > 0) {
            for (UserInfo info : userInfos) {
                if (info.getUserId() == userId) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Null with no users; otherwise the user ids in list order.
     */
    public List<Integer> getUserIds() {
        int counts = users == null ? 0 : users.size();
        List<Integer> result = null;
        if (counts > 0) {
            result = new ArrayList<>(counts);
            for (int i = 0; i < counts; ++i) {
                MatchedUser user = users.get(i);
                result.add(MatchedUser.getUserId(user));
            }
        }
        return result;
    }

    public int getUserCount() {
        return users == null ? 0 : users.size();
    }

    public String getChannelName() {
        return channelName;
    }

    public String getMatchId() {
        return matchId;
    }

    public MatchedUsers() {
    }

    public int getUserQualityLevel() {
        return userQualityLevel;
    }

    public String getFact() {
        return fact;
    }

    public boolean isShowQuickPair() {
        return showQuickPair;
    }

    public boolean isDirectQuickPair() {
        return directQuickPair;
    }

    public boolean hasRvcGame() {
        return showRvcGame != 0;
    }

    public boolean isRvcGameEnabled() {
        return showRvcGame == 2;
    }

    /**
     * Expects users to be non-null; marks the object dirty after the change.
     */
    public void addUser(MatchedUser user) {
        users.add(user);
        dirty = true;
    }

    /**
     * List.remove compares with equals, and MatchedUser defines no equals, so only the same
     * instance is removed.
     */
    public void removeUser(MatchedUser user) {
        users.remove(user);
        dirty = true;
    }

    /**
     * Returns null with no first user. The location prefers the city only for a peer whose country
     * is United States and whose city is not empty; e.g. United States with city Boston gives
     * Boston, while any other country gives the country string.
     */
    public MatchCardInfo buildFirstUserProfile() {
        MatchCardInfo p = new MatchCardInfo();
        if (users == null || users.isEmpty() || users.get(0) == null) {
            return null;
        }
        MatchedUser u = users.get(0);
        p.setProfilePicture(u.getProfilePicture());
        p.setMale(isFirstUserMale());
        p.setAge(u.getAge());
        p.setCharacter(u.getCharacter());
        p.setLocation(isFirstUserFromUs() && !TextUtils.isEmpty(u.getCity()) ? u.getCity() : u.getCountry());
        p.setName(MatchedUser.nameOf(u));

        p.setHashtag(u.getHashtag());
        return p;
    }

    /**
     * Same as the first-user builder but for index 1, returning null with fewer than two users.
     */
    public MatchCardInfo buildSecondUserProfile() {
        MatchCardInfo p = new MatchCardInfo();
        if (users == null || users.size() <= 1 || users.get(1) == null) {
            return null;
        }
        MatchedUser u = users.get(1);
        p.setProfilePicture(u.getProfilePicture());
        p.setMale(isSecondUserMale());
        p.setAge(u.getAge());
        p.setCharacter(u.getCharacter());
        p.setLocation(isSecondUserFromUs() && !TextUtils.isEmpty(u.getCity()) ? u.getCity() : u.getCountry());
        p.setName(MatchedUser.nameOf(u));
        p.setHashtag(u.getHashtag());
        return p;
    }

    /**
     * Compares gender to lowercase male exactly; a missing user gives false.
     */
    public boolean isFirstUserMale() {
        if (users == null || users.isEmpty() || users.get(0) == null) {
            return false;
        }
        return "male".equals(users.get(0).getGender());
    }

    public boolean isSecondUserMale() {
        if (users == null || users.size() <= 1 || users.get(1) == null) {
            return false;
        }
        return "male".equals(users.get(1).getGender());
    }

    /**
     * Creates the UserInfo, and the list when it is null, then sets status 3, so afterwards
     * getUserInfoById(userId).isLiked() is true. A second call for the same id adds no duplicate
     * because the lookup finds the existing entry.
     */
    public void markLiked(int userId) {
        UserInfo userInfo = getUserInfoById(userId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);

            if (userInfos == null) {
                userInfos = new ArrayList<>(1);
            }
            userInfos.add(userInfo);
        }
        userInfo.setRvcLikeStatus(3);
    }

    /**
     * Autoboxes the primitive field, so it never returns null.
     */
    public Boolean getSupportCommandMessage() {
        return supportCommandMessage;
    }

    public void setSupportCommandMessage(Boolean supportCommandMessage) {
        this.supportCommandMessage = supportCommandMessage;
    }

    /**
     * False when the current user's command-message setting is off or when there are no users;
     * otherwise true only if every peer passes isMessageSupported. E.g. one peer whose app version
     * fails the check makes it false.
     */
    public boolean supportsNewMessages() {
        if (!CurrentUserManager.getInstance().isCommandMessageEnabled()) {
            return false;
        }
        int counts = users == null ? 0 : users.size();
        if (counts > 0) {
            boolean result = true;
            for (int i = 0; i < counts; ++i) {
                MatchedUser user = users.get(i);
                result &= user.isMessageSupported();
            }
            return result;
        }
        return false;
    }

    /**
     * Both steps read the current users list, so run it again after users change for the flag and
     * globalUserId values to reflect them.
     */
    public void refreshSupportFlag() {
        setSupportCommandMessage(supportsNewMessages());
        List<MatchedUsers.MatchedUser> users = getUsers();
        if (users != null) {
            for (MatchedUsers.MatchedUser u : users) {
                MatchedUsers.MatchedUser.applyUsers(u, this);
            }
        }
    }

    /**
     * Some log labels differ from field names: showQuickPair is printed as showDuoInvite and
     * shotSeconds as roomScreenshotSecond.
     */
    @Override
    public String toString() {
        return "MatchedUsers{showDuoInvite='" + showQuickPair + "'matchId='" + matchId + "', videoService='" + videoService
                + "', channelKey='" + channelKey + "', channelName='" + channelName + "', matchMode=" + matchMode
                + ", requestId='" + requestId + "', distance=" + distance + ", fact='" + fact + "', notifyAccept="
                + notifyAccept + ", globalMatchAppType=" + globalMatchAppType + ", matchWithAppName='"
                + matchWithAppName + "', version='" + version + "', supportCommandMessage=" + supportCommandMessage
                + ", userQualityLevel=" + userQualityLevel + ", matchPool=" + matchPool + ", roomScreenshotSecond="
                + shotSeconds + ", shootOtherSeconds=" + shootOtherSeconds + ", showRvcGame=" + showRvcGame + "}";
    }

    /**
     * Reads the same fields in the same order that writeToParcel writes them. users, userInfos,
     * roomId, the team info and the other list and room fields are not in the parcel, so after a
     * round trip getUserCount returns 0 and getChannelKey falls back to channelKey.
     */
    protected MatchedUsers(Parcel in) {
        this.matchId = in.readString();
        this.videoService = in.readString();
        this.channelKey = in.readString();
        this.channelName = in.readString();
        this.matchMode = in.readInt();
        this.requestId = in.readString();
        // Presence byte: 0 means null; any other value means a double follows.
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readDouble();
        }
        this.fact = in.readString();
        this.notifyAccept = in.readByte() != 0;
        this.globalMatchAppType = in.readInt();
        this.matchWithAppName = in.readString();
        this.version = in.readString();
        this.supportCommandMessage = in.readByte() != 0;
        this.userQualityLevel = in.readInt();
        this.matchPool = in.readString();
        this.isUnstable = in.readByte() != 0;
        this.isHangup = in.readByte() != 0;
        this.isSexy = in.readByte() != 0;
        this.matchUserTag = in.readString();
        this.creditScore = in.readInt();
        this.showRvcGame = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.matchId);
        dest.writeString(this.videoService);
        dest.writeString(this.channelKey);
        dest.writeString(this.channelName);
        dest.writeInt(this.matchMode);
        dest.writeString(this.requestId);
        // Writes the presence byte that the Parcel constructor checks before reading the double.
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(distance);
        }
        dest.writeString(this.fact);
        dest.writeByte(this.notifyAccept ? (byte) 1 : (byte) 0);
        dest.writeInt(this.globalMatchAppType);
        dest.writeString(this.matchWithAppName);
        dest.writeString(this.version);
        dest.writeByte(this.supportCommandMessage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userQualityLevel);
        dest.writeString(this.matchPool);
        dest.writeByte(this.isUnstable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHangup ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSexy ? (byte) 1 : (byte) 0);
        dest.writeString(this.matchUserTag);
        dest.writeInt(this.creditScore);
        dest.writeInt(this.showRvcGame);
    }

    /**
     * Android looks up this field by name to rebuild a MatchedUsers from a Parcel.
     */
    public static final Parcelable.Creator<MatchedUsers> CREATOR = new Parcelable.Creator<MatchedUsers>() {
        @Override
        public MatchedUsers createFromParcel(Parcel source) {
            return new MatchedUsers(source);
        }

        @Override
        public MatchedUsers[] newArray(int size) {
            return new MatchedUsers[size];
        }
    };

    /**
     * The rating given to a match, passed with the matched users to the rating event. No caller
     * reads a member of it.
     */
    public static class MatchRating {
    }
}
