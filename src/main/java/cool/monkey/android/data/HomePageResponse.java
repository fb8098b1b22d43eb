package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.response.UserResponse;

/**
 * A user's home page: the user and the caller's follow status towards them.
 */
public class HomePageResponse {

    @SerializedName("user")
    private UserResponse user;

    @SerializedName("follow_status")
    private int followStatus;

    public UserResponse getUser() {
        return user;
    }

    public int getFollowStatus() {
        return followStatus;
    }
}
