/*
 * Binds a reward notice dialog layout whose root is a ConstraintLayout: two images, a linear
 * layout and three text views. bind finds each child by numeric ID and throws on the first missing
 * one; otherwise it casts the root and stores all six children. There is no inflate helper, so
 * callers pass a root they inflated.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAdsNoticeRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private DialogAdsNoticeRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout linearLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linearLayout = linearLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup reassigns id before searching, so at the break id names the absent view and later
   * IDs are not checked. ViewBindings.findChildViewById searches the root's descendants, not the
   * root itself.
   */
  @NonNull
  public static DialogAdsNoticeRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362901;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363047;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363188;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364305;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364556;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364635;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new DialogAdsNoticeRewardBinding((ConstraintLayout) rootView, firstImage, secondImage,
          linearLayout, firstText, secondText, thirdText);
    }
    // getResourceName maps the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
