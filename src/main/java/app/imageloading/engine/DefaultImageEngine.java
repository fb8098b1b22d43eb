/*
 * Loads images into an ImageView through Glide. Each request is tied to the view's lifecycle
 * through Glide.with(imageView). Plain loads use Glide's default sizing, resized loads fix the
 * decoded size, and GIF loads set a loop count once the animation is decoded.
 */
package app.imageloading.engine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.imageloading.ImageEngine;

/**
 * The ImageEngine ImageLoader uses: loads through Glide into the view.
 */
public class DefaultImageEngine implements ImageEngine {

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    @Override
    public void loadResized(ImageView imageView, String url, int width, int height) {
        // override makes Glide decode the image at width by height pixels instead of sizing it
        // from the view; for example, 200 and 200 decode a 200x200 bitmap.
        Glide.with(imageView).load(url).override(width, height).into(imageView);
    }

    @Override
    public void loadGif(ImageView imageView, String url, int loops) {
        Glide.with(imageView).asGif().load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                            Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's default handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                            Target<GifDrawable> target, DataSource dataSource,
                            boolean isFirstResource) {
                        // The loop count can only be set on the decoded drawable, so it is applied
                        // here, before Glide hands the drawable to the view.
                        resource.setLoopCount(loops);
                        // Returning false lets Glide set the drawable on the view as usual.
                        return false;
                    }
                })
                .into(imageView);
    }
}
