/*
 * Handles the upload dialog's source choices for one EditMediaActivity, each behind a
 * PermissionGate check keyed by its own scene string. Camera requests the CAMERA permission and
 * hands the slot index to CameraPermissionCallback; gallery opens the picker with the allowed
 * count and first slot; album opens LocalVideoActivity with count, index and the activity's
 * first-visit flag. count and index are fixed when showUploadSourceDialog builds the listener.
 */
package cool.monkey.android.mvp.profile;

import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;

import cool.monkey.android.R;
import cool.monkey.android.activity.LocalVideoActivity;
import cool.monkey.android.dialog.MediaPhotoUploadDialog;
import cool.monkey.android.helper.PermissionGate;
import cool.monkey.android.util.ActivityNavigator;

class UploadSourceListener implements MediaPhotoUploadDialog.MediaUploadListener {

    final int count;
    final int index;
    final EditMediaActivity activity;

    UploadSourceListener(EditMediaActivity activity, int count, int index) {
        this.activity = activity;
        this.count = count;
        this.index = index;
    }

    private void launchCapture(int i, int index) {
        ActivityNavigator.openGallery(activity, i, index);
    }

    private void requestCameraPermission(int index) {
        // Whenever a rationale is needed the request is simply repeated.
        PermissionUtils.permission("CAMERA")
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new CameraPermissionCallback(activity, index))
                .request();
    }

    private void openLocalVideoPicker(int count, int index) {
        Intent intent = new Intent(activity, LocalVideoActivity.class);
        intent.putExtra("data", activity.isEditProfileEntered());
        intent.putExtra("EXTRA_COUNT", count);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        // Plays a slide-in-from-right transition when opening the picker.
        activity.overridePendingTransition(R.anim.low_slide_in_right, R.anim.low_slide_out_right);
    }

    public void onAlbumSelected() {
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(activity, "moments_upload_from_album", () -> {
            openLocalVideoPicker(count, index);
        });
    }

    @Override
    public void onCameraClick() {
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(activity, "upload_selfies_camera", () -> {
            requestCameraPermission(index);
        });
    }

    @Override
    public void onAlbumClick() {
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(activity, "upload_selfies_gallery", () -> {
            launchCapture(count, index);
        });
    }

    @Override
    public void onRemoveClick() {
    }
}
