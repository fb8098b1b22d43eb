/*
 * Maps the fragment_subscribe layout to typed fields: the close icon, banner and product list, the
 * discount tip, a success panel with its text and continue button, the first-price panel and text,
 * the terms text and a network error section. inflate builds the layout and passes its root to
 * bind. bind resolves each id in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. The network error section is returned twice, wrapped by
 * ItemNetErrorBinding and as a plain LinearLayout, both found under subscribe_net_error.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import cool.monkey.android.R;

public final class FragmentSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Banner comes from com.youth.banner, so the layout must declare that class under the
   * subscribe_banner id or the typed assignment in bind fails at run time with ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTipDiscount;

  @NonNull
  public final LinearLayout llSuccessLayout;

  @NonNull
  public final TextView subscribeSuccessText;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final LinearLayout llPlusFirstPrice;

  @NonNull
  public final TextView subscribeFirstPriceText;

  @NonNull
  public final TextView subscribeTermsText;

  /**
   * Nested binding for the view at subscribe_net_error; linearLayout holds the view found under
   * that same id directly.
   */
  @NonNull
  public final ItemNetErrorBinding netError;

  /**
   * Despite its generic name, this holds the subscribe_net_error view, typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private FragmentSubscribeBinding(@NonNull LinearLayout rootView,       @NonNull ImageView ivClose,
      @NonNull Banner banner,       @NonNull RecyclerView recyclerView,       @NonNull TextView
      tvTipDiscount,       @NonNull LinearLayout llSuccessLayout,       @NonNull TextView
      subscribeSuccessText,       @NonNull TextView tvContinue,       @NonNull LinearLayout
      llPlusFirstPrice,       @NonNull TextView subscribeFirstPriceText,       @NonNull TextView
      subscribeTermsText,       @NonNull ItemNetErrorBinding netError,       @NonNull LinearLayout
      linearLayout) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.tvTipDiscount = tvTipDiscount;
    this.llSuccessLayout = llSuccessLayout;
    this.subscribeSuccessText = subscribeSuccessText;
    this.tvContinue = tvContinue;
    this.llPlusFirstPrice = llPlusFirstPrice;
    this.subscribeFirstPriceText = subscribeFirstPriceText;
    this.subscribeTermsText = subscribeTermsText;
    this.netError = netError;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither given container layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after any break it names the view that was not found.
    // With the close icon present but the banner absent, the message ends with the resource name
    // of subscribe_banner.
    missingId: {
      id = R.id.subscribe_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.subscribe_banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.subscribe_product_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subscribe_tip_discount;
      TextView tvTipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDiscount == null) {
        break missingId;
      }

      id = R.id.subscribe_success_layout;
      LinearLayout llSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_success_text;
      TextView subscribeSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSuccessText == null) {
        break missingId;
      }

      id = R.id.subscribe_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.subscribe_plus_first_price;
      LinearLayout llPlusFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPlusFirstPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_first_price_text;
      TextView subscribeFirstPriceText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeFirstPriceText == null) {
        break missingId;
      }

      id = R.id.subscribe_terms_text;
      TextView subscribeTermsText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTermsText == null) {
        break missingId;
      }

      id = R.id.subscribe_net_error;
      View netError = ViewBindings.findChildViewById(rootView, id);
      if (netError == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates straight out of this method; the
      // missingId handler below only handles breaks.
      ItemNetErrorBinding binding_netError = ItemNetErrorBinding.bind(netError);

      // This uses the same id as the lookup above, so it searches for the same view again and
      // keeps the result as a LinearLayout alongside the nested binding.
      id = R.id.subscribe_net_error;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups, so a layout whose root is
      // another type fails with ClassCastException at this point.
      return new FragmentSubscribeBinding((LinearLayout) rootView, ivClose, banner, recyclerView,
          tvTipDiscount, llSuccessLayout, subscribeSuccessText, tvContinue, llPlusFirstPrice,
          subscribeFirstPriceText, subscribeTermsText, binding_netError, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
