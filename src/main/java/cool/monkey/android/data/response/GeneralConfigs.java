/*
 * Holds the app-wide settings that Gson fills from the data object of a general configs reply,
 * mostly boolean flags, strings and ints keyed by snake_case names. Nearly every member is a plain
 * getter or setter over one field. The only derived values are isEnableFireStore and
 * isEnableNightFury, which both read imStatus and compare it with the three constants at the end
 * of the class. The del_profile_string value takes its own path through the nested
 * StringDeserializer, so a bad value there yields null instead of failing the whole parse. Keys
 * missing from the JSON leave each field at its initializer or Java default.
 */
package cool.monkey.android.data.response;

import java.lang.reflect.Type;
import java.util.Arrays;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-argument constructor, so the field initializers
 * below (true for spotlightEntry and globalMatchEntry, 1 for bootTab) hold whenever a key is
 * absent; adding a constructor with parameters and no no-argument one would let Gson skip them.
 */
public class GeneralConfigs {
    /**
     * way_method and way_link land in method and url, read through getMethod and getUrl; both stay
     * null when the keys are absent.
     */
    @SerializedName("way_method")
    private String method;
    @SerializedName("way_link")
    private String url;
    /**
     * imUse is read on its own through isImUse; isEnableFireStore and isEnableNightFury ignore it
     * and look only at imStatus.
     */
    @SerializedName("im_use")
    private boolean imUse;
    /**
     * Compared with IM_USE_FIRE_STORE, IM_USE_FIRE_STORE_AND_NF and IM_USE_NF; a reply without
     * im_status leaves it at 0, which equals IM_USE_FIRE_STORE, so isEnableFireStore then returns
     * true.
     */
    @SerializedName("im_status")
    private int imStatus;
    /**
     * socket_use and socket_listen are separate keys with separate fields, socketUse and
     * enableWebSocket, and neither is derived from the other.
     */
    @SerializedName("socket_use")
    private boolean socketUse;
    @SerializedName("rvc_grade")
    private int rvcGrade;
    /**
     * Plain int read from momento_rvctopc_time; the class applies no unit or range check, so 0 is
     * what an absent key gives.
     */
    @SerializedName("momento_rvctopc_time")
    private int momentoRvctopcTime;
    /**
     * The mf_*_entry flags below each default to false, so a flag is on only when the reply sends
     * true for its key.
     */
    @SerializedName("mf_moment_player_entry")
    private boolean mfMomentPlayerEntry;
    @SerializedName("mf_nearby_entry")
    private boolean mfNearbyEntry;
    @SerializedName("mf_moment_famous_entry")
    private boolean mfMomentFamousEntry;
    @SerializedName("mf_following_entry")
    private boolean mfFollowingEntry;
    @SerializedName("mf_discovery_entry")
    private boolean mfDiscoveryEntry;
    @SerializedName("mf_rvc_match_entry")
    private boolean mfRvcMatchEntry;
    /**
     * The mf_* and sms strings are stored as sent; null means the key was missing or JSON null.
     */
    @SerializedName("mf_unlock_snap_link")
    private String mfUnlockSnapLink;
    @SerializedName("mf_unlock_sms_content")
    private String mfUnlockSmsContent;
    @SerializedName("mf_share_water_link")
    private String mfShareWaterLink;
    @SerializedName("sms_invite_friends")
    private String smsInviteFriends;
    /**
     * merchStoreOpen is a separate boolean from the three merch store strings; nothing here ties
     * them together, so an open store can still carry null text or links.
     */
    @SerializedName("merch_store_open")
    private boolean merchStoreOpen;
    @SerializedName("merch_store_desc")
    private String merchStoreDesc;
    @SerializedName("merch_store_url")
    private String merchStoreUrl;
    @SerializedName("merch_store_product_detail_url")
    private String merchStoreProductDetailUrl;
    @SerializedName("ios_download_link")
    private String iosDownloadLink;
    /**
     * dailybanana_first_login and banana_add_friend are ints with getters and setters; an absent
     * key reads as 0.
     */
    @SerializedName("dailybanana_first_login")
    private int dailyBananaFirstLogin;
    @SerializedName("banana_add_friend")
    private int bananaAddFriend;
    @SerializedName("firestore_token")
    private String firestoreToken;
    /**
     * Parsed by Gson as a nested BanInfo object; null when the reply has no rvcBanStatusDto key,
     * whose name, unlike most keys here, is camelCase.
     */
    @SerializedName("rvcBanStatusDto")
    private BanInfo rvcBanStatusDto;
    @SerializedName("tips_display_banned")
    private boolean tipsDisplayBanned;
    /**
     * Parsed as an int rather than a boolean, so the reply must send a number; a JSON true here
     * would make Gson fail the whole parse.
     */
    @SerializedName("new_user_discount_show")
    private int newUserDiscountShow;
    /**
     * Kept as a String; Gson reads a JSON number here as its text, so 5 becomes "5".
     */
    @SerializedName("infinite_match_card_tips_number")
    private String infiniteMatchCardTipsNumber;
    /**
     * Array of topic strings, printed by toString with Arrays.toString so the elements show
     * instead of an array identity.
     */
    @SerializedName("topics")
    private String[] topics;

