/*
 * Binds the views of a dialog whose root is a RelativeLayout. Only bind is defined, so callers
 * pass in a root they have already inflated. bind resolves an image view, a CardView and a text
 * view, takes the root itself as contentLayout, and then resolves a second text view; a null
 * lookup throws with the name of the failing id. Its first three ids and types match the lookups
 * in DialogUnlimitedEndBinding, which stops after them.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUnlimitedCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView textViewTwo;

  private DialogUnlimitedCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull CardView cardView, @NonNull TextView textViewOne,
      @NonNull RelativeLayout contentLayout, @NonNull TextView textViewTwo) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.textViewOne = textViewOne;
    this.contentLayout = contentLayout;
    this.textViewTwo = textViewTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlimitedCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and each sets id first, so the exception names the earliest
      // view absent from the root's children.
      id = 2131362428;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362435;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362510;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      // The cast happens after three lookups, so a missing image, card or text view is reported
      // before a wrong root type throws ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131364221;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      // contentLayout is passed as both the root and the public field.
      return new DialogUnlimitedCompleteBinding(contentLayout, imageView, cardView,
          textViewOne, contentLayout, textViewTwo);
    }
    // Only a break reaches here, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
