package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * How many users like the current user.
 */
public class WhoLikeYouCountResponse {

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
