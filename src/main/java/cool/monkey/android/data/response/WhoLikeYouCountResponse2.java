/*
 * Wraps WhoLikeYouCountResponse under "data"; the count is reached through
 * getWhoLikeYouCount().getCount().
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying the who-like-you count.
 */
public class WhoLikeYouCountResponse2 extends ResultResponse {

    @SerializedName("data")
    private WhoLikeYouCountResponse whoLikeYouCount;

    /**
     * Null when the reply lacks data.
     */
    public WhoLikeYouCountResponse getWhoLikeYouCount() {
        return whoLikeYouCount;
    }
}
