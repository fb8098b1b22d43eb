/*
 * Process-wide singleton that forwards image requests to an ImageEngine, whose field starts as the
 * shared DefaultImageEngine. The holder class creates the instance lazily on the first getInstance
 * call. loadImage is the guarded entry point: it ignores a null view and a null or empty URL, then
 * routes the request by file suffix.
 */
package app.imageloading;

import android.text.TextUtils;
import android.widget.ImageView;

import app.imageloading.engine.DefaultImageEngine;

public class ImageLoader {
    private static final ImageEngine DEFAULT_ENGINE = new DefaultImageEngine();
    private ImageEngine engine = DEFAULT_ENGINE;

    public static ImageLoader getInstance() {
        return ImageLoaderHolder.get();
    }

    public void load(ImageView view, String url) {
        engine.load(view, url);
    }

    public void loadResized(ImageView view, String url, int width, int height) {
        engine.loadResized(view, url, width, height);
    }

    public void loadImage(ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The suffix check is case-sensitive and looks at the whole string, so "a.GIF" or
        // "a.gif?x=1" goes to load instead of loadGif.
        if (url.endsWith(".gif")) {
            loadGif(view, url);
        } else {
            load(view, url);
        }
    }

    public void loadGif(ImageView imageView, String url) {
        // GIF requests always ask the engine for one loop.
        engine.loadGif(imageView, url, 1);
    }

    private ImageLoader() {
    }

    private static final class ImageLoaderHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();

        static ImageLoader get() {
            return INSTANCE;
        }
    }
}
