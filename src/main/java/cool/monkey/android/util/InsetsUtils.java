package cool.monkey.android.util;

import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps the last system bar insets a window reported, for views that are laid out later and need
 * to clear the bars. Until the first window reports, every getter returns null.
 */
public class InsetsUtils {

    private static volatile Insets insets;

    public static void apply(Insets systemBars) {
        insets = systemBars;
    }

    public static Insets getInsets() {
        return insets;
    }

    public static Insets getSystemInsets() {
        return insets;
    }

    public static Insets getSystemBarInsets() {
        return insets;
    }

    public static Insets getWindowInsets() {
        return insets;
    }

    public static Insets getNavigationBarInsets() {
        return insets;
    }

    /**
     * Pads the window's content like BaseActivity.applyWindowInsets: left and right always, the
     * bottom only when padBottom is true; the top stays 0 so content runs under the status bar.
     */
    public static void applyWindowInsets(Window window, boolean padBottom) {
        View content = window.getDecorView().findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            apply(systemBars);
            v.setPadding(systemBars.left, 0, systemBars.right, padBottom ? systemBars.bottom : 0);
            return WindowInsetsCompat.CONSUMED;
        });
    }
}