    /**
     * Filled from the story_expire_active and story_expire_at keys; the store prefix in the field
     * and accessor names is what callers must use.
     */
    @SerializedName("story_expire_active")
    private boolean storeExpireActive;
    /**
     * A long, so values past the int range such as 13-digit numbers still fit; the unit isn't
     * fixed by this class.
     */
    @SerializedName("story_expire_at")
    private long storeExpireAt;

    @SerializedName("socket_listen")
    private boolean enableWebSocket;
    @SerializedName("im_command_use")
    private boolean enableCommandMessage;
    /**
     * gifEntry and gifKey are independent fields; gifKey stays null when absent even if gifEntry
     * is true.
     */
    @SerializedName("gif_entry")
    private boolean gifEntry;
    @SerializedName("gif_key")
    private String gifKey;

    @SerializedName("hmu_entry")
    private boolean hmuEntry;
    /**
     * Starts true, so a reply without spotlight_entry keeps it true; only an explicit false turns
     * it off, and no setter exists to change it later.
     */
    @SerializedName("spotlight_entry")
    private boolean spotlightEntry = true;

    /**
     * Read and written through isSuperDm and setSuperDm rather than accessors named after the
     * field.
     */
    @SerializedName("dm_super_entry")
    private boolean dmSuperEntry;

    /**
     * Group numbers for story loop, story label and match settings, kept as plain ints; an absent
     * key gives group 0.
     */
    @SerializedName("story_loop_group")
    private int storyLoopGroup;

    @SerializedName("story_label_group")
    private int storylabelGroup;

    @SerializedName("match_group")
    private int matchGroup;

    /**
     * Defaults to true like spotlightEntry, so only an explicit false from the reply disables it.
     */
    @SerializedName("global_match_entry")
    private boolean globalMatchEntry = true;


    /**
     * The explicit false initializers here match Java's default, so dropping them would not change
     * behaviour.
     */
    @SerializedName("music_entry")
    private boolean musicEntry = false;

    @SerializedName("product_sub_enable")
    private boolean productSubEnable = false;


    /**
     * Field name differs from the key knock_knock_free_count; accessors are getMCFreeCount and
     * setMCFreeCount.
     */
    @SerializedName("knock_knock_free_count")
    private int MCFreeCount;


    /**
     * verificationSuperlike has a setter, while verificationTotal below has only a getter, so the
     * total stays as Gson filled it.
     */
    @SerializedName("verification_superlike")
    private int verificationSuperlike;

    /** The gems one super like costs. */
    @SerializedName("super_like_price")
    private int superLikePrice;


