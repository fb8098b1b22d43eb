/*
 * Binds the views of one friend-request row into typed fields. inflate builds the row from
 * R.layout.item_friend_request and hands the root to bind, which requires seven children under a
 * LinearLayout root and throws naming the first one absent. The constructor is private, so every
 * instance has all seven fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFriendRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * avatarImage is a RoundedImageView and avatarView a plain ImageView; the two come from
   * different ids and are separate fields.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  private ItemFriendRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull RoundedImageView avatarImage,
      @NonNull ImageView avatarView, @NonNull ImageView badgeImage, @NonNull TextView nameText,
      @NonNull TextView statusText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.avatarImage = avatarImage;
    this.avatarView = avatarView;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the R.layout constant, so renaming the layout file breaks compilation here. Attach is
    // false so the returned view is the row root, not the parent.
    View root = inflater.inflate(cool.monkey.android.R.layout.item_friend_request, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in id order, not field order, so when several views are absent the one
      // reported is the first in this sequence; avatarView comes before avatarImage.
      id = 2131362623;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Same numeric id as avatarImage in FragmentSubscribePlusBinding; lookups are scoped to each
      // root, so the shared number is no conflict.
      id = 2131362637;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362717;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362955;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131364119;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131364322;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364349;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root class fails here.
      return new ItemFriendRequestBinding((LinearLayout) rootView, actionLayout, avatarImage,
          avatarView, badgeImage, nameText, statusText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
