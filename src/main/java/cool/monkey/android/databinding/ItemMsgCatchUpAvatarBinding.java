/*
 * Binds a FrameLayout root holding a RoundedImageView and an ImageView. bind looks up the rounded
 * image first and then the plain image, throwing NullPointerException that names the first one not
 * found. Otherwise it wraps both views together with the root. Within this class, only bind
 * reaches the private constructor.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMsgCatchUpAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  private ItemMsgCatchUpAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCatchUpAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds the missing view's id.
    int id;
    missingId: {
      id = 2131362887;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362888;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root type fails here with ClassCastException,
      // after both lookups have succeeded.
      return new ItemMsgCatchUpAvatarBinding((FrameLayout) rootView, avatarImage, badgeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
