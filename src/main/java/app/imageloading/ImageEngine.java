/*
 * Contract for loading a URL into an ImageView as is, at a given width and height, or as a GIF
 * with a loop count.
 */
package app.imageloading;

import android.widget.ImageView;

public interface ImageEngine {
    void load(ImageView imageView, String url);

    void loadResized(ImageView imageView, String url, int width, int height);

    void loadGif(ImageView imageView, String url, int loops);
}
