/*
 * Binds a PermanentlyBannedDialog to its layout. It fills three TextView fields and attaches
 * debounced listeners to three views: tvKK calls onCancelClicked, the close icon calls
 * onCloseClicked and a third view calls onCommitClicked. unbind() reverses all of it once.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermanentlyBannedDialog_ViewBinding implements Unbinder {
  private PermanentlyBannedDialog target;

  private View tvKKView;

  private View closeView;

  private View commitView;

  @UiThread
  public PermanentlyBannedDialog_ViewBinding(PermanentlyBannedDialog target, View source) {
    this.target = target;

    View view;
    target.tvBanContent = Utils.findRequiredViewAsType(source, 2131363917, "field 'tvBanContent'", TextView.class);
    // tvKK is both a dialog field and a click target, so the found view is cast for the field and
    // kept in tvKKView for unbinding.
    view = Utils.findRequiredView(source, 2131364073, "field 'tvKK' and method 'onCancelClicked'");
    target.tvKK = Utils.castView(view, 2131364073, "field 'tvKK'", TextView.class);
    tvKKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });

    target.tvBanGold = Utils.findRequiredViewAsType(source, 2131363918, "field 'tvBanGold'", TextView.class);
    // The close icon is bound for clicks only, so closeView is the sole reference to it. It is
    // found through the generated R.id.iv_close constant.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked(v);
      }
    });

    // The commit view is likewise click-only, with no field on the dialog.
    view = Utils.findRequiredView(source, 2131362776, "method 'onCommitClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermanentlyBannedDialog target = this.target;
    // Throws on a repeated call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBanContent = null;
    target.tvKK = null;
    target.tvBanGold = null;

    // Each listener is detached before its reference is dropped, which releases the dialog
    // captured by the anonymous listener.
    tvKKView.setOnClickListener(null);
    tvKKView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
