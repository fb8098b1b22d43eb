package cool.monkey.android.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Greys out an image (an offline user's avatar) and brings its colours back; a null view is ignored.
 */
public class GrayscaleHelper {

    public static void setGrayscale(ImageView view) {
        if (view == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void clearFilter(ImageView view) {
        if (view != null) {
            view.clearColorFilter();
        }
    }
}
