package cool.monkey.android.helper

import android.Manifest
import android.app.Activity
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils

/**
 * Entry through which a feature that needs a runtime permission starts its request. key names the
 * feature (e.g. "upload_selfies_camera"); the action, which asks for the permission itself, runs
 * only while the activity is still showing.
 */
class PermissionGate private constructor() {

    companion object PermissionGateInstance {
        private val gate by lazy { PermissionGate() }

        @JvmStatic
        fun getInstance(): PermissionGate = gate
    }

    fun runWithPermission(activity: Activity?, key: String, action: Runnable) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        action.run()
    }

    /**
     * Whether the photo library may be read: READ_MEDIA_IMAGES from Android 13, external storage
     * before.
     */
    fun isGranted(): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        return PermissionUtils.isGranted(permission)
    }
}
