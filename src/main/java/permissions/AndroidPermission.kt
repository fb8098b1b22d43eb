package permissions

import android.Manifest
import android.os.Build
import androidx.annotation.RequiresApi
import zendesk.messaging.R

/**
 * Define the permissions that the SDK will submit for runtime handling. If the Permission needs
 * rationale, create the resource and add the Id to the permission.
 *
 * @property permission The Android permission to submit for handling.
 * @property rationaleResId The resource Id of the string to be shown as rationale in a UI dialog.
 */
internal enum class AndroidPermission(
    internal val permission: String,
    internal val rationaleResId: Int? = null,
) {
    /**
     * POST_NOTIFICATIONS only exists from API 33, so any use of this entry must be guarded by that
     * level.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS),

    /**
     * No rationale resource, so rationaleResId stays null for this entry.
     */
    CAMERA(Manifest.permission.CAMERA),

    READ_EXTERNAL_STORAGE(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        R.string.zuia_attachment_permissions_rationale,
    ),
}
