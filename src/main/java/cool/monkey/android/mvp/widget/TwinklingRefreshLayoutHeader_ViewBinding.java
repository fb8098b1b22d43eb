/*
 * Assigns the header's progress bar from the source tree, which initView supplies through
 * ButterKnife.bind(this), and nulls it on unbind; calling unbind twice throws.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TwinklingRefreshLayoutHeader_ViewBinding implements Unbinder {
  private TwinklingRefreshLayoutHeader target;

  @UiThread
  public TwinklingRefreshLayoutHeader_ViewBinding(TwinklingRefreshLayoutHeader target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, 2131363405, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwinklingRefreshLayoutHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes the null check above reject any repeated call.
    this.target = null;

    target.mProgressBar = null;
  }
}
