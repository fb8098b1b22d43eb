/*
 * Inflates a layout whose root must be a RelativeLayout and resolves thirteen required child views
 * into final fields. Among them are an NvsLiveWindow from the com.meicam.sdk package and a
 * CircularProgressView. Either inflate overload feeds the inflated root to bind(). bind() performs
 * the lookups in a fixed order and builds the instance only when every one succeeds. The first
 * absent id ends binding with a NullPointerException naming that resource. Callers use getRoot()
 * as the view to display and the public fields to reach its children.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meicam.sdk.NvsLiveWindow;
import cool.monkey.android.R;

import cool.monkey.android.mvp.widget.CircularProgressView;

public final class ActivitySelfieVerifyBinding implements ViewBinding {
  /**
   * Set only by the constructor, which bind() calls after all thirteen lookups succeed, so none of
   * these fields is null on a returned instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final NvsLiveWindow liveWindow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView leftGuide;

  @NonNull
  public final ImageView rightGuide;

  @NonNull
  public final ImageView bottomGuide;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView ivClose;

  private ActivitySelfieVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerFrame, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull CircularProgressView progressView,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull NvsLiveWindow liveWindow, @NonNull ProgressBar progressBar,
      @NonNull ImageView leftGuide, @NonNull ImageView rightGuide, @NonNull ImageView bottomGuide,
      @NonNull ImageView btnRecord, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.containerFrame = containerFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.progressView = progressView;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.liveWindow = liveWindow;
    this.progressBar = progressBar;
    this.leftGuide = leftGuide;
    this.rightGuide = rightGuide;
    this.bottomGuide = bottomGuide;
    this.btnRecord = btnRecord;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfieVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and receives no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfieVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root itself; attaching is done by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558489, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfieVerifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each break leaves id holding the id just tried, which the code after the block reports.
    missingId: {
      id = 2131362699;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      // This literal id also appears in the other bindings in this package; the search is limited
      // to views under rootView, so each layout resolves it among its own views.
      id = 2131362929;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363153;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363878;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131364507;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131364551;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131364906;
      NvsLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
      if (liveWindow == null) {
        break missingId;
      }
      // From here the ids come from the R.id fields of cool.monkey.android instead of literals;
      // each lookup still needs that field's value to match the id on the view in this layout.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.left_guide;
      ImageView leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }
      id = R.id.right_guide;
      ImageView rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }
      id = R.id.bottom_guide;
      ImageView bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }
      id = R.id.btn_record;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a RelativeLayout; another type throws
      // ClassCastException instead of the missing-view exception.
      return new ActivitySelfieVerifyBinding((RelativeLayout) rootView, containerFrame, firstImage,
          secondImage, progressView, thirdImage, fourthImage, liveWindow, progressBar, leftGuide,
          rightGuide, bottomGuide, btnRecord, ivClose);
    }
    // Reached only via a break, after which id names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