    /**
     * The verification limits and totals are ints taken as sent; the class never checks one
     * against another.
     */
    @SerializedName("verification_pass_limit")
    private int verificationPassLimit;

    @SerializedName("verification_total")
    private int verificationTotal;

    /**
     * underage_rule and underage_type are opaque codes here: stored and returned without
     * interpretation.
     */
    @SerializedName("underage_rule")
    private int underageRule;

    @SerializedName("underage_type")
    private int underageType;

    /**
     * knockMatchEntry and knockMatchTimeout are separate keys; the timeout is an int whose unit
     * this class doesn't set.
     */
    @SerializedName("knock_match_entry")
    private boolean knockMatchEntry;

    @SerializedName("knock_match_timeout")
    private int knockMatchTimeout;

    /**
     * daily_gem, monthly_gem and totally_gem are independent ints; totallyGem has no setter and
     * isn't derived from the other two.
     */
    @SerializedName("daily_gem")
    private int dailyGem;

    @SerializedName("monthly_gem")
    private int monthlyGem;

    @SerializedName("totally_gem")
    private int totallyGem;


    /**
     * Both gap values are read-only after parsing, with getters only; absent keys give 0.
     */
    @SerializedName("twop_invite_pop_gap")
    private int twoPInvitePopGap;

    @SerializedName("twop_invited_wait_gap")
    private int twoPInvitedWaitGap;

    /**
     * Uses the non-short-circuit |, so both comparisons always run; the result is the same as with
     * ||. imStatus 0 or 1 gives true; 2 or any other number, such as 3, gives false.
     */
    public boolean isEnableFireStore() {
        return imStatus == IM_USE_FIRE_STORE | imStatus == IM_USE_FIRE_STORE_AND_NF;
    }

    public int getImStatus() {
        return imStatus;
    }

    /**
     * imStatus 1 or 2 gives true, so 1 makes this and isEnableFireStore both true; 0 or an unknown
     * value gives false.
     */
    public boolean isEnableNightFury() {
        return imStatus == IM_USE_NF | imStatus == IM_USE_FIRE_STORE_AND_NF;
    }

    public String getMfUnlockSnapLink() {
        return mfUnlockSnapLink;
    }

    public void setMfUnlockSnapLink(String mfUnlockSnapLink) {
        this.mfUnlockSnapLink = mfUnlockSnapLink;
    }

    public void setImStatus(int imStatus) {
        this.imStatus = imStatus;
    }

    public int getDailyBananaFirstLogin() {
        return dailyBananaFirstLogin;
    }

    public void setDailyBananaFirstLogin(int dailyBananaFirstLogin) {
        this.dailyBananaFirstLogin = dailyBananaFirstLogin;
    }

    public int getBananaAddFriend() {
        return bananaAddFriend;
    }

