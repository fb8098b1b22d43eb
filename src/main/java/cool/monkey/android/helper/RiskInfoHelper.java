/*
 * Caches the risk info for the current matched room in one shared instance. fetchRiskInfo sends
 * the room id and the first matched user's union uid, stores any returned data and passes it to
 * the callback. An empty response or a failure reports an error string and leaves the cache
 * unchanged. clearRiskInfo and setRiskInfo let callers reset or replace the cached value.
 */
package cool.monkey.android.helper;

import androidx.annotation.Nullable;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import api2.HSeriesApiEndpointClient;
import cool.monkey.android.data.request.RoomUnionRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.RoomRiskInfo;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.util.ResponseChecks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RiskInfoHelper {

    private RoomRiskInfo riskInfo;

    private static class InstanceHolder {
        private static final RiskInfoHelper INSTANCE = new RiskInfoHelper();

        static RiskInfoHelper getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static RiskInfoHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public void clearRiskInfo() {
        this.riskInfo = null;
    }

    @Nullable
    public RoomRiskInfo getRiskInfo() {
        return riskInfo;
    }

    public void fetchRiskInfo(MatchedUsers bean, BaseGetObjectCallback<RoomRiskInfo> callback) {
        // Returns without calling the callback when there is no bean or no first user, so the
        // caller gets neither a result nor an error.
        if (bean == null || bean.getFirstUser() == null) return;
        RoomUnionRequest request = new RoomUnionRequest();
        request.setRoomId(bean.getDisplayChannelName());
        request.setTargetUnionUid(bean.getFirstUser().getUnionUid());
        HSeriesApiEndpointClient.getApiService().getRiskInfo(request).enqueue(new Callback<HttpResponse<RoomRiskInfo>>() {
            @Override
            public void onResponse(Call<HttpResponse<RoomRiskInfo>> call, Response<HttpResponse<RoomRiskInfo>> response) {
                if (ResponseChecks.hasData(response)) {
                    riskInfo = response.body().getData();
                    setRiskInfo(riskInfo);
                    // The callback is used without a null check, so it must be non-null whenever
                    // the request is sent.
                    callback.onFetched(riskInfo);
                } else {
                    callback.onError("api no data");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<RoomRiskInfo>> call, Throwable t) {
                callback.onError("api failed");
            }
        });
    }

    public void setRiskInfo(RoomRiskInfo riskInfo) {
        this.riskInfo = riskInfo;
    }
}
