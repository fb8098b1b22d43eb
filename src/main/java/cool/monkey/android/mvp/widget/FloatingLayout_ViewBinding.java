/*
 * Fills FloatingLayout's view and ivProfile fields from a source view and clears them on unbind; a
 * second unbind throws.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class FloatingLayout_ViewBinding implements Unbinder {
  private FloatingLayout target;

  @UiThread
  public FloatingLayout_ViewBinding(FloatingLayout target, View source) {
    this.target = target;

    // view is looked up with no type check, while ivProfile must be an ImageView or the lookup
    // throws.
    target.view = Utils.findRequiredView(source, 2131362081, "field 'view'");
    target.ivProfile = Utils.findRequiredViewAsType(source, 2131362686, "field 'ivProfile'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatingLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivProfile = null;
  }
}
