package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.User;

import java.util.List;

/**
 * A page of users found by name, and the next page token (null at the end).
 */
public class SearchUserResponse extends ResultResponse {

    @SerializedName("data")
    private List<User> data;

    @SerializedName("next_page")
    private String nextPage;

    public List<User> getData() {
        return data;
    }

    public String getNext_page() {
        return nextPage;
    }
}
