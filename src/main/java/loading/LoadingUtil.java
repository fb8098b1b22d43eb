package loading;

import android.app.Dialog;

/**
 * The one loading indicator on screen at a time; hide takes it down.
 */
public class LoadingUtil {

    private static Dialog loading;

    public static void hide() {
        Dialog dialog = loading;
        loading = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // The window may already be gone with its activity.
            }
        }
    }
}
