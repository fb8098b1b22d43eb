/*
 * Holds the OkHttp client that download tasks use to fetch files asynchronously. The constructor
 * gives the client one timeout for connecting, writing and reading. It also plugs in a socket
 * factory built on the system's default X.509 trust manager when one can be made. download turns a
 * URL into a GET request and enqueues it, so the result arrives later on the given callback rather
 * than on the caller's thread.
 */
package cool.monkey.android.module.carddiscover.download;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@NBSInstrumented
public class DownloadClient {

    /**
     * Built once in the constructor and shared by every request this instance enqueues.
     */
    private OkHttpClient client = null;

    private void enqueue(Request request, Callback callback) throws IOException {
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback);
    }

    private static DownloadClient instance = null;

    /**
     * The timeout only matters on the first call; later calls return the existing instance
     * whatever value they pass, e.g. getInstance(30) after getInstance(15) still times out at 15
     * seconds.
     */
    public static DownloadClient getInstance(int timeOut) {
        if (instance == null) {
            synchronized (DownloadClient.class) {
                if (instance == null) {
                    instance = new DownloadClient(timeOut);
                }
            }
        }
        return instance;
    }

    public DownloadClient(int timeOut) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 获取SSL配置
        SslConfig sslConfig = createSslConfig();
        // When no X.509 trust manager was found or SSL setup threw, the fields stay null and the
        // builder keeps OkHttp's own default TLS setup.
        if (sslConfig != null && sslConfig.socketFactory != null && sslConfig.trustManager != null) {
            builder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        }

        client = NBSOkHttp3Instrumentation.builderInit(builder.connectTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS).readTimeout(timeOut, TimeUnit.SECONDS));
    }

    public void download(String url, Callback callback) throws IOException {
        Request request = new Request.Builder().url(url).build();
        enqueue(request, callback);
    }

    // 获取SSLSocketFactory
    public SslConfig createSslConfig() {
        // Returns a config whose fields are either both set or both null; failures are printed and
        // swallowed here, so callers check for null rather than catching exceptions.
        SslConfig sslConfig = new SslConfig();
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // Takes the first X.509 manager the factory offers and skips the rest.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                return sslConfig;
            }
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslConfig.socketFactory = sslContext.getSocketFactory();
            sslConfig.trustManager = trustManager;
            return sslConfig;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return sslConfig;
    }

    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

}
