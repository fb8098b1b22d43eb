/*
 * Connects the microphone-permission dialog to its layout by storing the confirm TextView in mOk
 * and forwarding its clicks to onOkClicked. Binding happens once in the constructor on the UI
 * thread; unbind releases the field and the listener.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermissionMicPhoneSettingDialog_ViewBinding implements Unbinder {
  private PermissionMicPhoneSettingDialog target;

  private View okView;

  @UiThread
  public PermissionMicPhoneSettingDialog_ViewBinding(PermissionMicPhoneSettingDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131364309, "field 'mOk' and method 'onOkClicked'");
    target.mOk = Utils.castView(view, 2131364309, "field 'mOk'", TextView.class);
    okView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap calls onOkClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionMicPhoneSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOk = null;

    // Removing the listener drops the anonymous class, which holds the dialog, so the view no
    // longer keeps the dialog reachable.
    okView.setOnClickListener(null);
    okView = null;
  }
}
