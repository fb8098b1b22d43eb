/*
 * Holds the reply to a send-gift request, which Gson reads from JSON: the gift id and a gem count
 * with its type.
 */
package cool.monkey.android.module.sendGift.data;

import com.google.gson.annotations.SerializedName;

/**
 * 发送礼物请求返回数据
 */
public class SendGiftResponse {

    @SerializedName("gem_type")
    private int gemType;
    @SerializedName("gems")
    private int gems;
    @SerializedName("gift_id")
    private int giftId;

    public int getGemType() {
        return gemType;
    }

    public int getGems() {
        return gems;
    }

    public int getGiftId() {
        return giftId;
    }
}
