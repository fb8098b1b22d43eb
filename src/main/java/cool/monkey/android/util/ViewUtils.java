package cool.monkey.android.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * Null-safe view helpers.
 */
public class ViewUtils {

    /**
     * Draws the view into a new width x height bitmap (ARGB_8888), as it shows on screen.
     */
    public static Bitmap createBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * VISIBLE when visible is true, else GONE; a null view is ignored.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Pads the view's top by the status bar height so its content starts below the bar; a null
     * view is ignored.
     */
    public static void fitStatusBar(View view, int statusBarHeight) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Sets the view's layout width in pixels; a view without layout params is ignored.
     */
    public static void setWidth(View view, int width) {
        if (view != null && view.getLayoutParams() != null) {
            view.getLayoutParams().width = width;
            view.requestLayout();
        }
    }

    /**
     * Sets the view's top margin in pixels; a view whose layout params carry no margins is ignored.
     */
    public static void setTopMargin(View view, int topMargin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = topMargin;
            view.requestLayout();
        }
    }

    /**
     * Sets the view's layout width and height in pixels; a view without layout params is ignored.
     */
    public static void setLayoutSize(View view, int width, int height) {
        if (view != null && view.getLayoutParams() != null) {
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }

    /**
     * Height in pixels of a bottom panel (emoji and sticker panel) that opens in place of the
     * keyboard: 280dp.
     */
    public static int getDefaultPanelHeight() {
        return Math.round(280 * Resources.getSystem().getDisplayMetrics().density);
    }
}
