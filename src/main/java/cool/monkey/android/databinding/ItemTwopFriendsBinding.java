/*
 * Holds typed references to nine required views of the item_twop_friends layout, whose root is a
 * LinearLayout. Callers either call inflate, which inflates the layout and then calls bind, or
 * call bind on a root they already have. bind checks each child id in a fixed order and throws
 * NullPointerException naming the first id that is absent. When all nine are found, it builds the
 * binding through the private constructor.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTwopFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Filled from R.id.friend_icon, not from an id named icon, so renaming either side breaks the
   * lookup.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final RelativeLayout container;

  /**
   * Private and reached only from bind, which supplies the views in exactly this parameter order.
   * Three TextView and two ImageView parameters mean that a reorder would compile silently.
   */
  private ItemTwopFriendsBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull ImageView icon, @NonNull TextView nameLabel, @NonNull LinearLayout row,
      @NonNull TextView subtitle, @NonNull ImageView badge, @NonNull TextView timeLabel,
      @NonNull TextView countLabel, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.nameLabel = nameLabel;
    this.row = row;
    this.subtitle = subtitle;
    this.badge = badge;
    this.timeLabel = timeLabel;
    this.countLabel = countLabel;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwopFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params for the root without
    // adding it; attaching is done afterwards by addView, when requested.
    View root = inflater.inflate(R.layout.item_twop_friends, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemTwopFriendsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: with avatar present but friend_icon absent, the block exits with id equal to
    // R.id.friend_icon, and the thrown message carries that resource's name.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.friend_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.count_label;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ItemTwopFriendsBinding((LinearLayout) rootView, avatar, icon, nameLabel, row,
          subtitle, badge, timeLabel, countLabel, container);
    }
    // getResourceName itself throws Resources.NotFoundException if id is not a resource known to
    // rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
