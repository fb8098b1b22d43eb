/*
 * Builds, once per process, the Retrofit ApiService that callers reach through getEndpoint. The
 * private constructor takes a lazily built base OkHttpClient with fixed timeouts and derives a
 * client from it that adds logging, request rewriting and retry interceptors. It then binds
 * Retrofit to a base URL read from a system property, with a Gson converter. Interceptors run in
 * the order added: logging, then AppInterceptor, then RetryInterceptor. Retries therefore happen
 * inside one logged exchange, after the request has already been rewritten.
 */
package com.lanrario.datawarehouse.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lanrario.datawarehouse.BuildConfig;
import com.lanrario.datawarehouse.common.ApiService;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class ApiClient {
    /**
     * Base URL of the upload API: the system property monkey.dwh.url, by default this machine.
     */
    public static final String DWH_URL_SETTING = "monkey.dwh.url";
    /**
     * Used when the system property is unset.
     */
    private static final String DEFAULT_DWH_URL = "http://127.0.0.1:8780/dwh/";

    /**
     * Created eagerly when the class is first initialised, so the system property must be set
     * before anything touches ApiClient; later changes to it are never seen.
     */
    private static final ApiClient INSTANCE = new ApiClient();


    /**
     * Assigned once in the constructor and shared by every caller of getEndpoint.
     */
    private ApiService mApiService;
    /**
     * Cached base client that holds only the timeouts; interceptors are added to a derived copy,
     * not to this one.
     */
    private OkHttpClient mClient;

    private ApiClient() {
        // create http logging interceptor for debug logging
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (!TextUtils.isEmpty(message)) {
                    String firstWord = message.substring(0, 1);
                    if ("{".equals(firstWord) || "[".equals(firstWord))
                    {

                        String msg = "api msg:" + message;
                        Log.d("DWH", msg);

                    }else if (message.contains("http://"))
                    {
                        String msg = "api msg:" + message;
                        Log.d("DWH", msg);
                    }
                    else if(message.contains("Exception"))
                    {
                        String msg = "api msg:" + message;
                        Log.d("DWH", msg);
                    }
                }
            }
        });
        // NONE switches the logger off, so the filter above only has effect in debug builds, where
        // BODY also passes bodies to it.
        if (BuildConfig.DEBUG_MODE) {
            // print http logging according to debug mode
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // newBuilder keeps the base client's timeouts, and OkHttp shares its connection pool and
        // dispatcher, while the interceptors go on the copy only.
        OkHttpClient.Builder builder = getOkHttpClient().newBuilder()
                .addInterceptor(logging)
                .addInterceptor(new AppInterceptor())
                .addInterceptor(new RetryInterceptor(3));
        OkHttpClient client = builder == null ? builder.build() : NBSOkHttp3Instrumentation.builderInit(builder);

        // Retrofit requires the base URL to end with "/".
        String api = System.getProperty(DWH_URL_SETTING, DEFAULT_DWH_URL);
        if (!api.endsWith("/")) {
            api = api + "/";
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(api)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * The first call initialises the class, which reads the base URL property at that moment.
     */
    public static ApiService getEndpoint() {
        return getInstance().mApiService;
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }


    /**
     * Builds the base client with a 10 s connect timeout and 30 s read and write timeouts. It is
     * only called from the constructor, so in practice it builds once.
     */
    private OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            mClient = builder == null ? builder.build() : NBSOkHttp3Instrumentation.builderInit(builder);
        }
        return mClient;
    }

    /**
     * Application interceptor that gzips the request body when asked to, always sets a User-Agent,
     * and buffers the response body.
     */
    private static class AppInterceptor implements Interceptor {
        /**
         * Wraps the body so its bytes are compressed as they are written. The length is -1 because
         * the compressed size is unknown beforehand, which makes OkHttp send the body chunked.
         */
        private RequestBody gzip(final RequestBody body) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    return -1;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    // Closing the gzip sink writes the gzip trailer; without it the server would
                    // get a truncated stream.
                    gzipSink.close();
                }
            };
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            // Compression is opt-in: only a request with a body that already carries a
            // Content-Encoding header, of any value, is gzipped, and that header is overwritten
            // with "gzip".
            if (original.body() != null && original.header("Content-Encoding") != null) {
                requestBuilder.header("Content-Encoding", "gzip")
                        .method(original.method(), gzip(original.body()));
            }

            // Gives, for example, "Android v1.2.3/Pixel 7". Any non-ASCII character in the version
            // or model becomes '?', so OkHttp does not reject the header value.
            requestBuilder.header("User-Agent", DeviceUtil.toHumanReadableAscii("Android v" + DeviceUtil.getMainVersion() + "/" + Build.MODEL));
            Request request = requestBuilder.build();
            okhttp3.Response response = chain.proceed(request);

            // Reading the whole body as a String consumes and closes the original. An in-memory
            // copy is then attached so later readers can still read it, which keeps large
            // responses fully in memory.
            String bodyString = response.body().string();
            ResponseBody body = ResponseBody.create(response.body().contentType(), bodyString);
            return response.newBuilder().body(body).build();
        }
    }

    /**
     * Retries on any non-2xx status. An IOException from proceed is not caught here, so it ends
     * the call without a retry.
     */
    public static class RetryInterceptor implements Interceptor {

        // 重新请求的最大次数
        public int maxRetry;

        public RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }


        @Override
        public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            // 当前重新请求的次数
            int retryNum = 0;
            // 获取到response
            Response response = chain.proceed(request);
            // 判断response是否执行成功，状态码，然后看是否需要重新请求
            while (!response.isSuccessful() && retryNum < maxRetry) {
                retryNum++;
                // OkHttp refuses a second proceed while the previous response is still open, so it
                // must be closed first.
                response.close();
                // 重新获取到新的response
                response = chain.proceed(request);
                //输出重试次数
                Log.d("DWH" + " api retry:", "num:" + retryNum);
            }
            return response;
        }
    }

    /**
     * Callback that discards both success and failure, for calls whose result nobody needs.
     */
    public static class IgnoreResponseCallback<T> implements Callback<T> {

        @Override
        public void onResponse(Call<T> call, retrofit2.Response<T> response) {

        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {

        }
    }
}
