/*
 * Connects a VideoChatActivity's view fields and event handlers to the hierarchy passed in as
 * source, and undoes that connection in unbind. The constructor looks up each required id in
 * order. Views that also get a handler are first fetched as plain Views and stored into their
 * field where one exists, cast when the field is typed. They are also kept in the view3 to view10
 * fields and given a listener that calls back into the activity. unbind clears the activity's
 * fields and then uses those saved views to detach the listeners, so it must follow the
 * constructor and can run only once.
 */
package cool.monkey.android.mvp.video.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import cool.monkey.android.R;

import cool.monkey.android.mvp.widget.FullScreenVideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoChatActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; unbind sets it to null, which is how a second
     * call is detected.
     */
    private VideoChatActivity target;

    /**
     * view3 through view10 keep the views that received listeners in the constructor, because
     * unbind needs them to remove those listeners and the activity has no field for view9 and
     * view10.
     */
    private View view3;

    private View view4;

    private View view5;

    private View view6;

    private View view7;

    private View view8;

    private View view9;

    private View view10;

    /**
     * Must run on the main thread after source has been inflated. Any required id that is absent,
     * or whose view is not of the requested class, makes the lookup throw. Fields assigned before
     * that point stay set and later ones are not, leaving the activity partly bound.
     */
    @UiThread
    public VideoChatActivity_ViewBinding(final VideoChatActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that gets a listener; its value is assigned into
        // the matching viewN field before it is overwritten.
        View view;
        target.mVideoView2 = Utils.findRequiredViewAsType(source, 2131364410, "field 'mVideoView2'", FrameLayout.class);
        target.mVideoView3 = Utils.findRequiredViewAsType(source, 2131364411, "field 'mVideoView3'", FrameLayout.class);
        target.mVideoView1 = Utils.findRequiredViewAsType(source, 2131364409, "field 'mVideoView1'", FrameLayout.class);
        target.mVideoView4 = Utils.findRequiredViewAsType(source, 2131364412, "field 'mVideoView4'", FrameLayout.class);
        target.mVideoBlackBg = Utils.findRequiredView(source, 2131364428, "field 'mVideoBlackBg'");
        target.mVideoContainer = Utils.findRequiredViewAsType(source, 2131364427, "field 'mVideoContainer'", RelativeLayout.class);
        target.mTwoPTopCoverImageView = Utils.findRequiredViewAsType(source, 2131362741, "field 'mTwoPTopCoverImageView'", ImageView.class);
        target.pecOut = Utils.findRequiredViewAsType(source, 2131363417, "field 'pecOut'", TextView.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, 2131364422, "field 'mVideoLayout'", RelativeLayout.class);
        target.mStateOneVideoBackground = Utils.findRequiredView(source, 2131364296, "field 'mStateOneVideoBackground'");
        // Unlike most lookups here, back and mContainer use R.id constants, so they follow the
        // resource names; the numeric literals elsewhere do not.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.mBackToStateOne = Utils.findRequiredViewAsType(source, 2131362015, "field 'mBackToStateOne'", ImageButton.class);
        target.mConnectErrorTips = Utils.findRequiredViewAsType(source, 2131364016, "field 'mConnectErrorTips'", TextView.class);
        // next and accept use the same id values that IronSourceGuideView_ViewBinding binds to
        // tvNext and tvAccept; each lookup searches only beneath the source passed to its own
        // binding.
        target.next = Utils.findRequiredViewAsType(source, 2131363360, "field 'next'", TextView.class);
        target.accept = Utils.findRequiredViewAsType(source, 2131361810, "field 'accept'", TextView.class);
        target.skip = Utils.findRequiredViewAsType(source, 2131363712, "field 'skip'", TextView.class);
        target.nextAcceptLayout = Utils.findRequiredViewAsType(source, 2131363361, "field 'nextAcceptLayout'", RelativeLayout.class);
        target.mTwoPModeView = Utils.findRequiredViewAsType(source, 2131363040, "field 'mTwoPModeView'", LinearLayout.class);
        target.skipView = Utils.findRequiredViewAsType(source, 2131363764, "field 'skipView'", TextView.class);
        target.mRecentMatchView = Utils.findRequiredView(source, 2131363459, "field 'mRecentMatchView'");
        target.mLogImageView = Utils.findRequiredViewAsType(source, 2131362654, "field 'mLogImageView'", ImageView.class);
        target.mContainer_ = Utils.findRequiredViewAsType(source, 2131362121, "field 'mContainer_'", RelativeLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
        target.mTabLine = Utils.findRequiredViewAsType(source, 2131364099, "field 'mTabLine'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, 2131363446, "field 'mRadioGroup'", RadioGroup.class);
        target.mMessageYellowDot = Utils.findRequiredViewAsType(source, 2131364116, "field 'mMessageYellowDot'", TextView.class);
        target.mTreeYellowDot = Utils.findRequiredViewAsType(source, 2131364352, "field 'mTreeYellowDot'", TextView.class);
        target.mMeYellowDot = Utils.findRequiredViewAsType(source, 2131364114, "field 'mMeYellowDot'", TextView.class);
        target.mRootContainer = Utils.findRequiredViewAsType(source, 2131363631, "field 'mRootContainer'", RelativeLayout.class);
        target.momentTab = Utils.findRequiredViewAsType(source, 2131363457, "field 'momentTab'", RadioButton.class);
        target.mBottomTabRelativeLayout = Utils.findRequiredViewAsType(source, 2131363519, "field 'mBottomTabRelativeLayout'", RelativeLayout.class);
        target.mStateTwoLGBTQCardView = Utils.findRequiredViewAsType(source, 2131362852, "field 'mStateTwoLGBTQCardView'", CardView.class);
        target.mFailTypeLinearLayout = Utils.findRequiredViewAsType(source, 2131362859, "field 'mFailTypeLinearLayout'", LinearLayout.class);
        target.mFailTypeTextView = Utils.findRequiredViewAsType(source, 2131364025, "field 'mFailTypeTextView'", TextView.class);
        // mVsGroup, like other fields bound through findRequiredView with no class, accepts any
        // View subclass.
        target.mVsGroup = Utils.findRequiredView(source, 2131364462, "field 'mVsGroup'");
        // The description names both the field and the handler, so a missing view's error message
        // reports everything that depended on it.
        view = Utils.findRequiredView(source, 2131363000, "field 'mGenderSelectorResultAllView' and method 'onMatchControlClicked'");
        // castView checks the view already found against LinearLayout and throws with the field
        // description if it does not match.
        target.mGenderSelectorResultAllView = Utils.castView(view, 2131363000, "field 'mGenderSelectorResultAllView'", LinearLayout.class);
        view3 = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
        // after a prior click, so a rapid double tap reaches onMatchControlClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMatchControlClicked(v);
            }
        });
        target.mNewMatchControlTitleView = Utils.findRequiredViewAsType(source, 2131362943, "field 'mNewMatchControlTitleView'", LinearLayout.class);
        target.mGenderSelectorResultTimeView = Utils.findRequiredViewAsType(source, 2131362999, "field 'mGenderSelectorResultTimeView'", LinearLayout.class);
        target.mGenderSelectorResultView = Utils.findRequiredViewAsType(source, 2131364106, "field 'mGenderSelectorResultView'", TextView.class);
        target.mGenderSelectorTimeView = Utils.findRequiredViewAsType(source, 2131364107, "field 'mGenderSelectorTimeView'", TextView.class);
        target.mNewMatchControlYellowDotView = Utils.findRequiredViewAsType(source, 2131364148, "field 'mNewMatchControlYellowDotView'", TextView.class);
        target.mLGBQMatchBg = Utils.findRequiredViewAsType(source, 2131364110, "field 'mLGBQMatchBg'", TextView.class);
        target.mCardYellowDotView = Utils.findRequiredViewAsType(source, 2131363951, "field 'mCardYellowDotView'", TextView.class);
        target.mSwipeAndKnockAllView = Utils.findRequiredViewAsType(source, 2131363018, "field 'mSwipeAndKnockAllView'", LinearLayout.class);
        // The handlers on m2PView and llKnockCloseLayout both call on2PClicked with no argument,
        // so that method cannot tell which of the two was tapped.
        view = Utils.findRequiredView(source, 2131362803, "field 'm2PView' and method 'on2PClicked'");
        target.m2PView = Utils.castView(view, 2131362803, "field 'm2PView'", LinearLayout.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.on2PClicked();
            }
        });
        target.mKnockLottieView = Utils.findRequiredViewAsType(source, 2131363273, "field 'mKnockLottieView'", LottieAnimationView.class);
        target.mKnockRemindTimeView = Utils.findRequiredViewAsType(source, 2131364074, "field 'mKnockRemindTimeView'", TextView.class);
        target.mKnockCountView = Utils.findRequiredViewAsType(source, 2131364076, "field 'mKnockCountView'", TextView.class);
        target.mRvcCountAllView = Utils.findRequiredViewAsType(source, 2131362976, "field 'mRvcCountAllView'", LinearLayout.class);
        target.mRvcCountView = Utils.findRequiredViewAsType(source, 2131364249, "field 'mRvcCountView'", TextView.class);
        target.mRvcLottieView = Utils.findRequiredViewAsType(source, 2131362769, "field 'mRvcLottieView'", LottieAnimationView.class);
        target.mDiscoverTitleView = Utils.findRequiredViewAsType(source, 2131362853, "field 'mDiscoverTitleView'", RelativeLayout.class);
        target.mKnockCoverView = Utils.findRequiredViewAsType(source, 2131362635, "field 'mKnockCoverView'", ImageView.class);
        target.mMsgRadioButton = Utils.findRequiredViewAsType(source, 2131363458, "field 'mMsgRadioButton'", RadioButton.class);
        // mMomentoVideoView must be a FullScreenVideoView; any other widget class at this id fails
        // the cast.
        target.mMomentoVideoView = Utils.findRequiredViewAsType(source, 2131364469, "field 'mMomentoVideoView'", FullScreenVideoView.class);
        target.mPaySuccessLottieView = Utils.findRequiredViewAsType(source, 2131363061, "field 'mPaySuccessLottieView'", LottieAnimationView.class);
        target.mLottieView = Utils.findRequiredViewAsType(source, 2131363058, "field 'mLottieView'", LottieAnimationView.class);
        target.mLottieBeLikeView = Utils.findRequiredViewAsType(source, 2131363059, "field 'mLottieBeLikeView'", LottieAnimationView.class);
        target.mLottieAddTimeView = Utils.findRequiredViewAsType(source, 2131363057, "field 'mLottieAddTimeView'", LottieAnimationView.class);
        // mEditChatMessage gets two listeners, one for IME actions and one for focus, and both
        // stay reachable through view5.
        view = Utils.findRequiredView(source, 2131362229, "field 'mEditChatMessage', method 'onEditImeOptionsClick', and method 'onInputFocusChanged'");
        target.mEditChatMessage = Utils.castView(view, 2131362229, "field 'mEditChatMessage'", EditText.class);
        // The editor-action listener is set on the view cast to TextView and returns the
        // activity's result unchanged; under Android's contract, true marks the action as consumed
        // and false lets default handling run.
        view5 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return target.onEditImeOptionsClick(v, actionId, event);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focus event is first reported to Tracker and then passed on, so both calls
                // run whether focus is gained or lost.
                Tracker.onFocusChange(v, hasFocus);
                // castParam converts the listener's View argument to EditText to match the
                // handler's signature, throwing with the listener and method names if the view is
                // of another type.
                target.onInputFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
            }
        });
        target.mInputLayout = Utils.findRequiredViewAsType(source, 2131362795, "field 'mInputLayout'", LinearLayout.class);
        target.ivMatchControlGender = Utils.findRequiredViewAsType(source, 2131362655, "field 'ivMatchControlGender'", ImageView.class);
        target.flTreeYellowDotView = Utils.findRequiredView(source, 2131362330, "field 'flTreeYellowDotView'");
        target.mLayoutBanTip = Utils.findRequiredViewAsType(source, 2131362775, "field 'mLayoutBanTip'", LinearLayout.class);
        // stubMatchBannerAd holds the ViewStub itself; once a stub is inflated Android removes it
        // from the hierarchy, so this field would then point at a detached stub rather than the
        // inflated content.
        target.stubMatchBannerAd = Utils.findRequiredViewAsType(source, 2131363771, "field 'stubMatchBannerAd'", ViewStub.class);
        // llKnock is assigned the found View with no cast, so its field type must accept a plain
        // View.
        view = Utils.findRequiredView(source, 2131362910, "field 'llKnock' and method 'onKnockClicked'");
        target.llKnock = view;
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKnockClicked(v);
            }
        });
        // llKnockBan and llKnock route to the same onKnockClicked, which receives the tapped view
        // and can compare it with these two fields to tell them apart.
        view = Utils.findRequiredView(source, 2131362911, "field 'llKnockBan' and method 'onKnockClicked'");
        target.llKnockBan = view;
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKnockClicked(v);
            }
        });
        // These Ban variants mirror mKnockLottieView, mKnockRemindTimeView and mKnockCountView,
        // each with its own id.
        target.mKnockLottieViewBan = Utils.findRequiredViewAsType(source, 2131363275, "field 'mKnockLottieViewBan'", LottieAnimationView.class);
        target.mKnockRemindTimeViewBan = Utils.findRequiredViewAsType(source, 2131364075, "field 'mKnockRemindTimeViewBan'", TextView.class);
        target.mKnockCountViewBan = Utils.findRequiredViewAsType(source, 2131364077, "field 'mKnockCountViewBan'", TextView.class);
        target.mSwipeUpSkipView = Utils.findRequiredViewAsType(source, 2131363024, "field 'mSwipeUpSkipView'", LinearLayout.class);
        target.mRvcUpLottieView = Utils.findRequiredViewAsType(source, 2131362770, "field 'mRvcUpLottieView'", LottieAnimationView.class);
        target.mViewDividing = Utils.findRequiredView(source, 2131364430, "field 'mViewDividing'");
        target.mLlRegion = Utils.findRequiredView(source, 2131362973, "field 'mLlRegion'");
        target.mTvMatchRegion = Utils.findRequiredViewAsType(source, 2131364108, "field 'mTvMatchRegion'", TextView.class);
        target.mLayoutGenderSelect = Utils.findRequiredViewAsType(source, 2131362778, "field 'mLayoutGenderSelect'", FrameLayout.class);
        view = Utils.findRequiredView(source, 2131362804, "field 'llKnockCloseLayout' and method 'on2PClicked'");
        target.llKnockCloseLayout = view;
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.on2PClicked();
            }
        });
        target.mSubscribeDotView = Utils.findRequiredView(source, 2131363775, "field 'mSubscribeDotView'");
        target.mTvUserFeature = Utils.findRequiredViewAsType(source, 2131364366, "field 'mTvUserFeature'", TextView.class);
        // Bound for its click only: the description names no field, so this view is reachable
        // solely through view9 for later cleanup.
        view = Utils.findRequiredView(source, 2131363052, "method 'onSubscribeClicked'");
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubscribeClicked(v);
            }
        });
        // Same click-only binding as view9, here routing to onUnBanTipClick; view10 is the only
        // reference kept.
        view = Utils.findRequiredView(source, 2131363919, "method 'onUnBanTipClick'");
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnBanTipClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChatActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws rather than touching
        // the cleared views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views, so they can be
        // collected once nothing else holds them. Any later use in the activity then fails with a
        // NullPointerException rather than touching stale views.
        target.mVideoView2 = null;
        target.mVideoView3 = null;
        target.mVideoView1 = null;
        target.mVideoView4 = null;
        target.mVideoBlackBg = null;
        target.mVideoContainer = null;
        target.mTwoPTopCoverImageView = null;
        target.pecOut = null;
        target.mVideoLayout = null;
        target.mStateOneVideoBackground = null;
        target.back = null;
        target.mBackToStateOne = null;
        target.mConnectErrorTips = null;
        target.next = null;
        target.accept = null;
        target.skip = null;
        target.nextAcceptLayout = null;
        target.mTwoPModeView = null;
        target.skipView = null;
        target.mRecentMatchView = null;
        target.mLogImageView = null;
        target.mContainer_ = null;
        target.mContainer = null;
        target.mTabLine = null;
        target.mRadioGroup = null;
        target.mMessageYellowDot = null;
        target.mTreeYellowDot = null;
        target.mMeYellowDot = null;
        target.mRootContainer = null;
        target.momentTab = null;
        target.mBottomTabRelativeLayout = null;
        target.mStateTwoLGBTQCardView = null;
        target.mFailTypeLinearLayout = null;
        target.mFailTypeTextView = null;
        target.mVsGroup = null;
        target.mGenderSelectorResultAllView = null;
        target.mNewMatchControlTitleView = null;
        target.mGenderSelectorResultTimeView = null;
        target.mGenderSelectorResultView = null;
        target.mGenderSelectorTimeView = null;
        target.mNewMatchControlYellowDotView = null;
        target.mLGBQMatchBg = null;
        target.mCardYellowDotView = null;
        target.mSwipeAndKnockAllView = null;
        target.m2PView = null;
        target.mKnockLottieView = null;
        target.mKnockRemindTimeView = null;
        target.mKnockCountView = null;
        target.mRvcCountAllView = null;
        target.mRvcCountView = null;
        target.mRvcLottieView = null;
        target.mDiscoverTitleView = null;
        target.mKnockCoverView = null;
        target.mMsgRadioButton = null;
        target.mMomentoVideoView = null;
        target.mPaySuccessLottieView = null;
        target.mLottieView = null;
        target.mLottieBeLikeView = null;
        target.mLottieAddTimeView = null;
        target.mEditChatMessage = null;
        target.mInputLayout = null;
        target.ivMatchControlGender = null;
        target.flTreeYellowDotView = null;
        target.mLayoutBanTip = null;
        target.stubMatchBannerAd = null;
        target.llKnock = null;
        target.llKnockBan = null;
        target.mKnockLottieViewBan = null;
        target.mKnockRemindTimeViewBan = null;
        target.mKnockCountViewBan = null;
        target.mSwipeUpSkipView = null;
        target.mRvcUpLottieView = null;
        target.mViewDividing = null;
        target.mLlRegion = null;
        target.mTvMatchRegion = null;
        target.mLayoutGenderSelect = null;
        target.llKnockCloseLayout = null;
        target.mSubscribeDotView = null;
        target.mTvUserFeature = null;

        // Removing the listeners breaks the links from the views to the anonymous listeners, which
        // capture the activity; after this, taps on views that outlive the binding no longer reach
        // the activity's handlers.
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        ((TextView) view5).setOnEditorActionListener(null);
        // view5 carries both an editor-action and a focus listener, so both must be cleared before
        // the reference is dropped; the editor one is removed just above through the TextView
        // cast.
        view5.setOnFocusChangeListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
    }
}
