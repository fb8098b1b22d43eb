/*
 * Connects a PayBananaAdapter.AdapterHolder to its product row layout. The constructor looks up
 * each required child view in source by its id and assigns it to the matching holder field, and
 * unbind() later sets the same fields back to null. The constructor must run before the holder
 * reads any of these fields, and unbind() may run only once for each binding.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.Utils;

public class PayBananaAdapter$AdapterHolder_ViewBinding implements Unbinder {
  private PayBananaAdapter.AdapterHolder holder;

  @UiThread
  public PayBananaAdapter$AdapterHolder_ViewBinding(PayBananaAdapter.AdapterHolder holder,
                                                    View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    holder.mGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_good_price, "field 'mGoodPrice'", TextView.class);
    holder.mGoodDes = Utils.findRequiredViewAsType(source, R.id.tv_pay_good_des, "field 'mGoodDes'", TextView.class);
    holder.mGoodPopular = Utils.findRequiredViewAsType(source, R.id.ll_pay_popular_tag, "field 'mGoodPopular'", LinearLayout.class);
    holder.mGoodBuyDes = Utils.findRequiredViewAsType(source, R.id.tv_pay_buy_des, "field 'mGoodBuyDes'", TextView.class);
    holder.mBananaIcon = Utils.findRequiredViewAsType(source, R.id.iv_banana_icon, "field 'mBananaIcon'", ImageView.class);
    holder.mGoldBananaIcon = Utils.findRequiredViewAsType(source, R.id.iv_golden_banana_icon, "field 'mGoldBananaIcon'", ImageView.class);
    // These two fields are typed as plain View, so only their presence is checked, not their
    // class.
    holder.mGoldBanana = Utils.findRequiredView(source, R.id.ll_gold_banana_tag, "field 'mGoldBanana'");
    holder.mBananaBtn = Utils.findRequiredView(source, R.id.fl_banana_btn, "field 'mBananaBtn'");
    holder.mProductDes = Utils.findRequiredViewAsType(source, R.id.tv_pay_product_des, "field 'mProductDes'", TextView.class);
    holder.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBananaAdapter.AdapterHolder holder = this.holder;
    // A second unbind() finds holder already null and throws instead of doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so the binding keeps no link to the
    // holder once unbind() returns.
    this.holder = null;

    holder.mGoodPrice = null;
    holder.mGoodDes = null;
    holder.mGoodPopular = null;
    holder.mGoodBuyDes = null;
    holder.mBananaIcon = null;
    holder.mGoldBananaIcon = null;
    holder.mGoldBanana = null;
    holder.mBananaBtn = null;
    holder.mProductDes = null;
    holder.llProduct = null;
  }
}
