/*
 * Finds the three dot images of a SwipeLoadingView by resource id, stores them in its fields, and
 * clears those fields again on unbind.
 */
package cool.monkey.android.module.carddiscover.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class SwipeLoadingView_ViewBinding implements Unbinder {
  private SwipeLoadingView target;

  @UiThread
  public SwipeLoadingView_ViewBinding(SwipeLoadingView target, View source) {
    this.target = target;

    target.dot_one = Utils.findRequiredViewAsType(source, R.id.iv_dot_one, "field 'dot_one'", ImageView.class);
    target.dot_two = Utils.findRequiredViewAsType(source, R.id.iv_dot_two, "field 'dot_two'", ImageView.class);
    target.dot_three = Utils.findRequiredViewAsType(source, R.id.iv_dot_three, "field 'dot_three'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeLoadingView target = this.target;
    // Unbinding is allowed once, because a cleared target makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dot_one = null;
    target.dot_two = null;
    target.dot_three = null;
  }
}
