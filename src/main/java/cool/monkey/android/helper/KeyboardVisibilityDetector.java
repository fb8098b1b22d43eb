/*
 * Detects whether the soft keyboard is open on every global layout pass of the activity's decor
 * view, and reports each change to one listener. It compares the window's visible frame height
 * with the display height. The activity is held weakly, so the detector does not keep it alive,
 * and once the activity is collected all callbacks do nothing. notifyKeyboardState forces a report
 * of the current state even when it has not changed.
 */
package cool.monkey.android.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    private boolean keyboardShown = false;
    private WeakReference<Activity> activityRef;

    private KeyboardVisibilityListener listener;

    /**
     * Static, so it is shared by all detectors; it keeps the last height measured while the
     * keyboard was shown.
     */
    private static int lastKeyboardHeight = -1;

    private int screenHeight;

    public KeyboardVisibilityDetector(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Captured once, so a later rotation or resize does not update it.
        this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
    }

    private boolean isKeyboardShown(Activity activity) {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Example: screenHeight 2000 and a visible frame from 0 to 1200 give 800. Since 800
        // exceeds 2000 / 5 = 400, the keyboard counts as shown.
        int keyboardHeight = screenHeight - (r.bottom - r.top);
        boolean shown = keyboardHeight > screenHeight / 5;

        if (shown && lastKeyboardHeight != keyboardHeight) {
            lastKeyboardHeight = keyboardHeight;
        }

        return shown;
    }

    public static void hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    public void setListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public void notifyKeyboardState() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Posted to the decor view so the measurement runs after pending layout. Activity and
        // listener are checked again because either may change before the post runs.
        activity.getWindow().getDecorView().post(() -> {
            Activity u_activity = getActivity();
            if (u_activity == null) {
                return;
            }
            if (listener == null) {
                return;
            }
            boolean isShown = isKeyboardShown(u_activity);
            keyboardShown = isShown;
            listener.onKeyboardStateChanged(isShown);
        });
    }

    @Override
    public void onGlobalLayout() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean isShown = isKeyboardShown(activity);
        // Only an actual flip of the stored state is reported, so repeated layout passes with the
        // keyboard still open stay silent.
        if (keyboardShown && !isShown || !keyboardShown && isShown) {
            keyboardShown = isShown;
            if (listener != null) {
                listener.onKeyboardStateChanged(isShown);
            }
        }
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardStateChanged(boolean isShown);
    }
}
