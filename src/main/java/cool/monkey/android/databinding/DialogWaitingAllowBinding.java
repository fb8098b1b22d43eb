/*
 * Binds a RelativeLayout-rooted layout to an ImageView, a CardView and a TextView found by numeric
 * ID. The root is also exposed as the public relativeLayout field. bind resolves the three
 * children in order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class DialogWaitingAllowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout relativeLayout;

  private DialogWaitingAllowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull CardView cardView, @NonNull TextView textView,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.textView = textView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingAllowBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById returns the found view cast to the variable's type. A view of a different
    // class under one of these IDs therefore throws ClassCastException at its assignment instead
    // of yielding null.
    missingId: {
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

      // The root is cast after the three lookups, so missing children are reported before a wrong
      // root type is.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new DialogWaitingAllowBinding((RelativeLayout) rootView, imageView, cardView, textView,
          relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
