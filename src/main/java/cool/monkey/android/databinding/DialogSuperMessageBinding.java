/*
 * Binds a dialog layout whose FrameLayout root holds a blur view, a card, two images, two linear
 * layouts, a relative layout and six text views. There is no inflate method, so a caller must
 * inflate the layout itself and pass its root to bind. bind looks up each child under the root in
 * a fixed order. It either returns a binding with every field filled or throws, naming the first
 * child it could not find.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eightbitlab.com.blurview.BlurView;

public final class DialogSuperMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A BlurView from the blurview library; the binding only holds the reference and does no setup
   * on it.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CardView cardView;

  /**
   * The same object as rootView, exposed under a second name; it is never looked up, so it cannot
   * be the missing view.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  private DialogSuperMessageBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull CardView cardView, @NonNull FrameLayout frameLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.relativeLayout = relativeLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperMessageBinding bind(@NonNull View rootView) {
    // Shared between the lookups and the error path: each step writes its id here first, so after
    // a break the id of the failed lookup is what gets reported.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if the card view and the third text view are
      // both absent, only the card view's id is reported, because it is checked earlier.
      id = 2131362384;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = 2131362433;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // bind requires the root to be a FrameLayout. If it is not, this cast throws
      // ClassCastException before the remaining lookups run.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = 2131362858;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362901;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363188;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363343;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363878;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364440;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364483;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364609;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364670;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131364680;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131364685;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the binding's root and frameLayout refer to the
      // same view.
      return new DialogSuperMessageBinding((FrameLayout) rootView, blurView, cardView, frameLayout,
          firstImage, secondImage, firstLayout, secondLayout, relativeLayout, firstText,
          secondText, thirdText, fourthText, fifthText, sixthText);
    }
    // Turns the failing id into its resource name, so the message identifies the view in the
    // layout rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
