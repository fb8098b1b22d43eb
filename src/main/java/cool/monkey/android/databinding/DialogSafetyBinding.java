/*
 * Binds a RelativeLayout-rooted layout to five linear-layout items, the root itself stored again
 * as container, and six views typed as plain View. inflate creates the layout from its resource
 * and forwards the new root to bind. bind checks eleven ids in order and throws a
 * NullPointerException with the resource name of the first absent one. Once built, every field
 * holds a non-null view for the life of the binding.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogSafetyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstItem;

  @NonNull
  public final LinearLayout secondItem;

  @NonNull
  public final LinearLayout thirdItem;

  @NonNull
  public final LinearLayout fourthItem;

  @NonNull
  public final LinearLayout fifthItem;

  /**
   * Refers to the same object as rootView, because bind sets it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View communityButton;

  @NonNull
  public final View deleteAccountButton;

  @NonNull
  public final View privacyButton;

  @NonNull
  public final View safetyButton;

  @NonNull
  public final View termsButton;

  private DialogSafetyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstItem,
      @NonNull LinearLayout secondItem, @NonNull LinearLayout thirdItem,
      @NonNull LinearLayout fourthItem, @NonNull LinearLayout fifthItem,
      @NonNull RelativeLayout container,
      @NonNull View closeButton, @NonNull View communityButton, @NonNull View deleteAccountButton, @NonNull View privacyButton, @NonNull View safetyButton, @NonNull View termsButton) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.container = container;
    this.closeButton = closeButton;
    this.communityButton = communityButton;
    this.deleteAccountButton = deleteAccountButton;
    this.privacyButton = privacyButton;
    this.safetyButton = safetyButton;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view. Attachment, when requested, happens on the next line, so the
    // returned root is always the inflated layout.
    View root = inflater.inflate(2131558748, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogSafetyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131363186;
      LinearLayout firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = 2131363197;
      LinearLayout secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = 2131363302;
      LinearLayout thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = 2131363321;
      LinearLayout fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = 2131363363;
      LinearLayout fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      // No lookup happens here: container is the root cast to RelativeLayout, so it cannot be
      // missing and id is left unchanged.
      RelativeLayout container = (RelativeLayout) rootView;

      // The six remaining lookups take their ids from R.id constants, and each is required like
      // the item lookups above.
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.community_button;
      View communityButton = ViewBindings.findChildViewById(rootView, id);
      if (communityButton == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      View deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      View privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.safety_button;
      View safetyButton = ViewBindings.findChildViewById(rootView, id);
      if (safetyButton == null) {
        break missingId;
      }

      id = R.id.terms_button;
      View termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, because both are the
      // same view.
      return new DialogSafetyBinding((RelativeLayout) rootView, firstItem, secondItem, thirdItem,
          fourthItem, fifthItem, container,
          closeButton, communityButton, deleteAccountButton, privacyButton, safetyButton, termsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
