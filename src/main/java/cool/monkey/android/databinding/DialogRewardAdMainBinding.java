/*
 * Exposes thirteen required views of a RelativeLayout-rooted layout: three CircleImageView
 * avatars, an icon, two linear layouts, an inner RelativeLayout, four text views and a divider.
 * bind resolves each by id, then passes them with the cast root to the private constructor. A
 * missing view stops the process at once, and its resource name goes into a NullPointerException.
 * As a result, every field of a returned binding is non-null, as the @NonNull annotations record.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogRewardAdMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three avatar fields share one type and differ only in the id bind used to find them.
   */
  @NonNull
  public final CircleImageView avatarLeft;

  @NonNull
  public final CircleImageView avatarCenter;

  @NonNull
  public final CircleImageView avatarRight;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * A separate RelativeLayout found by id under the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView button;

  @NonNull
  public final View divider;

  private DialogRewardAdMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarLeft, @NonNull CircleImageView avatarCenter,
      @NonNull CircleImageView avatarRight, @NonNull ImageView icon,
      @NonNull LinearLayout rewardLayout, @NonNull LinearLayout bottomLayout,
      @NonNull RelativeLayout container, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView amount, @NonNull TextView button, @NonNull View divider) {
    this.rootView = rootView;
    this.avatarLeft = avatarLeft;
    this.avatarCenter = avatarCenter;
    this.avatarRight = avatarRight;
    this.icon = icon;
    this.rewardLayout = rewardLayout;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.amount = amount;
    this.button = button;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAdMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The ids are checked in the listed order, not in numeric order: amount's id is smaller than
    // subtitle's yet is searched after it. The order matters only for which id the exception names
    // when several views are missing.
    missingId: {
      id = 2131362852;
      CircleImageView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = 2131362853;
      CircleImageView avatarCenter = ViewBindings.findChildViewById(rootView, id);
      if (avatarCenter == null) {
        break missingId;
      }

      id = 2131362854;
      CircleImageView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = 2131363046;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363157;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = 2131363386;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131363930;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364353;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364553;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131364220;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = 2131364554;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364759;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All thirteen children exist at this point; the cast adds the last requirement, a
      // RelativeLayout root.
      return new DialogRewardAdMainBinding((RelativeLayout) rootView, avatarLeft, avatarCenter,
          avatarRight, icon, rewardLayout, bottomLayout, container, title, subtitle, amount, button,
          divider);
    }
    // Builds the message from the resource name of the id that failed. For example, if every view
    // before amount was found but amount was not, the message carries amount's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
