/*
 * Binds a PermanentlyBannedComparedDialog to its layout. It stores the commit TextView, which also
 * forwards debounced taps to onOkClicked, and the ban content text, and unbind() clears both and
 * the listener once.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermanentlyBannedComparedDialog_ViewBinding implements Unbinder {
  private PermanentlyBannedComparedDialog target;

  private View commitView;

  @UiThread
  public PermanentlyBannedComparedDialog_ViewBinding(PermanentlyBannedComparedDialog target,
      View source) {
    this.target = target;

    View view;
    // The commit view is both the mCommitBit field and the click host, so it is found once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, 2131362111, "field 'mCommitBit' and method 'onOkClicked'");
    target.mCommitBit = Utils.castView(view, 2131362111, "field 'mCommitBit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked(v);
      }
    });

    // tvBanContent is display-only and needs no reference kept for unbinding.
    target.tvBanContent = Utils.findRequiredViewAsType(source, 2131363917, "field 'tvBanContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermanentlyBannedComparedDialog target = this.target;
    // A second unbind() throws because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommitBit = null;
    target.tvBanContent = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
