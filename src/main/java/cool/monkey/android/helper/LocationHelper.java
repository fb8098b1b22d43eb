/*
 * Shows a pay-control dialog on the application's current activity. Its left button leads the user
 * to support: in-app Zendesk messages when remote config enables them, otherwise a support web
 * page in a web view. The other two buttons do nothing here.
 */
package cool.monkey.android.helper;

import android.view.View;

import cool.monkey.android.base.BaseActivity;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.mvp.widget.PayControlDialog;
import cool.monkey.android.util.ActivityNavigator;

public class LocationHelper {
    public static LocationHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The holder class defers creating the instance until getInstance is first called, and class
     * initialization guarantees it is created once.
     */
    private static class SingletonHolder {
        private static final LocationHelper INSTANCE = new LocationHelper();

        static LocationHelper getInstance() {
            return INSTANCE;
        }
    }

    public void showPayControlDialog() {
        // The cast requires the current activity to be a BaseActivity or null. If the activity is
        // gone, the call ends without showing anything.
        BaseActivity activity = (BaseActivity) CCApplication.getInstance().getCurrentActivity();
        if (ActivityNavigator.isActivityGone(activity)) {
            return;
        }
        PayControlDialog dialog = new PayControlDialog();
        dialog.setButtonListener(new CommitDialog.ButtonClickListener() {
            @Override
            public boolean onMiddleButtonClick(CommitDialog dialog, View v) {
                return false;
            }

            @Override
            public boolean onLeftButtonClick(CommitDialog dialog, View contactSupportView) {
                if (RemoteConfigManager.getInstance().isShowZendesk()) {
                    ZendeskHelper.getInstance().showMessages(activity);
                } else {
                    String url = "https://support.example/contact";
                    ActivityNavigator.openWebView(activity, url, false);
                }
                return false;
            }

            @Override
            public boolean onRightButtonClick(CommitDialog dialog, View selectCameraView) {
                return false;
            }
        });
        dialog.showInternal(activity.getSupportFragmentManager());
    }
}
