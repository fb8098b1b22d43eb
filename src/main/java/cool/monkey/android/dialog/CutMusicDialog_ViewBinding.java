/*
 * Connects a CutMusicDialog to its layout by looking up sixteen views into dialog fields and
 * putting debounced click listeners on four views: trim, volume, back and action. Every click
 * route calls onViewClicked(View), so the dialog tells the sources apart by the clicked view. The
 * back view also calls the no-argument onViewClicked afterwards. unbind nulls the dialog fields,
 * then detaches each listener through the binding's own view references, and throws if the binding
 * was already released.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import cool.monkey.android.mvp.widget.MusicWaveView;
import cool.monkey.android.mvp.widget.ObservableScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CutMusicDialog_ViewBinding implements Unbinder {
  private CutMusicDialog target;

  /**
   * These four views hold click listeners and are kept here so unbind can detach them after the
   * dialog's fields are nulled; actionView has no dialog field at all.
   */
  private View trimView;

  private View volumeView;

  private View backView;

  private View actionView;

  @UiThread
  public CutMusicDialog_ViewBinding(final CutMusicDialog target, View source) {
    this.target = target;

    View view;
    // The video view and line are bound as plain View with no cast, so any view type under these
    // ids is accepted.
    target.mVideoView = Utils.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoText = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'mVideoText'", TextView.class);
    target.mVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.video_seek_bar, "field 'mVideoSeekBar'", SeekBar.class);
    target.mMusicText = Utils.findRequiredViewAsType(source, R.id.music_text, "field 'mMusicText'", TextView.class);
    target.mMusicSeekBar = Utils.findRequiredViewAsType(source, R.id.music_seek_bar, "field 'mMusicSeekBar'", SeekBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_view, "field 'mStartTimeView'", TextView.class);
    target.mMusicWaveView = Utils.findRequiredViewAsType(source, R.id.music_wave_view, "field 'mMusicWaveView'", MusicWaveView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    // Lookup and cast are split so one view can both fill mTrimView and receive the listener;
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.trim_view, "field 'mTrimView' and method 'onViewClicked'");
    target.mTrimView = Utils.castView(view, R.id.trim_view, "field 'mTrimView'", TextView.class);
    trimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Volume shares the trim handler; onViewClicked receives the clicked view and can branch on
    // it.
    view = Utils.findRequiredView(source, R.id.volume_view, "field 'mVolumeView' and method 'onViewClicked'");
    target.mVolumeView = Utils.castView(view, R.id.volume_view, "field 'mVolumeView'", TextView.class);
    volumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mVolumeGroup = Utils.findRequiredViewAsType(source, R.id.volume_group, "field 'mVolumeGroup'", LinearLayout.class);
    target.mTrimGroup = Utils.findRequiredViewAsType(source, R.id.trim_group, "field 'mTrimGroup'", RelativeLayout.class);
    target.mGuideView = Utils.findRequiredViewAsType(source, R.id.guide_view, "field 'mGuideView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView', method 'onViewClicked', and method 'onViewClicked'");
    target.mBackView = view;
    backView = view;
    // Both handlers run on the same click, the view-taking overload first and then the no-argument
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
        target.onViewClicked();
      }
    });
    // Bound only for its click; with no dialog field, unbind reaches this view solely through
    // actionView.
    view = Utils.findRequiredView(source, R.id.action_view, "method 'onViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CutMusicDialog target = this.target;
    // Throws on a second unbind, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mVideoText = null;
    target.mVideoSeekBar = null;
    target.mMusicText = null;
    target.mMusicSeekBar = null;
    target.mScrollView = null;
    target.mStartTimeView = null;
    target.mMusicWaveView = null;
    target.line = null;
    target.llGroup = null;
    target.mTrimView = null;
    target.mVolumeView = null;
    target.mVolumeGroup = null;
    target.mTrimGroup = null;
    target.mGuideView = null;
    target.mBackView = null;

    // Listeners are removed after the fields are cleared, which works only because the binding
    // kept its own copies of these views.
    trimView.setOnClickListener(null);
    trimView = null;
    volumeView.setOnClickListener(null);
    volumeView = null;
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
