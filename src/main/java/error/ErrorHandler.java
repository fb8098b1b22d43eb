package error;

import cool.monkey.android.R;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

/**
 * Tells the user that a request failed for a reason the screen does not handle itself.
 */
public class ErrorHandler {

    public static void showError() {
        ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.something_went_wrong));
    }
}
