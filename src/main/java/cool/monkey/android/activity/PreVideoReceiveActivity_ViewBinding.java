/*
 * Binds the pre-video-receive screen to its activity, using the same name, photo, video, slide,
 * gift and chat-input lookups as PreVideoCallActivity_ViewBinding. Here cancel and receive are
 * split into icon and label views. The icons iv_cancel and iv_receive get debounced listeners that
 * call cancel and receive, while the labels get none. Focus changes on the message field go to
 * onInputFocusChanged. unbind nulls every bound field, then detaches the three listeners it kept
 * views for.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.R;
import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.widget.SlideWrapperView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreVideoReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first by unbind, so a second unbind finds null and throws.
   */
  private PreVideoReceiveActivity target;

  private View cancelView;

  private View receiveView;

  private View chatMessageView;

  @UiThread
  public PreVideoReceiveActivity_ViewBinding(final PreVideoReceiveActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cvProfilePhoto = Utils.findRequiredViewAsType(source, R.id.cv_profile_photo, "field 'cvProfilePhoto'", ImageView.class);
    target.mVideoView1 = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container_1, "field 'mVideoView1'", FrameLayout.class);
    target.mVideoView4 = Utils.findRequiredViewAsType(source, R.id.local_video_view_container_4, "field 'mVideoView4'", FrameLayout.class);
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", SlideWrapperView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mVideoLayout'", RelativeLayout.class);
    target.mVsGroup = Utils.findRequiredView(source, R.id.vs_gift, "field 'mVsGroup'");
    // Only the icon is made clickable; the tv_cancel label next to it is bound to a field without
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'cancel'");
    target.mIvCancel = view;
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancel();
      }
    });
    target.mTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    // Calls receive, where the calling screen's binding calls receiveFalseCallReplace.
    view = Utils.findRequiredView(source, R.id.iv_receive, "field 'mIvReceive' and method 'receive'");
    target.mIvReceive = view;
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.receive();
      }
    });
    target.mTvReceive = Utils.findRequiredView(source, R.id.tv_receive, "field 'mTvReceive'");
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.bottom_input_view, "field 'mInputLayout'", LinearLayout.class);
    target.mInputTempView = Utils.findRequiredView(source, R.id.bottom_input_temp, "field 'mInputTempView'");
    view = Utils.findRequiredView(source, R.id.et_message, "field 'mEditChatMessage' and method 'onInputFocusChanged'");
    target.mEditChatMessage = Utils.castView(view, R.id.et_message, "field 'mEditChatMessage'", EditText.class);
    chatMessageView = view;
    // Only focus changes are forwarded; unlike the login screen's fields, the message field gets
    // no text watcher here.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        Tracker.onFocusChange(p0, p1);
        // castView above already fails if et_message is not an EditText. Because this listener is
        // only set on that view, the cast here succeeds whenever binding completed.
        target.onInputFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
      }
    });
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'mChatMessagesView'", RecyclerView.class);
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.sendGiftSuccessView, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.mGiftAskContainer = Utils.findRequiredViewAsType(source, R.id.gift_ask_container, "field 'mGiftAskContainer'", ViewGroup.class);
    target.mSlideContent = Utils.findRequiredView(source, R.id.swl_drag, "field 'mSlideContent'");
  }

  /**
   * Clears the activity's fields first and the listeners after. The kept views stay usable for the
   * removal calls even after the activity's references are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    PreVideoReceiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cvProfilePhoto = null;
    target.mVideoView1 = null;
    target.mVideoView4 = null;
    target.mRootContainer = null;
    target.mContainer = null;
    target.mVideoLayout = null;
    target.mVsGroup = null;
    target.mIvCancel = null;
    target.mTvCancel = null;
    target.mIvReceive = null;
    target.mTvReceive = null;
    target.mInputLayout = null;
    target.mInputTempView = null;
    target.mEditChatMessage = null;
    target.mChatMessagesView = null;
    target.mSendGiftSuccessView = null;
    target.mGiftAskContainer = null;
    target.mSlideContent = null;

    // Each anonymous listener holds the final target, so removing them lets the activity be
    // released even if these views stay alive.
    cancelView.setOnClickListener(null);
    cancelView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
    chatMessageView.setOnFocusChangeListener(null);
    chatMessageView = null;
  }
}
