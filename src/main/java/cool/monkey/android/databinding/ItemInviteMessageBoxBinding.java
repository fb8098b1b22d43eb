/*
 * Binds a LinearLayout invite-message row to typed references for nine child views. inflate
 * creates the row from a fixed layout resource without attaching it, adds it to parent if asked,
 * then calls bind. bind looks up the children in order and either builds the binding through the
 * private constructor or throws, naming the first view it could not find.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemInviteMessageBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final TextView itemInvite;

  @NonNull
  public final LinearLayout llBg;

  /**
   * Its type is TextView whatever the name suggests; bind assigns the lookup result as one.
   */
  @NonNull
  public final TextView llNickName;

  @NonNull
  public final ImageView messageBottomInvite;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvNick;

  /**
   * Holds a RelativeLayout, matching the variable type in bind, so text methods need a lookup
   * inside it.
   */
  @NonNull
  public final RelativeLayout tvNum;

  /**
   * Only bind calls this, after all nine lookups are non-null; the constructor itself checks
   * nothing.
   */
  private ItemInviteMessageBoxBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ImageView ivHeart, @NonNull TextView itemInvite,
      @NonNull LinearLayout llBg, @NonNull TextView llNickName,
      @NonNull ImageView messageBottomInvite, @NonNull TextView tvBtn, @NonNull TextView tvNick,
      @NonNull RelativeLayout tvNum) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivHeart = ivHeart;
    this.itemInvite = itemInvite;
    this.llBg = llBg;
    this.llNickName = llNickName;
    this.messageBottomInvite = messageBottomInvite;
    this.tvBtn = tvBtn;
    this.tvNick = tvNick;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the row itself for bind; parent, when given, still
    // shapes its layout params.
    View root = inflater.inflate(2131558841, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteMessageBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves id holding the failed lookup and skips the return; the lookup order decides
    // which view is reported when several are missing.
    missingId: {
      id = 2131362360;
      // A child of a different class at this id throws ClassCastException on assignment rather
      // than taking the missing-view path.
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = 2131362588;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = 2131362747;
      TextView itemInvite = ViewBindings.findChildViewById(rootView, id);
      if (itemInvite == null) {
        break missingId;
      }

      id = 2131362815;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = 2131362814;
      TextView llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = 2131363008;
      ImageView messageBottomInvite = ViewBindings.findChildViewById(rootView, id);
      if (messageBottomInvite == null) {
        break missingId;
      }

      id = 2131363418;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = 2131363685;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = 2131363890;
      RelativeLayout tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails this
      // cast.
      return new ItemInviteMessageBoxBinding((LinearLayout) rootView, civAvatar, ivHeart,
          itemInvite, llBg, llNickName, messageBottomInvite, tvBtn, tvNick, tvNum);
    }
    // getResourceName gives the package:id/entry form, which is more readable than the raw
    // integer, and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
