/*
 * Binds the views of an under-age dialog. inflate builds the layout and passes its root to bind.
 * bind resolves a CardView, three text views, an image view and a close button typed as ImageView,
 * then returns the binding or throws naming the first missing id. contentLayout is the
 * RelativeLayout root itself, taken by cast partway through the lookups, so rootView and
 * contentLayout refer to the same view.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogUnderAgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final ImageView closeButton;

  private DialogUnderAgeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView textViewOne, @NonNull ImageView imageView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView textViewTwo,
      @NonNull TextView textViewThree,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textViewOne = textViewOne;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnderAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated root, not the parent, reaches bind; attaching needs a
    // non-null parent.
    View root = inflater.inflate(2131558763, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnderAgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id and the next are also looked up, with the same types, by the unlimited-complete
      // and unlimited-end bindings in this package.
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

      id = 2131363065;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Placed between lookups: if any of the three views above is missing, that is reported
      // first; otherwise a root that is not a RelativeLayout throws ClassCastException here,
      // before the later ids are checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131364330;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = 2131364635;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.close_button;
      // Here close_button must be an ImageView, while other bindings in this package accept any
      // View under the same id; a different widget type here throws ClassCastException.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // contentLayout appears twice: once as the root and once as the public field.
      return new DialogUnderAgeBinding(contentLayout, cardView, textViewOne, imageView,
          contentLayout, textViewTwo, textViewThree,
          closeButton);
    }
    // Reports the resource name of whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
