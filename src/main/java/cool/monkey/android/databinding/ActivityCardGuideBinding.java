/*
 * Holds typed references to the five views of the card-guide layout under a RelativeLayout root.
 * Callers either inflate the layout through the inflate overloads, which route into bind, or bind
 * a view that is already inflated. bind looks each view up in a fixed order and throws with the
 * resource name of the first one it cannot find. A returned binding therefore never holds a null
 * view. All fields are final and set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;

/**
 * Binding of activity_card_guide: the profile card, its close button, title, and the edit and
 * continue buttons.
 */
public final class ActivityCardGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProfileGalleryView cardView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView continueButton;

  private ActivityCardGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ProfileGalleryView cardView, @NonNull ImageView closeButton,
      @NonNull TextView titleText, @NonNull TextView editButton,
      @NonNull TextView continueButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.editButton = editButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, so the caller must supply params when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is still passed so the root's layout params are built against it, but attaching is
    // left to the addView below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_card_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, which
    // skips the constructor call and reaches the exception below.
    missingId: {
      id = R.id.card_guide_card;
      ProfileGalleryView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_guide_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.card_guide_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_guide_edit;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.card_guide_continue;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Binding a view of any other type
      // throws ClassCastException here, not the missing-view error.
      return new ActivityCardGuideBinding((RelativeLayout) rootView, cardView, closeButton,
          titleText, editButton, continueButton);
    }
    // Turns the numeric id into its "package:id/name" form, for example ending in card_guide_title
    // when the title is absent, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
