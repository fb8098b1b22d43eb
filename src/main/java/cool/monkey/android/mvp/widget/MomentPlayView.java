/*
 * Shows one story (a Moment) as a card: it binds the author, like, follow and menu controls for
 * the current play mode and plays the video in a player view borrowed from the host. setMoment
 * resets the per-story counters and binds the UI, and play() attaches the player and chooses a
 * local path or a cache-proxied network URL. onPlayerEvent then counts player events and keeps the
 * timestamps that trackPlayProgress and finishPlayback report when the host is destroyed. The
 * hosting context is expected to implement PlayerHost and PlaybackHost, which init picks up. Every
 * dialog pauses playback first, and the shared dismiss listener resumes only what this view
 * paused.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.data.UserFollowInfo;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.data.story.IStory;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.dialog.ActionSheetDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.OtherProfileReportDialog;
import cool.monkey.android.dialog.StoryLikedListDialog;
import cool.monkey.android.dialog.UnFollowDialog;
import cool.monkey.android.mvp.moment.MomentManager;
import cool.monkey.android.mvp.moment.playback.Moment;
import cool.monkey.android.mvp.moment.playback.MomentView;
import cool.monkey.android.mvp.moment.playback.PlaybackHost;
import cool.monkey.android.mvp.moment.playback.PlayerHost;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.AudioSettings;
import cool.monkey.android.util.AvatarLoader;
import cool.monkey.android.util.CountFormatter;
import cool.monkey.android.util.DateUtils;
import cool.monkey.android.util.HandlerUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ViewUtils;

import tracker.MuteTracker;
import tracker.PlaybackTracker;
import tracker.StoryTracker;

import java.util.HashMap;
import java.util.Map;

import event.BlockEvent;
import event.FollowEvent;

import retrofit2.Call;

import manager.ExperimentConfig;
import manager.MomentsSaveGuard;
import cool.monkey.android.helper.CurrentUserManager;

import db.UserDao;
import cool.monkey.android.base.AppManager;
import com.danikula.videocache.HttpProxyCacheServer;
import network.NetworkUtils;
import player.AudioPlayer;
import cache.UserCache;

/**
 * A FrameLayout-based card, so child views can be added with gravity layout params, as play() does
 * when it attaches the player view.
 */
