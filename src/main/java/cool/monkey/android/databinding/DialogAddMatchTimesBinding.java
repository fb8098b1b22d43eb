/*
 * Binds a dialog layout rooted in a RelativeLayout to typed fields: two images, a linear layout, a
 * text view, a close icon and a close layout. bind looks up every child by ID and fails fast with
 * a NullPointerException naming the first missing one. There is no inflate helper, so callers pass
 * an already inflated root.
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
import cool.monkey.android.R;

public final class DialogAddMatchTimesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llClose;

  private DialogAddMatchTimesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView,
      @NonNull ImageView ivClose,
      @NonNull LinearLayout llClose) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.ivClose = ivClose;
    this.llClose = llClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, and the first null breaks out with id still set to that lookup's
   * ID, so later views are never searched. Once all six are found, the root is cast to
   * RelativeLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static DialogAddMatchTimesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362901;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362969;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363184;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364312;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The close icon and the close layout are separate required views; both must exist in the
      // layout or bind fails.
      id = R.id.add_match_times_close_icon;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.add_match_times_close_layout;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      return new DialogAddMatchTimesBinding((RelativeLayout) rootView, firstImage, secondImage,
          linearLayout, textView,
          ivClose,
          llClose);
    }
    // getResourceName turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
