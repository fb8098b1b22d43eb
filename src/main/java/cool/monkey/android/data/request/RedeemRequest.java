package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the gems-for-super-likes redeem: the redeeming user's id.
 */
public class RedeemRequest extends BaseRequest {

    @SerializedName("user_id")
    int userId;

    public RedeemRequest(int userId) {
        this.userId = userId;
    }
}
