/*
 * Fills a GiftItemView's icon, title, gem price, price icon and subtitle fields from the given
 * source view by resource id, and nulls them again on unbind.
 */
package cool.monkey.android.module.sendGift.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class GiftItemView_ViewBinding implements Unbinder {
  private GiftItemView target;

  @UiThread
  public GiftItemView_ViewBinding(GiftItemView target, View source) {
    this.target = target;

    target.giftIconIv = Utils.findRequiredViewAsType(source, R.id.giftIconIv, "field 'giftIconIv'", ImageView.class);
    target.giftTitleTv = Utils.findRequiredViewAsType(source, R.id.giftTitleTv, "field 'giftTitleTv'", TextView.class);
    target.giftGemPriceTv = Utils.findRequiredViewAsType(source, R.id.giftGemPriceTv, "field 'giftGemPriceTv'", TextView.class);
    target.giftPriceIconIv = Utils.findRequiredViewAsType(source, R.id.giftPriceIconIv, "field 'giftPriceIconIv'", ImageView.class);
    // The subtitle is looked up without a type check, so any view class is accepted. The four
    // lookups above throw when the view has the wrong type.
    target.giftSubtitleTv = Utils.findRequiredView(source, R.id.giftSubtitleTv, "field 'giftSubtitleTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftItemView target = this.target;
    // Throws on a second call, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftIconIv = null;
    target.giftTitleTv = null;
    target.giftGemPriceTv = null;
    target.giftPriceIconIv = null;
    target.giftSubtitleTv = null;
  }
}
