/*
 * Asks for the microphone permission when the user taps the button and then chooses the next
 * screen. On a grant it checks again, in order, for mic access, then for location access or the
 * location flag, and then opens video chat. Each branch finishes this instance. On a denial it
 * shows a settings dialog, which is created lazily, reused, and has its reference dropped in
 * onDestroy.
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
import cool.monkey.android.dialog.PermissionMicPhoneSettingDialog;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.SharedPrefs;

import java.util.List;

public class GetPermissionMicActivity extends BaseInviteCallActivity {

    @BindView(cool.monkey.android.R.id.get_permission)
    RelativeLayout mGetPermission;

    /**
     * Created on the first denial and reused after that, so only one dialog object exists per
     * activity.
     */
    private PermissionMicPhoneSettingDialog settingDialog;

    public void requestMicPermission() {
        PermissionUtils.permission("MICROPHONE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // again(true) continues the request without showing an explanation of its
                        // own.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Mic access is checked again even in the grant callback. If
                        // PermissionUtils2 still reports it missing, mic settings take priority.
                        if (!PermissionUtils2.hasRecordAudioPermission()) {
                            // This starts a new instance of this same screen, and the current one
                            // then finishes below.
                            startActivity(new Intent(GetPermissionMicActivity.this, GetPermissionMicActivity.class));
                        } else if (!PermissionUtils2.hasLocationPermission() && !SharedPrefs.getInstance().getBoolean("HAVE_REJECT_LOCATION_PERMISSION")) {
                            startActivity(new Intent(GetPermissionMicActivity.this, GetPermissionLocationActivity.class));
                        } else {
                            ActivityNavigator.openVideoChat(GetPermissionMicActivity.this);
                        }
                        // finish() runs after every branch, so only the next screen stays open.
                        finish();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        // An empty denied list returns early, so the dialog appears only after a
                        // real denial.
                        if (permissionsDenied.isEmpty()) {
                            return;
                        }
                        if (settingDialog == null) {
                            settingDialog = new PermissionMicPhoneSettingDialog();
                        }
                        // The dialog is shown only while ActivityNavigator reports the activity as
                        // alive.
                        if (ActivityNavigator.isActive(GetPermissionMicActivity.this)) {
                            settingDialog.showInternal(getSupportFragmentManager());
                        }
                    }
                })
                .request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cool.monkey.android.R.layout.activity_get_permission_mic);
        ButterKnife.bind(this);
    }

    @OnClick({cool.monkey.android.R.id.get_permission})
    public void onGetPermissionClicked() {
        requestMicPermission();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingDialog != null) {
            // Only the reference is cleared; the dialog is not dismissed here.
            settingDialog = null;
        }
    }
}
