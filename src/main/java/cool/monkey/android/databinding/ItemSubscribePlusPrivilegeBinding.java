/*
 * Binds an item layout whose LinearLayout root holds two FrameLayouts, three ImageViews and three
 * TextViews, each one required. inflate creates the tree from the item_subscribe_plus_privilege
 * layout resource, optionally attaches it, and delegates to bind. bind resolves every child before
 * constructing the binding. Fields are final and set once in the private constructor, so a binding
 * always reflects the views found at bind time.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubscribePlusPrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final FrameLayout flSvip;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivVipDesc;

  @NonNull
  public final ImageView ivSvipDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvSvipDesc;

  private ItemSubscribePlusPrivilegeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flVip, @NonNull FrameLayout flSvip,
      @NonNull ImageView ivIcon, @NonNull ImageView ivVipDesc, @NonNull ImageView ivSvipDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvVipDesc,
      @NonNull TextView tvSvipDesc) {
    this.rootView = rootView;
    this.flVip = flVip;
    this.flSvip = flSvip;
    this.ivIcon = ivIcon;
    this.ivVipDesc = ivVipDesc;
    this.ivSvipDesc = ivSvipDesc;
    this.tvTitle = tvTitle;
    this.tvVipDesc = tvVipDesc;
    this.tvSvipDesc = tvSvipDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribePlusPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attachToRoot is false. Attaching is done by
    // addView below, and only when asked.
    View root = inflater.inflate(cool.monkey.android.R.layout.item_subscribe_plus_privilege, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribePlusPrivilegeBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run flVip, flSvip, ivIcon, ivVipDesc, ivSvipDesc, tvTitle, tvVipDesc, tvSvipDesc. If
    // two children are missing, only the earlier one in this order is reported.
    missingId: {
      id = 2131362482;
      FrameLayout flVip = ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = 2131362488;
      FrameLayout flSvip = ViewBindings.findChildViewById(rootView, id);
      if (flSvip == null) {
        break missingId;
      }

      id = 2131362744;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131362866;
      ImageView ivVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivVipDesc == null) {
        break missingId;
      }

      id = 2131362894;
      ImageView ivSvipDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipDesc == null) {
        break missingId;
      }

      id = 2131364517;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This id is also looked up as titleText in ItemSquadCommonNoticationBinding and as
      // subtitleText in ItemSubscribePlusProductBinding. Within this layout, the view found is
      // kept as tvVipDesc.
      id = 2131364543;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = 2131364598;
      TextView tvSvipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipDesc == null) {
        break missingId;
      }

      return new ItemSubscribePlusPrivilegeBinding((LinearLayout) rootView, flVip,
          flSvip, ivIcon, ivVipDesc, ivSvipDesc, tvTitle, tvVipDesc, tvSvipDesc);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. If
    // these resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
