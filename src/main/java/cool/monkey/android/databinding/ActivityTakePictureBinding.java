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
 * (relativeLayout1) is a RelativeLayout.
 */
public final class ActivityTakePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final NvsLiveWindow liveWindow;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final GestureCropImageView cropImageView;

  @NonNull
  public final OverlayView overlayView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView2;

  private ActivityTakePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull NvsLiveWindow liveWindow,
      @NonNull ImageView imageView2,
      @NonNull ImageView imageView3,
      @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayout2,
      @NonNull GestureCropImageView cropImageView,
      @NonNull OverlayView overlayView,
      @NonNull LinearLayout linearLayout,
      @NonNull ImageView imageView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.relativeLayout1 = rootView;
    this.liveWindow = liveWindow;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout2 = relativeLayout2;
    this.cropImageView = cropImageView;
    this.overlayView = overlayView;
    this.linearLayout = linearLayout;
    this.imageView1 = imageView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.take_picture_live_window;
      NvsLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
      if (liveWindow == null) {
        break missingId;
      }

      id = R.id.take_picture_close;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.take_picture_switch_camera;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.take_picture_capture_bar;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.take_picture_shutter;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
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
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.take_picture_retake;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.take_picture_use;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivityTakePictureBinding((RelativeLayout) rootView, liveWindow, imageView2, imageView3, relativeLayout3, relativeLayout2, cropImageView, overlayView, linearLayout, imageView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
