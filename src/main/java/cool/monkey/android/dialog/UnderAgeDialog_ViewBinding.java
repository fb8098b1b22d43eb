/*
 * Connects the confirm button in an UnderAgeDialog's layout to its onCloseClick handler and
 * removes that listener on unbind; no view fields of the dialog are set.
 */
package cool.monkey.android.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class UnderAgeDialog_ViewBinding implements Unbinder {
  private UnderAgeDialog target;

  private View confirmView;

  @UiThread
  public UnderAgeDialog_ViewBinding(UnderAgeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onCloseClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No local copy of target is kept because there are no dialog fields to clear; a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
