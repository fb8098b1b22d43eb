/*
 * Guides the user through granting camera, microphone and location access, and opens the video
 * chat screen once checkAllPermissions passes. On each resume, refreshPermissionState restyles
 * rows that are already granted through MarkPermissionGranted and records the other groups in the
 * permissions array. Tapping a row requests one permission group, while secondTextView requests
 * every recorded group at once. Every grant or denial callback re-runs checkAllPermissions, and a
 * location result stores a shared-preference flag that lets that check pass without location. A
 * permanent denial opens a settings dialog, which is kept in a field, created on first use and
 * shown only while the activity is active.
 */
package cool.monkey.android.activity;

import analytics.AnalyticsTracker;
import analytics.PushEventReporter;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.databinding.ActivityPermissionsBinding;
import cool.monkey.android.dialog.PermissionCameraSettingDialog;
import cool.monkey.android.dialog.PermissionMicPhoneSettingDialog;
import cool.monkey.android.dialog.PermissionLocationSettingDialog;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.LaunchTimer;
import cool.monkey.android.stats.HomeStats;
import cool.monkey.android.stats.PermissionStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.SharedPrefs;

import java.util.List;

// 权限引导页：相机、麦克风、定位授权
@NBSInstrumented
public class PermissionsActivity extends BaseInviteCallActivity {
    /**
     * Inflated in onCreate; every listener, callback and refreshPermissionState reads its views,
     * so none of them may run before onCreate.
     */
    private ActivityPermissionsBinding binding;
    /**
     * Dialog fields are created lazily by the denial callbacks and reused on later denials, so
     * repeated taps do not build new dialog objects.
     */
    private PermissionCameraSettingDialog cameraDialog;
    private PermissionMicPhoneSettingDialog micDialog;
    private PermissionLocationSettingDialog locationDialog;
    /**
     * Slots for permission group names still to request, filled by refreshPermissionState and
     * passed whole to requestAllPermissions; a single-permission grant blanks one slot with an
     * empty string.
     */
    private String[] permissions = new String[3];

    /**
     * 当前三种权限是否都已经授予（定位权限被拒绝过也算通过）
     */
    private boolean checkAllPermissions() {
        // Example: camera and microphone granted, location not, flag unset gives false; after a
        // location prompt sets the flag, the same state gives true and the caller opens video
        // chat.
        return  PermissionUtils2.hasCameraPermission()
                && PermissionUtils2.hasRecordAudioPermission()
                && (PermissionUtils2.hasLocationPermission() || SharedPrefs.getInstance().getBoolean("HAVE_REJECT_LOCATION_PERMISSION"));
    }

    /**
     * 初始化点击事件，注意：事件回调都在主线程
     */
    private void bindClickListeners() {
        // Each listener brackets its handler with click enter/exit instrumentation; the first row
        // requests camera, the third microphone and the second location.
        binding.firstRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                PermissionsActivity.this.onCameraClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.thirdRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                PermissionsActivity.this.onMicClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.secondRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                PermissionsActivity.this.onLocationClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // secondTextView asks for every recorded group in one request instead of one row at a
        // time.
        binding.secondTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                PermissionsActivity.this.onAllPermissionsClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * 已授予的权限显示为已允许状态，未授予的记入待请求列表
     */
    private void refreshPermissionState() {
        // Runs from onResume, so a change made in system settings while the activity was paused is
        // shown when the user returns.
        if (PermissionUtils2.hasRecordAudioPermission()) {
            MarkPermissionGranted(binding.thirdRelativeLayout, binding.thirdIcon, binding.fifthTextView, binding.sixthIcon);
        } else {
            permissions[0] = "MICROPHONE";
        }
        if (PermissionUtils2.hasCameraPermission()) {
            MarkPermissionGranted(binding.firstRelativeLayout, binding.firstIcon, binding.thirdTextView, binding.fourthIcon);
        } else {
            permissions[1] = "CAMERA";
        }
        if (PermissionUtils2.hasLocationPermission()) {
            // The early return skips recording LOCATION when it is already granted.
            MarkPermissionGranted(binding.secondRelativeLayout, binding.secondIcon, binding.fourthTextView, binding.fifthIcon);
            return;
        }
        permissions[2] = "LOCATION";
    }

    /**
     * 请求相机权限
     */
    public void requestCamera() {
        // The rationale callback always calls again(true), so the request goes on to the system
        // prompt without an in-app explanation step.
        PermissionUtils.permission("CAMERA").rationale((activity, shouldRequest) -> shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                MarkPermissionGranted(binding.firstRelativeLayout, binding.firstIcon, binding.thirdTextView, binding.fourthIcon);
                permissions[0] = "";
                PermissionStats.logCameraAccess("allow", "sign_up");

                // A camera grant alone closes the screen only if microphone and location already
                // satisfy checkAllPermissions.
                if (checkAllPermissions()) {
                    ActivityNavigator.openVideoChat(PermissionsActivity.this);
                    finish();
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                PermissionStats.logCameraAccess("refuse", "sign_up");
                // The settings dialog is reserved for permanent denials, where the system prompt
                // will not appear again; an ordinary denial is only logged and the row stays
                // tappable.
                if (!permissionsDeniedForever.isEmpty()) {
                    if (cameraDialog == null) {
                        cameraDialog = new PermissionCameraSettingDialog();
                    }
                    // ActivityNavigator.isActive gates the dialog, so a callback that arrives late
                    // does not show it.
                    if (ActivityNavigator.isActive(PermissionsActivity.this)) {
                        cameraDialog.showInternal(getSupportFragmentManager());
                    }
                }

            }
        }).request();
    }

