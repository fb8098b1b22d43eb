/*
 * Feeds user profiles into a swipeable card stack. The adapter creates a holder per card from a
 * layout, binds each IUser to it, and keeps a paused flag that holders read before resuming media.
 * Each holder shows the gallery and profile and scales like or unlike badges while the card is
 * dragged. On a committed swipe or a successful report, it sends a like or unlike request and
 * reports the outcome through CardListener. Two daily guides are tracked as bit flags rebuilt from
 * SharedPrefs timestamps. The page controls media through pause, resume, stop and resetCurrent,
 * which act only on the current holder.
 */
package cool.monkey.android.fragment.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import cool.monkey.android.R;

import cool.monkey.android.data.IUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.response.ApiResponse2;
import cool.monkey.android.data.response.CardsResponse;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.dialog.OtherProfileReportDialog;
import cool.monkey.android.event.WhoLikeYouCardDisLikeEvent;
import cool.monkey.android.mvp.wholikeyou.WhoLikeYouCardDetailFragment;
import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;
import cool.monkey.android.mvp.widget.profile.ProfileView;
import cool.monkey.android.mvp.widget.swipe.SwipeLayout;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.AudioFocusManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DateUtils;

import cool.monkey.android.event.WhoLikeYouLikeEvent;
import java.util.List;
import cool.monkey.android.stats.StatsTracker;

import retrofit2.Call;

/**
 * The items list, getItem and getCurrentHolder are not declared here and come from the SwipeLayout
 * adapter base.
 */
public class CardAdapter extends SwipeLayout.SwipeAdapter<IUser, CardAdapter.AdapterHolder> {

    /**
     * Callbacks from card holders to the hosting page. Each call site checks the listener for
     * null, except the match check, where a null listener means the chat opens.
     */
    public interface CardListener {

        boolean shouldShowMatch(IUser user);

        void onCardChanged(IUser user);

        void onCardPopular(IUser user);

        void onLikeFailed(IUser user);

        void onReported();

        void onCardSwiped(IUser user);
    }

    public static class AdapterHolder extends SwipeLayout.SwipeViewHolder<IUser> {

        /**
         * SharedPrefs keys that hold the last time each guide was dismissed; getGuideFlags
         * compares them against today.
         */
        String scrollGuideKey = "CARD_GUIDE_SCROLL";
        String switchGuideKey = "CARD_GUIDE_SWITCH";
        @BindView(cool.monkey.android.R.id.gallery_view)
        ProfileGalleryView mGalleryView;
        @BindView(cool.monkey.android.R.id.profile_view)
        ProfileView mProfileView;
        @BindView(cool.monkey.android.R.id.root_view)
        RelativeLayout mRootView;
        @BindView(cool.monkey.android.R.id.padding_view)
        View mPaddingView;
        @BindView(cool.monkey.android.R.id.scroll_view)
        ScrollView mScrollView;
        @BindView(cool.monkey.android.R.id.bg_view)
        View mBgView;
        @BindView(cool.monkey.android.R.id.swipe_group)
        View mSwipeGroup;
        @BindView(cool.monkey.android.R.id.swipe_tips_view)
        View mSwipeTipsView;
        @BindView(cool.monkey.android.R.id.like_view)
        View mLikeView;
        @BindView(cool.monkey.android.R.id.unlike_view)
        View mUnlikeView;
        @BindView(cool.monkey.android.R.id.bottom_bg)
        View mBottomBg;
        @BindView(cool.monkey.android.R.id.superlike_text)
        TextView mSuperlikeView;
        @BindView(cool.monkey.android.R.id.superlike_bg_view)
        View mSuperlikeBgView;
        @BindView(cool.monkey.android.R.id.report_view)
        View mReportView;
        @BindView(cool.monkey.android.R.id.lottie_view)
        LottieAnimationView mLottieView;
        private CardListener listener;
        private Fragment fragment;
        private CardAdapter adapter;
        /**
         * True while the scroll view is away from the top, so onScrolled runs its fades only when
         * this state changes.
         */
        boolean scrolledDown;
        /**
         * Bits from getGuideFlags, set to zero by clearFlags and by reset.
         */
        private int guideFlags;
        /**
         * Counts swipe ends that the gallery handled while the switch-guide bit is set; reaching 2
         * dismisses that guide.
         */
        int swipeCount;

