/*
 * Binds the it_me_currency_layout view tree: three text fields for gem and point counts, three
 * LinearLayout entries for points exchange, reward ads and shop, and a shop button text. The
 * inflate overloads create the tree and always finish in bind. bind resolves the seven ids in a
 * fixed order and builds the binding only when every one is present. A missing id stops the
 * lookups and raises NullPointerException with that id's name; a root that is not a LinearLayout
 * raises ClassCastException.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ItMeCurrencyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gemsBalanceText;

  @NonNull
  public final TextView gemsCountText;

  @NonNull
  public final TextView pointsCountText;

  /**
   * Declared as a LinearLayout, so the layout must use that type for
   * R.id.me_points_exchange_entry. A different type fails at the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout pointsExchangeEntry;

  @NonNull
  public final LinearLayout rewardAdEntry;

  /**
   * shopButton is a TextView while shopEntry is a LinearLayout; both are required.
   */
  @NonNull
  public final TextView shopButton;

  @NonNull
  public final LinearLayout shopEntry;

  private ItMeCurrencyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gemsBalanceText,
      @NonNull TextView gemsCountText,
      @NonNull TextView pointsCountText,
      @NonNull LinearLayout pointsExchangeEntry,
      @NonNull LinearLayout rewardAdEntry,
      @NonNull TextView shopButton,
      @NonNull LinearLayout shopEntry) {
    this.rootView = rootView;
    this.gemsBalanceText = gemsBalanceText;
    this.gemsCountText = gemsCountText;
    this.pointsCountText = pointsCountText;
    this.pointsExchangeEntry = pointsExchangeEntry;
    this.rewardAdEntry = rewardAdEntry;
    this.shopButton = shopButton;
    this.shopEntry = shopEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItMeCurrencyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItMeCurrencyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the layout root itself, which bind
    // casts. Attachment is done by addView below.
    View root = inflater.inflate(R.layout.it_me_currency_layout, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItMeCurrencyLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the block can name it.
    int id;
    missingId: {
      id = R.id.me_gems_balance_text;
      TextView gemsBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (gemsBalanceText == null) {
        break missingId;
      }

      id = R.id.me_gems_count_text;
      TextView gemsCountText = ViewBindings.findChildViewById(rootView, id);
      if (gemsCountText == null) {
        break missingId;
      }

      id = R.id.me_points_count_text;
      TextView pointsCountText = ViewBindings.findChildViewById(rootView, id);
      if (pointsCountText == null) {
        break missingId;
      }

      id = R.id.me_points_exchange_entry;
      LinearLayout pointsExchangeEntry = ViewBindings.findChildViewById(rootView, id);
      if (pointsExchangeEntry == null) {
        break missingId;
      }

      id = R.id.me_reward_ad_entry;
      LinearLayout rewardAdEntry = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdEntry == null) {
        break missingId;
      }

      id = R.id.me_shop_button;
      TextView shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.me_shop_entry;
      LinearLayout shopEntry = ViewBindings.findChildViewById(rootView, id);
      if (shopEntry == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new ItMeCurrencyLayoutBinding((LinearLayout) rootView, gemsBalanceText, gemsCountText, pointsCountText, pointsExchangeEntry, rewardAdEntry, shopButton, shopEntry);
    }
    // Example: if me_reward_ad_entry is missing, the first four lookups succeed and the two shop
    // lookups never run. The message then names me_reward_ad_entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
