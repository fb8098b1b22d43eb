/*
 * Binds a dialog of an image view, a CardView and a text view under a RelativeLayout root, with
 * the root itself exposed as contentLayout. Only bind is defined, so the caller supplies an
 * already inflated root. Lookups run in a fixed order, and the first null one ends in an exception
 * naming its id.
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

public final class DialogUnlimitedEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout contentLayout;

  private DialogUnlimitedEndBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull CardView cardView, @NonNull TextView textView,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.textView = textView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlimitedEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves it naming the view that was
      // missing.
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
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Cast after the three lookups; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The root fills both the private root and contentLayout, so both return the same view.
      return new DialogUnlimitedEndBinding(contentLayout, imageView, cardView, textView,
          contentLayout);
    }
    // Resolves the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