        /**
         * Ignores the user and always returns 375 dp, so bind sets mPaddingView to the screen
         * height minus 375 dp.
         */
        private int getCardHeight(IUser user) {
            return 375;
        }

        AdapterHolder(View view, Fragment fragment, CardListener listener, CardAdapter adapter) {
            super(view);
            this.listener = listener;
            this.fragment = fragment;
            this.adapter = adapter;
            ButterKnife.bind(this, view);
            // Sized here against 366 dp before any user is bound; bind later resizes it using
            // getCardHeight.
            ViewGroup.LayoutParams lp = mPaddingView.getLayoutParams();
            if (lp != null) {
                lp.height = DisplayUtil.getScreenHeight() - DimenUtils.dpToPixel(366.0f);
                mPaddingView.requestLayout();
            }

            mProfileView.setCard(true);
            mProfileView.setIsMine(false);
            mReportView.setOnClickListener(this::onReportClick);
            mGalleryView.setSource(null);
            mProfileView.setSource(null);
            mGalleryView.setIsMine(false);
            mGalleryView.setPageType(1);
            // The new holder starts with its media paused and the profile player released.
            resetView();
        }

        // Bit 1: scroll guide not yet shown today, bit 2: switch guide not yet shown today.
        private int getGuideFlags() {
            // Example: a scroll-guide timestamp from today and a switch-guide timestamp from an
            // earlier day give flags = 2.
            int flags = 0;
            if (!DateUtils.isToday(SharedPrefs.getInstance().getLong(scrollGuideKey))) {
                flags |= 1;
            }
            if (!DateUtils.isToday(SharedPrefs.getInstance().getLong(switchGuideKey))) {
                flags |= 2;
            }
            return flags;
        }

        private void playLottieAnimation() {
            if (mLottieView == null) {
                return;
            }

            try {
                // Cancelling first makes the one-shot animation restart from its beginning when a
                // card is rebound mid-play. Any exception while loading the assets is swallowed,
                // so binding carries on.
                if (mLottieView.isAnimating()) {
                    mLottieView.cancelAnimation();
                }
                mLottieView.setImageAssetsFolder("lsj/");
                mLottieView.setAnimation("online.json");
                mLottieView.setRepeatCount(0);
                mLottieView.playAnimation();
            } catch (Exception e) {
            }
        }

        private void onReportClick(View v) {
            Tracker.onClick(v);
            showReportDialog();
        }

        private void showReportDialog() {
            // Needs both a bound user and a host fragment, whose child fragment manager shows the
            // dialog.
            if (data == null) {
                return;
            }
            if (fragment == null) {
                return;
            }
            OtherProfileReportDialog reportDialog = new OtherProfileReportDialog();
            reportDialog.setReportedUser(data);
            reportDialog.setSource("card");
            reportDialog.setListener(new OtherProfileReportDialog.ReportListener() {
                @Override
                public void onReportStart() {}

                @Override
                public void onReportSuccess() {
                    // A successful report is handled as a dislike: sendSwipeResult(false, ...)
                    // tracks it, calls onCardSwiped and sends the unlike request with the current
                    // image index. After that, onReported tells the page.
                    if (listener != null) {
                        sendSwipeResult(false, data, getImageIndex());
                        listener.onReported();
                    }
                }
            });
            reportDialog.showInternal(fragment.getChildFragmentManager());
        }

