package app.imageloading.engine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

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
        Glide.with(imageView).load(url).override(width, height).into(imageView);
    }

    @Override
    public void loadGif(ImageView imageView, String url, int loops) {
        Glide.with(imageView).asGif().load(url).into(imageView);
    }
}
