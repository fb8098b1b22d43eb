/*
 * Assigns the footer's progress bar from the source view tree and clears it again in unbind, which
 * throws if called a second time.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MeRefreshLayoutFooter_ViewBinding implements Unbinder {
  private MeRefreshLayoutFooter target;

  @UiThread
  public MeRefreshLayoutFooter_ViewBinding(MeRefreshLayoutFooter target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, 2131363404, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeRefreshLayoutFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field makes any later unbind fail the check above.
    this.target = null;

    target.mProgressBar = null;
  }
}
