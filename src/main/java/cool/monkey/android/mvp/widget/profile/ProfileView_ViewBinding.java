/*
 * Connects a ProfileView to about fifty child views found under a source view, storing each one in
 * a field on the target. It also installs click handlers that call the target's onClickIG,
 * onClickSC, onClickMusic, onSubscribeClicked, onFollowingClicked and onFollowerClicked; the last
 * is reached from two different views. The constructor runs on the UI thread and assigns
 * everything at once. unbind reverses that exactly once: it nulls every target field and then
 * detaches the listeners, using views that this object holds in its own fields.
 */
package cool.monkey.android.mvp.widget.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;

import cool.monkey.android.mvp.widget.CircularProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileView_ViewBinding implements Unbinder {
  private ProfileView target;

  /**
   * The seven View fields hold the views that received click listeners. This lets unbind detach
   * those listeners after the target's fields are nulled; followerView has no matching target
   * field at all.
   */
  private View igView;

  private View scView;

  private View musicBtnView;

  private View subscribeView;

  private View followerCountView;

  private View followingView;

  private View followerView;

  @UiThread
  public ProfileView_ViewBinding(ProfileView target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step, so a view whose class does
    // not match fails while binding rather than at first use.
    target.mNameView = Utils.findRequiredViewAsType(source, 2131363347, "field 'mNameView'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, 2131364374, "field 'userName'", TextView.class);
    target.mAgeView = Utils.findRequiredViewAsType(source, 2131361880, "field 'mAgeView'", TextView.class);
    // These lookups do no cast, so each result is a plain View.
    target.mVerifyIconView = Utils.findRequiredView(source, 2131362750, "field 'mVerifyIconView'");
    target.mVipIconView = Utils.findRequiredView(source, 2131362754, "field 'mVipIconView'");
    target.mGoldBananaView = Utils.findRequiredView(source, 2131362607, "field 'mGoldBananaView'");
    target.mCreatorView = Utils.findRequiredView(source, 2131362562, "field 'mCreatorView'");
    target.mSocialContainer = Utils.findRequiredView(source, 2131363727, "field 'mSocialContainer'");
    // Reused for every view that needs both a field assignment and a click handler, because the
    // same object must also be kept for listener removal.
    View view;
    view = Utils.findRequiredView(source, 2131362427, "field 'mIGView' and method 'onClickIG'");
    target.mIGView = view;
    igView = view;
    // The IG and SC handlers call methods that take no argument, whereas the subscribe and follow
    // handlers pass along the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFindedView) {
        // target here is the constructor parameter captured by the inner class, not this.target,
        // so the handler keeps calling the same ProfileView until unbind removes the listener.
        target.onClickIG();
      }
    });
    view = Utils.findRequiredView(source, 2131363667, "field 'mSCView' and method 'onClickSC'");
    target.mSCView = view;
    scView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFindedView) {
        target.onClickSC();
      }
    });
    target.mLocationContainer = Utils.findRequiredView(source, 2131363055, "field 'mLocationContainer'");
    target.mIvCountry = Utils.findRequiredViewAsType(source, 2131362558, "field 'mIvCountry'", ImageView.class);
    target.mLocationView = Utils.findRequiredViewAsType(source, 2131363056, "field 'mLocationView'", TextView.class);
    target.mConstellationContainer = Utils.findRequiredView(source, 2131362116, "field 'mConstellationContainer'");
    target.mConstellationIcon = Utils.findRequiredViewAsType(source, 2131362117, "field 'mConstellationIcon'", ImageView.class);
    target.mConstellationView = Utils.findRequiredViewAsType(source, 2131362118, "field 'mConstellationView'", TextView.class);
    target.mMoodContainer = Utils.findRequiredView(source, 2131363296, "field 'mMoodContainer'");
    target.mMoodView = Utils.findRequiredViewAsType(source, 2131363297, "field 'mMoodView'", TextView.class);
    target.mBioContainer = Utils.findRequiredView(source, 2131361995, "field 'mBioContainer'");
    target.mBioView = Utils.findRequiredViewAsType(source, 2131361996, "field 'mBioView'", TextView.class);
    target.mMusicView = Utils.findRequiredView(source, 2131363332, "field 'mMusicView'");
    // Only mMusicBtn gets a click handler here; mMusicPlayBtn, bound further down, receives none
    // from this binding.
    view = Utils.findRequiredView(source, 2131363333, "field 'mMusicBtn' and method 'onClickMusic'");
    target.mMusicBtn = view;
    musicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFindedView) {
        target.onClickMusic();
      }
    });
    target.mMusicNameContainer = Utils.findRequiredView(source, 2131363338, "field 'mMusicNameContainer'");
    target.mMusicNameView = Utils.findRequiredViewAsType(source, 2131363337, "field 'mMusicNameView'", TextView.class);
    target.mMusicAuthorView = Utils.findRequiredViewAsType(source, 2131363330, "field 'mMusicAuthorView'", TextView.class);
    target.mMusicCoverView = Utils.findRequiredViewAsType(source, 2131363334, "field 'mMusicCoverView'", ImageView.class);
    target.mMusicPlayBtn = Utils.findRequiredView(source, 2131363339, "field 'mMusicPlayBtn'");
    target.mMusicLoadingView = Utils.findRequiredViewAsType(source, 2131363336, "field 'mMusicLoadingView'", CircularProgressView.class);
    target.mMusicRippleView = Utils.findRequiredViewAsType(source, 2131363340, "field 'mMusicRippleView'", LottieAnimationView.class);
    target.mMusicBreathView = Utils.findRequiredViewAsType(source, 2131363331, "field 'mMusicBreathView'", LottieAnimationView.class);
    target.mPopularView = Utils.findRequiredView(source, 2131362898, "field 'mPopularView'");
    target.mLottieView = Utils.findRequiredViewAsType(source, 2131363062, "field 'mLottieView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, 2131363009, "field 'mSubscribeView' and method 'onSubscribeClicked'");
    target.mSubscribeView = view;
    subscribeView = view;
    // The clicked view is passed to onSubscribeClicked, so the handler receives the same object as
    // target.mSubscribeView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFindedView) {
        target.onSubscribeClicked(clickFindedView);
      }
    });
    target.mJoinView = Utils.findRequiredViewAsType(source, 2131364299, "field 'mJoinView'", TextView.class);
    target.mRedView = Utils.findRequiredView(source, 2131362697, "field 'mRedView'");
    target.mBannerView = Utils.findRequiredViewAsType(source, 2131361987, "field 'mBannerView'", Banner.class);
    target.mVerifyedTextView = Utils.findRequiredViewAsType(source, 2131364375, "field 'mVerifyedTextView'", TextView.class);
    target.mVerifyView = Utils.findRequiredView(source, 2131363048, "field 'mVerifyView'");
    target.mIvNewVip = Utils.findRequiredViewAsType(source, 2131362672, "field 'mIvNewVip'", ImageView.class);
    target.mLlVerifyMeVip = Utils.findRequiredView(source, 2131363049, "field 'mLlVerifyMeVip'");
    target.verifyIcon = Utils.findRequiredViewAsType(source, 2131364405, "field 'verifyIcon'", ImageView.class);
    target.llName = Utils.findRequiredViewAsType(source, 2131362939, "field 'llName'", LinearLayout.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, 2131364011, "field 'tvEmptyTip'", TextView.class);
    target.mLanguageContainer = Utils.findRequiredView(source, 2131362765, "field 'mLanguageContainer'");
    target.mTvLanguage = Utils.findRequiredViewAsType(source, 2131362766, "field 'mTvLanguage'", TextView.class);
    target.mTvPcPrice = Utils.findRequiredViewAsType(source, 2131364180, "field 'mTvPcPrice'", TextView.class);
    // The view is looked up untyped first so the same object can be cast into the TextView field
    // and also kept as followerCountView. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, 2131364038, "field 'tvFollowerCount' and method 'onFollowerClicked'");
    target.tvFollowerCount = Utils.castView(view, 2131364038, "field 'tvFollowerCount'", TextView.class);
    followerCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFindedView) {
        target.onFollowerClicked(clickFindedView);
      }
    });
    target.tvFollowingCount = Utils.findRequiredViewAsType(source, 2131364041, "field 'tvFollowingCount'", TextView.class);
    // The same two-step pattern as for tvFollowerCount: the LinearLayout cast goes into the field
    // and the untyped reference is kept for listener cleanup.
    view = Utils.findRequiredView(source, 2131362777, "field 'layoutFollowingView' and method 'onFollowingClicked'");
    target.layoutFollowingView = Utils.castView(view, 2131362777, "field 'layoutFollowingView'", LinearLayout.class);
    followingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFindedView) {
        target.onFollowingClicked(clickFindedView);
      }
    });
    target.llFollow = Utils.findRequiredViewAsType(source, 2131362861, "field 'llFollow'", LinearLayout.class);
    target.mYellowDotView = Utils.findRequiredView(source, 2131362727, "field 'mYellowDotView'");
    // This view is bound only for its click and gets no field on the target. It calls
    // onFollowerClicked just like tvFollowerCount does, so that method may receive either view as
    // its argument and should not assume which one.
    view = Utils.findRequiredView(source, 2131364040, "method 'onFollowerClicked'");
    followerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFindedView) {
        target.onFollowerClicked(clickFindedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is set to null.
    ProfileView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field releases the target's references to the child views; after this, any
    // target code that touches these fields sees null.
    target.mNameView = null;
    target.userName = null;
    target.mAgeView = null;
    target.mVerifyIconView = null;
    target.mVipIconView = null;
    target.mGoldBananaView = null;
    target.mCreatorView = null;
    target.mSocialContainer = null;
    target.mIGView = null;
    target.mSCView = null;
    target.mLocationContainer = null;
    target.mIvCountry = null;
    target.mLocationView = null;
    target.mConstellationContainer = null;
    target.mConstellationIcon = null;
    target.mConstellationView = null;
    target.mMoodContainer = null;
    target.mMoodView = null;
    target.mBioContainer = null;
    target.mBioView = null;
    target.mMusicView = null;
    target.mMusicBtn = null;
    target.mMusicNameContainer = null;
    target.mMusicNameView = null;
    target.mMusicAuthorView = null;
    target.mMusicCoverView = null;
    target.mMusicPlayBtn = null;
    target.mMusicLoadingView = null;
    target.mMusicRippleView = null;
    target.mMusicBreathView = null;
    target.mPopularView = null;
    target.mLottieView = null;
    target.mSubscribeView = null;
    target.mJoinView = null;
    target.mRedView = null;
    target.mBannerView = null;
    target.mVerifyedTextView = null;
    target.mVerifyView = null;
    target.mIvNewVip = null;
    target.mLlVerifyMeVip = null;
    target.verifyIcon = null;
    target.llName = null;
    target.tvEmptyTip = null;
    target.mLanguageContainer = null;
    target.mTvLanguage = null;
    target.mTvPcPrice = null;
    target.tvFollowerCount = null;
    target.tvFollowingCount = null;
    target.layoutFollowingView = null;
    target.llFollow = null;
    target.mYellowDotView = null;

    // Listeners are removed through the saved views because the target's fields are already null.
    // followerView can be reached only this way. Removing each listener stops a late click from
    // calling into the unbound target that the listener captured.
    igView.setOnClickListener(null);
    igView = null;
    scView.setOnClickListener(null);
    scView = null;
    musicBtnView.setOnClickListener(null);
    musicBtnView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    followerCountView.setOnClickListener(null);
    followerCountView = null;
    followingView.setOnClickListener(null);
    followingView = null;
    followerView.setOnClickListener(null);
    // Once every saved view is null, this binding holds no references to the target's view tree.
    followerView = null;
  }
}
