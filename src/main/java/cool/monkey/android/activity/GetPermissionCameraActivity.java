package cool.monkey.android.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.PageInfo;
import cool.monkey.android.dialog.PermissionCameraSettingDialog;
import cool.monkey.android.util.NavigationUtils;
import cool.monkey.android.util.PermissionChecker;
import cool.monkey.android.util.PreferenceHelper;

import java.util.List;

/**
 * Asks for the camera permission. On a grant it goes to location settings or the main page. On a
 * denial it shows a settings dialog.
 */
public class GetPermissionCameraActivity extends BaseInviteCallActivity {

    @BindView(cool.monkey.android.R.id.get_permission)
    RelativeLayout mGetPermission;

    private PermissionCameraSettingDialog settingDialog;

    public void requestCameraPermission() {
        PermissionUtils.permission("CAMERA")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // Requests again straight away without showing any explanation.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Location settings open only if location is not granted and
                        // HAVE_REJECT_LOCATION_PERMISSION is unset. The location screen sets that
                        // flag on both grant and denial.
                        if (!PermissionChecker.isLocationGranted() && !PreferenceHelper.getInstance().getBoolean("HAVE_REJECT_LOCATION_PERMISSION")) {
                            NavigationUtils.openLocationSettings(GetPermissionCameraActivity.this);
                        } else {
                            NavigationUtils.goToMainPage(GetPermissionCameraActivity.this);
                        }
                        // The screen closes after either navigation.
                        finish();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        // With an empty denied list there is nothing to act on, so no dialog is
                        // shown.
                        if (permissionsDenied.isEmpty()) {
                            return;
                        }
                        // The dialog is created once and reused on every later denial.
                        if (settingDialog == null) {
                            settingDialog = new PermissionCameraSettingDialog();
                        }
                        // The dialog is shown only while NavigationUtils reports the activity as
                        // alive.
                        if (NavigationUtils.isActivityAlive(GetPermissionCameraActivity.this)) {
                            settingDialog.show(getSupportFragmentManager());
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
        requestCameraPermission();
    }

    @Override
    public PageInfo getPageInfo() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference is cleared here. No dismiss call is made.
        if (settingDialog != null) {
            settingDialog = null;
        }
    }
}
