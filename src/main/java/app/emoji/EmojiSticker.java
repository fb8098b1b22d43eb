/*
 * Describes one emoji sticker. Gson fills its id, localized titles, icon, animation and fullscreen
 * URLs and symbol, and client-side state adds a sent flag, status, current user id, last click
 * time and an attached list of EmojiGameInfo entries. getCurrentTitle picks a title for the device
 * language, isShow reads status, and clone copies only some fields through the copy constructor.
 */
package app.emoji;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.util.DeviceInfo;

import java.util.List;
import java.util.Map;

public class EmojiSticker {
    @SerializedName("id")
    private int id;

    @SerializedName("titles")
    private Map<String, String> titles;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("animation_url")
    private String animationUrl;

    @SerializedName("fullscreen_client_url")
    private String fullscreenClientUrl;

    private boolean isSend;

    private int status;

    private long currentUserId;

    private long lastClickTime;

    @SerializedName("emoji_symbol")
    private String symbol;

    private List<EmojiGameInfo> mEmojiList;

    /**
     * Copies id, titles, the three URLs and status. The titles map is shared rather than
     * duplicated, while symbol, isSend, currentUserId, lastClickTime and the emoji list keep their
     * defaults of null, false or 0.
     */
    public EmojiSticker(EmojiSticker emojiSticker) {
        this.id = emojiSticker.getId();
        this.titles = emojiSticker.getTitles();
        this.iconUrl = emojiSticker.getIconUrl();
        this.animationUrl = emojiSticker.getAnimationUrl();
        this.fullscreenClientUrl = emojiSticker.getFullscreenClientUrl();
        this.status = emojiSticker.getStatus();
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    /**
     * Looks up the title for DeviceInfo.getLanguage and falls back to the "en" entry when that
     * lookup is null or empty. For example, titles {en: Heart} with language fr yields Heart. It
     * returns an empty string only when titles itself is null, and it can return null when neither
     * key holds a value.
     */
    public String getCurrentTitle() {
        if (titles != null) {
            String title = titles.get(DeviceInfo.getLanguage());
            if (TextUtils.isEmpty(title)) {
                return titles.get("en");
            }
            return title;
        }
        return "";
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public List<EmojiGameInfo> getEmojiList() {
        return mEmojiList;
    }

    public String getFullscreenClientUrl() {
        return fullscreenClientUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    /**
     * Returns the same list as getEmojiList, because both getter and setter pairs read and write
     * the single mEmojiList field.
     */
    public List<EmojiGameInfo> getMEmojiList() {
        return mEmojiList;
    }

    public int getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public Map<String, String> getTitles() {
        return titles;
    }

    public boolean isSend() {
        return isSend;
    }

    /**
     * Only status 1 counts as shown, so the default of 0 left by the no-arg constructor reads as
     * hidden.
     */
    public boolean isShow() {
        return (1 == getStatus());
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setEmojiList(List<EmojiGameInfo> emojiList) {
        mEmojiList = emojiList;
    }

    public void setFullscreenClientUrl(String fullscreenClientUrl) {
        this.fullscreenClientUrl = fullscreenClientUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public void setMEmojiList(List<EmojiGameInfo> MEmojiList) {
        mEmojiList = MEmojiList;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTitles(Map<String, String> titles) {
        this.titles = titles;
    }

    @Override
    public EmojiSticker clone() {
        return new EmojiSticker(this);
    }


    /**
     * Sets every field except isSend and lastClickTime, which start as false and 0.
     */
    public EmojiSticker(int id, Map<String, String> titles, String iconUrl, String animationUrl, String fullscreenClientUrl, String symbol, int status, long currentUserId, List<EmojiGameInfo> mEmojiList) {
        this.id = id;
        this.titles = titles;
        this.iconUrl = iconUrl;
        this.animationUrl = animationUrl;
        this.fullscreenClientUrl = fullscreenClientUrl;
        this.symbol = symbol;
        this.status = status;
        this.currentUserId = currentUserId;
        this.mEmojiList = mEmojiList;
    }

    public EmojiSticker() {

    }
}
