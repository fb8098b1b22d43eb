/*
 * Runs the two-person video chat screen. It places the own camera, up to two partner videos and a
 * render view in halves and quarters of the screen, and reacts to the shared chat state machine by
 * swapping covers, match cards, timeouts and unlock or report overlays. onCreate builds the
 * presenter and dialog helper, then sets up animations, views and video, registers the state
 * listener and parses the intent; a posted runnable then passes the pair-accepted event to the
 * presenter. The presenter calls back through the view contract methods, while chatStateListener
 * rearranges layouts on each state change and posts or cancels timeout runnables on the
 * presenter's handler. Shared state includes idle, inviting, pairAccepted, the containers whose
 * tags hold bound uids, and the screen size captured on the first layout.
 */
package cool.monkey.android.mvp.video.view;

import contract.VideoChatView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dialoghelper.TwoPDialogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.data.db.LogRecord;
import cool.monkey.android.data.response.ChildrenBanEvent;
import cool.monkey.android.databinding.ActivityVideochatTwopBinding;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.MatchReceiveErrorDialog;
import cool.monkey.android.dialog.NewCommitDialog;
import cool.monkey.android.dialog.ReportDialog;
import cool.monkey.android.dialog.TwoPInviteOfflineDialog;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.VideoCallAcceptEvent;
import cool.monkey.android.event.VideoChatAcceptEvent;
import cool.monkey.android.fragment.UnlockPlanBFragment;
import cool.monkey.android.helper.IntentRouter;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoChatPresenter;
import cool.monkey.android.mvp.widget.SectorProgressView;
import cool.monkey.android.service.state.chat.ChatStateHandler;
import cool.monkey.android.service.state.chat.ChatStateMachine;
import cool.monkey.android.service.state.chat.ChatStateManager;
import cool.monkey.android.service.state.chat.ChatStates;
import cool.monkey.android.stats.MatchStats;
import cool.monkey.android.stats.StatsReporter2;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DateUtil;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.PlanBUtils;
import cool.monkey.android.util.PreferenceManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SafeHandler;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ViewAnimator;
import cool.monkey.android.util.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import render.VideoRenderView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import matchinfo.MatchInfo;

import eventlog.EventLogger;

import analytics.AnalyticsTracker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import debug.Logger2;

import database.DatabaseException;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and also listens for the camera switch toggle, the unlock
 * fragment, routed intents and the back-to-state-one dialog.
 */
public class VideoChatTwoPActivity extends BaseInviteCallActivity implements VideoChatView, CompoundButton.OnCheckedChangeListener, UnlockPlanBFragment.UnlockPlanBListener, IntentRouter.IntentRouteListener, BackToStateOneDialog.StateOneListener {

    private static final Logger LOG = LoggerFactory.getLogger(VideoChatTwoPActivity.class.getSimpleName());
    /**
     * Filled in initViews in the order own camera, user1, user2; findContainer and
     * hideAllContainers walk it in that order and stop at the first null slot. Each container's
     * tag holds its bound uid as a string, and is "0" after it is hidden.
     */
    private ViewGroup[] containers = new ViewGroup[3];
    private VideoChatPresenter presenter;
    /**
     * Starts true and becomes false in enterTwoP; onExit sets it back. It blocks hideNearbyChat,
     * stopInvite and restorePage while idle, is passed to every dialog the helper builds, and
     * isActive returns its negation.
     */
    private boolean idle = true;
    /**
     * Read by isInviteMode; when true, addVideoView sends a stream to the own container when no
     * matched users exist, and a report skips presenter.reportUser.
     */
    private boolean inviteMode = false;
    private TwoPDialogHelper dialogHelper;
    private VideoCallController videoCallController;
    private ChatStateHandler chatStateHandler;
    private MatchReceiveErrorDialog matchErrorDialog;
    private ReportDialog reportDialog;
    private ActivityVideochatTwopBinding binding;
    private FrameLayout placeholderLayout;
    //摄像头切换！
    private LinearLayout rearCameraView;
    /**
     * Pinned to the bottom-end corner of the user1 container for pair type 1 and detached again
     * when the connected state exits.
     */
    private LinearLayout statusView;
    /**
     * All five drawables get 24dp square bounds in initViews, which setCompoundDrawables needs;
     * iconFour becomes the next button's left drawable.
     */
    private Drawable iconOne;
    private Drawable iconTwo;
    private Drawable iconThree;
    private Drawable iconFour;
    private Drawable iconFive;

    /**
     * Measured once in initStatusBar; it pads the like marker and pushes the close marker below
     * the status bar.
     */
    private int statusBarHeight;
    InviteFriendView inviteFriendView;
    PartnerView partnerView;
    private View actionButton;
    private View progressLayout;
    private View cancelButton;
    /**
     * FIFO of likes waiting to animate. likeAnimating stays true while one plays; the animation
     * end listener clears it and pulls the next entry, so likes play one after another instead of
     * restarting each other.
     */
    ArrayDeque<Integer> likeQueue = new ArrayDeque<>();
    boolean likeAnimating = false;
    /**
     * Static, so the counter keeps increasing across activity instances; the queued values only
     * mark that a like arrived.
     */
    private static int likeCount = 0;

    /**
     * True between showInviteLayout and hideInviteViews; while true the back button opens the back
     * dialog instead of leaving at once.
     */
    private boolean inviting;
    /**
     * Set in handlePairAccepted and cleared when matching or idle is entered; while true, onExit
     * marks the screen idle without finishing the activity.
     */
    private boolean pairAccepted;
    private AnimationHelper animationHelper;
    private NearbyChatView nearbyChatView;
    private VideoRenderView videoRenderView;
    private FrameLayout reconnectLayout;
    private ImageView firstImage;
    private ImageView secondImage;
    /**
     * Edge length in pixels of the two heart bitmaps, taken from 26dp.
     */
    private int iconSize;
    private MatchingView matchingView;
    /**
     * Zero until the cover layout first lays out with a positive right edge. Layout params built
     * before that get zero sizes, so every size in this class depends on that first layout.
     */
    private int screenWidth, screenHeight;
    private List<Bitmap> bitmaps;
    private LinearLayout matchInfoView;
    /**
     * Set by onMatchRated and when handleReport returns 2; resetMatchRating clears it at the start
     * of each match and on entering two-person mode.
     */
    private boolean ratingPending;
    /**
     * Decoded from the intent's JSON extra in parseIntent and handed to presenter.onPairAccepted.
     */
    private TwoPPairAcceptedNewEvent pairEvent;
    private UnlockPlanBFragment unlockFragment;
    /**
     * Fetched once when the activity is constructed; the camera button's VIP check reads this
     * reference.
     */
    private CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();

    /**
     * Outside invite mode it first reports the user through the presenter with an empty reason. It
     * then updates the overlays through onReportResult, passing the dialog's type as the index
     * argument, and finally dismisses the dialog.
     */
    private ReportDialog.ReportListener reportListener = new ReportDialog.ReportListener() {
        @Override
        public void onReport(ReportDialog dialog, int type, int userId, MatchedUsers matchedUsers, String reportType) {
            if (!isInviteMode()) {
                presenter.reportUser(userId, "");
            }
            onReportResult(userId, matchedUsers, type);
            dialog.dismissDialog();
        }
    };

    /**
     * Clearing reportDialog here is what allows showReportDialog to open another dialog, because
     * that method returns early while the field is set.
     */
    private BaseFragmentDialog.DismissListener dismissListener = new BaseFragmentDialog.DismissListener() {
        @Override
        public void onDismiss(BaseFragmentDialog dialog) {
            hideReportCover();
            presenter.onReportDismissed();
            reportDialog = null;
        }
    };

    /**
     * Posted for 5000 ms when a match is received; it is removed when match-received exits and
     * when connecting, connected or accept-by-other is entered, so it fires only if none of those
     * happen in time.
     */
    private Runnable matchTimeoutRunnable = () -> {
        onMatchTimeout();
    };

    /**
     * Removed from the presenter's handler whenever the pair-connecting state exits.
     */
    private Runnable inviteSuccessRunnable = () -> {
        onInviteTimeout();
    };

