/*
 * Binds the views of RegionAdapter.RegionHolder: the region name, the free label and two
 * checkboxes (a normal one and a VIP one) are looked up in source by id and stored in the holder.
 * unbind() clears them again. A missing or wrongly typed view makes the constructor throw.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.Utils;

public class RegionAdapter$RegionHolder_ViewBinding implements Unbinder {
  private RegionAdapter.RegionHolder holder;

  @UiThread
  public RegionAdapter$RegionHolder_ViewBinding(RegionAdapter.RegionHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails fast with the quoted field name in the error message.
    holder.tvRegionName = Utils.findRequiredViewAsType(source, R.id.tv_select_region, "field 'tvRegionName'", TextView.class);
    holder.cbItemSelectRegion = Utils.findRequiredViewAsType(source, R.id.cb_item_select_region, "field 'cbItemSelectRegion'", CheckBox.class);
    holder.cbItemSelectRegionVip = Utils.findRequiredViewAsType(source, R.id.cb_item_select_region_vip, "field 'cbItemSelectRegionVip'", CheckBox.class);
    holder.tvRegionFree = Utils.findRequiredViewAsType(source, R.id.tv_region_free, "field 'tvRegionFree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionAdapter.RegionHolder holder = this.holder;
    // Calling unbind() a second time reaches this line with holder already null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvRegionName = null;
    holder.cbItemSelectRegion = null;
    holder.cbItemSelectRegionVip = null;
    holder.tvRegionFree = null;
  }
}
