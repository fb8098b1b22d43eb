/*
 * Stores the store-permission dialog's confirm TextView in mOk and routes its clicks to
 * onOkClicked. The constructor looks up and casts the view on the UI thread; unbind clears the
 * field and the listener and may run only once.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermissionStoreDialog_ViewBinding implements Unbinder {
  private PermissionStoreDialog target;

  private View okView;

  @UiThread
  public PermissionStoreDialog_ViewBinding(PermissionStoreDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131364306, "field 'mOk' and method 'onOkClicked'");
    // castView throws if the view found under this id is not a TextView, so a changed layout type
    // shows up at bind time.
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
    PermissionStoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mOk = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
