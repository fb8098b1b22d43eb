package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The grid (profile photos) to keep, by id, in display order.
 */
public class GridUpdateRequest {

    @SerializedName("ids")
    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
