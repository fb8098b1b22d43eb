/*
 * Binds MatchRequestErrorDialog's retry text and root layout, storing each in a dialog field and
 * sending debounced clicks to connectAgainClicked and onHidDialogClicked. Both views are also kept
 * here so unbind can detach their listeners after nulling the dialog's fields. The ids end in
 * _request and differ from the ones MatchReceiveErrorDialog_ViewBinding uses, so each binding
 * needs its own dialog's layout. unbind may run once; a repeat throws IllegalStateException.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Provides access to all the views in a {@link MatchRequestErrorDialog}.
 *
 */
public class MatchRequestErrorDialog_ViewBinding implements Unbinder {
  private MatchRequestErrorDialog target;

  private View connectAgainView;

  private View hideDialogView;

  @UiThread
  public MatchRequestErrorDialog_ViewBinding(final MatchRequestErrorDialog target, View source) {
    this.target = target;

    View view;
    // One lookup fills the field and the click target; a missing id or a view that is not a
    // TextView fails here with the quoted names.
    view = Utils.findRequiredView(source, R.id.m_connect_again_request, "field 'mConnectAgain' and method 'connectAgainClicked'");
    target.mConnectAgain = Utils.castView(view, R.id.m_connect_again_request, "field 'mConnectAgain'", TextView.class);
    connectAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectAgainClicked(p0);
      }
    });
    // A tap on the root layout that no clickable child consumes goes to onHidDialogClicked.
    view = Utils.findRequiredView(source, R.id.relative_layout_request, "field 'relativeLayout' and method 'onHidDialogClicked'");
    target.relativeLayout = Utils.castView(view, R.id.relative_layout_request, "field 'relativeLayout'", RelativeLayout.class);
    hideDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHidDialogClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchRequestErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means a second unbind stops at the check above.
    this.target = null;

    target.mConnectAgain = null;
    target.relativeLayout = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog.
    connectAgainView.setOnClickListener(null);
    connectAgainView = null;
    hideDialogView.setOnClickListener(null);
    hideDialogView = null;
  }
}
