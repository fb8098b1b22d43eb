/*
 * Shows a gift as a one-message dialog and forwards the user's choice to the Listener given with
 * each show call; the panel holds at most one dialog, since every show first closes the previous
 * one.
 */
package cool.monkey.android.mvp.video.view;

import android.app.Activity;
import android.app.AlertDialog;

import cool.monkey.android.module.sendGift.data.Gift;

/**
 * The in-call gift panel: shows the gift with its price and sends it or closes.
 */
public class GiftPanel {

    public interface Listener {
        void onSend();

        void onClose();
    }

    private final Activity activity;
    private AlertDialog dialog;

    public GiftPanel(Activity activity) {
        this.activity = activity;
    }

    public void show(Gift gift, Listener listener) {
        // Closes any earlier dialog, so a second show never leaves two dialogs stacked.
        hide();
        dialog = new AlertDialog.Builder(activity)
                .setMessage(gift.getLabel() + " (" + gift.getPrice() + ")")
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onSend())
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onClose())
                .setOnCancelListener(d -> listener.onClose())
                .create();
        dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
