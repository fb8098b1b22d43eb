/*
 * Looks up LikeAnimView's six image layers in a source view, where each must exist and be an
 * ImageView, and assigns them to its fields. unbind nulls all six and throws IllegalStateException
 * on any later call.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LikeAnimView_ViewBinding implements Unbinder {
  private LikeAnimView target;

  /**
   * No click handlers are bound, so this binding holds only the target, and unbind has no
   * listeners to remove.
   */
  @UiThread
  public LikeAnimView_ViewBinding(LikeAnimView target, View source) {
    this.target = target;

    target.mBlackBg = Utils.findRequiredViewAsType(source, 2131362645, "field 'mBlackBg'", ImageView.class);
    target.mYellowBg = Utils.findRequiredViewAsType(source, 2131362650, "field 'mYellowBg'", ImageView.class);
    target.mVioletBg = Utils.findRequiredViewAsType(source, 2131362648, "field 'mVioletBg'", ImageView.class);
    target.mWhiteBg = Utils.findRequiredViewAsType(source, 2131362649, "field 'mWhiteBg'", ImageView.class);
    target.mBananaImage = Utils.findRequiredViewAsType(source, 2131362644, "field 'mBananaImage'", ImageView.class);
    target.mOpenBanana = Utils.findRequiredViewAsType(source, 2131362646, "field 'mOpenBanana'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the six fields still be cleared
    // while this binding is already marked as unbound.
    LikeAnimView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlackBg = null;
    target.mYellowBg = null;
    target.mVioletBg = null;
    target.mWhiteBg = null;
    target.mBananaImage = null;
    target.mOpenBanana = null;
  }
}
