/*
 * Shows short custom-layout toasts built on the application context and keeps at most one of them
 * on screen. showToast cancels the previous toast before it creates and shows a new one. show and
 * cancel catch and print any exception instead of throwing it.
 */
package cool.monkey.android.mvp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.CCApplication;

public class CustomToast extends Toast {

  /**
   * Most recent toast from showToast; cancelCurrent acts on it, and it is not cleared after
   * cancelling.
   */
  private static CustomToast currentToast;

  public CustomToast() {
    super(CCApplication.getInstance());
  }

  @Override
  public void show() {
    try {
      super.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void cancel() {
    try {
      super.cancel();
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  public static void cancelCurrent() {
    if (currentToast != null) {
      currentToast.cancel();
    }
  }

  /**
   * Resolves the string through AppManager's context, then follows the showToast path.
   */
  public static void showResourceToast(@StringRes int msgId) {
    Context context = AppManager.getContext();
    final String msg = context.getString(msgId);
    showToast(msg);
  }

  public static void showToast(String msg) {
    // Null or empty text shows nothing and leaves the current toast alone.
    if (!TextUtils.isEmpty(msg)) {
      try {
        cancelCurrent();
        currentToast = new CustomToast();
        @SuppressLint("InflateParams") View layout = View
            .inflate(CCApplication.getInstance(), R.layout.layout_custom_toast, null);
        TextView textView = layout.findViewById(R.id.tv_toast_text);
        textView.setText(msg);
        currentToast.setView(layout);
        // Stretches the toast horizontally with a 1 px vertical offset.
        currentToast.setGravity(Gravity.FILL_HORIZONTAL, 0, 1);
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

}
