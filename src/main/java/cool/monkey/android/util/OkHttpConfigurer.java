package cool.monkey.android.util;

import okhttp3.OkHttpClient;

/**
 * Common settings of the plain download clients: retry a failed connection and follow redirects,
 * including between http and https.
 */
public class OkHttpConfigurer {

    public static OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        if (builder == null) {
            return null;
        }
        return builder.retryOnConnectionFailure(true)
                .followRedirects(true)
                .followSslRedirects(true);
    }
}
