/*
 * Connects the location-permission dialog to its inflated layout by storing the confirm TextView
 * in mOk and sending its clicks to onOkClicked. The constructor must run on the UI thread once the
 * layout exists, and unbind later undoes both steps.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermissionLocationSettingDialog_ViewBinding implements Unbinder {
  private PermissionLocationSettingDialog target;

  /**
   * Kept apart from target.mOk because unbind clears that field first but still needs the view to
   * detach its listener.
   */
  private View okView;

  @UiThread
  public PermissionLocationSettingDialog_ViewBinding(PermissionLocationSettingDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws, using the description string, if the layout lacks this id, so a layout without the
    // confirm view fails right away.
    view = Utils.findRequiredView(source, 2131364308, "field 'mOk' and method 'onOkClicked'");
    target.mOk = Utils.castView(view, 2131364308, "field 'mOk'", TextView.class);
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
    PermissionLocationSettingDialog target = this.target;
    // The target is nulled before anything else, so a second unbind call always hits this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOk = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
