package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.db.MyStory;

import java.util.List;

/**
 * A page of the current user's stories, and the next page token (null at the end).
 */
public class MyStoryResponse extends ResultResponse {

    @SerializedName("data")
    private List<MyStory> myStoryList;

    @SerializedName("next_page")
    private String nextPage;

    public List<MyStory> getMyStoryList() {
        return myStoryList;
    }

    public String getNextPage() {
        return nextPage;
    }
}
