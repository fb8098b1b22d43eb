/*
 * Handles the result of a camera permission request: a grant opens the take-picture screen with
 * the stored activity and request code, and a denial may open app settings.
 */
package cool.monkey.android.mvp.profile;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;

import cool.monkey.android.util.ActivityNavigator;

import java.util.List;

class CameraPermissionCallback implements PermissionUtils.FullCallback {
   final Activity owner;
   final int requestCode;

   CameraPermissionCallback(Activity owner, int requestCode) {
      this.owner = owner;
      this.requestCode = requestCode;
   }

   @Override
   public void onDenied(List<String> list, List<String> list2) {
      // The first list holds permanently denied permissions, so settings open only when a plain
      // re-request cannot succeed.
      if (!list.isEmpty()) {
         PermissionUtils.launchAppDetailsSettings();
      }
   }

   @Override
   public void onGranted(List<String> list) {
      ActivityNavigator.openTakePicture(owner, requestCode);
   }
}
