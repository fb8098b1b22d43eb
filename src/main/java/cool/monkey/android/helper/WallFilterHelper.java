/*
 * Supplies the wall filter's language list and keeps the last API response in one shared helper.
 * getLanguages answers from the cached response when it holds languages and otherwise goes through
 * fetchWallFilterInfo. fetchWallFilterInfo always calls the API and replaces the cache whenever
 * the response has data.
 */
package cool.monkey.android.helper;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import api2.HSeriesApiEndpointClient;

import cool.monkey.android.data.LanguageInfo;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.LanguagesResponse;
import cool.monkey.android.util.ResponseChecks;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallFilterHelper {


    /**
     * volatile so a response stored by the network callback is visible to later callers on other
     * threads; null until the first successful fetch.
     */
    private volatile LanguagesResponse wallFilterInfo;

    public static WallFilterHelper getInstance() {
        return WallFilterHolder.getInstance();
    }


    private static class WallFilterHolder {
        private final static WallFilterHelper instance = new WallFilterHelper();

        static WallFilterHelper getInstance() {
            return instance;
        }
    }

    public void getLanguages(BaseGetObjectCallback<List<LanguageInfo>> listener) {
        // A cached response whose language list is null counts as a miss and triggers a new
        // request.
        if (wallFilterInfo != null && wallFilterInfo.getLanguages()!=null) {
            listener.onFetched(wallFilterInfo.getLanguages());
        } else {
            fetchWallFilterInfo(new BaseGetObjectCallback<LanguagesResponse>() {
                @Override
                public void onFetched(LanguagesResponse languagesResponse) {
                    if (listener != null) {
                        // The fresh response's list is passed on even if it is null;
                        // fetchWallFilterInfo has already cached the response before this runs.
                        listener.onFetched(languagesResponse.getLanguages());
                    }
                }

                @Override
                public void onError(String e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            });
        }
    }

    public void fetchWallFilterInfo(BaseGetObjectCallback<LanguagesResponse> listener) {
        HSeriesApiEndpointClient.getApiService().getWallFilterInfo().enqueue(new Callback<HttpResponse<LanguagesResponse>>() {

            @Override
            public void onResponse(Call<HttpResponse<LanguagesResponse>> call, Response<HttpResponse<LanguagesResponse>> response) {
                // Errors are reported as strings, one for a response without data and one for a
                // transport failure; the cache is left unchanged in both cases.
                if (ResponseChecks.hasData(response)) {
                    wallFilterInfo = response.body().getData();
                    listener.onFetched(wallFilterInfo);
                } else {
                    listener.onError("getWallFilter api no data");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<LanguagesResponse>> call, Throwable t) {
                listener.onError("getWallFilter api onFailure");
            }
        });
    }


}
