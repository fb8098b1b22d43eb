/*
 * Fills the five TextView fields of a MatchControlAdapter.SubAdapterHolder from the item view that
 * the holder was created with. unbind nulls them again. unbind clears its own holder reference
 * first, so calling it twice throws.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MatchControlAdapter$SubAdapterHolder_ViewBinding implements Unbinder {
  private MatchControlAdapter.SubAdapterHolder target;

  @UiThread
  public MatchControlAdapter$SubAdapterHolder_ViewBinding(MatchControlAdapter.SubAdapterHolder target,
      View source) {
    this.target = target;

    // All five lookups are required, so the subscription layout must contain each id as a TextView
    // or the constructor throws.
    target.mProductPriceText = Utils.findRequiredViewAsType(source, 2131364364, "field 'mProductPriceText'", TextView.class);
    target.thenView = Utils.findRequiredViewAsType(source, 2131364483, "field 'thenView'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, 2131364237, "field 'labelView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, 2131364466, "field 'subtitleView'", TextView.class);
    target.mTvTipsView = Utils.findRequiredViewAsType(source, 2131364488, "field 'mTvTipsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchControlAdapter.SubAdapterHolder target = this.target;
    // A null target means unbind already ran, and that is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductPriceText = null;
    target.thenView = null;
    target.labelView = null;
    target.subtitleView = null;
    target.mTvTipsView = null;
  }
}
