package cool.monkey.android.mvp.video.view;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import attribution.AppsFlyerHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.response.GeneralConfigs;
import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.dialog.AddFirstNameDialog;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.DontIngorePeopleDialog;
import cool.monkey.android.dialog.LaunchNoticeDialog;
import cool.monkey.android.dialog.MatchReceiveErrorDialog;
import cool.monkey.android.dialog.MatchRequestErrorDialog;
import cool.monkey.android.dialog.NewUserStoreDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.PermanentlyBannedDialog;
import cool.monkey.android.dialog.ReportDialog;
import cool.monkey.android.dialog.RoomUserMiniCardDialog;
import cool.monkey.android.dialog.RvcGameTipDialog;
import cool.monkey.android.dialog.TimeOutDialog;
import cool.monkey.android.dialog.UploadVideoFailedDialog;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.VideoCallEvent;
import cool.monkey.android.fragment.MeFragment;
import cool.monkey.android.fragment.WallFragment;
import cool.monkey.android.fragment.match.MatchFragmentController;
import cool.monkey.android.fragment.message.MsgFragment;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.module.ads.MatchBannerAd;
import cool.monkey.android.module.carddiscover.fragment.DiscoverSwipeFragment;
import cool.monkey.android.mvp.emojisticker.EmojiDataManager;
import cool.monkey.android.mvp.emojisticker.EmojiStickerPanel;
import cool.monkey.android.mvp.hashtag.TopicViewModel;
import cool.monkey.android.mvp.twop.dashboard.DashboardFragment;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.widget.BottomBarWidget;
import cool.monkey.android.mvp.widget.MatchTimeBarController;
import cool.monkey.android.mvp.widget.MatchUserBottomView;
import cool.monkey.android.service.state.chat.ChatPauseCounter;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.MatchEventTracker;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;
import debug.Logger2;
import keyboard.KeyboardHeightDispatcher;
import app.match.VideoMatchView;
import app.matchdialog.MatchDialogHolder;
import app.ralteto.CountdownRunnable;
import app.ralteto.RaltetoProgressRunnable;
import render.GLPipelineView;
import app.video.room.DuoManager;
import app.video.room.VideoLayoutHelper;
import java.util.HashMap;
import java.util.Map;

/**
 * Video chat screen that serves as the VideoMatchView and also listens for value changes,
 * back-to-state-one choices and the no-free-times dialog. The timeout Runnables below reach the
 * presenter through presenterOf on every call, never through a cached reference.
 */
