/*
 * Binds activity_take_picture into a set of final typed fields. inflate builds the tree and calls
 * bind. bind resolves ten child ids in order through ViewBindings.findChildViewById and throws a
 * NullPointerException naming the first id that has no view. Only a full set reaches the private
 * constructor. The root is not looked up and fills two fields at once.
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

import com.meicam.sdk.NvsLiveWindow;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.crop.GestureCropImageView;
import cool.monkey.android.mvp.widget.crop.OverlayView;

/**
 * Typed references to the views in R.layout.activity_take_picture: the camera preview with its
 * close, switch and shutter controls, and the crop view with its retake and use controls. The root
 * (takePictureRootView) is a RelativeLayout.
 */
public final class ActivityTakePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView and getRoot. It is not searched for by id, so it is always
   * set even though bind has no lookup for it.
   */
  @NonNull
  public final RelativeLayout takePictureRootView;

  /**
   * Typed with the imported NvsLiveWindow class, so the view under take_picture_live_window must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NvsLiveWindow liveWindow;

  @NonNull
  public final ImageView takePictureClose;

  @NonNull
  public final ImageView takePictureSwitchCamera;

  @NonNull
  public final RelativeLayout takePictureCaptureBar;

  @NonNull
  public final RelativeLayout takePictureShutter;

  /**
   * cropImageView and overlayView use the app's own crop widget classes. Like every field here,
   * their class must match the view in the layout.
   */
  @NonNull
  public final GestureCropImageView cropImageView;

  @NonNull
  public final OverlayView overlayView;

  @NonNull
  public final LinearLayout takePictureConfirmBar;

  @NonNull
  public final ImageView takePictureRetake;

  @NonNull
  public final TextView takePictureUse;

  /**
   * Takes ten views besides the root; the root parameter is stored twice.
   */
  private ActivityTakePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull NvsLiveWindow liveWindow,
      @NonNull ImageView takePictureClose,
      @NonNull ImageView takePictureSwitchCamera,
      @NonNull RelativeLayout takePictureCaptureBar,
      @NonNull RelativeLayout takePictureShutter,
      @NonNull GestureCropImageView cropImageView,
      @NonNull OverlayView overlayView,
      @NonNull LinearLayout takePictureConfirmBar,
      @NonNull ImageView takePictureRetake,
      @NonNull TextView takePictureUse) {
    this.rootView = rootView;
    // Assigning the root here, rather than looking it up, keeps the two root fields identical.
    this.takePictureRootView = rootView;
    this.liveWindow = liveWindow;
    this.takePictureClose = takePictureClose;
    this.takePictureSwitchCamera = takePictureSwitchCamera;
    this.takePictureCaptureBar = takePictureCaptureBar;
    this.takePictureShutter = takePictureShutter;
    this.cropImageView = cropImageView;
    this.overlayView = overlayView;
    this.takePictureConfirmBar = takePictureConfirmBar;
    this.takePictureRetake = takePictureRetake;
    this.takePictureUse = takePictureUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent: the root's layout_ attributes produce no layout params until it is added to a
   * parent.
   */
  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, since true would make inflate return parent rather than the
    // new root. addView then attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout at the top of activity_take_picture; the cast on return
   * throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityTakePictureBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path knows which id failed.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return.
    missingId: {
      id = R.id.take_picture_live_window;
      NvsLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
      if (liveWindow == null) {
        break missingId;
      }

      id = R.id.take_picture_close;
      ImageView takePictureClose = ViewBindings.findChildViewById(rootView, id);
      if (takePictureClose == null) {
        break missingId;
      }

      id = R.id.take_picture_switch_camera;
      ImageView takePictureSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (takePictureSwitchCamera == null) {
        break missingId;
      }

      id = R.id.take_picture_capture_bar;
      RelativeLayout takePictureCaptureBar = ViewBindings.findChildViewById(rootView, id);
      if (takePictureCaptureBar == null) {
        break missingId;
      }

      id = R.id.take_picture_shutter;
      RelativeLayout takePictureShutter = ViewBindings.findChildViewById(rootView, id);
      if (takePictureShutter == null) {
        break missingId;
      }

      id = R.id.take_picture_crop_view;
      GestureCropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.take_picture_overlay_view;
      OverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.take_picture_confirm_bar;
      LinearLayout takePictureConfirmBar = ViewBindings.findChildViewById(rootView, id);
      if (takePictureConfirmBar == null) {
        break missingId;
      }

      id = R.id.take_picture_retake;
      ImageView takePictureRetake = ViewBindings.findChildViewById(rootView, id);
      if (takePictureRetake == null) {
        break missingId;
      }

      id = R.id.take_picture_use;
      TextView takePictureUse = ViewBindings.findChildViewById(rootView, id);
      if (takePictureUse == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new ActivityTakePictureBinding((RelativeLayout) rootView, liveWindow, takePictureClose, takePictureSwitchCamera, takePictureCaptureBar, takePictureShutter, cropImageView, overlayView, takePictureConfirmBar, takePictureRetake, takePictureUse);
    }
    // For example, if take_picture_shutter were the first missing view, this name would have the
    // form package:id/take_picture_shutter and would end the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
