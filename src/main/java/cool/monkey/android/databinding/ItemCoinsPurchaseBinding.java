/*
 * Binds the views of a purchase list item into typed fields. Only bind is offered, so the caller
 * inflates the layout itself and passes the root. bind looks up six children under it in order and
 * throws naming the first one absent; otherwise it builds the binding.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCoinsPurchaseBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to FrameLayout; a root of another class fails that cast in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  private ItemCoinsPurchaseBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView coinsText, @NonNull TextView discountText,
      @NonNull TextView originalPriceText, @NonNull TextView priceText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.coinsText = coinsText;
    this.discountText = discountText;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinsPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and reaches the error report with id set to the id
    // that failed.
    missingId: {
      id = 2131363103;
      // The declared type is the cast target of the generic lookup, so a view of another class
      // under this id throws ClassCastException instead of the missing-view message.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364184;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = 2131364377;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = 2131364381;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = 2131364403;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364466;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemCoinsPurchaseBinding((FrameLayout) rootView, container, coinsText,
          discountText, originalPriceText, priceText, titleText);
    }
    // Resolves the id to its resource name so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