    /**
     * 请求麦克风权限
     */
    public void requestMicPermission() {
        // Same flow as requestCamera but for the MICROPHONE group, logged through logMicAccess and
        // using the microphone settings dialog.
        PermissionUtils.permission("MICROPHONE").rationale((activity, shouldRequest) -> shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                MarkPermissionGranted(binding.thirdRelativeLayout, binding.thirdIcon, binding.fifthTextView, binding.sixthIcon);
                permissions[1] = "";
                PermissionStats.logMicAccess("allow", "sign_up");

                if (checkAllPermissions()) {
                    ActivityNavigator.openVideoChat(PermissionsActivity.this);
                    finish();
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                PermissionStats.logMicAccess("refuse", "sign_up");
                if (!permissionsDeniedForever.isEmpty()) {
                    if (micDialog == null) {
                        micDialog = new PermissionMicPhoneSettingDialog();
                    }
                    if (ActivityNavigator.isActive(PermissionsActivity.this)) {
                        micDialog.showInternal(getSupportFragmentManager());
                    }
                }

            }
        }).request();
    }

    /**
     * 请求定位权限
     */
    public void requestLocationPermission() {
        // Unlike camera and microphone, both outcomes here report a PERMISSION_GRANTED result, set
        // HAVE_REJECT_LOCATION_PERMISSION and re-run checkAllPermissions.
        PermissionUtils.permission("LOCATION").rationale((activity, shouldRequest) -> shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                MarkPermissionGranted(binding.secondRelativeLayout, binding.secondIcon, binding.fourthTextView, binding.fifthIcon);
                permissions[2] = "";
                HomeStats.reportLocationAccess("allow", "sign_up");
                reportPermissionResult("all");
                // The flag is written on grant as well as on denial, so later checks stop
                // depending on the live location permission.
                SharedPrefs.getInstance().putBoolean("HAVE_REJECT_LOCATION_PERMISSION", true);


                if (checkAllPermissions()) {
                    ActivityNavigator.openVideoChat(PermissionsActivity.this);
                    finish();
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                HomeStats.reportLocationAccess("refuse", "sign_up");
                reportPermissionResult("no_location");
                // Setting the flag before the check below makes a denied location count as done:
                // with camera and microphone granted, checkAllPermissions returns true and video
                // chat opens.
                SharedPrefs.getInstance().putBoolean("HAVE_REJECT_LOCATION_PERMISSION", true);

                if (!permissionsDeniedForever.isEmpty()) {
                    if (locationDialog == null) {
                        locationDialog = new PermissionLocationSettingDialog();
                    }
                    if (ActivityNavigator.isActive(PermissionsActivity.this)) {
                        locationDialog.showInternal(getSupportFragmentManager());
                    }
                }


                if (checkAllPermissions()) {
                    ActivityNavigator.openVideoChat(PermissionsActivity.this);
                    finish();
                }
            }
        }).request();
    }

    /**
     * Sends one PERMISSION_GRANTED event with a "completion" value of reason ("all" or
     * "no_location") to three trackers, and sends nothing when the "Accountkit_action" preference
     * is true.
     */
    public void reportPermissionResult(String reason) {
        if (!SharedPrefs.getInstance().getBoolean("Accountkit_action")) {
            AnalyticsTracker.getInstance().trackEvent("PERMISSION_GRANTED", "completion", reason);
            DataWarehouseTracker.getInstance().trackEvent("PERMISSION_GRANTED", "completion", reason);
            PushEventReporter.getInstance().logEvent("PERMISSION_GRANTED");
        }
    }

    /**
     * The click handlers are protected hooks that each forward to one request method.
     */
    protected void onCameraClick() {
        requestCamera();
    }

    protected void onMicClick() {
        requestMicPermission();
    }

    protected void onLocationClick() {
        requestLocationPermission();
    }

    protected void onAllPermissionsClick() {
        requestAllPermissions();
    }

    /**
     * 请求三种权限
     */
    private void requestAllPermissions() {
        // Requests all recorded groups in one call; the callbacks report individual manifest
        // permission strings, so results are matched against Manifest.permission constants rather
        // than group names.
        PermissionUtils.permission(permissions).rationale((activity, shouldRequest) -> shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                if (permissionsGranted.contains(Manifest.permission.RECORD_AUDIO)) {
                    MarkPermissionGranted(binding.thirdRelativeLayout, binding.thirdIcon, binding.fifthTextView, binding.sixthIcon);
                }
                if (permissionsGranted.contains(Manifest.permission.CAMERA)) {
                    MarkPermissionGranted(binding.firstRelativeLayout, binding.firstIcon, binding.thirdTextView, binding.fourthIcon);
                }
                // Location counts as granted only when both coarse and fine are in the list; if
                // only coarse is granted, the row stays unmarked and the flag is not set here.
                if (permissionsGranted.contains(Manifest.permission.ACCESS_COARSE_LOCATION) && permissionsGranted.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MarkPermissionGranted(binding.secondRelativeLayout, binding.secondIcon, binding.fourthTextView, binding.fifthIcon);
                    reportPermissionResult("all");
                    SharedPrefs.getInstance().putBoolean("HAVE_REJECT_LOCATION_PERMISSION", true);

                }
                if (checkAllPermissions()) {
                    ActivityNavigator.openVideoChat(PermissionsActivity.this);
                    finish();
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                // At most one settings dialog is shown: a permanent microphone denial takes
                // precedence over a camera one, and location has no dialog in this path.
                if (!permissionsDeniedForever.isEmpty()) {
                    if (permissionsDeniedForever.contains(Manifest.permission.RECORD_AUDIO)) {
                        if (micDialog == null) {
                            micDialog = new PermissionMicPhoneSettingDialog();
                        }
                        if (ActivityNavigator.isActive(PermissionsActivity.this)) {
                            micDialog.showInternal(getSupportFragmentManager());
                        }
                    } else if (permissionsDeniedForever.contains(Manifest.permission.CAMERA)) {
                        if (cameraDialog == null) {
                            cameraDialog = new PermissionCameraSettingDialog();
                        }
                        if (ActivityNavigator.isActive(PermissionsActivity.this)) {
                            cameraDialog.showInternal(getSupportFragmentManager());
                        }
                    }
                }
                // 关闭定位权限
                if (permissionsDenied.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || permissionsDenied.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // If either location permission is denied, the flag is set, so the check below
                    // can still pass when camera and microphone were granted.
                    reportPermissionResult("no_location");
                    SharedPrefs.getInstance().putBoolean("HAVE_REJECT_LOCATION_PERMISSION", true);
                }

                if (checkAllPermissions()) {
                    ActivityNavigator.openVideoChat(PermissionsActivity.this);
                    finish();
                }

            }
        }).request();
    }

    /**
     * 将权限的ui设置成已经允许的ui状态
     */
    private void MarkPermissionGranted(RelativeLayout firstRelativeLayout, ImageView firstIcon, TextView thirdTextView, ImageView fourthIcon) {
        // Makes the row and both icons non-clickable, so a granted permission is not requested
        // again, then applies the disabled background, marks both icons selected and turns the
        // label white.
        firstRelativeLayout.setClickable(false);
        firstRelativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_permission_button_disabled));
        firstIcon.setClickable(false);
        firstIcon.setSelected(true);
        thirdTextView.setTextColor(getResources().getColor(R.color.color_white));
        fourthIcon.setClickable(false);
        fourthIcon.setSelected(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes each touch to the gesture instrumentation first, then returns the superclass's
        // dispatch result unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The binding is created before bindClickListeners and before the first onResume, because
        // both read its views.
        binding = ActivityPermissionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        PermissionStats.logPermissionAccessPage();
        LaunchTimer.Companion.resetStartup();

        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public LifecycleListener getLifecycleListener() {
        // Supplies no lifecycle listener to the base class.
        return null;
    }

    /**
     * 当Activity销毁时，清空对象
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the camera and microphone dialog references are dropped here.
        if (cameraDialog != null) {
            cameraDialog = null;
        }
        if (micDialog != null) {
            micDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Refreshes between the resume instrumentation calls, so it also runs on the first show
        // after onCreate.
        refreshPermissionState();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
