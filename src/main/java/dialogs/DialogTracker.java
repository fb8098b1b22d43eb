package dialogs;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts the swipe tab's dialogs on screen and keeps the last registered action, which runs once
 * the last dialog on screen is dismissed.
 */
public class DialogTracker {
    private static final DialogTracker INSTANCE = new DialogTracker();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int showing;
    private Runnable pending;

    public static DialogTracker getInstance() {
        return INSTANCE;
    }

    public void register(Runnable runnable) {
        pending = runnable;
    }

    public void onDialogShow() {
        showing++;
    }

    public void onDialogDismiss() {
        if (showing > 0) {
            showing--;
        }
        if (showing == 0 && pending != null) {
            Runnable runnable = pending;
            pending = null;
            handler.post(runnable);
        }
    }

    public void clear() {
        showing = 0;
        pending = null;
    }
}