    public void setBananaAddFriend(int bananaAddFriend) {
        this.bananaAddFriend = bananaAddFriend;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMfUnlockSmsContent() {
        return mfUnlockSmsContent;
    }

    public void setMfUnlockSmsContent(String mfUnlockSmsContent) {
        this.mfUnlockSmsContent = mfUnlockSmsContent;
    }

    public String getMfShareWaterLink() {
        return mfShareWaterLink;
    }

    public void setMfShareWaterLink(String mfShareWaterLink) {
        this.mfShareWaterLink = mfShareWaterLink;
    }

    public int getRvcGrade() {
        return rvcGrade;
    }

    public void setRvcGrade(int rvcGrade) {
        this.rvcGrade = rvcGrade;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public boolean isImUse() {
        return imUse;
    }

    public void setImUse(boolean enable) {
        this.imUse = enable;
    }

    public boolean isSocketUse() {
        return socketUse;
    }

    public void setSocketUse(boolean socketUse) {
        this.socketUse = socketUse;
    }

    public int getMomentoRvctopcTime() {
        return momentoRvctopcTime;
    }

    public void setMomentoRvctopcTime(int momentoRvctopcTime) {
        this.momentoRvctopcTime = momentoRvctopcTime;
    }

    public boolean isMfMomentPlayerEntry() {
        return mfMomentPlayerEntry;
    }

    public void setMfMomentPlayerEntry(boolean mfMomentPlayerEntry) {
        this.mfMomentPlayerEntry = mfMomentPlayerEntry;
    }

    public boolean isMfNearbyEntry() {
        return mfNearbyEntry;
    }

    public void setMfNearbyEntry(boolean mfNearbyEntry) {
        this.mfNearbyEntry = mfNearbyEntry;
    }

    public boolean isMfMomentFamousEntry() {
        return mfMomentFamousEntry;
    }

    public void setMfMomentFamousEntry(boolean mfMomentFamousEntry) {
        this.mfMomentFamousEntry = mfMomentFamousEntry;
    }

    public boolean isMfFollowingEntry() {
        return mfFollowingEntry;
    }

    public void setMfFollowingEntry(boolean mfFollowingEntry) {
        this.mfFollowingEntry = mfFollowingEntry;
    }

    public boolean isMfDiscoveryEntry() {
        return mfDiscoveryEntry;
    }

    public void setMfDiscoveryEntry(boolean mfDiscoveryEntry) {
        this.mfDiscoveryEntry = mfDiscoveryEntry;
    }

    public boolean isMfRvcMatchEntry() {
        return mfRvcMatchEntry;
    }

    public void setMfRvcMatchEntry(boolean mfRvcMatchEntry) {
        this.mfRvcMatchEntry = mfRvcMatchEntry;
    }


    public String getSmsInviteFriends() {
        return smsInviteFriends;
    }

    public void setSmsInviteFriends(String smsInviteFriends) {
        this.smsInviteFriends = smsInviteFriends;
    }

    public boolean isMerchStoreOpen() {
        return merchStoreOpen;
    }

    public void setMerchStoreOpen(boolean merchStoreOpen) {
        this.merchStoreOpen = merchStoreOpen;
    }

    public String getMerchStoreDesc() {
        return merchStoreDesc;
    }

    public void setMerchStoreDesc(String merchStoreDesc) {
        this.merchStoreDesc = merchStoreDesc;
    }

    public String getMerchStoreUrl() {
        return merchStoreUrl;
    }

    public void setMerchStoreUrl(String merchStoreUrl) {
        this.merchStoreUrl = merchStoreUrl;
    }

    public String getMerchStoreProductDetailUrl() {
        return merchStoreProductDetailUrl;
    }

    public void setMerchStoreProductDetailUrl(String merchStoreProductDetailUrl) {
        this.merchStoreProductDetailUrl = merchStoreProductDetailUrl;
    }

    public String getIosDownloadLink() {
        return iosDownloadLink;
    }

    public void setIosDownloadLink(String iosDownloadLink) {
        this.iosDownloadLink = iosDownloadLink;
    }

    public String getFirestoreToken() {
        return firestoreToken;
    }

    public void setFirestoreToken(String firestoreToken) {
        this.firestoreToken = firestoreToken;
    }

    public boolean isTipsDisplayBanned() {
        return tipsDisplayBanned;
    }

    public void setTipsDisplayBanned(boolean tipsDisplayBanned) {
        this.tipsDisplayBanned = tipsDisplayBanned;
    }

    public int getNewUserDiscountShow() {
        return newUserDiscountShow;
    }

    public void setNewUserDiscountShow(int newUserDiscountShow) {
        this.newUserDiscountShow = newUserDiscountShow;
    }

    public String getInfiniteMatchCardTipsNumber() {
        return infiniteMatchCardTipsNumber;
    }

    public void setInfiniteMatchCardTipsNumber(String infiniteMatchCardTipsNumber) {
        this.infiniteMatchCardTipsNumber = infiniteMatchCardTipsNumber;
    }

    public boolean isStoreExpireActive() {
        return storeExpireActive;
    }

    public void setStoreExpireActive(boolean storeExpireActive) {
        this.storeExpireActive = storeExpireActive;
    }

    public long getStoreExpireAt() {
        return storeExpireAt;
    }

    public void setStoreExpireAt(long storeExpireAt) {
        this.storeExpireAt = storeExpireAt;
    }

    public String[] getTopics() {
        return topics;
    }

    public void setTopics(String[] topics) {
        this.topics = topics;
    }

    public boolean isEnableWebSocket() {
        return enableWebSocket;
    }

    public void setEnableWebSocket(boolean enableWebSocket) {
        this.enableWebSocket = enableWebSocket;
    }


    public boolean isEnableCommandMessage() {
        return enableCommandMessage;
    }

    public void setEnableCommandMessage(boolean enableCommandMessage) {
        this.enableCommandMessage = enableCommandMessage;
    }

    public boolean isGifEntry() {
        return gifEntry;
    }

    public void setGifEntry(boolean gifEntry) {
        this.gifEntry = gifEntry;
    }

    public String getGifKey() {
        return gifKey;
    }

    public void setGifKey(String gifKey) {
        this.gifKey = gifKey;
    }

    public boolean isSpotlightEntry() {
        return spotlightEntry;
    }

    public boolean isHmuEntry() {
        return hmuEntry;
    }

    public void setHmuEntry(boolean hmuEntry) {
        this.hmuEntry = hmuEntry;
    }

    public int getStoryLoopGroup() {
        return storyLoopGroup;
    }

    public void setStoryLoopGroup(int storyLoopGroup) {
        this.storyLoopGroup = storyLoopGroup;
    }

    public int getStorylabelGroup() {
        return storylabelGroup;
    }

    public void setStorylabelGroup(int storylabelGroup) {
        this.storylabelGroup = storylabelGroup;
    }

    public int getMatchGroup() {
        return matchGroup;
    }

    public void setMatchGroup(int matchGroup) {
        this.matchGroup = matchGroup;
    }

    public boolean isGlobalMatchEntry() {
        return globalMatchEntry;
    }

    public void setGlobalMatchEntry(boolean globalMatchEntry) {
        this.globalMatchEntry = globalMatchEntry;
    }

    /**
     * Lists many but not all fields: method, url, verificationTotal, superLikePrice, totallyGem,
     * the two gap values, bootTab, rvcBanStatusDto and the rvcToPc values are left out, so check
     * here before relying on a log line.
     */
    @Override
    public String toString() {
        return "GeneralConfigs{" +
                "mfUnlockSnapLink='" + mfUnlockSnapLink + '\'' +
                ", imStatus=" + imStatus +
                ", dailyBananaFirstLogin=" + dailyBananaFirstLogin +
                ", bananaAddFriend=" + bananaAddFriend +
                ", mfMomentPlayerEntry=" + mfMomentPlayerEntry +
                ", smsInviteFriends='" + smsInviteFriends + '\'' +
                ", merchStoreUrl='" + merchStoreUrl + '\'' +
                ", iosDownloadLink='" + iosDownloadLink + '\'' +
                ", mfNearbyEntry=" + mfNearbyEntry +
                ", mfShareWaterLink='" + mfShareWaterLink + '\'' +
                ", merchStoreProductDetailUrl='" + merchStoreProductDetailUrl + '\'' +
                ", firestoreToken='" + firestoreToken + '\'' +
                ", mfRvcMatchEntry=" + mfRvcMatchEntry +
                ", tipsDisplayBanned=" + tipsDisplayBanned +
                ", imUse=" + imUse +
                ", mfUnlockSmsContent='" + mfUnlockSmsContent + '\'' +
                ", socketUse=" + socketUse +
                ", rvcGrade=" + rvcGrade +
                ", mfMomentFamousEntry=" + mfMomentFamousEntry +
                ", merchStoreOpen=" + merchStoreOpen +
                ", merchStoreDesc='" + merchStoreDesc + '\'' +
                ", mfDiscoveryEntry=" + mfDiscoveryEntry +
                ", topics=" + Arrays.toString(topics) +
                ", storeExpireActive=" + storeExpireActive +
                ", storeExpireAt=" + storeExpireAt +
                ", enableWebSocket=" + enableWebSocket +
                ", enableCommandMessage=" + enableCommandMessage +
                ", gifEntry=" + gifEntry +
                ", gifKey='" + gifKey + '\'' +
                ", mfFollowingEntry=" + mfFollowingEntry +
                ", hmuEntry=" + hmuEntry +
                ", spotlightEntry=" + spotlightEntry +
                ", dmSuperEntry=" + dmSuperEntry +
                ", storyLoopGroup=" + storyLoopGroup +
                ", storylabelGroup=" + storylabelGroup +
                ", matchGroup=" + matchGroup +
                ", globalMatchEntry=" + globalMatchEntry +
                ", musicEntry=" + musicEntry +
                ", productSubEnable=" + productSubEnable +
                ", MCFreeCount=" + MCFreeCount +
                ", verificationSuperlike=" + verificationSuperlike +
                ", verificationPassLimit=" + verificationPassLimit +
                ", underageRule=" + underageRule +
                ", underageType=" + underageType +
                ", knockMatchEntry=" + knockMatchEntry +
                ", knockMatchTimeout=" + knockMatchTimeout +
                ", dailyGem=" + dailyGem +
                ", monthlyGem=" + monthlyGem +
                ", newUserDiscountShow=" + newUserDiscountShow +
                ", delProfileString=" + delProfileString +
                ", isUnstable=" + isUnstable +
                ", isHangup=" + isHangup +
                ", isSexy=" + isSexy +
                ", matchUserTag=" + matchUserTag +
                ", matchVoiceThreshold=" + matchVoiceThreshold +
                '}';
    }

    /**
     * Returns 1 when the reply has no boot_tab key, since the field below starts at 1; the field
     * sits after this getter, which Java allows.
     */
    public int getBootTab() {
        return bootTab;
    }

    @SerializedName("boot_tab")
    private int bootTab = 1;

    /**
     * isSuperDm and setSuperDm are the only accessors for dmSuperEntry.
     */
    public boolean isSuperDm() {
        return dmSuperEntry;
    }

    public void setSuperDm(boolean enable) {
        this.dmSuperEntry = enable;
    }

    public boolean isMusicEntry() {
        return musicEntry;
    }

    public void setMusicEntry(boolean musicEntry) {
        this.musicEntry = musicEntry;
    }

    public boolean isProductSubEnable() {
        return productSubEnable;
    }

    public void setProductSubEnable(boolean productSubEnable) {
        this.productSubEnable = productSubEnable;
    }

    public int getMCFreeCount() {
        return MCFreeCount;
    }

    public void setMCFreeCount(int MCFreeCount) {
        this.MCFreeCount = MCFreeCount;
    }

    public int getVerificationSuperlike() {
        return verificationSuperlike;
    }

    public int getSuperLikePrice() {
        return superLikePrice;
    }

    public void setVerificationSuperlike(int verificationSuperlike) {
        this.verificationSuperlike = verificationSuperlike;
    }

    public int getVerificationPassLimit() {
        return verificationPassLimit;
    }

    public void setVerificationPassLimit(int verificationPassLimit) {
        this.verificationPassLimit = verificationPassLimit;
    }

    public int getVerificationTotal() {
        return verificationTotal;
    }

    public boolean isKnockMatchEntry() {
        return knockMatchEntry;
    }

    public void setKnockMatchEntry(boolean knockMatchEntry) {
        this.knockMatchEntry = knockMatchEntry;
    }

    public int getKnockMatchTimeout() {
        return knockMatchTimeout;
    }

    public void setKnockMatchTimeout(int knockMatchTimeout) {
        this.knockMatchTimeout = knockMatchTimeout;
    }

    public int getDailyGem() {
        return dailyGem;
    }

    public void setDailyGem(int dailyGem) {
        this.dailyGem = dailyGem;
    }

    public int getMonthlyGem() {
        return monthlyGem;
    }

    public void setMonthlyGem(int monthlyGem) {
        this.monthlyGem = monthlyGem;
    }

    public int getUnderageRule() {
        return underageRule;
    }

    public void setUnderageRule(int underageRule) {
        this.underageRule = underageRule;
    }

    public int getUnderageType() {
        return underageType;
    }

    public void setUnderageType(int underageType) {
        this.underageType = underageType;
    }


    public int getTotallyGem() {
        return totallyGem;
    }

    public int getTwoPInvitePopGap() {
        return twoPInvitePopGap;
    }

    public int getTwoPInvitedWaitGap() {
        return twoPInvitedWaitGap;
    }

    /**
     * May return null either when del_profile_string is absent or when StringDeserializer could
     * not parse it; the two cases look the same to callers.
     */
    public ProfileString getDelProfileString() {
        return delProfileString;
    }

    public void setDelProfileString(ProfileString delProfileString) {
        this.delProfileString = delProfileString;
    }

    /**
     * The JsonAdapter annotation makes Gson route this one key through StringDeserializer instead
     * of its usual reflective parsing.
     */
    @SerializedName("del_profile_string")
    @JsonAdapter(StringDeserializer.class)
    private ProfileString delProfileString;

    // Falls back to null when the value cannot be parsed as a ProfileString.
    public static class StringDeserializer implements JsonDeserializer<ProfileString> {
        /**
         * Parses with a new default Gson, so type adapters registered on the Gson that called this
         * are not applied inside ProfileString.
         */
        @Override
        public ProfileString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                return new Gson().fromJson(json, ProfileString.class);
            } catch (Exception e) {
                // Catching Exception keeps a malformed value, such as a string where an object is
                // expected, from failing the parse of the whole GeneralConfigs.
                return null;
            }
        }
    }

