package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

/**
 * Super-like growth: progress so far, the progress needed, and the super likes it redeems for.
 */
public class SuperLikeCenter {

    @SerializedName("current_growth_cnt")
    private int currentGrowthCnt;

    @SerializedName("growth_price")
    private int growthPrice;

    @SerializedName("growth_redeem_num")
    private int growthRedeemNum;

    public int getCurrentGrowthCnt() {
        return currentGrowthCnt;
    }

    public int getGrowthPrice() {
        return growthPrice;
    }

    public int getGrowthRedeemNum() {
        return growthRedeemNum;
    }
}
