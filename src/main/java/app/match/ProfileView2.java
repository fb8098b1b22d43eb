/*
 * Callbacks for a profile screen: status, error and warning display, title, refresh, reset and
 * close, plus getUser, the only method declared here that returns data.
 */
package app.match;

import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.response.OnlineOption;

public interface ProfileView2 extends LifecycleListener {
    void onClose();

    void showStatus(int statusId, String status);

    void showError(int errorType, String message);

    void showWarning(int type, String message);

    void clearStatus();

    void refresh();

    void onLoaded();

    void onTitleChanged(String title);

    void reset();

    OnlineOption getUser();
}
