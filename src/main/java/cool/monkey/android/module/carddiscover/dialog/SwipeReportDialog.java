/*
 * Adds DialogTracker reporting to the profile report dialog: each showInternal call is followed by
 * a show call, and each dismissal by a dismiss call, after the base class has done its own work.
 */
package cool.monkey.android.module.carddiscover.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import cool.monkey.android.dialog.OtherProfileReportDialog;

import dialogs.DialogTracker;

public class SwipeReportDialog extends OtherProfileReportDialog {
    @Override
    public void showInternal(FragmentManager fm) {
        super.showInternal(fm);
        DialogTracker.getInstance().onDialogShow();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogTracker.getInstance().onDialogDismiss();
    }
}
