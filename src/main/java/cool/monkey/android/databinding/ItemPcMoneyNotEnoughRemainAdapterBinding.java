/*
 * Binds an AppTopBarContainer root holding a CardView and two TextViews. bind looks up the card,
 * then the title, then the value text under the given root, and throws NullPointerException naming
 * the first one that is absent. Otherwise it casts the root to AppTopBarContainer and builds the
 * binding. The constructor is private, so bind is the only way to get an instance here.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.AppTopBarContainer;

public final class ItemPcMoneyNotEnoughRemainAdapterBinding implements ViewBinding {
  @NonNull
  private final AppTopBarContainer rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private ItemPcMoneyNotEnoughRemainAdapterBinding(@NonNull AppTopBarContainer rootView,
      @NonNull CardView cardView, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public AppTopBarContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPcMoneyNotEnoughRemainAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds the missing view's id.
    int id;
    // The card is looked up first, so if it and either text are missing, the exception names the
    // card's id.
    missingId: {
      id = 2131362454;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131364319;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364523;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // A root that is not an AppTopBarContainer fails here with ClassCastException, after all
      // three children were found.
      return new ItemPcMoneyNotEnoughRemainAdapterBinding((AppTopBarContainer) rootView, cardView,
          titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
