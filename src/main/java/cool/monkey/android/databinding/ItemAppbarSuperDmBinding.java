/*
 * Binds item_appbar_super_dm: a LinearLayout root with an action TextView, avatar, cover and
 * creator-icon ImageViews, and a name TextView, all required. inflate creates the tree and passes
 * it to bind, which looks up the five ids in that order and builds the binding only if each is
 * found. The first missing id stops the lookups and is reported by name in a NullPointerException.
 * A root of another type raises ClassCastException at the cast.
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

public final class ItemAppbarSuperDmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Bound from R.id.appbar_super_dm_cover. avatarImage, coverImage and creatorIcon are all
   * ImageViews, so the types would not catch a swap of their ids in the layout.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView creatorIcon;

  @NonNull
  public final TextView nameText;

  private ItemAppbarSuperDmBinding(@NonNull LinearLayout rootView,       @NonNull TextView
      actionButton,       @NonNull ImageView avatarImage,       @NonNull ImageView coverImage,
      @NonNull ImageView creatorIcon,       @NonNull TextView nameText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.creatorIcon = creatorIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppbarSuperDmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppbarSuperDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root rather than parent. Attachment follows through
    // addView when requested.
    View root = inflater.inflate(R.layout.item_appbar_super_dm, parent, false);
    // A null parent with true here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppbarSuperDmBinding bind(@NonNull View rootView) {
    // id always names the view being looked up, so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.appbar_super_dm_action;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.appbar_super_dm_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.appbar_super_dm_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.appbar_super_dm_creator_icon;
      ImageView creatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (creatorIcon == null) {
        break missingId;
      }

      id = R.id.appbar_super_dm_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemAppbarSuperDmBinding((LinearLayout) rootView, actionButton, avatarImage,
          coverImage, creatorIcon, nameText);
    }
    // If appbar_super_dm_avatar and appbar_super_dm_name are both missing, only
    // appbar_super_dm_avatar is named, because the block ends at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
