package cool.monkey.android.data.request;

/**
 * Write-only; the only value carried is the page token, null unless set.
 */
public class PageTokenRequest extends BaseRequest {
  @C1.c("cursor")
  private String pageToken;

  public void setPageToken(String pageToken) {
    this.pageToken = pageToken;
  }
}
