/*
 * Binds a PermissionContactsSettingDialog to its layout. Three views are stored as dialog fields,
 * and each gets a debounced listener: mCancel calls onCancelClicked, mOk calls onOkClicked and the
 * mDialog container calls onHideClicked. unbind() clears fields and listeners, once.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermissionContactsSettingDialog_ViewBinding implements Unbinder {
  private PermissionContactsSettingDialog target;

  private View cancelView;

  private View okView;

  private View dialogView;

  /**
   * Must run on the UI thread. Each required lookup throws if its view is missing or of a
   * different type.
   */
  @UiThread
  public PermissionContactsSettingDialog_ViewBinding(PermissionContactsSettingDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363944, "field 'mCancel' and method 'onCancelClicked'");
    target.mCancel = Utils.castView(view, 2131363944, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });

    view = Utils.findRequiredView(source, 2131364307, "field 'mOk' and method 'onOkClicked'");
    target.mOk = Utils.castView(view, 2131364307, "field 'mOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked(v);
      }
    });

    // The RelativeLayout container is itself clickable and routes to onHideClicked, a handler
    // separate from the cancel button's.
    view = Utils.findRequiredView(source, 2131363528, "field 'mDialog' and method 'onHideClicked'");
    target.mDialog = Utils.castView(view, 2131363528, "field 'mDialog'", RelativeLayout.class);
    dialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionContactsSettingDialog target = this.target;
    // Throws if bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mOk = null;
    target.mDialog = null;

    // Listeners are removed before the references are nulled, which also drops the dialog captured
    // by each listener.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    dialogView.setOnClickListener(null);
    dialogView = null;
  }
}
