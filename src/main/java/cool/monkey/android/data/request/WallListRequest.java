/*
 * Asks for one page of a wall list using a tab type, a page number, a refresh flag and a
 * WallFilter. Each has a getter and a setter, and Gson serializes all four.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.WallFilter;

public class WallListRequest {
    @SerializedName("tab_type")
    private String wallType;
    /**
     * The field pageNum goes out under the key number, not page_cursor as in PageCursorRequest.
     */
    @SerializedName("number")
    private int pageNum;
    /**
     * Starts at 0, which is also the int default, so 0 is sent unless setRefreshStatus changes it.
     */
    @SerializedName("refresh")
    private int refreshStatus = 0;
    @SerializedName("filters")
    private WallFilter wallFilterRequestBean;

    public int getPageNum() {
        return pageNum;
    }

    public int getRefreshStatus() {
        return refreshStatus;
    }

    public WallFilter getWallFilterRequestBean() {
        return wallFilterRequestBean;
    }

    public String getWallType() {
        return wallType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setRefreshStatus(int refreshStatus) {
        this.refreshStatus = refreshStatus;
    }

    public void setWallFilterRequestBean(WallFilter wallFilterRequestBean) {
        this.wallFilterRequestBean = wallFilterRequestBean;
    }

    public void setWallType(String wallType) {
        this.wallType = wallType;
    }
}
