// Stand-in for TensorFlow Lite Support's TensorImage: wraps the bitmap handed to a classifier.
package org.tensorflow.lite.support.image;

import android.graphics.Bitmap;

public class TensorImage {
    private final Bitmap bitmap;

    private TensorImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static TensorImage fromBitmap(Bitmap bitmap) {
        return new TensorImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
