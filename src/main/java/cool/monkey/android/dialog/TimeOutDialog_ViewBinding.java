/*
 * Binds a TimeOutDialog's connect-again text and a RelativeLayout, sending their clicks to
 * connectAgainClicked and onHidDialogClicked respectively. Both views are stored in dialog fields
 * and also kept here for unbind. unbind, allowed once, nulls the two fields and clears both
 * listeners.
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

public class TimeOutDialog_ViewBinding implements Unbinder {
  private TimeOutDialog target;

  /**
   * Kept only so unbind can detach the listener, which holds the dialog.
   */
  private View viewConnectAgain;

  private View viewRelativeLayout;

  @UiThread
  public TimeOutDialog_ViewBinding(final TimeOutDialog target, View source) {
    this.target = target;

    View view;
    // The view is fetched once, cast to TextView for the field, and given a debounced listener
    // that ignores rapid repeat taps. A missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, 2131363972, "field 'mConnectAgain' and method 'connectAgainClicked'");
    target.mConnectAgain = Utils.castView(view, 2131363972, "field 'mConnectAgain'", TextView.class);
    viewConnectAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.connectAgainClicked(clickedView);
      }
    });
    // The layout is both a field and a click target that routes to onHidDialogClicked.
    view = Utils.findRequiredView(source, 2131363615, "field 'relativeLayout' and method 'onHidDialogClicked'");
    target.relativeLayout = Utils.castView(view, 2131363615, "field 'relativeLayout'", RelativeLayout.class);
    viewRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHidDialogClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeOutDialog target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnectAgain = null;
    target.relativeLayout = null;

    // Clearing the listeners removes the views' references to the dialog.
    viewConnectAgain.setOnClickListener(null);
    viewConnectAgain = null;
    viewRelativeLayout.setOnClickListener(null);
    viewRelativeLayout = null;
  }
}
