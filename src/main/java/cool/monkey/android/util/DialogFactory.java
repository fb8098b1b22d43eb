/*
 * Builds small, centered loading dialogs that the user cannot cancel, and remembers the one built
 * last so the static dismiss can close it. Each create call replaces that reference, so dismiss
 * reaches only the latest dialog, and a dialog built earlier must be closed by whoever holds it.
 */
package cool.monkey.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cool.monkey.android.R;
import cool.monkey.android.dialog.SafeDialog;

import java.lang.ref.WeakReference;

public class DialogFactory {
    private static DialogFactory instance;

    /**
     * The dialog built most recently; dismiss() closes it while it is still showing.
     */
    private static WeakReference<Dialog> lastDialog;

    public static DialogFactory getInstance() {
        if (instance == null) {
            instance = new DialogFactory();
        }
        return instance;
    }

    public Dialog createDialog(Activity activity) {
        // The default loading dialog is the compact one.
        return createCompactDialog(activity);
    }

    public Dialog createCompactDialog(Activity activity) {
        Dialog dialog = new SafeDialog(activity, R.style.CompactLoadingDialog);
        dialog.setContentView(activity.getLayoutInflater().inflate(R.layout.dlg_compact_loading, null));

        Window window = dialog.getWindow();
        // The transparent background shows only the inflated layout. The width and height are
        // written into the window params, and setAttributes applies them for a 51 by 36 dp window.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = DimenUtils.dpToPixel(51f);
        params.height = DimenUtils.dpToPixel(36f);
        window.setAttributes(params);

        // Neither Back nor an outside tap closes it, so it stays until it is dismissed directly or
        // through dismiss().
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Held weakly so the factory does not keep the dialog or its activity alive.
        lastDialog = new WeakReference<>(dialog);
        return dialog;
    }

    public Dialog createSquareDialog(Activity activity) {
        Dialog dialog = new SafeDialog(activity, R.style.SquareLoadingDialog);
        dialog.setContentView(activity.getLayoutInflater().inflate(R.layout.dlg_progress_loading, null));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        // The window is 82 dp square, and unlike the compact dialog, the style's own window
        // background is kept.
        float size = 82f;
        params.width = DimenUtils.dpToPixel(size);
        params.height = DimenUtils.dpToPixel(size);
        window.setAttributes(params);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        lastDialog = new WeakReference<>(dialog);
        return dialog;
    }

    public static void dismiss() {
        Dialog dialog = lastDialog != null ? lastDialog.get() : null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
