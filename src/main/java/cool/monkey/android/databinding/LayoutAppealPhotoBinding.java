/*
 * Binds layout_appeal_photo, a FrameLayout root with two required image children: a plain
 * ImageView and a RoundedImageView. inflate creates the tree and calls bind. bind finds both
 * children by id, in order, and throws NullPointerException naming the first one that is absent.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.R;

public final class LayoutAppealPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundedImageView roundedImage;

  private LayoutAppealPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull RoundedImageView roundedImage) {
    this.rootView = rootView;
    this.image = image;
    this.roundedImage = roundedImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppealPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; the addView below attaches the
    // root only when that is requested.
    View root = inflater.inflate(R.layout.layout_appeal_photo, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppealPhotoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Example: if image exists but roundedImage does not, id is R.id.roundedImage at the break,
      // and the message names that id.
      id = R.id.roundedImage;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      // Reached only with both children found; the cast throws ClassCastException unless the root
      // is a FrameLayout.
      return new LayoutAppealPhotoBinding((FrameLayout) rootView, image, roundedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
