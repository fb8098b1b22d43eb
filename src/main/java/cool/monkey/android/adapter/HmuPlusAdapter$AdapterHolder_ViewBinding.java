/*
 * Binds the eight view fields of an HmuPlusAdapter.AdapterHolder to children of a row view and
 * later clears them. The constructor looks up each id under the given source view and stores it on
 * the holder, keeping the holder reference. unbind nulls that reference and every field, so each
 * binding can be released once.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class HmuPlusAdapter$AdapterHolder_ViewBinding implements Unbinder {
  private HmuPlusAdapter.AdapterHolder holder;

  @UiThread
  public HmuPlusAdapter$AdapterHolder_ViewBinding(HmuPlusAdapter.AdapterHolder holder,
      View source) {
    this.holder = holder;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    holder.tvBananaPrice = Utils.findRequiredViewAsType(source, R.id.tv_banana_price, "field 'tvBananaPrice'", TextView.class);
    holder.nGoodDes = Utils.findRequiredViewAsType(source, R.id.n_good_des, "field 'nGoodDes'", TextView.class);
    holder.mGoodPopular = Utils.findRequiredViewAsType(source, R.id.m_good_popular, "field 'mGoodPopular'", LinearLayout.class);
    holder.mGoodBuyTime = Utils.findRequiredViewAsType(source, R.id.m_good_buy_time, "field 'mGoodBuyTime'", TextView.class);
    holder.itemGroup = Utils.findRequiredViewAsType(source, R.id.item_group, "field 'itemGroup'", LinearLayout.class);
    holder.mUnit = Utils.findRequiredViewAsType(source, R.id.m_unit, "field 'mUnit'", TextView.class);
    // These two fields are declared as plain View, so the lookup needs no type check or cast.
    holder.mDurGroup = Utils.findRequiredView(source, R.id.m_dur_group, "field 'mDurGroup'");
    holder.iconPriceBanana = Utils.findRequiredView(source, R.id.icon_priceBanana, "field 'iconPriceBanana'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HmuPlusAdapter.AdapterHolder holder = this.holder;
    // A second call finds the reference already null and throws rather than silently doing
    // nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields so that any later unbind call reaches the
    // exception above.
    this.holder = null;

    holder.tvBananaPrice = null;
    holder.nGoodDes = null;
    holder.mGoodPopular = null;
    holder.mGoodBuyTime = null;
    holder.itemGroup = null;
    holder.mUnit = null;
    holder.mDurGroup = null;
    holder.iconPriceBanana = null;
  }
}
