package cool.monkey.android.util;

import android.view.View;

/**
 * Null-safe view helpers.
 */
public class ViewUtils {

    /**
     * VISIBLE when visible is true, else GONE; a null view is ignored.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
