/*
 * Sends one integer page cursor, held in the field pageNum and written under the key page_cursor.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class PageCursorRequest extends BaseRequest {
    @SerializedName("page_cursor")
    private int pageNum;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
