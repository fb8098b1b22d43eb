/*
 * Adds a paging token to BaseRequest, serialized under the cursor key rather than the field's own
 * name.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class PageTokenRequest extends BaseRequest {
  @SerializedName("cursor")
  private String pageToken;

  public void setPageToken(String pageToken) {
    this.pageToken = pageToken;
  }
}
