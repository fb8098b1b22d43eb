/*
 * Binds eleven child views under a LinearLayout root: one CircleImageView, five ImageViews and
 * five TextViews. bind looks them up one after another, the first four by numeric ids and the rest
 * through R.id constants. At the first missing view it throws a NullPointerException naming that
 * id; otherwise it casts the root and passes every view to the private constructor. The resulting
 * public final fields let callers reach each view without their own lookups.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import cool.monkey.android.R;

public final class LayoutRoomUserInfoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView countryNameText;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView countryText;

  /**
   * Parameter order must match the argument order in bind, because several parameters share a type
   * (ImageView or TextView), so a swap would still compile yet put a view in the wrong field.
   */
  private LayoutRoomUserInfoTitleBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView iconImage,
      @NonNull TextView nameText, @NonNull TextView infoText,
      @NonNull ImageView userAvatar,
      @NonNull TextView userNameText,
      @NonNull ImageView countryFlag,
      @NonNull TextView countryNameText,
      @NonNull ImageView avatar,
      @NonNull ImageView flagImage,
      @NonNull TextView countryText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.infoText = infoText;
    this.userAvatar = userAvatar;
    this.userNameText = userNameText;
    this.countryFlag = countryFlag;
    this.countryNameText = countryNameText;
    this.avatar = avatar;
    this.flagImage = flagImage;
    this.countryText = countryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomUserInfoTitleBinding bind(@NonNull View rootView) {
    // Declared outside the label so the id that failed is still in scope once control jumps past
    // the return.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported;
      // for example, with both the info text and the country text absent, the message names the
      // info text's id.
      id = 2131362360;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362910;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131364320;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131364456;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // From here the ids come from R.id constants instead of literals, but the lookup and the
      // null check work the same way.
      id = R.id.room_user_info_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.room_user_info_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.room_user_info_country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.room_user_info_country_name;
      TextView countryNameText = ViewBindings.findChildViewById(rootView, id);
      if (countryNameText == null) {
        break missingId;
      }

      id = R.id.room_user_info_title_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.room_user_info_flag_image;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.room_user_info_country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      // Reached only when all eleven views are non-null; the LinearLayout cast throws
      // ClassCastException if the given root is of another type.
      return new LayoutRoomUserInfoTitleBinding((LinearLayout) rootView, avatarImage, iconImage,
          nameText, infoText,
          userAvatar,
          userNameText,
          countryFlag,
          countryNameText,
          avatar,
          flagImage,
          countryText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
