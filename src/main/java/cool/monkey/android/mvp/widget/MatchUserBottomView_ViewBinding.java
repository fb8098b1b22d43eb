/*
 * Binds the views of a MatchUserBottomView to its fields and routes clicks on four of them to the
 * target's handlers, then undoes both in unbind. The constructor looks up each view by id in the
 * source tree and stores it on the target. For each clickable view it also keeps a private
 * reference, so unbind can later detach that listener. unbind works once per binding; a second
 * call throws because target has already been cleared.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cool.monkey.android.module.sendGift.view.GiftDisplayView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MatchUserBottomView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MatchUserBottomView target;

  private View addFriendView;

  private View sendMessageView;

  private View likeView;

  /**
   * The send-gift view has no field on the target, so this private copy is the only reference
   * unbind has to it.
   */
  private View sendGiftView;

  @UiThread
  public MatchUserBottomView_ViewBinding(MatchUserBottomView target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source by id, and the string names the field or method in the error
    // Butter Knife raises when the view is missing.
    target.mSlideContent = Utils.findRequiredView(source, 2131363596, "field 'mSlideContent'");
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, 2131363644, "field 'mChatMessagesView'", RecyclerView.class);
    // One view serves as both a field and a click source, so it is stored twice: on the target and
    // in sendMessageView for unbinding.
    view = Utils.findRequiredView(source, 2131362577, "field 'mSendMessageBtn' and method 'onSendMsgClick'");
    target.mSendMessageBtn = view;
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the constructor parameter rather than this.target, so nulling the field in
        // unbind does not change this call; unbind removes the listener instead.
        target.onSendMsgClick();
      }
    });
    target.mToolView = Utils.findRequiredView(source, 2131362851, "field 'mToolView'");
    view = Utils.findRequiredView(source, 2131362811, "field 'mLlAddFriend' and method 'onAddFriendClick'");
    target.mLlAddFriend = view;
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFriendClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362887, "field 'mLlLike' and method 'onGoodMessageClick'");
    target.mLlLike = view;
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoodMessageClick();
      }
    });
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, 2131364403, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.mGiftAskContainer = Utils.findRequiredViewAsType(source, 2131362272, "field 'mGiftAskContainer'", ViewGroup.class);
    target.viewReceivedAddFriend = Utils.findRequiredView(source, 2131362695, "field 'viewReceivedAddFriend'");
    target.ivAddFriendGuide = Utils.findRequiredViewAsType(source, 2131362505, "field 'ivAddFriendGuide'", TextView.class);
    target.mSlideWrapperView = Utils.findRequiredViewAsType(source, 2131362324, "field 'mSlideWrapperView'", SlideWrapperView.class);
    target.rlChatMessageHeightContent = Utils.findRequiredView(source, 2131363525, "field 'rlChatMessageHeightContent'");
    // Bound only for its click, because the target declares no field for this view.
    view = Utils.findRequiredView(source, 2131362993, "method 'onSendGiftClick'");
    sendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGiftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchUserBottomView target = this.target;
    // A repeated unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlideContent = null;
    target.mChatMessagesView = null;
    target.mSendMessageBtn = null;
    target.mToolView = null;
    target.mLlAddFriend = null;
    target.mLlLike = null;
    target.mSendGiftSuccessView = null;
    target.mGiftAskContainer = null;
    target.viewReceivedAddFriend = null;
    target.ivAddFriendGuide = null;
    target.mSlideWrapperView = null;
    target.rlChatMessageHeightContent = null;

    // Removing each listener drops the anonymous class that holds the target, so the views no
    // longer keep it reachable.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
  }
}
