package network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cool.monkey.android.helper.CurrentUserManager;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Supplies the interceptor every API request goes through: it adds the signed-in user's bearer
 * token (unless the call passes its own Authorization header) and the client headers (os, app
 * version, device id, language) a call doesn't set itself. init(context) is called once by the
 * Application.
 */
public class NetworkInterceptorProvider {

    public static final NetworkInterceptorProvider interceptorProvider = new NetworkInterceptorProvider();

    private volatile String appVersion = "";

    private volatile String deviceId;

    private final Interceptor interceptor = new HeaderInterceptor();

    private NetworkInterceptorProvider() {
    }

    public void init(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null && info.versionName != null) {
                appVersion = info.versionName;
            }
        } catch (Exception ignored) {
        }
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    /**
     * The current user's token, or null when nobody is signed in.
     */
    String currentToken() {
        try {
            return CurrentUserManager.getInstance().getToken();
        } catch (Exception e) {
            return null;
        }
    }

    class HeaderInterceptor implements Interceptor {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            if (TextUtils.isEmpty(request.header("Authorization"))) {
                String token = currentToken();
                if (!TextUtils.isEmpty(token)) {
                    builder.header("Authorization", "Bearer " + token);
                }
            }
            if (request.header("os") == null) {
                builder.header("os", "android");
            }
            if (request.header("version") == null) {
                builder.header("version", appVersion);
            }
            if (request.header("device-id") == null && !TextUtils.isEmpty(deviceId)) {
                builder.header("device-id", deviceId);
            }
            if (request.header("lang") == null) {
                builder.header("lang", Locale.getDefault().getLanguage());
            }
            return chain.proceed(builder.build());
        }
    }
}
