/*
 * Binds a guide dialog layout whose RelativeLayout root holds an image, a card and a text view.
 * inflate creates the tree from a layout resource and calls bind. bind resolves each child by ID
 * in a fixed order and either returns a fully populated instance or throws a NullPointerException
 * naming the first ID it could not find.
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

public final class DialogFreeRvcGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView text;

  /**
   * Refers to the root itself, so this field and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout container;

  private DialogFreeRvcGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull CardView card, @NonNull TextView text, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.image = image;
    this.card = card;
    this.text = text;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeRvcGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below when attachToParent is
    // true, and that step requires a non-null parent.
    View root = inflater.inflate(2131558712, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeRvcGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // A null lookup breaks to the throw with id still set to the ID that failed; if the image and
    // the card resolve but the text view does not, the message names 2131362510.
    missingId: {
      id = 2131362428;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362435;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362510;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Cast instead of looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than reaching the missing-view path.
      RelativeLayout container = (RelativeLayout) rootView;

      return new DialogFreeRvcGuideBinding((RelativeLayout) rootView, image, card, text, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
