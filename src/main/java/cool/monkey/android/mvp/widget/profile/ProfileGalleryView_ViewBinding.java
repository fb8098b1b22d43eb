/*
 * Connects a ProfileGalleryView to its indicator, pager, mute and placeholder child views, which
 * are looked up in a source view, and sends mute-view clicks to onMuteClick. The constructor fills
 * the target's fields and unbind empties them again, so unbind is valid only once per binding.
 */
package cool.monkey.android.mvp.widget.profile;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.mvp.widget.ClipProgressView;
import cool.monkey.android.mvp.widget.StaticViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileGalleryView_ViewBinding implements Unbinder {
  private ProfileGalleryView target;

  /**
   * Kept apart from target.mMuteView so unbind can still reach the view to remove its listener
   * after the target's fields are set to null.
   */
  private View muteView;

  @UiThread
  public ProfileGalleryView_ViewBinding(ProfileGalleryView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the source view or has the wrong type,
    // so the layout must contain every id used here.
    target.mIndicatorView = Utils.findRequiredViewAsType(source, 2131362452, "field 'mIndicatorView'", ClipProgressView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131364449, "field 'mViewPager'", StaticViewPager.class);
    View view;
    view = Utils.findRequiredView(source, 2131363342, "field 'mMuteView' and method 'onMuteClick'");
    target.mMuteView = view;
    muteView = view;
    // The debouncing listener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFindedView) {
        target.onMuteClick(clickFindedView);
      }
    });
    target.mPlaceHolderView = Utils.findRequiredViewAsType(source, 2131363426, "field 'mPlaceHolderView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileGalleryView target = this.target;
    // Clearing this.target before anything else makes a second unbind call fail fast here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIndicatorView = null;
    target.mViewPager = null;
    target.mMuteView = null;
    target.mPlaceHolderView = null;

    muteView.setOnClickListener(null);
    muteView = null;
  }
}
