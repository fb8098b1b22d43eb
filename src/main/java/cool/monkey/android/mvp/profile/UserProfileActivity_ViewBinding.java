/*
 * Binds the user profile screen's views into a UserProfileActivity and sends back, more and follow
 * clicks to its handlers through debounced listeners. Two separate follow views call the same
 * onFollowClick. The four clickable views are kept here, so unbind can remove their listeners
 * after clearing the activity's fields. A repeat unbind throws.
 */
package cool.monkey.android.mvp.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import cool.monkey.android.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;
import cool.monkey.android.mvp.widget.profile.ProfileView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * References kept only so unbind can detach the click listeners.
   */
  private View view2131361976;

  private View view2131363298;

  private View view2131362338;

  private View view2131362339;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // The title bar is looked up through R.id.title_bar instead of a numeric literal; either way,
    // a missing view throws IllegalStateException.
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    view = Utils.findRequiredView(source, 2131361976, "field 'mBackView' and method 'onBackClick'");
    target.mBackView = view;
    view2131361976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363298, "field 'mMoreView' and method 'onMoreClick'");
    target.mMoreView = view;
    view2131363298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick();
      }
    });
    // Typed lookups throw if the view exists but is of another class, for example an mGalleryView
    // that is not a ProfileGalleryView.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131363467, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, 2131363677, "field 'mScrollView'", NestedScrollView.class);
    target.mGalleryView = Utils.findRequiredViewAsType(source, 2131362352, "field 'mGalleryView'", ProfileGalleryView.class);
    target.mProfileView = Utils.findRequiredViewAsType(source, 2131363436, "field 'mProfileView'", ProfileView.class);
    view = Utils.findRequiredView(source, 2131362338, "field 'mFollowView' and method 'onFollowClick'");
    target.mFollowView = view;
    view2131362338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClick();
      }
    });
    // A second follow view calls the same handler; since no view argument is passed, onFollowClick
    // cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, 2131362339, "field 'mFollowViewCircle' and method 'onFollowClick'");
    target.mFollowViewCircle = view;
    view2131362339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClick();
      }
    });
    target.mFollowIconView = Utils.findRequiredView(source, 2131362587, "field 'mFollowIconView'");
    target.mFollowTextView = Utils.findRequiredViewAsType(source, 2131364043, "field 'mFollowTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second call throws; the view references it would use are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBackView = null;
    target.mMoreView = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;
    target.mGalleryView = null;
    target.mProfileView = null;
    target.mFollowView = null;
    target.mFollowViewCircle = null;
    target.mFollowIconView = null;
    target.mFollowTextView = null;

    // Listeners are detached only through the kept references, because the activity's own fields
    // were nulled above.
    view2131361976.setOnClickListener(null);
    view2131361976 = null;
    view2131363298.setOnClickListener(null);
    view2131363298 = null;
    view2131362338.setOnClickListener(null);
    view2131362338 = null;
    view2131362339.setOnClickListener(null);
    view2131362339 = null;
  }
}
