package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A page of the users who liked a story: their ids and the next page token (null at the end).
 */
public class LikersResponse extends ResultResponse {

    @SerializedName("ids")
    private int[] ids;

    @SerializedName("page_number")
    private String pageNumber;

    public int[] getIds() {
        return ids;
    }

    public String getPageNumber() {
        return pageNumber;
    }
}
