package cool.monkey.android.util;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a local file at an upload URL the server handed out. The listener runs on OkHttp's
 * callback thread; callers that touch views post to the UI thread themselves.
 */
public class FileUploader {

    public interface UploadListener {
        void onUploadSuccess();

        void onUploadFailed();
    }

    // A missing file or any non-2xx answer counts as a failed upload.
    public static void upload(String url, File file, final UploadListener listener) {
        if (file == null || !file.exists()) {
            listener.onUploadFailed();
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(file, MediaType.parse("image/jpeg")))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onUploadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                if (ok) {
                    listener.onUploadSuccess();
                } else {
                    listener.onUploadFailed();
                }
            }
        });
    }
}
