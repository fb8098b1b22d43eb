/*
 * Assigns the footer's progress bar from the source tree and nulls it on unbind; a second unbind
 * throws because the first one clears target.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TwinklingRefreshLayoutFooter_ViewBinding implements Unbinder {
  private TwinklingRefreshLayoutFooter target;

  @UiThread
  public TwinklingRefreshLayoutFooter_ViewBinding(TwinklingRefreshLayoutFooter target,
      View source) {
    this.target = target;

    // Typed lookup, so a view of another class under this id fails here rather than at initView's
    // first use of the bar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, 2131363405, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwinklingRefreshLayoutFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
