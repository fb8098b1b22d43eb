/*
 * Shows a PermissionStoreDialog through the activity's support fragment manager, but only when
 * showStore is true and the activity is active. Otherwise it does nothing.
 */
package cool.monkey.android.dialog

import androidx.fragment.app.FragmentActivity
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.util.ActivityNavigator

class PermissionDialogLauncher {
    companion object {
        fun showPermissionDialog(showStore: Boolean, activity: FragmentActivity?) {
            if (showStore) {
                var dialog: BaseFragmentDialog = PermissionStoreDialog()
                // The dialog is built before this check, so when the activity is inactive it is
                // simply discarded.
                if (ActivityNavigator.isActive(activity)) {
                    dialog.showInternal(activity?.supportFragmentManager)
                }
            }
        }
    }
}
