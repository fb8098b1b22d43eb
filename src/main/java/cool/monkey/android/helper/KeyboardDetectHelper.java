/*
 * Detects the soft keyboard by listening to global layouts of an activity's decor view and
 * comparing the visible window frame with the screen height. The activity is held weakly. Each
 * layout pass updates a static keyboard height that every instance shares, then tells the listener
 * only when the shown state flips. hideKeyboard is a separate static helper that does not use any
 * instance.
 */
package cool.monkey.android.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

public class KeyboardDetectHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private WeakReference<Activity> activityRef;
    private KeyboardListener keyboardListener;

    private int screenHeight;
    private boolean keyboardShown = false;

    /**
     * Stays -1 until a keyboard is first detected, and keeps the last detected height after the
     * keyboard hides.
     */
    private static int keyboardHeight = -1;

    public KeyboardDetectHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        this.screenHeight = dm.heightPixels;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getKeyboardHeight() {
        return keyboardHeight;
    }

    @Override
    public void onGlobalLayout() {
        Activity activity = getActivity();
        if (activity == null) return;

        Rect r = new Rect();
        Window window = activity.getWindow();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(r);

        int visibleHeight = r.bottom - r.top;
        int keyboardHeight = screenHeight - visibleHeight;
        // A gap of more than a fifth of the screen counts as a keyboard. On a 2000 px screen with
        // 1300 px visible, the gap is 700, which is more than 400, so the keyboard counts as
        // shown.
        boolean visible = keyboardHeight > screenHeight / 5;
        if (visible && KeyboardDetectHelper.keyboardHeight != keyboardHeight) {
            KeyboardDetectHelper.keyboardHeight = keyboardHeight;
        }

        // Only a change of state reaches the listener. Repeated layouts while the keyboard stays
        // up do not call it.
        if (keyboardShown && !visible || !keyboardShown && visible) {
            keyboardShown = visible;
            if (keyboardListener != null)
                keyboardListener.onKeyboardChange(visible);
        }
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardChange(boolean keyboardShown);
    }

}
