/*
 * Holds the app configuration returned by the server, parsed by Gson from snake_case keys into
 * typed fields. Most members are plain getters that hand back the parsed value, or null, 0 or
 * false when the key is missing. Only getAbInfoVersions and UnderageRestrictionInfo.isReviewing
 * compute anything. The values under tensorflow_config and tensorflow_age_config are read into the
 * same PHunterConfig type, and three emoji lists share the EmojiGroupResponse element type. Fields
 * are declared after the methods that use them, which Java allows, so their position carries no
 * meaning.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import app.emoji.EmojiGroupResponse;
import app.emoji.EmojiVersionInfo;
import app.model.topics.Hashtag;
import cool.monkey.android.data.PHunterConfig;
import cool.monkey.android.module.carddiscover.data.FilterInfo;
import cool.monkey.android.module.sendGift.data.GiftVersionInfo;
import cool.monkey.android.util.StringUtils;

import java.util.List;

public class AppConfigResponse  {
    /**
     * Parsed from a JSON int array and left null when the key is absent, which getAbInfoVersions
     * turns into an empty string.
     */
    @SerializedName("ab_info_versions")
    private int[] abInfoVersions;

    @SerializedName("hashtag")
    private List<Hashtag> hashtag;

    /**
     * Flattens the version numbers into one string by handing them to StringUtils.join with "," as
     * the separator. A null array and an empty array both return "" without calling join, so
     * callers never get null here.
     */
    public String getAbInfoVersions() {
        if (abInfoVersions == null || abInfoVersions.length == 0) {
            return "";
        }
        return StringUtils.join(abInfoVersions, ",");
    }

    public List<Hashtag> getHashtag() {
        return hashtag;
    }

    /**
     * Block parsed from the "underage_restriction" key. It has no setters, so its values come only
     * from parsing.
     */
    public static class UnderageRestrictionInfo {
        @SerializedName("status")
        private String status;

        @SerializedName("expire_at")
        private long expireAt;

        /**
         * Compares status to "reviewing" ignoring case, so "REVIEWING" also gives true. A null
         * status gives false because the call is made on the literal.
         */
        public boolean isReviewing() {
            return "reviewing".equalsIgnoreCase(status);
        }

        public long getExpireAt() {
            return this.expireAt;
        }

        public String getStatus() {
            return this.status;
        }

    }

    public List<VipPrivilegesCard> getVipPrivilegesCards() {
        return mVipPrivilegesCards;
    }

    /**
     * Replaces the list reference as a whole, and the getter then returns whatever was set last.
     */
    public void setVipPrivilegesCards(List<VipPrivilegesCard> mVipPrivilegesCards) {
        this.mVipPrivilegesCards = mVipPrivilegesCards;
    }

    public FreeUnlimitedMatchInfo getFreeUnlimitedMatch() {
        return mFreeUnlimitedMatch;
    }

    public void setFreeUnlimitedMatch(FreeUnlimitedMatchInfo mFreeUnlimitedMatch) {
        this.mFreeUnlimitedMatch = mFreeUnlimitedMatch;
    }

    @SerializedName("unlock_conversation_price")
    private int unlockConvoPrice;

    public int getUnlockConvoPrice() {
        return unlockConvoPrice;
    }

    @SerializedName("underage_restriction")
    private UnderageRestrictionInfo underageRestriction;

    public UnderageRestrictionInfo getUnderageRestriction() {
        return underageRestriction;
    }

    @SerializedName("tensorflow_config")
    private PHunterConfig mPHunterConfig;

    public PHunterConfig getPHunterConfig() {
        return mPHunterConfig;
    }

    @SerializedName("tensorflow_age_config")
    private PHunterConfig mTHunterMinorConfig;

    public PHunterConfig getTHunterMinorConfig() {
        return mTHunterMinorConfig;
    }

    @SerializedName("vip_privileges_cards")
    private List<VipPrivilegesCard> mVipPrivilegesCards;

    @SerializedName("free_unlimited_match")
    private FreeUnlimitedMatchInfo mFreeUnlimitedMatch;

    @SerializedName("gift_version")
    GiftVersionInfo mGiftVersionInfo;

    public GiftVersionInfo getGiftVersionInfo() {
        return mGiftVersionInfo;
    }

    @SerializedName("gift_config")
    List<Integer> mDisplayGiftIdList;

    public List<Integer> getDisplayGiftIdList() {
        return mDisplayGiftIdList;
    }

    @SerializedName("emoji_version")
    private EmojiVersionInfo emojiStickerVersionInfo;
    @SerializedName("emoji_room_version")
    private EmojiVersionInfo roomEmojiVersionInfo;

    @SerializedName("emoji_config_v2")
    private List<EmojiGroupResponse> emojiControlList;

    @SerializedName("emoji_room_config")
    private List<EmojiGroupResponse> roomEmojiList;

    @SerializedName("emoji_game_list")
    private List<EmojiGroupResponse> mEmojiGameList;

    /**
     * Read as a float exactly as sent. It is 0 when the key is missing, and no range check is
     * applied here.
     */
    @SerializedName("card_talent_like_probability")
    private float swipeLikeProbability;

    @SerializedName("discover_language_label_filters")
    FilterInfo mFilterInfo;

    @SerializedName("video_encoder_config")
    private VideoEncoderConfig videoEncoderConfig;

    @SerializedName("match_porn_punish")
    MatchBanResp matchBanResp;

    public float getSwipeLikeProbability() {
        return swipeLikeProbability;
    }

    public List<EmojiGroupResponse> getEmojiControlList() {
        return emojiControlList;
    }

    public List<EmojiGroupResponse> getRoomEmojiList() {
        return roomEmojiList;
    }

    public EmojiVersionInfo getEmojiStickerVersionInfo() {
        return emojiStickerVersionInfo;
    }

    public EmojiVersionInfo getRoomEmojiVersionInfo() {
        return roomEmojiVersionInfo;
    }

    public FilterInfo getFilterInfo() {
        return mFilterInfo;
    }

    public VideoEncoderConfig getVideoEncoderConfig() {
        return videoEncoderConfig;
    }

    public MatchBanResp getMatchBanResp() {
        return matchBanResp;
    }

    public List<EmojiGroupResponse> getmEmojiGameList() {
        return mEmojiGameList;
    }
}
