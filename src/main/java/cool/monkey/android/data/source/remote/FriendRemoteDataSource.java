package cool.monkey.android.data.source.remote;

import api2.HSeriesApiEndpointClient;

import cool.monkey.android.data.DataLoadCallback;
import cool.monkey.android.data.request.FriendPageRequest;
import cool.monkey.android.data.response.FriendListResponse;
import cool.monkey.android.data.response.FriendTokenResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.util.ResponseChecks;

import java.io.IOException;

import retrofit2.Response;

/**
 * The friend list on the server (FriendList/*). Calls are made synchronously: the friend list
 * worker runs them on its own thread.
 */
public class FriendRemoteDataSource {

    /** One page of friends from the cursor (0 = first page); friendToken is the list's version. */
    public void getFriendPage(long pageCursor, String friendToken, DataLoadCallback<FriendListResponse> callback) {
        FriendPageRequest request = new FriendPageRequest();
        request.setPageCursor(pageCursor);
        request.setFriendToken(friendToken);
        try {
            Response<HttpResponse<FriendListResponse>> response =
                    HSeriesApiEndpointClient.getApiService().getAllFriendList(request).execute();
            if (ResponseChecks.isResponseOk(response) && response.body().getData() != null) {
                callback.onLoaded(response.body().getData());
                return;
            }
        } catch (IOException | RuntimeException ignored) {
        }
        callback.onDataNotAvailable();
    }

    /** The list's version token and its unread count. */
    public void getFriendToken(DataLoadCallback<FriendTokenResponse> callback) {
        try {
            Response<HttpResponse<FriendTokenResponse>> response =
                    HSeriesApiEndpointClient.getApiService().getFriendCount().execute();
            if (ResponseChecks.isResponseOk(response) && response.body().getData() != null) {
                callback.onLoaded(response.body().getData());
                return;
            }
        } catch (IOException | RuntimeException ignored) {
        }
        callback.onDataNotAvailable();
    }
}
