/*
 * Binds item_appbar_new_friend: a LinearLayout root with an action TextView, an avatar ImageView,
 * a title TextView and a type icon ImageView, all required. The inflate overloads create the tree
 * and call bind. bind resolves the four ids in that order, stops at the first one not found and
 * throws NullPointerException naming it. When all four are found, the private constructor stores
 * them in final fields, so the binding holds no null view.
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

import cool.monkey.android.R;

public final class ItemAppbarNewFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView under R.id.appbar_new_friend_action. The layout must declare it as a TextView or
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView typeIcon;

  private ItemAppbarNewFriendBinding(@NonNull LinearLayout rootView,       @NonNull TextView
      actionButton,       @NonNull ImageView avatarImage,       @NonNull TextView titleText,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppbarNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppbarNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated detached so bind gets it directly, then attached by addView if
    // requested.
    View root = inflater.inflate(R.layout.item_appbar_new_friend, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppbarNewFriendBinding bind(@NonNull View rootView) {
    // Holds the id last looked up for the error message.
    int id;
    missingId: {
      id = R.id.appbar_new_friend_action;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.appbar_new_friend_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.appbar_new_friend_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.appbar_new_friend_type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new ItemAppbarNewFriendBinding((LinearLayout) rootView, actionButton, avatarImage,
          titleText, typeIcon);
    }
    // Example: if only appbar_new_friend_type_icon is missing, the first three lookups succeed and
    // the message names appbar_new_friend_type_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
