package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.story.GifItem;
import cool.monkey.android.util.DateUtils;

import java.util.List;

/**
 * A page of GIFs (trending or a search). firstPageCreateAt stamps a first trending page kept in
 * preferences, so it is shown again only on the day it was fetched.
 */
public class GifResourceResponse {

    @SerializedName("data")
    private List<GifItem> gifResourceList;

    @SerializedName("first_page_create_at")
    private long firstPageCreateAt;

    public List<GifItem> getGifResourceList() {
        return gifResourceList;
    }

    public void setFirstPageCreateAt(long firstPageCreateAt) {
        this.firstPageCreateAt = firstPageCreateAt;
    }

    public boolean isCreateToday() {
        return DateUtils.isToday(firstPageCreateAt);
    }
}
