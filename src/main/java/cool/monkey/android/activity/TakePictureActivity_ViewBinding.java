/*
 * Binds the views of a screen built from a live preview window, a gesture-driven crop image view
 * and an overlay into a TakePictureActivity. The constructor looks up thirteen required views by
 * id under source, stores them in the activity and gives five of them debounced listeners that
 * call argument-free handlers. Those five views are also held here, so that unbind, which may run
 * only once, can detach the listeners after it clears the activity's fields.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;
import com.meicam.sdk.NvsLiveWindow;

import cool.monkey.android.mvp.widget.crop.GestureCropImageView;
import cool.monkey.android.mvp.widget.crop.OverlayView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TakePictureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind nulls this, and a later unbind detects that and throws.
   */
  private TakePictureActivity target;

  /**
   * Holders for the five views that carry listeners; unbind needs them to remove those listeners.
   */
  private View viewClose;

  private View viewSwitchCamera;

  private View viewBack;

  private View viewUse;

  private View viewTakePic;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing or the view has another
   * class. Every handler here takes no arguments, so the clicked view is not passed along.
   */
  @UiThread
  public TakePictureActivity_ViewBinding(TakePictureActivity target, View source) {
    this.target = target;

    View view;
    target.mTakePicAllView = Utils.findRequiredViewAsType(source, 2131363612, "field 'mTakePicAllView'", RelativeLayout.class);
    target.mNvsLiveWindow = Utils.findRequiredViewAsType(source, 2131363363, "field 'mNvsLiveWindow'", NvsLiveWindow.class);
    // Uses the R.id constant instead of a numeric literal; the lookup and cast work the same way.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseView' and method 'onCloseClicked'");
    target.mCloseView = Utils.castView(view, R.id.iv_close, "field 'mCloseView'", ImageView.class);
    viewClose = view;
    // Debounced: a tap arriving before the previous tap's re-enable post runs on the main thread
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362731, "field 'mSwitchCameraView' and method 'onSwitchCameraClicked'");
    target.mSwitchCameraView = Utils.castView(view, 2131362731, "field 'mSwitchCameraView'", ImageView.class);
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchCameraClicked();
      }
    });
    // The capture control is a RelativeLayout, so the whole layout, not a single button, receives
    // the tap.
    view = Utils.findRequiredView(source, 2131363611, "field 'mTakePicView' and method 'onTakePicClicked'");
    target.mTakePicView = Utils.castView(view, 2131363611, "field 'mTakePicView'", RelativeLayout.class);
    viewTakePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePicClicked();
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, 2131363504, "field 'mRootView'", RelativeLayout.class);
    target.mUCropAllView = Utils.findRequiredViewAsType(source, 2131363041, "field 'mUCropAllView'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131362517, "field 'mBackView' and method 'onBackClicked'");
    target.mBackView = Utils.castView(view, 2131362517, "field 'mBackView'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    target.mUCropTitleView = Utils.findRequiredViewAsType(source, 2131364326, "field 'mUCropTitleView'", TextView.class);
    view = Utils.findRequiredView(source, 2131364365, "field 'mUseView' and method 'onUseClicked'");
    target.mUseView = Utils.castView(view, 2131364365, "field 'mUseView'", TextView.class);
    viewUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUseClicked();
      }
    });
    // The last three views are bound without listeners; touch handling for them, if any, stays
    // inside their own classes.
    target.mUCropView = Utils.findRequiredViewAsType(source, 2131362304, "field 'mUCropView'", FrameLayout.class);
    target.mShowSelectView = Utils.findRequiredViewAsType(source, 2131362719, "field 'mShowSelectView'", GestureCropImageView.class);
    target.mViewOverlay = Utils.findRequiredViewAsType(source, 2131364435, "field 'mViewOverlay'", OverlayView.class);
  }

  /**
   * Reads target into a local and nulls the field before clearing. A second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TakePictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTakePicAllView = null;
    target.mNvsLiveWindow = null;
    target.mCloseView = null;
    target.mSwitchCameraView = null;
    target.mTakePicView = null;
    target.mRootView = null;
    target.mUCropAllView = null;
    target.mBackView = null;
    target.mUCropTitleView = null;
    target.mUseView = null;
    target.mUCropView = null;
    target.mShowSelectView = null;
    target.mViewOverlay = null;

    // Each listener held the activity through its captured target, so removing it frees the
    // activity. The order of removal does not matter because the listeners are independent.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewTakePic.setOnClickListener(null);
    viewTakePic = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUse.setOnClickListener(null);
    viewUse = null;
  }
}
