/*
 * Looks up the price, title and subtitle TextViews of a MatchControlAdapter.UnlimitedAdapterHolder
 * in its item view, and nulls them again on unbind.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MatchControlAdapter$UnlimitedAdapterHolder_ViewBinding implements Unbinder {
  private MatchControlAdapter.UnlimitedAdapterHolder target;

  @UiThread
  public MatchControlAdapter$UnlimitedAdapterHolder_ViewBinding(MatchControlAdapter.UnlimitedAdapterHolder target,
      View source) {
    this.target = target;

    // These are required lookups, so a missing id or a view that is not a TextView makes the
    // constructor throw.
    target.mProductPriceText = Utils.findRequiredViewAsType(source, 2131364364, "field 'mProductPriceText'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131364297, "field 'mTitleView'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, 2131364466, "field 'mSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchControlAdapter.UnlimitedAdapterHolder target = this.target;
    // A repeated unbind throws because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductPriceText = null;
    target.mTitleView = null;
    target.mSubtitle = null;
  }
}
