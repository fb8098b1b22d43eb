/*
 * Caches the history-login info for the life of the process. The first fetch calls the API and
 * stores non-null data. Later fetches answer from memory until clear() drops the cached value, and
 * getInstance lazily creates the single shared helper.
 */
package cool.monkey.android.helper;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.response.HistoryLoginInfo;
import cool.monkey.android.data.response.ResultResponse2;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryLoginHelper {

    private static HistoryLoginHelper instance;

    private HistoryLoginInfo historyLoginInfo;

    private HistoryLoginHelper() {
    }

    /**
     * The outer check avoids taking the lock once the helper exists; the inner check stops two
     * threads that both saw null from each creating a helper.
     */
    public static HistoryLoginHelper getInstance() {
        if (instance == null) {
            synchronized (HistoryLoginHelper.class) {
                if (instance == null) {
                    instance = new HistoryLoginHelper();
                }
            }
        }
        return instance;
    }

    public void clear() {
        if (historyLoginInfo != null) {
            historyLoginInfo = null;
        }
    }

    /**
     * A cached value is delivered synchronously on the caller's thread; otherwise the result
     * arrives later from the enqueued request. Two calls made before the first response both hit
     * the network.
     */
    public void fetchHistoryLoginInfo(ResultCallback2<HistoryLoginInfo> resultCallback) {
        if (historyLoginInfo != null) {
            resultCallback.onResult(historyLoginInfo);
        } else {
            ApiEndpointClient.getApiService().getHistoryLoginInfo().enqueue(new Callback<ResultResponse2<HistoryLoginInfo>>() {
                @Override
                public void onFailure(Call<ResultResponse2<HistoryLoginInfo>> call, Throwable t) {
                    resultCallback.onError(t);
                }

                @Override
                public void onResponse(Call<ResultResponse2<HistoryLoginInfo>> call, Response<ResultResponse2<HistoryLoginInfo>> response) {
                    // Retrofit gives a null body for an HTTP error status, so that case and
                    // missing data both end in onError; only real data is cached.
                    if (response != null && response.body() != null && response.body().getData() != null) {
                        setHistoryLoginInfo(response.body().getData());
                        resultCallback.onResult(response.body().getData());
                    } else {
                        resultCallback.onError(new Throwable("historyLoginInfo is error"));
                    }
                }
            });
        }
    }

    public void setHistoryLoginInfo(HistoryLoginInfo historyLoginInfo) {
        this.historyLoginInfo = historyLoginInfo;
    }
}
