/*
 * Uploads a file as a JPEG request body through ApiEndpointClient and turns the progress callback
 * into a plain success or failure call on a PictureUploadListener.
 */
package cool.monkey.android.util;

import cool.monkey.android.base.IProgressCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PictureHelper {
    /**
     * The listener must be non-null, because both outcomes call it without a check; the key goes
     * to uploadImage unchanged, and the result object is ignored.
     */
    public static void uploadPicture(
            String key, File file, PictureUploadListener listener) {
        // The media type is always image/jpeg, whatever the file holds.
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        ApiEndpointClient.getInstance()
                .uploadImage(
                        reqFile,
                        key,
                        new IProgressCallback() {

                            @Override
                            public void onResult(Object userProfile) {
                                listener.uploadSuccess();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                listener.uploadFailed();
                            }

                            // Progress updates are dropped.
                            @Override
                            public void onProgressUpdate(long current, long total) {}
                        });
    }

    public interface PictureUploadListener {
        void uploadSuccess();

        void uploadFailed();
    }

    public interface PictureDownloadListener {
        void downLoadSuccess();

        void downLoadFiled();
    }
}
