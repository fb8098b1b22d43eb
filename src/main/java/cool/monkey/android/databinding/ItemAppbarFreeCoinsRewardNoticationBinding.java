/*
 * Binds the item_appbar_free_coins_reward_notication layout, a LinearLayout root with two required
 * TextViews for an amount and a title. Both inflate overloads end in bind, which finds the amount
 * view first and the title second. It constructs the binding only when both exist; otherwise it
 * throws NullPointerException naming the id that failed.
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

public final class ItemAppbarFreeCoinsRewardNoticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; instances come only from bind.
   */
  private ItemAppbarFreeCoinsRewardNoticationBinding(@NonNull LinearLayout rootView,       @NonNull
      TextView amountText,       @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppbarFreeCoinsRewardNoticationBinding inflate(@NonNull LayoutInflater inflater)
      {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppbarFreeCoinsRewardNoticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent. The root is attached
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_appbar_free_coins_reward_notication, parent, false);
    // Requires a non-null parent; null makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppbarFreeCoinsRewardNoticationBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.appbar_free_coins_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.appbar_free_coins_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemAppbarFreeCoinsRewardNoticationBinding((LinearLayout) rootView, amountText,
          titleText);
    }
    // With both views missing, the message names appbar_free_coins_amount, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
