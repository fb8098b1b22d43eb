/*
 * Binds a ConstraintLayout login-history row to typed references for its thirteen child views.
 * inflate builds the row from a fixed layout resource and hands it to bind. bind looks up each
 * child in a fixed order and stops at the first one missing, reporting its resource name;
 * otherwise it passes all the views and the cast root to the private constructor. Callers that
 * already hold an inflated view can call bind directly.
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

import cool.monkey.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import eightbitlab.com.blurview.BlurView;

public final class ItemHistoryLoginLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView ivVipIcon;

  private ItemHistoryLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull CircleImageView civAvatar, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivFans, @NonNull ImageView ivGuard, @NonNull LinearLayout llNickName,
      @NonNull TextView tvFans, @NonNull TextView tvName,
      @NonNull ImageView avatar,
      @NonNull TextView secondText,
      @NonNull TextView tvDetail,
      @NonNull ImageView secondImage,
      @NonNull ImageView ivVipIcon) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.civAvatar = civAvatar;
    this.ivAvatar = ivAvatar;
    this.ivFans = ivFans;
    this.ivGuard = ivGuard;
    this.llNickName = llNickName;
    this.tvFans = tvFans;
    this.tvName = tvName;
    this.avatar = avatar;
    this.secondText = secondText;
    this.tvDetail = tvDetail;
    this.secondImage = secondImage;
    this.ivVipIcon = ivVipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new row itself rather than
    // parent, so bind receives the layout root; a non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(2131558840, parent, false);
    if (attachToParent) {
      // The row is attached by hand after inflation, and only when the caller asked for it.
      parent.addView(root);
    }
    // If the layout lacks any of the ids, this throws, so inflate fails the same way bind does.
    return bind(root);
  }

  @NonNull
  public static ItemHistoryLoginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break lands after the block and skips the constructor, with id left at the lookup that
    // failed.
    missingId: {
      id = 2131362383;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = 2131362858;
      // The result is cast to the local variable's type, so a view of another class at this id
      // throws ClassCastException instead of breaking.
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = 2131362861;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131362996;
      ImageView ivFans = ViewBindings.findChildViewById(rootView, id);
      if (ivFans == null) {
        break missingId;
      }

      id = 2131363103;
      ImageView ivGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivGuard == null) {
        break missingId;
      }

      id = 2131363255;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = 2131364338;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = 2131364456;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemHistoryLoginLayoutBinding((ConstraintLayout) rootView, blurView, civAvatar,
          ivAvatar, ivFans, ivGuard, llNickName, tvFans, tvName,
          avatar, secondText, tvDetail, secondImage, ivVipIcon);
    }
    // getResourceName maps the integer to a name such as …:id/tv_detail when tvDetail is absent;
    // an id the resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the block exits at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