        @Override
        public void onSwipeProgress(float progress) {
            // Negative progress is a drag toward unlike and any other value a drag toward like,
            // and both branches map the magnitude the same way. Example: progress -0.2 gives alpha
            // min(1, 0.6) = 0.6 and scale 1 + 0.6 * 1.3 = 1.78. From a magnitude of 1/3 upward,
            // alpha stays 1 and scale stays 2.3.
            if (progress < 0) {
                mSwipeTipsView.setBackgroundResource(R.color.black);
                mLikeView.setVisibility(View.GONE);
                mUnlikeView.setVisibility(View.VISIBLE);
                mSwipeGroup.setAlpha(Math.min(1, -progress * 3));
                float scale = 1 + Math.min(1, -progress * 3) * 1.3f;
                mUnlikeView.setScaleX(scale);
                mUnlikeView.setScaleY(scale);
            } else {
                mSwipeTipsView.setBackgroundResource(2131099754);
                mLikeView.setVisibility(View.VISIBLE);
                mUnlikeView.setVisibility(View.GONE);
                mSwipeGroup.setAlpha(Math.min(1, progress * 3));
                float scale = 1 + Math.min(1, progress * 3) * 1.3f;
                mLikeView.setScaleX(scale);
                mLikeView.setScaleY(scale);
            }
        }

        @Override
        public void onSwipeEnd(boolean abort) {
            // handleSwipeEnd runs first and its result gates the count. Because && short-circuits,
            // swipeCount grows only while bit 2 is set.
            if ((mGalleryView != null) && mGalleryView.handleSwipeEnd(abort)) {
                if ((guideFlags & 2) == 2 && (++swipeCount) == 2) {
                    clearFlags();
                    SharedPrefs.getInstance().putLong(switchGuideKey, System.currentTimeMillis());
                }
            }
        }

        @Override
        public void onSwipeCommitted(boolean like, int imageIndex) {
            if (data != null) {
                sendSwipeResult(like, data, imageIndex);
            }
        }

        @Override
        public void onScrolled(int dy) {
            if (mScrollView == null) {
                return;
            }
            // Any downward scroll while the scroll guide is pending dismisses that guide for
            // today.
            if ((guideFlags & 1) == 1 && dy > 0) {
                clearFlags();
                SharedPrefs.getInstance().putLong(scrollGuideKey, System.currentTimeMillis());
            }
            // Moves the inner scroll view by the dy passed in, then reads its new position to
            // choose which background shows.
            mScrollView.scrollBy(0, dy);
            // Back at the top, the full background fades out and the bottom background fades in,
            // once per return.
            if (mScrollView.getScrollY() == 0) {
                if (scrolledDown) {
                    scrolledDown = false;
                    mBgView.animate().setDuration(300).alpha(0f).start();
                    mBottomBg.animate().setDuration(300).alpha(1f).start();
                }
            } else {
                // Already scrolled down, so nothing happens until the view returns to the top. The
                // fades and the upglide event therefore fire once per descent.
                if (scrolledDown) {
                    return;
                }
                scrolledDown = true;
                mBgView.animate().setDuration(300).alpha(1f).start();
                mBottomBg.animate().setDuration(300).alpha(0f).start();
                mBgView.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    if (fragment instanceof WhoLikeYouCardDetailFragment) {
                        StatsTracker.trackCardAction("upglide", data, getImageIndex(), "clickswipe");
                    } else {
                        StatsTracker.trackCardAction("upglide", data, getImageIndex(), "clickswipe");
                    }
                }
            }
        }

        @Override
        public void onSwiped(boolean abort) {
            // Guide flags are read again from SharedPrefs, so a guide dismissed on another card
            // counts here too.
            guideFlags = getGuideFlags();
            // inform parent
            if (data.isCardPopular() && listener != null) {
                listener.onCardPopular(data);
            }
            // resumeMedia does nothing while the adapter is paused.
            resumeMedia();
            if (listener != null) {
                listener.onCardChanged(data);
            }
        }

        @Override
        public int getImageIndex() {
            // Returns -1 when the gallery view field is null.
            return (mGalleryView == null) ? -1 : mGalleryView.getIndex();
        }

