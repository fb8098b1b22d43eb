package cool.monkey.android.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads a remote image into a view (or its background) with a local resource as placeholder and
 * fallback.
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
        RequestOptions options = shape(centerCrop, cornerRadius).placeholder(placeholderRes).error(placeholderRes);
        try {
            // Glide.with throws IllegalArgumentException for a destroyed activity; the load is
            // then dropped.
            Glide.with(view).load(url).apply(options).into(view);
        } catch (IllegalArgumentException e) {
            view.setImageResource(placeholderRes);
        }
    }

    /** centerCrop crops to the view; cornerRadius in pixels rounds the corners when above 0. */
    private static RequestOptions shape(boolean centerCrop, float cornerRadius) {
        RequestOptions options = new RequestOptions();
        if (centerCrop) {
            options = options.centerCrop();
        }
        if (cornerRadius > 0) {
            options = centerCrop
                    ? options.transform(new CenterCrop(), new RoundedCorners((int) cornerRadius))
                    : options.transform(new RoundedCorners((int) cornerRadius));
        }
        return options;
    }

    /**
     * Like loadImage, into the view's background: an empty URL, a failed load or a destroyed
     * activity leave the placeholder as the background.
     */
    public static void loadBackground(View view, String url, int placeholderRes, boolean centerCrop, float cornerRadius) {
        if (view == null) {
            return;
        }
        view.setBackgroundResource(placeholderRes);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Glide.with(view).load(url).apply(shape(centerCrop, cornerRadius)).into(new CustomViewTarget<View, Drawable>(view) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    view.setBackgroundResource(placeholderRes);
                }

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (IllegalArgumentException e) {
            view.setBackgroundResource(placeholderRes);
        }
    }
}
