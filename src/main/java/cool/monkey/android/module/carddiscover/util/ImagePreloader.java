/*
 * Downloads an image URL through Glide at low priority without decoding it, so a later load can be
 * served from Glide's cache. The request is bound to the given fragment's lifecycle.
 */
package cool.monkey.android.module.carddiscover.util;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

public class ImagePreloader {

    public static void preloadImage(String imageUrl, Fragment fragment) {
        // Empty URLs and null fragments are skipped without any effect.
        if (TextUtils.isEmpty(imageUrl) || fragment == null) {
            return;
        }
        // Any exception from Glide is swallowed, so a failed preload never reaches the caller.
        try {
            Glide.with(fragment)
                    .downloadOnly()
                    .load(imageUrl)
                    .apply(new RequestOptions().priority(Priority.LOW))
                    .preload();
        } catch (Exception ignored) {
        }
    }

}
