package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A page of follow requests: the requesting users' ids and the next page token (null at the end).
 */
public class FollowRequestsResponse extends ResultResponse {

    @SerializedName("user_ids")
    private int[] userIds;

    @SerializedName("next_page")
    private String nextPage;

    public int[] getUserIds() {
        return userIds;
    }

    public String getNextPage() {
        return nextPage;
    }
}
