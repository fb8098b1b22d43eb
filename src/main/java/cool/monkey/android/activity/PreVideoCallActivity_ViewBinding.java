/*
 * Binds the pre-video-call screen to its activity. The constructor looks up name, photo and
 * call-status text, the two video containers, the slide wrapper, and the gift and chat-input views
 * in the given root view. Cancel and receive taps go to cancel and receiveFalseCallReplace, and
 * focus changes on the message field go to onInputFocusChanged. Most lookups match
 * PreVideoReceiveActivity_ViewBinding's ids. unbind nulls every bound field and detaches the three
 * listeners.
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

public class PreVideoCallActivity_ViewBinding implements Unbinder {
  private PreVideoCallActivity target;

  /**
   * These three views are kept only so unbind can remove their listeners; the activity fields that
   * point to the same views are nulled separately.
   */
  private View cancelView;

  private View receiveView;

  private View chatMessageView;

  @UiThread
  public PreVideoCallActivity_ViewBinding(final PreVideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cvProfilePhoto = Utils.findRequiredViewAsType(source, R.id.cv_profile_photo, "field 'cvProfilePhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'cancel'");
    // Stored uncast as a View, so ll_cancel may be any view type in the layout.
    target.llCancel = view;
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancel();
      }
    });
    // Tapping receive calls receiveFalseCallReplace here, whereas the receiving screen's binding
    // calls receive.
    view = Utils.findRequiredView(source, R.id.ll_receive, "field 'llReceive' and method 'receiveFalseCallReplace'");
    target.llReceive = view;
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.receiveFalseCallReplace();
      }
    });
    target.tvCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_call_status, "field 'tvCallStatus'", TextView.class);
    target.mVideoView1 = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container_1, "field 'mVideoView1'", FrameLayout.class);
    target.mVideoView4 = Utils.findRequiredViewAsType(source, R.id.local_video_view_container_4, "field 'mVideoView4'", FrameLayout.class);
    // The root container must be a SlideWrapperView; another type in the layout fails the typed
    // lookup here.
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", SlideWrapperView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mVideoLayout'", RelativeLayout.class);
    target.mVsGroup = Utils.findRequiredView(source, R.id.vs_gift, "field 'mVsGroup'");
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.bottom_input_view, "field 'mInputLayout'", LinearLayout.class);
    target.mInputTempView = Utils.findRequiredView(source, R.id.bottom_input_temp, "field 'mInputTempView'");
    view = Utils.findRequiredView(source, R.id.et_message, "field 'mEditChatMessage' and method 'onInputFocusChanged'");
    target.mEditChatMessage = Utils.castView(view, R.id.et_message, "field 'mEditChatMessage'", EditText.class);
    chatMessageView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        Tracker.onFocusChange(p0, p1);
        // castParam casts the focused view to EditText before the activity sees it. The strings
        // and indexes only name the listener method, the target method and the argument positions
        // for the error message if the cast fails.
        target.onInputFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
      }
    });
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'mChatMessagesView'", RecyclerView.class);
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.sendGiftSuccessView, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.mGiftAskContainer = Utils.findRequiredViewAsType(source, R.id.gift_ask_container, "field 'mGiftAskContainer'", ViewGroup.class);
    target.mSlideContent = Utils.findRequiredView(source, R.id.swl_drag, "field 'mSlideContent'");
  }

  /**
   * Throws on a second call, because target is nulled first. The message field had only a focus
   * listener set, so only that listener is removed from it.
   */
  @Override
  @CallSuper
  public void unbind() {
    PreVideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cvProfilePhoto = null;
    target.llCancel = null;
    target.llReceive = null;
    target.tvCallStatus = null;
    target.mVideoView1 = null;
    target.mVideoView4 = null;
    target.mRootContainer = null;
    target.mContainer = null;
    target.mVideoLayout = null;
    target.mVsGroup = null;
    target.mInputLayout = null;
    target.mInputTempView = null;
    target.mEditChatMessage = null;
    target.mChatMessagesView = null;
    target.mSendGiftSuccessView = null;
    target.mGiftAskContainer = null;
    target.mSlideContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
    chatMessageView.setOnFocusChangeListener(null);
    chatMessageView = null;
  }
}