    /**
     * Posted on connecting enter and removed on connecting exit and connected enter. When it fires
     * it tells the presenter, reports the timeout only for two-person chats, stops the whole state
     * manager and then shows the failure tip.
     */
    private Runnable connectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger2.error("MatchStateMachine", "connectTimeOut");
            presenter.onConnectTimeout();
            if (ChatStateManager.getInstance().isTwoPChat()) {
                presenter.reportConnectTimeout("ralteto");
            }
            ChatStateManager.getInstance().stop();
            showTip(ResourceUtils.getStringById(R.string.failed_to_connect_to_the_video_chat));
        }
    };

    /**
     * Resumes rendering if the controller still exists; releaseVideo nulls the controller, which
     * makes this a no-op.
     */
    private Runnable resumeRenderRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoCallController != null) {
                videoCallController.resumeRender();
            }
        }
    };

    /**
     * Pauses only a controller that is running, so it never pauses one that has not started.
     */
    private Runnable pauseRenderRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoCallController != null && videoCallController.isRunning()) {
                videoCallController.pauseRender();
            }
        }
    };

    /**
     * The cover is hidden even when no dialog was open, so this also cleans up a cover left by a
     * dialog that was never shown.
     */
    private void dismissReportDialog() {
        if (reportDialog != null) {
            reportDialog.dismissDialog();
            reportDialog = null;
        }
        hideReportCover();
    }

    /**
     * Reuses the cover found by id dialoghoster or inflates it once into the dialog container,
     * then paints it with bg1 and animates it in with a listener that adds no behavior.
     */
    private void showReportCover() {
        View cover = binding.dialogContainer.findViewById(R.id.dialoghoster);
        if (cover == null) {
            cover = getLayoutInflater().inflate(R.layout.layout_matchsucess_bg, binding.dialogContainer, false);
            binding.dialogContainer.addView(cover);
        }

        cover.setBackgroundColor(getResources().getColor(R.color.bg1));
        animationHelper.showCover(cover, new AnimatorListenerAdapter() {
        });
    }

    /**
     * Starts the hide animation and detaches the cover right away, so a later showReportCover
     * inflates a fresh cover.
     */
    private void hideReportCover() {
        View cover = binding.dialogContainer.findViewById(R.id.dialoghoster);
        if (cover != null) {
            animationHelper.hideCover(cover);
            binding.dialogContainer.removeView(cover);
        }
    }

    /**
     * Returns early when there are no matched users. Otherwise it inserts the expire view once,
     * before placeholderLayout when that is a child and at the end when it is not, and picks its
     * text. Remote in a random match gives the expire text and disables the action only with two
     * users. Remote otherwise gives the expire text for the friend, pending for oneself and
     * pending_on_hit with the name for anyone else, and always disables. Local gives
     * request_more_time_from with the name and disables. Example: remote, not random, uid equal to
     * my uid shows pending with the action disabled.
     */
    private void showUnlockExpire(ViewGroup container, boolean remote, int uid) {
        MatchedUsers users = presenter.getMatchedUsers();
        if (users == null) {
            return;
        }

        int count = users.getUserCount();
        TextView view = container.findViewById(R.id.remoteunlockexpire);
        if (view == null) {
            View expireView = getLayoutInflater().inflate(R.layout.layout_remoteunlockexpire, container, false);
            expireView.setClickable(true);
            // The overlay goes in at the placeholder's index, which puts it below the placeholder
            // in drawing order; -1 means the placeholder is not a child.
            int index = ViewUtils.indexOfChild(container, this.placeholderLayout);
            if (index >= 0) {
                container.addView(expireView, index);
            } else {
                container.addView(expireView);
            }
            view = expireView.findViewById(R.id.remoteunlockexpire);
        }

        if (remote) {
            if (ChatStateManager.getInstance().isRandomMatch()) {
                view.setText(R.string.unlockexpire);
                if (count == 2) {
                    showDisabledAction();
                }
            } else {
                if (uid == presenter.getFriendUid()) {
                    view.setText(R.string.unlockexpire);
                } else if (uid == presenter.getMyUid()) {
                    view.setText(R.string.pending);
                } else {
                    view.setText(getString(R.string.pending_on_hit, presenter.getUserName(uid)));
                }
                showDisabledAction();
            }
        } else {
            view.setText(getString(R.string.request_more_time_from, presenter.getUserName(uid)));
            showDisabledAction();
        }
    }

    /**
     * Hides the like marker only when it exists and is visible.
     */
    private void hideLikeMarker(ViewGroup container) {

        View markerView = container.findViewById(R.id.user_like_marker);
        if (markerView != null && markerView.getVisibility() == View.VISIBLE) {
            markerView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a full-width, half-height host in the four-view container once, reuses it by its
     * fourView id afterwards, fills it through showUnlockExpire and hides both partner like
     * markers so they do not sit over the overlay.
     */
    private void showUnlockExpireFull(boolean remote, int uid) {
        ViewGroup remoteFourView2 = binding.fourViewContainer.findViewById(R.id.fourView);
        if (remoteFourView2 == null) {
            remoteFourView2 = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_remoteunlockexpire2, binding.fourViewContainer, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, screenHeight / 2);
            binding.fourViewContainer.addView(remoteFourView2, params);
        }
        showUnlockExpire(remoteFourView2, remote, uid);
        hideLikeMarker(binding.videoContainerUser1);
        hideLikeMarker(binding.videoContainerUser2);
    }

    /**
     * showActionButton enables and deactivates the button, so this call must come first; the two
     * lines after it then override that to a disabled, inactive state.
     */
    private void showDisabledAction() {
        showActionButton(true);
        View button = actionButton;
        button.setEnabled(false);
        button.setActivated(false);
    }

    /**
     * Keeps one fragment instance and marks it as showing before placing it in unlock_container.
     * commitAllowingStateLoss lets the replace run even after state has been saved, at the cost of
     * not restoring it.
     */
    private void showUnlockFragment() {
        if (unlockFragment == null) {
            unlockFragment = new UnlockPlanBFragment();
        }
        unlockFragment.setShowing(true);
        unlockFragment.setListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.unlock_container, unlockFragment).commitAllowingStateLoss();
        AnalyticsTracker.getInstance().trackEvent("invite_friends_unlock_show", "experiment", "plan b");
    }

    /**
     * Must run before initViews and the state listener, because those use animationHelper. Both
     * hearts are scaled to iconSize with no filtering. The end listener chains queued likes
     * through playNextLike.
     */
    private void initAnimations() {
        animationHelper = new AnimationHelper();
        iconSize = DimenUtils.dpToPixel(26);
        bitmaps = new ArrayList<>();
        Bitmap sImg1 = BitmapFactory.decodeResource(getResources(), R.drawable.heart_red);
        sImg1 = Bitmap.createScaledBitmap(sImg1, iconSize, iconSize, false);
        Bitmap sImg2 = BitmapFactory.decodeResource(getResources(), R.drawable.heart_green);
        sImg2 = Bitmap.createScaledBitmap(sImg2, iconSize, iconSize, false);
        bitmaps.add(sImg1);
        bitmaps.add(sImg2);
        if (binding.likeAnimation != null) {
            binding.likeAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    likeAnimating = false;
                    playNextLike();
                }
            });
        }
    }

    /**
     * Only in debug builds; the 1500 ms delay lets the container be measured before its size is
     * logged.
     */
    private void logContainerSizeLater(View view, final int uid, final int index) {
        if (Logger2.isDebug()) {
            ThreadUtils.runOnUiDelayed(() -> {
                logContainerSize(index, view);
            }, 1500);
        }
    }

    /**
     * A plain frame layout created here; showUnlockExpire uses its position, when it is a child,
     * to place the expire overlay.
     */
    private void initPlaceholder() {
        placeholderLayout = new FrameLayout(this);
    }

    /**
     * Adds the listener to the state machine; onDestroy removes it through ChatStateManager.
     */
    private void registerStateListener() {
        ChatStateManager.getInstance().getStateMachine().addListener(this.chatStateListener);
    }

    /**
     * When the rear camera is available it attaches the 40x36dp camera view to the render view if
     * detached, shows the next button and builds markers with showVideo true, which clears close
     * markers. Otherwise the markers follow each partner's unlock state. Pair types other than 1
     * and 2 change no markers.
     */
    private void updateUnlockStatus(int uid, boolean isRemote) {

        int pairType = presenter.getPairType();
        if (presenter.isRearCameraAvailable()) {
            rearCameraView.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_camera_front));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimenUtils.dpToPixel(40), DimenUtils.dpToPixel(36));
            rearCameraView.setLayoutParams(params);
            if (rearCameraView.getParent() == null) {
                binding.renderView.addView(rearCameraView);
            }
            binding.nextButton.setVisibility(View.VISIBLE);
            if (pairType == 1) {
                init1V2Markers(true, uid, isRemote);
            } else if (pairType == 2) {
                init2V2Markers(true, uid, isRemote);
            }
        } else {
            if (pairType == 1) {
                init1V2Markers(false, uid, isRemote);
            } else if (pairType == 2) {
                init2V2Markers(false, uid, isRemote);
            }
        }
    }

    /**
     * The render view must exist first so that videoCallController is not null when the presenter
     * attaches. The state manager then starts and this activity registers as a route listener.
     */
    private void initVideo() {
        initRenderView();
        presenter.attachView(this, videoCallController);
        ChatStateManager.getInstance().start();
        IntentRouter.getInstance().register(this);
    }

    private void initMatchingView() {
        matchingView = new MatchingView(this);
    }

    /**
     * Both views are inflated with no parent, so their layout params are set when they are
     * attached.
     */
    private void initCameraViews() {
        rearCameraView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.unlock_xiaoshuoqi_video, null);
        statusView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.status_two_p, null);
        rearCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != presenter) {
                    if (currentUser.isMonkeyVip()) {
                        presenter.switchCamera();
                    } else {
                        ActivityNavigator.showVipPage(VideoChatTwoPActivity.this, "rear_camera");
                    }
                }
            }
        });
    }

    /**
     * Takes the top half of the screen. An existing view is reset, with its chat type hidden,
     * nearby set to 0 and an update with empty values, and re-added if detached; otherwise a new
     * view gets the nearbychatview id. Both paths slide it in over 350 ms from 60dp.
     */
    private void showNearbyChatView() {
        int height = screenHeight / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.fourView_parent);

        if (nearbyChatView != null) {
            nearbyChatView.setLayoutParams(params);
            nearbyChatView.setVisibility(View.VISIBLE);
            nearbyChatView.setChatTypeVisibility(View.INVISIBLE);
            nearbyChatView.setChatNearby(0);
            nearbyChatView.update(null, 0, null, false);
            if (nearbyChatView != null && nearbyChatView.getParent() == null) {
                binding.contentLayout.addView(nearbyChatView);
            }
            ViewAnimator.Companion.animateIn(nearbyChatView, 350, DimenUtils.dpToPixel(60));
        } else {
            nearbyChatView = new NearbyChatView(VideoChatTwoPActivity.this);
            nearbyChatView.setId(R.id.nearbychatview);
            nearbyChatView.setLayoutParams(params);
            binding.contentLayout.addView(nearbyChatView);
            ViewAnimator.Companion.animateIn(nearbyChatView, 350, DimenUtils.dpToPixel(60));
        }
    }

    /**
     * Plays the redial animation on cancelButton with false before asking the presenter to redial;
     * each step is skipped if its object is missing.
     */
    private void onRedialClick(@NonNull View v) {
        if (this.animationHelper != null) {
            this.animationHelper.animateRedial(cancelButton, false);
        }
        if (this.presenter != null) {
            this.presenter.onRedialClick();
        }
    }

    private void onNextClick(@NonNull View v) {
        nextMatch("click_btn");
    }

    /**
     * While an invite is showing, the back dialog built for the current idle value is shown
     * instead of leaving two-person mode right away.
     */
    private void onBackClick(@NonNull View v) {
        if (inviting) {
            dialogHelper.getBackDialog(idle).showDialog(getSupportFragmentManager());
        } else {
            presenter.leaveTwoP();
        }
    }

    /**
     * A tap on a partner's video toggles that container's like marker.
     */
    private void onUser1Click(@NonNull View v) {
        toggleLikeMarker(binding.videoContainerUser1);
    }

    private void onUser2Click(@NonNull View v) {
        toggleLikeMarker(binding.videoContainerUser2);
    }

    /**
     * Reports the pair timeout under the code "ralteto", stops only the pairing rather than the
     * whole state manager, and shows the timeout tip.
     */
    private void onMatchTimeout() {
        Logger2.error("InviteFriendSuccessRunnable", "matchTwoSuccessTimeOutRunnable");
        if (null != this.presenter) {
            this.presenter.reportPairTimeout("ralteto");
        }
        ChatStateManager.getInstance().stopPair();
        showTip(ResourceUtils.getStringById(R.string.pair_connection_timed_out));
    }

    /**
     * Shows the failure tip before stopInvite, which does nothing while idle.
     */
    private void onInviteTimeout() {
        Logger2.error("InviteFriendSuccessRunnable", "InviteFriendSuccessRunnable");
        showTip(ResourceUtils.getStringById(R.string.failed_to_connect_to_the_video_chat));
        stopInvite();
    }

    private void hideTip() {
        binding.tipText.setVisibility(View.GONE);
    }

    /**
     * Writes the container index, its measured size and the uid from its tag to the event log.
     */
    private void logContainerSize(int index, View view) {

        String text = "VideoContainer" + index + " Size: (" + view.getWidth() + "," + view.getHeight() + ")" + "   uid=" + getContainerUid(view);
        EventLogger.getInstance().log(new LogRecord(System.currentTimeMillis(), text, text, Log.INFO));
    }

    private void logAddSurface(String sourceFrom) {
        if (Logger2.isDebug()) {
            String text = "Add Video Surface To Container" + sourceFrom;
            EventLogger.getInstance().log(new LogRecord(System.currentTimeMillis(), text, text, Log.INFO));
        }
    }

    /**
     * The next-button stat is recorded only when matched users exist; the presenter is asked to
     * advance in every case, with the reason given.
     */
    private void nextMatch(String reason) {

        if (null != presenter && null != presenter.getMatchedUsers()) {
            MatchStats.trackMatch("MATCH_NEXT_BTN", presenter.getMatchedUsers(), presenter.getMatchedUsers().getMatchId(), presenter.getMatchType());
        }
        presenter.next(reason);
    }

    /**
     * Pauses rendering and clears the queued frames while holding the controller's lock, then
     * releases the controller and drops the reference so the render runnables and lifecycle
     * callbacks skip it.
     */
    private void releaseVideo() {
        if (videoCallController != null && videoCallController.getFrames() != null) {
            synchronized (videoCallController.getLock()) {
                videoCallController.pauseRender();
                videoCallController.getFrames().clear();
            }
        }
        if (videoCallController != null) {
            videoCallController.release();
            videoCallController = null;
        }
    }

    /**
     * Detaches the card if attached. With destroy set, the field is cleared so setMatchTwoPInfo
     * builds a new LinearLayout next time; otherwise the same one is reused.
     */
    private void removeMatchInfoView(boolean destroy) {
        if (matchInfoView != null) {
            if (matchInfoView.getParent() != null)
                binding.contentLayout.removeView(matchInfoView);
            if (destroy) matchInfoView = null;
        }
    }

    /**
     * Reads the uid from the container's tag. A value of 0 or less, as on a hidden container,
     * stops here; otherwise the presenter is asked to unlock that uid.
     */
    private void onCloseMarkerClick(View v) {
        int index = getContainerUid(v);
        if (index <= 0) {
            return;
        }

        if (null != presenter) {
            this.presenter.requestUnlock(index);
        }
    }

    /**
     * Removing and re-adding makes the matching view the last child of the content layout, so it
     * draws above the match card and galaxy images. It is centered and padded 200dp from the top.
     */
    private void showMatchingView() {
        if (matchingView != null && matchingView.getParent() != null) {
            binding.contentLayout.removeView(matchingView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.fourView_parent);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.fourView_parent);
        matchingView.setLayoutParams(params);
        matchingView.setPadding(0, DimenUtils.dpToPixel(200), 0, 0);
        binding.contentLayout.addView(matchingView);
    }

    /**
     * Stops the animation only when the view is attached. showMatchingTip(null) then clears its
     * tip, animates it in on its own and hides tipText.
     */
    private void hideMatchingView() {
        ViewParent container = matchingView.getParent();
        if (container instanceof ViewGroup) {
            matchingView.stopAnimation();
            ((ViewGroup) container).removeView(matchingView);
        }
        showMatchingTip(null);
    }

    /**
     * resetContainer(false) removes any earlier video view carrying the identifier id and makes
     * the container visible. The new view gets that id so the next reset finds it, and goes in at
     * index 0 so markers stay on top. The uid tag is what findContainer matches later.
     */
    private void attachVideoView(int uid, ViewGroup container, View videoView) {
        resetContainer(container, false);
        videoView.setId(R.id.identifier);
        //把视频加到父布局中.
        container.addView(videoView, 0);
        container.setTag(String.valueOf(uid));
        int index = getContainerIndex(container);
        logAddSurface(String.valueOf(index));
        logContainerSizeLater(container, uid, index);
    }

    /**
     * Removes the unlock overlay host created by showUnlockExpireFull, if present.
     */
    private void removeFourView() {
        ViewGroup fourVew2 = binding.fourViewContainer.findViewById(R.id.fourView);
        if (fourVew2 != null) {
            binding.fourViewContainer.removeView(fourVew2);
        }
    }

    /**
     * Detaches the camera view from whichever parent holds it; nothing happens when it is
     * detached.
     */
    private void removeRearCameraView() {
        ViewParent rearcamera = rearCameraView.getParent();
        if (rearcamera instanceof ViewGroup) {
            ((ViewGroup) rearcamera).removeView(rearCameraView);
        }
    }

    /**
     * The stub is inflated once. Afterwards the stub is gone from the tree, and the cancelButton
     * check keeps this from looking for it again.
     */
    private void inflateRedialButton() {
        if (null == cancelButton) {
            ViewStub stub = findViewById(R.id.redial_layout);
            if (stub == null) {
                return;
            }

            stub.inflate();
            cancelButton = findViewById(R.id.redial_button);
            cancelButton.setOnClickListener(v -> onRedialClick(v));
        }
    }

    /**
     * Hiding is resetContainer with the hide flag, which also clears the uid tag.
     */
    private void hideContainer(ViewGroup container) {
        resetContainer(container, true);
    }

    /**
     * Inflates the progress stub once and keeps the inflated layout for showProgress.
     */
    private void inflateProgressLayout() {
        if (null == progressLayout) {
            ViewStub stub = findViewById(R.id.progress_layout);
            if (stub == null) {
                return;
            }

            stub.inflate();
            progressLayout = findViewById(R.id.layout_progress);
        }
    }

    /**
     * The hide path drops every child, markers included, tags the container "0" so getContainerUid
     * returns 0, and restores full-screen params sized from screenWidth and screenHeight. The show
     * path removes only the video view, so markers and overlays stay.
     */
    private void resetContainer(ViewGroup container, boolean hide) {

        if (hide) {
            container.removeAllViews();
            container.setTag("0");
            container.setVisibility(View.GONE);
            container.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        } else {
            View view = container.findViewById(R.id.identifier);
            if (view != null) {
                container.removeView(view);
            }
            container.setVisibility(View.VISIBLE);
        }

        if (Logger2.isDebug()) {
            String text = "Reset Video Container" + getContainerIndex(container) + " Hide: " + hide;
            String detail = text + "  " + DateUtil.formatTime(System.currentTimeMillis());
            EventLogger.getInstance().log(new LogRecord(System.currentTimeMillis(), text, detail, Log.INFO));
        }
    }

    /**
     * Inflates the action stub once and keeps its operate_button for showActionButton and
     * showDisabledAction.
     */
    private void inflateActionButton() {
        if (null == actionButton) {
            ViewStub stub = findViewById(R.id.action_layout);
            if (stub == null) {
                return;
            }

            View buttonView = stub.inflate();
            actionButton = buttonView.findViewById(R.id.operate_button);
        }
    }

    /**
     * Hides each filled slot in order and stops at the first empty one.
     */
    private void hideAllContainers() {
        ViewGroup group;
        for (int i = 0; i < containers.length; i++) {
            group = containers[i];
            if (group == null) {
                break;
            }

            hideContainer(group);
        }
    }

    /**
     * The marker is inflated on the first tap, padded below the status bar, and its button opens
     * the report dialog for the uid read at that moment. After that each tap flips it. The close
     * marker and icon mask always take the opposite visibility. Example: first tap shows the
     * marker and hides the close marker; a second tap hides the marker and shows the close marker
     * again.
     */
    private void toggleLikeMarker(@NonNull ViewGroup videoContainer) {
        int index = getContainerUid(videoContainer);

        boolean newMarker = false;
        View userMarker = videoContainer.findViewById(R.id.user_like_marker);
        if (userMarker == null) {
            newMarker = true;
            userMarker = getLayoutInflater().inflate(R.layout.userlike_markerview, videoContainer, false);
            userMarker.setPadding(0, statusBarHeight, 0, 0);

            videoContainer.addView(userMarker);
            userMarker.findViewById(R.id.operate_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onLikeMarkerClick(v, index);
                }
            });
        }

        View iconView = videoContainer.findViewById(R.id.user_like_close_marker);
        View iconMask = videoContainer.findViewById(R.id.user_icon_mask);
        int visibility = View.GONE;
        if (newMarker || userMarker.getVisibility() != View.VISIBLE) {
            userMarker.setVisibility(View.VISIBLE);
            visibility = View.GONE;
        } else {
            userMarker.setVisibility(View.GONE);
            visibility = View.VISIBLE;
        }
        if (iconView != null)
            iconView.setVisibility(visibility);
        if (iconMask != null)
            iconMask.setVisibility(visibility);
    }

    /**
     * Detaches the status view from whichever container holds it.
     */
    private void removeStatusView() {
        ViewParent statusParent = statusView.getParent();
        if (statusParent instanceof ViewGroup) {
            ((ViewGroup) statusParent).removeView(statusView);
        }
    }

    /**
     * 获取当前容器绑定的用户ID
     *
     * @param group 需要获取用户的地方容器
     * @return 如果container绑定用户  就返回用户ID  如果没有  就返回0
     */
    private int getContainerUid(final View group) {
        // The tag is always written as a decimal string by attachVideoView or resetContainer; any
        // other text would make parseInt throw NumberFormatException.
        String v = (String) group.getTag();
        return TextUtils.isEmpty(v) ? 0 : Integer.parseInt(v);
    }

    /**
     * The index passed in is the uid captured when the marker was created.
     */
    private void onLikeMarkerClick(View v, int index) {
        showReportDialog(index, presenter.getMatchedUsers());
    }

    /**
     * handleReport returns flags. A result of 0 changes nothing, and 2 only marks a rating as
     * pending. Any other value shows a local expire overlay: with one matched user it goes in that
     * user's container if one is bound, and with more it uses the full overlay, in both random and
     * other matches.
     */
    private void onReportResult(int uid, final MatchedUsers users, int index) {

        int flags = presenter.handleReport(uid, users, index);
        if (flags != 0 && flags != 2) {
            int count = users.getUserCount();

            if (ChatStateManager.getInstance().isRandomMatch()) {
                if (count == 1) {
                    ViewGroup container = findContainer(uid);
                    if (container != null) {
                        showUnlockExpire(container, false, uid);
                    }
                } else {
                    showUnlockExpireFull(false, uid);
                }
            } else {
                if (count == 1) {
                    ViewGroup container = findContainer(uid);
                    if (container != null) {
                        showUnlockExpire(container, false, uid);
                    }
                } else {
                    showUnlockExpireFull(false, uid);
                }
            }
            return;
        }
        if (flags == 2) {
            ratingPending = true;
        }
    }

    /**
     * Does nothing while idle. With resetChatView, the presenter is also switched to page 2. The
     * nearby view is reset and slid out over 350 ms, and the back button is hidden.
     */
    private void hideNearbyChat(boolean resetChatView) {
        if (idle) {
            return;
        }

        if (resetChatView) {
            updateUnlockView(false);
            if (presenter != null)
                presenter.switchPage(2);
        }

        if (null != nearbyChatView) {
            nearbyChatView.setChatTypeVisibility(View.INVISIBLE);
            nearbyChatView.setChatNearby(0);
            ViewAnimator.Companion.animateOut(nearbyChatView, 350, DimenUtils.dpToPixel(60));
        }
        binding.backButton.setVisibility(View.GONE);
    }

    /**
     * Entry point used on connected enter; it logs and delegates.
     */
    private void setUpFriendsStatus() {
        LOG.info("setUpFriendsStatus()");
        updateFriendsStatus();
    }

    /**
     * Both branches show the next and redial buttons. For pair type 1 the status view is pinned
     * bottom-end in user1 with 10dp and 9dp margins. The camera view is attached for any pair type
     * when the rear camera is available, and only for pair type 1 when it is not. Markers are
     * built with uid -1 and remote false.
     */
    private void updateFriendsStatus() {
        int pairType = presenter.getPairType();
        if (presenter.isRearCameraAvailable()) {
            rearCameraView.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_camera_front));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimenUtils.dpToPixel(40), DimenUtils.dpToPixel(36));
            rearCameraView.setLayoutParams(params);
            if (rearCameraView.getParent() == null) {
                binding.renderView.addView(rearCameraView);
            }
            binding.nextButton.setVisibility(View.VISIBLE);
            showRedialButton(true);
            if (pairType == 1) {
                if (statusView.getParent() == null) {
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.gravity = Gravity.END | Gravity.BOTTOM;
                    params1.rightMargin = DimenUtils.dpToPixel(10);
                    params1.bottomMargin = DimenUtils.dpToPixel(9);
                    statusView.setLayoutParams(params1);
                    binding.videoContainerUser1.addView(statusView);
                }
                init1V2Markers(true, -1, false);
            } else if (pairType == 2) {
                init2V2Markers(true, -1, false);
            }
        } else {
            binding.nextButton.setVisibility(View.VISIBLE);
            showRedialButton(true);
            if (pairType == 1) {
                rearCameraView.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_camera_front));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimenUtils.dpToPixel(40), DimenUtils.dpToPixel(36));
                rearCameraView.setLayoutParams(params);
                if (rearCameraView.getParent() == null) {
                    binding.renderView.addView(rearCameraView);
                }

                if (statusView.getParent() == null) {
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.gravity = Gravity.END | Gravity.BOTTOM;
                    params1.rightMargin = DimenUtils.dpToPixel(10);
                    params1.bottomMargin = DimenUtils.dpToPixel(9);
                    statusView.setLayoutParams(params1);
                    binding.videoContainerUser1.addView(statusView);
                }
                init1V2Markers(false, -1, false);
            } else if (pairType == 2) {
                init2V2Markers(false, -1, false);
            }
        }
    }

    /**
     * Returns the first container whose tag matches uid, or null. Because hidden containers carry
     * "0", a uid of 0 matches the first hidden slot.
     */
    private ViewGroup findContainer(int uid) {
        ViewGroup group;
        for (int i = 0; i < containers.length; i++) {
            group = containers[i];
            if (group == null) {
                break;
            }

            if (getContainerUid(group) == uid) {
                return group;
            }
        }

        return null;
    }

    private void updateUnlockView(boolean purchased) {
    }

    /**
     * The slot order here sets the search order of findContainer. The helper views are created
     * before hideAllContainers, so every container starts hidden with tag "0".
     */
    private void initViews() {
        containers[0] = binding.videoContainerMine;
        containers[1] = binding.videoContainerUser1;
        containers[2] = binding.videoContainerUser2;

        binding.nextButton.setOnClickListener(v -> onNextClick(v));
        binding.backButton.setOnClickListener(v -> onBackClick(v));
        binding.videoContainerUser1.setOnClickListener(v -> onUser1Click(v));
        binding.videoContainerUser2.setOnClickListener(v -> onUser2Click(v));

        iconOne = ResourceUtils.getDrawableById(R.drawable.btn_video_heart_up);
        iconTwo = ResourceUtils.getDrawableById(R.drawable.btn_video_heart_down);
        iconThree = ResourceUtils.getDrawableById(R.drawable.btn_message_bg_receive);
        iconFour = ResourceUtils.getDrawableById(R.drawable.btn_video_chat);
        iconFive = ResourceUtils.getDrawableById(R.drawable.heart_red);
        int size = DimenUtils.dpToPixel(24);
        if (iconOne != null)
            iconOne.setBounds(0, 0, size, size);
        if (iconTwo != null)
            iconTwo.setBounds(0, 0, size, size);
        if (iconThree != null)
            iconThree.setBounds(0, 0, size, size);
        if (iconFour != null)
            iconFour.setBounds(0, 0, size, size);
        if (iconFive != null)
            iconFive.setBounds(0, 0, size, size);
        // Relies on the bounds set above; setCompoundDrawables, unlike the intrinsic-size variant,
        // draws nothing for a drawable without bounds.
        binding.nextButton.setCompoundDrawables(iconFour, null, null, null);

        initPlaceholder();
        initCameraViews();
        initMatchingView();
        hideAllContainers();
    }

    /**
     * Adds the card only when it exists and is detached. Without params it spans the width,
     * centered, with 16dp side margins.
     */
    private void addMatchInfoView(@Nullable RelativeLayout.LayoutParams params) {
        if (matchInfoView != null && matchInfoView.getParent() == null) {
            if (params == null) {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.fourView_parent);
                params.leftMargin =
                        params.rightMargin =
                                getResources().getDimensionPixelSize(R.dimen.margin_16);

            }
            binding.contentLayout.addView(matchInfoView, params);
        }
    }

    /**
     * Stores the status bar height for the marker offsets and sizes the status bar spacer to
     * match.
     */
    private void initStatusBar() {
        statusBarHeight = DimenUtils.getStatusBarHeight(this);
        fitStatusBar(binding.statusBarView, statusBarHeight);
    }

    /**
     * Inflates the redial button only when it is to be shown. When the wanted visibility already
     * holds it returns early. Showing it again re-enables it and clears the activated state left
     * by a previous use.
     */
    private void showRedialButton(boolean show) {
        if (cancelButton == null) {
            if (show) {
                inflateRedialButton();
                if (cancelButton == null) {
                    return;
                }
            } else {
                return;
            }
        }

        int flag = show ? View.VISIBLE : View.GONE;
        if (flag == cancelButton.getVisibility()) {
            return;
        } else if (show) {
            cancelButton.setEnabled(true);
            cancelButton.setActivated(false);
        }
        cancelButton.setVisibility(flag);
    }

    /**
     * Reads the pair-accepted event from the ACCEPT_TWOP_INVITE_EVENT_KEY JSON extra and enters
     * two-person mode unpaired, which runs the Plan B check.
     */
    private void parseIntent(Intent intent) {
        pairEvent = JsonUtils.fromJson(intent.getExtras().getString("ACCEPT_TWOP_INVITE_EVENT_KEY"), TwoPPairAcceptedNewEvent.class);
        enterTwoP(false);
    }

    /**
     * Lazily inflated like the other buttons. Each switch from hidden to visible restarts the
     * sector progress and makes the layout clickable so it takes the touches meant for the views
     * below.
     */
    private void showProgress(boolean start) {
        if (progressLayout == null) {
            if (start) {
                inflateProgressLayout();
                if (progressLayout == null) {
                    return;
                }
            } else {
                return;
            }
        }

        SectorProgressView sector = progressLayout.findViewById(R.id.sector_progress);
        int flag = start ? View.VISIBLE : View.GONE;
        if (flag == progressLayout.getVisibility()) {
            return;
        } else if (start) {
            sector.startProgress();
            progressLayout.setClickable(true);
        }
        progressLayout.setVisibility(flag);
    }

    /**
     * Maps the known containers to 1 through 4 and anything else to 0; the numbers only label log
     * lines.
     */
    private int getContainerIndex(View v) {
        int count = 0;
        if (v == binding.videoContainerMine) {
            count = 1;
        } else if (v == binding.videoContainerUser1) {
            count = 2;
        } else if (v == binding.videoContainerUser2) {
            count = 3;
        } else if (v == binding.renderView) {
            count = 4;
        }
        return count;
    }

    /**
     * Same lazy pattern as showRedialButton: a hidden, never-inflated button stays uninflated, and
     * re-showing enables it.
     */
    private void showActionButton(boolean start) {
        if (actionButton == null) {
            if (start) {
                inflateActionButton();
                if (actionButton == null) {
                    return;
                }
            } else {
                return;
            }
        }

        int flag = start ? View.VISIBLE : View.GONE;
        if (flag == actionButton.getVisibility()) {
            return;
        } else if (start) {
            actionButton.setEnabled(true);
            actionButton.setActivated(false);
        }
        actionButton.setVisibility(flag);
    }

    /**
     * 打开举报dialog
     *
     * @param matchedUsers 对应的用户信息
     */
    private void showReportDialog(final int userId, final MatchedUsers matchedUsers) {
        // Only one report dialog at a time; the dismiss listener clears the field.
        if (reportDialog != null) {
            return;
        }

        reportDialog = new ReportDialog();
        final ReportDialog reportDialog = this.reportDialog;

        Bundle args = new Bundle();
        args.putInt("id", userId);
        args.putParcelable("data", matchedUsers);
        args.putString("type", presenter.getMatchType());

        reportDialog.setArguments(args);
        reportDialog.setReportListener(reportListener);
        reportDialog.setDismissListener(dismissListener);

        // The dialog is shown only while the activity is active, but the cover below is shown
        // either way.
        if (ActivityNavigator.isActive(VideoChatTwoPActivity.this)) {
            reportDialog.showDialog(getSupportFragmentManager());
        }

        showReportCover();
    }

    /**
     * The dialog is built for the current idle state and shown only while the activity is active.
     */
    @Override
    public void showMatchReceiveError() {
        matchErrorDialog = dialogHelper.getMatchErrorDialog(idle, getSource());
        if (ActivityNavigator.isActive(this)) {
            matchErrorDialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Marks the fragment as not showing and removes it with commitAllowingStateLoss; the instance
     * is kept for reuse.
     */
    public void removeUnlockFragment() {
        if (unlockFragment != null) {
            unlockFragment.setShowing(false);
            getSupportFragmentManager().beginTransaction().remove(unlockFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Acts only when the state machine is in state 14 and there are matched users, and only for my
     * own uid. In a random match with one user it uses my container, otherwise the full overlay.
     * In other matches with one user it uses user1, otherwise the full overlay. unlockgage, not
     * uid, is passed as the uid that picks the overlay text.
     */
    @Override
    public void onUnlockRequest(int uid, int unlockgage) {

        if (!ChatStateManager.getInstance().getState().isIn(14)) {
            return;
        }

        final MatchedUsers users = presenter.getMatchedUsers();
        if (users == null) {
            return;
        }

        if (uid == presenter.getMyUid()) {
            int count = users.getUserCount();

            if (ChatStateManager.getInstance().isRandomMatch()) {
                if (count == 1) {
                    ViewGroup container = findContainer(uid);
                    if (container != null) {
                        showUnlockExpire(container, true, unlockgage);
                    }
                } else {
                    showUnlockExpireFull(true, unlockgage);
                }
            } else {
                if (count == 1) {
                    showUnlockExpire(binding.videoContainerUser1, true, unlockgage);
                } else {
                    showUnlockExpireFull(true, unlockgage);
                }
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * With showVideo every close marker is cleared; otherwise user1 gets a close marker unless the
     * presenter reports its bound uid as unlocked. The own container never keeps one.
     */
    public void init1V2Markers(boolean showVideo, int unlockage, boolean remote) {
        boolean left;
        if (showVideo) {
            left = true;
        } else {
            left = presenter.isUnlocked(getContainerUid(binding.videoContainerUser1));
        }

        if (left) {
            removeCloseMarker(binding.videoContainerUser1);
        } else {
            addCloseMarker(binding.videoContainerUser1);
        }

        removeCloseMarker(binding.videoContainerMine);
    }

    /**
     * Stops when the render view is missing. It then leaves idle and resets rating. Paired entry
     * hides the nearby chat and resets the page, and unpaired entry checks Plan B. Finally it
     * drops pending likes, dismisses any invite call and marks the activity busy.
     */
    public void enterTwoP(boolean paired) {
        if (binding.renderView == null) {
            return;
        }

        idle = false;
        resetMatchRating(ResourceUtils.getStringById(R.string.match_accepted));
        if (paired) {
            hideNearbyChat(true);
        } else {
            checkPlanB();
        }
        stopLikeAnimation();
        dismissInviteCall();
        setBusy(true);
    }

    /**
     * Confirming the dialog leaves two-person mode; cancelling does nothing else.
     */
    @Override
    public void showCommitDialog(String text) {
        NewCommitDialog backToStateOneDialog = dialogHelper.getCommitDialog(text);
        backToStateOneDialog.setCommitListener(new NewCommitDialog.CommitListener() {
            @Override
            public boolean onCancel(NewCommitDialog dialog, View v) {
                return false;
            }

            @Override
            public boolean onConfirm(NewCommitDialog dialog, View v) {
                if (null != presenter) {
                    presenter.leaveTwoP();
                }
                return false;
            }
        });
        backToStateOneDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Same rule as init1V2Markers, applied to both partner containers separately.
     */
    public void init2V2Markers(boolean showVideo, int unlockgage, boolean remote) {
        LOG.info("init2V2Inatagram()");
        boolean left, right;
        if (showVideo) {
            left = true;
            right = true;
        } else {
            left = presenter.isUnlocked(getContainerUid(binding.videoContainerUser1));
            right = presenter.isUnlocked(getContainerUid(binding.videoContainerUser2));
        }

        if (left) {
            removeCloseMarker(binding.videoContainerUser1);
        } else {
            addCloseMarker(binding.videoContainerUser1);
        }

        if (right) {
            removeCloseMarker(binding.videoContainerUser2);
        } else {
            addCloseMarker(binding.videoContainerUser2);
        }

        removeCloseMarker(binding.videoContainerMine);
    }

    /**
     * When Plan B is unlocked the nearby chat is simply hidden. When locked, the unlock fragment
     * is shown only if the Plan B experiment applies. The nearby chat is hidden in both cases, and
     * with a presenter, page 2 is chosen and the entry is tracked.
     */
    public void showPlanB() {
        if (PlanBUtils.isUnlocked(this.presenter.getUnlockInfo())) {
            updateUnlockView(false);
            hideNearbyChat(false);
        } else {
            if (PlanBUtils.isPlanB()) {
                showUnlockFragment();
            } else {
                updateUnlockView(false);
            }
            hideNearbyChat(false);
        }

        if (this.presenter != null) {
            this.presenter.switchPage(2);
            AnalyticsTracker.getInstance().trackEvent("entrance_2p_click", "type", "in");
        }
    }

    /**
     * Builds one intro card per non-null info; the first card is added even when info1 is null.
     * One-versus-two cards use the big avatar frame and plain text, while other cards use the
     * small avatar and HTML text. Any exception is logged and swallowed, leaving matchInfoView as
     * it was.
     */
    @Override
    public void setMatchTwoPInfo(MatchInfo info1, MatchInfo info2, boolean isOneVTwo) {
        try {
            LOG.info("setMatchTwoPInfo matchInfo1 = " + info1 + "\n  matchInfo2" + info2 + " \n oneVTwo = " + isOneVTwo);
            LinearLayout one = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_intro, null);
            CircleImageView userAvatar = one.findViewById(R.id.userAvatar);
            ImageView followImg = one.findViewById(R.id.user_follow);
            FrameLayout followFrameLayout = one.findViewById(R.id.follow_framelayout);
            CircleImageView userAvatarBig = one.findViewById(R.id.userAvatar1);
            ImageView followImgBig = one.findViewById(R.id.user_follow_big);
            FrameLayout followFrameLayoutBig = one.findViewById(R.id.follow_framelayout_big);
            LinearLayout two = null;
            if (isOneVTwo) {
                if (null != info1) {
                    followFrameLayout.setVisibility(View.GONE);
                    followFrameLayoutBig.setVisibility(View.VISIBLE);
                    // Memory and disk caching are both off, so the avatar is fetched again each
                    // time; the placeholder follows the gender.
                    Glide.with(this).load(info1.getAvatarUrl()).apply(
                            new RequestOptions().fitCenter()
                                    .placeholder(info1.isMale() ? R.drawable.img_default_male : R.drawable.img_default_female)
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(userAvatarBig);
                    followImgBig.setVisibility(User.isMomentCreator(info1.getUserId()) ? View.VISIBLE : View.GONE);

                    int age = info1.getAge();
                    String tips = "";
                    // Example: age 25 gives "25 "; age 16 for a girl gives "Girl" followed by a
                    // newline and the country.
                    if (age > 17) {
                        tips += age + " ";
                    } else {
                        tips += "" + (info1.isMale() ? "Boy" : "Girl") + "\n" + info1.getCountry();
                    }

                    ((TextView) one.findViewById(R.id.nickname)).setText(info1.getName());
                    ((TextView) one.findViewById(R.id.wish)).setText(tips);

                }

                if (null != info2) {
                    two = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_intro, null);
                    FrameLayout followFrameLayout2 = two.findViewById(R.id.follow_framelayout);
                    CircleImageView userAvatarBig2 = two.findViewById(R.id.userAvatar1);
                    ImageView followImgBig2 = two.findViewById(R.id.user_follow_big);
                    FrameLayout followFrameLayoutBig2 = two.findViewById(R.id.follow_framelayout_big);
                    followFrameLayout2.setVisibility(View.GONE);
                    followFrameLayoutBig2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(info2.getAvatarUrl()).apply(
                            new RequestOptions().fitCenter()
                                    .placeholder(info2.isMale() ? R.drawable.img_default_male : R.drawable.img_default_female)
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(userAvatarBig2);
                    followImgBig2.setVisibility(User.isMomentCreator(info2.getUserId()) ? View.VISIBLE : View.GONE);

                    int age = info2.getAge();
                    String tips = "";
                    if (age > 17) {
                        tips += age + " ";
                    } else {
                        tips += "" + (info2.isMale() ? "Boy" : "Girl") + "\n" + info2.getCountry();
                    }

                    ((TextView) two.findViewById(R.id.nickname)).setText(info2.getName());
                    ((TextView) two.findViewById(R.id.wish)).setText(tips);

                }

            } else {
                if (null != info1) {
                    followFrameLayoutBig.setVisibility(View.GONE);
                    followFrameLayout.setVisibility(View.VISIBLE);
                    Glide.with(this).load(info1.getAvatarUrl()).apply(
                            new RequestOptions().fitCenter()
                                    .placeholder(info1.isMale() ? R.drawable.img_default_male : R.drawable.img_default_female)
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(userAvatar);
                    followImg.setVisibility(User.isMomentCreator(info1.getUserId()) ? View.VISIBLE : View.GONE);

                    // Example: a male aged 25 renders as "Meet <name>" and "He is 25 from
                    // <country>"; at 17 or under the age part is left out, as in "He is from
                    // <country>".
                    String firstPartText = "Meet <font><b>" + info1.getName() + "</b></font>";

                    int age = info1.getAge();
                    String secondPartText = "<font><b>" + (info1.isMale() ? "He" : "She") + "</b> </font> is " + (age > 17 ? "<font><b>" + age + " </b></font>" : "") + "from <font><b>" + info1.getCountry() + "</b> </font>";

                    // Html.fromHtml with a mode flag exists from API 24 on; older devices use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((TextView) one.findViewById(R.id.nickname)).setText(Html.fromHtml(firstPartText, Html.FROM_HTML_MODE_LEGACY));
                        ((TextView) one.findViewById(R.id.wish)).setText(Html.fromHtml(secondPartText, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        ((TextView) one.findViewById(R.id.nickname)).setText(Html.fromHtml(firstPartText));
                        ((TextView) one.findViewById(R.id.wish)).setText(Html.fromHtml(secondPartText));
                    }

                }

                if (null != info2) {
                    two = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_intro, null);
                    CircleImageView userAvatar2 = two.findViewById(R.id.userAvatar);
                    ImageView followImg2 = two.findViewById(R.id.user_follow);
                    FrameLayout followFrameLayout2 = two.findViewById(R.id.follow_framelayout);
                    FrameLayout followFrameLayoutBig2 = two.findViewById(R.id.follow_framelayout_big);
                    followFrameLayoutBig2.setVisibility(View.GONE);
                    followFrameLayout2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(info2.getAvatarUrl()).apply(
                            new RequestOptions().fitCenter()
                                    .placeholder(info2.isMale() ? R.drawable.img_default_male : R.drawable.img_default_female)
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(userAvatar2);
                    followImg2.setVisibility(User.isMomentCreator(info2.getUserId()) ? View.VISIBLE : View.GONE);

                    String firstPartText1 = "Meet <font><b>" + info2.getName() + "</b></font>";

                    int age = info2.getAge();
                    String secondPartText2 = "<font><b>" + (info2.isMale() ? "He" : "She") + "</b> </font> is " + (age > 17 ? "<font><b>" + age + " </b></font>" : "") + "from <font><b>" + info2.getCountry() + "</b> </font>";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((TextView) two.findViewById(R.id.nickname)).setText(Html.fromHtml(firstPartText1, Html.FROM_HTML_MODE_LEGACY));
                        ((TextView) two.findViewById(R.id.wish)).setText(Html.fromHtml(secondPartText2, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        ((TextView) two.findViewById(R.id.nickname)).setText(Html.fromHtml(firstPartText1));
                        ((TextView) two.findViewById(R.id.wish)).setText(Html.fromHtml(secondPartText2));
                    }

                }

            }

            // The container is created once and emptied on reuse, unless removeMatchInfoView(true)
            // has cleared it.
            if (matchInfoView == null) {
                matchInfoView = new LinearLayout(this);
                matchInfoView.setGravity(Gravity.CENTER);
            } else {
                matchInfoView.removeAllViews();
            }
            // With two cards each takes weight 1 with 16dp between them; a single card wraps its
            // content.
            boolean hasTwo = two != null;
            LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(hasTwo ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (hasTwo) {
                p1.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_16);
                p1.weight = 1;
            }
            matchInfoView.addView(one, p1);
            if (hasTwo) {
                p1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p1.weight = 1;
                p1.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_16);
                matchInfoView.addView(two, p1);
            }


        } catch (Exception e) {
            LOG.error("setMatchTwoPInfo error", e);
        }
    }

    /**
     * Added once per container, 36dp high, 10dp below the status bar and 16dp from the left. A tap
     * disables the icon and dims the marker to half opacity before requesting an unlock, so
     * repeated taps send no more requests until the marker is rebuilt.
     */
    public void addCloseMarker(FrameLayout container) {
        if (container == null) {
            return;
        }
        if (container.findViewById(R.id.user_like_close_marker) == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtils.dpToPixel(36));
            params.topMargin = DimenUtils.dpToPixel(10) + statusBarHeight;
            params.leftMargin = DimenUtils.dpToPixel(16);
            FrameLayout closeLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.unlock_close_user_marker, null);
            closeLayout.setLayoutParams(params);
            closeLayout.setId(R.id.user_like_close_marker);
            ImageView closeIcon = closeLayout.findViewById(R.id.close_btn);
            closeIcon.setVisibility(View.VISIBLE);
            closeLayout.setAlpha(1f);
            closeIcon.setClickable(true);
            container.addView(closeLayout);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeIcon.setClickable(false);
                    closeLayout.setAlpha(.5f);
                    onCloseMarkerClick(container);
                }
            });
        }
    }

    /**
     * Records that the current match has a rating pending.
     */
    @Override
    public void onMatchRated() {
        ratingPending = true;
    }

    @Override
    public void onPartnerJoined() {
        if (null != partnerView) {
            partnerView.showJoined();
        }
    }

    @Override
    public void resumeChatState() {
        if (chatStateHandler != null) {
            chatStateHandler.resumeChatState();
        }
    }

    /**
     * Removes the close marker if present; the container must not be null.
     */
    public void removeCloseMarker(FrameLayout container) {
        View closeLayout = container.findViewById(R.id.user_like_close_marker);
        if (closeLayout != null) {
            container.removeView(closeLayout);
        }
    }

    @Override
    public void showInviteOffline(String tips) {
        TwoPInviteOfflineDialog dialog = dialogHelper.getOfflineDialog(idle);
        dialog.setTips(tips);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Queues a like and tries to play it; when one is already playing, the end listener picks it
     * up later.
     */
    @Override
    public void onLikeReceived() {
        likeQueue.add(likeCount++);
        playNextLike();
    }

    /**
     * Outside debug builds a tip shows only when the state is at least 9 and before 14. The
     * matching view slides out while the tip shows, and the tip hides after 1500 ms on
     * mainHandler.
     */
    @Override
    public void showTip(final String tips) {
        if (!Logger2.isDebug()) {
            ChatStates.State state = ChatStateManager.getInstance().getState();
            if (!(state.isAtLeast(9) && state.isBefore(14))) {
                return;
            }
        }
        binding.tipText.setVisibility(View.VISIBLE);
        binding.tipText.setText(tips);
        ViewAnimator.Companion.animateOut(matchingView, 300, DimenUtils.dpToPixel(50));
        mainHandler.postDelayed(() -> hideTip(), 1500);
    }

    /**
     * Forwards the pair type and the one-versus-two flag into the uid and remote arguments of
     * updateUnlockStatus.
     */
    @Override
    public void onUnlockStatusChanged(final int pairType, boolean isOneVTwo, String who) {
        updateUnlockStatus(pairType, isOneVTwo);
    }

    /**
     * Lets the presenter handle an invite call passed on by the base class.
     */
    @Override
    protected void onInviteHandled() {
        if (null != presenter) {
            presenter.handleInviteCall();
        }
    }

    /**
     * Shows Plan B only when the presenter's unlock info enables it.
     */
    public void checkPlanB() {
        if (PlanBUtils.isEnabled(this.presenter.getUnlockInfo())) {
            showPlanB();
        }
    }

    /**
     * Always marks the screen idle; the activity finishes only when no pair has been accepted.
     */
    @Override
    public void onExit() {
        idle = true;
        if (pairAccepted) return;
        finish();
    }

    /**
     * The media-overlay z-order places the render surface above other surfaces in the window while
     * staying below the window itself. Old children are cleared before the new view is added, and
     * the controller wraps that view.
     */
    public void initRenderView() {
        videoRenderView = new VideoRenderView(this);
        videoRenderView.setZOrderMediaOverlay(true);
        if (binding.renderView != null && binding.renderView.getParent() != null) {
            binding.renderView.removeAllViews();
        }

        binding.renderView.addView(videoRenderView);
        videoCallController = new VideoCallController(videoRenderView);
    }

    /**
     * Splits the lower half between the render view on the left and my camera on the right, with
     * the invite view over the top half and the partner view over the lower right quarter. Both
     * views are recreated when detached, and the partner starts waiting. When a friend is known,
     * the invite and partner views show that friend.
     */
    public void showInviteLayout() {
        inviting = true;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.renderView.setLayoutParams(params);

        RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        thumbParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        thumbParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.videoContainerMine.setLayoutParams(thumbParams);
        binding.contentLayout.setBackgroundColor(ResourceUtils.getColorById(R.color.bg1));
        binding.matchingCover.setVisibility(View.GONE);
        binding.backButton.setVisibility(View.VISIBLE);
        if (inviteFriendView == null || inviteFriendView.getParent() == null) {
            inviteFriendView = new InviteFriendView(this);
            RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2);
            binding.contentLayout.addView(inviteFriendView, pp);
            ViewAnimator.Companion.animateIn(inviteFriendView, 350, DimenUtils.dpToPixel(60));
        }

        showMatchingCover();
        if (partnerView == null || partnerView.getParent() == null) {
            partnerView = new PartnerView(this);
            RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
            pp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            binding.contentLayout.addView(partnerView, pp);
        }

        partnerView.startWaiting();

        IUser myUser = presenter.getFriend();
        if (myUser != null) {
            inviteFriendView.bind(presenter.getInviteId(), myUser.getFirstName());
            partnerView.setUser(myUser);
        }

    }

    @Override
    public void pauseChatState(String sourceFrom) {
        if (chatStateHandler != null) {
            chatStateHandler.pauseChatState(sourceFrom);
        }
    }

    /**
     * Refreshes the partner and invite views that exist with the updated friend.
     */
    @Override
    public void onFriendUpdated(IUser user) {
        if (null != partnerView) {
            partnerView.setUser(user);
        }
        if (null != inviteFriendView) {
            inviteFriendView.bind(presenter.getInviteId(), user.getFirstName());
        }
    }

    @Override
    public void releaseChatState() {
        if (chatStateHandler != null) {
            chatStateHandler.releaseChatState();
        }
    }

    /**
     * The flag is set before the queue is checked, so a call made while one animation runs returns
     * at once. Example: two likes arriving during playback queue as n and n+1, and the end
     * listener plays them in turn.
     */
    public void playNextLike() {
        if (likeAnimating) return;
        likeAnimating = true;
        if (likeQueue == null || likeQueue.size() <= 0) {
            likeAnimating = false;
            return;
        }
        Integer like = likeQueue.remove();
        if (like != null) {
            binding.likeAnimation.setVisibility(View.VISIBLE);
            binding.likeAnimation.setAnimation("video_like.json");
            binding.likeAnimation.playAnimation();
        } else {
            likeAnimating = false;
        }
    }

    /**
     * Detaches the invite and partner views, stops the partner's waiting animation, and clears
     * inviting so the back button leaves directly.
     */
    @Override
    public void hideInviteViews() {
        binding.contentLayout.removeView(inviteFriendView);
        if (inviteFriendView != null) {
            partnerView.stopWaiting();
        }
        binding.contentLayout.removeView(partnerView);
        inviting = false;
    }

    /**
     * Does nothing while idle; otherwise records the failed invite and stops the whole state
     * manager.
     */
    public void stopInvite() {
        if (idle) {
            return;
        }
        StatsReporter2.trackInviteFailed();
        ChatStateManager.getInstance().stop();
    }

    /**
     * Returns false for every routed event.
     */
    @Override
    public boolean onRouteEvent(int msgType, int channelId, int level, int code, boolean isFull) {

        return false;
    }

    /**
     * Passes the touch to the gesture instrumentation before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Removes the unlock fragment. The analytics event name depends on a saved flag: the first
     * time it sends the first-show event and then sets the flag, and later calls send the regular
     * event.
     */
    @Override
    public void onPlanBUnlocked() {
        removeUnlockFragment();
        updateUnlockView(true);

        if (PreferenceManager.getInstance().getBoolean("DASH_2P_1ST_SHOW_AUTO_UNLOCK")) {
            AnalyticsTracker.getInstance().trackEvent("dash_2p_show", "type", "auto unlock");
        } else {
            AnalyticsTracker.getInstance().trackEvent("dash_2p_1st_show", "type", "auto unlock");
            PreferenceManager.getInstance().putBoolean("DASH_2P_1ST_SHOW_AUTO_UNLOCK", true);
        }

    }

    /**
     * With no matched users, a stream goes to my container in invite mode or when it is my uid;
     * others are only logged in debug. In a random match one user fills my container, while two
     * users go to user1 for the first user and user2 for the other. Otherwise my uid goes to my
     * container, and partners go to user1 or user2 in the same way. User counts other than 1 or 2
     * leave the view unattached.
     */
    @Override
    public void addVideoView(View videoView, int uid) {
        MatchedUsers users = presenter.getMatchedUsers();
        if (users == null) {
            if (isInviteMode()) {
                attachVideoView(uid, binding.videoContainerMine, videoView);
                return;
            }

            if (uid == presenter.getMyUid()) {
                attachVideoView(uid, binding.videoContainerMine, videoView);
            } else if (Logger2.isDebug()) {
                String text = "UNHandled video stream view, uid=" + uid;
                EventLogger.getInstance().log(new LogRecord(System.currentTimeMillis(), text, text, Log.INFO));
            }
        } else {
            if (ChatStateManager.getInstance().isRandomMatch()) {
                if (users.getUserCount() == 1) {
                    attachVideoView(uid, binding.videoContainerMine, videoView);
                } else if (users.getUserCount() == 2) {
                    if (users.isFirstUser(uid)) {
                        attachVideoView(uid, binding.videoContainerUser1, videoView);
                    } else {
                        attachVideoView(uid, binding.videoContainerUser2, videoView);
                    }
                }
            } else {
                if (uid == presenter.getMyUid()) {
                    attachVideoView(uid, binding.videoContainerMine, videoView);
                } else {
                    if (users.getUserCount() == 1) {
                        attachVideoView(uid, binding.videoContainerUser1, videoView);
                    } else if (users.getUserCount() == 2) {
                        if (users.isFirstUser(uid)) {
                            attachVideoView(uid, binding.videoContainerUser1, videoView);
                        } else {
                            attachVideoView(uid, binding.videoContainerUser2, videoView);
                        }
                    }
                }
            }
        }
    }

    /**
     * A positive uid hides only the container bound to it; 0 or less hides every container.
     */
    @Override
    public void removeVideoView(int uid) {
        if (uid > 0) {
            ViewGroup container = findContainer(uid);
            if (container != null) {
                hideContainer(container);
            }

        } else {
            hideAllContainers();
        }
    }

    /**
     * Clears the pending rating at the start of each match.
     */
    public void resetMatchRating(final String tips) {
        LOG.info("MatchRating  resetMatchRating()");
        ratingPending = false;
    }

    /**
     * Plan B is hidden by removing the unlock fragment.
     */
    protected void hideUnlockPlanB() {
        removeUnlockFragment();
    }

    /**
     * Also drops every queued like, so nothing plays after the animation is cleared.
     */
    public void stopLikeAnimation() {
        if (binding.likeAnimation != null) {
            binding.likeAnimation.clearAnimation();
            binding.likeAnimation.setVisibility(View.GONE);
            likeAnimating = false;
            likeQueue.clear();
        }
    }

    /**
     * The body is empty, so the system back key does nothing on this screen; leaving goes through
     * the back button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Any toggle of the switch is forwarded to the presenter without its checked value.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (presenter != null) {
            presenter.onSwitchChanged();
        }
    }

    /**
     * On a ban event the user is moved past the current match and the screen exits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildrenBanUpdate(ChildrenBanEvent event) {
        if (null != event) {
            nextMatch("");
            onExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes the hardware volume keys adjust music volume while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Passing null drops any saved state, so fragments are not restored after recreation.
        super.onCreate(null);

        ChatStateManager.getInstance().setChatType(1);

        binding = ActivityVideochatTwopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initStatusBar();

        // If the presenter cannot open its database, a fatal error is raised and onCreate returns
        // before any view or listener is set up.
        try {
            presenter = new VideoChatPresenter();
            dialogHelper = new TwoPDialogHelper(presenter, this);
        } catch (DatabaseException e) {
            e.printStackTrace();
            ActivityNavigator.handleFatalError(this, "database_error", null);
            return;
        }

        // create main handler
        mainHandler = new SafeHandler();


        // Captures the screen size from the cover layout's first layout with a positive right
        // edge, then removes itself so later layouts do not change it.
        binding.coverLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right > 0) {

                    screenWidth = right - left;
                    screenHeight = bottom - top;
                    binding.coverLayout.removeOnLayoutChangeListener(this);

                }
            }
        });
        // Order matters: animations before views, views before video, and video before the state
        // listener, so callbacks find their helpers created.
        initAnimations();
        initViews();
        initVideo();
        registerStateListener();
        parseIntent(getIntent());

        chatStateHandler = new ChatStateHandler("ChatStateService");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Posted to the cover layout so the pair-accepted event reaches the presenter after
        // onCreate returns and the view is attached.
        binding.coverLayout.post(new Runnable() {
            @Override
            public void run() {
                handlePairAccepted(pairEvent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // cancel all delayed messages
        if (mainHandler instanceof SafeHandler) {
            ((SafeHandler) mainHandler).removeOwnTasks();
        }
        // Pending mainHandler tasks are dropped before the video is released, so no delayed tip
        // touches released views.
        releaseVideo();
        super.onDestroy();
        // Chat state is released, the bus unsubscribed and the state listener removed, so no later
        // state change reaches this destroyed activity.
        releaseChatState();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dialogHelper = null;
        ChatStateManager.getInstance().removeListener(this.chatStateListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents the router can handle restore a page; any other intent is parsed as a new pair
        // invite and handed to the presenter at once.
        if (IntentRouter.getInstance().canHandle(intent)) {
            handleRestoreIntent(intent);
        } else {
            parseIntent(intent);
            handlePairAccepted(pairEvent);
        }
    }

    /**
     * Pauses the chat state with a reason string, then rendering.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseChatState("Activity pause");

        if (videoCallController != null) {
            videoCallController.pauseRender();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // If the base resume throws, the activity finishes instead of resuming chat state or
        // rendering.
        try {
            super.onResume();
        } catch (Exception e) {
            finish();
            return;
        }

        resumeChatState();

        if (videoCallController != null) {
            videoCallController.resumeRender();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Calls resume and then pause on the state manager, in that order.
     */
    @Override
    public void onStop() {
        super.onStop();

        ChatStateManager.getInstance().resume();
        ChatStateManager.getInstance().pause();
    }

    /**
     * An accepted video call leaves the current match and exits, but only while two-person mode is
     * active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallAccept(VideoCallAcceptEvent event) {
        if (!idle) {
            nextMatch("");
            onExit();
        }
    }

    /**
     * Tells the presenter that a video chat invite was accepted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatAccept(VideoChatAcceptEvent event) {
        if (null != presenter) {
            presenter.onVideoChatAccepted();
        }
    }

    /**
     * The page type is only logged; outside idle the screen re-enters two-person mode unpaired.
     */
    protected void restorePage(int pageType) {
        LOG.info("mTwoPStateListener  restorePage()  pageType = " + pageType);
        if (idle) {
            return;
        }

        enterTwoP(false);
    }

    /**
     * Plays the celebration animation and hides its view when the helper reports a result.
     */
    @Override
    public void playCelebrate() {
        if (null == animationHelper) {
            return;
        }
        animationHelper.playLottie(binding.celebrateAnimation, "celebrate_video.json", new ResultCallback2<Animator>() {
            @Override
            public void onResult(Animator param) {
                super.onResult(param);
                binding.celebrateAnimation.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The index extra defaults to 0 when absent.
     */
    public void handleRestoreIntent(Intent intent) {
        restorePage(intent.getIntExtra("index", 0));
    }

    /**
     * An empty or null tip still slides the matching view in over 300 ms and hides tipText, so the
     * matching tip and the general tip never show together.
     */
    public void showMatchingTip(final String tips) {
        if (matchingView != null) {
            matchingView.setTipText(tips);
            ViewAnimator.Companion.animateIn(matchingView, 300, DimenUtils.dpToPixel(50));
            binding.tipText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isInviteMode() {
        return inviteMode;
    }

    /**
     * Resizes the existing cover params to the top half at full width and shows it; the params
     * must already be RelativeLayout params.
     */
    public void showMatchingCover() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.matchingCover.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight / 2;
        params.addRule(RelativeLayout.ALIGN_TOP);
        binding.matchingCover.setLayoutParams(params);
        binding.matchingCover.setVisibility(View.VISIBLE);
    }

    /**
     * Stops every helper animation, restores the cover layout and hides the matching cover.
     */
    public void resetConnectedViews() {
        animationHelper.stopAll();
        animationHelper.restore(binding.coverLayout);
        binding.matchingCover.setVisibility(View.GONE);
    }

    @Override
    public void openProfile(String userId) {
        ActivityNavigator.openUserProfile(this, userId);
    }

    @Override
    public boolean isClosing() {
        return isFinishing();
    }

    /**
     * Points back to the main chat activity, adding index 2 only for a two-person chat.
     */
    @Override
    public Intent getBackIntent() {
        Intent intent = new Intent(this, VideoChatActivity.class);

        if (ChatStateManager.getInstance().isTwoPChat()) {
            intent.putExtra("index", 2);
        }
        return intent;
    }

    @Override
    public void onBackCanceled() {

    }

    /**
     * Active means not idle.
     */
    @Override
    public boolean isActive() {
        return !idle;
    }

    /**
     * pairAccepted is set before the presenter sees the event, so an onExit it triggers does not
     * finish the activity. It returns true in every case.
     */
    protected boolean handlePairAccepted(TwoPPairAcceptedNewEvent event) {
        pairAccepted = true;
        presenter.onPairAccepted(event);
        return true;
    }

    /**
     * Callbacks the chat state machine fires on each state entry and exit; they share the galaxy
     * images, cover and containers with the outer activity.
     */
    private ChatStateMachine.ChatStateListener chatStateListener = new ChatStateMachine.ChatStateListener() {

        // Read when reconnecting enters and used when it exits to decide whether the galaxy
        // animation plays.
        private boolean shouldAnimate;

        // removes the galaxy images used by the reconnect animation
        private void removeGalaxyImages() {
            if (secondImage != null && secondImage.getParent() != null) {
                binding.contentLayout.removeView(secondImage);
            }
            if (firstImage != null && firstImage.getParent() != null) {
                binding.contentLayout.removeView(firstImage);
            }
            // Also detaches the matching view and clears its tip.
            hideMatchingView();
        }

        // User1 takes the full-width top half, the render view the bottom-left quarter and my
        // camera the bottom-right quarter. Example: 1080x1920 gives 1080x960 for user1 and 540x960
        // for the other two. The cover hides when the connected animation on firstImage ends, or
        // right away when there is none.
        private void layoutConnectedOne() {
            RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2);
            lp0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.videoContainerUser1.setLayoutParams(lp0);

            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.renderView.setLayoutParams(lp1);

            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
            lp2.addRule(RelativeLayout.ALIGN_TOP, R.id.render_view);
            lp2.addRule(RelativeLayout.RIGHT_OF, R.id.render_view);
            binding.videoContainerMine.setLayoutParams(lp2);

            if (null != secondImage) {
                secondImage.setVisibility(View.GONE);
            }

            if (null != animationHelper && null != firstImage) {
                animationHelper.playConnected(firstImage, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.coverLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                binding.coverLayout.setVisibility(View.GONE);
            }
        }

        // The two partners share the top half side by side, while the render view and my camera
        // keep the bottom quarters as in the single layout. A scale animation plays on the cover
        // and hides it when done.
        private void layoutConnectedTwo() {
            RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
            lp0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.videoContainerUser1.setLayoutParams(lp0);

            RelativeLayout.LayoutParams lp01 = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
            lp01.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp01.addRule(RelativeLayout.RIGHT_OF, R.id.video_container_user1);
            binding.videoContainerUser2.setLayoutParams(lp01);

            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.renderView.setLayoutParams(lp1);

            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
            lp2.addRule(RelativeLayout.ALIGN_TOP, R.id.render_view);
            lp2.addRule(RelativeLayout.RIGHT_OF, R.id.render_view);
            binding.videoContainerMine.setLayoutParams(lp2);

            if (null != secondImage) {
                secondImage.setVisibility(View.GONE);
            }

            Animation anim = AnimationUtils.loadAnimation(VideoChatTwoPActivity.this, R.anim.scale);
            binding.coverLayout.setAnimation(anim);
            anim.start();
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.coverLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // Undoes the connected screen: likes stop, the cover returns, progress, action and redial
        // controls hide, the presenter is told, both partner containers are cleared and the next
        // button hidden. The match card, galaxy images, camera and status views, report dialog and
        // unlock overlay are also removed.
        @Override
        public void onConnectedExit() {
            LOG.info("mTwoPStateListener onConnectedExit()");
            stopLikeAnimation();
            animationHelper.stopAnimation(firstImage);
            binding.coverLayout.setVisibility(View.VISIBLE);
            showProgress(false);
            showActionButton(false);
            if (animationHelper != null) {
                animationHelper.animateRedial(cancelButton, true);
            }
            showRedialButton(false);
            presenter.onConnectedExit();
            hideContainer(binding.videoContainerUser1);
            hideContainer(binding.videoContainerUser2);
            binding.nextButton.setVisibility(View.GONE);
            removeMatchInfoView(false);
            if (null != secondImage && secondImage.getParent() != null) {
                binding.contentLayout.removeView(firstImage);
                firstImage = null;
            }

            if (null != secondImage && secondImage.getParent() != null) {
                binding.contentLayout.removeView(secondImage);
                secondImage = null;
            }
            removeRearCameraView();
            removeStatusView();
            dismissReportDialog();
            removeFourView();
        }

        // Shows the matching cover and nearby chat over the bg1 background with the back button
        // visible, and clears pairAccepted so a later exit can finish the activity.
        @Override
        public void onMatchingEnter() {

            LOG.info("mTwoPStateListener onMatchingEnter()");
            showMatchingCover();
            binding.coverLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setBackgroundColor(ResourceUtils.getColorById(R.color.bg1));
            binding.backButton.setVisibility(View.VISIBLE);
            pairAccepted = false;
            showNearbyChatView();
        }

        // Hides the back button and slides the nearby chat out after resetting it.
        @Override
        public void onMatchingExit() {
            LOG.info("mTwoPStateListener onMatchingExit()");
            binding.backButton.setVisibility(View.GONE);
            if (nearbyChatView != null) {
                nearbyChatView.setChatTypeVisibility(View.INVISIBLE);
                nearbyChatView.setChatNearby(0);
                ViewAnimator.Companion.animateOut(nearbyChatView, 350, DimenUtils.dpToPixel(60));
            }
        }

        @Override
        public void onMatchingPauseEnter() {
            LOG.info("mTwoPStateListener onMatchingPauseEnter()");
        }

        @Override
        public void onMatchingPauseExit() {
            LOG.info("mTwoPStateListener onMatchingPauseExit()");
        }

        // Resets rating and clears the matching view first. With no matched users it stops here,
        // and the 5000 ms timeout is not posted. One user gets the matching view and a card placed
        // screenHeight/4 minus 65dp from the top. Two users get the galaxy animation, the card and
        // the connection tip.
        @Override
        public void onMatchReceivedEnter() {
            LOG.info("mTwoPStateListener onMatchReceivedEnter()");
            resetMatchRating(ResourceUtils.getStringById(R.string.match_accepted));
            hideMatchingView();
            MatchedUsers users = presenter.getMatchedUsers();
            if (null == users) {
                return;
            }

            int count = users.getUserCount();
            if (count == 1) {
                showMatchingView();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = screenHeight / 4 - DimenUtils.dpToPixel(130) / 2;
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.fourView_parent);
                addMatchInfoView(params);
            } else if (count == 2) {
                // Side length of the galaxy images is the screen diagonal. Example: 1080x1920
                // gives floor(sqrt(1166400 + 3686400)) = 2202.
                int size =(int) Math.sqrt(screenHeight*screenHeight+screenWidth*screenWidth);
                if (firstImage == null) {
                    firstImage = new ImageView(VideoChatTwoPActivity.this);
                    firstImage.setImageResource(R.drawable.bg_galaxy);
                }

                firstImage.setImageResource(R.drawable.bg_galaxy);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
                // Starts fully left of the screen and half its size above the top; secondImage
                // mirrors this past the bottom-right corner.
                lp.leftMargin = -size;
                lp.topMargin = -size/2;
                firstImage.setLayoutParams(lp);
                if (firstImage.getParent() == null) {
                    binding.contentLayout.addView(firstImage);
                }

                if (secondImage == null) {
                    secondImage = new ImageView(VideoChatTwoPActivity.this);
                    secondImage.setImageResource(R.drawable.bg_galaxy);
                }
                secondImage.setImageResource(R.drawable.bg_galaxy);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(size, size);
                lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp1.rightMargin = -size;
                lp1.bottomMargin = -size/2;
                secondImage.setLayoutParams(lp1);
                if (secondImage.getParent() == null) {
                    binding.contentLayout.addView(secondImage);
                }

                if (null != animationHelper) {
                    // Example with 1080x1920 and size 2202: the arguments are 900, 1641 and 960.
                    animationHelper.playMatch(firstImage, secondImage, screenWidth / 6 * 5, (screenWidth+size)/2, screenHeight / 2, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                }
                addMatchInfoView(null);
                showMatchingView();
                showMatchingTip(ResourceUtils.getStringById(R.string.establishing_connection));
            }

            // Posted after the layout work; removed on exit of this state or on entering
            // connecting, connected or accept-by-other.
            presenter.getHandler().postDelayed(matchTimeoutRunnable, 5000);

        }

        // Cancels the match timeout and removes the card, matching view and galaxy images placed
        // on entry.
        @Override
        public void onMatchReceivedExit() {
            LOG.info("mTwoPStateListener onMatchReceivedExit()");
            presenter.getHandler().removeCallbacks(matchTimeoutRunnable);
            removeMatchInfoView(false);
            if (matchingView.getParent() != null) {
                matchingView.stopAnimation();
                binding.contentLayout.removeView(matchingView);
            }

            if (null != secondImage && secondImage.getParent() != null) {
                binding.contentLayout.removeView(firstImage);
                firstImage = null;
            }

            if (null != secondImage && secondImage.getParent() != null) {
                binding.contentLayout.removeView(secondImage);
                secondImage = null;
            }
        }

        // Removes the unlock fragment and slides the nearby chat out after resetting it.
        @Override
        public void onPairAcceptedEnter() {
            LOG.info("mTwoPStateListener onPairAcceptedEnter()");

            hideUnlockPlanB();

            if (nearbyChatView != null) {
                nearbyChatView.setChatTypeVisibility(View.INVISIBLE);
                nearbyChatView.setChatNearby(0);
                ViewAnimator.Companion.animateOut(nearbyChatView, 350, DimenUtils.dpToPixel(60));
            }
        }

        // Leaves two-person mode and finishes the activity only when the presenter says it should.
        @Override
        public void onPairAcceptedExit() {
            LOG.info("mTwoPStateListener onPairAcceptedExit()");
            presenter.leaveTwoP();
            if (presenter.shouldFinish()) {
                finish();
            }
        }

        @Override
        public void onConnectingEnter() {
            LOG.info("mTwoPStateListener onConnectingEnter()");

            presenter.getHandler().removeCallbacks(matchTimeoutRunnable);
            // Example: pair type 2 gets 16000 ms before the connect timeout fires, and any other
            // type gets 10000 ms.
            presenter.getHandler().postDelayed(connectTimeoutRunnable, presenter.getPairType() == 2 ? 16000 : 10000);
            showMatchingTip(ResourceUtils.getStringById(R.string.establishing_connection));
        }

        // Cancels the connect timeout and clears the matching tip.
        @Override
        public void onConnectingExit() {
            LOG.info("mTwoPStateListener onConnectingExit()");
            presenter.getHandler().removeCallbacks(connectTimeoutRunnable);
            showMatchingTip("");
        }

        // Cancels both timeouts, hides the matching cover and destroys the card. The layout is
        // chosen by pair type rather than user count, and the status, camera and marker views are
        // then built.
        @Override
        public void onConnectedEnter() {
            LOG.info("mTwoPStateListener onConnectedEnter()");
            presenter.getHandler().removeCallbacks(matchTimeoutRunnable);
            presenter.getHandler().removeCallbacks(connectTimeoutRunnable);
            binding.matchingCover.setVisibility(View.GONE);
            removeMatchInfoView(true);
            int count = presenter.getPairType();
            if (count == 1) {
                layoutConnectedOne();
            } else if (count == 2) {
                layoutConnectedTwo();
            }
            setUpFriendsStatus();
        }

        // Hides my container, stops connected animations and returns the render view to full
        // screen under a visible cover.
        @Override
        public void onPairConnectedExit() {
            LOG.info("mTwoPStateListener onPairConnectedExit()");

            hideContainer(binding.videoContainerMine);
            resetConnectedViews();
            binding.renderView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
            binding.coverLayout.setVisibility(View.VISIBLE);
        }

        // Dismisses the offline and back dialogs, tells the state manager the pair is connected
        // and splits the lower half between the render view and my camera, matching the invite
        // layout.
        @Override
        public void onPairConnectedEnter() {
            LOG.info("mTwoPStateListener onPairConnectedEnter()");
            dialogHelper.getOfflineDialog(idle).dismissDialog();
            dialogHelper.getBackDialog(idle).dismissDialog();
            ChatStateManager.getInstance().onPairConnected();
            RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
            rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            binding.renderView.setLayoutParams(rp1);

            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            binding.videoContainerMine.setLayoutParams(rp);
        }

        // Destroys the match card, paints the idle background and clears pairAccepted.
        @Override
        public void onIdleEnter() {
            LOG.info("mTwoPStateListener onIdleEnter()");
            removeMatchInfoView(true);
            binding.contentLayout.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_two_idle));
            pairAccepted = false;
        }

        @Override
        public void onIdleExit() {
            LOG.info("mTwoPStateListener onIdleExit()");
        }

        // Entering pair connecting builds the invite layout.
        @Override
        public void onPairConnectingEnter() {
            LOG.info("mTwoPStateListener onPairConnectingEnter()");
            showInviteLayout();

        }

        // Cancels the invite timeout runnable.
        @Override
        public void onPairConnectingExit() {
            LOG.info("mTwoPStateListener onPairConnectingExit()");
            presenter.getHandler().removeCallbacks(inviteSuccessRunnable);
        }

        // Cancels the match timeout when the other side accepts.
        @Override
        public void onAcceptByOtherEnter() {
            presenter.getHandler().removeCallbacks(matchTimeoutRunnable);
            LOG.info("mTwoPStateListener onAcceptByOtherEnter()");
        }

        @Override
        public void onAcceptByOtherExit() {
            LOG.info("mTwoPStateListener onAcceptByOtherExit()");

        }

        @Override
        public void onPlanBFollowEnter() {

        }

        @Override
        public void onTextChatEnter() {

        }

        @Override
        public void onPlanBFollowExit() {

        }

        @Override
        public void onTextChatExit() {

        }

        // Stores whether the exit should animate, lays a full-screen reconnecting background over
        // the content, and shows the matching view with the connection tip.
        @Override
        public void onReconnectingEnter() {

            shouldAnimate = presenter.shouldAnimateReconnect();
            LOG.info("mTwoPStateListener onReconnectingEnter()");
            if (reconnectLayout == null) {
                reconnectLayout = new FrameLayout(VideoChatTwoPActivity.this);
                reconnectLayout.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_two_reconnecting));
            }
            reconnectLayout.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_two_reconnecting));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            reconnectLayout.setLayoutParams(lp);

            if (reconnectLayout.getParent() == null) {
                binding.contentLayout.addView(reconnectLayout);
            }

            showMatchingView();
            showMatchingTip(ResourceUtils.getStringById(R.string.establishing_connection));
        }

        // Removes the reconnecting background and places both galaxy images off-screen as in
        // match-received, made visible. They animate toward the centre when allowed and are
        // removed when the animation ends; otherwise they are removed at once.
        @Override
        public void onReconnectingExit() {

            LOG.info("mTwoPStateListener onReconnectingExit()");
            if (reconnectLayout != null && reconnectLayout.getParent() != null) {
                binding.contentLayout.removeView(reconnectLayout);
            }
            int size =(int) Math.sqrt(screenHeight*screenHeight+screenWidth*screenWidth);
            if (firstImage == null) {
                firstImage = new ImageView(VideoChatTwoPActivity.this);
                firstImage.setImageResource(R.drawable.bg_galaxy);
            }

            firstImage.setImageResource(R.drawable.bg_galaxy);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.leftMargin = -size;
            lp.topMargin = -size/2;
            firstImage.setLayoutParams(lp);
            if (firstImage.getParent() == null) {
                binding.contentLayout.addView(firstImage);
            }

            if (secondImage == null) {
                secondImage = new ImageView(VideoChatTwoPActivity.this);
                secondImage.setImageResource(R.drawable.bg_galaxy);
            }
            secondImage.setImageResource(R.drawable.bg_galaxy);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(size, size);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp1.rightMargin = -size;
            lp1.bottomMargin = -size/2;
            secondImage.setLayoutParams(lp1);
            secondImage.setVisibility(View.VISIBLE);
            firstImage.setVisibility(View.VISIBLE);
            if (secondImage.getParent() == null) {
                binding.contentLayout.addView(secondImage);
            }

            if (shouldAnimate && null != animationHelper) {
                animationHelper.playReconnect(firstImage, secondImage, screenWidth / 6 * 5, (screenWidth+size)/2, screenHeight / 2, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        removeGalaxyImages();
                    }
                });
            } else {
                removeGalaxyImages();
            }
        }

        @Override
        public void onAcceptByMyselfEnter() {
            LOG.info("mTwoPStateListener onAcceptByMyselfEnter()");

        }

        @Override
        public void onAcceptByMyselfExit() {
            LOG.info("mTwoPStateListener onAcceptByMyselfExit()");

        }

    };


}
