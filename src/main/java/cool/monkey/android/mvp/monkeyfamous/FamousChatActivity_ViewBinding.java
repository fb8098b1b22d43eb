/*
 * Binds FamousChatActivity's views from the layout under source and releases them in unbind. The
 * constructor fills fifteen target fields, among them two video surfaces, a player view,
 * save-progress widgets and two Lottie animations. It also attaches debounced click listeners to
 * the refresh, back and share views. unbind nulls every field, removes the three listeners and
 * drops the target, and it throws if called a second time.
 */
package cool.monkey.android.mvp.monkeyfamous;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsLiveWindowExt;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.CircularProgressView;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FamousChatActivity_ViewBinding implements Unbinder {
  private FamousChatActivity target;

  /**
   * Held so unbind can clear the refresh view's listener regardless of the target's field.
   */
  private View viewRefresh;

  private View viewBack;

  private View viewShare;

  @UiThread
  public FamousChatActivity_ViewBinding(final FamousChatActivity target, View source) {
    this.target = target;

    View view;
    target.mThumbView = Utils.findRequiredViewAsType(source, R.id.thumb_view, "field 'mThumbView'", ImageView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", MonkeyPlayerView.class);
    // NvsLiveWindowExt and NvsLiveWindow are separate classes; each id must resolve to its own
    // type or the lookup throws IllegalStateException.
    target.mPreviewSurface = Utils.findRequiredViewAsType(source, R.id.preview_surface, "field 'mPreviewSurface'", NvsLiveWindowExt.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", NvsLiveWindow.class);
    // No cast follows: mRefreshView takes the found view as a plain View, so any view type with
    // this id binds.
    view = Utils.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView' and method 'onClickRefresh'");
    target.mRefreshView = view;
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefresh();
      }
    });
    target.mOverlayView = Utils.findRequiredView(source, R.id.overlay, "field 'mOverlayView'");
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'mBackView' and method 'onClickBack'");
    // mBackView is likewise stored uncast, unlike mShareView below, which must be a TextView.
    target.mBackView = view;
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mCbxPostView = Utils.findRequiredViewAsType(source, R.id.cbx_post, "field 'mCbxPostView'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.share_view, "field 'mShareView' and method 'onClickShare'");
    target.mShareView = Utils.castView(view, R.id.share_view, "field 'mShareView'", TextView.class);
    viewShare = view;
    // onClickShare receives the clicked view; the debounced wrapper ignores clicks that arrive
    // before its main-thread re-enable post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    target.mShareTipsView = Utils.findRequiredViewAsType(source, R.id.share_tips_view, "field 'mShareTipsView'", LottieAnimationView.class);
    // mSaveProgressGroup is bound as a plain View, while the progress, complete and status views
    // below are checked against their classes.
    target.mSaveProgressGroup = Utils.findRequiredView(source, R.id.save_progress_group, "field 'mSaveProgressGroup'");
    target.mSaveProgress = Utils.findRequiredViewAsType(source, R.id.save_progress, "field 'mSaveProgress'", CircularProgressView.class);
    target.mSaveComplete = Utils.findRequiredViewAsType(source, R.id.save_complete, "field 'mSaveComplete'", ImageView.class);
    target.mSaveStatus = Utils.findRequiredViewAsType(source, R.id.save_status, "field 'mSaveStatus'", TextView.class);
    target.mFamousSaveLottie = Utils.findRequiredViewAsType(source, R.id.famous_save_lottie, "field 'mFamousSaveLottie'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousChatActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbView = null;
    target.mPlayerView = null;
    target.mPreviewSurface = null;
    target.mSurfaceView = null;
    target.mRefreshView = null;
    target.mOverlayView = null;
    target.mBackView = null;
    target.mCbxPostView = null;
    target.mShareView = null;
    target.mShareTipsView = null;
    target.mSaveProgressGroup = null;
    target.mSaveProgress = null;
    target.mSaveComplete = null;
    target.mSaveStatus = null;
    target.mFamousSaveLottie = null;

    // Removing the listeners releases their captured target and stops clicks on still-attached
    // views from reaching a torn-down activity.
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