    /**
     * rvcToPcCountdown and rvcToPcGroup use camelCase keys, unlike the snake_case keys elsewhere,
     * and both have getters only.
     */
    @SerializedName("rvcToPcCountdown")
    private int rvcToPcCountdown;

    public int getRvcToPcCountdown() {
        return rvcToPcCountdown;
    }

    @SerializedName("rvcToPcGroup")
    private int rvcToPcGroup;

    public int getRvcToPcGroup() {
        return rvcToPcGroup;
    }

    /**
     * Field and getter share the name isUnstable, which Java permits; the same pattern repeats for
     * isHangup and isSexy, all false when absent.
     */
    @SerializedName("is_unstable")
    private boolean isUnstable;

    public boolean isUnstable() {
        return isUnstable;
    }

    @SerializedName("is_hangup")
    private boolean isHangup;

    public boolean isHangup() {
        return isHangup;
    }

    @SerializedName("is_sexy")
    private boolean isSexy;

    public boolean isSexy() {
        return isSexy;
    }

    /**
     * matchUserTag is null and matchVoiceThreshold 0 when their keys are absent; neither is
     * checked or clamped here.
     */
    public String getMatchUserTag() {
        return matchUserTag;
    }

    public int getMatchVoiceThreshold() {
        return matchVoiceThreshold;
    }


    @SerializedName("match_user_tag")
    private String matchUserTag;

    @SerializedName("match_voice_threshold")
    private int matchVoiceThreshold;


    /**
     * im 使用 fire store
     **/
    public static final int IM_USE_FIRE_STORE = 0;

    /**
     * im 使用 fire store 和 night fury
     **/
    public static final int IM_USE_FIRE_STORE_AND_NF = 1;

    /**
     * The value 2 makes isEnableNightFury true and isEnableFireStore false; together with 0 and 1
     * these are the only imStatus values the two checks recognize.
     */
    public static final int IM_USE_NF = 2;
}
