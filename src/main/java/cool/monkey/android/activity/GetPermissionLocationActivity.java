/*
 * Asks for the location permission when the user tap the button and then always continues to video
 * chat. Grant and denial follow the same steps: report the result, store
 * "HAVE_REJECT_LOCATION_PERMISSION" as true, open video chat and finish. Because the flag is
 * stored on both outcomes, the camera and mic screens skip this screen on later grants. Unlike
 * those screens, a denial here shows no settings dialog.
 */
package cool.monkey.android.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.SharedPrefs;

import java.util.List;

import analytics.AnalyticsTracker;
import analytics.PushEventReporter;

public class GetPermissionLocationActivity extends BaseInviteCallActivity {

    @BindView(cool.monkey.android.R.id.get_permission)
    RelativeLayout mGetPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cool.monkey.android.R.layout.activity_get_permission_location);
        ButterKnife.bind(this);
    }

    @OnClick(cool.monkey.android.R.id.get_permission)
    public void onGetPermissionClicked() {
        requestLocationPermission();
    }

    public void requestLocationPermission() {
        PermissionUtils.permission("LOCATION")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // again(true) continues the request without an explanation screen of its
                        // own.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        reportPermissionResult("all");
                        // The flag is stored as true even on a grant. It records that this screen
                        // has been passed, whatever the answer was.
                        SharedPrefs.getInstance().putBoolean("HAVE_REJECT_LOCATION_PERMISSION", true);
                        ActivityNavigator.openVideoChat(GetPermissionLocationActivity.this);
                        finish();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        // A denial differs from a grant only in the reported result, "no_location"
                        // instead of "all".
                        reportPermissionResult("no_location");
                        SharedPrefs.getInstance().putBoolean("HAVE_REJECT_LOCATION_PERMISSION", true);
                        ActivityNavigator.openVideoChat(GetPermissionLocationActivity.this);
                        finish();
                    }
                })
                .request();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Reports the result to three analytics sinks, or to none when "Accountkit_action" is true.
     * PushEventReporter receives only the event name, not the result.
     */
    public void reportPermissionResult(String result) {
        if (!SharedPrefs.getInstance().getBoolean("Accountkit_action")) {
            // Both outcomes report the event name "PERMISSION_GRANTED", and only the completion
            // value tells them apart.
            AnalyticsTracker.getInstance().trackEvent("PERMISSION_GRANTED", "completion", result);
            DataWarehouseTracker.getInstance().trackEvent("PERMISSION_GRANTED", "completion", result);
            PushEventReporter.getInstance().logEvent("PERMISSION_GRANTED");
        }
    }
}
