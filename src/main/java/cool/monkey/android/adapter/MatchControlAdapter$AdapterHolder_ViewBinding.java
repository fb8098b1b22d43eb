/*
 * Finds the views of a MatchControlAdapter.AdapterHolder inside its item view and stores them in
 * the holder's fields, then clears those fields on unbind. The constructor does every lookup at
 * once. unbind drops the holder reference before nulling the fields, so each binding can be
 * unbound only once.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MatchControlAdapter$AdapterHolder_ViewBinding implements Unbinder {
  private MatchControlAdapter.AdapterHolder target;

  @UiThread
  public MatchControlAdapter$AdapterHolder_ViewBinding(MatchControlAdapter.AdapterHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing from the item view or the
    // view is not of the requested type, so a layout without these views cannot be bound.
    target.mProductPriceText = Utils.findRequiredViewAsType(source, 2131364364, "field 'mProductPriceText'", TextView.class);
    target.mProductDesText = Utils.findRequiredViewAsType(source, 2131364362, "field 'mProductDesText'", TextView.class);
    target.mProductPopularLL = Utils.findRequiredViewAsType(source, 2131364363, "field 'mProductPopularLL'", LinearLayout.class);
    target.mProductBuyCount = Utils.findRequiredViewAsType(source, 2131363718, "field 'mProductBuyCount'", TextView.class);
    target.mItemAll = Utils.findRequiredViewAsType(source, 2131363717, "field 'mItemAll'", LinearLayout.class);
    target.mProductBuyDes = Utils.findRequiredViewAsType(source, 2131363719, "field 'mProductBuyDes'", TextView.class);
    // This lookup is optional, so mBuyCountGroup can stay null when the layout lacks that id.
    target.mBuyCountGroup = Utils.findOptionalViewAsType(source, 2131363555, "field 'mBuyCountGroup'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchControlAdapter.AdapterHolder target = this.target;
    // A second unbind, or one after the reference was cleared, throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductPriceText = null;
    target.mProductDesText = null;
    target.mProductPopularLL = null;
    target.mProductBuyCount = null;
    target.mItemAll = null;
    target.mProductBuyDes = null;
    target.mBuyCountGroup = null;
  }
}