        /**
         * onBindViewHolder passes the holder in as its own viewHolder argument. A null user still
         * reaches bindData, but every view update below is skipped.
         */
        public void bind(SwipeLayout.SwipeViewHolder<IUser> viewHolder, IUser user) {
            super.bindData(viewHolder, user);
            if (user == null) {
                return;
            }
            ViewGroup.LayoutParams lp = mPaddingView.getLayoutParams();
            if (lp != null) {
                lp.height = DisplayUtil.getScreenHeight() - DimenUtils.dpToPixel(getCardHeight(user));
                mPaddingView.requestLayout();
            }

            guideFlags = getGuideFlags();
            mGalleryView.setImages(user);
            mProfileView.bindUser(user);

            // A swipe relation of 4 swaps the bottom background for the superlike banner, with him
            // or her chosen by user.isMale(). Any other value restores the plain bottom background
            // and hides the banner.
            if (user.getSwipeRelation() == 4) {
                mBottomBg.setVisibility(View.GONE);
                mSuperlikeBgView.setVisibility(View.VISIBLE);
                mSuperlikeView.setVisibility(View.VISIBLE);
                if (user.isMale()) {
                    mSuperlikeView.setText(ResourceUtils.getFormattedString(R.string.card_superlike_you, ResourceUtils.getStringById(R.string.card_superlike_him)));
                } else {
                    mSuperlikeView.setText(ResourceUtils.getFormattedString(R.string.card_superlike_you, ResourceUtils.getStringById(R.string.card_superlike_her)));
                }
            } else {
                mSuperlikeView.setVisibility(View.GONE);
                mSuperlikeBgView.setVisibility(View.GONE);
                mBottomBg.setVisibility(View.VISIBLE);
            }

            playLottieAnimation();
        }