@NBSInstrumented
public class VideoChatActivity extends BaseInviteCallActivity
        implements VideoMatchView, RestoreIntentManager.ExtraIntentProvider,
        cool.monkey.android.helper.ValueTracker.Listener, BackToStateOneDialog.BackListener,
        NoFreeTimesDialog.Listener {

    private static final Logger2 logger = new Logger2(VideoChatActivity.class.getSimpleName());

    private long chatStartTime;
    private int retryCount;
    private String chatTitle;
    private String currentTabKey = "R.id.rbt_home_video_chat_activity";

    /**
     * Stamped when the instance is built, which is before any lifecycle callback runs.
     */
    private long createdMillis = System.currentTimeMillis();

    /**
     * Read once at construction. A later change in CurrentUserManager is not seen here unless this
     * field is assigned again.
     */
    private CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser3();
    private boolean layoutReady = false;
    private GLPipelineView coverPresenter;
    private RaltetoProgressRunnable bottomHelper;

    private UploadVideoFailedDialog uploadVideoFailedDialog;
    private GeneralConfigs generalConfigs;

    private EmojiStickerPanel emojiStickerView;
    VideoLayoutHelper unusedLayout = new VideoLayoutHelper();
    private View clickView;
    private VideoMachineStatusView chatLayout;
    private BlankFragment blankFragment;
    private PcgGuideView pcgGuideView;
    private TimeOutDialog timeOutDialog;
    private boolean matchInProgress;
    private CommitDialog commitDialog;
    private boolean chatPaused;
    private int pageType;
    private VideoMatchPresenter presenter;

    private boolean firstShow;
    private boolean rendered;

    private AddFirstNameDialog addFirstNameDialog;
    private boolean needShowVideo = true;

    private boolean pendingResume;
    private boolean inviteHandled;

    private ReportDialog reportDialog;
    private View bottomView;

    private DontIngorePeopleDialog dontIgnorePeopleDialog;

    private boolean addLimitActive;

    private ChatPauseCounter chatState;

    private CountDownTimer countDownTimer2;

    private CountDownTimer countDownTimer;
    private CountDownTimer matchTimer;
    private long endMillis;

    private LinearLayout leftPanel;
    private LinearLayout rightPanel;
    private int screenWidth;
    private int screenHeight;
    private int topOffset;

    private long lastBackPressTime = -1L;

    private Drawable drawableFirst;
    private Drawable drawableSecond;
    private Drawable drawableThird;

    /**
     * Fixed at three slots. Each slot stays null until a container is stored in it.
     */
    private ViewGroup[] videoContainers = new ViewGroup[3];

    private MatchUserBottomView coverView;

    private Runnable pendingRunnable;
    private Runnable pendingRunnable2;
    private CameraCapturer homeRefresher;
    private ActivityVideochatBinding binding;

    public int currentIndex = 0;

    private MatchFragmentController matchFragment;

    private BackToStateOneDialog backToStateOneDialog;
    private MatchReceiveErrorDialog matchReceiveErrorDialog;
    private MatchRequestErrorDialog matchRequestErrorDialog;

    private KeyboardHeightDispatcher.HeightListener keyboardListener =
            new KeyboardHeightDispatcher.HeightListener() {
                @Override
                public void onHeightChanged(int height) {
                    // Height changes are dropped once ActivityNavigator.isActivityGone reports
                    // this activity, so onKeyboardHeightChanged only runs while it still counts as
                    // live.
                    if (ActivityNavigator.isActivityGone(VideoChatActivity.this)) {
                        return;
                    }
                    VideoChatActivity.this.onKeyboardHeightChanged(height);
                }

                @Override
                public void onKeyboardShown(int height) {
                }

                @Override
                public void onClose() {
                }
            };
    private LaunchNoticeDialog launchNoticeDialog;
    private final Map<String, Integer> tabButtonIds = new HashMap<>();
    private long lastActionTime = 0L;
    private DiscoverSwipeFragment discoverFragment;
    private WallFragment wallFragment;
    private MeFragment meFragment;
    private MsgFragment msgFragment;
    private MatchBlurFragment matchBlurFragment;
    private EmojiDataManager.EmojiDataCallback emojiListener;
    private TwoPPairAcceptedNewEvent pairAcceptedEvent;
    private DashboardFragment dashboardFragment;
    private int notificationType;
    private BottomBarWidget bottomWidget;
    private RvcGameTipDialog rvcGameTipDialog;
    private RvcGameTipDialog rvcGameTipDialog2;
    private RoomUserMiniCardDialog roomUserMiniCardDialog;
    private ReportDialog.ReportListener reportListener = new ReportDialog.ReportListener() {
        @Override
        public void onReport(ReportDialog dialog, int reason, int targetUserId, String content) {
            // Report targets are looked up by id in the presenter. An unknown id returns early and
            // leaves the dialog open, because dismissInternal is only reached after a report is
            // sent.
            UserProfile profile = presenterOf(VideoChatActivity.this).findUserById(targetUserId);
            if (profile == null) {
                return;
            }
            // Two calls with different keys: reportUser takes the union uid and app type, while
            // submitReport takes the numeric id plus the free-text content.
            presenterOf(VideoChatActivity.this).reportUser(profile.getUnionUid(), reason, profile.getAppType());
            presenterOf(VideoChatActivity.this).submitReport(targetUserId, reason, content);
            //埋点：三方App举报
            MatchEventTracker.trackReport(
                    profile.getAppName(),
                    profile.getGender(),
                    String.valueOf(profile.getUserId()),
                    "rvc_video",
                    content);
            // Dismissed last, after the report and tracking calls have gone out.
            dialog.dismissInternal();
        }
    };

    private LinearLayout bottomContainer;
    private View overlayView;

    private VideoService sessionHelper;
    private NoFreeTimesDialog noFreeTimesDialog;

    private PermanentlyBannedDialog permanentlyBannedDialog;
    private NewUserStoreDialog newUserStoreDialog;
    private VideoCallEvent videoCallEvent;
    private boolean resumed;
    private BannerHolder bannerHolder;
    private MatchBannerAd adController;
    private AppsFlyerHelper inviteListener;
    private MatchedUsers.MatchedUser matchedUser;
    private boolean dialogShowing;

    private BaseFragmentDialog.DismissListener dismissCallback = new BaseFragmentDialog.DismissListener() {
        @Override
        public void onDismiss2(BaseFragmentDialog fragmentDialog) {
            // Match state is cleared first, then the report dialog reference is released.
            presenterOf(VideoChatActivity.this).clearMatchState();
            clearReportDialog(VideoChatActivity.this, null);
        }
    };

    private CallStateListener callStateListener;
    private boolean waitingAccept;

    private GestureDetector gestureDetector;

    private MatchInfoView chatBar;

    private CountdownRunnable moduleTask;
    private TopicViewModel topicViewModel;
    private MatchDialogHolder dialogFactory;
    private MatchTimeBarController controlView;

    private Runnable matchTimeoutTask = new Runnable() {
        @Override
        public void run() {
            logger.e("MatchStateMachine", "matchSuccessTimeOut");
            // Ignored once the matched users are gone. Otherwise audio is muted and the retry
            // count goes up by one before the rematch starts, e.g. 2 becomes 3.
            if (presenterOf(VideoChatActivity.this).getMatchedUsers() == null) {
                return;
            }
            ChatStateService.getInstance().enterMuted();
            VideoChatActivity activity = VideoChatActivity.this;
            setRetryCount(activity, getRetryCount(activity) + 1);
            presenterOf(VideoChatActivity.this).rematch();
        }
    };

    private Runnable waitAcceptTask = new Runnable() {
        @Override
        public void run() {
            logger.e("MatchStateMachine", " waitOtherAccept TimeOut");
            // Unlike the match timeout, this path does not retry. It locks the presenter, tells
            // the user the pairing failed and mutes.
            if (presenterOf(VideoChatActivity.this).getMatchedUsers() == null) {
                return;
            }
            presenterOf(VideoChatActivity.this).setLocked(true);
            showMessage(ResourceUtils.getStringById(R.string.duo_pair_failed_hint));
            ChatStateService.getInstance().enterMuted();
        }
    };


    private Runnable connectTask = new Runnable() {

        @Override
        public void run() {
            logger.e("MatchStateMachine", "state is: " + ChatStateService.getInstance().getState().value);
            // Failure is tracked only when a match config exists. The role is "sponsor" or
            // "invitee", and the numeric chat state is sent as text.
            if (presenterOf(VideoChatActivity.this).matchConfig != null) {
                SquadStats.trackDuoGroupFailed(presenterOf(VideoChatActivity.this).matchConfig.isSponsor() ? "sponsor" : "invitee", presenterOf(VideoChatActivity.this).matchConfig.getGroupId(), String.valueOf(ChatStateService.getInstance().getState().value));
            }
            // The squad state is stopped and cleared before the chat state moves to finished, so
            // nothing from the old squad outlives the disconnect.
            DuoManager.instance.getSquadState().stop();
            DuoManager.instance.getSquadState().clear();
            ChatStateService.getInstance().enterFinished();
            ToastUtils2.showCenterToast(R.string.disconnect_duo);
        }
    };

    private Runnable stateTask = new Runnable() {

        @Override
        public void run() {
            if (presenterOf(VideoChatActivity.this).matchConfig != null) {
                SquadStats.trackDuoGroupFailed(presenterOf(VideoChatActivity.this).matchConfig.isSponsor() ? "sponsor" : "invitee", presenterOf(VideoChatActivity.this).matchConfig.getGroupId(), String.valueOf(ChatStateService.getInstance().getState().value));
            }
            // Leaves the screen through onBack first, then shows the I/O error toast.
            onBack();
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.io_error));
        }
    };
    TwoPPairWaitingView handlerHolder;
    TwoPPairUserWaitingView chatFragment;

    private Runnable sponsorTask = new Runnable() {

        @Override
        public void run() {
            logger.e("MatchStateMachine", "connectTimeOut: " + invokeCanShow(VideoChatActivity.this));
            // Returns without doing anything unless isUnlockedFor allows this timeout tag.
            if (!isUnlockedFor(VideoChatActivity.this, "connectTimeOut")) {
                return;
            }
            presenterOf(VideoChatActivity.this).resetMatchView();
            // The "ralteto" action is reported only when invokeCanShow is true. The view is reset
            // and the state is finished either way.
            if (invokeCanShow(VideoChatActivity.this)) {
                presenterOf(VideoChatActivity.this).reportAction("ralteto");
            }
            ChatStateService.getInstance().enterFinished();
            showMessage(ResourceUtils.getStringById(R.string.unhandled_system_error_toast));
        }
    };

    private Runnable joinTeamTask = new Runnable() {

        @Override
        public void run() {
            logger.e("MatchStateMachine", "Duo 加入我的Team失败，JoinMyTeamConnectTimeOut");
            // Does nothing while the presenter is still waiting for an answer, and then also needs
            // the lock check to pass.
            if (presenterOf(VideoChatActivity.this).isWaitingAnswer()) {
                return;
            }
            if (!isUnlockedFor(VideoChatActivity.this, "JoinMyTeamConnectTimeOut")) {
                return;
            }
            presenterOf(VideoChatActivity.this).resetMatchView();
            if (invokeCanShow(VideoChatActivity.this)) {
                presenterOf(VideoChatActivity.this).reportAction("ralteto");
            }
            // Ends in the waiting state, not finished as the connect timeout does, so the user
            // stays ready to be matched again.
            ChatStateService.getInstance().enterWaiting();
            showMessage(ResourceUtils.getStringById(R.string.unhandled_system_error_toast));
        }
    };

}
