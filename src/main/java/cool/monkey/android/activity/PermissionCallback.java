/*
 * Handles the result of the camera permission request made by UploadEntryActivity: a grant opens
 * the take-picture screen with the activity's index, and a non-empty permanent denial list opens
 * the app's system settings page.
 */
package cool.monkey.android.activity;

import com.blankj.utilcode.util.PermissionUtils;

import cool.monkey.android.util.ActivityNavigator;

import java.util.List;

class PermissionCallback implements PermissionUtils.FullCallback {
   final UploadEntryActivity entry;

   PermissionCallback(UploadEntryActivity entry) {
      this.entry = entry;
   }

   @Override
   public void onDenied(List<String> permanentDeniedList, List<String> deniedList) {
      if (!permanentDeniedList.isEmpty()) {
         PermissionUtils.launchAppDetailsSettings();
      }
   }

   @Override
   public void onGranted(List<String> permissionsList) {
      ActivityNavigator.openTakePicture(this.entry, this.entry.index);
   }
}
