/*
 * Keeps one share link fetched from the server. getShareLink answers from the cache when a value
 * is held; otherwise it requests a new link. A successful request stores its data before calling
 * back, and invalidate empties the cache so the next getShareLink fetches again.
 */
package cool.monkey.android.helper;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.InviteCodeData;
import cool.monkey.android.util.ResponseChecks;

import api2.HSeriesApiEndpointClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareLinkCache {

  /**
   * volatile so a link stored on the network callback thread is seen by callers on other threads.
   */
  private volatile InviteCodeData cachedShareLink;

  public static ShareLinkCache getInstance() {
    return InstanceHolder.get();
  }

  private void clear() {
    cachedShareLink = null;
  }

  public void getShareLink(final BaseGetObjectCallback<InviteCodeData> callback) {
    if (cachedShareLink != null) {
      // A cache hit calls back at once on the caller's thread.
      callback.onFetched(cachedShareLink);
    } else {
      // On a miss, the wrapper forwards results only when the outer callback is non-null.
      requestShareLink(new BaseGetObjectCallback<InviteCodeData>() {
        @Override
        public void onFetched(InviteCodeData inviteCodeData) {
          if (callback != null) {
            callback.onFetched(inviteCodeData);
          }
        }

        @Override
        public void onError(String message) {
          if (callback != null) {
            callback.onError(message);
          }
        }
      });
    }
  }

  /**
   * Returns this so a fresh fetch can be chained, as in invalidate().getShareLink(cb).
   */
  public ShareLinkCache invalidate() {
    clear();
    return this;
  }

  public void requestShareLink(final BaseGetObjectCallback<InviteCodeData> callback) {
    HSeriesApiEndpointClient.getApiService()
        .createShareLink()
        .enqueue(new Callback<HttpResponse<InviteCodeData>>() {
          @Override
          public void onResponse(Call<HttpResponse<InviteCodeData>> call,
                                 Response<HttpResponse<InviteCodeData>> response) {
            // Only a response that ResponseChecks.hasData accepts updates the cache; errors and
            // failures leave whatever was cached.
            if (ResponseChecks.hasData(response)) {
              InviteCodeData shareLink = response.body().getData();
              cachedShareLink = shareLink;
              // Called directly with no null check, so callers of requestShareLink must pass a
              // non-null callback.
              callback.onFetched(shareLink);
            } else {
              callback.onError("getWallFilter api no data");
            }
          }

          @Override
          public void onFailure(Call<HttpResponse<InviteCodeData>> call, Throwable t) {
            callback.onError("getWallFilter api onFailure");
          }
        });
  }

  /**
   * The JVM creates INSTANCE on the first getInstance call, and class initialisation makes that
   * creation happen once across threads.
   */
  private static class InstanceHolder {

    private static final ShareLinkCache INSTANCE = new ShareLinkCache();

    static ShareLinkCache get() {
      return INSTANCE;
    }
  }
}
