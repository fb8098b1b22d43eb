package cool.monkey.android.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cool.monkey.android.base.IProgressCallback;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.http.ApiEndpointServiceV2;
import cool.monkey.android.http.VerifyEndpointServiceV1;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import network.NetworkInterceptorProvider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app's API (ApiEndpointServiceV2) and of the verify-code API
 * (VerifyEndpointServiceV1), and the OkHttp clients for plain uploads.
 * <p>
 * The server addresses are settings: the system properties {@link #API_URL_SETTING} and
 * {@link #VERIFY_URL_SETTING}, which default to this machine (127.0.0.1). A service is built on first
 * use and built again when its setting has changed, or after {@link #resetFlags()}.
 * Replies are delivered on the main thread.
 */
public class ApiEndpointClient {

    /** Base URL of ApiEndpointServiceV2; its paths are relative to ".../api/". */
    public static final String API_URL_SETTING = "monkey.api.url";

    /** Base URL of VerifyEndpointServiceV1; its paths start with "api/", so this is the host root. */
    public static final String VERIFY_URL_SETTING = "monkey.verify.url";

    /** Base URL of the upload store that uploadImage puts pictures in. */
    public static final String UPLOAD_URL_SETTING = "monkey.upload.url";

    static final String DEFAULT_API_URL = "http://127.0.0.1:8780/api/";

    static final String DEFAULT_UPLOAD_URL = "http://127.0.0.1:8780/upload/";

    static final String DEFAULT_VERIFY_URL = "http://127.0.0.1:8780/";

    private static final ApiEndpointClient INSTANCE = new ApiEndpointClient();

    private OkHttpClient httpClient;

    private OkHttpClient uploadClient;

    private ApiEndpointServiceV2 apiService;

    private String apiServiceUrl;

    private VerifyEndpointServiceV1 verifyService;

    private String verifyServiceUrl;

    private ApiEndpointClient() {
    }

    public static ApiEndpointClient getInstance() {
        return INSTANCE;
    }

    public static ApiEndpointServiceV2 getApiService() {
        return INSTANCE.obtainApiService();
    }

    public static VerifyEndpointServiceV1 getVerifyService() {
        return INSTANCE.obtainVerifyService();
    }

    /**
     * "Bearer " and the current user's token, or "" while nobody is signed in.
     */
    public static String getAuthorizationHeader() {
        return buildBearer(CurrentUserManager.getInstance().getToken());
    }

    public static String buildBearer(String token) {
        return TextUtils.isEmpty(token) ? "" : "Bearer " + token;
    }

    /**
     * Reads a server address setting; a value without a trailing slash gets one.
     */
    public static String readUrlSetting(String name, String defaultValue) {
        String value = System.getProperty(name);
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        return value.endsWith("/") ? value : value + "/";
    }

    /**
     * Retrofit over the shared client and the app's Gson, delivering replies on the main thread.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(INSTANCE.getHttpClient())
                .callbackExecutor(new MainThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
                .build();
    }

    /**
     * The client every service shares: the auth and header interceptor, then the network.
     */
    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(NetworkInterceptorProvider.interceptorProvider.getInterceptor())
                    .build();
        }
        return httpClient;
    }

    /**
     * A client for uploads to the addresses the server hands out. Those addresses carry their own
     * grant, so no auth header is added. A non-null interceptor is added to a new client built
     * for that call.
     */
    public synchronized OkHttpClient getUploadClient(Interceptor interceptor) {
        if (uploadClient == null) {
            uploadClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        if (interceptor == null) {
            return uploadClient;
        }
        return uploadClient.newBuilder().addNetworkInterceptor(interceptor).build();
    }

    /**
     * PUTs the body to the given upload address. The callback gets the address on success and
     * runs on the main thread.
     */
    public void uploadFile(RequestBody requestBody, final String url, final ResultCallback<String> callback) {
        final Request request = new Request.Builder().url(url).put(requestBody).build();
        getUploadClient(null).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                deliver(() -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) {
                final int code = response.code();
                response.close();
                deliver(() -> {
                    if (callback == null) {
                        return;
                    }
                    if (code >= 200 && code < 300) {
                        callback.onResult(url);
                    } else {
                        callback.onError(new IOException("Upload failed with HTTP " + code));
                    }
                });
            }
        });
    }

    /**
     * Uploads a picture under the given key to the upload store (setting {@link #UPLOAD_URL_SETTING}).
     * The callback hears the progress once the body is sent, then gets the picture's address;
     * it runs on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void uploadImage(RequestBody requestBody, String key, final IProgressCallback callback) {
        final String url = readUrlSetting(UPLOAD_URL_SETTING, DEFAULT_UPLOAD_URL) + key;
        long length;
        try {
            length = requestBody.contentLength();
        } catch (IOException e) {
            length = -1;
        }
        final long total = length;
        uploadFile(requestBody, url, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                if (callback != null) {
                    callback.onProgressUpdate(total, total);
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Drops the built services, so the next call builds them again from the settings and the
     * current interceptor state.
     */
    public synchronized void resetFlags() {
        httpClient = null;
        apiService = null;
        apiServiceUrl = null;
        verifyService = null;
        verifyServiceUrl = null;
    }

    private synchronized ApiEndpointServiceV2 obtainApiService() {
        String url = readUrlSetting(API_URL_SETTING, DEFAULT_API_URL);
        if (apiService == null || !url.equals(apiServiceUrl)) {
            apiService = createRetrofit(url).create(ApiEndpointServiceV2.class);
            apiServiceUrl = url;
        }
        return apiService;
    }

    private synchronized VerifyEndpointServiceV1 obtainVerifyService() {
        String url = readUrlSetting(VERIFY_URL_SETTING, DEFAULT_VERIFY_URL);
        if (verifyService == null || !url.equals(verifyServiceUrl)) {
            verifyService = createRetrofit(url).create(VerifyEndpointServiceV1.class);
            verifyServiceUrl = url;
        }
        return verifyService;
    }

    private static void deliver(Runnable runnable) {
        new MainThreadExecutor().execute(runnable);
    }

    /**
     * Runs on the main looper; where there is none (plain JVM), runs at once.
     */
    static class MainThreadExecutor implements Executor {
        @Override
        public void execute(@NonNull Runnable command) {
            Looper looper = Looper.getMainLooper();
            if (looper == null) {
                command.run();
            } else {
                new Handler(looper).post(command);
            }
        }
    }

    /**
     * Splits a reply into success (HTTP 2xx, with the parsed body, which may be null) and failure
     * (the network error, or a ResponseException built from the error body).
     */
    public abstract static class MonkeyCallback<T> implements Callback<T> {

        public abstract void onResponseSuccess(Call<T> call, T response);

        public abstract void onResponseFail(Call<T> call, Throwable t);

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            if (response.isSuccessful()) {
                onResponseSuccess(call, response.body());
            } else {
                onResponseFail(call, ResponseException.valueOf(response));
            }
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            onResponseFail(call, t);
        }
    }

    /**
     * For calls whose outcome nobody reads.
     */
    public static class IgnoreResponseCallback<T> extends MonkeyCallback<T> {

        @Override
        public void onResponseSuccess(Call<T> call, T response) {
        }

        @Override
        public void onResponseFail(Call<T> call, Throwable t) {
        }
    }
}
