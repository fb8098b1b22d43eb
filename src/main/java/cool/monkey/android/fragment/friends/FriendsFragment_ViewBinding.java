/*
 * Connects a FriendsFragment to the views of its inflated layout. The constructor looks up each
 * required view by resource id, casts it and stores it in a field of the fragment. It also
 * attaches click handlers to the notification icon, its yellow spot and the chat panel. Those
 * three views are kept here so that unbind can detach their listeners. The constructor must run
 * first; unbind then clears every field it set and may be called only once.
 */
package cool.monkey.android.fragment.friends;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendsFragment_ViewBinding implements Unbinder
{
  /**
   * Holds the fragment until unbind; a null value marks the bindings as cleared, which is how a
   * second unbind call is detected.
   */
  private FriendsFragment target;

  /**
   * Kept only so unbind can remove its click listener; the fragment's own field holds the same
   * view already cast to ImageView.
   */
  private View notificationView;

  private View notificationYellowSpotView;

  private View monkeyChatAllView;

  /**
   * Must run on the UI thread with source as the root of the inflated layout; a missing id or a
   * view of the wrong class makes the lookup throw, and the quoted description names the affected
   * field.
   */
  @UiThread
  public FriendsFragment_ViewBinding(final FriendsFragment target, View source)
  {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cuc_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cuc_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tvHeadFriendFragment = Utils.findRequiredViewAsType(source, R.id.tv_head_friend_fragment, "field 'tvHeadFriendFragment'", TextView.class);
    target.mMcLottie = Utils.findRequiredViewAsType(source, R.id.monkey_chat_lottie, "field 'mMcLottie'", LottieAnimationView.class);
    target.mCoordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'mCoordinatorlayout'", CoordinatorLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // The lookup and the cast are separate steps so the uncast View can be stored locally and
    // given the listener, while the fragment gets the typed reference.
    view = Utils.findRequiredView(source, R.id.cuc_notification, "field 'mNotification' and method 'onNotificationClicked'");
    target.mNotification = Utils.castView(view, R.id.cuc_notification, "field 'mNotification'", ImageView.class);
    notificationView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a quick double tap triggers onNotificationClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onNotificationClicked();
      }
    });
    // The yellow spot calls the same handler as the icon, so tapping either one behaves the same
    // way.
    view = Utils.findRequiredView(source, R.id.mc_notification_yellow_spot, "field 'mNotificationYellowSpot' and method 'onNotificationClicked'");
    target.mNotificationYellowSpot = Utils.castView(view, R.id.mc_notification_yellow_spot, "field 'mNotificationYellowSpot'", TextView.class);
    notificationYellowSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onNotificationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mc_friend_fragment, "field 'mMonkeyChatALL' and method 'onChatClicked'");
    target.mMonkeyChatALL = Utils.castView(view, R.id.mc_friend_fragment, "field 'mMonkeyChatALL'", RelativeLayout.class);
    monkeyChatAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onChatClicked();
      }
    });
    target.mMonkeyChatCount = Utils.findRequiredViewAsType(source, R.id.mc_count, "field 'mMonkeyChatCount'", RelativeLayout.class);
    target.mMonkeyChatRemindTime = Utils.findRequiredViewAsType(source, R.id.mc_friend_fragment_RemindCount, "field 'mMonkeyChatRemindTime'", TextView.class);
    target.mMonkeyChatTotal = Utils.findRequiredViewAsType(source, R.id.mc_total_text, "field 'mMonkeyChatTotal'", TextView.class);
    target.mMonkeyChatProgressBar = Utils.findRequiredViewAsType(source, R.id.monkeychat_progress, "field 'mMonkeyChatProgressBar'", ProgressBar.class);
    target.mMonkeyChatCountValueLinearLayout = Utils.findRequiredViewAsType(source, R.id.monkeychat_count_value_linearlayout, "field 'mMonkeyChatCountValueLinearLayout'", LinearLayout.class);
    // Only the ViewStub placeholder is bound; any views it later inflates into are not looked up
    // here.
    target.vsMosaicView = Utils.findRequiredViewAsType(source, R.id.vs_image_mosaic, "field 'vsMosaicView'", ViewStub.class);
    // Bound as a plain View with no cast, so a view of any class at this id is accepted.
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Copied to a local so this.target can be nulled before the fields are cleared; any later call
    // then sees null and throws.
    FriendsFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the view tree, so those views can
    // be garbage collected while the fragment lives on.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvHeadFriendFragment = null;
    target.mMcLottie = null;
    target.mCoordinatorlayout = null;
    target.mAppbar = null;
    target.ctl = null;
    target.iv = null;
    target.mNotification = null;
    target.mNotificationYellowSpot = null;
    target.mMonkeyChatALL = null;
    target.mMonkeyChatCount = null;
    target.mMonkeyChatRemindTime = null;
    target.mMonkeyChatTotal = null;
    target.mMonkeyChatProgressBar = null;
    target.mMonkeyChatCountValueLinearLayout = null;
    target.vsMosaicView = null;
    target.title = null;

    // Each anonymous listener captures the fragment, so it is removed; otherwise the views would
    // keep the fragment reachable.
    notificationView.setOnClickListener(null);
    notificationView = null;
    notificationYellowSpotView.setOnClickListener(null);
    notificationYellowSpotView = null;
    monkeyChatAllView.setOnClickListener(null);
    monkeyChatAllView = null;
  }
}
