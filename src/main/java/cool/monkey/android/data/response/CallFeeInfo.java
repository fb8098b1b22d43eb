/*
 * Holds the fee terms of a call as read from JSON: the flag is_free marks a free call, and fee
 * holds an integer amount that defaults to 0.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class CallFeeInfo {
    @SerializedName("is_free")
    private boolean isFree;
    @SerializedName("fee")
    private int fee;

    public int getFee() {
        return fee;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setFree(boolean free) {
        isFree = free;
    }
}
