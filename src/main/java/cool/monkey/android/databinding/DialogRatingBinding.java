/*
 * Binds the rating dialog's four children, a rating layout and title, description and confirm
 * texts, under a RelativeLayout root. inflate creates the layout and passes its root to bind. bind
 * checks the children in a fixed order and throws with the resource name of the first one missing.
 * The constructor is private, so inflate and bind are the only ways to obtain an instance.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 评价的Dialog
 */
public final class DialogRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes ratingLayout first and confirmText last, unlike the field order; bind passes its locals
   * in this order.
   */
  private DialogRatingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ratingLayout,
      @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.ratingLayout = ratingLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the returned view is the layout root, which bind then searches.
    View root = inflater.inflate(2131558741, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which child is reported. If both titleText and confirmText are
    // missing, id stops at 2131364277 and only titleText's name appears.
    missingId: {
      id = 2131363272;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = 2131364277;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364481;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364645;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all four lookups. A root of another type fails here
      // with ClassCastException.
      return new DialogRatingBinding((RelativeLayout) rootView, ratingLayout, titleText,
          descriptionText, confirmText);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
