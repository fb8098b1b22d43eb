/*
 * Base for the app's activities. It keeps a static list of live activities and a pointer to the
 * started one, and sets up edge-to-edge drawing and a transparent status bar before the content is
 * created. Back presses go to finishSelf. Lifecycle callbacks track resumed and saved-state flags,
 * forward start, stop and destroy to the subclass's LifecycleListener, and check whether the app
 * is still in the foreground on stop. A loading dialog is created once, cannot be cancelled, and
 * can be shown or hidden from any thread because both calls repost themselves to the UI thread.
 */
package cool.monkey.android.base;

import debug.Logger2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.gyf.immersionbar.ImmersionBar;

import cool.monkey.android.R;
import cool.monkey.android.helper.ReviewingRestrictionManager;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.InsetsUtils;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements ActivityProvider {

    /**
     * Set in onStart and cleared in onStop only if it still points at the same activity. When A
     * opens B, B's onStart runs before A's onStop, so the identity check keeps A from clearing B.
     */
    private static volatile AppCompatActivity currentActivity;
    /**
     * Filled in onCreate and emptied in onDestroy or finishAll; shared by every subclass instance.
     */
    private static List<AppCompatActivity> activityStack = new ArrayList<>();
    protected Handler handler = ThreadUtils.getMainHandler();
    /**
     * Becomes true on any resume, and false in onStop only once the process no longer reports
     * foreground importance.
     */
    private static boolean appForeground;
    private Dialog loadingDialog;

    private boolean stateSaved;

    private void setCurrentActivity(AppCompatActivity activity) {
        this.currentActivity = activity;
    }

    /**
     * Runs on each resume. It takes the source queued with ReviewingRestrictionManager and passes
     * it back to show the reviewing dialog; null means nothing is waiting.
     */
    private void consumePendingLaunch() {
        String source = ReviewingRestrictionManager.consumePendingSource();
        if (source == null) {
            return;
        }
        ReviewingRestrictionManager.showDialogIfReviewing(source);
    }

    /**
     * finish() only schedules destruction, so the list does not shrink during the loop. Each
     * activity's later onDestroy then removes itself from the already cleared list and finds
     * nothing.
     */
    public static void finishAll() {
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalStateException("Must called on main thread");
        }
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public static AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Looks for a process entry with this package name at IMPORTANCE_FOREGROUND; a null process
     * list counts as background.
     */
    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds to the current top margin rather than replacing it, so calls stack: top 10 with offset
     * 24 gives 34, and a second call gives 58. Views without margin params are left untouched.
     */
    public void addTopMargin(View view, int offset) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + offset, layoutParams.rightMargin, layoutParams.bottomMargin);
        view.requestLayout();
    }

    /**
     * Applies window insets to the given root view, adjusting padding to account for system UI elements.
     *
     *
     * @param rootView The root view to which window insets should be applied.
     */
    protected void applyWindowInsets(View rootView) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            WindowInsetsCompat windowInsetsCompat = insets;
            Insets systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

            // 将 insets 信息存储到 InsetsUtils 中，供其他地方使用
            InsetsUtils.apply(systemBars);
            // Left, right and bottom padding take the combined system-bar and cutout insets,
            // replacing any padding the root had. Top padding is forced to 0 so the content runs
            // under the status bar.
            v.setPadding(systemBars.left, 0,  systemBars.right, systemBars.bottom);

            // 消费 insets，不再向子 View 分发
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * When called off the UI thread it reposts itself there. The dialog is built once and reused,
     * and an exception from show() is only printed.
     */
    public void showLoading() {
        if (!ThreadUtils.isMainThread()) {
            runOnUiThread(this::showLoading);
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    protected void removeActivity(AppCompatActivity activity) {
        activityStack.remove(activity);
    }

    /**
     * 请求权限
     */
    public boolean requestPermission(String permission, int requestCode) {
        boolean hasPermission = PermissionUtils2.hasPermission(permission);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 强制启用 Edge-to-Edge 模式（适配 SDK 35+ targets）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 启用全屏显示
            EdgeToEdge.enable(this);
            // 配置系统栏样式（可选）
            Window window = getWindow();
            // Turning contrast enforcement off stops the system from adding a scrim behind the
            // navigation bar. Passing false below asks for light status-bar icons; all of this
            // runs before super.onCreate attaches any content.
            window.setNavigationBarContrastEnforced(false);
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.setAppearanceLightStatusBars(false);
            }
        }
        initStatusBar();
        super.onCreate(savedInstanceState);
        resumed = false;
        addActivity(this);

        // Back goes through the AndroidX dispatcher on every version: the app's manifest does not
        // opt into platform back callbacks (enableOnBackInvokedCallback), so the platform dispatcher
        // would drop a callback registered with it. The callback calls finishSelf, so subclasses
        // change back behaviour by overriding it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishSelf();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        Logger2.log(getActivityName() + ":onDestroy");
        // Lets the subclass's listener, such as a BaseLifecyclePresenter, release its resources;
        // null means the subclass has none.
        LifecycleListener lifecycleListener = getLifecycleListener();
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy();
        }
        removeActivity(this);
    }

    public boolean resumed = false;

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        Logger2.log(getActivityName() + ":onPause");

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        stateSaved = false;

        if (!appForeground) {
            appForeground = true;
        }

        consumePendingLaunch();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.log(getActivityName() + ":onSaveInstanceState");
        resumed = false;
        // BaseFragmentDialog reads this through isStateSaved and skips show and dismiss while it
        // is true, so no fragment transaction is committed after state is saved; onResume clears
        // it.
        stateSaved = true;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    public void dismissLoadingIfShowing() {
        if (!ThreadUtils.isMainThread()) {
            runOnUiThread(this::dismissLoadingIfShowing);
            return;
        }
        // Skipped while finishing; onDestroy dismisses a dialog that is still showing.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public <V extends View> V findView(int id) {
        return findViewById(id);
    }

    public String getActivityName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setCurrentActivity(this);
        LifecycleListener lifecycleListener = getLifecycleListener();
        if (lifecycleListener != null) {
            lifecycleListener.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getCurrentActivity() == this) {
            setCurrentActivity(null);
        }
        resumed = false;
        // Only the process importance decides this, so when one activity of the app stops while
        // another comes up, appForeground stays true.
        boolean inForeground = isAppInForeground();
        if (!inForeground && appForeground) {
            appForeground = false;
        }
        LifecycleListener lifecycleListener = getLifecycleListener();
        if (lifecycleListener != null) {
            lifecycleListener.onStop();
        }
    }

    @Override
    public Activity getOwnerActivity() {
        return this;
    }

    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.trans).init();
    }

    public void finishSelf() {
        finish();
    }

    /**
     * May return null; each call site checks for null before forwarding onStart, onStop or
     * onDestroy.
     */
    public abstract LifecycleListener getLifecycleListener();

    public Handler getHandler() {
        return handler;
    }

    protected void addActivity(AppCompatActivity activity) {
        activityStack.add(activity);
    }

}
