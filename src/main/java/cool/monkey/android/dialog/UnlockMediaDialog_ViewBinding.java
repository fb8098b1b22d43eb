/*
 * Binds the content text of an UnlockMediaDialog and wires its cancel and confirm buttons to
 * onCancelClicked and onOkClicked, each of which receives the tapped view. unbind, allowed once,
 * nulls tvUnlockContent and detaches both button listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class UnlockMediaDialog_ViewBinding implements Unbinder {
  private UnlockMediaDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public UnlockMediaDialog_ViewBinding(UnlockMediaDialog target, View source) {
    this.target = target;

    target.tvUnlockContent = Utils.findRequiredViewAsType(source,R.id.tv_unlock_content, "field 'tvUnlockContent'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onCancelClicked'");
    cancelView = view;
    // The debouncing listener ignores further taps until the main thread has run the re-enable
    // step it posts after a handled click, so a fast double tap on cancel calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onOkClicked'");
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
    UnlockMediaDialog target = this.target;
    // A second unbind throws here because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnlockContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
