/*
 * Binds six children under a LinearLayout root, found by numeric ids: a CircleImageView, three
 * ImageViews and two TextViews. bind checks them in a fixed order and throws a
 * NullPointerException carrying the resource name of the first id not found. When all six are
 * present, it casts the root and builds the instance through the private constructor, whose public
 * final fields callers then read.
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

public final class LayoutRoomUserInfoTitleDuoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Reached only from bind, so each field is non-null; the three ImageView and two TextView
   * parameters are told apart only by position.
   */
  private LayoutRoomUserInfoTitleDuoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomUserInfoTitleDuoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives the break and names the missing
    // view.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // The checks run top to bottom and stop at the first null; for example, if the avatar is
      // present but the first icon is missing, id keeps that icon's value and the throw names it.
      id = 2131362360;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362848;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362910;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131363831;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131364320;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364456;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException when the root is another type, even
      // with every child found.
      return new LayoutRoomUserInfoTitleDuoBinding((LinearLayout) rootView, avatarImage, firstIcon,
          secondIcon, thirdIcon, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
