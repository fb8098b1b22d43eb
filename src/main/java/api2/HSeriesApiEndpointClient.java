package api2;

import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.hapi.HSeriesApiEndpointService;

/**
 * Builds the Retrofit service of the H-series API (HSeriesApiEndpointService, "Controller/action"
 * paths). Its server address is the setting {@link #HAPI_URL_SETTING} (a system property that
 * defaults to this machine, 127.0.0.1); the service is built again when the setting changes. It
 * shares ApiEndpointClient's HTTP client and interceptor.
 */
public class HSeriesApiEndpointClient {

    public static final String HAPI_URL_SETTING = "monkey.hapi.url";

    static final String DEFAULT_HAPI_URL = "http://127.0.0.1:8780/hapi/";

    private static HSeriesApiEndpointService apiService;

    private static String apiServiceUrl;

    private HSeriesApiEndpointClient() {
    }

    public static synchronized HSeriesApiEndpointService getApiService() {
        String url = ApiEndpointClient.readUrlSetting(HAPI_URL_SETTING, DEFAULT_HAPI_URL);
        if (apiService == null || !url.equals(apiServiceUrl)) {
            apiService = ApiEndpointClient.createRetrofit(url).create(HSeriesApiEndpointService.class);
            apiServiceUrl = url;
        }
        return apiService;
    }
}