        /**
         * Tracks the action, then sends the like or unlike request with a session ID of
         * "whoLikeYou" inside WhoLikeYouCardDetailFragment and an empty one otherwise. The index
         * is used only for tracking.
         */
        public void sendSwipeResult(boolean like, IUser user, int index) {
            if (like) {
                if (adapter != null) {
                    if (fragment instanceof WhoLikeYouCardDetailFragment) {
                        StatsTracker.trackCardAction("like", user, index, "clickswipe");
                    } else {
                        StatsTracker.trackCardAction("like", user, index, "clickswipe");
                    }
                }
                String sessionId = "";
                if(fragment instanceof WhoLikeYouCardDetailFragment){
                    sessionId = "whoLikeYou";
                }
                ApiEndpointClient.getApiService().likeCard(user.getUserId(), sessionId).enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse2<Conversation>>() {
                    @Override
                    public void onResponseSuccess(Call<ApiResponse2<Conversation>> call, ApiResponse2<Conversation> rsp) {
                        if (adapter != null && listener != null) {
                            // For a like, the page is told only after a successful
                            // response. For a dislike it is told at once, before the request.
                            listener.onCardSwiped(user);
                        }
                        // Conversation data in the response counts as a match; a response with no
                        // data is passed to onLikeFailed.
                        if (rsp != null && rsp.getData() != null) {
                            // A match opens the chat with the user, unless the page declines.
                            if (listener == null || listener.shouldShowMatch(user)) {
                                // The chat source tag follows the session ID: "whoLikeYou" inside
                                // that fragment and "card" otherwise.
                                ActivityNavigator.openTextChatFromFragment(fragment, new RichConversation(user, rsp.getData()), (fragment instanceof WhoLikeYouCardDetailFragment) ? "whoLikeYou" : "card");
                            }
                            if(fragment instanceof WhoLikeYouCardDetailFragment){
                                WhoLikeYouLikeEvent.post();
                            }
                        } else {
                            if (listener != null) {
                                listener.onLikeFailed(user);
                            }
                        }
                    }

                    @Override
                    public void onResponseFail(Call<ApiResponse2<Conversation>> call, Throwable e) {
                    }
                });
            } else {
                // Tracking, WhoLikeYouCardDisLikeEvent and onCardSwiped all need a non-null
                // adapter. The unlike request below is sent either way, and its response is not
                // used.
                if (adapter != null) {
                    if (fragment instanceof WhoLikeYouCardDetailFragment) {
                        StatsTracker.trackCardAction("dislike", user, index, "clickswipe");
                        WhoLikeYouCardDisLikeEvent.post();
                    } else {
                        StatsTracker.trackCardAction("dislike", user, index, "clickswipe");
                    }
                    if (listener != null) {
                        listener.onCardSwiped(user);
                    }
                }
                String sessionId = "";
                if(fragment instanceof WhoLikeYouCardDetailFragment){
                    sessionId = "whoLikeYou";
                }
                ApiEndpointClient.getApiService().unlikeCard(user.getUserId(), sessionId).enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
                    @Override
                    public void onResponseSuccess(Call<FollowResponse> call, FollowResponse rsp) {
                    }

                    @Override
                    public void onResponseFail(Call<FollowResponse> call, Throwable e) {
                    }
                });
            }
        }

        /**
         * Called by resetView, so it also runs from the constructor, reset and CardAdapter.stop.
         */
        public void pauseMedia() {
            mGalleryView.beginPause();
            mProfileView.onDetach();
        }

        public void resumeMedia() {
            // Honours the adapter's paused flag, so a card that becomes current while the page is
            // paused keeps its media paused until CardAdapter.resume.
            if (adapter.paused) {
                return;
            }
            AudioFocusManager.getInstance().updateFocusState(0, false);
            mGalleryView.endPause();
            mProfileView.onAttach();
        }

        @Override
        public void reset() {
            // Returns the holder to a blank state: counters, flags and scroll position are
            // cleared, the superlike text is hidden, and media is paused and released.
            scrolledDown = false;
            guideFlags = 0;
            swipeCount = 0;
            if (mScrollView != null) {
                mScrollView.scrollTo(0, 0);
                mBgView.setAlpha(0f);
                mSwipeGroup.setAlpha(0f);
                mSuperlikeView.setVisibility(View.GONE);
            }
            if (mProfileView != null) {
                resetView();
                mProfileView.resetState();
                mGalleryView.reset();
            }
        }

        public void resetView() {
            // Pauses before releasing the player, so stop leaves the current card with no active
            // player.
            pauseMedia();
            mProfileView.releasePlayer();
        }

        public void clearFlags() {
            // Setting both bits to zero stops onScrolled and onSwipeEnd from dismissing a guide
            // again for this card. After that, onCardPopular is called with the bound user.
            guideFlags = 0;
            if (listener != null) {
                listener.onCardPopular(data);
            }
        }
    }

    CardListener listener;
    private Fragment fragment;
    /**
     * Read by holders through their adapter reference: pause and stop set it, resume clears it,
     * and resumeMedia returns early while it is true.
     */
    private boolean paused;
    private CardsResponse.DataListener dataListener;

    /**
     * The initial paused value holds until pause, resume or stop changes it.
     */
    public CardAdapter(Fragment fragment, CardListener listener, boolean paused) {
        this.listener = listener;
        this.fragment = fragment;
        this.paused = paused;
    }

    @Override
    public void onBindViewHolder(AdapterHolder holder, int position) {
        holder.bind(holder, getItem(position));
    }

    public void setUsers(List<IUser> users) {
        setItems(users);
    }

    @Override
    public AdapterHolder onCreateViewHolder() {
        // Inflated with the fragment's context and no parent; every holder shares the adapter's
        // fragment and listener.
        View view = View.inflate(fragment.getContext(), 2131558507, null);
        AdapterHolder holder = new AdapterHolder(view, fragment, listener, this);
        return holder;
    }

    public void pause() {
        paused = true;
        // Only the current holder is paused now, and the flag keeps later resumeMedia calls from
        // restarting media.
        AdapterHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.pauseMedia();
        }
    }

    public void resume() {
        paused = false;
        AdapterHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.resumeMedia();
        }
    }

    public void stop() {
        paused = true;
        AdapterHolder holder = getCurrentHolder();
        if (holder != null) {
            // Unlike pause, stop also releases the profile player.
            holder.resetView();
        }
    }

    public void resetCurrent() {
        AdapterHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.reset();
        }
    }

    public void setDataListener(CardsResponse.DataListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero cards.
        return (items == null) ? 0 : items.size();
    }

    @Override
    protected boolean hasItems() {
        return items.size() > 0;
    }
}
