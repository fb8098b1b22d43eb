/*
 * Collects the views of the fragment_subscribe_new layout into one immutable holder. It holds the
 * close icon, the plan title, two DslTabLayout strips, a privilege panel and list, the product
 * list and the discount tip. It also holds a success panel with icon, expiry text, countdown and
 * continue button, a first-price panel with price and renewal texts, the terms text and a network
 * error section. Callers go through inflate, which creates the layout and calls bind; bind walks
 * nineteen lookups in order and throws NullPointerException naming the first id it cannot find.
 * The network error view is held both as a nested ItemNetErrorBinding and as a LinearLayout.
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

import com.angcyo.tablayout.DslTabLayout;

import cool.monkey.android.R;

public final class FragmentSubscribeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPlanTitle;

  /**
   * tabLayout and spotTabLayout share the DslTabLayout type but come from separate ids,
   * subscribe_new_tab_layout and subscribe_new_spot_tab_layout; keep them apart when editing the
   * layout.
   */
  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final LinearLayout llPrivilege;

  @NonNull
  public final DslTabLayout spotTabLayout;

  @NonNull
  public final RecyclerView rvPrivilege;

  /**
   * The generic name hides its source id, subscribe_new_product_list; rvPrivilege is the other
   * list in this layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTipDiscount;

  @NonNull
  public final LinearLayout llSuccessLayout;

  @NonNull
  public final ImageView ivSuccessIcon;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final LinearLayout llPlusFirstPrice;

  @NonNull
  public final TextView tvFirstPrice;

  @NonNull
  public final TextView tvRenewTips;

  @NonNull
  public final TextView tvTerms;

  /**
   * Wraps the subscribe_new_net_error view through ItemNetErrorBinding.bind; llNetError holds the
   * view found under that same id as a LinearLayout.
   */
  @NonNull
  public final ItemNetErrorBinding netError;

  @NonNull
  public final LinearLayout llNetError;

  /**
   * Called only from bind once every lookup has succeeded, so no field is ever null.
   */
  private FragmentSubscribeNewBinding(@NonNull LinearLayout rootView,       @NonNull ImageView
      ivClose,       @NonNull TextView tvPlanTitle,       @NonNull DslTabLayout tabLayout,
      @NonNull LinearLayout llPrivilege,       @NonNull DslTabLayout spotTabLayout,       @NonNull
      RecyclerView rvPrivilege,       @NonNull RecyclerView recyclerView,       @NonNull TextView
      tvTipDiscount,       @NonNull LinearLayout llSuccessLayout,       @NonNull ImageView
      ivSuccessIcon,       @NonNull TextView tvExpireTime,       @NonNull TextView tvCountdown,
      @NonNull TextView tvContinue,       @NonNull LinearLayout llPlusFirstPrice,       @NonNull
      TextView tvFirstPrice,       @NonNull TextView tvRenewTips,       @NonNull TextView tvTerms,
      @NonNull ItemNetErrorBinding netError,       @NonNull LinearLayout llNetError) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvPlanTitle = tvPlanTitle;
    this.tabLayout = tabLayout;
    this.llPrivilege = llPrivilege;
    this.spotTabLayout = spotTabLayout;
    this.rvPrivilege = rvPrivilege;
    this.recyclerView = recyclerView;
    this.tvTipDiscount = tvTipDiscount;
    this.llSuccessLayout = llSuccessLayout;
    this.ivSuccessIcon = ivSuccessIcon;
    this.tvExpireTime = tvExpireTime;
    this.tvCountdown = tvCountdown;
    this.tvContinue = tvContinue;
    this.llPlusFirstPrice = llPlusFirstPrice;
    this.tvFirstPrice = tvFirstPrice;
    this.tvRenewTips = tvRenewTips;
    this.tvTerms = tvTerms;
    this.netError = netError;
    this.llNetError = llNetError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is done afterwards with
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_subscribe_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeNewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the code after the block can report exactly which view
    // was missing. For example, if everything up to the countdown is found but
    // subscribe_new_continue is not, the exception names subscribe_new_continue and no later id is
    // tried.
    missingId: {
      id = R.id.subscribe_new_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.subscribe_new_plan_title;
      TextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_new_tab_layout;
      // findChildViewById returns a generic type, so the DslTabLayout cast happens on this
      // assignment. A view of another class under this id fails with ClassCastException rather
      // than the missing-view error.
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_new_privilege_layout;
      LinearLayout llPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilege == null) {
        break missingId;
      }

      id = R.id.subscribe_new_spot_tab_layout;
      DslTabLayout spotTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (spotTabLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_new_privilege_list;
      RecyclerView rvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilege == null) {
        break missingId;
      }

      id = R.id.subscribe_new_product_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subscribe_new_tip_discount;
      TextView tvTipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDiscount == null) {
        break missingId;
      }

      id = R.id.subscribe_new_success_layout;
      LinearLayout llSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_new_success_icon;
      ImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIcon == null) {
        break missingId;
      }

      id = R.id.subscribe_new_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.subscribe_new_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.subscribe_new_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.subscribe_new_plus_first_price;
      LinearLayout llPlusFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPlusFirstPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_new_first_price;
      TextView tvFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_new_renew_tips;
      TextView tvRenewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewTips == null) {
        break missingId;
      }

      id = R.id.subscribe_new_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.subscribe_new_net_error;
      View netError = ViewBindings.findChildViewById(rootView, id);
      if (netError == null) {
        break missingId;
      }
      // This runs before the llNetError lookup. An exception from the nested bind leaves this
      // method directly and is not turned into the missing-id message.
      ItemNetErrorBinding binding_netError = ItemNetErrorBinding.bind(netError);

      // This reuses the id just checked, so the lookup searches for the same view again and stores
      // it typed as LinearLayout.
      id = R.id.subscribe_new_net_error;
      LinearLayout llNetError = ViewBindings.findChildViewById(rootView, id);
      if (llNetError == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the last check; a layout whose root has changed type
      // fails here with ClassCastException even though every child was found.
      return new FragmentSubscribeNewBinding((LinearLayout) rootView, ivClose, tvPlanTitle,
          tabLayout, llPrivilege, spotTabLayout, rvPrivilege, recyclerView, tvTipDiscount,
          llSuccessLayout, ivSuccessIcon, tvExpireTime, tvCountdown, tvContinue, llPlusFirstPrice,
          tvFirstPrice, tvRenewTips, tvTerms, binding_netError, llNetError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
