/*
 * Binds a MomentPlayView's view fields to child views found by resource id inside a source view,
 * and routes clicks on seven of those views to the target's handler methods. The constructor does
 * every lookup at once and sets each listener as it goes. unbind reverses this by nulling every
 * bound field on the target and detaching all seven listeners. The binding keeps the target and
 * the clickable views in its own fields so that unbind can reach them later. unbind works only
 * once, because a second call finds the target already cleared and throws.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MomentPlayView_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null here is how unbind detects that the bindings
   * were already cleared.
   */
  private MomentPlayView target;

  /**
   * The clickable views are kept here, apart from the target's fields, so that unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View viewMore;

  private View viewShare;

  private View viewMute;

  private View viewFamous;

  private View viewFollow;

  private View viewLike;

  private View viewAvatar;

  @UiThread
  public MomentPlayView_ViewBinding(final MomentPlayView target, View source) {
    this.target = target;

    View view;
    target.mOverlayContainer = Utils.findRequiredViewAsType(source, 2131363501, "field 'mOverlayContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, 2131363409, "field 'mMoreView' and method 'onClickMore'");
    target.mMoreView = view;
    viewMore = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a rapid double tap calls onClickMore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363836, "field 'mShareView' and method 'onClickShare'");
    target.mShareView = view;
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363453, "field 'mMuteView' and method 'onClickMute'");
    target.mMuteView = view;
    viewMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMute(v);
      }
    });
    target.mThumbView = Utils.findRequiredViewAsType(source, 2131363992, "field 'mThumbView'", ImageView.class);
    target.mLoadingPanel = Utils.findRequiredView(source, 2131363153, "field 'mLoadingPanel'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, 2131363154, "field 'mLoadingView'", LottieAnimationView.class);
    target.mPlayBTN = Utils.findRequiredViewAsType(source, 2131363545, "field 'mPlayBTN'", ImageView.class);
    target.mTipsView = Utils.findRequiredView(source, 2131363996, "field 'mTipsView'");
    view = Utils.findRequiredView(source, 2131362310, "field 'mFamousEntryView' and method 'onClickFamous'");
    target.mFamousEntryView = view;
    viewFamous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFamous(v);
      }
    });
    target.mDateView = Utils.findRequiredViewAsType(source, 2131362197, "field 'mDateView'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, 2131361978, "field 'mAvatarView'", ImageView.class);
    view = Utils.findRequiredView(source, 2131362380, "field 'mFollowView' and method 'onClickFollow'");
    target.mFollowView = view;
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollow(v);
      }
    });
    target.mFirstNameView = Utils.findRequiredViewAsType(source, 2131362317, "field 'mFirstNameView'", TextView.class);
    target.mItemName = Utils.findRequiredView(source, 2131362541, "field 'mItemName'");
    target.mBottomBar = Utils.findRequiredView(source, 2131362007, "field 'mBottomBar'");
    view = Utils.findRequiredView(source, 2131362869, "field 'mLikeView' and method 'onClickLike'");
    target.mLikeView = view;
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLike(v);
      }
    });
    target.mBananaView = Utils.findRequiredView(source, 2131361988, "field 'mBananaView'");
    target.mLikeCountView = Utils.findRequiredViewAsType(source, 2131362865, "field 'mLikeCountView'", TextView.class);
    target.mVisitView = Utils.findRequiredView(source, 2131364623, "field 'mVisitView'");
    target.mVisitCountView = Utils.findRequiredViewAsType(source, 2131364622, "field 'mVisitCountView'", TextView.class);
    // These fields hold ViewStub placeholders, not inflated views, so the target must inflate them
    // before their contents exist.
    target.mVSStatus = Utils.findRequiredViewAsType(source, 2131364640, "field 'mVSStatus'", ViewStub.class);
    target.mVSNATips = Utils.findRequiredViewAsType(source, 2131364636, "field 'mVSNATips'", ViewStub.class);
    target.mCreatorView = Utils.findRequiredViewAsType(source, 2131362618, "field 'mCreatorView'", ImageView.class);
    // No target field is bound for this view; the only reference is viewAvatar, which unbind uses
    // to detach its listener.
    view = Utils.findRequiredView(source, 2131362553, "method 'onClickAvatar'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAvatar(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared at once while the fields below are still nulled
    // through it.
    MomentPlayView target = this.target;
    // Throws if called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOverlayContainer = null;
    target.mMoreView = null;
    target.mShareView = null;
    target.mMuteView = null;
    target.mThumbView = null;
    target.mLoadingPanel = null;
    target.mLoadingView = null;
    target.mPlayBTN = null;
    target.mTipsView = null;
    target.mFamousEntryView = null;
    target.mDateView = null;
    target.mAvatarView = null;
    target.mFollowView = null;
    target.mFirstNameView = null;
    target.mItemName = null;
    target.mBottomBar = null;
    target.mLikeView = null;
    target.mBananaView = null;
    target.mLikeCountView = null;
    target.mVisitView = null;
    target.mVisitCountView = null;
    target.mVSStatus = null;
    target.mVSNATips = null;
    target.mCreatorView = null;

    // Each anonymous listener captures the target, so removing the listeners stops these views
    // from keeping the MomentPlayView reachable after unbind.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMute.setOnClickListener(null);
    viewMute = null;
    viewFamous.setOnClickListener(null);
    viewFamous = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
  }
}
