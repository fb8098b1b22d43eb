/*
 * Caches each user's underage restriction status string by uid after fetching it from the API, and
 * serves cached values synchronously. fetchUnderageStatus fills statuses and getUnderageStatus
 * reads it, so a read returns normal until a fetch for that uid has succeeded.
 */
package cool.monkey.android.helper;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import api2.HSeriesApiEndpointClient;

import cool.monkey.android.data.request.GetOtherInformationV2Request;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.UnderageRestrictionListResponse;
import cool.monkey.android.util.ResponseChecks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 未成年状态帮助类
 * 用于统一管理未成年状态的获取和缓存
 */
public class UnderageStatusHelper {
    /**
     * Keyed by uid. A failed request leaves any earlier entry untouched, so a previous status
     * stays readable.
     */
    private final Map<Long, String> statuses = new HashMap<>();
    
    public static UnderageStatusHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    private static class InstanceHolder {
        private static final UnderageStatusHelper INSTANCE = new UnderageStatusHelper();
    }
    
    /**
     * 获取指定用户缓存的未成年状态
     * @param uid 用户ID
     * @return 未成年状态，没有缓存时为 "normal"
     */
    public String getUnderageStatus(long uid) {
        String status = statuses.get(uid);
        // 如果没有缓存，返回正常状态
        return status != null ? status : "normal";
    }
    
    /**
     * 请求API获取指定用户的未成年状态并缓存
     * @param uid 用户ID
     * @param callback 回调，返回未成年状态
     */
    public void fetchUnderageStatus(long uid, BaseGetObjectCallback<String> callback) {
        GetOtherInformationV2Request request = GetOtherInformationV2Request.Factory.single(uid);
        HSeriesApiEndpointClient.getApiService().getOtherUsersV2(request).enqueue(
            new Callback<HttpResponse<UnderageRestrictionListResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<UnderageRestrictionListResponse>> call, Throwable t) {
                    callback.onError("api onFailure");
                }

                @Override
                public void onResponse(Call<HttpResponse<UnderageRestrictionListResponse>> call,
                                       Response<HttpResponse<UnderageRestrictionListResponse>> response) {
                    // Only a response that carries data is used. A missing body or missing data
                    // goes to onError without touching the cache.
                    if (ResponseChecks.hasData(response) && response.body() != null && response.body().getData() != null) {
                        List<UnderageRestrictionListResponse.UnderageRestrictionItem> list = response.body().getData().getList();
                        if (list != null && !list.isEmpty()) {
                            // Only the first item is read, because the request was built for a
                            // single uid. An item whose status is null or empty is stored and
                            // reported as normal.
                            UnderageRestrictionListResponse.UnderageRestrictionItem item = list.get(0);
                            String status = item.getUnderageRestrictionStatus();
                            // 如果状态为空，默认设置为正常用户
                            if (status == null || status.length() == 0) {
                                status = "normal";
                            }
                            statuses.put(uid, status);
                            callback.onFetched(status);
                        } else {
                            // 如果列表为空，默认设置为正常用户
                            statuses.put(uid, "normal");
                            callback.onFetched("normal");
                        }
                    } else {
                        callback.onError("api no data");
                    }
                }
            });
    }
}
