/*
 * Binds a MsgFragment to its layout in the same way: the constructor finds each required view by
 * id under source, assigns it to the fragment, and hooks debounced click listeners on three views
 * that call the fragment's notification, swipe-filter and chat-filter handlers. unbind reverses
 * this exactly once, nulling the fragment's fields and detaching those listeners.
 */
package cool.monkey.android.fragment.message;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.mvp.widget.CircularProgressView;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  /**
   * These three fields exist only so unbind can reach the views that carry listeners.
   */
  private View notificationClickView;

  private View swipeFilterClickView;

  private View chatFilterClickView;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    // Held so unbind can clear the fragment's fields; unbind sets it to null, and a second call
    // then throws.
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not an ImageView; the quoted text names the binding in that error.
    view = Utils.findRequiredView(source, 2131362739, "field 'mNotification' and method 'onClickNotifications'");
    target.mNotification = Utils.castView(view, 2131362739, "field 'mNotification'", ImageView.class);
    notificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotifications();
      }
    });
    target.mNotificationYellowSpot = Utils.findRequiredViewAsType(source, 2131364165, "field 'mNotificationYellowSpot'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131363467, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mFriendListView = Utils.findRequiredViewAsType(source, 2131362347, "field 'mFriendListView'", RecyclerView.class);
    target.mConvoListView = Utils.findRequiredViewAsType(source, 2131362131, "field 'mConvoListView'", RecyclerView.class);
    target.mFriendsLoadingView = Utils.findRequiredViewAsType(source, 2131362346, "field 'mFriendsLoadingView'", CircularProgressView.class);
    // The ViewStub is bound as it is; inflating it later replaces the stub in the hierarchy, so
    // this field keeps pointing at the stub, not at the inflated content.
    target.vsMosaicView = Utils.findRequiredViewAsType(source, 2131364465, "field 'vsMosaicView'", ViewStub.class);
    view = Utils.findRequiredView(source, 2131363782, "field 'mSwipeFilterView' and method 'onClickSwipeFilter'");
    // Kept as a plain View, so no type check is made for this id.
    target.mSwipeFilterView = view;
    swipeFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwipeFilter();
      }
    });
    target.mSwipeCountView = Utils.findRequiredViewAsType(source, 2131363780, "field 'mSwipeCountView'", TextView.class);
    view = Utils.findRequiredView(source, 2131362057, "field 'mChatFilterView' and method 'onClickChatFilter'");
    target.mChatFilterView = view;
    chatFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChatFilter();
      }
    });
    target.mChatCountView = Utils.findRequiredViewAsType(source, 2131362056, "field 'mChatCountView'", TextView.class);
    target.mEmptyFriendsStub = Utils.findRequiredViewAsType(source, 2131364461, "field 'mEmptyFriendsStub'", ViewStub.class);
    target.mSwipeEmptyFriendsStub = Utils.findRequiredViewAsType(source, 2131363781, "field 'mSwipeEmptyFriendsStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the reset so the fragment's fields can still be nulled after
    // this.target is cleared.
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotification = null;
    target.mNotificationYellowSpot = null;
    target.mRefreshLayout = null;
    target.mFriendListView = null;
    target.mConvoListView = null;
    target.mFriendsLoadingView = null;
    target.vsMosaicView = null;
    target.mSwipeFilterView = null;
    target.mSwipeCountView = null;
    target.mChatFilterView = null;
    target.mChatCountView = null;
    target.mEmptyFriendsStub = null;
    target.mSwipeEmptyFriendsStub = null;

    // Removing the listeners drops their captured reference to the fragment, so a view that
    // outlives the fragment no longer calls its handlers.
    notificationClickView.setOnClickListener(null);
    notificationClickView = null;
    swipeFilterClickView.setOnClickListener(null);
    swipeFilterClickView = null;
    chatFilterClickView.setOnClickListener(null);
    chatFilterClickView = null;
  }
}
