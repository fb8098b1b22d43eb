package cool.monkey.android.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import d.b_2;
import d.c_2;

/**
 * Binds the connect-again view and the outer layout of a TimeOutDialog to their click handlers.
 */
public class TimeOutDialog_ViewBinding implements Unbinder {
  private TimeOutDialog target;

  private View viewConnectAgain;

  private View viewRelativeLayout;

  @UiThread
  public TimeOutDialog_ViewBinding(final TimeOutDialog target, View source) {
    this.target = target;

    View view;
    view = c_2.c(source, 2131363972, "field 'mConnectAgain' and method 'connectAgainClicked'");
    target.mConnectAgain = c_2.b(view, 2131363972, "field 'mConnectAgain'", TextView.class);
    viewConnectAgain = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.connectAgainClicked(clickedView);
      }
    });
    // The layout field is named relativeLayout and its handler onHidDialogClicked, as they stand.
    view = c_2.c(source, 2131363615, "field 'relativeLayout' and method 'onHidDialogClicked'");
    target.relativeLayout = c_2.b(view, 2131363615, "field 'relativeLayout'", RelativeLayout.class);
    viewRelativeLayout = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onHidDialogClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeOutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes a repeated unbind throw.
    this.target = null;

    target.mConnectAgain = null;
    target.relativeLayout = null;

    // Removing the listeners stops taps from reaching the dialog after unbind.
    viewConnectAgain.setOnClickListener(null);
    viewConnectAgain = null;
    viewRelativeLayout.setOnClickListener(null);
    viewRelativeLayout = null;
  }
}
