/*
 * Builds typed references for a LinearLayout-rooted header holding an ImageView, two
 * CircleImageViews, two FrameLayouts, a TextView, a CircularProgressView and a ViewStub. inflate
 * inflates the layout resource unattached, optionally adds it to the parent, and passes the new
 * root to bind. bind checks the eight children in order and throws with the resource name of the
 * first missing id. Otherwise it casts the root and calls the private constructor.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.CircularProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LtDashboardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final CircleImageView secondAvatarImage;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircularProgressView progressView;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field refers to the stub as
   * found at bind time and is detached once the stub has been inflated.
   */
  @NonNull
  public final ViewStub stubView;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private LtDashboardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull CircleImageView avatarImage,
      @NonNull FrameLayout firstFrame, @NonNull CircleImageView secondAvatarImage,
      @NonNull FrameLayout secondFrame, @NonNull TextView titleText,
      @NonNull CircularProgressView progressView, @NonNull ViewStub stubView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.avatarImage = avatarImage;
    this.firstFrame = firstFrame;
    this.secondAvatarImage = secondAvatarImage;
    this.secondFrame = secondFrame;
    this.titleText = titleText;
    this.progressView = progressView;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtDashboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of here, so the inflater returns the header
    // root itself, which bind requires.
    View root = inflater.inflate(2131558925, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtDashboardHeaderBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id that failed outlives the break.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Checks run in this order and stop at the first null; for example, if both the second frame
      // and the stub are missing, id holds the second frame's value when the block is left.
      id = 2131362999;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131363681;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363682;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131363742;
      CircleImageView secondAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarImage == null) {
        break missingId;
      }

      id = 2131363743;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131363744;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363790;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131364780;
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the given root is another type.
      return new LtDashboardHeaderBinding((LinearLayout) rootView, backgroundImage, avatarImage,
          firstFrame, secondAvatarImage, secondFrame, titleText, progressView, stubView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
