/*
 * Gson-mapped sticker package holding a group id, localized titles, a package icon and its list of
 * EmojiSticker entries. isShow turns its status into a visibility flag, and every field has a
 * plain getter and setter.
 */
package app.emoji;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class EmojiStickerPackage {

    @SerializedName("gid")
    private int gid;

    @SerializedName("titles")
    private Map<String, String> titles;

    @SerializedName("icon")
    private String packageIcon;

    @SerializedName("emoji")
    private List<EmojiSticker> mEmojiStickerList;

    /**
     * Has no SerializedName annotation, so Gson maps it under its own field name, status.
     */
    private int status;

    public List<EmojiSticker> getEmojiStickerList() {
        return mEmojiStickerList;
    }

    public int getGid() {
        return gid;
    }

    public String getPackageIcon() {
        return packageIcon;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, String> getTitles() {
        return titles;
    }

    /**
     * Returns true only when status equals 1. Any other value, including the default 0, hides the
     * package.
     */
    public boolean isShow() {
        return (1 == getStatus());
    }

    public void setEmojiStickerList(List<EmojiSticker> emojiStickerList) {
        mEmojiStickerList = emojiStickerList;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setPackageIcon(String packageIcon) {
        this.packageIcon = packageIcon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitles(Map<String, String> titles) {
        this.titles = titles;
    }

    @Override
    public String toString() {
        // Includes the whole sticker list, so the output grows with the number of stickers in the
        // package.
        return "EmojiStickerPackage{" +
                "gid=" + gid +
                ", titles=" + titles +
                ", packageIcon='" + packageIcon + '\'' +
                ", mEmojiStickerList=" + mEmojiStickerList +
                ", status=" + status +
                '}';
    }
}
