/*
 * Binds the private-call reminder dialog: a description TextView, a commit button routed to
 * onCallOrRechargeClick, and a cancel view routed to onCancelClick. All three lookups happen in
 * the constructor, and unbind clears the two dialog fields and detaches both click listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivateCallReminderDialog_ViewBinding implements Unbinder {
  private PrivateCallReminderDialog target;

  private View commitBtnView;

  private View cancelView;

  @UiThread
  public PrivateCallReminderDialog_ViewBinding(PrivateCallReminderDialog target, View source) {
    this.target = target;

    View view;
    // Only a field is bound here, with no listener, so unbind has nothing to detach for it.
    target.mTvPcDes = Utils.findRequiredViewAsType(source, 2131364178, "field 'mTvPcDes'", TextView.class);
    view = Utils.findRequiredView(source, 2131362111, "field 'mCommitBtn' and method 'onCallOrRechargeClick'");
    target.mCommitBtn = Utils.castView(view, 2131362111, "field 'mCommitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallOrRechargeClick(v);
      }
    });
    // This view only gets a click handler and no dialog field, which is why it is tracked only in
    // cancelView.
    view = Utils.findRequiredView(source, 2131362026, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, which guards against
    // a second call.
    PrivateCallReminderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPcDes = null;
    target.mCommitBtn = null;

    // Both listeners are removed because each anonymous listener holds the dialog and would keep
    // it alive through its view.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
