package cool.monkey.android.helper

import android.app.Activity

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
}
