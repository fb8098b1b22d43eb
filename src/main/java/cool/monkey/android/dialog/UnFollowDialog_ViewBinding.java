/*
 * Wires an UnFollowDialog to its inflated layout: the constructor looks up four required views by
 * id and stores them in the dialog's fields. It also attaches click listeners to two of those
 * views and keeps its own references to them. unbind reverses this by clearing the dialog's fields
 * and detaching both listeners, and it may run only once per instance.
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

import cool.monkey.android.R;

public class UnFollowDialog_ViewBinding implements Unbinder {
  private UnFollowDialog target;

  private View unFollowView;

  private View relativeLayoutView;

  @UiThread
  public UnFollowDialog_ViewBinding(UnFollowDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names this description string when the id is
    // absent, so a layout without unfollow_button fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.unfollow_button, "field 'mUnFollow' and method 'onUnFollowClicked'");
    target.mUnFollow = Utils.castView(view, R.id.unfollow_button, "field 'mUnFollow'", TextView.class);
    unFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnFollowClicked(v);
      }
    });

    target.mTitle = Utils.findRequiredViewAsType(source,R.id.title, "field 'mTitle'", TextView.class);

    target.mCancel = Utils.findRequiredViewAsType(source,R.id.cancel_button, "field 'mCancel'", TextView.class);

    view = Utils.findRequiredView(source, R.id.rl_root, "field 'relativeLayout', method 'onHidDialogClicked', and method 'onCancelClicked'");
    target.relativeLayout = Utils.castView(view, R.id.rl_root, "field 'relativeLayout'", RelativeLayout.class);
    relativeLayoutView = view;
    // One tap on the root layout calls onHidDialogClicked and then onCancelClicked, in that order,
    // and the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHidDialogClicked(v);
        target.onCancelClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnFollowDialog target = this.target;
    // this.target is nulled before the fields are cleared, so a second unbind call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnFollow = null;
    target.mTitle = null;
    target.mCancel = null;
    target.relativeLayout = null;

    unFollowView.setOnClickListener(null);
    unFollowView = null;
    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;
  }
}
