/*
 * Wires a CardFragment to its inflated layout: the constructor looks up each required view under
 * the given source root by resource id, stores it in the fragment's fields, and attaches debounced
 * click listeners that forward taps to the fragment's handler methods. Views that carry a listener
 * are also kept in this object's own fields so that unbind can detach them later. The constructor
 * runs on the UI thread once the layout exists. unbind may be called only once, and it leaves the
 * fragment's view fields null again.
 */
package cool.monkey.android.fragment.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.mvp.widget.SwipeCardLoadingView;
import cool.monkey.android.mvp.widget.swipe.SwipeLayout;

public class CardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CardFragment target;

  /**
   * Each of these View fields holds a view that received a click listener, kept only so unbind can
   * remove that listener; editClickView is held even though the fragment has no field for that
   * view.
   */
  private View addSuperLikeClickView;

  private View openSettingClickView;

  private View filterClickView;

  private View whoLikeClickView;

  private View superLikeCountClickView;

  private View noNetRetryClickView;

  private View verificationClickView;

  private View loadingClickView;

  private View knockClickView;

  private View editClickView;

  @UiThread
  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, 2131363590, "field 'mRootView'", RelativeLayout.class);
    target.mCardListView = Utils.findRequiredViewAsType(source, 2131363522, "field 'mCardListView'", SwipeLayout.class);
    // Reused for each view that needs both a field and a listener, since castView narrows the same
    // found view to the field's type while the listener is set on it as a plain View.
    View view;
    view = Utils.findRequiredView(source, 2131362506, "field 'mAddSuperLikeView' and method 'onAddSuperLikeClicked'");
    target.mAddSuperLikeView = Utils.castView(view, 2131362506, "field 'mAddSuperLikeView'", ImageView.class);
    addSuperLikeClickView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been dispatched, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddSuperLikeClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131364171, "field 'mOpenSettingView' and method 'onOpenSettingClicked'");
    target.mOpenSettingView = Utils.castView(view, 2131364171, "field 'mOpenSettingView'", TextView.class);
    openSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenSettingClicked();
      }
    });
    target.mGetPermissionAllView = Utils.findRequiredViewAsType(source, 2131363544, "field 'mGetPermissionAllView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131362582, "field 'mFilterView' and method 'onFilterClicked'");
    target.mFilterView = Utils.castView(view, 2131362582, "field 'mFilterView'", ImageView.class);
    filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363053, "field 'mLlWhoLike' and method 'onWhoLikeClicked'");
    // Stored as a plain View without a cast, so any view type at this id is accepted.
    target.mLlWhoLike = view;
    whoLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the no-argument handlers, this one receives the tapped view, which is the same
        // view held in mLlWhoLike.
        target.onWhoLikeClicked(v);
      }
    });
    target.mSuperLikeStarLottie = Utils.findRequiredViewAsType(source, 2131363084, "field 'mSuperLikeStarLottie'", LottieAnimationView.class);
    target.mSuperLikeBottomCoverLottie = Utils.findRequiredViewAsType(source, 2131363082, "field 'mSuperLikeBottomCoverLottie'", LottieAnimationView.class);
    target.mSuperLikeGuideLottie = Utils.findRequiredViewAsType(source, 2131363083, "field 'mSuperLikeGuideLottie'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, 2131363600, "field 'mSuperLikeAndCountView' and method 'onSuperLikeClicked'");
    target.mSuperLikeAndCountView = Utils.castView(view, 2131363600, "field 'mSuperLikeAndCountView'", RelativeLayout.class);
    superLikeCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSuperLikeClicked(v);
      }
    });
    target.mSuperLikeStarView = Utils.findRequiredViewAsType(source, 2131362729, "field 'mSuperLikeStarView'", ImageView.class);
    target.mTvPayToCoins = Utils.findRequiredViewAsType(source, 2131364176, "field 'mTvPayToCoins'", TextView.class);
    target.mSuperLikeStarCountView = Utils.findRequiredViewAsType(source, 2131364303, "field 'mSuperLikeStarCountView'", TextView.class);
    target.mNoNetView = Utils.findRequiredViewAsType(source, 2131363574, "field 'mNoNetView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131364147, "field 'mNoNetRetryView' and method 'onNetRetryClicked'");
    target.mNoNetRetryView = Utils.castView(view, 2131364147, "field 'mNoNetRetryView'", TextView.class);
    noNetRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNetRetryClicked();
      }
    });
    target.mTaskProgressBar = Utils.findRequiredViewAsType(source, 2131363807, "field 'mTaskProgressBar'", ProgressBar.class);
    target.mTaskProgressView = Utils.findRequiredViewAsType(source, 2131363808, "field 'mTaskProgressView'", TextView.class);
    target.mTaskPanel = Utils.findRequiredView(source, 2131363805, "field 'mTaskPanel'");
    view = Utils.findRequiredView(source, 2131364404, "field 'mVerificationPanel' and method 'onVerificationClicked'");
    target.mVerificationPanel = view;
    verificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVerificationClicked();
      }
    });
    target.mAddCount = Utils.findRequiredViewAsType(source, 2131363979, "field 'mAddCount'", TextView.class);
    target.mSufficientView = Utils.findRequiredView(source, 2131362327, "field 'mSufficientView'");
    target.mInsufficientView = Utils.findRequiredView(source, 2131363548, "field 'mInsufficientView'");
    target.mTimeView = Utils.findRequiredViewAsType(source, 2131364319, "field 'mTimeView'", TextView.class);
    view = Utils.findRequiredView(source, 2131363093, "field 'mLoadingView' and method 'onViewClicked'");
    target.mLoadingView = Utils.castView(view, 2131363093, "field 'mLoadingView'", SwipeCardLoadingView.class);
    loadingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362910, "field 'mKnockView' and method 'onKnockClicked'");
    target.mKnockView = Utils.castView(view, 2131362910, "field 'mKnockView'", LinearLayout.class);
    knockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKnockClicked(v);
      }
    });
    target.mKnockLottieView = Utils.findRequiredViewAsType(source, 2131363273, "field 'mKnockLottieView'", LottieAnimationView.class);
    target.mKnockRemindTimeView = Utils.findRequiredViewAsType(source, 2131364074, "field 'mKnockRemindTimeView'", TextView.class);
    target.mKnockCountView = Utils.findRequiredViewAsType(source, 2131364076, "field 'mKnockCountView'", TextView.class);
    target.tvWhoLikeYouNum = Utils.findRequiredViewAsType(source, 2131364383, "field 'tvWhoLikeYouNum'", TextView.class);
    target.ivWhoLikeYou = Utils.findRequiredViewAsType(source, 2131362757, "field 'ivWhoLikeYou'", ImageView.class);
    // Only a method is bound for this id; the fragment keeps no field for it, so editClickView is
    // the sole reference used for cleanup.
    view = Utils.findRequiredView(source, 2131364006, "method 'onEditClicked'");
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClicked();
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the check so the rest of the method still has the fragment after
    // this.target is nulled; a second call finds null and throws.
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the view hierarchy be released while the fragment
    // lives on; any later use of these fields inside the fragment will find null.
    target.mRootView = null;
    target.mCardListView = null;
    target.mAddSuperLikeView = null;
    target.mOpenSettingView = null;
    target.mGetPermissionAllView = null;
    target.mFilterView = null;
    target.mLlWhoLike = null;
    target.mSuperLikeStarLottie = null;
    target.mSuperLikeBottomCoverLottie = null;
    target.mSuperLikeGuideLottie = null;
    target.mSuperLikeAndCountView = null;
    target.mSuperLikeStarView = null;
    target.mTvPayToCoins = null;
    target.mSuperLikeStarCountView = null;
    target.mNoNetView = null;
    target.mNoNetRetryView = null;
    target.mTaskProgressBar = null;
    target.mTaskProgressView = null;
    target.mTaskPanel = null;
    target.mVerificationPanel = null;
    target.mAddCount = null;
    target.mSufficientView = null;
    target.mInsufficientView = null;
    target.mTimeView = null;
    target.mLoadingView = null;
    target.mKnockView = null;
    target.mKnockLottieView = null;
    target.mKnockRemindTimeView = null;
    target.mKnockCountView = null;
    target.tvWhoLikeYouNum = null;
    target.ivWhoLikeYou = null;

    // Each anonymous listener captures the fragment, so detaching them stops a view that is still
    // referenced elsewhere from calling into the fragment's handlers; the order of these pairs
    // does not matter.
    addSuperLikeClickView.setOnClickListener(null);
    addSuperLikeClickView = null;
    openSettingClickView.setOnClickListener(null);
    openSettingClickView = null;
    filterClickView.setOnClickListener(null);
    filterClickView = null;
    whoLikeClickView.setOnClickListener(null);
    whoLikeClickView = null;
    superLikeCountClickView.setOnClickListener(null);
    superLikeCountClickView = null;
    noNetRetryClickView.setOnClickListener(null);
    noNetRetryClickView = null;
    verificationClickView.setOnClickListener(null);
    verificationClickView = null;
    loadingClickView.setOnClickListener(null);
    loadingClickView = null;
    knockClickView.setOnClickListener(null);
    knockClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
  }
}
