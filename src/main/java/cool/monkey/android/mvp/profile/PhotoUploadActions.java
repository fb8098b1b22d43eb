/*
 * Connects the avatar upload dialog's camera and album choices to the screens that provide an
 * image. Both actions first pass through PermissionGate under their own key; the camera path then
 * asks for the CAMERA permission and hands the result to CameraPermissionCallback, while the album
 * path opens the gallery with the stored source and request code.
 */
package cool.monkey.android.mvp.profile;

import com.blankj.utilcode.util.PermissionUtils;

import cool.monkey.android.dialog.MediaPhotoUploadDialog;
import cool.monkey.android.helper.PermissionGate;
import cool.monkey.android.util.ActivityNavigator;

class PhotoUploadActions implements MediaPhotoUploadDialog.MediaUploadListener { //头像更换
   final EditProfilePlusActivity activity;
   final int source;
   final int requestCode;

   PhotoUploadActions(EditProfilePlusActivity activity, int source, int requestCode) {
      this.activity = activity;
      this.source = source;
      this.requestCode = requestCode;
   }

   @Override
   public void onRemoveClick() {
   }

   @Override
   public void onCameraClick() {
      PermissionGate.PermissionGateInstance.getInstance().runWithPermission(activity, "upload_selfies_camera", new Runnable() {

         @Override
         public void run() {
            PermissionUtils
                  .permission("CAMERA")
                  .rationale(
                        (activity, request) -> request.again(true))
                  .callback(new cool.monkey.android.mvp.profile.CameraPermissionCallback(activity, requestCode))

                  .request();
         }
      });
   }

   @Override
   public void onAlbumClick() {
      PermissionGate.PermissionGateInstance.getInstance().runWithPermission(activity, "upload_selfies_gallery", new Runnable() {

         @Override
         public void run() {
            // The source value is passed only to the gallery; the camera path uses only the
            // request code.
            ActivityNavigator.openGallery(activity, source, requestCode);
         }
      });
   }
}
