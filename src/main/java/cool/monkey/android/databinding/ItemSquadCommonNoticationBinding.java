/*
 * Wraps an already inflated RelativeLayout item holding a CardView, a RoundedImageView and a
 * TextView. No inflate method is given, so callers inflate the layout themselves and pass its root
 * to bind. bind checks each required child in a fixed order before building the binding, so a
 * returned instance never holds a null view.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSquadCommonNoticationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView titleText;

  private ItemSquadCommonNoticationBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView card, @NonNull RoundedImageView avatarImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquadCommonNoticationBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id set to the lookup that failed. For example, if the card is found but the
    // avatar is not, the exception names the resource of id 2131362637.
    missingId: {
      id = 2131362215;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362637;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131364543;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new ItemSquadCommonNoticationBinding((RelativeLayout) rootView, card, avatarImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
