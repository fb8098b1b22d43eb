/*
 * Binds a WhoLikeYouCardDetailFragment to its swipe card list, loading view, two Lottie animation
 * views, super-like star, count and coin labels. It also finds a super-like container and a close
 * button and sends their clicks to onSuperLikeClicked and onCloseClicked. Fields are filled in
 * constructor order from the source view. unbind nulls all eight fields, detaches both listeners
 * and can run only once.
 */
package cool.monkey.android.mvp.wholikeyou;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import cool.monkey.android.R;

import cool.monkey.android.mvp.widget.SwipeCardLoadingView;
import cool.monkey.android.mvp.widget.swipe.SwipeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WhoLikeYouCardDetailFragment_ViewBinding implements Unbinder {
  private WhoLikeYouCardDetailFragment target;

  /**
   * Holds the super-like container so unbind can detach its listener; the fragment sees it as the
   * RelativeLayout mSuperLikeAndCountView.
   */
  private View viewSuperLike;

  private View viewClose;

  @UiThread
  public WhoLikeYouCardDetailFragment_ViewBinding(final WhoLikeYouCardDetailFragment target,
      View source) {
    this.target = target;

    target.mCardListView = Utils.findRequiredViewAsType(source, 2131363522, "field 'mCardListView'", SwipeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, 2131363093, "field 'mLoadingView'", SwipeCardLoadingView.class);
    target.mSuperLikeStarLottie = Utils.findRequiredViewAsType(source, 2131363084, "field 'mSuperLikeStarLottie'", LottieAnimationView.class);
    target.mSuperLikeBottomCoverLottie = Utils.findRequiredViewAsType(source, 2131363082, "field 'mSuperLikeBottomCoverLottie'", LottieAnimationView.class);
    // Each required lookup throws if source has no view with that id, so a layout that lacks any
    // of these views fails here and not at first use.
    viewSuperLike = Utils.findRequiredView(source, 2131363600, "field 'mSuperLikeAndCountView' and method 'onSuperLikeClicked'");
    target.mSuperLikeAndCountView = Utils.castView(viewSuperLike, 2131363600, "field 'mSuperLikeAndCountView'", RelativeLayout.class);
    viewSuperLike.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSuperLikeClicked(v);
      }
    });
    target.mSuperLikeStarView = Utils.findRequiredViewAsType(source, 2131362729, "field 'mSuperLikeStarView'", ImageView.class);
    target.mTvPayToCoins = Utils.findRequiredViewAsType(source, 2131364176, "field 'mTvPayToCoins'", TextView.class);
    target.mSuperLikeStarCountView = Utils.findRequiredViewAsType(source, 2131364303, "field 'mSuperLikeStarCountView'", TextView.class);
    // Close is bound only for its click; the view is kept in viewClose for cleanup and not stored
    // on the fragment.
    viewClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    viewClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhoLikeYouCardDetailFragment target = this.target;
    // Without this guard, a second call would reach setOnClickListener on the already nulled
    // viewSuperLike.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardListView = null;
    target.mLoadingView = null;
    target.mSuperLikeStarLottie = null;
    target.mSuperLikeBottomCoverLottie = null;
    target.mSuperLikeAndCountView = null;
    target.mSuperLikeStarView = null;
    target.mTvPayToCoins = null;
    target.mSuperLikeStarCountView = null;

    viewSuperLike.setOnClickListener(null);
    viewSuperLike = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