public class MomentPlayView extends CardView
        implements MomentView<Moment>,
        View.OnClickListener,
        ScaleGestureView.ScaleListener {

    /**
     * The bound fields below are filled by ButterKnife in init after the layout is inflated;
     * before that call they are all null.
     */
    @BindView(2131362109)
    ImageView mAvatarView;

    @BindView(2131362195)
    ImageView mThumbView;

    @BindView(2131362303)
    LottieAnimationView mLoadingView;

    @BindView(2131362299)
    View mLoadingPanel;

    @BindView(2131362244)
    ImageView mCreatorView;

    @BindView(2131362217)
    View mBottomBar;

    @BindView(2131362640)
    TextView mDateView;

    @BindView(2131362791)
    TextView mFirstNameView;

    @BindView(2131363200)
    ImageView mPlayBTN;

    @BindView(2131363102)
    View mMuteView;

    @BindView(2131361934)
    View mFamousEntryView;

    @BindView(2131363167)
    ViewGroup mOverlayContainer;

    @BindView(2131363127)
    View mMoreView;

    @BindView(2131362493)
    View mFollowView;

    @BindView(2131362794)
    View mItemName;

    @BindView(2131363139)
    View mShareView;

    @BindView(2131363135)
    View mLikeView;

    @BindView(2131362832)
    TextView mLikeCountView;

    @BindView(2131362139)
    View mBananaView;

    @BindView(2131363004)
    TextView mVisitCountView;

    @BindView(2131363005)
    View mVisitView;

    /**
     * Inflated lazily by updateStatusView the first time a story is neither approved nor under
     * audit; statusText stays null until then.
     */
    @BindView(2131363728)
    ViewStub mVSStatus;

    /**
     * Inflated lazily by showUnavailableState; naTipsView and naTipsText stay null until the first
     * story that cannot be played or previewed.
     */
    @BindView(2131363703)
    ViewStub mVSNATips;

    @BindView(2131363894)
    View mTipsView;

    TextView statusText;

    View naTipsView;

    TextView naTipsText;

    /**
     * Volatile because loadSource reads it on a background thread to check that the moment has not
     * been replaced; most methods copy it into a local before using it so one call sees a single
     * item.
     */
    private volatile Moment moment;

    /**
     * Set in init only when the context implements PlaybackHost; otherwise it stays null, and the
     * callers here check for null before forwarding.
     */
    private PlaybackHost playbackListener;

    /**
     * Taken from the context in init; takePlayerView asks it for a shared player view each time
     * play() finds none attached.
     */
    private PlayerHost playerHost;

    /**
     * Non-null only between play() attaching a player and releasePlayer detaching it; getPlayer
     * and updateMuteState treat null as no player.
     */
    MonkeyPlayerView playerView;

    private FragmentActivity activity;

    /**
     * Recomputed in bindMoment by comparing the story's user ID with the current user's ID; it
     * selects the self branches for layout, the like click, the More menu and tracking.
     */
    private boolean isSelfAuthor;

    /**
     * Copied from the item in setMoment before binding, so bindMoment and updateFollowButton see
     * the follow state of the new story's author.
     */
    private boolean isFollowingAuthor;

    /**
     * True when the author differs from the previous story or when onMomentChanged forces it;
     * bindMoment then clears authorProfile, rebinds the author once and resets the flag.
     */
    private boolean isMomentChanged;

    /**
     * Loaded lazily from UserDao when the More menu opens, cleared when the author changes, and
     * kept in step by onBlockChanged so the menu offers the right block item.
     */
    private UserProfile authorProfile;

    /**
     * Decides whether start, pause and exit timing is recorded; local files skip the loading panel
     * and the network play tracking.
     */
    private boolean isCachedSource = false; // is loaded from the local file

    // record the start time of current playback
    private long playStartTime;

    // record the start time of pause
    private long pauseStartTime;

    // whether playback was paused by this view
    private boolean isPausedByUser;

    /**
     * Blocks a second like request while one is in flight; both response callbacks clear it.
     */
    private boolean isLikeRequesting = false;

    /**
     * Only the unfollow dialog is stored here, so dismissDialog from the unfollow callbacks can
     * close it.
     */
    private BaseFragmentDialog currentDialog;

    // start time of newest playback watching
    private long watchStartTime;

    // time of the last pause after watching started
    private long lastResumeTime;

    /**
     * Captured in milliseconds at the first completion and divided by 1000 in trackPlayProgress.
     */
    private long videoDuration;

    /**
     * Incremented on each repeat event; getPlayProgress reports 100 once it is at least 1, and
     * trackPlayProgress flags a repeat watch when it exceeds 1.
     */
    private int repeatCount;

    /**
     * Set by a repeat event and cleared at the next completion, so only completions that follow a
     * repeat are tracked as repeated.
     */
    private boolean isRepeated;

    // buffering happened times
    private int bufferingCount;

    // player playback begin times
    private int playCount;

    // error end times
    private int errorCount;

    // player playback end times
    private int completeCount;

    /**
     * Static, so every instance shares the banana view position measured once in
     * showLikeAnimation; it is measured again while X is still zero or negative.
     */
    private static int bananaLocationX;

    private static int bananaLocationY;

    /**
     * Non-null while a delayed show of the loading panel is pending; scheduleLoading uses it to
     * avoid posting twice and cancelLoadingTask removes it.
     */
    private Runnable loadingTask;

    /**
     * Holds the current Glide target so it can be cleared before a new load, which keeps a late
     * bitmap for an old URL from replacing the new thumbnail.
     */
    private SimpleTarget<Bitmap> thumbTarget;

    /**
     * Posted by showTips with a 3000 ms delay; hideTips(true) removes it when the tip is hidden
     * early.
     */
    private Runnable hideTipsTask = new Runnable() {

        @Override
        public void run() {
            hideTips(false);
        }
    };

    /**
     * Shared by every dialog this view shows. Because resumePlayer acts only when isPausedByUser
     * is set, closing a dialog restarts only what pausePlayer stopped.
     */
    private BaseFragmentDialog.DismissListener dialogDismissListener =
            new BaseFragmentDialog.DismissListener() {

                @Override
                public void onDismiss(BaseFragmentDialog dialog) {
                    resumePlayer();
                }
            };

    /**
     * Both constructors run the same init, passing zero for the unused style arguments.
     */
    public MomentPlayView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public MomentPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    /**
     * Reads the app-wide sound setting; the mute view shows the muted state even with no player
     * attached, which is why play() calls this again after attaching one.
     */
    private void updateMuteState() {
        boolean mute = !AudioSettings.getInstance().isSoundOn();
        mMuteView.setActivated(mute);
        if (playerView == null) {
            return;
        }

        playerView.setMute(mute);
    }

    /**
     * Builds the block confirmation; when no cached user is given, the name and gender come from
     * the story instead.
     */
    private void showBlockUserDialog(final IUser iUser) {
        FragmentActivity a = getFragmentActivity();
        if (a == null) {
            return;
        }

        final IStory story = getStory();
        if (story == null) {
            return;
        }

        pausePlayer();
        CommitDialog dialog = new CommitDialog();
        dialog.setCancelOnTouchOutside(true);
        dialog.setConfirmText(ResourceUtils.getStringById(R.string.block))
                .setCancelText(ResourceUtils.getStringById(R.string.cancel));

        String name = null;
        boolean isMale = false;
        if (iUser == null) {
            name = story.getFirstName();
            isMale = Story.isMaleAuthor(story);
        } else {
            name = iUser.getFirstName();
            isMale = iUser.isMale();
        }

        // A null name is replaced so the formatted title and tips do not read "null".
        if (name == null) {
            name = "";
        }
        dialog.setTitleText(ResourceUtils.getFormattedString(R.string.moment_block_title,
                name));

        if (isMale) {
            dialog.setContentText(ResourceUtils.getFormattedString(R.string.moment_block_tips_male, name));
        } else {
            dialog.setContentText(ResourceUtils.getFormattedString(R.string.moment_block_tips_female, name));
        }

        dialog.setCommitListener(new CommitDialog.CommitDialogListener() {
            @Override
            public boolean onConfirmClick(CommitDialog commitDialog, View v) {
                // Dismissing first and then calling blockAuthor hands the block to the host
                // through onBlockAuthor; the dialog's dismiss listener still resumes playback.
                if (commitDialog != null) {
                    commitDialog.dismiss();
                }
                blockAuthor();
                return false;
            }

            @Override
            public boolean onNeutralClick(CommitDialog commitDialog, View v) {

                return false;
            }

            @Override
            public boolean onCancelClick(CommitDialog commitDialog, View v) {
                if (commitDialog != null) {
                    commitDialog.dismiss();
                }
                return false;
            }
        });

        dialog.setDismissListener(dialogDismissListener);
        // The dialog is shown only while the activity is active; playback was already paused
        // above, so it stays paused if the dialog cannot show.
        if (ActivityNavigator.isActive(a)) {
            dialog.showDialog(a.getSupportFragmentManager());
        }
    }

    /**
     * Visibility follows the experiment flag alone; bindMoment calls this only for famous authors
     * outside the following feed.
     */
    private void updateFamousEntry() {
        ViewUtils.setVisible(mFamousEntryView, ExperimentConfig.getInstance().isFamousEntryEnabled());
    }

    /**
     * Delete confirmation for the viewer's own story; confirming asks the host to remove the
     * moment through onStoryRemoved and tracks the confirmation.
     */
    private void showDeleteStoryDialog() {
        FragmentActivity a = getFragmentActivity();
        if (a == null) {
            return;
        }

        final IStory story = getStory();
        if (story == null) {
            return;
        }

        pausePlayer();
        CommitDialog commitDialog = new CommitDialog();
        commitDialog.setCancelOnTouchOutside(true);
        commitDialog.setTitleRes(R.string.moment_delete_title)
                .setConfirmRes(R.string.moment_delete_confirm)
                .setCancelRes(R.string.cancel);

        commitDialog.setCommitListener(new CommitDialog.CommitDialogListener() {
            @Override
            public boolean onConfirmClick(CommitDialog dialog, View v) {
                dialog.dismiss();
                notifyStoryRemoved();
                StoryTracker.trackStoryAction(story.getStoryId(), "remove_confirm");
                return true;
            }

            @Override
            public boolean onNeutralClick(CommitDialog dialog, View v) {
                return false;
            }

            @Override
            public boolean onCancelClick(CommitDialog dialog, View v) {
                return false;
            }
        });

        commitDialog.setDismissListener(dialogDismissListener);
        if (ActivityNavigator.isActive(a)) {
            commitDialog.showDialog(a.getSupportFragmentManager());
        }
    }

    /**
     * Reports one of two events. After at least one completion it reports the watch time;
     * otherwise, for a network source that started playing, it reports an early exit with the
     * watched seconds and file size.
     */
    private void trackPlayProgress() {
        Moment m = moment;
        if (m == null) {
            return;
        }

        // Without a host source type nothing is reported.
        String sourceType = playbackListener != null ? playbackListener.getSourceType() : null;
        if (sourceType == null) {
            return;
        }

        // record video watched time
        if (completeCount > 0) {
            // Seconds since watchStartTime, which the first completion sets and later completions
            // move forward. For example, 12.4 s elapsed gives 12; zero or no start time becomes 1.
            int watchedTime = watchStartTime > 0 ? (int) ((System.currentTimeMillis() - watchStartTime) / 1000) : 0;
            watchedTime = watchedTime > 0 ? watchedTime : 1;
            int playProgress = 0;
            if (videoDuration > 0) {
                // The duration in whole seconds, raised to at least 1; for example, 8500 ms gives
                // 8. It stays 0 when the duration was never captured.
                playProgress = (int) (videoDuration / 1000);
                playProgress = playProgress > 0 ? playProgress : 1;
            }
            StoryTracker.trackWatchTime(m, sourceType, watchedTime, playProgress, repeatCount > 1);
        } else if (!isCachedSource && playStartTime > 0) {
            long len = m.getFileSize();
            // Positive sizes are divided by 1024, for example 2,097,152 becomes 2048; zero or
            // negative values pass through unchanged.
            long fileSize = len > 0 ? len / 0x400L : len;

            StoryTracker.trackPlayExit(m, getWatchedSeconds(), fileSize);
        }
    }

    /**
     * Returns early when the tip is already visible so a second hide timer is not queued;
     * otherwise the tip hides itself after three seconds.
     */
    private void showTips() {
        if (mTipsView.getVisibility() == View.VISIBLE) {
            return;
        }

        mTipsView.setVisibility(View.VISIBLE);
        HandlerUtils.getMainHandler().postDelayed(hideTipsTask, 3000);
    }

    /**
     * Opened instead of liking when the viewer is the author; it passes the story's like count and
     * tracks the opening with the play mode.
     */
    private void showLikedList() {
        FragmentActivity a = getFragmentActivity();
        if (a == null) {
            return;
        }

        IStory story = getStory();
        if (story == null) {
            return;
        }

        pausePlayer();
        BaseFragmentDialog dialog = StoryLikedListDialog.newInstance(
                story.getStoryId(), story.getLikeCount());
        dialog.setDismissListener(dialogDismissListener);
        if (ActivityNavigator.isActive(a)) {
            dialog.showDialog(a.getSupportFragmentManager());
        }

        StoryTracker.trackLikedListOpened(story.getStoryId(), getPlayMode());
    }

    private void refreshFollowButton() {
        updateFollowButton(getFollowStatus());
    }


    /**
     * Used in restricted mode. Approved stories keep the bottom bar, share and date; stories under
     * audit lose only share; any other status hides all three and shows a status line from the
     * lazily inflated stub.
     */
    private void updateStatusView() {
        IStory story = getStory();

        if (story == null) {
            return;
        }

        if (Story.isAuditOK(story)) {
            ViewUtils.setVisible(mBottomBar, true);
            ViewUtils.setVisible(mShareView, true);
            ViewUtils.setVisible(mDateView, true);
            return;
        }

        if (Story.isAuditing(story)) {
            ViewUtils.setVisible(mBottomBar, true);
            ViewUtils.setVisible(mShareView, false);
            ViewUtils.setVisible(mDateView, true);
            return;
        }

        ViewUtils.setVisible(mBottomBar, false);
        ViewUtils.setVisible(mShareView, false);
        ViewUtils.setVisible(mDateView, false);

        if (statusText == null) {
            View view = mVSStatus.inflate();
            statusText = view.findViewById(R.id.status_tips);
        }

        int resId = -1;
        int state = story.getStatus();
        switch (state) {
            // Status 15 shows the processing text in the activated style and returns, leaving the
            // overlay background as it is.
            case 15: {
                statusText.setActivated(true);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.moment_status_processing);
                return;
            }
            // Status 11 shows the failed text and a black overlay background; any other status
            // hides the status text.
            case 11: {
                resId = R.string.moment_status_failed;
                statusText.setActivated(false);
            }
        }

        if (resId != -1) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(resId);
            mOverlayContainer.setBackgroundColor(
                    getResources().getColor(R.color.black));
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for the viewer's own story or in other-profile mode, where the profile is
     * presumably the page behind the player.
     */
    private void openAuthorProfile() {

        if (isSelfAuthor || isOtherProfileMode()) {
            return;
        }

        FragmentActivity a = getFragmentActivity();
        if (a == null) {
            return;
        }

        Moment m = moment;
        if (m == null) {
            return;
        }

        IStory story = m.story;
        if (story == null) {
            return;
        }

        // When the author is not cached, a minimal User is built from the story's ID, photo, first
        // name and user name so the profile page has something to show.
        IUser iUser = UserCache.getInstance().getUser(story.getUserId());
        if (iUser == null) {
            User user = new User();
            user.setUserId(story.getUserId());
            user.setThumbAvatar(story.getPhotoUrl());
            user.setFirstName(story.getFirstName());
            user.setUniqueName(story.getUserName());
            iUser = user;
        }

        // The last argument is true only in play mode 0.
        ActivityNavigator.openUserProfile(a, iUser, "story_player", getPlayMode() == 0);
        if (m.shouldTrack()) {
            PlaybackTracker.trackProfileOpened();
        }
    }

    /**
     * The reason code from the report dialog is not passed on; reportStory forwards the moment to
     * the host with a null message.
     */
    private void showReportDialog() {
        FragmentActivity a = getFragmentActivity();
        if (a == null) {
            return;
        }

        Moment m = moment;
        if (m == null) {
            return;
        }

        pausePlayer();
        OtherProfileReportDialog otherProfileReportDialog = new OtherProfileReportDialog();

        otherProfileReportDialog.setReportMoment(m);
        otherProfileReportDialog.setDismissListener(dialogDismissListener);
        otherProfileReportDialog.setCancelOnBack(true);

        otherProfileReportDialog.setReportListener(new OtherProfileReportDialog.ReportListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onReported(int reasonCode) {
                reportStory(null);
            }
        });

        if (ActivityNavigator.isActive(a)) {
            otherProfileReportDialog.showDialog(a.getSupportFragmentManager());
        }
    }

    private void notifyStoryRemoved() {
        if (playbackListener != null) {
            playbackListener.onStoryRemoved(moment);
        }
    }

    /**
     * Sends the unfollow request. The follow view stays disabled until either callback runs, which
     * keeps taps from queuing a second request.
     */
    private void unfollowAuthor() {
        final IStory story = getStory();
        if (!Story.isCommonEntity(story)) {
            return;
        }

        mFollowView.setEnabled(false);
        final IUser user = UserCache.getInstance().getUser(story.getUserId());
        ApiEndpointClient.getApiService().unfollowUser(story.getUserId())
                .enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
                    @Override
                    public void onResponseSuccess(
                            Call<FollowResponse> call, FollowResponse response_) {
                        dismissDialog();
                        if (mFollowView != null) {
                            mFollowView.setEnabled(true);
                        }

                        ((Story) story).setFollowed(false);

                        if (user != null) {
                            // The cached author loses one follower and one step of follow status;
                            // the current user loses one following and is saved. For example,
                            // status 1 becomes 0, which isFollowed no longer counts.
                            user.setFollowerCount(user.getFollowerCount() - 1);
                            user.setFollowStatus(user.getFollowStatus() - 1);
                            UserCache.getInstance().updateUser(user, getContext().hashCode());

                            // update user's following count
                            UserInfo userInfo = CurrentUserManager.getInstance().getCurrentUser();
                            if (userInfo != null) {
                                userInfo.setFollowingCount(userInfo.getFollowingCount() - 1);
                                CurrentUserManager.getInstance().saveUser(userInfo);
                            }
                        } else {
                            // With no cached user, the shared follow info is decremented, but only
                            // when it still counts as following, so a repeated response cannot
                            // step it down twice.
                            UserFollowInfo info = UserCache.getInstance().getFollowInfo(story.getUserId());
                            if (info != null && info.isFollowingLogical()) {
                                info.setFollowStatus(info.getFollowStatus() - 1);
                            }
                        }
                        refreshFollowButton();
                    }

                    @Override
                    public void onResponseFail(
                            Call<FollowResponse> call, Throwable t) {
                        if (mFollowView != null) {
                            mFollowView.setEnabled(true);
                        }
                        dismissDialog();
                    }
                });

        // Tracking runs as soon as the request is queued, not when it succeeds; -1 is sent when
        // the author is not cached.
        StoryTracker.trackFollow(false, "story_playing", story.getStoryId(),
                user == null ? -1 : user.getUserId());
    }

    /**
     * Pass true when hiding before the timer fires, so the pending hide does not run later against
     * a tip shown again.
     */
    private void hideTips(boolean removeCallbacks) {
        if (removeCallbacks) {
            HandlerUtils.getMainHandler().removeCallbacks(hideTipsTask);
        }
        mTipsView.setVisibility(View.GONE);
    }

    private void updateInteractionState() {
    }

    private void updateCountViews() {
    }

    /**
     * Touches views, so it must run on the main thread; from any other thread the work is posted
     * back. Any exception while changing the panel is ignored.
     */
    private void setLoadingVisible(final boolean isShow) {
        if (!HandlerUtils.isMainThread()) {
            post(new Runnable() {
                @Override
                public void run() {
                    setLoadingState(isShow);
                }
            });
            return;
        }

        try {
            View loadingPanel = mLoadingPanel;
            LottieAnimationView loadingView = mLoadingView;

            // Showing is skipped while the player is already playing or the panel is already up,
            // so a late delayed task cannot cover running video.
            if (isShow) {
                if (playerView != null && playerView.isPlaying()) {
                    return;
                }

                if (loadingPanel.getVisibility() == View.VISIBLE) {
                    return;
                }

                loadingPanel.setVisibility(View.VISIBLE);
                if (loadingView.getAnimation() == null) {
                    // The animation asset is set only once and then replayed.
                    loadingView.setAnimation("loading.json");
                }
                loadingView.playAnimation();
            } else {
                // Cancelling the pending show first means a hide that arrives within the 200 ms
                // delay keeps the panel from appearing at all.
                cancelLoadingTask();
                if (loadingPanel.getVisibility() != View.VISIBLE) {
                    return;
                }

                loadingPanel.setVisibility(View.GONE);
                loadingView.cancelAnimation();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * show loading after 0.2s
     */
    public void setLoadingState(boolean isShow) {
        if (isShow) {
            scheduleLoading();
        } else {
            setLoadingVisible(false);
        }
    }

    /**
     * True when the viewer is neither the author nor a follower; only then does a double tap send
     * a like.
     */
    private boolean isStranger() {
        return !isSelfAuthor && !isFollowingAuthor;
    }

    /**
     * Expects a current user to exist, since its ID and interaction ban are read without a null
     * check.
     */
    private void bindMoment(Moment item) {
        UserInfo userInfo = CurrentUserManager.getInstance().getCurrentUser();
        isSelfAuthor = item.getUserId() == userInfo.getUserId();
        boolean isInteractionBanned = userInfo.isInteractionBan();

        // Clearing the profile when the author changes keeps the block status of a previous author
        // out of the More menu.
        if (isMomentChanged) {
            authorProfile = null;
        }

        IStory story = item.story;
        if (story == null) {
            showUnavailableState(null);
            return;
        }

        // The avatar and name are rebound only when the author changed, so scrolling through one
        // author's stories does not reload the avatar.
        if (isMomentChanged) {
            bindAuthor(story);
            isMomentChanged = false;
        }

        loadThumbnail(item.getThumbUrl());
        updateLikeCount(story.getLikeCount());

        final boolean isSelf = isSelfAuthor;
        boolean isFollowing = isFollowingAuthor;
        // Play mode 1 is the restricted mode and 2 the other-profile mode, as isRestrictedMode and
        // isOtherProfileMode define; 3 and the default branch choose controls from the self and
        // following flags.
        switch (getPlayMode()) {
            case 1: {
                ViewUtils.setVisible(mFollowView, false);
                ViewUtils.setVisible(mItemName, false);
                ViewUtils.setVisible(mDateView, true);
                ViewUtils.setVisible(mVisitView, true);
                ViewUtils.setVisible(mMoreView, true);

                ViewUtils.setVisible(mLikeView, true);
                mLikeView.setActivated(false);
                mLikeView.setSelected(false);

                updateDateText();
                updateCountViews();
                updateVisitCount(story.getViewCount());
                updateStatusView();
                break;
            }
            case 2: {

                // "true ^ isFollowing" is simply !isFollowing.
                ViewUtils.setVisible(mFollowView, true ^ isFollowing);
                ViewUtils.setVisible(mItemName, true);
                ViewUtils.setVisible(mDateView, false);
                ViewUtils.setVisible(mVisitView, false);
                ViewUtils.setVisible(mMoreView, true ^ isFollowing);

                if (isFollowing) {
                    ViewUtils.setVisible(mLikeView, false);
                } else {
                    mLikeView.setActivated(false);
                    // Non-restricted modes mark the like view as selected and not activated;
                    // setLikeEnabled later sets its clickability and alpha from the story's liked
                    // flag.
                    mLikeView.setSelected(true);

                    ViewUtils.setVisible(mLikeView, !isInteractionBanned);
                }
                updateCountViews();
                refreshFollowButton();

                refreshLikeState();

                break;
            }

            case 3: {

                ViewUtils.setVisible(mFollowView, !isSelf && !isFollowing);
                ViewUtils.setVisible(mItemName, !isSelf);
                ViewUtils.setVisible(mDateView, isSelf);
                ViewUtils.setVisible(mVisitView, false);
                ViewUtils.setVisible(mMoreView, !isSelf && !isFollowing);

                if (isFollowing) {
                    ViewUtils.setVisible(mLikeView, false);
                } else {
                    mLikeView.setActivated(false);
                    mLikeView.setSelected(true);

                    ViewUtils.setVisible(mLikeView, !isInteractionBanned);
                }
                updateCountViews();

                // Like and follow state are refreshed only for someone else's story; for the
                // viewer's own story the date is shown instead.
                if (!isSelf) {
                    refreshLikeState();

                    refreshFollowButton();
                } else {
                    updateDateText();
                }

                break;
            }
            default: {

                ViewUtils.setVisible(mFollowView, !isSelf && !isFollowing);
                ViewUtils.setVisible(mItemName, !isSelf);
                ViewUtils.setVisible(mDateView, isSelf);
                ViewUtils.setVisible(mVisitView, false);
                ViewUtils.setVisible(mMoreView, !isFollowing);

                updateInteractionState();

                if (!isSelf) {
                    if (isFollowing) {
                        ViewUtils.setVisible(mLikeView, false);
                    } else {
                        mLikeView.setActivated(false);
                        mLikeView.setSelected(true);
                        ViewUtils.setVisible(mLikeView, !isInteractionBanned);
                    }

                    refreshLikeState();
                    refreshFollowButton();
                } else {
                    // The viewer's own story still gets the selected like state, because
                    // onClickLike opens the liked list for the author.
                    mLikeView.setActivated(false);
                    mLikeView.setSelected(true);
                    updateDateText();
                }

                // Outside this case the famous entry's visibility is left as it was.
                if (Story.isFamous(story) && !isFollowingFeed()) {
                    updateFamousEntry();
                }

                break;
            }
        }

        // Runs after the mode branches so the unavailable tip and hidden bottom bar override what
        // they set.
        if (!item.isPlayable() && !item.isPreviewable()) {
            showUnavailableState(story);
        }
    }

    /**
     * Passing the liked flag as the argument means a liked story makes the like view unclickable
     * and half transparent.
     */
    private void refreshLikeState() {
        IStory story = getStory();
        if (story == null) {
            return;
        }

        setLikeEnabled(story.isLiked());
    }

    private void updateLikeCount(int likeCount) {
        mLikeCountView.setText(CountFormatter.format(getContext(), likeCount));
    }

    /**
     * Despite the name, true disables liking: the view stops taking clicks, fades to half alpha
     * and disables the banana view; false restores all three.
     */
    private void setLikeEnabled(boolean isLiked) {
        if (isLiked) {
            mLikeView.setClickable(false);
            mLikeView.setAlpha(0.5f);
            if (mBananaView != null) {
                mBananaView.setEnabled(false);
            }
        } else {
            mLikeView.setClickable(true);
            mLikeView.setAlpha(1f);
            if (mBananaView != null) {
                mBananaView.setEnabled(true);
            }
        }
    }

    /**
     * Skipped in restricted mode, where updateStatusView shows the status instead. Banned and
     * removed stories get their own tip; a null story or any other case gets the general
     * unavailable tip.
     */
    private void showUnavailableState(IStory item) {
        if (isRestrictedMode()) {
            return;
        }

        int tipsStringId = -1;
        if (item != null) {
            if (Story.isBanned(item)) {
                tipsStringId = R.string.moment_banned_tip;
            } else if (Story.isRemoved(item)) {
                tipsStringId = R.string.moment_removed_tip;
            }
        }

        if (tipsStringId == -1) {
            tipsStringId = R.string.moment_unavailable_tip;
        }

        ViewUtils.setVisible(mBottomBar, false);
        ViewUtils.setVisible(mFamousEntryView, false);
        mOverlayContainer.setBackgroundResource(2131100016);

        // The stub inflates on first use; later calls only make the inflated view visible again
        // after resetPlayer hid it.
        if (naTipsView == null) {
            naTipsView = mVSNATips.inflate();
            if (naTipsView != null) {
                naTipsText = naTipsView.findViewById(R.id.text);
            }
        } else {
            naTipsView.setVisibility(View.VISIBLE);
        }

        naTipsText.setText(tipsStringId);
    }

    /**
     * Shows the story's creation time formatted by DateUtils.
     */
    private void updateDateText() {
        if (mDateView == null) {
            return;
        }

        IStory story = getStory();
        if (story == null) {
            return;
        }
        mDateView.setText(DateUtils.formatDate(story.getCreatedAt()));
    }

    /**
     * For the viewer's own story the avatar and character come from the current user, and name and
     * first name stay null, so the name row is left unchanged.
     */
    private void bindAuthor(IStory story) {
        if (story == null) {
            return;
        }

        String avatar = null;
        String name = null;
        String firstName = null;
        int character = 0;
        if (isSelfAuthor) {
            UserInfo userInfo = CurrentUserManager.getInstance().getCurrentUser();
            avatar = userInfo.getThumbAvatar();
            character = userInfo.getCharacter();
        } else {
            avatar = story.getPhotoUrl();
            name = story.getUserName();
            firstName = story.getFirstName();
            character = story.getCharacter();
        }

        // The gender used for the avatar comes from the story even for the viewer's own story.
        loadAvatar(avatar, Story.isMaleAuthor(story));
        if (name != null || firstName != null) {
            bindAuthorName(name, firstName, character);
        }
    }

    /**
     * An empty first name hides the view rather than showing a blank label; the creator badge
     * follows the character value.
     */
    private void bindAuthorName(String name, String firstName, int character) {
        if (!TextUtils.isEmpty(firstName)) {
            mFirstNameView.setText(firstName);
            ViewUtils.setVisible(mFirstNameView, true);
        } else {
            ViewUtils.setVisible(mFirstNameView, false);
        }

        ViewUtils.setVisible(mCreatorView, User.isMomentCreator(character));
    }

    private void updateVisitCount(int count) {
        if (mVisitCountView == null) {
            return;
        }
        mVisitCountView.setText(CountFormatter.format(getContext(), count));
    }

    /**
     * 0 when there is no moment; isFollowed and updateFollowButton treat it as not followed.
     */
    private int getFollowStatus() {
        return moment != null ? moment.getFollowStatus() : 0;
    }

    /**
     * Returns null for a missing or finishing activity; every dialog-opening method stops on null.
     */
    private FragmentActivity getFragmentActivity() {
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        return activity;
    }

    /**
     * The layout must be inflated before ButterKnife binds, since binding looks the views up in
     * it.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        setElevation(0);
        LayoutInflater.from(context).inflate(R.layout.view_moment_play, this);
        ButterKnife.bind(this);

        // Widens the follow button's touch area by a dimension resource so the small button is
        // easier to hit.
        int padding = getResources().getDimensionPixelSize(2131165446);
        ViewUtils.expandTouchArea(mFollowView, 0, 0, padding, padding);

        // The context doubles as activity, player host and playback host; each role is set only if
        // the context implements it.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }

        if (context instanceof PlayerHost) {
            playerHost = (PlayerHost) context;
        }

        if (context instanceof PlaybackHost) {
            playbackListener = (PlaybackHost) context;
        }
    }

    private String getSource() {

        return playbackListener != null ? playbackListener.getSource() : null;
    }

    /**
     * Status 1 and 3 count as followed; updateFollowButton hides the button for the same two
     * values.
     */
    private boolean isFollowed() {
        int status = getFollowStatus();
        return status == 1
                || status == 3;
    }

    /**
     * Runs after the storage permission step in saveMoment; the host performs the save through
     * onSaveStory.
     */
    private void saveStory(IStory story) {
        notifyMoreAction();
        if (story != null) {
            StoryTracker.trackStoryAction(story.getStoryId(), "morebtn_save");
        }
    }

    /**
     * Re-entry point posted from scheduleLoading when it is called off the main thread.
     */
    private void retryShowLoading() {
        scheduleLoading();
    }

    /**
     * Body of the delayed task; clearing loadingTask afterwards lets a later scheduleLoading post
     * again.
     */
    private void showLoadingPanel() {
        setLoadingVisible(true);
        loadingTask = null;
    }

    private boolean tryLike() {
        return likeStory(null);
    }

    /**
     * A non-null location means a double tap at those coordinates; without one, no animation
     * plays. Returns true only when a request was sent.
     */
    private boolean likeStory(final int[] location) {

        if (!isLikeRequesting) {
            Moment m = moment;
            UserInfo manager = CurrentUserManager.getInstance().getCurrentUser();
            // Refuses when no moment or user is available, the story is already liked, or the user
            // is banned from interacting; a double tap still gets the failed animation.
            if (m == null || manager == null
                    || (m.story == null || m.story.isLiked()) || manager.isInteractionBan()) {

                if (location != null) {
                    showLikeAnimation(location[0], location[1], false);
                }

                return false;
            }

            // The like view is disabled before the response, so a second tap cannot like twice;
            // the default and failure paths enable it again.
            isLikeRequesting = true;
            setLikeEnabled(true);
            final IStory story = m.story;
            // The same source type goes into the request body and into the tracking call below.
            final String source = StoryTracker.getSourceType(m);
            Map<String, String> map = new HashMap<>();
            map.put("source_type", source);

            ApiEndpointClient.getApiService().updateStoryLiked(story.getStoryId(), map)
                    .enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
                        @Override
                        public void onResponseSuccess(
                                Call<FollowResponse> call, final FollowResponse response_) {

                            if (response_ != null) {
                                // Result 5 reports the limit to the host and then falls through
                                // into case 1, so the like is still applied locally. Result 4 only
                                // reports the limit. Any other result leaves the story unliked
                                // and enables the like view again.
                                switch (response_.getResult()) {
                                    case 5:
                                        if (playbackListener != null) {
                                            playbackListener.onLikeLimited(true);
                                        }
                                    case 1:
                                        if (location != null) {
                                            showLikeAnimation(location[0], location[1], true);
                                        }
                                        story.setLiked(true);
                                        story.incrementLikeCount();
                                        updateLikeCount(story.getLikeCount());
                                        break;
                                    case 4:
                                        if (playbackListener != null) {
                                            playbackListener.onLikeLimited(false);
                                        }
                                        break;
                                    default:
                                        setLikeEnabled(false);
                                        break;
                                }
                            }
                            // Runs even when the response is null, passing the story's current
                            // like count, which is unchanged unless the like was applied.
                            MomentManager.getInstance().onStoryLiked(story.getUserId(),
                                    story.getStoryId(), story.getLikeCount());
                            isLikeRequesting = false;
                        }

                        @Override
                        public void onResponseFail(
                                Call<FollowResponse> call, Throwable t) {

                            if (location != null) {
                                showLikeAnimation(location[0], location[1], false);
                            }
                            setLikeEnabled(false);
                            isLikeRequesting = false;
                        }
                    });

            // The second argument tells tracking whether the like came from the button (no
            // location) rather than a double tap.
            StoryTracker.trackLike(StoryTracker.getSourceType(m), location == null, m);
            return true;

        } else {
            if (location != null) {
                showLikeAnimation(location[0], location[1], false);
            }
        }

        return false;
    }

    private void loadAvatar(String url, boolean isMale) {
        AvatarLoader.loadAvatar(getContext(), mAvatarView, url, isMale);
    }

    /**
     * Does nothing unless the activity is active. The URL is stored as a tag on the thumb view so
     * a repeat request for the image already shown is skipped.
     */
    private void loadThumbnail(String url) {
        if (!ActivityNavigator.isActive(activity)) {
            return;
        }

        // An empty URL clears both Glide requests, shows the placeholder image and drops the tag
        // so the next URL always loads.
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext()).clear(mThumbView);
            if (thumbTarget != null) {
                Glide.with(getContext()).clear(thumbTarget);
                thumbTarget = null;
            }
            mThumbView.setImageResource(2131232283);
            mThumbView.setTag(R.id.moment_thumb, null);
            return;
        }

        if (url.equals(mThumbView.getTag(R.id.moment_thumb))
                && mThumbView.getDrawable() != null) {
            return;
        }

        mThumbView.setTag(R.id.moment_thumb, url);
        try {
            // Clearing the old target first stops its bitmap from arriving after the new request
            // and overwriting it.
            if (thumbTarget != null) {
                Glide.with(getContext()).clear(thumbTarget);
            }
            thumbTarget = Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                Bitmap resource,
                                Transition<? super Bitmap> transition) {
                            mThumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            mThumbView.setImageDrawable(new BitmapDrawable(getResources(), resource));
                        }
                    });
        } catch (IllegalArgumentException ignore) {
        }
    }

    /**
     * Blocking itself is done by the host through onBlockAuthor.
     */
    private void blockAuthor() {
        if (playbackListener != null) {
            playbackListener.onBlockAuthor(moment);
        }
    }

    /**
     * Called from setMoment with false, so the avatar is kept when only the story changes; true
     * also resets the avatar to the default male one.
     */
    public void resetPlayer(boolean clear) {

        if (clear) {
            loadAvatar(null, true);
        }

        mOverlayContainer.setBackground(null);
        loadThumbnail(null);
        setLoadingState(false);
        setPlayButtonVisible(false);
        if (naTipsView != null) {
            naTipsView.setVisibility(View.GONE);
        }
        ViewUtils.setVisible(mBottomBar, true);
        ViewUtils.setVisible(statusText, false);
    }

    @Override
    public boolean canHandleBack(boolean clicked) {
        return false;
    }

    /**
     * Pauses playback and shows the unfollow confirmation with a User carrying only the story's
     * gender; confirming calls unfollowAuthor, whose callbacks close it through currentDialog.
     */
    public void showUnfollowDialog() {
        FragmentActivity a = getFragmentActivity();
        if (a == null) {
            return;
        }

        final IStory story = getStory();
        if (story == null) {
            return;
        }

        pausePlayer();
        final User user = new User();
        user.setGender(story.getGender());

        UnFollowDialog unfollowDialog = new UnFollowDialog();
        currentDialog = unfollowDialog;
        unfollowDialog.setData(user, "story_playing");
        unfollowDialog.setUnfollowListener(new UnFollowDialog.UnfollowListener() {
            @Override
            public void onConfirm() {
                unfollowAuthor();
            }
        });

        unfollowDialog.setDismissListener(dialogDismissListener);
        if (ActivityNavigator.isActive(a)) {
            unfollowDialog.showDialog(a.getSupportFragmentManager());
        }
    }

    /**
     * Detaches the player view from this card, releases it and nulls the field so the next play()
     * takes a fresh one from the host.
     */
    public void releasePlayer() {
        if (playerView != null) {
            removeView(playerView);
            playerView.release();
            playerView = null;
        }
    }

    /**
     * @param currentX 点击的x坐标
     * @param currentY 点击的y坐标
     */
    public void showLikeAnimation(int currentX, int currentY, boolean isLike) {
        // The host draws the animation from the tap point to the banana view; the banana position
        // is measured once and shared through the static fields.
        if (playbackListener != null) {
            if (bananaLocationX <= 0) {
                int[] location = ViewUtils.getLocation(mBananaView);
                bananaLocationX = location[0];
                bananaLocationY = location[1];
            }
            playbackListener.playLikeAnimation(currentX, currentY,
                    bananaLocationX, bananaLocationY,
                    isLike, null);
        }
    }

    private void notifyPlaybackStarted() {

        if (playbackListener != null) {

            playbackListener.onPlaybackStarted();
        }
    }

    /**
     * Returns -1 for a moment that cannot play. After any repeat it reports 100; otherwise
     * position over duration, for example 3000 ms of 12000 ms gives 25. It gives 0 with no player
     * or no known duration.
     */
    private float getPlayProgress(Moment m) {

        if (m == null || !m.isPlayable()) {
            return -1.0f;
        }

        float percent = 0;
        if (repeatCount < 1) {

            AudioPlayer player = getPlayer();
            if (player != null) {

                long duration = player.getDuration();
                if (duration > 0) {

                    long timeUsed = player.getCurrentPosition();
                    percent = (float) (timeUsed * 100f / duration);
                    if (percent < 0f) {

                        percent = 0;
                    }
                }
            }
        } else {

            percent = 100;
        }
        return percent;
    }

    /**
     * Only network sources that have started are timed. A pause still in progress is subtracted;
     * for example, started 20 s ago and paused 5 s ago gives 15. Pauses that already ended were
     * folded into playStartTime.
     */
    private int getWatchedSeconds() {

        int timeUsed = 0;
        if (!isCachedSource && playStartTime > 0) {
            long pauseTime = 0;
            if (pauseStartTime > 0) {

                pauseTime = System.currentTimeMillis() - pauseStartTime;
            }

            timeUsed = (int) ((System.currentTimeMillis() - playStartTime - pauseTime) / 1000L);
            if (timeUsed < 0) {
                timeUsed = 0;
            }
        }

        return timeUsed;
    }

    /**
     * Looking up the video cache is moved off the main thread by re-calling itself in the
     * background.
     */
    private void loadSource(final Moment m, final String source) {

        // resolve the cached path off the main thread
        if (HandlerUtils.isMainThread()) {

            HandlerUtils.runInBackground(new Runnable() {
                @Override
                public void run() {

                    loadSource(m, source);
                }
            });
            return;
        }

        final boolean cached;
        final String path;
        // The cache server reports whether the key is fully cached and returns a local proxy URL
        // for the player.
        String key = CountFormatter.toCacheKey(source);

        final HttpProxyCacheServer cacheServer = AppManager.getInstance().getVideoCache();
        cached = cacheServer.isCached(key);
        path = cacheServer.getProxyUrl(key);

        // Checked once here and again after posting to the main thread, because the moment or
        // player can change in between; when offline, nothing is played.
        if (playerView != null && m == moment && NetworkUtils.isConnected()) {
            post(new Runnable() {
                @Override
                public void run() {

                    if (playerView != null && m == moment && NetworkUtils.isConnected()) {

                        isCachedSource = cached;
                        playerView.setSource(path);
                        playerView.play();
                    }
                }
            });
        }
    }

    private void cancelLoadingTask() {

        if (loadingTask != null) {

            HandlerUtils.getMainHandler().removeCallbacks(loadingTask);
            loadingTask = null;
        }
    }

    /**
     * Null when there is no moment or the moment has no story.
     */
    protected IStory getStory() {
        return moment != null ? moment.story : null;
    }

    private void reportStory(String message) {
        Moment m = moment;
        if (m == null) {
            return;
        }

        if (playbackListener != null) {
            playbackListener.onReport(m, message);
        }
    }

    /**
     * Ignored while the follow view is gone. A followed author gets the unfollow confirmation
     * instead of a request.
     */
    private void toggleFollow() {
        if (mFollowView.getVisibility() == View.GONE) {

            return;
        }

        final Moment m = moment;
        if (m == null) {
            return;
        }

        final IStory story = m.story;
        if (!Story.isCommonEntity(story)) {
            return;
        }

        if (isFollowed()) {
            showUnfollowDialog();
        } else {
            // Same bookkeeping as unfollowAuthor in the other direction: one more follower and one
            // status step on the cached user, one more following on the current user, or a step up
            // in follow info that is not yet following.
            final IUser user = UserCache.getInstance().getUser(story.getUserId());
            mFollowView.setEnabled(false);
            ApiEndpointClient.getApiService().followUser(story.getUserId())
                    .enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
                        @Override
                        public void onResponseSuccess(
                                Call<FollowResponse> call, FollowResponse response_) {

                            ((Story) story).setFollowed(true);

                            if (user != null) {
                                user.setFollowerCount(user.getFollowerCount() + 1);
                                user.setFollowStatus(user.getFollowStatus() + 1);
                                UserCache.getInstance().updateUser(user, getContext().hashCode());

                                // update user's following count
                                UserInfo userInfo = CurrentUserManager.getInstance().getCurrentUser();
                                if (userInfo != null) {
                                    userInfo.setFollowingCount(userInfo.getFollowingCount() + 1);
                                    CurrentUserManager.getInstance().saveUser(userInfo);
                                }
                            } else {
                                UserFollowInfo info = UserCache.getInstance().getFollowInfo(story.getUserId());
                                if (info != null && !info.isFollowingLogical()) {
                                    info.setFollowStatus(info.getFollowStatus() + 1);
                                }
                            }
                            if (mFollowView != null) {
                                mFollowView.setEnabled(true);
                            }
                            refreshFollowButton();
                        }

                        @Override
                        public void onResponseFail(Call<FollowResponse> call, Throwable t) {
                            if (mFollowView != null) {
                                mFollowView.setEnabled(true);
                            }
                            // On failure the button is re-enabled and redrawn from the unchanged
                            // follow status.
                            refreshFollowButton();
                        }
                    });

            // Tracked when the request is queued, before the result is known.
            StoryTracker.trackFollow(true, "story_playing", story.getStoryId(),
                    user == null ? -1 : user.getUserId());
            if (m.shouldTrack()) {
                PlaybackTracker.trackFollowed();
            }
        }
    }

    /**
     * At most one delayed show is pending at a time; calls while one waits do nothing.
     */
    private void scheduleLoading() {
        if (!HandlerUtils.isMainThread()) {
            post(() -> retryShowLoading());
            return;
        }

        if (loadingTask != null) {
            return;
        }

        loadingTask = () -> showLoadingPanel();
        HandlerUtils.getMainHandler().postDelayed(loadingTask, 200);
    }

    /**
     * Always false here; buffering shows up as a player event instead.
     */
    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public void setPlayButtonVisible(final boolean isVisible) {
        if (!HandlerUtils.isMainThread()) {
            post(new Runnable() {
                @Override
                public void run() {
                    setPlayButtonVisible(isVisible);
                }
            });
            return;
        }

        int play = View.GONE;
        if (isVisible) {
            setLoadingState(false);
            if (isPausedByUser) {
                return;
            }

            play = View.VISIBLE;
            // The button pops in, scaling from 0 to full size over 100 ms.
            mPlayBTN.setScaleX(0);
            mPlayBTN.setScaleY(0);
            mPlayBTN.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            setLoadingState(false);
        }

        mPlayBTN.setVisibility(play);
    }

    @Override
    public void showOverlay() {
        // Cancelling first stops a running fade so the overlay returns to full opacity over 300
        // ms.
        ViewPropertyAnimator animator = mOverlayContainer.animate();
        animator.cancel();
        animator.alpha(1).setDuration(300).start();
    }

    @Override
    public void fadeOverlay(boolean isRun) {
        // With isRun the overlay fades out over 500 ms; otherwise it becomes transparent at once.
        ViewPropertyAnimator animator = mOverlayContainer.animate();
        animator.cancel();

        if (isRun) {
            animator.alpha(0).setDuration(500).start();
        } else {
            mOverlayContainer.setAlpha(0f);
        }
    }

    public void bindStoryAuthor() {
        bindAuthor(getStory());
    }

    @Override
    public void refreshFollowState() {
        updateFollowButton(getFollowStatus());
    }

    public boolean isOtherProfileMode() {
        return getPlayMode() == 2;
    }

    public boolean isRestrictedMode() {
        return getPlayMode() == 1;
    }

    public boolean isInPlaylist() {

        return playbackListener != null && playbackListener.isInPlaylist();
    }

    public boolean isFullScreen() {

        return playbackListener != null && playbackListener.isFullScreen();
    }

    public boolean isFollowingFeed() {

        return playbackListener != null && playbackListener.isFollowingFeed();
    }

    /**
     * With ignoreFinishFlag true a finishing activity is still returned; only a missing one gives
     * null.
     */
    public FragmentActivity getSafeActivity(boolean ignoreFinishFlag) {
        if (activity == null || (!ignoreFinishFlag && activity.isFinishing())) {
            return null;
        }

        return activity;
    }

    /**
     * saveStory runs from the permission manager's callback, not directly.
     */
    public void saveMoment(final IStory story) {

        MomentsSaveGuard.PermissionManager.getInstance()
                .requestStorage(activity, "moments_save", () -> saveStory(story));
    }

    /**
     * Closes the stored unfollow dialog, if any, and forgets it so a second call does nothing.
     */
    public void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismissSafely();
            currentDialog = null;
        }
    }

    public Moment getMoment() {
        return moment;
    }

    protected int getParentCategoryId() {
        return moment != null ? moment.getParentCategoryId() : 0;
    }

    /**
     * 0 when no moment is set, which selects the default branch in bindMoment and finishPlayback.
     */
    protected int getPlayMode() {
        return moment != null ? moment.getPlayMode() : 0;
    }

    private void notifyMoreAction() {
        if (playbackListener != null) {
            playbackListener.onSaveStory(moment);
        }
    }

    /**
     * Returns null when the host gives no view. The view is removed from its old parent first,
     * since Android will not add a child that still has a parent.
     */
    private MonkeyPlayerView takePlayerView() {
        MonkeyPlayerView playerView = null;
        if (playerHost != null) {
            playerView = playerHost.obtainPlayerView();
        }

        if (playerView != null && playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }

        return playerView;
    }

    @Override
    public void onHostDestroy() {
        finishPlayback(playbackListener != null && playbackListener.isWatched());
    }

    /**
     * @param userMask whether to report the watch progress
     */
    void finishPlayback(boolean userMask) {

        if (userMask) {

            trackPlayProgress(); // report tracking info
        }

        // bi tracking
        Moment b = moment;
        if (b != null) {
            int playMode = b.getPlayMode();
            Float progress = null;
            String relativeSource = "";
            switch (playMode) {
                case 2:
                    relativeSource = "otherProfile";
                    break;
                case 3:
                    if (!isSelfAuthor) {
                        relativeSource = "chat";
                    }
                    break;
                case 0:
                    if (isFollowingFeed()) {
                        if ("following_list".equals(b.getListSource())) {
                            relativeSource = "momentFollowing";
                        } else {
                            relativeSource = "ringStatus";
                        }
                    } else {
                        // Progress is sent only in the feed case and never for the viewer's own
                        // story; for example, 6000 ms of 12000 ms sends 50.
                        float playProgress;
                        if (isSelfAuthor) { // author self
                            playProgress = -1f;
                        } else {
                            playProgress = getPlayProgress(b);
                        }
                        if (playProgress != -1f) {
                            progress = playProgress;
                        }
                        PlaybackTracker.trackExited();
                        relativeSource = "momentFeed";
                    }
                    break;
                default:
                    break;
            }

            if (!TextUtils.isEmpty(relativeSource)) {
                Moment.trackViewed(b, progress, relativeSource);
            }
        }

        // release player
        MonkeyPlayerView player = this.playerView;
        if (player == null) {
            return;
        }

        // The player is stopped before it is released and detached, so no more events reach this
        // view for the finished moment.
        player.stop();
        releasePlayer();
    }

    /**
     * Status 1 or 3 hides the button; any other status shows it unless the viewer is the author or
     * follows the author, and clears its activated and selected states.
     */
    public void updateFollowButton(int followStatus) {

        if (mFollowView != null) {
            switch (followStatus) {
                case 3:
                case 1:
                    mFollowView.setVisibility(View.GONE);
                    break;
                default:
                    ViewUtils.setVisible(mFollowView, !isSelfAuthor && !isFollowingAuthor);
                    mFollowView.setActivated(false);
                    mFollowView.setSelected(false);
                    break;
            }
        }
    }

    @Override
    public void setMoment(Moment item) {
        Moment lastItem = moment;
        moment = item;

        resetPlayer(false);

        if (item == null || item.story == null) {
            return;
        }

        isFollowingAuthor = item.isFollowing();

        // All per-story counters and timestamps start from zero so tracking for the new story is
        // not mixed with the previous one.
        bufferingCount = 0;
        playCount = 0;
        errorCount = 0;
        completeCount = 0;
        playStartTime = 0;
        pauseStartTime = 0;
        isRepeated = false;
        repeatCount = 0;
        watchStartTime = 0;
        lastResumeTime = 0;
        videoDuration = 0;
        // For example, two stories by the same user in a row give false, so the avatar and name
        // are not rebound.
        isMomentChanged = lastItem == null || lastItem.getUserId() != item.getUserId();

        item.validate();

        // In mode 3 a story without a video URL gets only its author and thumbnail; play() then
        // shows the loading panel for it.
        if (getPlayMode() == 3 && item.getVideoUrl() == null) {
            bindStoryAuthor();
            loadThumbnail(item.getThumbUrl());
        } else {
            bindMoment(item);
        }
    }

    @Override
    public void play() {
        Moment m = moment;
        if (m == null) {

            updateMuteState();
            return;
        }

        if (!m.isPlayable() && !m.isPreviewable()) {

            notifyPlaybackStarted();
            updateMuteState();
            return;
        }

        if (m.isProcessing()) {
            showTips();
            notifyPlaybackStarted();

            updateMuteState();
            return;
        }

        String source = m.getVideoUrl();
        // An empty URL shows loading in mode 3 and the unavailable tip in other modes.
        if (TextUtils.isEmpty(source)) {
            if (getPlayMode() == 3) {
                setLoadingState(true);
            } else {
                showUnavailableState(m.story);
            }

            updateMuteState();
            return;
        }

        if (playerView == null) {
            MonkeyPlayerView view = takePlayerView();
            if (view == null) {
                return;
            }
            playerView = view;
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            // The player goes in at child index 1, centred and filling the card; this view
            // receives its scale changes.
            addView(view, 1, params);
            playerView.setScaleListener(this);
            StoryTracker.trackPlayerCreated(m);
        }

        updateMuteState();

        // URLs starting with "http", including "https", go through the cache proxy; any other
        // source is treated as a local path and played directly.
        if (source.startsWith("http")) {
            isCachedSource = false;
            loadSource(m, source);
        } else {
            isCachedSource = true;
            playerView.setSource(source);
            playerView.play();
        }

        if (m.shouldTrack()) {
            PlaybackTracker.trackStarted();
        }
    }

    @Override
    public void onPlayerPrepared() {
    }

    @Override
    public void reloadThumbnail() {
        loadThumbnail(moment != null ? moment.getThumbUrl() : null);
    }

    @Override
    public void onPlayerEvent(AudioPlayer player, int playerEvent) {
        Moment m = moment;
        if (m == null) {
            return;
        }

        switch (playerEvent) {
            case -1: {
                setLoadingState(false);
                setPlayButtonVisible(true);
                // Code -1 shows the play button; the host is told playback started on the first
                // such event only.
                if (errorCount == 0) {
                    notifyPlaybackStarted();
                }
                errorCount++;
                break;
            }
            case 0:
                setLoadingState(false);
                break;
            case 2: {
                // The host is notified on the first code 2 event; errors and buffering share
                // notifyPlaybackStarted so the host hears from one of them.
                if (bufferingCount == 0) {
                    notifyPlaybackStarted();
                }
                bufferingCount++;
                break;
            }
            case 4: {
                // The loading panel is scheduled only for network sources.
                if (!isCachedSource) {

                    setLoadingState(true);
                }
                setPlayButtonVisible(false);
                // playStartTime marks the first start and is moved past a recorded pause when
                // playback resumes. Repeats raise playCount without moving it.
                if (playCount == 0) {
                    playStartTime = System.currentTimeMillis();
                    pauseStartTime = 0;
                } else if (pauseStartTime > 0) {
                    playStartTime += System.currentTimeMillis() - pauseStartTime;
                    pauseStartTime = 0;
                }
                playCount++;

                if (!isCachedSource && !m.isProcessing()) {

                    StoryTracker.trackPlayStart(m);
                }
                break;
            }
            case 5:

                if (!isPausedByUser && !isFullScreen() && !isInPlaylist()) {

                    setPlayButtonVisible(true);
                }

                setLoadingState(false);
                // Only the first pass of a network source records a pause start. For example,
                // pausing 5 s into playback and resuming 3 s later moves playStartTime 3 s
                // forward.
                if (!isCachedSource && playCount == 1 && playStartTime > 0 && pauseStartTime == 0) {
                    pauseStartTime = System.currentTimeMillis();
                }
                if (watchStartTime > 0) {
                    lastResumeTime = System.currentTimeMillis();
                }
                if (m.shouldTrack()) {
                    PlaybackTracker.trackPaused();
                }
                break;

            case 3: {

                setLoadingState(false);
                setPlayButtonVisible(false);
                // In full screen or a playlist the player is hidden and marked as paused by the
                // user, so the play button stays hidden and resumePlayer can restart it.
                if (isFullScreen() || isInPlaylist()) {
                    playerView.hidePlayer();
                    isPausedByUser = true;
                } else if (m.shouldTrack()) {

                    PlaybackTracker.trackCompleted();
                }

                // On the first completion, watch timing starts, the duration is captured and the
                // finish is tracked with the watched seconds; a completion after a repeat is
                // tracked as a repeated finish with zero seconds.
                if (playCount == 1 && repeatCount == 0) {

                    if (playbackListener != null) {

                        playbackListener.onFirstPlayCompleted();
                    }

                    watchStartTime = System.currentTimeMillis();
                    videoDuration = player != null ? player.getDuration() : 0;
                    StoryTracker.trackPlayFinished(m, getWatchedSeconds(), false);
                } else if (isRepeated) {
                    StoryTracker.trackPlayFinished(m, 0, true);
                }

                // leave out the paused time
                if (lastResumeTime > 0) {
                    long timeDiff = System.currentTimeMillis() - lastResumeTime;
                    if (timeDiff > 0) {
                        watchStartTime += timeDiff;
                    }

                    lastResumeTime = 0;
                }
                isRepeated = false;

                completeCount++;
                break;
            }
            case 6: {
                // The repeat flag passed to tracking is true from the second repeat on.
                repeatCount++;
                isRepeated = true;
                StoryTracker.trackRepeat(m, repeatCount > 1);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onScaleChanged(float scale) {
    }


    @Override
    public void onMomentChanged() {
        isMomentChanged = true;
        bindMoment(moment);
    }

    @Override
    public boolean onSwipe(int x, int y) {
        return false;
    }

    @Override
    public boolean onDoubleTap(boolean isGoodItem, int currentX, int currentY) {
        if (isGoodItem) {
            if (isStranger()) {
                likeStory(new int[]{currentX, currentY});
            }
        } else {
            showLikeAnimation(currentX, currentY, true);
        }

        return true;
    }

    @Override
    public void onFollowChanged(FollowEvent event) {
        if (event.getSenderHash() == hashCode()) {
            return;
        }

        IUser responseUser = event.getUser();
        if (responseUser != null && moment != null
                && moment.getUserId() == responseUser.getUserId()) {
            refreshFollowButton();
        }
    }

    @Override
    public void onBlockChanged(BlockEvent event) {
        if (event.getSenderHash() == hashCode() || authorProfile == null) {
            return;
        }

        UserProfile userProfile = event.getProfile();
        if (userProfile != null && authorProfile.getUid() == userProfile.getUid()) {
            authorProfile.setBlockStatus(event.getProfile().getBlockStatus());
        }
    }

    @OnClick({2131362493})
    public void onClickFollow(View v) {
        toggleFollow();
    }

    @OnClick({2131363135, 2131362140})
    public void onClickLike(View v) {
        if (isSelfAuthor) {
            showLikedList();
        } else {
            tryLike();
        }
    }

    @OnClick({2131363127})
    public void onClickMore(View v) {
        FragmentActivity a = getFragmentActivity();
        if (a == null) {
            return;
        }

        final Moment m = moment;
        if (m == null) {
            return;
        }

        final IStory story = m.story;
        if (story == null) {
            return;
        }

        pausePlayer();

        story.getStoryId();
        Resources resources = getResources();

        if (!isSelfAuthor) { /* other user action */
            final IUser user = UserCache.getInstance().getUser(story.getUserId());

            ActionSheetDialog dialog = new ActionSheetDialog();
            dialog.setCancelOnTouchOutside(true);
            dialog.addAction(new ActionSheetDialog.ActionItem(a, R.id.action_report,
                    R.string.report, true));

            if (authorProfile == null) {
                authorProfile = UserDao.getInstance().getUserProfile(story.getUserId());
            }

            // An author already blocked gets the not-interested item in a plain colour in place of
            // the highlighted block item.
            if (authorProfile != null && authorProfile.isBlocked()) {
                dialog.addAction(
                        new ActionSheetDialog
                                .ActionItem(a, R.id.action_block,
                                R.string.moment_not_interested, false).setHighlighted(false)
                                .setTextColor(2131100162));
            } else {
                dialog.addAction(
                        new ActionSheetDialog
                                .ActionItem(a, R.id.action_block,
                                R.string.block, true));
            }

            dialog.addAction(new ActionSheetDialog
                    .ActionItem(a, R.id.action_cancel, R.string.cancel));

            dialog.setDismissListener(dialogDismissListener);
            dialog.setCancelOnBack(true);
            dialog.setActionListener(new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onItemClick(ActionSheetDialog dialog, View v, int action) {
                    switch (action) {
                        case R.id.action_report:
                            showReportDialog();
                            break;
                        case R.id.action_block:
                            showBlockUserDialog(user);
                            break;
                        case R.id.action_cancel:

                            StoryTracker.trackMoreAction(m, "cancel", null);
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                }
            });

            if (ActivityNavigator.isActive(a)) {
                dialog.showDialog(a.getSupportFragmentManager());
            }
        } else /* my moment action */ {
            ActionSheetDialog dialog = new ActionSheetDialog();
            dialog.setCancelOnTouchOutside(true);
            // Save is offered only for stories that passed audit.
            if (Story.isAuditOK(story)) {
                dialog.addAction(new ActionSheetDialog
                        .ActionItem(a, R.id.action_save, resources.getString(R.string.moment_save)));
            }
            dialog.addAction(new ActionSheetDialog
                    .ActionItem(a, R.id.action_delete, resources.getString(R.string.moment_delete),
                    true));

            dialog.addAction(new ActionSheetDialog
                    .ActionItem(a, R.id.action_cancel, resources.getString(R.string.cancel)));

            dialog.setCancelOnBack(true);
            dialog.setDismissListener(dialogDismissListener);
            dialog.setActionListener(new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onItemClick(ActionSheetDialog dialog, View v, int action) {
                    switch (action) {
                        case R.id.action_save:
                            saveMoment(story);
                            break;
                        case R.id.action_delete:
                            showDeleteStoryDialog();
                            StoryTracker.trackStoryAction(story.getStoryId(), "morebtn_remove");
                            break;
                        case R.id.action_cancel:
                            StoryTracker.trackStoryAction(story.getStoryId(), "morebtn_cancel");
                            break;
                        default:
                            break;
                    }

                    dialog.dismiss();
                }
            });

            if (ActivityNavigator.isActive(a)) {
                dialog.showDialog(a.getSupportFragmentManager());
            }
        }
    }

    @OnClick({2131363100})
    public void onClickAvatar(View v) {
        openAuthorProfile();
    }

    @OnClick({2131361934})
    public void onClickFamous(View v) {
        FragmentActivity a = getFragmentActivity();
        if (a == null) {
            return;
        }

        ActivityNavigator.openFamousPage(a, "moment_player");
    }

    @OnClick({2131363102})
    public void onClickMute(View v) {
        AudioSettings.getInstance().toggleSound(hashCode());
        MuteTracker.trackMuteToggle(AudioSettings.getInstance().isSoundOn(), "story_play");
        updateMuteState();
    }

    @Override
    public boolean pausePlayer() {
        AudioPlayer player = getPlayer();
        if (player == null || player.getState() > 4) {
            return false;
        }

        isPausedByUser = true;
        player.pause();
        return true;
    }

    @Override
    public void resumePlayer() {

        if (!isPausedByUser || isFullScreen()) {

            return;
        }

        isPausedByUser = false;
        AudioPlayer player = getPlayer();

        if (player != null && player.getState() == 5) {
            player.start();
        } else {

            play();
        }
    }

    public AudioPlayer getPlayer() {

        return playerView != null ? playerView.getPlayer() : null;
    }

    @OnClick({2131363139})
    public void onClickShare(View v) {
        if (playbackListener != null) {

            playbackListener.onShare(moment);
        }
    }

    @Override
    public void onDestroy() {
        onHostDestroy();
    }

    @Override
    public void onPause() {
        pausePlayer();
    }

    @Override
    public void onResume() {
        updateMuteState();
        resumePlayer();
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
    }
}
