/*
 * Inflates a layout with a RelativeLayout root and binds seven required children into final public
 * fields, among them a FaceImageView and a CircularProgressView. Both inflate overloads end in
 * bind(). bind() looks each id up in turn and constructs the binding only if all seven are found.
 * Otherwise it throws a NullPointerException naming the first missing resource.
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

import cool.monkey.android.mvp.widget.CircularProgressView;
import cool.monkey.android.mvp.widget.FaceImageView;

public final class ActivitySelfieVerifyCommitBinding implements ViewBinding {
  /**
   * Private so the root is reached through getRoot(); every field here is assigned once by the
   * constructor, which only bind() calls.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final FaceImageView faceImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView confirmText;

  private ActivitySelfieVerifyCommitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView previewImage, @NonNull FaceImageView faceImage,
      @NonNull LinearLayout buttonLayout, @NonNull CircularProgressView progressView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.faceImage = faceImage;
    this.buttonLayout = buttonLayout;
    this.progressView = progressView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfieVerifyCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfieVerifyCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflated root, not parent, is returned;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(2131558490, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfieVerifyCommitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // id is set before every lookup, so on a break it identifies the view that was not found and
    // the remaining lookups are skipped.
    missingId: {
      id = 2131362929;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = 2131363172;
      FaceImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = 2131363232;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type, so a view of another class carrying this
      // id throws ClassCastException instead of breaking.
      id = 2131363878;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131364364;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364714;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364773;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout, or the cast throws.
      return new ActivitySelfieVerifyCommitBinding((RelativeLayout) rootView, previewImage,
          faceImage, buttonLayout, progressView, titleText, subtitleText, confirmText);
    }
    // Only reached by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
