/*
 * Binds item_wholikeyou, whose root is a ConstraintLayout, to eleven typed child views. inflate
 * inflates the layout against an optional parent and then calls bind. bind looks up the children
 * one by one in declaration order and throws NullPointerException with the resource name of the
 * first absent id. If all eleven are found, it hands them to the private constructor in that same
 * order.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;

/**
 * Typed view references for item_wholikeyou, one card of the who-likes-you grid; every view is required.
 */
public final class ItemWholikeyouBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView locationText;

  /**
   * Typed as plain View, so whatever view class sits under R.id.locked_cover satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View lockedCover;

  @NonNull
  public final TextView lockedHint;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView verifiedIcon;

  /**
   * A LottieAnimationView from the airbnb library, so the view under R.id.online_animation must be
   * of that class or a subclass.
   */
  @NonNull
  public final LottieAnimationView onlineAnimation;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView superLikeIcon;

  /**
   * Private and called only at the end of bind. Seven parameters are ImageView or TextView, so the
   * argument order in that call is what decides which view lands in which field.
   */
  private ItemWholikeyouBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull TextView ageText, @NonNull TextView locationText, @NonNull View lockedCover, @NonNull TextView lockedHint, @NonNull LinearLayout infoLayout, @NonNull ImageView verifiedIcon, @NonNull LottieAnimationView onlineAnimation, @NonNull LinearLayout bottomLayout, @NonNull ImageView superLikeIcon) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.ageText = ageText;
    this.locationText = locationText;
    this.lockedCover = lockedCover;
    this.lockedHint = lockedHint;
    this.infoLayout = infoLayout;
    this.verifiedIcon = verifiedIcon;
    this.onlineAnimation = onlineAnimation;
    this.bottomLayout = bottomLayout;
    this.superLikeIcon = superLikeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWholikeyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so parent only lends layout params to the root; the root is
    // attached in the following step, when requested.
    View root = inflater.inflate(R.layout.item_wholikeyou, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though root may already be inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemWholikeyouBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // Example: if the first four views exist but locked_cover does not, the block exits here
      // with id equal to R.id.locked_cover, and the six later ids are never checked.
      id = R.id.locked_cover;
      View lockedCover = ViewBindings.findChildViewById(rootView, id);
      if (lockedCover == null) {
        break missingId;
      }

      id = R.id.locked_hint;
      TextView lockedHint = ViewBindings.findChildViewById(rootView, id);
      if (lockedHint == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.verified_icon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.online_animation;
      // The generic lookup is cast to LottieAnimationView at this assignment, so a view of another
      // class under this id throws ClassCastException instead of breaking out.
      LottieAnimationView onlineAnimation = ViewBindings.findChildViewById(rootView, id);
      if (onlineAnimation == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.super_like_icon;
      ImageView superLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (superLikeIcon == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemWholikeyouBinding((ConstraintLayout) rootView, avatarImage, nameText, ageText, locationText, lockedCover, lockedHint, infoLayout, verifiedIcon, onlineAnimation, bottomLayout, superLikeIcon);
    }
    // Converts the failing id to its resource name; if the id is unknown, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
