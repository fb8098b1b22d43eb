/*
 * Downloads a URL into a local file in the background and reports the outcome through
 * DownloadCallback on the main thread. downloadFile builds a client with createHttpClient and
 * enqueues the request through the Firebase Performance OkHttp wrapper. The response handler
 * streams a successful body into the file. A non-success status or a write error tries to delete
 * the file and reports failure.
 */
package cool.monkey.android.helper;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.OkHttpConfigurer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

@NBSInstrumented
public class FileDownloader {
    private static final Logger logger = LoggerFactory.getLogger(FileDownloader.class);
    public MediaPlayer mediaPlayer = null;

    /**
     * Both methods are invoked on the main thread through ThreadUtils.postToMainThread, never on
     * the network thread.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onFailure();
    }

    public static void downloadFile(@NonNull String url, @NonNull final File file, @NonNull final DownloadCallback callback) {
        OkHttpClient client = createHttpClient();
        Call call;
        call = client.newCall(new Request.Builder().url(url).build());
        // OkHttp delivers these callbacks on a background dispatcher thread, which is why every
        // outcome is posted to the main thread.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors such as timeouts land here before any file is opened, so
                // nothing needs deleting.
                ThreadUtils.postToMainThread(() -> {
                    callback.onFailure();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        // Okio.sink creates or truncates the file, and writeAll drains the whole
                        // body into it; the sink is closed even if the copy throws.
                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            sink.writeAll(response.body().source());
                        } finally {
                            // The response is closed whether or not the copy succeeds, which
                            // releases its connection.
                            response.close();
                        }
                        // Success is posted only after the sink is closed, so the file is complete
                        // on disk when onSuccess runs.
                        ThreadUtils.postToMainThread(() -> {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        });
                        logger.debug("download success at path:{}", file.getPath());
                    } catch (Exception e) {
                        notifyFailure(callback, file);
                        logger.debug("download failed at path:{}", file.getPath());
                    }

                } else {
                    // A non-2xx response is closed unread and treated as a failure.
                    response.close();
                    notifyFailure(callback, file);
                }
            }

            // Posts onFailure and then tries to delete the target so a partial file is not kept; a
            // failed delete is ignored.
            public void notifyFailure(DownloadCallback callback, File file) {
                ThreadUtils.postToMainThread(() -> {
                    if (callback != null) {
                        callback.onFailure();
                    }
                });

                try {
                    file.delete();
                } catch (Exception e) {
                }
            }
        });
    }

    public static OkHttpClient createHttpClient() {
        // Connect and write give up after 10 seconds; the 30-second read timeout limits each stall
        // between reads, not the total download time.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        // Shared settings are applied to the builder before it becomes a client.
        OkHttpConfigurer.configure(builder);
        OkHttpClient build = builder == null ? builder.build() : NBSOkHttp3Instrumentation.builderInit(builder);
        return build;
    }

}
