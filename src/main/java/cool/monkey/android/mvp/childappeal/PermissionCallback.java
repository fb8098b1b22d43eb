/*
 * Receives the camera permission result for the appeal grid. When granted, it opens picture taking
 * with the filled-slot count; when permanently denied, it sends the user to app settings.
 */
package cool.monkey.android.mvp.childappeal;

import com.blankj.utilcode.util.PermissionUtils;

import cool.monkey.android.util.ActivityNavigator;

import java.util.List;

class PermissionCallback implements PermissionUtils.FullCallback {
    final ChildAppealActivity activity;
    /**
     * Despite its name, this holds the filled-slot count computed by requestCameraPermission, not
     * a grid position.
     */
    final int position;
    PermissionCallback(ChildAppealActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        ActivityNavigator.openTakePicture(activity, position);
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        // A denial that can still be asked again does nothing; only a permanent denial opens app
        // settings.
        if (!permissionsDeniedForever.isEmpty()) {
            PermissionUtils.launchAppDetailsSettings();
        }
    }
}
