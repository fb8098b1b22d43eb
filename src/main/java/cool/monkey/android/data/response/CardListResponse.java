package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of who-likes-you cards; nextPage is sent back to fetch the page after it.
 */
public class CardListResponse {

    @SerializedName("list")
    private List<LikeUserInfo> list;

    @SerializedName("next_page")
    private String nextPage;

    public List<LikeUserInfo> getList() {
        return list;
    }

    public String getNextPage() {
        return nextPage;
    }
}
