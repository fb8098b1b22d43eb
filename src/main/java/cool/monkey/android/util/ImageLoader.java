package cool.monkey.android.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a remote image into a view with a local resource as placeholder and fallback.
 */
public class ImageLoader {

    /**
     * An empty URL shows the placeholder directly. centerCrop crops to the view; cornerRadius in
     * pixels rounds the corners when above 0.
     */
    public static void loadImage(ImageView view, String url, int placeholderRes, boolean centerCrop, float cornerRadius) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholderRes);
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
        if (centerCrop) {
            options = options.centerCrop();
        }
        if (cornerRadius > 0) {
            options = options.transform(new RoundedCorners((int) cornerRadius));
        }
        try {
            // Glide.with throws IllegalArgumentException for a destroyed activity; the load is
            // then dropped.
            Glide.with(view).load(url).apply(options).into(view);
        } catch (IllegalArgumentException e) {
            view.setImageResource(placeholderRes);
        }
    }
}
