/*
 * Binds a LinearLayout item row to typed references for its ten child views, so callers do not
 * repeat the lookups. bind looks up the children in a fixed order and stops at the first one that
 * is absent, reporting that view by its resource name. Otherwise it passes every view and the cast
 * root to the private constructor, which stores them in final fields. getRoot returns the same
 * root that bind received.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class ItemGiftViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, so callers cannot replace the root after construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoin1;

  @NonNull
  public final ImageView giftIconIv;

  @NonNull
  public final TextView giftTitleTv;

  @NonNull
  public final TextView giftSubtitleTv;

  @NonNull
  public final ImageView giftPriceIconIv;

  @NonNull
  public final LinearLayout giftItemPriceLayout;

  /**
   * Private, so bind is the only way to build a binding; the constructor checks nothing and relies
   * on bind having rejected every null lookup.
   */
  private ItemGiftViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIcon1, @NonNull LinearLayout llGift, @NonNull TextView tvCoin,
      @NonNull TextView tvCoin1,
      @NonNull ImageView giftIconIv,
      @NonNull TextView giftTitleTv,
      @NonNull TextView giftSubtitleTv,
      @NonNull ImageView giftPriceIconIv,
      @NonNull LinearLayout giftItemPriceLayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIcon1 = ivIcon1;
    this.llGift = llGift;
    this.tvCoin = tvCoin;
    this.tvCoin1 = tvCoin1;
    this.giftIconIv = giftIconIv;
    this.giftTitleTv = giftTitleTv;
    this.giftSubtitleTv = giftSubtitleTv;
    this.giftPriceIconIv = giftPriceIconIv;
    this.giftItemPriceLayout = giftItemPriceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: any break skips the return and goes to the error path, with id still holding
    // the lookup that failed.
    missingId: {
      id = 2131362949;
      // A null result means no matching child was found, which triggers the break; a child of
      // another class at this id would instead throw ClassCastException on assignment.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131362951;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = 2131363230;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = 2131364384;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = 2131364385;
      TextView tvCoin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin1 == null) {
        break missingId;
      }

      id = R.id.giftIconIv;
      ImageView giftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIconIv == null) {
        break missingId;
      }

      id = R.id.giftTitleTv;
      TextView giftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleTv == null) {
        break missingId;
      }

      id = R.id.giftSubtitleTv;
      TextView giftSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (giftSubtitleTv == null) {
        break missingId;
      }

      id = R.id.giftPriceIconIv;
      ImageView giftPriceIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceIconIv == null) {
        break missingId;
      }

      id = R.id.gift_item_price_layout;
      LinearLayout giftItemPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftItemPriceLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ItemGiftViewBinding((LinearLayout) rootView, ivIcon, ivIcon1, llGift, tvCoin,
          tvCoin1,
          giftIconIv,
          giftTitleTv,
          giftSubtitleTv,
          giftPriceIconIv,
          giftItemPriceLayout);
    }
    // getResourceName turns the integer into a name of the form package:id/entry, such as
    // …:id/giftTitleTv when that view is missing; it throws Resources.NotFoundException for an id
    // the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
