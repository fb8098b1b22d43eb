/*
 * Connects a PcgProfileActivity to the views of its inflated layout. The constructor looks up each
 * required view by id inside source, stores it in the activity's fields, and attaches debounced
 * click listeners that forward taps to the activity's handler methods. unbind reverses this once:
 * it clears every field it set and detaches the five listeners through the views kept in this
 * object. The constructor must run on the UI thread after the layout exists, and unbind may be
 * called at most once afterwards.
 */
package cool.monkey.android.mvp.profile.pcg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cool.monkey.android.R;

import cool.monkey.android.mvp.widget.ChatMediaLayout;
import cool.monkey.android.mvp.widget.profile.ProfileView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PcgProfileActivity_ViewBinding implements Unbinder {
  private PcgProfileActivity target;

  /**
   * Private references to the five clickable views. They let unbind detach listeners even from
   * views the activity has no field for, such as the two pc containers.
   */
  private View backView;

  private View moreView;

  private View closeMediaView;

  private View pcCallView;

  private View pcChatView;

  @UiThread
  public PcgProfileActivity_ViewBinding(final PcgProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws IllegalStateException, quoting the given description, when
    // the id is absent from source. A layout missing any of these views therefore fails here
    // rather than later with a null field.
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mRlOption = Utils.findRequiredView(source, R.id.rl_option, "field 'mRlOption'");
    // The AsType variants also cast the view they find, and fail with IllegalStateException if it
    // is not of the requested class.
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'audioPlayer'", AudioPlayerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onBackClick'");
    target.mBackView = view;
    backView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread. A second tap on any bound view before that post runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreView' and method 'onMoreClick'");
    target.mMoreView = view;
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vs_player, "field 'mVideoView'", ProfileVideoView.class);
    target.mProfileView = Utils.findRequiredViewAsType(source, R.id.ps_basic, "field 'mProfileView'", ProfileView.class);
    target.mPcCallContainer = Utils.findRequiredView(source, R.id.cl_pc_call_container, "field 'mPcCallContainer'");
    target.mRvMediaNavi = Utils.findRequiredViewAsType(source, R.id.rv_media_navi, "field 'mRvMediaNavi'", RecyclerView.class);
    target.mLlVideoLayout = Utils.findRequiredView(source, R.id.ll_video_layout, "field 'mLlVideoLayout'");
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    target.mFlMediaLayout = Utils.findRequiredView(source, R.id.fl_media_layout, "field 'mFlMediaLayout'");
    target.mChatMediaLayout = Utils.findRequiredViewAsType(source, R.id.cml_chat_media, "field 'mChatMediaLayout'", ChatMediaLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_btn, "field 'ivBackBtn' and method 'onCloseMediaLayout'");
    // The same view is cast to ImageView for the activity field, while closeMediaView keeps it as
    // a plain View for listener removal.
    target.ivBackBtn = Utils.castView(view, R.id.iv_back_btn, "field 'ivBackBtn'", ImageView.class);
    closeMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseMediaLayout(p0);
      }
    });
    target.mIvMuteButton = Utils.findRequiredViewAsType(source, R.id.iv_mute_button, "field 'mIvMuteButton'", ImageView.class);
    target.mTvViewAll = Utils.findRequiredViewAsType(source, R.id.tv_view_all, "field 'mTvViewAll'", TextView.class);
    // Bound only for its click; the activity gets no field for this view, so pcCallView is the
    // only reference to it here.
    view = Utils.findRequiredView(source, R.id.pc_call_container, "method 'onPcCallContainerClick'");
    pcCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPcCallContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_chat_container, "method 'onPcChatContainerClick'");
    pcChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPcChatContainerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PcgProfileActivity target = this.target;
    // Clearing this.target first makes a second unbind throw instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRlOption = null;
    target.audioPlayer = null;
    target.mBackView = null;
    target.mMoreView = null;
    target.mScrollView = null;
    target.mVideoView = null;
    target.mProfileView = null;
    target.mPcCallContainer = null;
    target.mRvMediaNavi = null;
    target.mLlVideoLayout = null;
    target.mRvVideo = null;
    target.mFlMediaLayout = null;
    target.mChatMediaLayout = null;
    target.ivBackBtn = null;
    target.mIvMuteButton = null;
    target.mTvViewAll = null;

    // Removing the listeners drops the anonymous listeners that capture target, so these views no
    // longer keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    closeMediaView.setOnClickListener(null);
    closeMediaView = null;
    pcCallView.setOnClickListener(null);
    pcCallView = null;
    pcChatView.setOnClickListener(null);
    pcChatView = null;
  }
}
