/*
 * Binds a PermissionCameraSettingDialog to its layout. It stores the mOk TextView and forwards
 * debounced taps on it to onOkClicked, and unbind() clears both once.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermissionCameraSettingDialog_ViewBinding implements Unbinder {
  private PermissionCameraSettingDialog target;

  private View okView;

  @UiThread
  public PermissionCameraSettingDialog_ViewBinding(PermissionCameraSettingDialog target,
      View source) {
    this.target = target;

    View view;
    // The lookup is required and throws if the view is absent or not a TextView. The found view is
    // kept in okView so unbind() can detach its listener.
    view = Utils.findRequiredView(source, 2131364306, "field 'mOk' and method 'onOkClicked'");
    target.mOk = Utils.castView(view, 2131364306, "field 'mOk'", TextView.class);
    okView = view;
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
    PermissionCameraSettingDialog target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOk = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
