/*
 * Changes an activity window's soft input mode while remembering the previous one, so
 * restoreSoftInputMode can put it back.
 */
package cool.monkey.android.helper;

import android.app.Activity;
import android.view.Window;

public class SoftInputModeHelper {
    /**
     * -1 means there is nothing to restore.
     */
    private int savedSoftInputMode = -1;

    /**
     * 设置soft mode，并记住原来的mode。
     */
    public void setSoftInputMode(Activity activity, int softInputMode) {
        // Cleared first, so if the mode already matches, a later restore does nothing.
        this.savedSoftInputMode = -1;

        Window window = activity.getWindow();
        int currentMode = window.getAttributes().softInputMode;

        if (currentMode == softInputMode) {
            return;
        }

        this.savedSoftInputMode = currentMode;
        window.setSoftInputMode(softInputMode);
    }


    /**
     * 重置soft mode
     */
    public void restoreSoftInputMode(Activity activity) {
        if (savedSoftInputMode == -1) {
            return;
        }
        activity.getWindow().setSoftInputMode(savedSoftInputMode);
    }
}
