/*
 * Fetches another user's ProfileMedia with one asynchronous API request and reports the result
 * through a callback. The holder class builds the singleton lazily on the first getInstance call.
 */
package cool.monkey.android.helper;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import api2.HSeriesApiEndpointClient;

import cool.monkey.android.data.ProfileMedia;
import cool.monkey.android.data.request.SingleUnionUidRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.util.ResponseChecks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherUserInfoHelper {
    public static OtherUserInfoHelper getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder{
        private static final OtherUserInfoHelper INSTANCE=new OtherUserInfoHelper();
    }

    /**
     * Returns at once. The callback later gets onFetched with the response data when
     * ResponseChecks.hasData passes, and onError otherwise; onError also covers transport
     * failures.
     */
    public void fetchOtherUserInfo(Long uid, BaseGetObjectCallback<ProfileMedia> callback){
        SingleUnionUidRequest request=new SingleUnionUidRequest(uid);

        HSeriesApiEndpointClient.getApiService().getOtherUserInformation(request).enqueue(new Callback<HttpResponse<ProfileMedia>>() {
            @Override
            public void onFailure(Call<HttpResponse<ProfileMedia>> call, Throwable t) {
                callback.onError("api onFailure");
            }

            @Override
            public void onResponse(Call<HttpResponse<ProfileMedia>> call,
                                   Response<HttpResponse<ProfileMedia>> response) {
                if (ResponseChecks.hasData(response)) {
                    ProfileMedia info = response.body().getData();
                    callback.onFetched(info);
                } else {
                    callback.onError("api no data");
                }
            }
        });
    }
}
