/*
 * Asks for the camera permission when the user taps the permission button and then chooses the
 * next screen. On a grant, it opens the location permission screen unless location access is
 * already held or the "HAVE_REJECT_LOCATION_PERMISSION" flag is set. Otherwise it opens video
 * chat, and in both cases this screen finishes. On a denial, it shows a settings dialog. The
 * dialog is created lazily, reused for later denials, and its reference is dropped in onDestroy.
 */
package cool.monkey.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.dialog.PermissionCameraSettingDialog;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.SharedPrefs;

import java.util.List;

public class GetPermissionCameraActivity extends BaseInviteCallActivity {

    @BindView(cool.monkey.android.R.id.get_permission)
    RelativeLayout mGetPermission;

    /**
     * Created on the first denial and reused after that, so repeated denials do not build new
     * dialogs.
     */
    private PermissionCameraSettingDialog settingDialog;

    public void requestCameraPermission() {
        PermissionUtils.permission("CAMERA")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // again(true) continues the request straight away, without showing an
                        // explanation screen of its own.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // For example, if location is not granted and the flag is false, the
                        // location screen opens. Once GetPermissionLocationActivity has stored the
                        // flag as true, camera grants go straight to video chat.
                        if (!PermissionUtils2.hasLocationPermission() && !SharedPrefs.getInstance().getBoolean("HAVE_REJECT_LOCATION_PERMISSION")) {
                            startActivity(new Intent(GetPermissionCameraActivity.this, GetPermissionLocationActivity.class));
                        } else {
                            ActivityNavigator.openVideoChat(GetPermissionCameraActivity.this);
                        }
                        // The activity finishes after either branch, so this screen does not stay
                        // in the back stack.
                        finish();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        // With an empty denied list nothing happens, so the dialog appears only
                        // after a real denial.
                        if (permissionsDenied.isEmpty()) {
                            return;
                        }
                        if (settingDialog == null) {
                            settingDialog = new PermissionCameraSettingDialog();
                        }
                        // The dialog is shown only while ActivityNavigator reports the activity as
                        // alive.
                        if (ActivityNavigator.isActive(GetPermissionCameraActivity.this)) {
                            settingDialog.showInternal(getSupportFragmentManager());
                        }
                    }
                })
                .request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cool.monkey.android.R.layout.activity_get_permission_camera);
        ButterKnife.bind(this);
    }

    @OnClick({cool.monkey.android.R.id.get_permission})
    public void onGetPermissionClicked() {
        // This button tap is the only shown path that starts the request.
        requestCameraPermission();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingDialog != null) {
            // Only the reference is dropped here; the dialog is not dismissed by this method.
            settingDialog = null;
        }
    }
}
