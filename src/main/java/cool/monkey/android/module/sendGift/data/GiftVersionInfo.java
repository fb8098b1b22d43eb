/*
 * Pairs a gift catalog version number with the URL of the gift JSON. Both can be set through the
 * constructor or read from JSON keys "gift_version" and "gift_json".
 */
package cool.monkey.android.module.sendGift.data;

import com.google.gson.annotations.SerializedName;

public class GiftVersionInfo {

    @SerializedName("gift_json")
    private String mGiftJsonUrl;
    @SerializedName("gift_version")
    private long mGiftVersion;

    public GiftVersionInfo(long mGiftVersion, String mGiftJsonUrl) {
        this.mGiftVersion = mGiftVersion;
        this.mGiftJsonUrl = mGiftJsonUrl;
    }

    public String getGiftJsonUrl() {
        return mGiftJsonUrl;
    }

    public long getGiftVersion() {
        return mGiftVersion;
    }
}
