/*
 * Binds VideoCallToolView's two view fields and attaches click listeners to four views, passing
 * each clicked view to the matching handler. Each clickable view is also kept privately so unbind
 * can detach its listener. The start-chat and gift views have no field on the target, so these
 * private copies are their only references here. unbind nulls the fields, removes the four
 * listeners and throws if called again.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoCallToolView_ViewBinding implements Unbinder {
  private VideoCallToolView target;

  private View addFriendView;

  private View startChatView;

  private View goodMessageView;

  private View giftView;

  @UiThread
  public VideoCallToolView_ViewBinding(VideoCallToolView target, View source) {
    this.target = target;

    View view;
    // One view serves as both a field and a click source, so it is stored on the target and in
    // addFriendView.
    view = Utils.findRequiredView(source, 2131362811, "field 'mAddFriend' and method 'onAddFriendClick'");
    target.mAddFriend = view;
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor parameter rather than this.target, so this call does not depend on
        // that field; unbind removes the listener instead.
        target.onAddFriendClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362887, "field 'mGoodMessage' and method 'onGoodMessageClick'");
    target.mGoodMessage = view;
    goodMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoodMessageClick(v);
      }
    });
    // Bound only for its click, because the target declares no field for this view.
    view = Utils.findRequiredView(source, 2131362752, "method 'startChat'");
    startChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startChat(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362993, "method 'onGiftClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallToolView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the check above.
    this.target = null;

    target.mAddFriend = null;
    target.mGoodMessage = null;

    // Removing each listener drops the anonymous class that holds the target, so the views stop
    // keeping it reachable.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    goodMessageView.setOnClickListener(null);
    goodMessageView = null;
    startChatView.setOnClickListener(null);
    startChatView = null;
    giftView.setOnClickListener(null);
    giftView = null;
  }
}
