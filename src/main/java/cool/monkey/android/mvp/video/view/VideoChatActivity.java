package cool.monkey.android.mvp.video.view;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import cool.monkey.android.event.SkinConfigUpdatedEvent;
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
import cool.monkey.android.mvp.widget.MatchTimeBarController;
import cool.monkey.android.mvp.widget.MatchUserBottomView;
import cool.monkey.android.service.state.chat.ChatPauseCounter;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.service.state.chat.ChatStateServiceManager;
import cool.monkey.android.stats.MatchEventTracker;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
import java.util.Collections;
import java.util.Map;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import analytics.AnalyticsTracker;
import chatstate.MatchStateListener;
import com.blankj.utilcode.util.LogUtils;
import com.lanrario.datawarehouse.util.TimeUtil;
import cool.monkey.android.data.response.RoomRiskInfo;
import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.InnerCommonNotificationEvent;
import cool.monkey.android.event.TwoPPairApplyEvent;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.GeneralConfigHelper;
import cool.monkey.android.helper.InterstitialAdHelper;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.helper.PendingPairEvents;
import cool.monkey.android.helper.RemoteConfigManager;
import cool.monkey.android.helper.RiskInfoHelper;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.service.state.chat.ChatStateLogger;
import cool.monkey.android.util.CancelTrackingAnimatorListener;
import cool.monkey.android.util.DeviceInfoCollector;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ViewAnimationUtil;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import sticker.StickerPreviewManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.TextView;
import config.AppConstants;
import cool.monkey.android.activity.LogActivity;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.helper.AccountSwitchRepository;
import cool.monkey.android.helper.NicknameValidator;
import cool.monkey.android.helper.ReviewingRestrictionManager;
import cool.monkey.android.stats.HomeStats;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.ThreadUtils;
import app.dao.LogDataStore;
import app.video.room.TeamRoom;
import android.view.ViewStub;
import androidx.lifecycle.Observer;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.MatchRiskInfo;
import cool.monkey.android.dialog.NewCommitDialog;
import cool.monkey.android.event.TwoPInvitedLeaveRoomEvent;
import cool.monkey.android.event.VideoCallAcceptEvent;
import cool.monkey.android.helper.ReviewingState;
import cool.monkey.android.mvp.widget.BottomWidgetView;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.InsetsUtils;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ViewUtils;
import listeners.BottomWidgetListener;
import listeners.MatchUserCardListener;
import listeners.TimeBarListener;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.helper.AdNoticeManager;
import cool.monkey.android.mvp.widget.SectorProgressView;
import cool.monkey.android.module.ads.SplashAdManager;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.FeatureCheck;
import android.os.Bundle;
import android.widget.RadioGroup;
import androidx.fragment.app.Fragment;
import app.emoji.EmojiSticker;
import app.emoji.EmojiStickerPackage;
import app.model.topics.Hashtag;
import capture.BaseCapturer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.HomePage;
import cool.monkey.android.data.response.OnlineOption;
import cool.monkey.android.data.response.RegionConfig;
import cool.monkey.android.data.response.RegionSelectResponse;
import cool.monkey.android.databinding.ViewEmojiStickerBinding;
import cool.monkey.android.dialog.RatingDialog;
import cool.monkey.android.mvp.emojisticker.EmojiRoomDataSourceImpl;
import cool.monkey.android.stats.AddFriendsStats;
import sticker.EmojiStickerPanelConfig;
import sticker.PanelListener;
import java.util.ArrayList;
import android.text.Html;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import cool.monkey.android.data.User;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.dialog.ExitGroupAlertDialog;
import cool.monkey.android.event.CardDotEvent;
import cool.monkey.android.event.NotificationEvent;
import cool.monkey.android.mvp.emojisticker.EmojiRoomDataManager;
import cool.monkey.android.mvp.hashtag.TopicLabelLayout;
import cards.MatchCardInfo;
import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import cool.monkey.android.base.EmptyResultCallback;
import cool.monkey.android.data.response.AppUpdateConfigResponse;
import cool.monkey.android.event.UploadShotVideoFailedEvent;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.service.state.chat.ChatStateMachine;
import cool.monkey.android.stats.GrowthStats;
import cool.monkey.android.stats.StatsUtil;
import app.model.launchnotice.LaunchNoticeResponse;
import cool.monkey.android.data.im.ChatMessage;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.VipPrivilege;
import cool.monkey.android.data.billing.GenderMatchTimesRepo;
import cool.monkey.android.dialog.AutoAcceptGuideDialog;
import cool.monkey.android.event.RejectJoinRoomEvent;
import cool.monkey.android.module.sendGift.data.Gift;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.DefaultNotificationEvent;
import cool.monkey.android.data.response.FreeUnlimitedMatchInfo;
import cool.monkey.android.data.response.DiscoverFilterResponse;
import cool.monkey.android.data.response.GetAppInfoV2Response;
import cool.monkey.android.databinding.LayoutMatchBannerAdBinding;
import cool.monkey.android.event.AdRewardNotificationEvent;
import cool.monkey.android.event.ChangeSelectGirlEvent;
import cool.monkey.android.event.FreeCoinsCompletedEvent;
import cool.monkey.android.event.FreeCoinsNotificationEvent;
import cool.monkey.android.event.MatchLimitAdRewardCommonEvent;
import cool.monkey.android.event.ModeTypeChangeEvent;
import cool.monkey.android.event.UserProfileUpdateEvent;
import cool.monkey.android.helper.RecommendationCache;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.module.ads.AdIntervalTimer;
import cool.monkey.android.module.ads.dialog.UnlimitedRvcAdCompleteDialog;
import cool.monkey.android.mvp.hashtag.TopicDialog;
import cool.monkey.android.mvp.video.presenter.UserFeatureTracker;
import cool.monkey.android.util.AnalyticsReporter;
import cool.monkey.android.util.PhotoReviewGate;
import cool.monkey.android.util.TokenHandler;
import cool.monkey.android.data.parameter.LeaveTeamParameter;
import cool.monkey.android.data.request.MessageCodeRequest;
import cool.monkey.android.event.InvitedLeaveRoomEvent;
import cool.monkey.android.event.SomeOneLeaveTeamEvent;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.event.SwitchToHomeTabEvent;
import cool.monkey.android.event.TwoPPairEvent;
import cool.monkey.android.event.UnlimitedRvcFinishShowEvent;
import cool.monkey.android.event.UploadShotVideoSuccessEvent;
import cool.monkey.android.event.VideoChatAcceptEvent;
import cool.monkey.android.event.VideoChatApplyJoinEvent;
import cool.monkey.android.helper.LaunchTimer;
import storage.DatabaseException;
import cool.monkey.android.helper.PendingPairEvent;
import cool.monkey.android.helper.GameStateHelper;
import cool.monkey.android.data.socket.global.MatchMessage;
import cool.monkey.android.util.AudioFocusManager;
import java.util.Objects;
import android.graphics.Bitmap;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.databinding.LayoutRoomUserInfoTitleDuoBinding;
import cool.monkey.android.dialog.AddMatchTimesDialog;
import cool.monkey.android.dialog.NoMatchTimesDialog;
import cool.monkey.android.event.KnockConvoEvent;
import app.imageloading.ImageLoader;
import cool.monkey.android.helper.AccountInfoHelper;
import cool.monkey.android.helper.ResourceConfig;
import cool.monkey.android.util.TextViewUtils;


/**
 * Video chat screen that serves as the VideoMatchView and also listens for value changes,
 * back-to-state-one choices and the no-free-times dialog. The timeout Runnables below reach the
 * presenter through presenterOf on every call, never through a cached reference.
 *
 * Video match screen. Its UI follows the chat state machine through twoPStateListener. Each
 * state's Enter callback shows views and posts delayed tasks, and the matching Exit callback or a
 * later state hides or cancels them. Keep any post and its removal in step when changing one of
 * them.
 *
 * Video match screen. It places friend and stranger cards, timers, banners and dialogs around the
 * call, and reacts to ban and reviewing state.
 *
 * 视频通话
 *
 * Home screen for random video matching and duo/team rooms. Many EventBus handlers here run on the
 * main thread and read shared ChatStateService and DuoManager state, so the order of leave/reset
 * calls inside them matters.
 */
@NBSInstrumented
public class VideoChatActivity extends BaseInviteCallActivity
        implements VideoMatchView, RestoreIntentManager.ExtraIntentProvider,
        cool.monkey.android.helper.ValueTracker.Listener, BackToStateOneDialog.BackListener,
        NoFreeTimesDialog.Listener {


    private static final Logger logger = LoggerFactory.getLogger(VideoChatActivity.class.getSimpleName());

    private long chatStartTime;
    private String chatTitle;
    private String currentTabId = "R.id.rbt_home_video_chat_activity";

    /**
     * Stamped when the instance is built, which is before any lifecycle callback runs.
     */
    private long createdMillis = System.currentTimeMillis();

    /**
     * Read once at construction. A later change in CurrentUserManager is not seen here unless this
     * field is assigned again.
     */
    private CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
    private boolean layoutReady = false;
    private GLPipelineView coverPresenter;
    private RaltetoProgressRunnable bottomHelper;

    private UploadVideoFailedDialog uploadVideoFailedDialog;
    private GeneralConfigs generalConfigs;

    private EmojiStickerPanel emojiStickerView;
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

    private CountDownTimer ratingTimer;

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
    private CameraCapturer cameraCapturer;
    ActivityVideochatBinding binding;

    public int currentIndex = 0;

    private MatchFragmentController matchFragment;

    private BackToStateOneDialog backToStateOneDialog;
    private MatchReceiveErrorDialog matchReceiveErrorDialog;
    private MatchRequestErrorDialog matchRequestErrorDialog;

    /**
     * The dispatcher is a process-wide singleton, so callbacks can arrive after this activity is
     * gone. They are ignored then, and the listener is removed in onDestroy.
     */
    private KeyboardHeightDispatcher.Callback keyboardListener =
            new KeyboardHeightDispatcher.Callback() {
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
    private RvcGameTipDialog rvcGameTipDialog;
    private RvcGameTipDialog rvcGameInviteResultDialog;
    private final ChatStateServiceManager.OnChatModeChangeListener modeChangeListener =
            new ChatStateServiceManager.OnChatModeChangeListener() {
                @Override
                public void onOnePEnter() {
                    onDisconnected();
                }

                @Override
                public void onTwoPEnter() {
                    onDisconnected();
                }
            };

    private ReportDialog.ReportListener reportListener = new ReportDialog.ReportListener() {
        @Override
        public void onReport(ReportDialog dialog, int reason, int targetUserId, String content) {
            // Report targets are looked up by id in the presenter. An unknown id returns early and
            // leaves the dialog open, because dismissInternal is only reached after a report is
            // sent.
            UserProfile profile = VideoChatActivity.this.presenter.findUserById(targetUserId);
            if (profile == null) {
                return;
            }
            // Two calls with different keys: reportUser takes the union uid and app type, while
            // submitReport takes the numeric id plus the free-text content.
            VideoChatActivity.this.presenter.reportUser(profile.getUnionUid(), reason, profile.getAppType());
            VideoChatActivity.this.presenter.submitReport(targetUserId, reason, content);
            //埋点：三方App举报
            MatchEventTracker.trackReportAction(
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
    private NoFreeTimesDialog noFreeTimesDialog;

    private PermanentlyBannedDialog permanentlyBannedDialog;
    private NewUserStoreDialog newUserStoreDialog;
    private VideoCallEvent videoCallEvent;
    private boolean resumed;
    private MatchBannerAd adController;
    private MatchedUsers.MatchedUser matchedUser;
    private boolean dialogShowing;

    private BaseFragmentDialog.DismissListener dismissCallback = new BaseFragmentDialog.DismissListener() {
        @Override
        public void onDialogDismissed(BaseFragmentDialog fragmentDialog) {
            // Match state is cleared first, then the report dialog reference is released.
            VideoChatActivity.this.presenter.clearMatchState();
            VideoChatActivity.this.reportDialog = null;
        }
    };

    private boolean waitingAccept;
    private boolean callConnected;
    private Runnable showOverlayRunnable;

    private GestureDetector gestureDetector;

    private MatchInfoView chatBar;

    private CountdownRunnable countdownTask;
    private TopicViewModel topicViewModel;
    private MatchDialogHolder dialogFactory;
    private MatchTimeBarController controlView;

    private Runnable matchTimeoutTask = new Runnable() {
        @Override
        public void run() {
            logger.error("MatchStateMachine", "matchSuccessTimeOut");
            // Ignored once the matched users are gone. Otherwise audio is muted and the retry
            // count goes up by one before the rematch starts, e.g. 2 becomes 3.
            if (VideoChatActivity.this.presenter.getMatchedUsers() == null) {
                return;
            }
            ChatStateService.getInstance().enterMuted();
            VideoChatActivity.this.retryCount = VideoChatActivity.this.retryCount + 1;
            VideoChatActivity.this.presenter.rematch();
        }
    };

    private Runnable waitAcceptTask = new Runnable() {
        @Override
        public void run() {
            logger.error("MatchStateMachine", " waitOtherAccept TimeOut");
            // Unlike the match timeout, this path does not retry. It locks the presenter, tells
            // the user the pairing failed and mutes.
            if (VideoChatActivity.this.presenter.getMatchedUsers() == null) {
                return;
            }
            VideoChatActivity.this.presenter.setLocked(true);
            showMessage(ResourceUtils.getStringById(R.string.duo_pair_failed_hint));
            ChatStateService.getInstance().enterMuted();
        }
    };

    private Runnable connectTask = new Runnable() {

        @Override
        public void run() {
            logger.error("MatchStateMachine", "state is: " + ChatStateService.getInstance().getState().code);
            // Failure is tracked only when a match config exists. The role is "sponsor" or
            // "invitee", and the numeric chat state is sent as text.
            if (VideoChatActivity.this.presenter.matchConfig != null) {
                SquadStats.trackDuoGroupFailed(VideoChatActivity.this.presenter.matchConfig.isInviter() ? "sponsor" : "invitee", VideoChatActivity.this.presenter.matchConfig.getTeamId(), String.valueOf(ChatStateService.getInstance().getState().code));
            }
            // The squad state is stopped and cleared before the chat state moves to finished, so
            // nothing from the old squad outlives the disconnect.
            DuoManager.INSTANCE.getSquadState().leaveTeam();
            DuoManager.INSTANCE.getSquadState().reset();
            ChatStateService.getInstance().enterFinished();
            ToastUtils2.showCenterToast(R.string.disconnect_duo);
        }
    };

    private Runnable stateTask = new Runnable() {

        @Override
        public void run() {
            if (VideoChatActivity.this.presenter.matchConfig != null) {
                SquadStats.trackDuoGroupFailed(VideoChatActivity.this.presenter.matchConfig.isInviter() ? "sponsor" : "invitee", VideoChatActivity.this.presenter.matchConfig.getTeamId(), String.valueOf(ChatStateService.getInstance().getState().code));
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
            logger.error("MatchStateMachine", "connectTimeOut: " + VideoChatActivity.this.isInChat());
            // Returns without doing anything unless isUnlockedFor allows this timeout tag.
            if (!VideoChatActivity.this.isUnlocked("connectTimeOut")) {
                return;
            }
            VideoChatActivity.this.presenter.resetMatchView();
            // The "ralteto" action is reported only when invokeCanShow is true. The view is reset
            // and the state is finished either way.
            if (VideoChatActivity.this.isInChat()) {
                VideoChatActivity.this.presenter.reportAction("ralteto");
            }
            ChatStateService.getInstance().enterFinished();
            showMessage(ResourceUtils.getStringById(R.string.unhandled_system_error_toast));
        }
    };

    private Runnable joinTeamTask = new Runnable() {

        @Override
        public void run() {
            logger.error("MatchStateMachine", "Duo 加入我的Team失败，JoinMyTeamConnectTimeOut");
            // Does nothing while the presenter is still waiting for an answer, and then also needs
            // the lock check to pass.
            if (VideoChatActivity.this.presenter.isWaitingAnswer()) {
                return;
            }
            if (!VideoChatActivity.this.isUnlocked("JoinMyTeamConnectTimeOut")) {
                return;
            }
            VideoChatActivity.this.presenter.resetMatchView();
            if (VideoChatActivity.this.isInChat()) {
                VideoChatActivity.this.presenter.reportAction("ralteto");
            }
            // Ends in the waiting state, not finished as the connect timeout does, so the user
            // stays ready to be matched again.
            ChatStateService.getInstance().enterWaiting();
            showMessage(ResourceUtils.getStringById(R.string.unhandled_system_error_toast));
        }
    };

    private boolean pendingState;
    private long startTime;
    private long endTime;
    private LinearLayout actionLayout;
    private LinearLayout tipLayout;
    private LinearLayout buttonLayout;
    private Drawable background;
    private Drawable foreground;
    private int count;
    private boolean firstShow = true;
    /**
     * Limits the connect retry task to one post per match. It is read in onConnectingEnter and
     * reset to 0 in onMatchReceivedExit.
     */
    public int retryCount = 0;
    private long lastTime = 0L;

    /**
     * Listener for chat state transitions. overlayView is only ever removed from rootContainer
     * here, in onConnectedExit and onMatchingEnter, and only when it is non-null.
     */
    private final MatchStateListener twoPStateListener = new MatchStateListener() {
        View overlayView;

        @Override
        public void onRestoreExit() {
            VideoChatActivity.this.updateMatchView();
            VideoChatActivity.this.showReviewTips();
            VideoChatActivity.this.bindReportBackTipsAfterCall();
        }

        @Override
        public void onPausedEnter() {
            super.onPausedEnter();
        }

        @Override
        public void onAcceptBySelfEnter() {
            // The accept timeout posted in onMatchReceivedEnter no longer applies once this side
            // has accepted. It is replaced by the waiting timeout posted at the end of this
            // method.
            VideoChatActivity.this.presenter.getTaskHandler()
                    .removeCallbacks(VideoChatActivity.this.matchTimeoutTask);
            ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.this.binding.acceptView,
                    350L, DimenUtils.dpToPixel(80.0F));
            VideoChatActivity.this.binding.matchTipView.setVisibility(View.GONE);
            VideoChatActivity.this.hideMatchViews();
            if (VideoChatActivity.this.isInChat()) {
                VideoChatActivity.this.setTipText("");
            } else {
                VideoChatActivity.this.setTipText(ResourceUtils.getStringById(2131954401));
            }
            // This waiting timeout is removed again in onConnectingEnter and onMatchReceivedExit.
            // Without those removals it would fire during a later state.
            VideoChatActivity.this.presenter.getTaskHandler()
                    .postDelayed(VideoChatActivity.this.waitAcceptTask,
                            RemoteConfigManager.getInstance().getMatchWaitingTimeout());
        }

        @Override
        public void onAcceptBySelfExit() {
        }

        @Override
        public void onAcceptByOtherEnter() {
            LogUtils.d("VideoChatActivity  onePStateListener    onAcceptByOtherEnter()");
        }

        @Override
        public void onAcceptByOtherExit() {
            LogUtils.d("VideoChatActivity  onePStateListeonePStateListenerner    onAcceptByOtherExit()");
        }

        @Override
        public void onConnectedEnter() {
            LogUtils.d("VideoChatActivity onePStateListener  onConnectedEnter()");
            VideoChatActivity.this.callConnected = true;
            if (VideoChatActivity.this.binding.lgbtqView != null) {
                VideoChatActivity.this.binding.lgbtqView.setVisibility(View.GONE);
            }
            VideoChatActivity.this.cancelPendingTasks();
            VideoChatActivity.this.presenter.getTaskHandler()
                    .removeCallbacks(VideoChatActivity.this.stateTask);
            int matchedCount = VideoChatActivity.this.presenter.getMatchCount();
            // The single-partner layout is used only when there is exactly one matched user and
            // matching is active. Any other count, or one user while not matching, takes the
            // multi-seat branch below, which lays out matchedCount seats.
            if (matchedCount == 1 && !VideoChatActivity.this.isIdle) {
                VideoChatActivity.this.onOnePConnected();
                MatchedUsers matchedUsers = VideoChatActivity.this.presenter.getMatchedUsers();
                // Each early return in this block also skips scheduleViewRestore, the replay of
                // pending pair events, the ad query and the review tips at the end of the method.
                if (matchedUsers == null) {
                    return;
                }
                List<MatchedUsers.MatchedUser> userList = matchedUsers.getUsers();
                if (userList == null || userList.isEmpty()) {
                    return;
                }
                MatchedUsers.MatchedUser user = userList.get(0);
                if (user == null) {
                    return;
                }
                VideoChatActivity.this.matchedUser = user;

                // 使用 TipWidget 显示通话信息
                VideoChatActivity.this.getBottomWidget()
                        .bindPresenter(VideoChatActivity.this.presenter);
                VideoChatActivity.this.applyAppLayout();
                // Only one tip is shown, in this priority order: the auto-accept tip for a special
                // user, then the PCG tip when the config is enabled and the partner is a PC girl,
                // then the connected AI tip.
                if (VideoChatActivity.this.matchedUser.isAutoAccept()) {
                    VideoChatActivity.this.showAutoAcceptTip();
                } else if (GeneralConfigHelper.getInstance().isRvcToPcGroup()
                        && VideoChatActivity.this.matchedUser.getIsPcGirl()) {
                    VideoChatActivity.this.pcgGuideView
                            .showInternal(VideoChatActivity.this.getSupportFragmentManager());
                    VideoChatActivity.this.getBottomWidget()
                            .showTip(ResourceUtils.getFormattedString(2131953344,
                                    GeneralConfigHelper.getInstance().getRvcToPcCountdown(),
                                    VideoChatActivity.this.matchedUser.getRvcToPcFee()));
                } else if (!MatchBanHelper.INSTANCE.hasMatchBan() && !AppConfig.getInstance().isTp()
                        && TimeUtils.checkAndMark("LAST_SHOW_AI_TIPS_IN_CONNECTED_TIME", "HAVE_SHOW_AI_TIPS_IN_CONNECTED")) {
                    // Writes the time and flag under the same per-account keys that checkAndMark
                    // was given, and only after the tip has been chosen.
                    SharedPrefs.getInstance().putLongForAccount("LAST_SHOW_AI_TIPS_IN_CONNECTED_TIME", TimeUtil.getCurrentTimeMillis());
                    SharedPrefs.getInstance().putBooleanForAccount("HAVE_SHOW_AI_TIPS_IN_CONNECTED", false);
                    VideoChatActivity.this.getBottomWidget().showTip(ResourceUtils.getStringById(2131953773));
                }
            } else {
                MatchedUsers matchedUsers = VideoChatActivity.this.presenter.getMatchedUsers();
                if (matchedUsers == null) {
                    return;
                }
                List<MatchedUsers.MatchedUser> userList = matchedUsers.getUsers();
                if (userList == null || userList.isEmpty()) {
                    return;
                }
                VideoChatActivity.this.getFriendsView().bindMatch(VideoChatActivity.this.presenter);
                // Seats are laid out from the same count that chose this branch, so the layout
                // matches the number of users bound just above.
                VideoChatActivity.this.gestureHelper.layoutSeats(matchedCount);
                ViewAnimationUtil animationUtil = ViewAnimationUtil.INSTANCE;
                // Fades the match container from 1 to 0 over 500 ms. onConnectedExit restores it
                // either with an alpha of 1 or with a 0 to 1 fade.
                animationUtil.fadeAlpha(VideoChatActivity.this.binding.matchContainer, 500L, 1.0F, 0.0F, true);
                VideoChatActivity.this.chatBar.setChatTypeVisibility(View.INVISIBLE);
                VideoChatActivity.this.chatBar
                        .setPhotoAndTreeIcon(null, false, false, false, -1, false, false, !VideoChatActivity.this.isIdle);
                animationUtil.slideOutAndFade(VideoChatActivity.this.chatLayout, 300L, DimenUtils.dpToPixel(50.0F));
                if (!MatchBanHelper.INSTANCE.hasMatchBan() && !AppConfig.getInstance().isTp()
                        && TimeUtils.checkAndMark("LAST_SHOW_AI_TIPS_IN_CONNECTED_TIME", "HAVE_SHOW_AI_TIPS_IN_CONNECTED")) {
                    SharedPrefs.getInstance().putLongForAccount("LAST_SHOW_AI_TIPS_IN_CONNECTED_TIME", TimeUtil.getCurrentTimeMillis());
                    SharedPrefs.getInstance().putBooleanForAccount("HAVE_SHOW_AI_TIPS_IN_CONNECTED", false);
                    VideoChatActivity.this.getFriendsView().showSystemMessage(ResourceUtils.getStringById(2131953773), false);
                }
            }
            VideoChatActivity.this.scheduleViewRestore();
            VideoChatActivity.this.refreshTipState();
            // An apply event held while not connected is replayed once the call connects. Its
            // sender is set to the applicant first, and it is cleared after posting so it goes out
            // only once.
            TwoPPairApplyEvent applyEvent = PendingPairEvents.getInstance().getApplyEvent();
            if (applyEvent != null) {
                applyEvent.setSenderId(applyEvent.getApplyUid());
                applyEvent.post();
                PendingPairEvents.getInstance().clearApplyEvent();
            }
            // In the one-on-one case the accepted event is posted but left in PendingPairEvents.
            // In the other case it is turned into an in-app notification, handled here, and then
            // cleared.
            TwoPPairAcceptedNewEvent newEvent = PendingPairEvents.getInstance().getAcceptedEvent();
            if (newEvent != null) {
                VideoChatActivity.this.removeType131();
                VideoChatActivity.getLogger().info("Event---onConnectedEnter()  TwoPPairAcceptedNewEvent = " + newEvent.toString());
                // The accepted event stays pending in this branch, so onConnectedExit later sees
                // it non-null and skips sliding the chat view back in.
                if (VideoChatActivity.this.presenter.isOneOnOne()) {
                    ChatStateLogger.log("Event---onConnectedEnter() join team->  isOldOneP  ralteto match");
                    newEvent.post();
                } else {
                    PushMessage message = new InnerCommonNotificationEvent();
                    message.setContent(ResourceUtils.getFormattedString(2131953733, newEvent.getUser().getFirstName()));
                    message.setImage(newEvent.getUser().getThumbAvatar());
                    EventBus.getDefault().post(message);
                    // The sender is set to the invited id before handlePairAccepted receives the
                    // event.
                    newEvent.setSenderId(newEvent.getInvitedId());
                    VideoChatActivity.this.handlePairAccepted(newEvent);
                    PendingPairEvents.getInstance().clearAcceptedEvent();
                }
            }
            InterstitialAdHelper.getInstance().queryMatchAdIfDue();
            VideoChatActivity.this.showReviewTips();
            VideoChatActivity.this.bindReportBackTipsAfterCall();
        }

        @Override
        public void onConnectedExit() {
            Log.d("videochat ", "onConnectedExit");
            // The connected flag is cleared first, so the checks further down, and callbacks they
            // trigger, see the call as ended.
            VideoChatActivity.this.callConnected = false;
            StickerPreviewManager.removeForGroup(VideoChatActivity.this.binding.getRoot());
            VideoChatActivity.this.clearPending();
            VideoChatActivity.this.presenter.getTaskHandler()
                    .removeCallbacks(VideoChatActivity.this.showOverlayRunnable);
            if (overlayView != null) {
                VideoChatActivity.this.binding.rootContainer.removeView(overlayView);
            }
            VideoChatActivity.this.binding.matchContainer.setVisibility(View.VISIBLE);
            // With isCanShow, both video layouts and both cover views are set up again. Otherwise
            // only videoLayout is resized back.
            if (VideoChatActivity.this.isInChat()) {
                VideoChatActivity.this.hideVideoContainer(VideoChatActivity.this.binding.primaryVideoLayout);
                VideoChatActivity.this.hideVideoContainer(VideoChatActivity.this.binding.secondaryVideoLayout);
                VideoChatActivity.this.enterTwoPCoverView(VideoChatActivity.this.binding.firstCoverView);
                VideoChatActivity.this.enterTwoPCoverView(VideoChatActivity.this.binding.secondCoverView);
                VideoChatActivity.this.binding.matchContainer.setAlpha(1.0F);
            } else {
                // High-performance devices animate the resize and apply the final layout params
                // only when the animation ends. Other devices apply them at once. Both paths end
                // in showRank(0).
                if (DeviceInfoCollector.isHighPerformance()) {
                    VideoChatActivity.this.viewAnimator
                            .resizeView(VideoChatActivity.this.binding.videoLayout, 0, 0,
                                    VideoChatActivity.this.screenWidth,
                                    VideoChatActivity.this.screenHeight,
                                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // 在动画结束时应用 LayoutParams
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    VideoChatActivity.this.screenWidth,
                                    VideoChatActivity.this.screenHeight);
                            // The binding's videoLayout is checked again because the animation can
                            // end after the layout is gone.
                            if (VideoChatActivity.this.binding.videoLayout != null) {
                                VideoChatActivity.this.binding.videoLayout.setLayoutParams(layoutParams);
                            }
                            VideoChatActivity.this.showRank(0);
                        }
                    });
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            VideoChatActivity.this.screenWidth,
                            VideoChatActivity.this.screenHeight);
                    if (VideoChatActivity.this.binding.videoLayout != null) {
                        VideoChatActivity.this.binding.videoLayout.setLayoutParams(layoutParams);
                    }
                    VideoChatActivity.this.showRank(0);
                }
                ViewAnimationUtil.INSTANCE.fadeAlpha(VideoChatActivity.this.binding.matchContainer, 500L, 0.0F, 1.0F, false);
            }
            // The chat view slides back in only when no accepted pair event is still waiting. The
            // one-on-one path in onConnectedEnter leaves that event in place.
            if (PendingPairEvents.getInstance().getAcceptedEvent() == null) {
                ViewAnimationUtil.INSTANCE.slideInAndFade(VideoChatActivity.this.chatBar, 350L, DimenUtils.dpToPixel(60.0F));
            }
            // The top bar comes back unless the previous partner was a special user. A missing
            // previous-users object or partner counts as "not special".
            if (VideoChatActivity.this.presenter.getPreviousUsers() == null
                    || VideoChatActivity.this.presenter.getPreviousUsers().getFirstUser() == null
                    || !VideoChatActivity.this.presenter.getPreviousUsers().getFirstUser().isAutoAccept()) {
                ViewAnimationUtil animationUtil = ViewAnimationUtil.INSTANCE;
                animationUtil.slideIn(VideoChatActivity.this.binding.topBar, 250L, -DimenUtils.dpToPixel(100.0F));
                // The match panel and bottom panel are faded back only in the layout without
                // isCanShow. The isCanShow layout already restored the match container above.
                if (!VideoChatActivity.this.isInChat()) {
                    animationUtil.fadeAlpha(VideoChatActivity.this.binding.matchPanel, 250L, 0.0F, 1.0F, false);
                    VideoChatActivity.this.binding.bottomPanel.setAlpha(1.0F);
                }
            }
            VideoChatActivity.this.cancelPendingRunnable();
            VideoChatActivity.this.showRatingDialog();
            VideoChatActivity.this.refreshOnlineStatus();
            VideoChatActivity.this.refreshOnlineStatus();
            VideoChatActivity.this.statusFlag = false;
            VideoChatActivity.this.switchFlag = false;
            VideoChatActivity.this.binding.likeTagButton.setVisibility(View.GONE);
            VideoChatActivity.this.binding.lgbtqView.setVisibility(View.GONE);
            VideoChatActivity.this.binding.autoAcceptTipView.setVisibility(View.GONE);
            // The swipe tip flag becomes true after the first call ends. The check only avoids
            // rewriting a value that is already set.
            if (!SharedPrefs.getInstance().getBoolean("HAS_SHOW_SWIPE_TIP")) {
                SharedPrefs.getInstance().putBoolean("HAS_SHOW_SWIPE_TIP", true);
            }
            // The match is reset before onMatchClick starts the next round on matchContainer.
            // setCallFinished(true) is then set on the same presenter.
            VideoChatActivity.this.presenter.resetMatch();
            VideoChatActivity.this.onNextMatchClick("next");
            if (VideoChatActivity.this.presenter != null) {
                VideoChatActivity.this.presenter.setCallFinished(true);
            }
            // The hint tasks are removed so a hint from the finished call does not appear during
            // the next match.
            VideoChatActivity.this.presenter.getTaskHandler()
                    .removeCallbacks(VideoChatActivity.this.cancelCallRunnable);
            VideoChatActivity.this.presenter.getTaskHandler()
                    .removeCallbacks(VideoChatActivity.this.delayedTask);
            VideoChatActivity.this.getBottomWidget().hide();
            VideoChatActivity.this.getFriendsView().hideAllViews();
            VideoChatActivity.this.binding.tipText.setVisibility(View.GONE);
            VideoChatActivity.this.pcgGuideView.dismissInternal();
            VideoChatActivity.this.resetInviteCall();
            VideoChatActivity.this.showReviewTips();
            VideoChatActivity.this.bindReportBackTipsAfterCall();
        }

        @Override
        public void onConnectedInviteEnter() {
            // While inviting, taps on the tip widget and on the top, bottom and middle views are
            // disabled. onConnectedInviteExit re-enables the same four.
            super.onConnectedInviteEnter();
            LogUtils.d("VideoChatActivity  onePStateListener onConnected_invite_6_1_Enter()");
            VideoChatActivity.this.removeType131();
            VideoChatActivity.this.getBottomWidget().setClickEnabled(false);
            VideoChatActivity.this.clickView.setClickable(false);
            VideoChatActivity.this.bottomView.setClickable(false);
            VideoChatActivity.this.binding.overlayLayout.setClickable(false);
            // The retry task fires after 15 s (15000 ms) unless onConnectedInviteExit removes it
            // first.
            VideoChatActivity.this.presenter.getTaskHandler()
                    .postDelayed(VideoChatActivity.this.connectTask, 15000L);
        }

        @Override
        public void onConnectedInviteExit() {
            super.onConnectedInviteExit();
            LogUtils.d("VideoChatActivity  onePStateListener onConnected_invite_6_1_Exit()");
            VideoChatActivity.this.getBottomWidget().setClickEnabled(true);
            VideoChatActivity.this.clickView.setClickable(true);
            VideoChatActivity.this.bottomView.setClickable(true);
            VideoChatActivity.this.binding.overlayLayout.setClickable(true);
            // Must remove the same runnable instance that onConnectedInviteEnter posted, or the
            // retry still fires after leaving the state.
            VideoChatActivity.this.presenter.getTaskHandler()
                    .removeCallbacks(VideoChatActivity.this.connectTask);
        }

        @Override
        public void onConnectedInviteeEnter() {
            super.onConnectedInviteeEnter();
            LogUtils.d("VideoChatActivity  onePStateListener onConnected_invitee_6_1_Enter()");
            VideoChatActivity.this.removeType131();
            // Invitee state is set here and cleared in onConnectedInviteeExit.
            VideoChatActivity.this.isTwoPInvitedChat = true;
            VideoChatActivity.this.presenter.getTaskHandler()
                    .removeCallbacks(VideoChatActivity.this.showOverlayRunnable);
            VideoChatActivity.this.binding.matchContainer.setVisibility(View.VISIBLE);
            VideoChatActivity.this.enterTwoPCoverView(VideoChatActivity.this.binding.firstCoverView);
            VideoChatActivity.this.enterTwoPCoverView(VideoChatActivity.this.binding.secondCoverView);
            VideoChatActivity.this.binding.matchContainer.setAlpha(1.0F);
            ViewAnimationUtil.INSTANCE.slideIn(VideoChatActivity.this.binding.topBar, 250L, -DimenUtils.dpToPixel(100.0F));
            VideoChatActivity.this.refreshOnlineStatus();
            VideoChatActivity.this.refreshOnlineStatus();
            VideoChatActivity.this.statusFlag = false;
            VideoChatActivity.this.switchFlag = false;
            VideoChatActivity.this.binding.likeTagButton.setVisibility(View.GONE);
            VideoChatActivity.this.binding.lgbtqView.setVisibility(View.GONE);
            VideoChatActivity.this.binding.autoAcceptTipView.setVisibility(View.GONE);
            VideoChatActivity.this.getBottomWidget().hide();
            VideoChatActivity.this.updateChatInfo(null, false, false, false, -1, false);
            VideoChatActivity.this.cancelMatchTask();
            VideoChatActivity.this.setMatchViewEnabled(false);
            if (VideoChatActivity.this.binding.autoAcceptTipView != null) {
                VideoChatActivity.this.binding.autoAcceptTipView.setVisibility(View.GONE);
            }
            // Views are enabled only when isCanShow is false, matching the same rule used in
            // onMatchingEnter.
            VideoChatActivity.this.setMatchViewEnabled(!VideoChatActivity.this.isInChat());
            VideoChatActivity.this.getBottomWidget().hide();
            // The primary video surface is attached before a new SurfaceView is bound to the
            // presenter. The two-seat layout is applied last.
            VideoChatActivity.this.hideVideoContainer(VideoChatActivity.this.binding.primaryVideoLayout);
            VideoChatActivity.this.presenter.bindSurfaceView(new SurfaceView(VideoChatActivity.this));
            VideoChatActivity.this.gestureHelper.layoutDuo();
        }

        @Override
        public void onConnectedInviteeExit() {
            super.onConnectedInviteeExit();
            LogUtils.d("VideoChatActivity  onePStateListener onConnected_invitee_6_1_Exit()");
            VideoChatActivity.this.isTwoPInvitedChat = false;
        }

        @Override
        public void onConnectingEnter() {
            // Clears the waiting timeout and the accept timeout from the previous states before
            // posting the connect timeout. Without this an earlier task could fire while
            // connecting.
            VideoChatActivity.this.presenter.getTaskHandler()
                    .removeCallbacks(VideoChatActivity.this.waitAcceptTask);
            VideoChatActivity.this.presenter.getTaskHandler()
                    .removeCallbacks(VideoChatActivity.this.matchTimeoutTask);
            VideoChatActivity.this.cancelPendingTasks();
            // The connect timeout fires after getRoomMaxConnectTime unless a later state cancels
            // it.
            VideoChatActivity.this.presenter.getTaskHandler()
                    .postDelayed(VideoChatActivity.this.sponsorTask,
                            RemoteConfigManager.getInstance().getRoomMaxConnectTime());
            // In matches that are not one-on-one, a retry task is also posted with the same delay.
            // It is posted only while retryCount is 0, which onMatchReceivedExit restores.
            if (!VideoChatActivity.this.presenter.isOneOnOne()) {
                if (VideoChatActivity.this.retryCount == 0) {
                    VideoChatActivity.this.presenter.getTaskHandler()
                            .postDelayed(VideoChatActivity.this.stateTask,
                                    RemoteConfigManager.getInstance().getRoomMaxConnectTime());
                }
            }
            LogUtils.d("VideoChatActivity  onePStateListener    //双方点击Accept  开始链接  区分前置和后置   onConnectingEnter()");
            ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.this.binding.acceptView,
                    350L, DimenUtils.dpToPixel(80.0F));
            VideoChatActivity.this.binding.matchTipView.setVisibility(View.GONE);
            VideoChatActivity.this.hideMatchViews();
            if (VideoChatActivity.this.isInChat()) {
                VideoChatActivity.this.setTipText("");
            } else {
                // Chooses between two tip texts. The connecting AI tip needs no match ban, no
                // isTp, and a true result from checkAndMark.
                String tipText = ResourceUtils.getStringById(!MatchBanHelper.INSTANCE.hasMatchBan() && !AppConfig.getInstance().isTp()
                        && TimeUtils.checkAndMark("LAST_SHOW_AI_TIPS_IN_CONN_TIME", "HAVE_SHOW_AI_TIPS_IN_CONN") ? 2131953775
                        : 2131952242);
                VideoChatActivity.this.setTipText(tipText);
                // These keys are written on every pass through this branch, whichever text was
                // chosen. In the connected state they are written only when the tip is actually
                // shown.
                SharedPrefs.getInstance().putLongForAccount("LAST_SHOW_AI_TIPS_IN_CONN_TIME", TimeUtil.getCurrentTimeMillis());
                SharedPrefs.getInstance().putBooleanForAccount("HAVE_SHOW_AI_TIPS_IN_CONN", false);
            }
            VideoChatActivity.this.showReviewTips();
            VideoChatActivity.this.bindReportBackTipsAfterCall();
        }

        @Override
        public void onConnectingExit() {
            LogUtils.d("VideoChatActivity  onePStateListener    //销毁Connecting  onConnectingExit()");
            VideoChatActivity.this.cancelPendingTasks();
            VideoChatActivity.this.setTipText("");
        }

        @Override
        public void onFailedEnter() {
            if (VideoChatActivity.this.chatBar != null) {
                ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.this.chatBar, 350L, DimenUtils.dpToPixel(60.0F));
                VideoChatActivity.this.chatBar.setVisibility(View.GONE);
            }
            View view = VideoChatActivity.this.handlerHolder;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            if (VideoChatActivity.this.binding.acceptView != null) {
                ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.this.binding.acceptView,
                        350L, DimenUtils.dpToPixel(80.0F));
            }
            if (VideoChatActivity.this.binding.lgbtqView != null) {
                VideoChatActivity.this.binding.lgbtqView.setVisibility(View.GONE);
            }
            if (VideoChatActivity.this.binding.matchTipView != null) {
                VideoChatActivity.this.binding.matchTipView.setVisibility(View.GONE);
            }
            if (VideoChatActivity.this.binding.autoAcceptTipView != null) {
                VideoChatActivity.this.binding.autoAcceptTipView.setVisibility(View.GONE);
            }
            // The match view is shown again only if no call had connected.
            boolean isCallConnect = VideoChatActivity.this.callConnected;
            if (!isCallConnect) {
                VideoChatActivity.this.setMatchViewEnabled(true);
            }
            VideoChatActivity.this.removeVideoFragment();
            if (VideoChatActivity.this.binding.videoLayout != null
                    && VideoChatActivity.this.binding.videoLayout.getLayoutParams() != null) {
                ViewGroup.LayoutParams layoutParams = VideoChatActivity.this.binding.videoLayout.getLayoutParams();
                int height = layoutParams.height;
                // A width and height of -1 (MATCH_PARENT) returns at once. That also skips
                // clearing the pending apply event, the review tips and the removal of FLAG_SECURE
                // below.
                if (height == -1 && layoutParams.width == -1) {
                    return;
                }
                // The params are replaced only when they differ from the size used elsewhere for
                // videoLayout (width from getMatchState, height from getCallType). This avoids a
                // needless relayout.
                if (height != VideoChatActivity.this.screenHeight
                        || layoutParams.width != VideoChatActivity.this.screenWidth) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            VideoChatActivity.this.screenWidth,
                            VideoChatActivity.this.screenHeight);
                    VideoChatActivity.this.binding.videoLayout.setLayoutParams(params);
                }
            }
            // A failed match drops any apply event still waiting. Otherwise it would be replayed
            // on the next connect or matching entry.
            PendingPairEvents.getInstance().clearApplyEvent();
            VideoChatActivity.this.showReviewTips();
            VideoChatActivity.this.bindReportBackTipsAfterCall();
            // This is where this listener clears the FLAG_SECURE that onMatchingEnter adds for
            // banned users.
            VideoChatActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        @Override
        public void onFailedExit() {
        }

        @Override
        public void onJoinTeamWith2PEnter() {
            LogUtils.d("VideoChatActivity onePStateListener  onJoinTeamWith2PEnter()");
            // Matching is resumed and then paused again after the dialog helper is bound. Keep
            // this order if the calls in between move.
            VideoChatActivity.this.enterMatchState(false, false, true);
            VideoChatActivity.this.layoutPipViews(true);
            VideoChatActivity.this.hideMatchControlTips();
            VideoChatActivity.this.hideChatPanel();
            VideoChatActivity.this.resumeMatching();
            VideoChatActivity.this.removeDashboardFragment();
            VideoChatActivity.this.pauseMatching();
            // The swipe tip posts on getHandler(), not the presenter's task handler.
            // onJoinTeamWith2PExit must remove it from that same handler.
            VideoChatActivity.this.getHandler().postDelayed(VideoChatActivity.this.joinTeamTask, 15000L);
            VideoChatActivity.this.clearNotifications();
        }

        @Override
        public void onJoinTeamWith2PExit() {
            super.onJoinTeamWith2PExit();
            LogUtils.d("VideoChatActivity onePStateListener  onJoinTeamWith2PExit()");
            VideoChatActivity.this.removeVideoFragment();
            VideoChatActivity.this.getHandler().removeCallbacks(VideoChatActivity.this.joinTeamTask);
        }

        @Override
        public void onMatchReceivedEnter() {
            // Without matched users nothing is shown and no accept timeout is posted.
            MatchedUsers matchedUsers = VideoChatActivity.this.presenter.getMatchedUsers();
            if (matchedUsers == null) {
                return;
            }
            VideoChatActivity.this.clearMatchRating(ResourceUtils.getStringById(2131952735));
            VideoChatActivity.this.hideMatchControlTips();
            // The one-page and two-page layouts set up different views. In both, the accept view
            // slides in only when the user does not auto-accept and matching is active.
            if (VideoChatActivity.this.isOnePageMatch()) {
                if (!VideoChatActivity.this.currentUser.isAutoAccept()
                        && !VideoChatActivity.this.isIdle) {
                    ViewAnimationUtil.INSTANCE.slideInAndFade(VideoChatActivity.this.binding.acceptView,
                            350L, DimenUtils.dpToPixel(80.0F));
                }
                VideoChatActivity.this.viewAnimator
                        .startPulseRepeat(VideoChatActivity.this.binding.matchAnimationView,
                                new CancelTrackingAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                    }
                }, -1, 1000L);
                // The first user may be null. lgbtqView is shown only for a non-null user whose
                // isLgbtqVisible is true.
                MatchedUsers.MatchedUser partnerUser = matchedUsers.getUsers().get(0);
                VideoChatActivity.this.binding.lgbtqView
                        .setVisibility(partnerUser != null && partnerUser.isLgbtqVisible() ? View.VISIBLE : View.GONE);
                VideoChatActivity.this.binding.matchTipView.setVisibility(View.GONE);
                VideoChatActivity.this.binding.filterTipView.setVisibility(View.GONE);
                ViewAnimationUtil.INSTANCE.forceSlideOut(VideoChatActivity.this.binding.topBar, 250L,
                        -DimenUtils.dpToPixel(100.0F));
                VideoChatActivity.this.binding.matchHintView.setVisibility(View.GONE);
                if (VideoChatActivity.this.viewAnimator != null) {
                    VideoChatActivity.this.viewAnimator.cancelTagAnimator(VideoChatActivity.this.binding.matchAnimationView);
                }
                if (VideoChatActivity.this.chatBar != null) {
                    VideoChatActivity.this.chatBar.setChatTypeVisibility(View.VISIBLE);
                }
                VideoChatActivity.this.getBottomWidget().setTipVisibility(View.VISIBLE);
                // Risk info is stored, and the discomfort event tracked, only for a partner with a
                // non-null, non-default risk level.
                if (matchedUsers.getFirstUser().getRiskInfo() != null
                        && !matchedUsers.getFirstUser().getRiskInfo().isDefaultLevel()) {
                    RiskInfoHelper.getInstance().setRiskInfo(new RoomRiskInfo(
                            matchedUsers.getFirstUser().getUnionUid(),
                            matchedUsers.getRoomId(),
                            matchedUsers.getFirstUser().getRiskInfo(),
                            true
                    ));
                    MatchEventTracker.trackDiscomfortShow(matchedUsers.getFirstUser().getRiskInfo(), matchedUsers);
                }
            } else if (VideoChatActivity.this.isTwoPageMatch()) {
                if (VideoChatActivity.this.chatBar != null) {
                    VideoChatActivity.this.chatBar.setChatTypeVisibility(View.INVISIBLE);
                    VideoChatActivity.this.chatBar.setChatNearby(0);
                    ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.this.chatBar, 350L, DimenUtils.dpToPixel(60.0F));
                }
                if (!VideoChatActivity.this.currentUser.isAutoAccept()
                        && !VideoChatActivity.this.isIdle) {
                    ViewAnimationUtil.INSTANCE.slideInAndFade(VideoChatActivity.this.binding.acceptView,
                            350L, DimenUtils.dpToPixel(80.0F));
                }
                VideoChatActivity.this.binding.filterTipView.setVisibility(View.GONE);
                ViewAnimationUtil.INSTANCE.forceSlideOut(VideoChatActivity.this.binding.topBar, 250L,
                        -DimenUtils.dpToPixel(100.0F));
                VideoChatActivity.this.binding.matchTipView.setVisibility(View.VISIBLE);
                if (VideoChatActivity.this.viewAnimator != null) {
                    VideoChatActivity.this.viewAnimator.cancelTagAnimator(VideoChatActivity.this.binding.matchAnimationView);
                }
                VideoChatActivity.this.resetMatchUser(null);
            }
            // The accept timeout is posted for both page layouts. It is cancelled by
            // onAcceptBySelfEnter, onConnectingEnter or onMatchReceivedExit.
            VideoChatActivity.this.presenter.getTaskHandler()
                    .postDelayed(VideoChatActivity.this.matchTimeoutTask,
                            RemoteConfigManager.getInstance().getMatchAcceptTimeout());
            VideoChatActivity.this.hideAdView();
            VideoChatActivity.this.showReviewTips();
            VideoChatActivity.this.bindReportBackTipsAfterCall();
        }

        @Override
        public void onMatchReceivedExit() {
            LogUtils.d("VideoChatActivity  onePStateListener   //整个Receive 结束  onMatchReceivedExit()");
            // Removes every timeout tied to the received match, so none fires after the state is
            // left.
            VideoChatActivity.this.presenter.getTaskHandler()
                    .removeCallbacks(VideoChatActivity.this.waitAcceptTask);
            VideoChatActivity.this.presenter.getTaskHandler()
                    .removeCallbacks(VideoChatActivity.this.matchTimeoutTask);
            VideoChatActivity.this.cancelPendingTasks();
            // Resetting to 0 lets the next onConnectingEnter post its retry task again.
            VideoChatActivity.this.retryCount = 0;
            VideoChatActivity.this.updateChatInfo(null, false, false, false, -1, false);
            VideoChatActivity.this.cancelMatchTask();
            VideoChatActivity.this.setMatchViewEnabled(false);
            VideoChatActivity.this.showReviewTips();
            VideoChatActivity.this.bindReportBackTipsAfterCall();
        }

        @Override
        public void onMatchingEnter() {
            VideoChatActivity.getLogger()
                    .debug("MatchRating  onePStateListener onMatchingEnter()" + VideoChatActivity.this.canProceed());
            // Nothing runs here unless chatting. When shouldResetMatch holds, the chat state
            // service is reset and the rest is skipped.
            if (VideoChatActivity.this.canProceed()) {
                if (VideoChatActivity.this.shouldResetMatch()) {
                    ChatStateService.getInstance().reset();
                    return;
                }
                CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                // A null current user at this point is tracked with the user id and finishing
                // flag, then the user is signed out to login. The rest of the setup is skipped.
                if (currentUser == null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userId", String.valueOf(CurrentUserManager.getInstance().getUserId()));
                    params.put("activityFinishing", String.valueOf(VideoChatActivity.this.isFinishing()));
                    AnalyticsTracker.getInstance().trackEvent("MatchButNullUser", params);
                    ActivityNavigator.signOutToLogin(VideoChatActivity.this, "database_error", null);
                    return;
                }
                VideoChatActivity.this.updateMatchView();
                if (VideoChatActivity.this.isInChat()) {
                    FrameLayout layout = VideoChatActivity.this.binding.addFriendLayout;
                    VideoChatActivity.this.bindAddFriendView(layout,
                            VideoChatActivity.this.getContainerTag(VideoChatActivity.this.binding.addFriendLayout));
                }

                // The camera stays enabled unless the previous match had exactly one user and that
                // user was special.
                boolean shouldEnableCamera = true;
                if (VideoChatActivity.this.presenter.getPreviousUsers() != null) {
                    List<MatchedUsers.MatchedUser> matchedUsers =
                            VideoChatActivity.this.presenter.getPreviousUsers().getUsers();
                    if (matchedUsers != null && !matchedUsers.isEmpty()
                            && matchedUsers.size() == 1
                            && matchedUsers.get(0).isAutoAccept()) {
                        shouldEnableCamera = false;
                    }
                }
                // The camera decision above is read from the previous users before the current
                // match users and partner info are cleared.
                VideoChatActivity.this.presenter.setCurrentMatchUsers(null);
                VideoChatActivity.this.clearPartnerInfo();
                ViewAnimationUtil animationUtil = ViewAnimationUtil.INSTANCE;
                animationUtil.slideOutAndFade(VideoChatActivity.this.chatLayout, 300L, DimenUtils.dpToPixel(50.0F));
                VideoChatActivity.getLogger().debug("showRemoveTagLottieAnimation() onMatchingEnter()");
                VideoChatActivity.this.showRemoveTagAnimation(false, false);
                animationUtil.slideOutAndFade(VideoChatActivity.this.binding.acceptView, 350L, DimenUtils.dpToPixel(80.0F));
                VideoChatActivity.this.binding.matchTipView.setVisibility(View.GONE);
                VideoChatActivity.this.binding.lgbtqView.setVisibility(View.GONE);
                VideoChatActivity.this.binding.filterTipView.setVisibility(View.GONE);
                if (VideoChatActivity.this.binding.topBar != null) {
                    animationUtil.slideIn(VideoChatActivity.this.binding.topBar, 250L, -DimenUtils.dpToPixel(100.0F));
                }
                if (VideoChatActivity.this.binding.autoAcceptTipView != null) {
                    VideoChatActivity.this.binding.autoAcceptTipView.setVisibility(View.GONE);
                }
                if (VideoChatActivity.this.binding.onlineTipView != null) {
                    VideoChatActivity.this.binding.onlineTipView.setVisibility(View.GONE);
                }
                VideoChatActivity.this.setMatchHintVisible(false);
                if (overlayView != null) {
                    VideoChatActivity.this.binding.rootContainer.removeView(overlayView);
                }
                VideoChatActivity.this.setEndTimerEnabled(shouldEnableCamera);
                Log.d("onMatchingEnter", "onMatchingEnter show: " + shouldEnableCamera);
                // With the camera enabled, the views are enabled unless isCanShow. With it
                // disabled, the chat panel is hidden instead.
                if (shouldEnableCamera) {
                    VideoChatActivity.this.setMatchViewEnabled(!VideoChatActivity.this.isInChat());
                    if (!VideoChatActivity.this.isIdle) {
                        boolean matchControlRunOut = VideoChatActivity.this.checkMatchControlRunOut();
                        // The temporary chat state is set from checkAndMark only when a chat view
                        // exists, the match control has not run out, there is no match ban and
                        // isTp is false. onMatchingExit sets it back to false.
                        if (VideoChatActivity.this.chatBar != null && !matchControlRunOut
                                && !MatchBanHelper.INSTANCE.hasMatchBan() && !AppConfig.getInstance().isTp()) {
                            VideoChatActivity.this.chatBar
                                    .setTemporary(TimeUtils.checkAndMark("LAST_SHOW_AI_TIPS_IN_MATCHING_TIME",
                                            "HAVE_SHOW_AI_TIPS_IN_MATCHING"));
                            // These keys are written whenever the branch runs, whether
                            // checkAndMark returned true or false.
                            SharedPrefs.getInstance().putLongForAccount("LAST_SHOW_AI_TIPS_IN_MATCHING_TIME", TimeUtil.getCurrentTimeMillis());
                            SharedPrefs.getInstance().putBooleanForAccount("HAVE_SHOW_AI_TIPS_IN_MATCHING", false);
                        }
                    }
                } else {
                    VideoChatActivity.this.hideChatPanel();
                }
                VideoChatActivity.this.presenter.getTaskHandler()
                        .removeCallbacks(VideoChatActivity.this.cancelCallRunnable);
                VideoChatActivity.this.getBottomWidget().hide();
                VideoChatActivity.this.getFriendsView().hideAllViews();
                VideoChatActivity.this.binding.tipText.setVisibility(View.GONE);
                // With isCanShow, both two-player cover views are reset together. Otherwise each
                // cover view is reset on its own.
                if (VideoChatActivity.this.isInChat()) {
                    VideoChatActivity.this.resetTwoPCoverViews();
                } else {
                    VideoChatActivity.this.resetCoverView(VideoChatActivity.this.binding.firstCoverView);
                    VideoChatActivity.this.resetCoverView(VideoChatActivity.this.binding.secondCoverView);
                }
                VideoChatActivity.getLogger().debug("mTwoPStateListener onMatchingEnter()");
                // An apply event held during the previous state is replayed on entering matching,
                // with the applicant as sender, and cleared so it is posted only once.
                TwoPPairApplyEvent applyEvent = PendingPairEvents.getInstance().getApplyEvent();
                if (applyEvent != null) {
                    applyEvent.setSenderId(applyEvent.getApplyUid());
                    applyEvent.post();
                    PendingPairEvents.getInstance().clearApplyEvent();
                }
                // 被封禁用户禁止截屏
                if (currentUser.isBanned()) {
                    // onFailedEnter is where this listener clears the flag again.
                    VideoChatActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        }

        @Override
        public void onMatchingExit() {
            // Matching resumes only when no call is connected. While connected, the call keeps the
            // screen.
            if (!VideoChatActivity.this.callConnected) {
                VideoChatActivity.this.resumeMatching();
            }
            VideoChatActivity.this.hideAdView();
            if (VideoChatActivity.this.chatBar != null) {
                // Undoes the temporary chat state that onMatchingEnter may have set.
                VideoChatActivity.this.chatBar.setTemporary(false);
            }
            VideoChatActivity.this.showReviewTips();
            VideoChatActivity.this.bindReportBackTipsAfterCall();
        }

        @Override
        public void onMatchingPauseEnter() {
            LogUtils.d("VideoChatActivity  onePStateListener   //暂停 matching 状态 onMatchingPauseEnter()");
            if (VideoChatActivity.this.chatBar != null) {
                ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.this.chatBar, 350L, DimenUtils.dpToPixel(60.0F));
            }
            if (VideoChatActivity.this.binding.lgbtqView != null) {
                VideoChatActivity.this.binding.lgbtqView.setVisibility(View.GONE);
            }
            if (VideoChatActivity.this.binding.matchTipView != null) {
                VideoChatActivity.this.binding.matchTipView.setVisibility(View.GONE);
            }
            if (VideoChatActivity.this.binding.acceptView != null) {
                ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.this.binding.acceptView,
                        350L, DimenUtils.dpToPixel(80.0F));
            }
            if (VideoChatActivity.this.binding.onlineTipView != null) {
                VideoChatActivity.this.binding.onlineTipView.setVisibility(View.GONE);
            }
            if (VideoChatActivity.this.binding.autoAcceptTipView != null) {
                VideoChatActivity.this.binding.autoAcceptTipView.setVisibility(View.GONE);
            }
            VideoChatActivity.this.hideAdView();
        }

        @Override
        public void onMatchingPauseExit() {
        }

        @Override
        public void onRestoreEnter() {
            // The connected flag is set before the call views are restored, so the restore sees an
            // active call.
            VideoChatActivity.this.callConnected = true;
            VideoChatActivity.this.restoreCallViews();
        }
    };

    private Drawable backgroundDrawable;
    /**
     * Starts true and is passed to the invited-chat quit dialog.
     */
    private boolean isIdle = true;
    private boolean isTwoPInvitedChat;
    private boolean isSquadChat;
    private CountDownTimer callCountDownTimer;
    private LinearLayout friendsView1P;
    private LinearLayout friendsView2P;

    private Runnable cancelCallRunnable;
    private GiftOverlay callStateListener;
    private BottomWidgetView bottomWidget;
    private Runnable hideRunnable;

    private long firstStartTime;
    private RoomUserMiniCardDialog miniCardDialog;

    private ViewAnimator viewAnimator = new ViewAnimator();
    private int pendingCode;
    private MatchedUserGuide sessionHelper;
    private boolean matchFlag;
    private boolean switchFlag;
    private boolean bannedDialogDisabled = false;
    // true while the emoji panel is hidden programmatically
    private boolean silentEmojiHide;
    private boolean inputFocused;
    private boolean matchShown;
    private boolean matchStopped;
    private LinearLayout leftLinearLayout;
    private LinearLayout rightLinearLayout;
    private CountDownTimer backToStateTimer;
    private WaitingMatchView matchingTipView;
    private ChatHelper chatHelper;
    private boolean viewShown;
    private Runnable addLimitResetTask;
    VideoLayoutHelper gestureHelper = new VideoLayoutHelper();
    private Runnable dismissRunnable = () -> dismissCommitDialog();
    private Runnable checkRunnable;
    private Runnable resumeRunnable;
    private boolean pairUserViewShown;
    private boolean tabSlideHandled;
    private boolean isBackground;
    private LinearLayout secondPanel;
    private View floatingView;
    private long lastEventMillis = 0L;
    private Runnable delayedTask;
    private Runnable timeoutTask;
    private Runnable refreshTask;
    boolean muted;
    private long endTimestamp;
    private boolean isLaunchNoticeShowing;
    private boolean longPressBlocked;
    private int tabPage;
    private int feedbackShownCount;
    private boolean isBonusClicked = false;
    private AdNoticeManager.Listener listener;
    boolean pageHidden;
    private boolean statusFlag;
    private boolean inputFocusRequested;
    private boolean shouldStartMatch;
    boolean mediumRiskMatch;

    CountDownTimer matchTaskController;

    boolean shouldRestartMatch;

    private boolean awaitingSettingsResult;
    private View popupView;
    private int tabIndex;
    private LinearLayout linearLayout;
    private int layoutMode;
    private LinearLayout extraLinearLayout;
    private boolean matchAnimationStarted;
    private int coverWidth;
    private int coverHeight;
    private int selectedPosition;
    private View guideView;
    private boolean stateSaved = false;
    private static final long AUTO_HIDE_MESSAGE_TIP_DELAY = 3000L;
    private static final long DOUBLE_PRESS_INTERVAL = 2000L;
    /**
     * Prefs key marking that the automatic first match has already run.
     */
    private static final String MATCH_CONTROL_FRAGMENT_FIRST_SHOE = "MATCH_CONTROL_FRAGMENT_FIRST_SHOE";
    private boolean waitingViewAdded;
    private LinearLayout bottomLayout;
    /**
     * The presenter is told first, then the activity's report dialog reference is cleared.
     */
    private BaseFragmentDialog.DismissListener reportDialogDismissListener = new BaseFragmentDialog.DismissListener() {
        @Override
        public void onDialogDismissed(BaseFragmentDialog dialog) {
            presenter.onReportDialogDismissed();
            VideoChatActivity.this.reportDialog = null;
        }
    };

    /**
     * Either way the bar's chat type is hidden and nearby is reset. showMargin keeps it on screen
     * with blank info, while otherwise it slides out 60 dp over 350 ms. The tag animation and the
     * run-out check follow in both cases.
     */
    private void exitTwoP(boolean showMargin, boolean remove) {
        MatchInfoView toastTipView = chatBar;
        if (toastTipView != null && showMargin) {
            toastTipView.setVisibility(View.VISIBLE);
            chatBar.setChatTypeVisibility(View.INVISIBLE);
            chatBar.setChatNearby(0);
            chatBar.setMatchInfo(null, 0, null, false);
        } else if (toastTipView != null) {
            toastTipView.setChatTypeVisibility(View.INVISIBLE);
            chatBar.setChatNearby(0);
            ViewAnimationUtil.INSTANCE.slideOutAndFade(chatBar, 350L, DimenUtils.dpToPixel(60.0F));
        }
        logger.info("showRemoveTagLottieAnimation() disEnterTwoP()");
        showRemoveTagAnimation(false, remove);

        checkMatchControlRunOut();
    }

    private void showChatNearbyView(boolean exit) {
        // On exit the bar fills the parent, centred. Otherwise it spans the screen width and half
        // the height at the top, for example 1080 by 960 on a 1080 by 1920 screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(exit ? ViewGroup.LayoutParams.MATCH_PARENT : screenWidth, !exit ? screenHeight / 2 : ViewGroup.LayoutParams.MATCH_PARENT);
        if (exit) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.showExitTwoP);
        }

        MatchInfoView toastTipView = chatBar;
        if (toastTipView != null) {
            chatBar.setLayoutParams(params);
            chatBar.setVisibility(View.VISIBLE);
            chatBar.setChatTypeVisibility(View.INVISIBLE);
            chatBar.setChatNearby(0);
            chatBar.setMatchInfo(null, 0, null, false);
            // An existing bar may have been detached, so it is re-added only when it has no
            // parent. Adding a view that already has a parent would throw.
            if (chatBar != null && chatBar.getParent() == null) {
                binding.contentLayout.addView(chatBar);
            }
            ViewAnimationUtil.INSTANCE.slideInAndFade(chatBar, 350L, DimenUtils.dpToPixel(60.0F));
        } else {
            // Only a newly created bar gets the id and the topOffset padding.
            chatBar = new MatchInfoView(this);
            chatBar.setId(R.id.safe_view);
            chatBar.setLayoutParams(params);
            binding.contentLayout.addView(chatBar);
            ViewAnimationUtil.INSTANCE.slideInAndFade(chatBar, 350L, DimenUtils.dpToPixel(60.0F));
            chatBar.setPadding(0, topOffset, 0, 0);
        }

        updateEmojiSkins();

    }

    private void removeFriendsView1P() {
        ViewParent parent = friendsView1P.getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup) parent).removeView(friendsView1P);
    }

    // Blocks screenshots and screen recording when the user is banned or a participant disallows recording
    private void updateSecureFlag(boolean secureForAllow) {
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        boolean banned = currentUser != null && currentUser.isBanned();
        boolean member = secureForAllow || isInTeam();
        // Because && binds tighter than ||, a banned user always gets FLAG_SECURE. Otherwise it is
        // set only when secureForAllow or team membership holds and either the own setting or some
        // participant forbids recording. For example, not banned, in a team, own setting allowed
        // and no restriction gives a cleared flag.
        boolean need = banned || member && (!AccountSwitchRepository.getInstance().isScreenRecordingAllowed() || hasScreenRecordingRestriction());
        logger.info("needOpen:" + secureForAllow + ",inTeam:" + isInTeam() + ",self: " + AccountSwitchRepository.getInstance().isScreenRecordingAllowed() + ",other:"
                + hasScreenRecordingRestriction());
        if (need) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Empty input returns false and leaves the field alone. Non-empty input is cleared and
     * unfocused even when no presenter is there to send it.
     */
    private boolean sendChatText() {
        String text = binding.inputLayout.editText.getText().toString();
        if (TextUtils.isEmpty(text))
            return false;
        if (this.presenter != null) {
            this.presenter.sendTextMessage(text);
        }
        binding.inputLayout.editText.setText("");
        binding.inputLayout.editText.clearFocus();
        return true;
    }

    private void hideVideoContainer(ViewGroup container) {
        setVideoContainerHidden(container, true);
    }

    private void updateEmojiStickerVisibility() {
        if (isFinishing() || binding.inputLayout == null)
            return;
        // The send button stays hidden unless the current room controls pass the check.
        boolean allow = !CollectionUtils2.isEmpty(EmojiDataManager.getInstance().getRoomControls());
        binding.inputLayout.sendButton.setVisibility(allow ? View.VISIBLE : View.GONE);
    }

    private void layoutCornerViews() {
        enterTwoPCoverView(binding.shadowView);
        enterTwoPCoverView(binding.dividerView);
        hideGenderSelector();
        // Two half-screen tiles sit side by side at the bottom. With 1080 by 1920 each is 540 by
        // 960, rightFrame on the left and topFrame on the right.
        RelativeLayout.LayoutParams rightFrameParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        rightFrameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightFrameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rightFrame.setLayoutParams(rightFrameParams);
        RelativeLayout.LayoutParams topFrameParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        topFrameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topFrameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.topFrame.setLayoutParams(topFrameParams);
    }

    /**
     * Hiding drops every child and retags the container "0" so position lookups skip it. It also
     * resets the size to full screen. Showing again removes only the delete_flag child and keeps
     * the others.
     */
    private void setVideoContainerHidden(ViewGroup container, boolean hide) {
        View view;
        if (hide) {
            container.removeAllViews();
            container.setTag("0");
            container.setVisibility(View.GONE);
            container.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        } else {
            view = container.findViewById(R.id.delete_flag);
            if (view != null) {
                container.removeView(view);
            }
            container.setVisibility(View.VISIBLE);
        }

        // Container changes are logged to the store only in sandbox builds.
        if (AppConstants.sandboxDefault) {
            String log = "Reset Video Container" + describeContainer(container)
                + " Hide: " + hide;
            String logWithTime = log + "  " + TimeUtils.formatDateTimeEnglish(System.currentTimeMillis());
            LogDataStore.getInstance().saveLog(new TitledValue(System.currentTimeMillis(), log, logWithTime, 4));
        }
    }

    private void updateFriendsStatus1P(int position) {
        LogUtils.e("updateFriendsStatus1P");
        MatchedUsers user = presenter.getMatchedUsers();
        if (user != null) {
            int size = user.getUserCount();
            if (presenter.isLowLatency()) {
                // In low-latency mode, one matched user gets the single-user arrow view and two
                // users switch to the two-user view. Any other count changes nothing.
                if (size == 1) {
                    setEndTimerEnabled(false);
                    showFriendsView();
                    this.setCornerViewsVisible(true);
                    // The friends view expands 3000 ms after this call. The cancel runnable is
                    // scheduled 3000 ms after that, about 6000 ms in total, and only for a quick
                    // pair that is not direct and a matched user who is not a PC girl.
                    getHandler().postDelayed(() -> {
                        getFriendsView().setInfoVisible(true);
                        if (user != null && user.isShowQuickPair() && !user.isDirectQuickPair()) {
                            setCallTimerEnabled(true);
                            SquadStats.trackEvent("QUICK_PAIR_SHOW", Collections.singletonMap("room_id", user.getRoomId()));
                            if (matchedUser != null && !matchedUser.getIsPcGirl()) {
                                presenter.getTaskHandler().postDelayed(cancelCallRunnable, 3000L);
                            }
                        }
                    }, 3000L);
                    friendsView1P.setBackground(ResourceUtils.getDrawableById(R.drawable.icon_arrow_sub));
                    RelativeLayout.LayoutParams friendsViewParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPixel(40.0F),
                        DimenUtils.dpToPixel(36.0F));
                    // 209 dp is measured below the top inset held in topOffset, so the arrow keeps
                    // its place under the status area.
                    friendsViewParams.topMargin = DimenUtils.dpToPixel(209.0F) + topOffset;
                    friendsViewParams.leftMargin = DimenUtils.dpToPixel(72.0F);
                    friendsView1P.setLayoutParams(friendsViewParams);
                    addToParent(friendsView1P, binding.leftPanel);
                } else if (size == 2) {
                    removeFriendsView1P();
                    binding.closeIcon.setVisibility(View.VISIBLE);
                    adjustBottomLayouts();

                    FrameLayout.LayoutParams friendsViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    friendsViewParams.topMargin = DimenUtils.dpToPixel(8.0F) + topOffset;
                    friendsViewParams.leftMargin = DimenUtils.dpToPixel(8.0F);
                    friendsView2P.setLayoutParams(friendsViewParams);
                    addToParent(friendsView2P, binding.rightPanel);
                }
            } else {
                // Outside low-latency mode, a single user gets the progress view only when not in
                // a squad.
                if (size == 2) {
                    removeFriendsView1P();
                    adjustBottomLayouts();
                } else if (size == 1) {
                    if (canShowFriendStatus()) {
                        showProgressView();
                    }
                }
            }
        }
    }

    private void reportChatStats() {
        // Stats and the recording-permission check run off the main thread.
        ThreadUtils.runInBackground(() -> {
            HomeStats.reportHomepageShow();
            boolean recordingAllowed = AccountSwitchRepository.getInstance().isScreenRecordingAllowed();
            HomeStats.trackEvent(recordingAllowed ? "RECORDING_ALLOWED" : "RECORDING_DENIED");
        });
    }

    private void hideAllVideoContainers() {
        for (ViewGroup container : videoContainers) {
            if (container == null) {
                break;
            }
            hideVideoContainer(container);
        }
    }

    private void updateFriendsStatus2P(int position) {
        logger.info("updateFriendsStatus2P");
        removeFriendsView1P();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.topMargin = DimenUtils.dpToPixel(8.0F) + topOffset;
        params.leftMargin = DimenUtils.dpToPixel(8.0F);
        friendsView2P.setLayoutParams(params);
        addToParent(friendsView2P, binding.rightPanel);

        // Only a FrameLayout container found for this position receives the add-friend view.
        ViewGroup container = findContainerByTag(position);
        if (container != null && container instanceof FrameLayout) {
            bindAddFriendView((FrameLayout) container, position);
        }
    }

    private void runStartupTasks() {
        // The three deferred steps run in this order inside one posted task.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                VideoChatActivity.this.runDeferredSetup();
                VideoChatActivity.this.runDeferredInit();
                VideoChatActivity.this.runDeferredCheck();
            }
        });
    }

    /**
     * With no presenter or no team room, this reports not in a team.
     */
    private boolean isInTeam() {
        if (presenter != null) {
            TeamRoom room = presenter.teamRoom;
            if (room != null && room.getHasUser()) {
                return true;
            }
        }
        return false;
    }

    private void removeFriendsView2P() {
        ViewParent parent = friendsView2P.getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup) parent).removeView(friendsView2P);
    }

    /**
     * Re-posts itself to the UI thread when called elsewhere. A count of zero or less hides the
     * badge.
     */
    public void updateUnreadCount(int count) {
        if (!ThreadUtils.isMainThread()) {
            runOnUiThread(() -> updateUnreadCount(count));
            return;
        }
        TextView followText = binding.followText;
        if (followText == null) return;
        if (count > 0) {
            followText.setText(StringUtils.formatBadgeCount(this, count));
            binding.followText.setVisibility(View.VISIBLE);
        } else {
            followText.setVisibility(View.GONE);
        }
    }

    /**
     * Scans in array order and stops at the first unassigned slot, so it returns null before
     * initViewListeners fills the array. Position 0 matches the first hidden or untagged
     * container.
     */
    private ViewGroup findContainerByTag(int position) {
        for (ViewGroup container : videoContainers) {
            if (container == null) {
                break;
            }
            int tag = getContainerTag(container);
            if (tag == position) {
                return container;
            }
        }
        return null;
    }

    private boolean canShowFriendStatus() {
        return !DuoManager.INSTANCE.isInSquad();
    }

    /**
     * Self is matched by uid or union uid. Other users are resolved only for match counts 1 and 2.
     * An empty string means no match. presenter and its teamRoom must be non-null.
     */
    private String getAvatarUrlForUid(long uid) {
        if (uid == presenter.teamRoom.getUserId() || uid == presenter.teamRoom.getUnionUid()) {
            if (presenter.teamRoom.getCurrentUser() != null) {
                return presenter.teamRoom.getCurrentUser().getThumbAvatar();
            }
        } else if (presenter.getMatchCount() == 1) {
            if (presenter.getMatchedUsers() != null && presenter.getMatchedUsers().getFirstUser() != null) {
                if (uid == presenter.getFirstUserGender() || uid == presenter.getMatchedUsers().getFirstUser().getUnionUid()) {
                    return presenter.getMatchedUsers().getFirstUser().getThumbAvatar();
                }
            }
        } else if (presenter.getMatchCount() == 2) {
            if (presenter.getMatchedUsers() != null) {
                if (presenter.getMatchedUsers().getFirstUser() != null) {
                    if (uid == presenter.getFirstUserGender() || uid == presenter.getMatchedUsers().getFirstUser().getUnionUid()) {
                        return presenter.getMatchedUsers().getFirstUser().getThumbAvatar();
                    }
                }
                if (presenter.getMatchedUsers().getSecondUser() != null) {
                    if (uid == presenter.getMatchedUsers().getSecondUser().getUid() || uid == presenter.getMatchedUsers().getSecondUser().getUnionUid()) {
                        return presenter.getMatchedUsers().getSecondUser().getThumbAvatar();
                    }
                }
            }
        }
        return "";
    }

    private void updateBottomViewsVisibility() {
        // All four views follow the 2P mode preference together.
        boolean visible = ChatStateServiceManager.getInstance().isTwoPMode();

        binding.videoModeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.videoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.friendModeButton.setVisibility(visible ? View.VISIBLE : View.GONE);

        binding.effectFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The containers must be assigned before hideAllVideoContainers runs below. Otherwise that
     * loop stops at the first null slot and nothing is reset. Lookups scan them in this order:
     * top, bottom, left.
     */
    private void initViewListeners() {

        videoContainers[0] = binding.topFrame;
        videoContainers[1] = binding.bottomFrame;
        videoContainers[2] = binding.leftFrame;

        binding.hintText.setOnClickListener(v -> {
            pageType = 0;
            if (presenter != null) {
                presenter.onShareClicked();
            }
        });

        binding.shareLayout.setOnClickListener(v -> {
            pageType = 0;
            if (presenter != null) {
                presenter.onShareClicked();
            }
        });

        binding.closeButton.setOnClickListener(v -> {
            pageType = 0;
            stopSearch();
            if (presenter != null) {
                presenter.onLikeClicked();
            }
        });

        binding.likeLayout.setOnClickListener(v -> {
            pageType = 0;
            stopSearch();
            if (presenter != null) {
                presenter.onLikeClicked();
            }
        });

        binding.cameraIcon.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onCameraClicked();
            }
        });

        binding.beautyIcon.setOnClickListener(v -> showRvcTopicDialog());

        binding.dragButton.setOnClickListener(v -> startActivity(new Intent(VideoChatActivity.this, LogActivity.class)));

        binding.closeIcon.setOnClickListener(v -> performAction("click_btn"));

        // In a chat, invited 2P chats ask through a quit dialog with the elapsed timer seconds.
        // Squad chats leave the squad before exiting. Outside a chat, the back-to-state-one dialog
        // is shown.
        binding.backButton.setOnClickListener(v -> {
            if (isInChat()) {
                if (isTwoPInvitedChat) {
                    long second = 0L;
                    if (chatFragment != null && chatFragment.getBinding() != null && chatFragment.getBinding().stopWatch != null) {
                        second = chatFragment.getBinding().stopWatch.getStartSecond();
                    }
                    if (dialogFactory != null) {
                        dialogFactory.configureTwoPInvitedQuitDialog(isIdle, second).showInternal(getSupportFragmentManager());
                    }
                } else if (isSquadChat) {
                    DuoManager.INSTANCE.getSquadState().leaveTeam();
                    exitChat();
                } else {
                    // In this state the chat is left with reason 1 and the state moves to RVC
                    // instead of closing the screen.
                    if (ChatStateService.getInstance().isCode10()) {
                        presenter.leaveChat(1);
                        ChatStateService.getInstance().enterRvc();
                    } else {
                        exitChat();
                    }
                }
            } else {
                showBackToStateOneDialog();
            }
        });

        binding.matchLayout.setOnClickListener(v -> {
            // While reviewing, the dialog replaces the match start and nothing else runs.
            if (ReviewingRestrictionManager.showDialogIfReviewing("start_match")) return;
            setLoading(false);
            playMatchStartAnimation(false);
            HomeStats.reportHomepageAction("rvc");
        });

        // The mode switch is the Home page's duo entry: it opens the duo dashboard.
        binding.modeSwitchLayout.setOnClickListener(v -> openDashboard());

        // The filter bar that updateGenderFilterView fills reopens the match options panel: the
        // gender button on its gender page, the preference button and the region label on its
        // region page (age, language and regions). The ban banner is the tip that opens the ban
        // dialog.
        binding.genderFilterLayout.setOnClickListener(v -> onMatchRequest("gender_filter", MatchFragmentController.MatchFilterType.GENDER));
        binding.genderFilterView.setOnClickListener(v -> onMatchRequest("gender_filter", MatchFragmentController.MatchFilterType.GENDER));
        binding.preferenceIcon.setOnClickListener(v -> onMatchRequest("preference", MatchFragmentController.MatchFilterType.REGION));
        binding.regionText.setOnClickListener(v -> onMatchRequest("region", MatchFragmentController.MatchFilterType.REGION));
        binding.banBanner.setOnClickListener(this::onUnBanTipClick);

        drawableFirst = ResourceUtils.getDrawableById(R.drawable.icon_mic_on);
        drawableSecond = ResourceUtils.getDrawableById(R.drawable.icon_emoji_chat);
        backgroundDrawable = ResourceUtils.getDrawableById(R.drawable.bg_chatbottom_join);
        // setCompoundDrawables draws with the bounds already set, so each drawable is sized to 24
        // dp here first.
        int dimension = DimenUtils.dpToPixel(24.0F);
        if (drawableFirst != null) {
            drawableFirst.setBounds(0, 0, dimension, dimension);
        }
        if (drawableSecond != null) {
            drawableSecond.setBounds(0, 0, dimension, dimension);
        }
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, dimension, dimension);
        }
        binding.hintText.setCompoundDrawables(drawableSecond, null, null, null);
        binding.closeButton.setImageDrawable(backgroundDrawable);
        initTipViews();
        initChatView();

        hideAllVideoContainers();
        setDebugViewVisible(Logger2.isDebug());

        updateSecureScreen();
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }

                float dx = e1.getX() - e2.getX();
                float dy = e1.getY() - e2.getY();

                // Only the vertical velocity is checked, in pixels per second. A fling with a
                // vertical speed under 80 is ignored.
                if (Math.abs(velocityY) < 80) {
                    return false;
                }

                if (Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }

                // An upward swipe skips to the next match when nothing else handles it
                if (dy > 30) {
                    if (presenter.teamRoom.isLive() && isOnePageMatch() && !(hasItems())) {

                        if (VideoChatActivity.this.clickView != null && VideoChatActivity.this.clickView.isClickable()) {
                            // While the tip widget is expanded, the swipe counts only if it
                            // started above the widget's top edge.
                            if (!VideoChatActivity.this.getBottomWidget().isExpanded() || (VideoChatActivity.this.getBottomWidget().isExpanded() && e1.getY() < VideoChatActivity.this.getBottomWidget().getTopY())) {
                                if (!VideoChatActivity.this.getBottomWidget().isAnimating() && VideoChatActivity.this.binding.inputLayout.getRoot().getVisibility() != View.VISIBLE) {
                                    performAction("swipe_up");
                                }
                            }
                        }
                    }
                    // The swipe_up action may already have run, but the fling is still reported
                    // through the default listener, which returns false.
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    /**
     * Returns false when there is no presenter. Otherwise teamRoom must be non-null. The own
     * setting is checked only while in a team. Any non-null matched user who disallows recording
     * makes this true, and null entries are skipped.
     */
    private boolean hasScreenRecordingRestriction() {
        if (presenter == null) return false;
        MatchedUsers matchedUsers = presenter.getMatchedUsers();
        logger.info("matchedUser: " + matchedUsers);
        boolean takeScreenshot = presenter.teamRoom.getHasUser();

        if (matchedUsers != null && matchedUsers.getUsers() != null || takeScreenshot) {
            boolean tCurrentUser = takeScreenshot && presenter.teamRoom.getCurrentUser() != null
                && !presenter.teamRoom.getCurrentUser().isAllowScreenRecording();

            if (tCurrentUser) {
                return tCurrentUser;
            } else {
                if (matchedUsers != null && matchedUsers.getUsers() != null) {
                    for (MatchedUsers.MatchedUser user : matchedUsers.getUsers()) {
                        if (user != null) {
                            if (!user.isAllowScreenRecording()) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A null or empty tag reads as 0, the same value a hidden container carries. A non-numeric
     * String tag makes parseInt throw, and a non-String tag fails the cast.
     */
    private int getContainerTag(View container) {
        String tag = (String) container.getTag();
        return TextUtils.isEmpty(tag) ? 0 : Integer.parseInt(tag);
    }

    private void applyWindowInsets() {
        // topOffset is kept because every dp-based top margin in the friend-status layouts is
        // measured from below the status bar. This must run before those layouts are built, or
        // they are placed as if the offset were 0.
        int statusBarHeight = topOffset = DimenUtils.getStatusBarHeight(this);
        addTopMargin(binding.topBarLayout, statusBarHeight);
        addTopMargin(binding.topLeftLayout, topOffset);
        addTopMargin(binding.topRightLayout, topOffset);
        addTopMargin(binding.topCenterLayout, topOffset);
        addTopMargin(binding.topActionLayout, topOffset);
        addTopMargin(binding.statusLabel, topOffset);
        // The bottom margins below are incremented, not assigned, so each call adds the bottom
        // inset again. The status-bar margins above depend on addTopMargin.
        if (InsetsUtils.getSystemInsets() != null) {
            binding.bottomLayout.setPadding(0, 0, 0, InsetsUtils.getSystemInsets().bottom);
            ((RelativeLayout.LayoutParams) binding.bottomLeftButton.getLayoutParams()).bottomMargin += InsetsUtils.getSystemInsets().bottom;
            ((RelativeLayout.LayoutParams) binding.bottomRightButton.getLayoutParams()).bottomMargin += InsetsUtils.getSystemInsets().bottom;
            ((RelativeLayout.LayoutParams) binding.bottomCenterButton.getLayoutParams()).bottomMargin += InsetsUtils.getSystemInsets().bottom;
            ((RelativeLayout.LayoutParams) binding.bottomBar.getLayoutParams()).bottomMargin += InsetsUtils.getSystemInsets().bottom;
        }
    }

    private void updateVideoBanner(boolean isFreeTrail) {
        CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
        // With no current user the banner is always hidden.
        if (user == null) {
            this.binding.banBanner.setVisibility(View.GONE);
            return;
        }
        // The banner needs both an active match ban and the free-trial flag.
        if (MatchBanHelper.INSTANCE.hasMatchBan() && isFreeTrail) {
            this.binding.banBanner.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.banBanner.setVisibility(View.GONE);
    }

    /**
     * These static helpers give code outside the instance access to private members. Each returns
     * or calls exactly the member shown, whatever the helper is named.
     */
    private void handleNotificationIntent(Intent intent) {
        if (intent.getExtras() != null) {
            // -1 is the value when the key is absent. It matches no case, so it falls to the
            // default branch and only a notification link is acted on.
            notificationType = intent.getIntExtra("TWOP_INVITE_INTENT_MAIN_KEY", -1);
            logger.info("fromNotification mIntenKey: " + notificationType);
            // Each case reads a different extra holding a JSON event. Case 13 accepts a pair
            // invite, 15 accepts a video call, and 18 reports that the invited user left the room.
            switch (notificationType) {
                case 13:
                    // The match timer is turned off before the accepted invite is processed, so it
                    // does not run during the pair flow.
                    setMatchTimerEnabled(false);
                    pairAcceptedEvent = JsonUtils.fromJson(intent.getExtras().getString("ACCEPT_TWOP_INVITE_EVENT_KEY"), TwoPPairAcceptedNewEvent.class);
                    OtherUserManager.getInstance().fetchUser(pairAcceptedEvent.getInvitedUnionUid(), false, new ResultCallback2<UserProfile>() {
                        @Override
                        public void onResult(UserProfile userProfile) {
                            // The user fetch is asynchronous. If the activity is finishing by
                            // then, the accepted invite is dropped.
                            if (isFinishing()) {
                                return;
                            }
                            pairAcceptedEvent.setUser(userProfile);
                            // Posting through a view runs the accept on the main thread, with the
                            // response type set to AUTO before DuoManager sees the event.
                            binding.sidePanel.post(new Runnable() {
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                @Override
                                public void run() {
                                    NBSRunnableInstrumentation.preRunMethod(this);
                                    pairAcceptedEvent.setResponseType(app.constants.AppConstants.AcceptMode.AUTO);
                                    DuoManager.INSTANCE.onInvitationAccepted(pairAcceptedEvent);
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                }
                            });
                        }

                        // On a fetch error the accepted invite is not delivered anywhere.
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                    break;
                case 15:
                    videoCallEvent = JsonUtils.fromJson(intent.getStringExtra("ACCEPT_TWO_P_NOTIFICATION_VIDEO_CALL_KEY"), VideoCallEvent.class);
                    // When the extra is missing or unparsable, nothing is fetched.
                    if (videoCallEvent == null) break;
                    int unionUid = videoCallEvent.getUnionUid();
                    ConversationService.getInstance().getConversationDetail(unionUid, new ResultCallback2<RichConversation>() {
                        @Override
                        public void onResult(RichConversation richConversation) {
                            videoCallEvent.setUser(richConversation.getUser());
                            VideoCallAcceptEvent acceptEvent = videoCallEvent.getAcceptEvent();
                            // The accept event is posted before the receive screen opens.
                            // clearAdapter runs on both success and error, so the adapter is
                            // cleared either way.
                            EventBus.getDefault().post(acceptEvent);
                            ActivityNavigator.openPreVideoReceive(VideoChatActivity.this, richConversation, false, false);
                            clearAdapter();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            clearAdapter();
                        }
                    });
                    break;
                case 18:
                    TwoPInvitedLeaveRoomEvent twoPInvitedLeaveRoomEvent = JsonUtils.fromJson(intent.getStringExtra("INVITED_LEAVE_ROOM_KEY"), TwoPInvitedLeaveRoomEvent.class);
                    // return and break have the same effect here, because the switch is the
                    // method's last statement.
                    if (twoPInvitedLeaveRoomEvent == null) return;
                    OtherUserManager.getInstance().fetchUser(twoPInvitedLeaveRoomEvent.getInvitedUnionUid(), false, new ResultCallback2<UserProfile>() {
                        @Override
                        public void onResult(UserProfile userProfile) {
                            // The dialog title uses the fetched user's first name. On error, no
                            // dialog is shown.
                            String title = ResourceUtils.getFormattedString(R.string.des_chat_rooms_call_invitation_cancel_title, userProfile.getFirstName());
                            new NewCommitDialog().setIcon(R.drawable.ico_no_contacts).setTitle(title).setSubtitle(ResourceUtils.getStringById(R.string.des_chat_rooms_call_invitation_cancel_content)).setSecondaryText(ResourceUtils.getStringById(R.string.network_error_button)).showInternal(getSupportFragmentManager());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
                    break;
                default:
                    String link = intent.getStringExtra("FROM_NOTIFICATION_LINK");
                    // Null and empty links are ignored.
                    if (!TextUtils.isEmpty(link)) {
                        showPrompt(link, false);
                    }
                    break;
            }
        }
    }

    private void showDontIgnoreDialog() {
        // This dialog exists only for page type 5, and is shown only while the activity is active.
        if (pageType != 5) {
            return;
        }
        if (dialogFactory != null) {
            // isStateSaved() is passed so the holder can configure the dialog for a state-saved
            // activity.
            dontIgnorePeopleDialog = dialogFactory.configureDontIngorePeopleDialog(isStateSaved());
            if (ActivityNavigator.isActive(this)) {
                dontIgnorePeopleDialog.showInternal(getSupportFragmentManager());
            }
        }
    }

    private void stopPresenter() {
        if (presenter != null) {
            presenter.checkGenderCertification();
        }
    }

    private boolean isInChat() {
        return DuoManager.INSTANCE.isInSquad();
    }

    private String getViewIdName(int id) {
        if (!tabButtonIds.isEmpty()) {
            for (Map.Entry<String, Integer> entry : tabButtonIds.entrySet()) {
                // The Integer value unboxes, so this compares ids by value. If two keys share an
                // id, HashMap iteration order picks which name is returned.
                if (entry.getValue() == id) {
                    return entry.getKey();
                }
            }
        }
        // The fallback name is used both when the map is empty and when no entry matches.
        return "R.id.rbt_home_video_chat_activity";
    }

    private void logSurfaceAdded(String flag) {
        // The log entry is written only in the sandbox environment, stamped with the current time.
        if (AppConstants.sandboxDefault) {
            String message = "Add Video Surface To Container" + flag;
            LogDataStore.getInstance().saveLog(new TitledValue(System.currentTimeMillis(), message, message, 4));
        }
    }

    private void refreshFriendsStatus() {
        // presenter must be set before this runs. The match count decides between the 1P and 2P
        // layouts.
        setUpFriendsStatus(presenter.getMatchCount());
    }

    /**
     * Inflated once and cached. After inflate() the ViewStub leaves the hierarchy, so a second
     * findViewById(R.id.vs_cover_header) would return null. Every caller must go through this
     * getter.
     */
    private BottomWidgetView getBottomWidget() {
        if (bottomWidget == null) {
            View coverHeaderLayout = ((ViewStub) findViewById(R.id.vs_cover_header)).inflate();
            // The header takes half the effective screen height less 40dp. For example, an
            // effective height of 2000px with 40dp at 110px gives 1000 - 110 = 890px.
            RelativeLayout.LayoutParams coverHeaderParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getEffectiveHeight() / 2 - DimenUtils.dpToPixel(40.0F));
            coverHeaderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            coverHeaderLayout.setLayoutParams(coverHeaderParams);
            this.bottomWidget = new BottomWidgetView(coverHeaderLayout);
            this.bottomWidget.setListener(new BottomWidgetListener(presenter, this));
        }
        return this.bottomWidget;
    }

    private void setUpFriendsStatus(int userSize) {
        logger.info("setUpFriendsStatus(), userSize = " + userSize);
        // The 1P layout is used when friend status can be shown. Otherwise the 2P layout is used.
        if (canShowFriendStatus()) {
            setUpFriendsStatus1P(userSize);
        } else {
            setUpFriendsStatus2P(userSize);
        }
    }

    /**
     * Inflated once from its ViewStub and cached, for the same reason as getBottomWidget.
     */
    private MatchUserBottomView getFriendsView() {
        if (coverView == null) {
            View coverLayout = ((ViewStub) findViewById(R.id.vs_card)).inflate();
            this.coverView = new MatchUserBottomView(coverLayout, this);
            this.coverView.setListener(new MatchUserCardListener(presenter, this));
        }
        return this.coverView;
    }

    /**
     * @param userSize 1: 1P
     */
    private void setUpFriendsStatus1P(int userSize) {
        LogUtils.e("setUpFriendsStatus1P, is AllFriend?:" + presenter.canUseSpecialFeature());
        // Layout depends on two things: whether the special feature is available, and whether one
        // or two users are matched. Sizes other than 1 or 2 change nothing.
        if (presenter.canUseSpecialFeature()) {
            if (userSize == 1) {
                // The flag is only ever set to true here. Its earlier value is read but not
                // otherwise used.
                boolean hasShowRating = SharedPrefs.getInstance().getBooleanWithDefault("hasShowRating", false);
                if (!hasShowRating) {
                    SharedPrefs.getInstance().putBoolean("hasShowRating", true);
                }
                setCoverVisible(true);
                leftPanel.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_onefirend_card));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtils.dpToPixel(40.0F), DimenUtils.dpToPixel(36.0F));
                // Margins are dp values plus topOffset. For example, 209dp at 3x density is 627px,
                // plus a 72px status bar gives 699px.
                layoutParams.topMargin = DimenUtils.dpToPixel(209.0F) + topOffset;
                layoutParams.leftMargin = DimenUtils.dpToPixel(72.0F);
                leftPanel.setLayoutParams(layoutParams);
                addToParent(leftPanel, binding.oneFriendContainer);
                FrameLayout.LayoutParams bottomContainerLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomContainerLayout.topMargin = DimenUtils.dpToPixel(253.0F) + topOffset;
                bottomContainerLayout.leftMargin = DimenUtils.dpToPixel(16.0F);
                bottomContainer.setLayoutParams(bottomContainerLayout);
                addToParent(bottomContainer, binding.oneFriendContainer);
                getFriendsView().showQuitButton();
                // Any pending cancel-call task is removed first, so only one is posted at a time.
                getHandler().removeCallbacks(cancelCallRunnable);
                if (canShowFriendStatus()) {
                    MatchedUsers matchedUsers = presenter.getMatchedUsers();
                    if (matchedUsers.isDirectQuickPair()) {
                        setCallTimerEnabled(true);
                        SquadStats.trackEvent("CALL_START", Collections.singletonMap("room_id", matchedUsers.getRoomId()));
                        if (matchedUser != null && !matchedUser.getIsPcGirl()) {
                            // The cancel-call task fires after 3 seconds. It is not scheduled when
                            // the matched user is a PC girl.
                            presenter.getHandler().postDelayed(cancelCallRunnable, 3000L);
                        }
                    }
                }
                // The swipe tip appears while HAS_SHOW_SWIPE_TIP is unset. This method never sets
                // it, so it shows on every qualifying 1P layout.
                if (matchedUser != null && !matchedUser.getIsPcGirl() && !SharedPrefs.getInstance().getBoolean("HAS_SHOW_SWIPE_TIP")) {
                    binding.swipeTip.setVisibility(View.VISIBLE);
                    showRvcUpGuide();
                }
            } else if (userSize == 2) {
                removeFriendsView2P();
                FrameLayout.LayoutParams bottomContainerLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomContainerLayout.gravity = Gravity.START | Gravity.TOP;
                bottomContainerLayout.topMargin = DimenUtils.dpToPixel(8.0F) + topOffset;
                bottomContainerLayout.leftMargin = DimenUtils.dpToPixel(8.0F);
                bottomContainer.setLayoutParams(bottomContainerLayout);
                addToParent(bottomContainer, binding.twoFriendContainer);
                binding.statusLabel.setVisibility(View.VISIBLE);
                adjustBottomLayouts();
            }
        } else {
            if (userSize == 1) {
                // The end timer runs when there is no match yet or the current match is not
                // finished. For a finished match it is turned off.
                if (presenter.getMatchedUsers() == null || (!presenter.isMatchFinished(presenter.getMatchId()))) {
                    setEndTimerEnabled(true);
                    if (matchedUser != null && presenter.shouldClearChat(matchedUser.getUserId())) {
                        clearChat();
                    }
                } else {
                    setEndTimerEnabled(false);
                }
                MatchedUsers matchedUsers = presenter.getMatchedUsers();
                if (!matchedUsers.isDirectQuickPair()) {
                    setCallTimerEnabled(true);
                    SquadStats.trackEvent("CALL_START", Collections.singletonMap("room_id", matchedUsers.getRoomId()));
                    if (matchedUser != null && !matchedUser.getIsPcGirl()) {
                        presenter.getHandler().postDelayed(cancelCallRunnable, 3000L);
                    }
                } else {
                    getFriendsView().hideQuitButton();
                }
                RelativeLayout.LayoutParams coverIconParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPixel(96.0F), DimenUtils.dpToPixel(36.0F));
                coverIconParams.topMargin = DimenUtils.dpToPixel(253.0F) + topOffset;
                coverIconParams.leftMargin = DimenUtils.dpToPixel(16.0F);
                RelativeLayout.LayoutParams inviteBtnParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPixel(24.0F), DimenUtils.dpToPixel(24.0F));
                inviteBtnParams.topMargin = DimenUtils.dpToPixel(192.0F) + topOffset;
                inviteBtnParams.leftMargin = DimenUtils.dpToPixel(100.0F);
                RelativeLayout.LayoutParams skipButtonParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPixel(32.0F), DimenUtils.dpToPixel(32.0F));
                skipButtonParams.topMargin = DimenUtils.dpToPixel(271.0F) + topOffset;
                skipButtonParams.leftMargin = DimenUtils.dpToPixel(113.0F);
                leftPanel.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_onefirend_card));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtils.dpToPixel(40.0F), DimenUtils.dpToPixel(36.0F));
                layoutParams.topMargin = DimenUtils.dpToPixel(209.0F) + topOffset;
                layoutParams.leftMargin = DimenUtils.dpToPixel(72.0F);
                leftPanel.setLayoutParams(layoutParams);
                addToParent(leftPanel, binding.oneFriendContainer);
                FrameLayout.LayoutParams bottomContainerLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomContainerLayout.topMargin = DimenUtils.dpToPixel(253.0F) + topOffset;
                bottomContainerLayout.leftMargin = DimenUtils.dpToPixel(16.0F);
                bottomContainer.setLayoutParams(bottomContainerLayout);
                addToParent(bottomContainer, binding.oneFriendContainer);

                // Both delayed tasks are removed before reposting, so repeated layout calls do not
                // stack them.
                presenter.getHandler().removeCallbacks(hideRunnable);
                presenter.getHandler().removeCallbacks(showOverlayRunnable);
                if (canShowFriendStatus()) {
                    showProgressView();
                    if (matchedUser != null && !matchedUser.getIsPcGirl() && !SharedPrefs.getInstance().getBoolean("HAS_SHOW_SWIPE_TIP")) {
                        // The overlay is delayed 5 seconds and is skipped for PC-girl matches or
                        // once the swipe tip has been shown.
                        presenter.getHandler().postDelayed(showOverlayRunnable, 5000L);
                    }
                }
            } else if (userSize == 2) {
                binding.statusLabel.setVisibility(View.VISIBLE);
                adjustBottomLayouts();
                removeFriendsView2P();
                FrameLayout.LayoutParams bottomContainerLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomContainerLayout.gravity = Gravity.START | Gravity.TOP;
                bottomContainerLayout.topMargin = DimenUtils.dpToPixel(8.0F) + topOffset;
                bottomContainerLayout.leftMargin = DimenUtils.dpToPixel(8.0F);
                bottomContainer.setLayoutParams(bottomContainerLayout);
                addToParent(bottomContainer, binding.twoFriendContainer);
            }
        }
    }

    /**
     * Inflated once from its ViewStub and cached. A second inflate of the same stub is not
     * possible.
     */
    private MatchTimeBarController getGiftWidget() {
        if (controlView == null) {
            View giftLayout = ((ViewStub) findViewById(R.id.vs_gift_panel)).inflate();
            this.controlView = new MatchTimeBarController(giftLayout);
            this.controlView.setListener(new TimeBarListener(presenter, this));
        }
        return this.controlView;
    }

    private void observeRvcState() {
        // The observer is bound to this activity's lifecycle. A non-null state means a ban is
        // active. Null means it was lifted, so the banner is hidden and any banned dialog
        // dismissed.
        MatchBanHelper.INSTANCE.getMatchBanData().observe(VideoChatActivity.this, state -> {
            if (state != null) {
                // Ongoing-session handling runs only when not idle. In RVC state, pay-to-unban is
                // enabled and the tag result shown. Otherwise the squad is left, or the page
                // refreshes when not in one.
                if (!isIdle) {
                    if (ChatStateService.getInstance().isRvcState()) {
                        MatchBanHelper.INSTANCE.setPayUnbanEnabled(true);
                        MatchRiskInfo riskInfo = MatchRiskInfo.constructBanInfo(state.getPunishReason());
                        if (presenter != null) {
                            MatchEventTracker.trackDiscomfortShow(riskInfo, presenter.getMatchedUsers());
                        }
                        showTagResult(riskInfo, false);
                    } else {
                        if (ChatStateService.getInstance().isLegacyDenied()) {
                            if (chatFragment != null && chatFragment.getBinding() != null && chatFragment.getBinding().stopWatch != null) {
                                presenter.notifyInvitedLeave(chatFragment.getBinding().stopWatch.getStartSecond());
                            }
                        }
                        if (isInChat()) {
                            presenter.leaveSquad();
                        } else {
                            showRefreshing();
                        }
                        // The match state is refreshed only for states not already marked handled,
                        // so the same ban is not applied twice.
                        if (!state.isInit()) {
                            updateMatchState();
                        }
                    }
                }
                removeDashboardFragment();
                presenter.updateOnlineOption();
                binding.restrictedTitle.setText(ResourceUtils.getStringById(R.string.restricted_functions_title));
                binding.statusIcon.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.btn_lock));
                boolean canRequest = MatchBanHelper.INSTANCE.isMatchBanEnabled();
                // The match-ban flag is one-shot. When set, it is cleared and the banner step is
                // skipped for this emission. The next non-null state then reaches the banner
                // check.
                if (canRequest) {
                    MatchBanHelper.INSTANCE.setMatchBanEnabled(false);
                    return;
                }
                // The ban banner is shown only while idle. During a session the branch above
                // handles the ban.
                if (isIdle) {
                    binding.banBanner.setVisibility(View.VISIBLE);
                }
            } else {
                binding.banBanner.setVisibility(View.GONE);
                if (permanentlyBannedDialog != null) {
                    permanentlyBannedDialog.dismiss();
                }
            }
        });
    }

    private void setUpFriendsStatus2P(int userSize) {
        LogUtils.e("setUpFriendsStatus2P");
        removeFriendsView2P();
        FrameLayout.LayoutParams bottomContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomContainerParams.gravity = Gravity.START | Gravity.TOP;
        bottomContainerParams.topMargin = DimenUtils.dpToPixel(8.0F) + topOffset;
        bottomContainerParams.leftMargin = DimenUtils.dpToPixel(8.0F);
        bottomContainer.setLayoutParams(bottomContainerParams);
        addToParent(bottomContainer, binding.twoFriendContainer);
        binding.statusLabel.setVisibility(View.VISIBLE);
        // After the shared 2P container setup, one user adjusts the top layouts and two users add
        // user-info views. Other sizes stop at the container setup.
        if (userSize == 1) {
            adjustTopLayouts();
        } else if (userSize == 2) {
            addUserInfoViews();
        }
    }

    /**
     * Built on the friend card's gift container, so the first call also inflates that card.
     */
    private GiftOverlay getPairPanel() {
        if (callStateListener == null) {
            callStateListener = new GiftOverlay(getFriendsView().getGiftContainer());
        }
        return this.callStateListener;
    }

    private void observeRvcGameTip() {
        ReviewingRestrictionManager.getReviewingState().observe(VideoChatActivity.this, new Observer<ReviewingState>() {
            @Override
            public void onChanged(ReviewingState revState) {
                // Emissions can arrive after the binding is gone. They are ignored then.
                if (binding == null) return;
                if (revState != null) {
                    // Restriction handling runs only when getResumed reports false. The dashboard
                    // fragment is removed for any non-null state.
                    if (!VideoChatActivity.this.resumed) {
                        if (ChatStateService.getInstance().isRvcState()) {
                            showRefreshing();
                            ReviewingRestrictionManager.tryShowReviewingDialog("rvc");
                        } else {
                            if (ChatStateService.getInstance().isLegacyDenied()) {
                                if (chatFragment != null && chatFragment.getBinding() != null && chatFragment.getBinding().stopWatch != null) {
                                    presenter.notifyInvitedLeave(chatFragment.getBinding().stopWatch.getStartSecond());
                                }
                            }
                            if (VideoChatActivity.this.isInChat()) {
                                presenter.leaveSquad();
                            } else {
                                showRefreshing();
                            }
                        }
                    }
                    removeDashboardFragment();
                }
                // The action bar shows only when getResumed reports true and a reviewing state
                // exists.
                binding.actionBar.setVisibility(VideoChatActivity.this.resumed && revState != null ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The stub is inflated only on first use. A ViewStub leaves the hierarchy once inflated, so a
     * second lookup of view_actionbar_stub would fail; the null check keeps this to one inflation.
     */
    private MatchedUserGuide getSessionHelper() {
        if (sessionHelper == null) {
            View stub = ((ViewStub) findViewById(R.id.view_actionbar_stub)).inflate();
            sessionHelper = new MatchedUserGuide(stub);
        }
        return sessionHelper;
    }

    /**
     * Maps each frame to 1 for top, 2 for bottom, 3 for left and 4 for right. Any other view,
     * including null, gives 0.
     */
    private int getFrameIndex(View container) {
        return container == binding.topFrame ? 1 :
                container == binding.bottomFrame ? 2 :
                        container == binding.leftFrame ? 3 :
                                container == binding.rightFrame ? 4 : 0;
    }

    /**
     * Does nothing while bannedDialogDisabled is set. The dialog is shown only while
     * ActivityNavigator reports this activity as active.
     */
    private void showPermanentlyBannedDialog() {
        if (bannedDialogDisabled) {
            return;
        }
        permanentlyBannedDialog = new PermanentlyBannedDialog();
        if (ActivityNavigator.isActive(this)) {
            // Both actions go through the presenter and are skipped if it is already gone.
            permanentlyBannedDialog.setListener(new PermanentlyBannedDialog.BannedActionListener() {
                @Override
                public void onPrimaryAction() {
                    if (presenter != null) {
                        presenter.requestMatchAppeal();
                    }
                }

                @Override
                public void onSecondaryAction() {
                    if (presenter != null) {
                        presenter.payUnban();
                    }
                }
            });
            permanentlyBannedDialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * Pending tasks are cancelled before the state check, so a caller that gets false has still
     * had its scheduled work cleared.
     */
    private boolean checkConnecting(String source) {
        cancelPendingTasks();
        if (!ChatStateService.getInstance().isCode14()) {
            Logger2.error("MatchStateMachine",
                    source + " ignored, not connecting");
            return false;
        }
        return true;
    }

    /**
     * The ad SDK is initialized only for EU traffic, after the consent dialog. A true result or a
     * dialog error both initialize it, and a false result leaves it off. Non-EU traffic or a
     * failed EU check does nothing.
     */
    private void checkEuAndShowGdpr() {
        SplashAdManager.getInstance().checkEuTraffic(this, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean object) {
                if (!object) {
                    return;
                }
                SplashAdManager.getInstance().showGdprConsentDialog(VideoChatActivity.this, new BaseGetObjectCallback<Boolean>() {
                    @Override
                    public void onFetched(Boolean result) {
                        if (result) {
                            SplashAdManager.getInstance().initAdSdk(VideoChatActivity.this);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        SplashAdManager.getInstance().initAdSdk(VideoChatActivity.this);
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * The overlay view is detached here so that showPostMatchUi can add the same instance to a
     * layout again.
     */
    private void clearOverlayAndDialogs() {
        binding.tipText.setVisibility(View.GONE);
        removeOverlayView();
        if (overlayView != null && overlayView.getParent() != null) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        if (dialogFactory != null) {
            dialogFactory.configureNewCommitDialog().dismissInternal();
        }
    }

    /**
     * The panel is added only when it has no parent, because adding a view that already has one
     * throws. Caller params are used as given. Default params in video-chat mode are full width
     * and half the screen height from the top, e.g. 1000 px on a 2000 px screen. Otherwise they
     * wrap content at 185 dp plus topOffset. Both defaults get the same side margins.
     */
    private void addRightPanel(@Nullable RelativeLayout.LayoutParams params) {
        if (rightPanel != null && rightPanel.getParent() == null) {
            if (params == null) {
                if (presenter != null && presenter.isVideoChatMode()) {
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2);
                    params.topMargin = 0;
                } else {
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DimenUtils.dpToPixel(185) + topOffset;
                }
                params.leftMargin = params.rightMargin = getResources().getDimensionPixelSize(R.dimen.material_dimen_8);
            }
            binding.contentLayout.addView(rightPanel, params);
        }
    }

    /**
     * The stickers button swaps the panel and the text field: with the sticker panel shown, the
     * field takes the input (showAcceptDialog). Otherwise hideEmojiPanel runs.
     */
    private void handleEmojiBack() {
        if (emojiStickerView != null && emojiStickerView.isShown()) {
            showAcceptDialog();
        } else {
            hideEmojiPanel();
        }
    }

    /**
     * Returns at once when the sticker panel does not exist. Otherwise it clears focus from the
     * message input and makes it unfocusable, then hides the keyboard. It ends with the input row
     * and the sticker panel both shown.
     */
    private void hideEmojiPanel() {
        if (emojiStickerView == null) {
            return;
        }
        inputFocused = false;
        binding.inputLayout.editText.clearFocus();
        binding.inputLayout.editText.setFocusableInTouchMode(false);
        binding.inputLayout.editText.setFocusable(false);
        hideKeyboard(binding.inputLayout.editText);
        binding.inputLayout.inputContainer.setVisibility(View.VISIBLE);
        binding.inputLayout.sendLayout.setVisibility(View.VISIBLE);
        binding.inputLayout.inputActions.setVisibility(View.VISIBLE);
        binding.inputLayout.sendLayout.bringToFront();
        binding.inputLayout.imageView.setImageResource(R.drawable.icon_emoji_game_room);
        emojiStickerView.show();
        getFriendsView().setLikeSelected(true);
        getBottomWidget().setInputEnabled(true);
        setCallBarVisible(Boolean.FALSE);
        binding.profileLayout.setVisibility(View.GONE);
    }

    /**
     * The bottom widget is shown or hidden unless the match is both direct and one-page. In that
     * case the friends view shows or hides its info instead.
     */
    private void setCallBarVisible(Boolean visible) {
        if (!presenter.matchConfig.isQuickPair() || !isOnePageMatch()) {
            getBottomWidget().setVisibleFlag(visible);
        } else {
            getFriendsView().setInfoVisible(visible);
        }
    }

    private void hideEmojiIfShown() {
        if (emojiStickerView != null && emojiStickerView.isShown()) {
            emojiStickerView.hide();
        }
    }

    /**
     * Shrinks rightFrame to a 96x170 dp thumbnail, 16 dp from the left and 75 dp below the status
     * bar. The other frames are released and the bottom view is shown.
     */
    private void showOnePMatchLayout() {
        LogUtils.d("VideoChatActivity onePStateListener  onMatchedOneConnected()");
        int statusHeight = DimenUtils.getStatusBarHeight(this);
        int targetWidth = DimenUtils.dpToPixel(96);
        int targetHeight = DimenUtils.dpToPixel(170);

        RelativeLayout.LayoutParams targetParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
        targetParams.leftMargin = DimenUtils.dpToPixel(16);
        targetParams.topMargin = statusHeight + DimenUtils.dpToPixel(75);

        RelativeLayout.LayoutParams fullParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);

        // On high-memory devices the resize is animated, with the mask covering the frame until
        // the final params are applied at the end. Other devices jump straight to the final
        // layout.
        if (DeviceInfoCollector.isHighMemoryDevice()) {
            viewAnimator.resizeView(binding.rightFrame, targetParams.leftMargin, targetParams.topMargin, targetParams.width, targetParams.height,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            binding.maskView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.rightFrame.setLayoutParams(targetParams);
                            binding.maskView.setVisibility(View.GONE);
                        }
                    });
        } else {
            binding.rightFrame.setLayoutParams(targetParams);
        }

        ViewAnimationUtil.INSTANCE.fadeAlpha(binding.overlayLayout, 500, 1, 0, true);

        chatBar.setChatTypeVisibility(View.INVISIBLE);
        chatBar.setPhotoAndTreeIcon(null, false, false, false, -1, false, false, canShowFriendStatus());

        ViewAnimationUtil.INSTANCE.slideOutAndFade(chatLayout, 300, DimenUtils.dpToPixel(50));

        logger.info("remove tag2 = " + binding.bottomFrame.getTag() + ", tag3 = " + binding.leftFrame.getTag());
        // The bottomFrame tag "0" picks leftFrame as the frame stretched to full screen. Any other
        // tag stretches bottomFrame.
        if ("0".equals(binding.bottomFrame.getTag())) {
            binding.leftFrame.setLayoutParams(fullParams);
            removeAddFriendView(binding.leftFrame);
            binding.leftFrame.setVisibility(View.VISIBLE);
        } else {
            binding.bottomFrame.setLayoutParams(fullParams);
            removeAddFriendView(binding.bottomFrame);
            binding.bottomFrame.setVisibility(View.VISIBLE);
        }

        removeChildView(binding.topFrame);
        removeChildView(binding.bottomFrame);
        removeChildView(binding.leftFrame);
        presenter.resetVideo();
        updateBottomViewVisibility(true);
        dismissMiniCard();
        dismissReportIfVisible();
    }

    /**
     * silentEmojiHide is raised only for the duration of hide(), so listeners can tell this hide
     * from a user action. The icon is reset only when the panel was not shown.
     */
    private void resetEmojiPanel() {
        if (emojiStickerView != null && emojiStickerView.isShown()) {
            silentEmojiHide = true;
            emojiStickerView.hide();
            silentEmojiHide = false;
            return;
        }
        binding.inputLayout.imageView.setImageResource(2131231823);
    }

    /**
     * Lays the frames out as a grid. bottomFrame is the top-left quarter, leftFrame is the
     * top-right quarter, and rightFrame is the full-width lower half. On a 1080x2340 screen the
     * quarters are 540x1170 and rightFrame is 1080x1170, starting at y=1170.
     */
    private void showGridMatchLayout() {
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.bottomFrame.setLayoutParams(bottomParams);

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        leftParams.addRule(RelativeLayout.RIGHT_OF, 2131364721);
        leftParams.addRule(RelativeLayout.ALIGN_TOP, 2131364721);
        binding.leftFrame.setLayoutParams(leftParams);

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2);
        rightParams.addRule(RelativeLayout.BELOW, 2131364721);

        if (DeviceInfoCollector.isHighMemoryDevice()) {
            ViewAnimator animator = viewAnimator;
            FrameLayout frame = binding.rightFrame;
            int height = rightParams.height;
            // Animates rightFrame from x=0, y=half height to its final size. The real params are
            // applied when the animation ends.
            animator.resizeView(frame, 0, height, rightParams.width, height,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.rightFrame.setLayoutParams(rightParams);
                            binding.maskView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            binding.maskView.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            binding.rightFrame.setLayoutParams(rightParams);
        }

        ViewAnimationUtil.INSTANCE.fadeAlpha(binding.overlayLayout, 500, 1, 0, true);

        chatBar.setChatTypeVisibility(View.INVISIBLE);
        chatBar.setPhotoAndTreeIcon(null, false, false, false, -1, false, false, canShowFriendStatus());

        ViewAnimationUtil.INSTANCE.slideOutAndFade(chatLayout, 300, DimenUtils.dpToPixel(50));
    }

    /**
     * A countdown starts only when configs are loaded and the configured time is positive.
     * onCountUpdated is called right away so the first value shows before the first tick.
     */
    private void startMomentCountdown() {
        if (generalConfigs != null) {
            pendingCode = generalConfigs.getMomentoRvctopcTime();
            if (pendingCode > 0) {
                countdownTask = new CountdownRunnable(this, pendingCode);
                onCountUpdated(pendingCode);
            }
        }
    }

    private void pulseHintText() {
        if (viewAnimator != null) {
            viewAnimator.pulse(binding.hintText, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // viewAnimator is checked again because it may be cleared before the animation
                    // starts.
                    if (viewAnimator != null)
                        viewAnimator.setEnabledAlpha(binding.hintText, false);
                }
            });
        }
    }

    /**
     * Hides the chat layout, chat bar and close button, then shows the tip and the next-match
     * overlay icon.
     */
    private void showPostMatchUi() {
        ViewAnimationUtil.INSTANCE.slideOutAndFade(chatLayout, 300, DimenUtils.dpToPixel(50));

        if (chatBar != null) {
            ViewAnimationUtil.INSTANCE.slideOutAndFade(chatBar, 350, DimenUtils.dpToPixel(60));
        }

        ViewAnimationUtil.INSTANCE.forceSlideOut(binding.closeButton, 250, -DimenUtils.dpToPixel(100));

        binding.tipText.setVisibility(View.VISIBLE);
        binding.tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                presenter.observeSquadState();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        layoutPipViews(false);

        // One ImageView is reused across calls. It is detached from any earlier parent first,
        // since addView rejects a view that already has one.
        if (overlayView == null) {
            overlayView = new ImageView(this);
        }
        if (overlayView.getParent() != null) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        int iconSize = DimenUtils.dpToPixel(36);
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // The icon sits 6 dp below the vertical middle, e.g. 1170 px + 6 dp on a 2340 px screen.
        overlayParams.topMargin = screenHeight / 2 + DimenUtils.dpToPixel(6);
        overlayParams.setMarginStart(DimenUtils.dpToPixel(8));
        binding.overlayLayout.addView(overlayView, overlayParams);
        overlayView.setBackgroundResource(R.drawable.ic_next_160);
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (dialogFactory != null) {
                    dialogFactory.configureNewCommitDialog().showInternal(getSupportFragmentManager());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        FrameLayout frame = binding.topFrame;
        addAddFriendView(frame, getContainerTag(frame));
    }

    /**
     * The matching layout is visible exactly when the current user can use 2P.
     */
    private void updateMatchingVisibility() {
        if (FeatureCheck.canUse2P(currentUser)) {
            ViewUtils.setVisible(binding.matchingLayout, true);
        } else {
            ViewUtils.setVisible(binding.matchingLayout, false);
        }
    }

    private void dismissReportIfVisible() {
        if (reportDialog != null && reportDialog.isVisible()) {
            reportDialog.dismissInternal();
        }
    }

    private void hideKeyboard(View editText) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void showFixedPositionRvcAd() {
        // Rapid repeated taps are dropped so only one ad request goes out.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        AdNoticeManager.getInstance().showUnlimitedRvcAd("match_1_fixed_position", false, false);
    }

    /**
     * The tap view is created lazily and only when it is to be shown. 0 and 8 are View.VISIBLE and
     * View.GONE. The view changes only when its visibility changes; becoming visible completes the
     * progress sector and makes the view clickable again.
     */
    private void updateClickViewVisibility(boolean visible) {
        if (clickView == null) {
            if (!visible) {
                return;
            }
            initTapView();
            if (clickView == null) {
                return;
            }
        }

        SectorProgressView sectorProgressView = clickView.findViewById(R.id.sector_progress);
        int targetVisibility = visible ? View.VISIBLE : View.GONE;
        if (targetVisibility != clickView.getVisibility()) {
            if (visible) {
                sectorProgressView.completeProgress();
                clickView.setClickable(true);
            }
            clickView.setVisibility(targetVisibility);
        }
    }

    /**
     * Follows the same lazy creation as the tap view. On becoming visible the bottom view is
     * re-enabled and its activated state is cleared.
     */
    private void updateBottomViewVisibility(boolean visible) {
        if (bottomView == null) {
            if (!visible) {
                return;
            }
            initSecondaryView();
            if (bottomView == null) {
                return;
            }
        }

        int targetVisibility = visible ? View.VISIBLE : View.GONE;
        if (targetVisibility != bottomView.getVisibility()) {
            if (visible) {
                bottomView.setEnabled(true);
                bottomView.setActivated(false);
            }
            bottomView.setVisibility(targetVisibility);
        }
    }

    /**
     * The click is tracked only when matched users exist. onRalteTo runs either way.
     */
    private void onNextMatchClick(String buttonType) {
        if (presenter != null && presenter.getMatchedUsers() != null) {
            MatchEventTracker.trackMatchAction("MATCH_NEXT_BTN", presenter.getMatchedUsers(), presenter.getMatchedUsers().getRequestId(), presenter.getModeName());
        }
        presenter.onRalteTo(buttonType);
    }

    private void playDiscoverLottie() {
        if (viewAnimator != null) {
            viewAnimator.playLottieRepeat(binding.giftAnimation, "discover_rvc.json", -1);
        }
    }

    /**
     * Turns the camera icon to 90 degrees, where it is edge-on. FlipImageListener takes over when
     * this step ends.
     */
    void animateFlip(boolean fake) {
        binding.cameraIcon.animate().rotationY(90)
                .setDuration(250)
                .setListener(new FlipImageListener(VideoChatActivity.this, fake))
                .start();
    }

    private void dismissMiniCard() {
        if (miniCardDialog != null) {
            miniCardDialog.dismissInternal();
        }
        // The field is cleared so a dismissed dialog is never reused.
        miniCardDialog = null;
    }

    private void refreshFriendStatusView(UserProfile user, FrameLayout target, boolean highlight) {
        logger.debug("refreshFriendsStatusView userid:" + user.getUserId() + ", likestatus: " + user.getLikeStatus().getIntValue() + ", isDisableFriendRequest: " + user.isDisableFriendRequest() + ", isTeam:" + highlight);
        // The update is ignored unless the frame's tag is this user's id, so stale profiles cannot
        // change another user's frame.
        if (getContainerTag(target) != user.getUserId()) {
            return;
        }
        LinearLayout container = target.findViewById(R.id.topContainer);
        ImageView friendIcon = container.findViewById(R.id.view_friend);
        if (friendIcon == null) {
            return;
        }

        // Under a multi-like state the icon is hidden.
        if (LikeState.isMultiLike(user.getLikeStatus())) {
            friendIcon.setVisibility(View.GONE);
            friendIcon.setAlpha(1f);
        } else {
            friendIcon.setVisibility(View.VISIBLE);
            // The icon is dimmed to half alpha only while no like state exists. For team frames
            // this happens when friend requests are disabled. For other frames it also happens
            // while the add limit is active.
            if (highlight) {
                if (user.isDisableFriendRequest() && LikeState.isEmpty(user.getLikeStatus())) {
                    friendIcon.setAlpha(0.5f);
                } else {
                    friendIcon.setAlpha(1f);
                }
            } else {
                if ((addLimitActive || user.isDisableFriendRequest()) && LikeState.isEmpty(user.getLikeStatus())) {
                    friendIcon.setAlpha(0.5f);
                } else {
                    friendIcon.setAlpha(1f);
                }
            }
            if (user.getLikeStatus() == LikeState.liked) {
                friendIcon.setImageResource(R.drawable.ic_content_x28_liked_32);
            } else if (user.getLikeStatus() == LikeState.isLiked) {
                friendIcon.setImageResource(R.drawable.ic_content_x28_isliked_32);
            } else if (user.getLikeStatus() == LikeState.multiLike) {
                friendIcon.setImageResource(R.drawable.ic_content_x28multilike_32);
            } else {
                friendIcon.setImageResource(R.drawable.ic_content_x28nothing_32);
            }
        }

        // The mini card treats the friend action as available only when the icon is fully opaque.
        updateMiniCard(user.getUserId(), user.getLikeStatus().getIntValue(), friendIcon.getAlpha() == 1f);
    }

    private void requestMatch(int tab, boolean flag, UserProfile userProfile) {
        if (userProfile != null) {
            // A user who disables friend requests is refused only when no like state exists yet;
            // an existing like state falls through to the later checks.
            if (userProfile.isDisableFriendRequest()) {
                if (LikeState.isEmpty(userProfile.getLikeStatus())) {
                    ToastUtils2.showCenterToast(R.string.rvc_disable_to_send_friend_request_tips_of_lh_fe02);
                    AddFriendsStats.reportAddFriendsRequestDetailed("failed", "rvc_match", userProfile.getAge(), userProfile.getCountry(),
                            userProfile.getAppType(), userProfile.getGender(),
                            userProfile.getDeviceType(), userProfile.getUserId(), "disable_friend_request");
                    return;
                }
            }
            // 检查是否已显示限制界面到时间了，没到则toast提示
            if (addLimitActive) {
                // matchStartTime is in milliseconds and division binds before subtraction, so this
                // is whole seconds since the match began; a start of 90,000 ms read at 100 s gives
                // 10.
                int position = (int) (TimeUtils.currentTimeSeconds() - presenter.getMatchStartTime() / 1000);
                // When flag is true (the multi-like path) the add-friend time limit does not
                // apply.
                if (!flag) {
                    // Remaining wait is the configured limit minus elapsed seconds; a 30 s limit
                    // at position 12 toasts 18 and sends nothing.
                    if (presenter.getMatchConfig().getLikeCountDownSecond() - position > 0) {
                        ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.add_friend_limit_toast,
                                Math.max(presenter.getMatchConfig().getLikeCountDownSecond() - position, 0)));
                        AddFriendsStats.reportAddFriendsRequestDetailed("failed", "rvc_match", userProfile.getAge(), userProfile.getCountry(),
                                userProfile.getAppType(), userProfile.getGender(),
                                userProfile.getDeviceType(), userProfile.getUserId(), "add_limit");
                        return;
                    }
                }
            }

            // 拦截：已经like过 或者 正在请求中
            if (LikeState.liked(userProfile.getLikeStatus()) || presenter.isRequestPending(tab)) {
                logger.debug("被拦截条件：1: " + LikeState.liked(userProfile.getLikeStatus()) + ", 2: " + presenter.isRequestPending(tab));
                ToastUtils2.showCenterToast(R.string.toast_match_pending);
                return;
            }

            // 当前位置有么有内容
            boolean hasContent = presenter.hasUserAt(tab);
            // With no user at this tab nothing is sent, yet the result is still tracked as
            // success.
            if (hasContent) {
                // 多次like
                if (flag) {
                    presenter.sendMultiLike(LikeState.multiLike.getIntValue());
                } else {
                    presenter.sendFriendRequest(tab, true);
                }
                AddFriendsStats.reportAddFriendsRequest("sent", "rvc_match", userProfile.getAge(), userProfile.getCountry(),
                        userProfile.getAppType(), userProfile.getGender(),
                        userProfile.getDeviceType(), userProfile.getUserId());
            } else {
                AddFriendsStats.reportAddFriendsRequest("success", "rvc_match", userProfile.getAge(), userProfile.getCountry(),
                        userProfile.getAppType(), userProfile.getGender(),
                        userProfile.getDeviceType(), userProfile.getUserId());
            }

            if (presenter != null) {
                presenter.onAddFriendClicked(tab);
            }
        }
    }

    private void resumeMatching2() {
        // Stays idle once matching has been stopped, and while the screen is idle: restoreChatView has just left
        // matching, and a match started here would reach the server alongside the leave's cancels.
        if (matchStopped || isIdle) {
            return;
        }
        presenter.startMatch();
    }

    public void showReportDialog(int id) {
        // Non-positive ids are ignored, and only one report dialog exists at a time.
        if (id <= 0) {
            return;
        }
        if (reportDialog != null) {
            return;
        }
        ReportDialog dialog = new ReportDialog();
        // The field is set before showing, so repeat calls return early even if the show is
        // skipped.
        reportDialog = dialog;
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        dialog.setArguments(bundle);
        dialog.setSource("rvc_video");
        dialog.setReportListener(reportListener);
        dialog.setDismissListener(dismissCallback);
        if (ActivityNavigator.isActive(this)) {
            dialog.showInternal(getSupportFragmentManager());
        }
    }

    private void centerOverlayView() {
        View tipView = matchingTipView;
        // Adding a view that still has a parent throws, so it is detached from contentLayout
        // before being re-added.
        if (tipView != null && tipView.getParent() != null) {
            binding.contentLayout.removeView(matchingTipView);
        }
        // The id only serves as a non-zero "true" for CENTER_IN_PARENT and CENTER_HORIZONTAL.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.video_matched_view);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.video_matched_view);
        matchingTipView.setLayoutParams(layoutParams);
        // The 200 dp top padding pushes the tip below the exact centre.
        matchingTipView.setPadding(0, DimenUtils.dpToPixel(200.0f), 0, 0);
        binding.contentLayout.addView(matchingTipView);
    }

    private void updateGenderFilterView() {
        // Both the current user and the online option are required, even though the non-SVIP
        // branch reads only the user.
        if (presenter.getCurrentUser() == null || presenter.getOnlineOption() == null) {
            return;
        }
        // SVIP users take the gender from the online option ("M", "F", anything else means all);
        // others use showGender ("onlyM", "onlyF", "lgbtq", else all).
        if (presenter.getCurrentUser().isSVipGroup()) {
            OnlineOption onlineOption = presenter.getOnlineOption();
            String gender = onlineOption.getGender();
            if ("M".equals(gender)) {
                binding.genderFilterView.setSelected(false);
                binding.genderText.setText(ResourceUtils.getStringById(R.string.gender_boys));
                binding.genderIcon.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.ic_male_selected));
            } else if ("F".equals(gender)) {
                binding.genderFilterView.setSelected(false);
                binding.genderText.setText(ResourceUtils.getStringById(R.string.gender_girls));
                binding.genderIcon.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.ic_female_selected));
            } else {
                binding.genderFilterView.setSelected(false);
                binding.genderText.setText(ResourceUtils.getStringById(R.string.gender_all));
                binding.genderIcon.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.ic_all_sex_selected));
            }

            // With the prefer option enabled the preference button replaces the gender button.
            boolean isEnablePreferOption = onlineOption.isEnablePreferOption();
            binding.preferenceLayout.setVisibility(isEnablePreferOption ? View.VISIBLE : View.GONE);
            binding.preferenceIcon.setImageResource(onlineOption.isSpendPreferOption() ? R.drawable.ic_paid_preferences : R.drawable.ic_preferences);
            binding.genderLayout.setVisibility(isEnablePreferOption ? View.GONE : View.VISIBLE);
        } else {
            CurrentUser me = presenter.getCurrentUser();
            if (null != me) {
                if ("onlyM".equals(me.getShowGender())) {
                    binding.genderFilterView.setSelected(false);
                    binding.genderText.setText(ResourceUtils.getStringById(R.string.gender_boys));
                    binding.genderIcon.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.ic_male_selected));
                } else if ("onlyF".equals(me.getShowGender())) {
                    binding.genderFilterView.setSelected(false);
                    binding.genderText.setText(ResourceUtils.getStringById(R.string.gender_girls));
                    binding.genderIcon.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.ic_female_selected));
                } else if ("lgbtq".equals(me.getShowGender())){
                    binding.genderFilterView.setSelected(false);
                    binding.genderText.setText(ResourceUtils.getStringById(R.string.gender_lgbtq));
                    binding.genderIcon.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.ic_lgbtq));
                }else {
                    binding.genderFilterView.setSelected(false);
                    binding.genderText.setText(ResourceUtils.getStringById(R.string.gender_all));
                    binding.genderIcon.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.ic_all_sex_selected));
                }

                // isTp shows the gender button and hides the preference button, the reverse of the
                // SVIP mapping.
                boolean isPref = AppConfig.getInstance().isTp();
                binding.preferenceLayout.setVisibility(isPref ? View.GONE : View.VISIBLE);
                binding.genderLayout.setVisibility(isPref ? View.VISIBLE : View.GONE);
                RegionSelectResponse data = CurrentUserManager.getInstance().getRegionSelectConfigs();
                // Stays "all" when the region response is missing or no key matches.
                String regionName = "all";
                for (RegionConfig regionConfig : data != null ? data.getRegionSelectConfigs() : new ArrayList<RegionConfig>()) {
                    // getShowRegion() is dereferenced, so it must not be null whenever configs
                    // exist.
                    if (me.getShowRegion().equals(regionConfig.getKey())) {
                        regionName = regionConfig.getName();
                        break;
                    }
                }
                binding.regionText.setText(regionName);
            }
        }
    }

    private void addVideoView(int id, ViewGroup container, View view) {
        logger.info("addVideoView uid = " + id + ", tag = " + container.getTag());
        setVideoContainerHidden(container, false);
        view.setId(R.id.rounded_iv_cover);
        // Index 0 is drawn first, so the video stays behind any overlay children already in the
        // container.
        container.addView(view, 0);// 始终add到0位置
        // The uid is kept as the container tag; getContainerTag reads it back, and a value above
        // zero marks an occupied container.
        container.setTag(String.valueOf(id));
        int wdx = getViewIndex(container);
        logSurfaceAdded(String.valueOf(wdx));
        logVideoContainerSize(container, id, wdx);
    }

    private void updateMiniCard(int id, int type, boolean like) {
        if (miniCardDialog != null) {
            miniCardDialog.updateStatus(id, type, like);
        }
    }

    private void updateEmojiSkins() {
        if (chatBar != null) {
            List<String> emojiSkinCodes = ResourceConfig.getEmojiSkinUrls();
            if (emojiSkinCodes != null) {
                chatBar.setEmojiSkinUrls(emojiSkinCodes);
            }
        }
    }

    private void observeTopics() {
        topicViewModel.loadTopicList().observe(this, new Observer<List<Hashtag>>() {
            @Override
            public void onChanged(List<Hashtag> list) {
                // Visible only for a non-null, non-empty topic list.
                VideoChatActivity.this.binding.topicEntryIcon.setVisibility((list != null && !list.isEmpty()) ? View.VISIBLE : View.GONE);
                VideoChatActivity.this.updateTopicsPanel();
            }
        });
    }

    private void loadBackgroundImage() {
        // The topic icon is loaded only while it is visible, meaning topics were non-empty.
        if (binding != null && binding.topicEntryIcon.getVisibility() == View.VISIBLE) {
            String bgUrl = ResourceConfig.getTopicIconUrl();
            if (!TextUtils.isEmpty(bgUrl)) {
                RequestOptions options = new RequestOptions().error(R.drawable.shape_corner_a0a0a0_68);
                try {
                    // GIF URLs go through asGif so they animate rather than show one frame.
                    if (ResourceConfig.isGif(bgUrl)) {
                        Glide.with(this).asGif().load(bgUrl).apply(options).into(binding.topicEntryIcon);
                    } else {
                        Glide.with(this).load(bgUrl).apply(options).into(binding.topicEntryIcon);
                    }
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Rendering is stopped and the queue cleared under the capturer's frame lock so no frame is
     * queued between the two steps; release comes only after that.
     */
    private void releaseSession() {
        BaseCapturer capturer = cameraCapturer;
        if (capturer != null && capturer.getFrameQueue() != null) {
            synchronized (cameraCapturer.getFrameLock()) {
                cameraCapturer.stopRendering();
                cameraCapturer.getFrameQueue().clear();
            }
        }
        CameraCapturer eglCapturer = cameraCapturer;
        if (eglCapturer != null) {
            eglCapturer.release();
            // Cleared so a second call skips both blocks.
            cameraCapturer = null;
        }
    }

    private void applyModeSwitchStyles() {
        // Styling is skipped once the activity is finishing or destroyed or the binding is gone.
        if (isFinishing() || isDestroyed() || binding == null) {
            return;
        }
        cool.monkey.android.util.ImageLoader.loadBackground(binding.modeSwitchLayout, ResourceConfig.getBackgroundUrl("mode_switch"), R.drawable.shape_rect_ffffff_28, true, 16.0f);
        cool.monkey.android.util.ImageLoader.loadBackground(binding.modeSwitchIcon, ResourceConfig.getIconUrl("mode_switch"), R.drawable.ic_arrow, true, 0.0f);
        TextViewUtils.setColorParsed(binding.modeSwitchText, ResourceConfig.getTextColor("mode_switch"), ResourceUtils.getColorById(R.color.color_ffffff));
        TextViewUtils.setColorParsed(binding.modeSwitchSubText, ResourceConfig.getSubTextColor("mode_switch"), ResourceUtils.getColorById(R.color.color_333333));

        cool.monkey.android.util.ImageLoader.loadBackground(binding.genderFilterLayout, ResourceConfig.getBackgroundUrl("btn_gender_filter"), R.drawable.shape_rect_90000000corner24dp, true, 16.0f);
        cool.monkey.android.util.ImageLoader.loadBackground(binding.preferenceLayout, ResourceConfig.getBackgroundUrl("btn_preference"), R.drawable.shape_rect_90000000corner24dp, true, 16.0f);
        TextViewUtils.setColorParsed(binding.genderText, ResourceConfig.getTextColor("btn_preference"), ResourceUtils.getColorById(R.color.color_ffffff));
        TextViewUtils.setColorParsed(binding.regionText, ResourceConfig.getTextColor("btn_preference"), ResourceUtils.getColorById(R.color.color_ffffff));
    }

    private void initHelper() {
        chatHelper = new ChatHelper();
    }

    /**
     * Callbacks are removed from the presenter's handler, so these tasks must have been posted
     * there to be cancelled.
     */
    private void cancelPendingTasks() {
        if (presenter != null) {
            presenter.getHandler().removeCallbacks(sponsorTask);
            presenter.getHandler().removeCallbacks(joinTeamTask);
        }
    }

    private void removeChildView(FrameLayout frameLayout) {
        View view = frameLayout.findViewById(R.id.iv_add_friend);
        if (view != null) {
            frameLayout.removeView(view);
        }
    }

    private void cancelCountdown() {
        if (backToStateTimer != null) {
            backToStateTimer.cancel();
        }
    }

    public void showUserMiniCard(UserProfile user, boolean isHost, boolean isPaidFriend) {
        if (binding == null) return;
        if (isFinishing()) return;
        if (user == null) return;
        // The mini card opens only during a call, a game or pairing; otherwise nothing happens.
        if (ChatStateService.getInstance().isCalling() || GameStateHelper.instance.isInGame() || ChatStateService.getInstance().isPairingState()){
            RoomUserMiniCardDialog.Companion.Params params = new RoomUserMiniCardDialog.Companion.Params(
                    user.getUserId(),
                    user.getThumbAvatar(),
                    user.getFirstName(),
                    user.getAge(),
                    user.getGender(),
                    user.getCountry(),
                    user.getCountryCode(),
                    user.getHashtag(),
                    user.getLikeStatus().getIntValue());
            miniCardDialog = RoomUserMiniCardDialog.Companion.newInstance(params, isHost, isPaidFriend);
            // These Kotlin callbacks need a return value from Java; null stands in for Unit.
            miniCardDialog.setFriendCallback((userId) -> {
                requestMatch((int) params.getUid(), isPaidFriend, user);
                return null;
            });
            miniCardDialog.setReportCallback(() -> {
                showReportDialog(user.getUserId());
                return null;
            });
            miniCardDialog.showInternal(getSupportFragmentManager());
        }
    }

    private void initEmojiSticker() {
        ViewEmojiStickerBinding emojiStickerBinding = binding.inputLayout.emojiStickerBinding;
        // Without the panel binding emojiStickerView stays null and no data callback is
        // registered.
        if (emojiStickerBinding == null) {
            return;
        }
        emojiStickerView = new EmojiStickerPanel(
                emojiStickerBinding.getRoot(),
                EmojiStickerPanelConfig.defaultConfig(),
                new EmojiRoomDataSourceImpl(),
                null
        );
        emojiStickerView.setController(new PanelListener() {
            @Override
            public void onItemSelected(EmojiSticker sticker) {
                // 在这里处理选中表情
                if (VideoChatActivity.this.presenter != null) {
                    if (sticker != null) {
                        VideoChatActivity.this.presenter.sendEmoji(sticker);
                    }
                }
                VideoChatActivity.this.invokeUpdateUi();
            }

            @Override
            public void onDismiss() {
                VideoChatActivity.this.binding.inputLayout.imageView.setImageResource(R.drawable.ic_emoji_op_2);
                // The match view is reset only when matching is not running and the text input has
                // no focus.
                if (!!VideoChatActivity.this.isIdle && !VideoChatActivity.this.binding.inputLayout.editText.hasFocus()) {
                    VideoChatActivity.this.resetVideoState();
                } else if (ChatStateService.getInstance().isRvcState()) {
                    // In a call, what the open panel hid (hideEmojiPanel) shows again.
                    setCallBarVisible(Boolean.TRUE);
                }
            }
        });

        emojiListener = new EmojiDataManager.EmojiDataCallback() {
            @Override
            public void onError() {
                if (canSkip()) {
                    return;
                }
                VideoChatActivity.this.hideEmojiPanel();
            }

            @Override
            public void onDataLoaded(List<EmojiStickerPackage> stickerPackages) {
                if (canSkip()) {
                    return;
                }
                VideoChatActivity.this.hideEmojiPanel();
            }
        };
        // The anonymous callback refers to this activity, so whatever holds it keeps the activity
        // reachable until it is removed.
        EmojiDataManager.getInstance().addCallback(emojiListener);
    }

    private void logVideoContainerSize(View container, int uid, int index) {
        if (AppConstants.sandboxDefault) {
            // Before layout getWidth and getHeight return 0; the 1.5 s delay gives the container
            // time to be measured. Runs only in sandbox builds.
            ThreadUtils.postDelayed(() -> {
                String title = "VideoContainer" + index + " Size: (" + container.getWidth() + "," + container.getHeight() + ")" + "   uid=" + getContainerTag(container);
                LogDataStore.getInstance().saveLog(new TitledValue(System.currentTimeMillis(), title, title, 4));
            }, 1500L);
        }
    }

    /**
     * Does nothing while the commit dialog is already added, or when expiredAt is zero or
     * negative.
     */
    @Override
    public void onUserIdChanged(long expiredAt) {
        Fragment fragment = commitDialog;
        if (fragment == null || !fragment.isAdded()) {
            if (expiredAt > 0) {
                // 倒计时提示
                if (isIdle) {
                    return;
                }
                // Uses server time so device clock skew does not shift the deadline; expiredAt
                // 10,000 at server time 7,500 shows the dialog and dismisses it 2,500 ms later.
                long left = expiredAt - AppManager.getInstance().getServerTimeMillis();
                if (left > 0) {
                    showCommitDialog();
                    // Removing first leaves at most one pending dismiss, so a newer expiry
                    // replaces the older one.
                    presenter.getHandler().removeCallbacks(dismissRunnable);
                    presenter.getHandler().postDelayed(dismissRunnable, left);
                } else {
                    dismissCommitDialog();
                    presenter.getHandler().removeCallbacks(dismissRunnable);
                }
            }
        }
    }

    /**
     * Showing runs the check now and resumes after 3 s; hiding cancels that pending resume so it
     * cannot fire later.
     */
    public void setMatchFrameVisible(boolean visible) {
        if (binding.modeTabGroup == null) {
            return;
        }
        if (visible) {
            binding.modeTabGroup.post(checkRunnable);
            binding.modeTabGroup.postDelayed(resumeRunnable, 3000L);
        } else {
            binding.modeTabGroup.removeCallbacks(resumeRunnable);
            binding.modeTabGroup.post(checkRunnable);
        }
    }

    @Override
    public void showBlockedState() {
        int unreadMsg = ValueTracker.getInstance().getTotal();
        updateUnreadCount(unreadMsg);
        if (msgFragment != null) {
            msgFragment.refreshConversations();
        }
    }

    public void bindEmojiTabs() {
        binding.modeTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String tabId = getViewIdName(checkedId);
                VideoChatActivity.this.applyModeTab(tabId, false);
            }
        });
    }

    public void showRatingDialog() {
        // No rating while a report dialog is open.
        if (!canShowFriendStatus() || reportDialog != null) {
            return;
        }
        // Shown at most once per install, keyed by "hasShowRating".
        if (presenter.canShowRating() && !presenter.isFriend(0L) && !SharedPrefs.getInstance().getBooleanWithDefault("hasShowRating", false)) {
            RatingDialog ratingDialog = new RatingDialog();
            ratingDialog.setDismissListener(new RatingDialog.DismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            if (ActivityNavigator.isActive(this)) {
                ratingDialog.showInternal(getSupportFragmentManager());
            }
            // The flag is written even when the activity is no longer alive and the dialog was not
            // shown, so a skipped rating is never retried.
            SharedPrefs.getInstance().putBoolean("hasShowRating", true);
        }
    }

    /**
     * Nulled after cancel so a repeat call is a no-op and a new timer can be created.
     */
    public void cancelRatingTimer() {
        if (ratingTimer != null) {
            ratingTimer.cancel();
            ratingTimer = null;
        }
    }

    @Override
    public void onCountUpdated(int count) {
        // A negative count restores the default state; otherwise one tick is scheduled in a
        // second, removing any earlier one first.
        if (count < 0) {
            getFriendsView().resetToIdle();
        } else {
            presenter.getHandler().removeCallbacks(countdownTask);
            // Remove-then-post keeps a single pending countdown tick.
            presenter.getHandler().postDelayed(countdownTask, 1000L);
        }
    }

    @Override
    public Intent getExtraIntent() {
        // The restore intent reopens this screen with index 2 while in RVC and 1 otherwise.
        Intent intent = new Intent(this, VideoChatActivity.class);
        if (ChatStateService.getInstance().isRvcState()) {
            intent.putExtra("index", 2);
        } else {
            intent.putExtra("index", 1);
        }
        return intent;
    }

    /**
     * Nulled after cancel so a repeat call is a no-op and a new timer can be created.
     */
    public void cancelMatchTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void showRvcCount(HomePage homePage) {
        if (homePage != null) {
            TextView rvcCountText = binding.rvcCountText;
            if (rvcCountText != null) {
                rvcCountText.setText(ResourceUtils.getFormattedString(R.string.rvc_number_format, homePage.getRvcNm()));
            }
        }
    }

    public void scheduleViewRestore() {
        // Any positive limit arms the block; the reset task fires after limit × 1000 ms, e.g. 30 s
        // gives 30,000 ms, and the 1000L keeps that product in long arithmetic.
        addLimitActive = presenter.getMatchConfig().getLikeCountDownSecond() > 0;
        if (addLimitActive) {
            addLimitResetTask = () -> {
                addLimitActive = false;// 关闭限制标识
                // 恢复按钮状态
                if (!presenter.isMatchEnded()) {
                    if (getContainerTag(binding.leftVideoContainer) > 0) {
                        FrameLayout leftParent = binding.leftVideoContainer;
                        bindAddFriendView(leftParent, getContainerTag(leftParent));
                    }
                    if (getContainerTag(binding.rightVideoContainer) > 0) {
                        FrameLayout rightParent = binding.rightVideoContainer;
                        bindAddFriendView(rightParent, getContainerTag(rightParent));
                    }
                    if (getContainerTag(binding.selfVideoContainer) > 0) {
                        FrameLayout selfParent = binding.selfVideoContainer;
                        bindAddFriendView(selfParent, getContainerTag(selfParent));
                    }
                }
            };
            // Posted on the activity's handler, not the presenter's, so removing addLimitResetTask
            // has to go through getHandler().
            getHandler().postDelayed(addLimitResetTask, presenter.getMatchConfig().getLikeCountDownSecond() * 1000L);
        }
    }

    @Override
    public void onMatchFound(TwoPPairEvent pair) {
        gestureHelper.onPairEvent(pair);
    }

    @Override
    public void hideMatchSearch() {
        if (presenter != null) {
            // The presenter's count is narrowed to int for the view.
            getFriendsView().hideSearchBubble();
        }
    }

    public void resetMatchRating(String source) {
        logger.debug("MatchRating  resetMatchRating()");
        matchedUser = null;
    }

    @Override
    public void onSearchStarted() {
        hideProgress();
        if (presenter != null) {
            // A toast is shown when the current position has no partner yet.
            if (presenter.hasPartnerAt(presenter.getCurrentPosition())) {
                getFriendsView().hideSearchBubble();
            } else {
                ToastUtils2.showCenterToast(R.string.no_find_partner);
            }
        }
        setCallTimerEnabled(false);
    }

    /**
     * Bottom tabs: tab index and the key of the tab's button.
     */
    enum TabType {
        HOME_TAB(1, "R.id.rbt_home_video_chat_activity"),
        CARD_TAB(2, "R.id.rbt_card_video_chat_activity"),
        MOMENT_TAG(4, "R.id.rbt_moment_video_chat_activity"),
        MESSAGE_TAB(5, "R.id.rbt_msg_video_chat_activity"),
        ME_TAB(0, "R.id.rbt_me_video_chat_activity");

        final int index;
        final String viewId;

        TabType(int index, String viewId) {
            this.index = index;
            this.viewId = viewId;
        }

        /**
         * An unknown index falls back to HOME_TAB, so callers always get a tab.
         */
        public static TabType getTabForIndex(int index) {
            for (TabType tabType : values()) {
                if (tabType.index == index) {
                    return tabType;
                }
            }
            return HOME_TAB;
        }
    }

    @Override
    public void showRetryPrompt() {

    }

    @Override
    public void onSearchCancelled() {

    }

    public void initVideoView() {
        (coverPresenter = new GLPipelineView(this)).setZOrderMediaOverlay(true);
        ViewGroup container = binding.localVideoContainer;
        if (container != null && container.getParent() != null) {
            binding.localVideoContainer.removeAllViews();
        }
        binding.localVideoContainer.addView(coverPresenter);
        cameraCapturer = new CameraCapturer(coverPresenter);
        presenter.setCamera(cameraCapturer);
    }

    public void switchToTab(String tabId) {
        int id = binding.leftPanel.getId();
        if (tabButtonIds != null && !tabButtonIds.isEmpty()) {
            // Falls back to the leftPanel id when the map is empty or has no entry for tabId.
            try {
                Integer currId = tabButtonIds.get(tabId);
                if (currId != null) {
                    id = currId;
                }
            } catch (Exception e) {
                logger.info("switchToTab e = " + e.getLocalizedMessage());
            }
        }
        binding.modeGroup.check(id);
    }

    @Override
    public void showQueuedState() {
        ExitGroupAlertDialog dialog = new ExitGroupAlertDialog();
        dialog.setConfirmListener(new ExitGroupAlertDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Leaving the squad happens only on confirm and only if a presenter exists.
                // Dismissing the dialog does nothing.
                if (presenter != null) {
                    presenter.leaveSquad();
                }
            }
        });
        dialog.showInternal(getSupportFragmentManager());
    }

    public void stopChatService() {
        // A no-op if no counter exists yet.
        if (chatState != null) {
            chatState.resetCountNow();
        }
    }

    public void reportTabDuration(String currentTabId, boolean skipIfSameTab) {
        if (skipIfSameTab) {
            // Reference comparison. Only when skipIfSameTab is set and the same tab instance is passed
            // again is the call ignored, so re-selecting the current tab does not cut its time short.
            if (this.currentTabId == currentTabId) {
                return;
            }
        }

        if (!CurrentUserManager.getInstance().isLoggedIn()) {
            return;
        }
        // Whole seconds since the last reset, by integer division: 2500 ms gives 2, while anything
        // under 1000 ms gives 0, so nothing is reported and createdMillis is not reset. That short
        // stay is then counted into the next report.
        long seconds = (System.currentTimeMillis() - createdMillis) / 1000;
        if (seconds > 0) {
            // Switches on the field, which is the tab being left, not on the parameter of the same
            // name. The time goes to the tab the user was on. An id that matches no case reports
            // nothing, but it still resets the timer below.
            switch (this.currentTabId) {
                case "R.id.rbt_card_video_chat_activity":
                    HomeStats.reportTabSwitch("swipe", seconds);
                    break;
                case "R.id.rbt_home_video_chat_activity":
                    HomeStats.reportTabSwitch("discovery", seconds);
                    break;
                case "R.id.rbt_moment_video_chat_activity":
                    HomeStats.reportTabSwitch("moment", seconds);
                    break;
                case "R.id.rbt_msg_video_chat_activity":
                    HomeStats.reportTabSwitch("msg", seconds);
                    break;
                case "R.id.rbt_me_video_chat_activity":
                    HomeStats.reportTabSwitch("me", seconds);
                    break;
            }
            createdMillis = System.currentTimeMillis();
        }
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void onReconnected() {
        if (dialogFactory == null) {
            return;
        }
        // The flag is saved before the dialog is shown, so it is set even if the dialog never
        // appears.
        SharedPrefs.getInstance().putBoolean("SHOWED_SAFTETY_TIPS", true);
        dialogFactory
                .provideSafetyTipDialog()
                .setGoSafetyClick(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Closing the safety tip simulates a tap on the camera icon. Returning
                        // null satisfies the Unit return type of the Kotlin function.
                        binding.cameraIcon.performClick();
                        return null;
                    }
                })
                .showInternal(getSupportFragmentManager());
    }

    @Override
    protected boolean isEventHandled(NotificationEvent event) {
        // Compared by reference, so this is true only while currentTabId holds the MESSAGE_TAB
        // constant itself. The tab ids here always come from TabType or its initial value.
        return currentTabId == TabType.MESSAGE_TAB.viewId;
    }

    @Override
    public void onDisconnected() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Without the isTp flag, the moment tab is dropped along with its button mapping, so
        // switchToTab falls back for it. With the flag, the card and moment tabs are added only
        // when no fragment of the right type already holds their tag.
        if (!AppConfig.getInstance().isTp()) {
            Fragment fragment = fragmentManager.findFragmentByTag(TabType.MOMENT_TAG.name());
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
                tabButtonIds.remove(TabType.MOMENT_TAG.viewId);
            }
        } else {
            Fragment fragment = fragmentManager.findFragmentByTag(TabType.CARD_TAB.name());
            if (!(fragment instanceof DiscoverSwipeFragment)) {
                discoverFragment = new DiscoverSwipeFragment();
                fragmentTransaction.add(R.id.container, discoverFragment, TabType.CARD_TAB.name());
                tabButtonIds.put(TabType.CARD_TAB.viewId, binding.videoModeButton.getId());
            }

            Fragment momentFragment = fragmentManager.findFragmentByTag(TabType.MOMENT_TAG.name());
            if (momentFragment == null || !(momentFragment instanceof WallFragment)) {
                wallFragment = new WallFragment();
                fragmentTransaction.add(R.id.container, wallFragment, TabType.MOMENT_TAG.name());
                tabButtonIds.put(TabType.MOMENT_TAG.viewId, binding.friendModeButton.getId());
            }

            // Posts 0 once the card tab exists, whether or not it was newly added here.
            CardDotEvent.post(0);
        }

        // Committed first (even after the activity state was saved; a change made after that point
        // may be lost on restore), so the tab switch below hides the pages added above.
        fragmentTransaction.commitNowAllowingStateLoss();
        updateBottomViewsVisibility();
        LogUtils.e("currentPosition:" + currentTabId);
        switchTab(currentTabId, true);
    }

    @Override
    public void showLoadingMore() {
        onPauseCommon();
    }

    @Override
    public void onChatResume() {
        if (chatState != null) {
            chatState.onChatResume();
        }
        // onChatPause stopped the presenter's match requests. Once this step has run, matching goes on (asking the
        // server again while matching), unless the screen has left matching meanwhile: onBack and restoreChatView set
        // isIdle, and the Back button's dialog resumes the chat as it closes, just before it leaves matching.
        ThreadUtils.post(() -> {
            if (presenter != null && !isIdle) {
                presenter.startMatch("");
            }
        });
    }

    public void layoutPipViews(boolean showSecond) {
        // Each video pane takes a quarter of the screen: half width and half height. For example,
        // 1080x2340 gives two 540x1170 panes side by side along the bottom.
        RelativeLayout.LayoutParams localParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        localParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        localParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.localVideoContainer.setLayoutParams(localParams);
        RelativeLayout.LayoutParams remoteParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        remoteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        remoteParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.remoteVideoContainer.setLayoutParams(remoteParams);
        // The waiting view is rebuilt only when missing or detached. The slide-in animation
        // therefore plays once per attach, not on every call.
        if (handlerHolder == null || handlerHolder.getParent() == null) {
            handlerHolder = new TwoPPairWaitingView(this);
            RelativeLayout.LayoutParams waitingParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2);
            binding.contentLayout.addView(handlerHolder, waitingParams);
            ViewAnimationUtil.INSTANCE.slideInAndFade(handlerHolder, 350L, DimenUtils.dpToPixel(60.0F));
        }
        if (showSecond) {
            // Stays true once set. A later call with showSecond false does not clear it.
            pairUserViewShown = true;
            if (chatFragment == null || chatFragment.getParent() == null) {
                chatFragment = new TwoPPairUserWaitingView(this);
                RelativeLayout.LayoutParams userParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
                userParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                userParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                binding.contentLayout.addView(chatFragment, userParams);
            }
            chatFragment.startTimer();
        }
        // presenter is dereferenced without a check, so it must be set before this runs.
        // handlerHolder is always non-null here because of the block above.
        UserProfile user = presenter.getMatchedUser();
        if (user != null) {
            handlerHolder.setStatusText(showSecond);
            handlerHolder.showUser(user);
            if (showSecond) {
                // chatFragment is only guaranteed to exist when showSecond is true. This is why it
                // is bound only in that case.
                chatFragment.bindUser(user);
            }
        }
        enterTwoPCoverView(binding.coverViewFirst);
        enterTwoPCoverView(binding.coverViewSecond);
    }

    @Override
    public void showMatchRequestError() {
        MatchDialogHolder dialogFactory = this.dialogFactory;
        if (dialogFactory != null) {
            // The dialog is always built and stored when the factory exists. It is shown only
            // while the activity is active.
            matchRequestErrorDialog = dialogFactory.configureMatchRequestErrorDialog(isIdle, true);
            if (ActivityNavigator.isActive(this)) {
                matchRequestErrorDialog.showInternal(getSupportFragmentManager());
            }
        }
    }

    /**
     * @param matchInfo1 解析完的 match 信息
     * @param matchInfo2 解析完的 match 信息
     */
    @Override
    public void showPairedUsers(MatchCardInfo matchInfo1,
                              MatchCardInfo matchInfo2,
                              boolean oneVTwo,
                              int layoutType) {
        try {
            logger.info("setMatchTwoPInfo matchInfo1 = "
                    + matchInfo1 + "\n  matchInfo2" + matchInfo2 + " \n oneVTwo = " + oneVTwo
                    + " \n layoutType = " + layoutType);
            LinearLayout first = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_match_suc_user2p, null);
            CircleImageView ivAvatar1 = first.findViewById(R.id.iv_img_item_match_suc_user_2p);
            ImageView ivBadge1 = first.findViewById(R.id.iv_badge_item_match_suc_user_2p);
            FrameLayout container1And2 = first.findViewById(R.id.fl_container_1v2);
            TopicLabelLayout topicLabel1 = first.findViewById(R.id.tll_label_item_match_suc_user_2p);
            CircleImageView ivAvatar1vs2 = first.findViewById(R.id.iv_ity_item_match_suc_user_2p);
            ImageView ivBadge1vs2 = first.findViewById(R.id.iv_badge_item_match_suc_user_2p1);
            FrameLayout container1vs2 = first.findViewById(R.id.fl_container_1vs2);

            String title, desc;
            View second = null;

            // oneVTwo uses the 1vs2 container and its own avatar, badge and plain-text fields. The
            // other branch uses the 1v2 container with HTML text. Each branch hides the other
            // container, because both are in the same inflated layout.
            if (oneVTwo) {
                if (matchInfo1 != null) {
                    container1And2.setVisibility(View.GONE);
                    container1vs2.setVisibility(View.VISIBLE);
                    // Avatars skip both the memory and the disk cache, so each one is fetched
                    // again on every show.
                    Glide.with(this).load(matchInfo1.getAvatar())
                            .apply(new RequestOptions()
                                    .fitCenter()
                                    .placeholder(matchInfo1.isMale() ? R.drawable.ic_avt_putong2 : R.drawable.ic_avt_mannv2)
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(ivAvatar1vs2);
                    ivBadge1vs2.setVisibility(User.isMomentCreator(matchInfo1.getRole()) ? View.VISIBLE : View.GONE);

                    title = matchInfo1.getName();
                    int age1 = matchInfo1.getAge();
                    // Age is shown only above 17. Age 17 with a girl gives "Girl\n<country>",
                    // while 18 gives "18 Girl\n<country>".
                    desc = (age1 > 17 ? age1 + " " : "");
                    desc += matchInfo1.isMale() ? "Boy" : "Girl";
                    desc += "\n";
                    desc += matchInfo1.getCountry();
                    ((TextView) first.findViewById(R.id.tv_title_vs_item_match_suc_user_2p)).setText(title);
                    ((TextView) first.findViewById(R.id.tv_name_item_match_suc_user_2p1)).setText(desc);

                    if (matchInfo1.getTopics() != null && !matchInfo1.getTopics().isEmpty()) {
                        topicLabel1.setVisibility(View.VISIBLE);
                        topicLabel1.setData(matchInfo1.getTopics());
                    } else {
                        topicLabel1.setVisibility(View.GONE);
                    }
                }

                if (matchInfo2 != null) {
                    // Built only when matchInfo2 is present. Its absence means the single-card
                    // layout below is used.
                    second = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_match_suc_user2p, null);
                    FrameLayout container1And22 = second.findViewById(R.id.fl_container_1v2);
                    CircleImageView ivAvatar2 = second.findViewById(R.id.iv_ity_item_match_suc_user_2p);
                    ImageView ivBadge2 = second.findViewById(R.id.iv_badge_item_match_suc_user_2p1);
                    FrameLayout container1vs22 = second.findViewById(R.id.fl_container_1vs2);
                    TopicLabelLayout topicLabel2 = second.findViewById(R.id.tll_label_item_match_suc_user_2p);

                    TextView titleTv2 = second.findViewById(R.id.tv_title_vs_item_match_suc_user_2p);
                    TextView descTv2 = second.findViewById(R.id.tv_name_item_match_suc_user_2p1);

                    container1And22.setVisibility(View.GONE);
                    container1vs22.setVisibility(View.VISIBLE);
                    Glide.with(this).load(matchInfo2.getAvatar())
                            .apply(new RequestOptions()
                                    .fitCenter()
                                    .placeholder(matchInfo2.isMale() ? R.drawable.ic_avt_putong2 : R.drawable.ic_avt_mannv2)
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(ivAvatar2);
                    ivBadge2.setVisibility(User.isMomentCreator(matchInfo2.getRole()) ? View.VISIBLE : View.GONE);

                    title = matchInfo2.getName();
                    int age2 = matchInfo2.getAge();
                    desc = (age2 > 17 ? age2 + " " : "");
                    desc += matchInfo2.isMale() ? "Boy" : "Girl";
                    desc += "\n";
                    desc += matchInfo2.getCountry();
                    titleTv2.setText(title);
                    descTv2.setText(desc);

                    if (matchInfo2.getTopics() != null && !matchInfo2.getTopics().isEmpty()) {
                        topicLabel2.setVisibility(View.VISIBLE);
                        topicLabel2.setData(matchInfo2.getTopics());
                    } else {
                        topicLabel2.setVisibility(View.GONE);
                    }
                }
            } else {
                if (matchInfo1 != null) {
                    container1vs2.setVisibility(View.GONE);
                    container1And2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(matchInfo1.getAvatar())
                            .apply(new RequestOptions()
                                    .fitCenter()
                                    .placeholder(matchInfo1.isMale() ? R.drawable.ic_avt_putong2 : R.drawable.ic_avt_mannv2)
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(ivAvatar1);
                    ivBadge1.setVisibility(User.isMomentCreator(matchInfo1.getRole()) ? View.VISIBLE : View.GONE);

                    title = "Meet " + "<font><b>" + matchInfo1.getName() + "</b></font>";
                    int age1 = matchInfo1.getAge();
                    // Age 18 or more adds "<b>18 </b>" after "is"; a lower age leaves "He is from
                    // …".
                    desc = "<font><b>" + (matchInfo1.isMale() ? "He" : "She") + "</b> </font>"
                            + " is " + (age1 > 17 ? "<font><b>" + age1 + " </b></font>" : "");
                    desc += "from <font><b>" + matchInfo1.getCountry() + "</b> </font>";
                    ((TextView) first.findViewById(R.id.tv_title_vs_item_match_suc_user_2p)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
                    ((TextView) first.findViewById(R.id.tv_name_item_match_suc_user_2p1)).setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY));

                    topicLabel1.setVisibility(View.GONE);
                }
                if (matchInfo2 != null) {
                    second = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_match_suc_user2p, null);
                    CircleImageView ivAvatar2 = second.findViewById(R.id.iv_img_item_match_suc_user_2p);
                    ImageView ivBadge2 = second.findViewById(R.id.iv_badge_item_match_suc_user_2p);
                    FrameLayout container1And22 = second.findViewById(R.id.fl_container_1v2);
                    FrameLayout container1vs22 = second.findViewById(R.id.fl_container_1vs2);
                    TopicLabelLayout topicLabel2 = second.findViewById(R.id.tll_label_item_match_suc_user_2p);

                    TextView titleTv2 = second.findViewById(R.id.tv_title_vs_item_match_suc_user_2p);
                    TextView descTv2 = second.findViewById(R.id.tv_name_item_match_suc_user_2p1);

                    container1vs22.setVisibility(View.GONE);
                    container1And22.setVisibility(View.VISIBLE);
                    Glide.with(this).load(matchInfo2.getAvatar())
                            .apply(new RequestOptions()
                                    .fitCenter()
                                    .placeholder(matchInfo2.isMale() ? R.drawable.ic_avt_putong2 : R.drawable.ic_avt_mannv2)
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(ivAvatar2);
                    ivBadge2.setVisibility(User.isMomentCreator(matchInfo2.getRole()) ? View.VISIBLE : View.GONE);

                    title = "Meet " + "<font><b>" + matchInfo2.getName() + "</b></font>";
                    int age2 = matchInfo2.getAge();
                    desc = "<font><b>" + (matchInfo2.isMale() ? "He" : "She") + "</b> </font>"
                            + " is " + (age2 > 17 ? "<font><b>" + age2 + " </b></font>" : "");
                    desc += "from <font><b>" + matchInfo2.getCountry() + "</b> </font>";

                    titleTv2.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
                    descTv2.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY));

                    topicLabel2.setVisibility(View.GONE);
                }
            }

            if (rightPanel == null) {
                rightPanel = new LinearLayout(this);
                rightPanel.setGravity(Gravity.CENTER);
            }
            // Cleared before re-adding, so the panel only ever holds the current one or two cards.
            rightPanel.removeAllViews(); // 移除所有子View

            boolean two = second != null;
            LinearLayout.LayoutParams layoutParams;
            // Layout type 2 gives each card half the screen height, centred. Any other type wraps
            // its height and sticks to the top.
            if (layoutType == 2) {
                layoutParams = new LinearLayout.LayoutParams(two ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, screenHeight / 2);
                layoutParams.gravity = Gravity.CENTER;
            } else {
                layoutParams = new LinearLayout.LayoutParams(two ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
            // With two cards, each gets weight 1 and the full width is shared equally. The 6dp
            // right margin here and the 6dp left margin below leave a 12dp gap between them. A
            // single card wraps its width.
            if (two) {
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_6dp);
                layoutParams.weight = 1;
            }
            rightPanel.addView(first, layoutParams);
            if (two) {
                LinearLayout.LayoutParams secondLayoutParams;
                if (layoutType == 2) {
                    secondLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2);
                    secondLayoutParams.gravity = Gravity.CENTER;
                } else {
                    secondLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    secondLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                }
                secondLayoutParams.weight = 1;
                secondLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_6dp);
                rightPanel.addView(second, secondLayoutParams);
            }
        } catch (Exception e) {
            // 捕获所有异常
        }
    }

    @Override
    public void onPairStatus(int stickerId, long costId, String nickname) {
        // A non-positive stickerId is ignored. In a friend room during a one-page match, the
        // sticker goes to the friends view. Otherwise it goes to the bottom widget with the
        // sender's avatar looked up by costId.
        if (stickerId > 0 && presenter != null) {
            if (presenter.matchConfig.getHasUser() && isOnePageMatch()) {
                getFriendsView().showEmojiSticker(stickerId, nickname);
            } else {
                getBottomWidget().showSticker(stickerId, getAvatarUrlForUid(costId), nickname);
            }
            EmojiSticker emojiStickerById = EmojiRoomDataManager.getInstance().getStickerById(stickerId);
            // The full-screen preview appears only for a known sticker that has a non-empty
            // full-screen URL.
            if (emojiStickerById != null && !TextUtils.isEmpty(emojiStickerById.getFullscreenClientUrl())) {
                StickerPreviewManager.show(binding.getRoot(), emojiStickerById.getFullscreenClientUrl());
            }
        }
    }

    @Override
    public void onRemainingTime(int second) {
        if (canShowFriendStatus()) {
            updateFriendsStatus1P(second);
        } else {
            // 双人匹配状态展示
            updateFriendsStatus2P(second);
        }
    }

    public void markVideoReplaced(Conversation conversation, UserProfile user) {
        ActivityNavigator.openPreVideoCall(VideoChatActivity.this, user, "false_video_replace", false);
    }

    @Override
    public void onUserLeft() {
        // 如果当前不在isIdle则显示
        if (!isIdle) {
            if (matchInProgress) {
                matchFragment.notifyClosed();
            }

            if (pcgGuideView == null) {
                pcgGuideView = new PcgGuideView();
            }
            pcgGuideView.setPresenter(presenter);
            // The dialog is shown only while the activity is active. The match rating below is
            // cleared either way.
            if (ActivityNavigator.isActive(this)) {
                pcgGuideView.showInternal(getSupportFragmentManager());
            }

            if (chatBar != null) {
                ViewAnimationUtil.INSTANCE.slideOutAndFade(chatBar, 350L, DimenUtils.dpToPixel(60.0F));
            }

            clearMatchRating(ResourceUtils.getStringById(R.string.toast_text1));
        }
    }

    @Override
    public void showScore(int matchedTimes) {
        if (!isIdle) {
            if (noFreeTimesDialog == null) {
                // The dialog is built once with the first matchedTimes. Later calls reuse it and
                // only reset the listener, so a new matchedTimes value is not passed in.
                noFreeTimesDialog = new NoFreeTimesDialog(matchedTimes);
            }
            noFreeTimesDialog.setListener(this);
            if (ActivityNavigator.isActive(this)) {
                noFreeTimesDialog.showInternal(getSupportFragmentManager());
            }
            clearMatchRating(ResourceUtils.getStringById(R.string.toast_text1));
        }

    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    public void showConversation(Conversation conversation, UserProfile user) {
        RichConversation richConversation = new RichConversation();
        richConversation.setConversation(conversation);
        richConversation.setUser(user);
        // The wrapper is built even when there is no message fragment, in which case nothing is
        // opened.
        if (msgFragment != null) {
            msgFragment.openNoticeProfile(richConversation);
        }
    }

    @Override
    public void resetTimer() {
        if (matchBlurFragment != null) {
            // The reference is kept after removal, so showMatchBlur puts the same instance back instead
            // of creating a new one.
            getSupportFragmentManager().beginTransaction().remove(matchBlurFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showTutorial() {
        getFriendsView().showHintTip();
    }

    @Override
    public void showMatchBlur() {
        if (ActivityNavigator.isActive(this)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Created once with tracking off. replace() swaps out whatever fragment already sits
            // in the overlay container.
            if (matchBlurFragment == null) {
                matchBlurFragment = new MatchBlurFragment();
                matchBlurFragment.setTrackingEnabled(false);
                matchBlurFragment.setPresenter(presenter);
            }

            transaction.replace(R.id.overlay_layout_activity_video_chat, matchBlurFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showIntro() {
        // The toast is shown even when there is no dialog factory. Only the dismiss below depends
        // on it.
        ToastUtils2.showCenterToast(R.string.twop_card_showed);
        if (dialogFactory == null) return;
        dialogFactory.provideAutoAcceptGuideDialog().dismiss();
    }

    public void setTabBackground() {
        // Returns early if the binding has no mode group.
        if (binding.modeGroup == null) {
            return;
        }

        binding.modeGroup.setBackgroundResource(R.color.bg_tab_radiogroup_opencamera);
    }

    @Override
    public void playCelebrateAnimation() {
        // The pending hideRunnable is cancelled before the helper null check, so it is cancelled
        // even when no animation plays.
        presenter.getTaskHandler().removeCallbacks(hideRunnable);
        binding.likeAnimation.removeAllAnimatorListeners();
        binding.likeAnimation.setAnimation("celebrate_video.json");
        binding.likeAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Rewinds the animation to frame 0 once playback ends, so the next play starts
                // from the beginning.
                VideoChatActivity.this.binding.likeAnimation.setFrame(0);
                VideoChatActivity.this.binding.likeAnimation.cancelAnimation();
            }
        });
        binding.likeAnimation.playAnimation();
    }

    @Override
    public void onRecapRequested(String source) {
        // Opens the same recap popup as showRecapPopup; the source string is passed through
        // unchanged.
        ActivityNavigator.openMatchHistory(this);
    }

    @Override
    public void onInviteStateChanged(boolean enabled) {
        updateInviteState(enabled);
    }

    protected void restorePage(int pageType) {
        // pageType is only logged; the outcome depends only on isIdle.
        logger.debug("mTwoPStateListener  restorePage()  pageType = " + pageType);
        // While idle nothing is restored; otherwise the page always returns to the one-person
        // match state, whatever pageType was.
        if (isIdle) {
            return;
        }
        enterMatchState(false, true, false);
    }

    public void clearBackground() {
        View modeGroup = binding.modeGroup;
        if (modeGroup == null) {
            return;
        }
        modeGroup.setBackground(null);
    }

    @Override
    public void onChatPanelHidden() {}

    @Override
    public void showMsg(String message) {
        // In debug mode the message always shows. Otherwise it shows only while the chat state is
        // at least 10 and at most 15.
        if (!AppConstants.useSandbox) {
            ChatStateMachine.ChatState state = ChatStateService.getInstance()
                    .getState();
            if (state.isBelow(10) || state.isAbove(15)) {
                return;
            }
        }
        binding.reportResultText.setVisibility(View.VISIBLE);
        binding.reportResultText.setText(message);
        ViewAnimationUtil.INSTANCE.slideInAndFade(chatLayout, 300L, DimenUtils.dpToPixel(50.0F));
        VideoChatActivity activity = this;
        // The report text hides itself after 1500 ms. showTip hides it earlier if a tip arrives
        // first.
        handler.postDelayed(() -> activity.binding.reportResultText.setVisibility(View.GONE), 1500L);
    }

    @Override
    public void onChatMessage(ChatMessage message, boolean isSelf) {
        if (message != null) {
            // A coupling match with exactly one partner shows messages in the friends view; every
            // other case uses the bottom widget.
            if (presenter.matchConfig.getHasUser() && isSingleMatch()) {
                getFriendsView().showSystemMessage(message.getContent(), isSelf);
            } else {
                getBottomWidget().showMessage(message.getContent(), isSelf);
            }
        }
    }

    @Override
    public boolean onOpenMessages() {
        onLaunchNoticeClicked("monkey://message_list", false);
        return true;
    }

    public boolean canShowDialog() {
        // Dialogs are held back while a match is in progress.
        return !matchInProgress;
    }

    public void restorePageFromIntent(Intent intent) {
        // A missing "index" extra defaults to 0.
        restorePage(intent.getIntExtra("index", 0));
    }

    @Override
    public void updateMatchedUserInfo(String matchId, String chatType, int nearby, String name, int age,
            String country, boolean online, List<Hashtag> hashtags) {
        VideoChatActivity activity = this;
        // Posted to the UI thread because this view callback may arrive from another thread. The
        // update is skipped if chatBar has not been set.
        runOnUiThread(() -> {
            MatchInfoView infoView = activity.chatBar;
            if (infoView != null) {
                infoView.setMatchInfo(country, age, name, online);
                activity.chatBar.setChatType(chatType);
                activity.chatBar.setChatNearby(nearby);
                activity.chatBar.setHashtag(hashtags);
            }
        });
    }

    @Override
    public void addSubscriberView(View view, int uid, boolean isDuo) {
        // A duo subscriber always goes into the duo container. It also moves the chat state into
        // duo chat or plain chat, depending on the match config.
        if (isDuo) {
            addVideoView(uid, binding.duoVideoContainer, view);
            ChatStateLogger.log("duo addSubscriberView:" + ChatStateService.getInstance().getState().code);
            if (presenter.matchConfig.getHasUser()) {
                ChatStateService.getInstance().enterLeaving();
            } else {
                ChatStateService.getInstance().enterLeaving();
            }
            // Only the duo path sets the secure flag here.
            updateSecureFlag(true);
            return;
        }
        int matchCount = presenter.getMatchCount();
        logger.info("addSubscriberView uid = " + uid + ",matchedUserCount = " + matchCount + ",video2 tag:"
                + binding.firstVideoContainer.getTag());
        // With one matched user the view always fills the first container.
        if (matchCount == 1) {
            addVideoView(uid, binding.firstVideoContainer, view);
            return;
        }
        if (matchCount == 2) {
            // With two matched users, a first container tagged "0" takes this view; any other tag
            // sends it to the second container.
            if ("0".equals(binding.firstVideoContainer.getTag())) {
                addVideoView(uid, binding.firstVideoContainer, view);
                return;
            }
            // A match count other than 1 or 2 adds no view.
            addVideoView(uid, binding.secondVideoContainer, view);
        }
    }

    public boolean isStateOne() {
        return chatState.isPaused();
    }

    public void showProgressView() {
        View clickView = this.clickView;
        // If the click view is already visible, progress is not restarted and a second
        // RaltetoProgressRunnable is not created.
        if (clickView != null && clickView.getVisibility() == View.VISIBLE) {
            return;
        }
        setProgressVisible(true);
        SectorProgressView view = (SectorProgressView) this.clickView.findViewById(R.id.sector_progress);
        bottomHelper = new RaltetoProgressRunnable(view, handler, this.clickView);
        // The click view stays unclickable while the progress runs.
        this.clickView.setClickable(false);
        bottomHelper.scheduleRaltetoProgress();
    }

    @Override
    public void onReportRequested(long uid, boolean canReport) {
        // A report opens only if every check passes. The activity must still be running and the
        // presenter set. The chat must be active and neither shut down nor already reporting. The
        // user must be a matched user who has not been reported yet.
        if (!isFinishing() && presenter != null && canReport && !ChatStateService.getInstance().isCode0()
                && ChatStateService.getInstance().isCalling()
                && !presenter.isReported((int) uid) && presenter.isMatchedUser((int) uid)) {
            openReport("report");
        }
    }

    @Override
    public void showErrorToast() {
        ToastUtils2.showCenterText(ResourceUtils.getStringById(2131953132));
    }

    @Override
    public void showLaunchNotice(LaunchNoticeResponse notice) {
        MatchDialogHolder holder = this.dialogFactory;
        if (holder == null) {
            return;
        }
        // The flag is set before the activity-alive check, so it is true even when the dialog is
        // not shown.
        isLaunchNoticeShowing = true;
        launchNoticeDialog = holder.configureLaunchNoticeDialog(notice);
        if (ActivityNavigator.isActive(this)) {
            launchNoticeDialog.showInternal(getSupportFragmentManager());
        }
        VideoChatActivity activity = this;
        // The flag is cleared only through this dismiss listener.
        launchNoticeDialog.setDismissListener(dialog -> activity.isLaunchNoticeShowing = false);
    }

    public void openConversation(int uid, UserProfile user, ResultCallback2<Conversation> callback) {
        ConversationService.getInstance()
                .getOrFetchConversationByUid(uid, new ResultCallback2<Conversation>() {
            @Override
            public void onResult(Conversation conversation) {
                // When a callback is supplied it receives the result and showConversation is not
                // called; without one, the conversation is shown directly.
                ResultCallback2<Conversation> target = callback;
                if (target != null) {
                    target.onResult(conversation);
                    return;
                }
                VideoChatActivity.this.showConversation(conversation, user);
            }

            @Override
            public void onError(Throwable throwable) {
                ResultCallback2<Conversation> target = callback;
                if (target != null) {
                    // The original error is replaced by a generic "no conv" Throwable before it
                    // reaches the caller.
                    target.onError(new Throwable("no conv"));
                    return;
                }
                // Without a callback, a failed lookup still calls showConversation, with a null
                // conversation.
                VideoChatActivity.this.showConversation(null, user);
            }
        });
    }

    public void showTip(String tip) {
        VideoMachineStatusView statusView = chatLayout;
        if (statusView != null) {
            statusView.setTipText(tip);
            // Slides the status view out and hides the report text, reversing what showMsg put on
            // screen.
            ViewAnimationUtil.INSTANCE.slideOutAndFade(chatLayout, 300L, DimenUtils.dpToPixel(50.0F));
            binding.reportResultText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackConfirmed() {
        onBack();
    }

    // Counts down the time left until the given server timestamp.
    @Override
    public void startFreeTimeCountdown(long endTime) {
        // The end timestamp is stored even when it is not positive or the page is idle; in those
        // cases nothing else happens.
        endTimestamp = endTime;
        if (endTime > 0L && !isIdle) {
            // Remaining time is measured against server time, not the device clock, so a skewed
            // local clock does not change the countdown.
            long now = AppManager.getInstance().getServerTimeMillis();
            long remaining = endTimestamp - now;
            if (remaining > 0L) {
                CountDownTimer timer = countDownTimer;
                // Any running countdown is cancelled first so that only one timer updates the
                // display.
                if (timer != null) {
                    timer.cancel();
                }
                dismissChatPanel();
                updateCountdown(true, remaining);
                endMillis = remaining;
                countDownTimer = new CountDownTimer(remaining, 1000L) {
                    @Override
                    public void onFinish() {
                        VideoChatActivity.this.updateCountdown(false, 0L);
                        VideoChatActivity.this.showMatchControl(false);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick subtracts a fixed 1000 ms from endMillis rather than using
                        // millisUntilFinished. For example, 3500 ms remaining reads 2500, 1500 and
                        // 500 on successive ticks; if another tick comes, it drops to -500 and
                        // calls onFinish directly.
                        VideoChatActivity.this.endMillis = VideoChatActivity.this.endMillis - 1000L;
                        if (VideoChatActivity.this.endMillis > 0L) {
                            VideoChatActivity current = VideoChatActivity.this;
                            current.updateCountdown(true, current.endMillis);
                            return;
                        }
                        onFinish();
                    }
                }.start();
                return;
            }
            // An end time that has already passed shows the match control at once, without
            // starting a timer.
            showMatchControl(false);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {}

    @Override
    public void dismissMatchLimitDialog() {
        MatchDialogHolder holder = this.dialogFactory;
        if (holder == null) {
            return;
        }
        dismissNoFreeTimesDialog();
    }

    @Override
    public void dismissRvcGameTip() {
        BaseFragmentDialog dialog = this.rvcGameTipDialog;
        if (dialog != null) {
            dialog.dismissInternal();
        }
    }

    public boolean isSingleMatch() {
        return presenter.getMatchCount() == 1;
    }

    @Override
    public void showShop() {
        ActivityNavigator.openCurrencyPage(this, "shop");
    }

    @Override
    public void showFreeTimesDialog() {
        // The free-times dialog shows only on the home tab, and never while the unlimited RVC ad
        // dialog is visible.
        if (dialogFactory != null && isHomeTab() && !AdNoticeManager.getInstance().getUnlimitedRvcAdDialog().isVisible()) {
            new NoMatchTimesDialog().showInternal(getSupportFragmentManager());
        }
    }

    public boolean isDoubleMatch() {
        return presenter.getMatchCount() == 2;
    }

    @Override
    public void showUpdateDialog(AppUpdateConfigResponse config, boolean force) {
        // A null config shows no dialog.
        if (config == null) {
            return;
        }
        new NewCommitDialog().setTitle(config.getUpdateDescription()).showInternal(getSupportFragmentManager());
    }

    @Override
    public void showUserCard(String name, boolean showAdd, boolean showFollow, boolean showGift, int level,
            boolean fromMatch) {
        MatchInfoView infoView = chatBar;
        if (infoView != null) {
            // The fromMatch argument is not forwarded; the info view is always bound with false
            // and true in those two slots.
            infoView.setPhotoAndTreeIcon(name, showAdd, showFollow, showGift, level, false, true, canShowFriendStatus());
        }
    }

    @Override
    public void onUploadShotVideoFailed(UploadShotVideoFailedEvent event) {
        showUploadFailedDialog(event);
    }

    // Routes a monkey:// link or a web link to the screen it names.
    @Override
    public void onLaunchNoticeClicked(String link, boolean fromLaunchNotice) {
        logger.debug("onLaunchNoticeClicked()  mLink = " + link);
        // Every link needs a non-empty string, a presenter and a current user. If any is missing,
        // the link is ignored, including plain web links.
        if (!TextUtils.isEmpty(link)) {
            VideoMatchPresenter currentPresenter = presenter;
            if (currentPresenter != null) {
                CurrentUser user = currentPresenter.getCurrentUser();
                if (user != null) {
                    Uri uri = Uri.parse(link);
                    if (uri != null) {
                        String authority = uri.getAuthority();
                        String path = uri.getPath();
                        if ("message_list".equals(authority)) {
                            // The top and bottom bars are animated back in only when the page is
                            // not idle; the tab switch happens either way.
                            if (!isIdle) {
                                showTopBottomBars(true, "R.id.rbt_msg_video_chat_activity");
                            }
                            switchToTab("R.id.rbt_msg_video_chat_activity");
                            // Only the path "/chat" with a non-empty user_id opens a conversation.
                            // Any other path just switches to the message tab.
                            if (!"/search_user".equals(path) && "/chat".equals(path)) {
                                String queryParameter = uri.getQueryParameter("user_id");
                                uri.getBooleanQueryParameter("global", false);
                                uri.getQueryParameter("conversation_id");
                                if (!TextUtils.isEmpty(queryParameter)) {
                                    // user_id must parse as an int here. Unlike the "pc" branch,
                                    // it is not checked with NumberUtils.isInteger first.
                                    int userId = Integer.parseInt(queryParameter);
                                    UserProfile cachedUser = OtherUserManager.getInstance().getCachedUser(userId);
                                    // A cached profile opens the conversation at once. Otherwise
                                    // the profile is fetched, and the conversation opens only if
                                    // it arrives while the activity is not finishing.
                                    if (cachedUser == null) {
                                        OtherUserManager.getInstance().fetchUser(userId, true, new ResultCallback2<UserProfile>() {
                                            @Override
                                            public void onResult(UserProfile fetchedUser) {
                                                if (fetchedUser != null && !VideoChatActivity.this.isFinishing()) {
                                                    VideoChatActivity.this.openConversation(userId, fetchedUser, null);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {}
                                        });
                                        return;
                                    }
                                    openConversation(userId, cachedUser, null);
                                    return;
                                }
                            }
                        } else if ("me".equals(authority)) {
                            if (!isIdle) {
                                showTopBottomBars(true, "R.id.rbt_me_video_chat_activity");
                            }
                            if (binding.modeGroup != null) {
                                switchToTab("R.id.rbt_me_video_chat_activity");
                            }
                            if ("/edit_profile".equals(path)) {
                                ActivityNavigator.openEditProfile(this, "");
                                return;
                            }
                        } else if ("discovery".equals(authority)) {
                            // "/1p" enters the one-person match state. "/1p/match_control" does
                            // the same and then resumes matching. "/2p" enters the two-person
                            // match state. Other discovery paths do nothing.
                            if ("/1p".equals(path)) {
                                enterMatchState(false, true, false);
                                return;
                            }
                            if ("/1p/match_control".equals(path)) {
                                enterMatchState(false, true, false);
                                resumeMatching3();
                                return;
                            }
                            if ("/2p".equals(path)) {
                                enterMatchState(true, true, false);
                                return;
                            }
                        } else if ("merch_store".equals(authority)) {
                            // Without general configs the merch store link does nothing.
                            if (generalConfigs != null) {
                                // The store URL gets the user's token as a "token" query
                                // parameter.
                                ActivityNavigator.openWebView(this, generalConfigs.getMerchStoreUrl() + "?token=" + user.getToken(), true);
                                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                                String defaultSource = "push";
                                tracker.trackEvent("MERCH_STORE_ENTER", "source", fromLaunchNotice ? "launch_notice" : "push");
                                StatsUtil.logEvent("MERCH_STORE_ENTER", "source", fromLaunchNotice ? "launch_notice" : "push");
                                // Users created today are tagged "sign_up" = "d1" in the warehouse
                                // event. Everyone else gets only the source.
                                if (user.isNewUserCreateAtToday()) {
                                    DataWarehouseTracker.getInstance().trackEvent("MERCH_STORE_ENTER", "source",
                                            fromLaunchNotice ? "launch_notice" : "push", "sign_up", "d1");
                                    return;
                                }
                                DataWarehouseTracker.getInstance().trackEvent("MERCH_STORE_ENTER", "source",
                                        fromLaunchNotice ? "launch_notice" : defaultSource);
                                return;
                            }
                        } else {
                            if ("banana_recap_popup".equals(authority)) {
                                if (!isIdle) {
                                    showTopBottomBars(true, "R.id.rbt_home_video_chat_activity");
                                }
                                showRecapPopup("match");
                                return;
                            }
                            // The "famous", "verification" and "wholikeyou_list" authorities reach
                            // no action.
                            if (!"famous".equals(authority)) {
                                if ("swipe".equals(authority)) {
                                    if (binding.modeGroup != null) {
                                        switchToTab("R.id.rbt_card_video_chat_activity");
                                        return;
                                    }
                                } else if (!"verification".equals(authority)) {
                                    if ("growth".equals(authority)) {
                                        GrowthStats.trackGrowthPage("in_app_bar");
                                        return;
                                    }
                                    if (!link.startsWith("http://") && !link.startsWith("https://")) {
                                        if ("subscription".equals(authority)) {
                                            onCountryChanged("others");
                                            return;
                                        }
                                        if (!"wholikeyou_list".equals(authority)) {
                                            if ("notifications".equals(authority)) {
                                                ActivityNavigator.openNotifications(this);
                                                return;
                                            }
                                            if ("pc".equals(authority)) {
                                                String queryParameter = uri.getQueryParameter("user_id");
                                                boolean isGlobal = uri.getBooleanQueryParameter("global",
                                                        false);
                                                if (TextUtils.isDigitsOnly(queryParameter)) {
                                                    int userId = Integer.parseInt(queryParameter);
                                                    UserProfile cachedUser = OtherUserManager.getInstance()
                                                            .getCachedUser(isGlobal ? -userId : userId);
                                                    if (cachedUser == null) {
                                                        OtherUserManager.getInstance().fetchUser(userId, true, new ResultCallback2<UserProfile>() {
                                                            @Override
                                                            public void onResult(UserProfile fetchedUser) {
                                                                if (fetchedUser != null && !VideoChatActivity.this.isFinishing()) {
                                                                    VideoChatActivity.this.openConversation(userId, fetchedUser,
                                                                            new ResultCallback2<Conversation>() {
                                                                        @Override
                                                                        public void onResult(Conversation conversation) {
                                                                            // After the conversation opens, it is marked
                                                                            // video-replaced with the same profile that opened
                                                                            // it.
                                                                            VideoChatActivity.this.markVideoReplaced(conversation, fetchedUser);
                                                                        }

                                                                        @Override
                                                                        public void onError(Throwable throwable) {}
                                                                    });
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable throwable) {}
                                                        });
                                                        return;
                                                    }
                                                    openConversation(userId, cachedUser, new ResultCallback2<Conversation>() {
                                                        @Override
                                                        public void onResult(Conversation conversation) {
                                                            VideoChatActivity.this.markVideoReplaced(conversation, cachedUser);
                                                        }

                                                        @Override
                                                        public void onError(Throwable throwable) {}
                                                    });
                                                    return;
                                                }
                                            }
                                        }
                                    } else {
                                        ActivityNavigator.openWebView(this, link, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showRecapPopup(String source) {
        ActivityNavigator.openMatchHistory(this);
    }

    @Override
    public void refreshMessagePanel() {
        getFriendsView().updateCoinTip();
    }

    public void showTopBottomBars(boolean show, String tab) {
        ActivityVideochatBinding binding = this.binding;
        // Without a bottom panel nothing is made visible or animated, and restoreChatView is not
        // called.
        if (binding.bottomPanel == null) {
            return;
        }
        binding.topFrame.setVisibility(View.VISIBLE);
        this.binding.bottomFrame.setVisibility(View.VISIBLE);
        this.binding.bottomPanel.setVisibility(View.VISIBLE);
        ObjectAnimator topMaskAnimator = ObjectAnimator.ofFloat(this.binding.topMask, "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator topFrameAnimator = ObjectAnimator.ofFloat(this.binding.topFrame, "translationY",
                new float[]{-DimenUtils.dpToPixel(100.0F), 0.0F});
        ObjectAnimator bottomFrameAnimator = ObjectAnimator.ofFloat(this.binding.bottomFrame, "translationY",
                new float[]{-DimenUtils.dpToPixel(100.0F), 0.0F});
        ObjectAnimator bottomMaskAnimator = ObjectAnimator.ofFloat(this.binding.bottomMask, "alpha", new float[]{0.0F, 1.0F});
        View bottomPanel = this.binding.bottomPanel;
        // The bottom panel and navigation bar slide from their current y to a translation of 0.
        // The top and bottom frames start 100 dp above their place.
        ObjectAnimator bottomPanelAnimator = ObjectAnimator.ofFloat(bottomPanel, "translationY", new float[]{bottomPanel.getY(), 0.0F});
        View navigationBar = this.binding.navigationBar;
        ObjectAnimator navigationBarAnimator = ObjectAnimator.ofFloat(navigationBar, "translationY", new float[]{navigationBar.getY(), 0.0F});
        AnimatorSet set = new AnimatorSet();
        set.play(bottomPanelAnimator).with(topFrameAnimator).with(bottomFrameAnimator).with(topMaskAnimator)
                .with(navigationBarAnimator).with(bottomMaskAnimator);
        set.setDuration(250L);
        set.start();
        // The listener is attached after start(). It still fires because the animation ends on a
        // later frame; restoreChatView then runs with the requested tab.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                VideoChatActivity.this.restoreChatView(tab, false);
            }
        });
    }

    @Override
    public void onChatMessageReceived(String text, String type, long senderUid) {
        // For a coupling match with one partner, the message goes to the friends view without any
        // avatar lookup.
        if (presenter.matchConfig.getHasUser() && isSingleMatch()) {
            getFriendsView().showMessage(text, (String) null);
            return;
        }
        String avatar;
        // A sender is treated as self when the uid equals either the own uid or the own union uid;
        // self messages use the thumbnail avatar.
        if (senderUid != presenter.matchConfig.getUserId() && senderUid != presenter.matchConfig.getUnionUid()) {
            if (presenter.getMatchCount() == 1) {
                // A partner is recognised by the matched uid or by the union uid. A sender that
                // matches no known user gets an empty avatar.
                if (presenter.getMatchedUsers() != null && presenter.getMatchedUsers().getFirstUser() != null
                        && (senderUid == presenter.getMatchedUid()
                        || senderUid == presenter.getMatchedUsers().getFirstUser().getUnionUid())) {
                    avatar = presenter.getMatchedUsers().getFirstUser().getThumbAvatar();
                } else {
                    avatar = "";
                }
            } else if (presenter.getMatchCount() == 2 && presenter.getMatchedUsers() != null) {
                if (presenter.getMatchedUsers().getFirstUser() != null && (senderUid == presenter.getMatchedUid()
                        || senderUid == presenter.getMatchedUsers().getFirstUser().getUnionUid())) {
                    avatar = presenter.getMatchedUsers().getFirstUser().getThumbAvatar();
                } else if (presenter.getMatchedUsers().getSecondUser() != null
                        && (senderUid == presenter.getMatchedUsers().getSecondUser().getUid()
                        || senderUid == presenter.getMatchedUsers().getSecondUser().getUnionUid())) {
                    avatar = presenter.getMatchedUsers().getSecondUser().getThumbAvatar();
                } else {
                    avatar = "";
                }
            } else {
                avatar = "";
            }
        } else if (presenter.matchConfig.getCurrentUser() != null) {
            avatar = presenter.matchConfig.getCurrentUser().getThumbAvatar();
        } else {
            avatar = "";
        }
        getBottomWidget().showChatMessage(text, type, avatar);
    }

    public void openDashboard() {
        // The dashboard entrance is skipped entirely while "squad_entrance" is hidden by the
        // reviewing restriction.
        if (!ReviewingRestrictionManager.INSTANCE.isReviewing()) {
            // During a call the dashboard does not open, and the user sees a toast.
            if (ChatStateService.getInstance().isCalling()) {
                ToastUtils2.showCenterToast(2131954146);
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(2131362690, dashboardFragment = new DashboardFragment());
            // The back-stack name lets the back button pop the dashboard off again.
            transaction.addToBackStack("DashboardFragment");
            // The commit allows state loss, so it still goes through after the activity state has
            // been saved; the dashboard may then be missing after a restore.
            transaction.commitAllowingStateLoss();
            VideoMatchPresenter currentPresenter = presenter;
            if (currentPresenter != null) {
                currentPresenter.observeSquadState();
            }
        }
    }

    public void showBackToStateOneDialog() {
        // Only shown when not idle. The control layout slides up 100 dp before the dialog appears.
        if (!isIdle) {
            ViewAnimationUtil.INSTANCE.forceSlideOut(binding.controlLayout, 250L, -DimenUtils.dpToPixel(100.0F));
            // One dialog instance is reused across calls; its listener is reset each time.
            if (backToStateOneDialog == null) {
                backToStateOneDialog = new BackToStateOneDialog();
            }
            backToStateOneDialog.setListener(this);
            if (ActivityNavigator.isActive(this)) {
                backToStateOneDialog.showInternal(getSupportFragmentManager());
            }
            clearMatchRating(ResourceUtils.getStringById(2131952735));
        }
    }

    @Override
    public void resetFeedbackCount() {
        feedbackShownCount = 0;
    }

    @Override
    public void showMessageGuide() {
        // The message guide shows at most until it is marked as shown, and only in a single match.
        if (!SharedPrefs.getInstance().getBooleanForAccountWithDefault("MATCH_MESSAGE_GUIDE_SHOWN", false)
                && presenter.getMatchCount() == 1) {
            SharedPrefs.getInstance().putBooleanForAccount("MATCH_MESSAGE_GUIDE_SHOWN", true);
            getFriendsView().showHintTip();
        }
    }

    public boolean onEditorSubmit(TextView textView, int actionId, KeyEvent event) {
        // Sends on the IME send action, or on a hardware Enter key-down. The event is null for soft
        // keyboard actions, and key-up is ignored so one press sends once.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            return sendChatText();
        }
        return false;
    }

    @Override
    public void showNetworkError() {
        removeType131();
    }

    @Override
    public void setMaxUsers(int maxUsers) {
        if (dialogFactory == null) {
            return;
        }
        AutoAcceptGuideDialog dialog = dialogFactory.provideAutoAcceptGuideDialog();
        dialog.setType(maxUsers);
        dialog.showInternal(getSupportFragmentManager());
    }

    @Override
    public void onCallStarted(long timeLeft) {
        if (timeLeft <= 0) {// 不需要展示剩余时间toast
            return ;
        }
        String timeText = String.valueOf(timeLeft);
        String text = ResourceUtils.getFormattedString(R.string.Text_RemainsxSeconds_ToastX, timeText);
        ToastUtils2.showCenterText(text);
    }

    public void hideAdView() {
        // Nothing is hidden while the activity is finishing.
        if (!isFinishing() && adController != null) {
            adController.hideBanner(false);
        }
    }

    @Override
    public void showCelebration() {
        // The duo layout is applied before the first user's gender, which is read from the presenter.
        gestureHelper.layoutDuo();
        applyFirstUserGender(presenter.getFirstUserGender());
    }

    @Override
    public void hideCelebration() {
        hideCelebrationView();
    }

    public void slideOutMatchPanel() {
        ViewAnimationUtil.INSTANCE.slideIn(binding.closeButton, 250,
                -DimenUtils.dpToPixel(100));
        if (backToStateOneDialog != null) {
            backToStateOneDialog.dismissInternal();
        }
    }

    public void updateMatchInfo(CurrentUser user) {
        if (user == null || binding.rechargeLayout == null) {
            return;
        }
        // During an active chat the layout is hidden at once and nothing is posted.
        if (this.isInChat() && !isIdle) {
            binding.rechargeLayout.setVisibility(View.GONE);
            binding.muteText.setAlpha(0);
            return;
        }

        // Posted so it runs after the current layout pass. Binding and presenter are checked again
        // because they may be gone by then.
        binding.rechargeLayout.post(() -> {
            if (binding.rechargeLayout != null && presenter != null) {
                // Fades in only when the layout is not already visible, so repeated updates do not restart
                // the animation.
                if (binding.rechargeLayout.getVisibility() != View.VISIBLE) {
                    ViewAnimationUtil.INSTANCE.fadeAlpha(binding.rechargeLayout, 250, 0, 1, false);
                    binding.muteText.setAlpha(1);
                }
                updateGenderFilterView();
                updateProgress(GenderMatchTimesRepo.Companion.getMGenderMatchTotalTimes(),
                        GenderMatchTimesRepo.Companion.getMGenderMatchUsedTimes());
            }
        });
    }

    @Override
    public void showGift(Gift gift) {
        getFriendsView().showGift(gift, this);
    }

    @Override
    public boolean canSkip() {
        // Skipping is allowed only while the activity is finishing.
        return isFinishing();
    }

    public void removeDashboardFragment() {
        if (dashboardFragment != null) {
            // commitAllowingStateLoss lets this removal happen after state is saved without throwing.
            getSupportFragmentManager().beginTransaction().remove(dashboardFragment)
                    .commitAllowingStateLoss();
        }
    }

    public void toggleSoftKeyboard(EditText editText, boolean toShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        if (toShow) {
            prepareInput();
            // Showing always targets the chat input field. Hiding uses the window token of the given
            // editText.
            imm.showSoftInput(binding.inputLayout.editText, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void startMatching(String trackingId, MatchFragmentController.MatchFilterType type) {
        // The matchInProgress guard keeps the panel from opening twice. The controller is built once
        // and reused on later calls.
        if (presenter == null || presenter.getCurrentUser() == null || matchInProgress) {
            return;
        }
        chatTitle = trackingId;
        if (matchFragment == null) {
            matchFragment = new MatchFragmentController(presenter, chatBar,
                    new MatchFragmentController.MatchCallback() {
                        @Override
                        public void onDismissed() {
                            VideoChatActivity.this.onMatchPanelDismissed();
                        }

                        @Override
                        public void onMatchSelected(OnlineOption option, boolean infoChanged) {
                            if (option != null) {
                                VideoChatActivity.this.presenter.setFilterOptions(option);
                            }
                            VideoChatActivity.this.onMatchOptionApplied();
                            VideoChatActivity.this.onMatchFinished(infoChanged);
                            // Showing the panel for the "first" match resets the AI-tips timestamp to 0.
                            if ("first".equals(VideoChatActivity.this.chatTitle)) {
                                SharedPrefs.getInstance().putLong("LAST_SHOW_AI_TIPS_IN_MATCHING_TIME", 0L);
                            }
                        }
                    });
        }

        matchFragment.showFragment(getSupportFragmentManager(), trackingId, type);
        // The flag is set only after the panel is shown. onMatchFinished and resumeMatching3 clear it
        // when they hide the panel.
        matchInProgress = true;

        // The current match is left while the panel is open. A match restarts when the panel is
        // dismissed or applied.
        presenter.leaveMatch();
        SharedPrefs.getInstance().putBoolean("NEW_MATCH_CONTROL_GUIDE_SHOE", true);

        // The countdown display is zeroed first, then the countdown itself is cancelled.
        updateCountdown(false, 0L);
        cancelCountdown();
    }

    @Override
    public void showMatchedUser(MatchedUsers.MatchedUser matchedUser) {
        if (matchedUser == null || presenter == null) {
            return;
        }

        // Current match users are cleared before the kick. When not idle, the notice is emptied and
        // the chat backs out first.
        presenter.setCurrentMatchUsers(null);

        if (!isIdle) {
            updateNotice("");
            onBack();
        }
        // The signature tags where this user came from. In updateMatchedUser, a non-empty signature
        // replaces the default click source when matchServer is 5.
        matchedUser.setSignature("momento_tips_pc");
        presenter.kickUser(matchedUser);
    }

    @Override
    public void showSwipeHint() {

        if (dialogFactory == null) {
            return;
        }

        // The dialog is configured even when it cannot be shown. It is displayed only while the
        // activity is active.
        timeOutDialog = dialogFactory.configureTimeOutDialog(isIdle, isStateSaved());

        if (ActivityNavigator.isActive(this)) {
            timeOutDialog.showInternal(getSupportFragmentManager());
        }
    }

    @Override
    public void onCountryChanged(String countryCode) {
        ActivityNavigator.openSubscribe(this, countryCode);
    }

    public void hideGenderSelector() {
        logger.info("hideGenderSelectorAnimation()");
        if (binding.rechargeLayout == null) {
            return;
        }
        ViewAnimationUtil.INSTANCE.fadeAlpha(binding.rechargeLayout, 250, 1, 0, true);
        binding.muteText.setAlpha(0);
    }

    public void onKeyboardHeightChanged(int height) {

        // Keyboard changes are ignored outside the RVC chat state, and when the input or friends view
        // is absent.
        if (!ChatStateService.getInstance().isRvcState()) {
            return;
        }

        if (binding.inputLayout.inputContainer == null) {
            return;
        }
        if (getFriendsView() == null) {
            return ;
        }
        // The input counts as open while the sticker panel shows or the keyboard has any height. Only
        // this value and the pending focus request decide whether sending is enabled below.
        boolean open = (emojiStickerView != null && emojiStickerView.isShown()) || height > 0;
        if (height > 0) {
            // The keyboard is now up, so the pending focus request is satisfied. Clearing it lets a
            // later close hide the input again.
            inputFocusRequested = false;
            prepareInput();
            if (InsetsUtils.getInsets() != null) {
                View toolbar = binding.inputLayout.inputToolbar;
                toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(), toolbar.getPaddingRight(),
                        InsetsUtils.getInsets().bottom + height);
            }

            binding.inputLayout.inputContainer.setVisibility(View.VISIBLE);
            binding.inputLayout.sendButton.setVisibility(View.VISIBLE);

            getFriendsView().setActionsClickable(true);
            getBottomWidget().setInputEnabled(true);
            binding.profileLayout.setVisibility(View.GONE);
        } else  {
            View toolbar = binding.inputLayout.inputToolbar;
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(), toolbar.getPaddingRight(), 0);
            // Reads as (sticker visible AND shown) OR focus requested. A pending focus request alone
            // keeps the input visible after the keyboard closes.
            if (emojiStickerView != null && emojiStickerView.isShown() || inputFocusRequested) {
                binding.inputLayout.inputContainer.setVisibility(View.VISIBLE);
                binding.inputLayout.sendButton.setVisibility(View.VISIBLE);

                getFriendsView().setActionsClickable(true);
                getBottomWidget().setInputEnabled(true);
                binding.profileLayout.setVisibility(View.GONE);
            } else {
                // The input is fully closed: its text is cleared and it stops taking focus until
                // requestInputFocus makes it focusable again.
                binding.inputLayout.inputContainer.setVisibility(View.GONE);
                binding.inputLayout.editText.setText("");
                binding.inputLayout.editText.setFocusableInTouchMode(false);
                binding.inputLayout.editText.setFocusable(false);

                getFriendsView().setActionsClickable(false);
                getBottomWidget().setInputEnabled(false);

                // The profile layout returns only for a matched user who is not a PC girl, and only until
                // the swipe tip has been shown.
                if (matchedUser != null && !matchedUser.getIsPcGirl()
                        && !SharedPrefs.getInstance().getBoolean("HAS_SHOW_SWIPE_TIP")) {
                    binding.profileLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Send is enabled only with no keyboard, no sticker panel and no pending focus. Which widget
        // gets the flag depends on one-page match mode.
        if (presenter.matchConfig.getHasUser() && isOnePageMatch()) {
            getFriendsView().setActionsClickable(!open && !inputFocusRequested);
        } else {
            getBottomWidget().setSendEnabled(!open && !inputFocusRequested);
        }
    }

    public void showRemoveTagAnimation(boolean enterStateTwo, boolean isFirstMonkeyVipMatch) {
        logger.info("showRemoveTagLottieAnimation() showMatchControlLottieAnimation()  isEnterStateTwo \uff1a "
                + enterStateTwo);
        if (binding.nameText == null || !enterStateTwo) {
            return;
        }

        if (presenter != null) {
            presenter.handleStartMatch(isFirstMonkeyVipMatch);
        }
    }

    @Override
    public void removeMatchedUser(MatchedUsers.MatchedUser user) {
        if (user == null) {
            return;
        }
        hideChatPanel();
        getMatchedUserGuide().show(user,
                new MatchedUserGuide.MatchedUserCallback() {
                    @Override
                    public void onCall(MatchedUsers.MatchedUser user) {
                        // Calling from the guide restores the recharge layout, then tags the user with the
                        // end-of-guide signature before the kick.
                        ViewAnimationUtil.INSTANCE
                                .fadeAlpha(VideoChatActivity.this.binding.rechargeLayout,
                                        250, 0, 1, false);
                        VideoChatActivity.this.binding.muteText.setAlpha(1);
                        user.setSignature("momento_end_pc");
                        VideoChatActivity.this.presenter.kickUser(user);
                        if (!VideoChatActivity.this.isIdle) {
                            VideoChatActivity.this.triggerAction("");
                            VideoChatActivity.this.onBack();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (VideoChatActivity.this.presenter != null) {
                            // Cancelling the guide starts a normal match, without the first-VIP flag.
                            VideoChatActivity.this.presenter.handleStartMatch(false);
                        }
                    }
                });
    }

    @Override
    public void onChatPause(String pauseReason) {
        if (chatState != null) {
            chatState.onChatPause(pauseReason);
        }
        if (presenter != null) {
            presenter.setCanMatch(false);
        }
    }

    public void resumeMatching3() {
        if (matchFragment != null && matchInProgress) {
            matchFragment.hideFragment(getSupportFragmentManager());
            matchInProgress = false;

            // Same restart rule as onMatchFinished, but without the idle check. A positive
            // firstStartTime resumes, otherwise a fresh match starts.
            if (firstStartTime > 0) {
                onLastSeen(firstStartTime);
            } else {
                presenter.handleStartMatch(false);
            }
        }
    }

    public void setDebugViewVisible(boolean visible) {
        // The drag button shows only when requested and logging is enabled. Otherwise it is always
        // hidden.
        if (!visible || !Logger2.isDebug()) {
            binding.dragButton.setVisibility(View.GONE);
        } else {
            binding.dragButton.setVisibility(View.VISIBLE);
        }
    }

    public boolean checkMatchControlRunOut() {
        if (presenter == null) {
            return false;
        }
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            return false;
        }
        updateMatchInfo(currentUser);
        VipPrivilege vipPrivilege = currentUser.getMonkeyVipPrivilege();
        // This runs once. The flag defaults to true, so the subscribe page opens only if the flag was
        // stored as false. It is then set back to true. A null VIP privilege never triggers it.
        if (vipPrivilege != null && !vipPrivilege.isMonkeyVipValid()
                && !SharedPrefs.getInstance()
                .getBooleanWithDefault("MATCH_CONTROL_RUN_OUT", true)) {
            onCountryChanged("others");
            SharedPrefs.getInstance()
                    .putBoolean("MATCH_CONTROL_RUN_OUT", true);
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event before normal dispatch. Its result is ignored, so child views
        // still receive the event.
        NBSGestureInstrument.dispatchTouchEvent(event);
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void updateMatchedUser(MatchedUsers.MatchedUser user, int matchServer) {
        if (user == null) {
            return;
        }
        user.isAppTypeSupported();
        user.getUid();
        long unionId = user.getUnionUid();
        OtherUserManager
                .getInstance()
                .fetchUser(
                        unionId,
                        false,
                        new ResultCallback<UserProfile>() {
                            @Override
                            public void onResult(UserProfile userProfile) {
                                if (userProfile == null) {
                                    return;
                                }
                                // The profile can arrive after the activity has gone, so navigation happens only
                                // while it is still alive.
                                if (!ActivityNavigator.isActivityGone(VideoChatActivity.this)) {
                                    VideoChatActivity.this.onVideoStateChanged(matchServer);
                                    String btnClickSource = "match_pc_guide_page";
                                    // The click source defaults to the guide page. Only matchServer 5 with a
                                    // non-empty signature overrides it.
                                    if (matchServer == 5 && user.getSignature() != null && !TextUtils.isEmpty(user.getSignature())) {
                                        btnClickSource = user.getSignature();
                                    }
                                    ActivityNavigator.openPreVideoCall(VideoChatActivity.this, userProfile,
                                            btnClickSource, false);
                                }

                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });

    }

    @Override
    public void onMatchTimeout() {
        getFriendsView().resetToIdle();
    }

    @Override
    public void setVideoEnabled(boolean isVisible) {
        if (binding.blockText != null) {
            binding.blockText.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
    }

    public void onMatchFinished(boolean infoChanged) {
        if (matchFragment == null || !matchInProgress) {
            return;
        }

        matchFragment.hideFragment(getSupportFragmentManager());
        matchInProgress = false;

        // When idle, nothing restarts. The start animation replays only if the filter info changed.
        // When not idle, a stored start time resumes through onLastSeen, and otherwise a fresh match
        // starts.
        if (isIdle) {
            if (infoChanged) {
                playMatchStartAnimation(false);
            }
        } else if (firstStartTime > 0) {
            onLastSeen(firstStartTime);
        } else {
            presenter.handleStartMatch(false);
        }
    }

    public void onMatchRequest(String trackingId, MatchFragmentController.MatchFilterType type) {
        // Repeated taps are dropped. A match-banned user under review gets the reviewing dialog
        // instead of the panel.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (MatchBanHelper.INSTANCE.hasMatchBan() && ReviewingRestrictionManager.isReviewing()) {
            ReviewingRestrictionManager.tryShowReviewingDialog("match_preference");
            return;
        }
        startMatching(trackingId, type);
        MatchEventTracker.trackMatchControlPanel("manual");
    }

    public void enterTwoPCoverView(View overView) {
        RelativeLayout.LayoutParams relativeLayoutParams =
                (RelativeLayout.LayoutParams) overView.getLayoutParams();
        // Skipped until the screen size is known. The overlay then takes the full width and the top
        // half, so 1080x2340 gives 1080x1170. The cast requires a RelativeLayout parent.
        if (relativeLayoutParams != null && screenWidth != 0
                && screenHeight != 0) {
            relativeLayoutParams.width = screenWidth;
            relativeLayoutParams.height = screenHeight / 2;
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_TOP);
            overView.setLayoutParams(relativeLayoutParams);
            overView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onSwipe(int startX, int startY, int endX, int endY, boolean finished) {
        return false;
    }

    @Override
    public boolean hasStatusFlag() {
        return statusFlag;
    }

    @Override
    public void requestInputFocus() {
        prepareInput();
        // Set before the field takes focus, so the keyboard-closed branch of onKeyboardHeightChanged
        // keeps the input visible.
        inputFocusRequested = true;
        binding.inputLayout.editText.setFocusable(true);
        binding.inputLayout.editText.setFocusableInTouchMode(true);
        binding.inputLayout.editText.requestFocus();
    }

    @Override
    public void showMessage(String message, boolean fromSelf) {
        if (presenter.matchConfig.getHasUser() && isOnePageMatch()) {
            getFriendsView().showSystemMessage(message, fromSelf);
            return;
        }
        getBottomWidget().showMessage(message, fromSelf);
    }

    // Not available while the message tab is selected
    @Override
    public boolean canShowInvite() {
        return !currentTabId.equals("R.id.rbt_msg_video_chat_activity")
                && ChatStateService.getInstance().isCalling();
    }

    public void hideMatchControlTips() {
        cancelCountdown();
        hideGenderSelector();
        logger.info("hideMatchControlTips");
    }

    private GiftPanel giftPanel;

    private GiftPanel getGiftPanel() {
        if (giftPanel == null) {
            giftPanel = new GiftPanel(this);
        }
        return giftPanel;
    }

    @Override
    public void showGiftPanel(Gift gift, String source) {
        AnalyticsTracker.getInstance().trackEvent("GIFT_PANEL_SHOW", "source", source);
        getGiftPanel().show(gift, new GiftPanel.Listener() {
            @Override
            public void onSend() {
                VideoChatActivity.this.presenter.sendGift(gift);
            }

            @Override
            public void onClose() {
                AnalyticsTracker.getInstance().trackEvent("GIFT_PANEL_CLOSE", "source", source);
            }
        });
    }

    @Override
    public void onChatClosed() {
        resetChat(false);
    }

    @Override
    public boolean isChatVisible() {
        return binding != null && ChatStateService.getInstance().isCalling();
    }

    public void showMatchControl(boolean b) {
        if (presenter != null) {
            presenter.handleStartMatch(b);
        }
        if (chatBar != null) {
            chatBar.setVisibility(View.VISIBLE);
            ViewAnimationUtil.INSTANCE.slideInAndFade(chatBar, 350, DimenUtils.dpToPixel(60));
        }
    }

    @Override
    public void hideGiftPanel() {
        if (shouldStartMatch) {
            playMatchStartAnimation(false);
        }
    }

    @Override
    public void onMatchRiskInfoChange(MatchRiskInfo riskInfo, boolean forceShow) {
        logger.info("onMatchRiskInfoChange riskInfo:" + riskInfo);
        // The flag is recorded before the dialogFactory check, so it is set even when no dialog can be
        // shown. Only the dialog's dismiss clears it. riskInfo must be non-null.
        if (riskInfo.isMediumLevel()) {
            mediumRiskMatch = true;
        }
        if (dialogFactory == null) {
            return;
        }
        MatchRiskFragment fragment = dialogFactory.provideMatchRiskFragment();
        fragment.updateRiskInfo(riskInfo, forceShow);
        fragment.setListener(new MatchRiskListener() {
            @Override
            public void onRiskAccepted() {
                if (VideoChatActivity.this.presenter != null) {
                    VideoChatActivity.this.presenter.reportRisk();
                }
            }

            @Override
            public void onRiskDismissed() {
                VideoChatActivity.this.mediumRiskMatch = false;
            }

            @Override
            public void onBanned() {
                VideoChatActivity.this.exitMatch(false);
            }

            @Override
            public void onWarned() {
                if (VideoChatActivity.this.presenter != null) {
                    VideoChatActivity.this.presenter.startMatch("");
                }
            }
        });
        fragment.showInternal(getSupportFragmentManager());
    }

    @Override
    public void onTotalChanged(int count) {
        updateUnreadCount(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideDuoInviteDot(RejectJoinRoomEvent event) {
        presenter.clearDuoInvite();
    }

    @Override
    public void switchTab(int index) {
        selectTab(index);
    }

    @Override
    public void addSubscriberViewTo2Duo(View view, int position, boolean teamMember) {
        clearInviteState();
        setTopBarVisible(false);
        setBottomBarVisible(false);
        logger.warn("addSubscriberViewTo2Duo teamMember: " + teamMember + ", matchedUserCount: "
                + presenter.getMatchedUserCount());
        if (teamMember) {
            // Exactly two matched users get the team layout. Any other count binds the matched-user list
            // instead.
            int count = presenter.getMatchedUserCount();
            if (count == 2) {
                addVideoView(position, binding.teamFrame, view);
                gestureHelper.setUserCount(count);
                showDuoLayout();
                getBottomWidget().showTeamLayout();
            } else {
                addVideoView(position, binding.teamFrame, view);
                gestureHelper.setUserCount(count);
                showDuoLayout();
                // Pending hide and cancel-call tasks are dropped so they cannot undo the layout just built
                // for the joined user.
                presenter.getMainHandler().removeCallbacks(hideRunnable);
                presenter.getMainHandler().removeCallbacks(cancelCallRunnable);
                getBottomWidget().bindMatchedUsers(presenter.getMatchedUsers(), layoutMode);
            }
        } else {
            MatchedUsers users = presenter.getMatchedUsers();
            if (users != null) {
                AnalyticsTracker.getInstance().trackEvent("DUO_SUBSCRIBER_JOINED", "position", String.valueOf(position));
            }
            if (isTwoPRoom()) {
                // The right frame is taken first when it is marked free
                if ("0".equals(binding.rightFrame.getTag())) {
                    addVideoView(position, binding.rightFrame, view);
                } else {
                    addVideoView(position, binding.leftFrame, view);
                }
                layoutTwoP();
                setLayoutMode(2);
                presenter.getMainHandler().removeCallbacks(hideRunnable);
                presenter.getMainHandler().removeCallbacks(cancelCallRunnable);
                getBottomWidget().bindMatchedUsers(presenter.getMatchedUsers(), layoutMode);
            } else {
                if ("0".equals(binding.rightFrame.getTag())) {
                    addVideoView(position, binding.rightFrame, view);
                } else {
                    addVideoView(position, binding.leftFrame, view);
                }
                // Two quarter-screen frames side by side at the top
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                binding.leftFrame.setLayoutParams(params);
                RelativeLayout.LayoutParams rightFrameParams =
                        new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
                rightFrameParams.addRule(RelativeLayout.RIGHT_OF, 2131364721);
                rightFrameParams.addRule(RelativeLayout.ALIGN_TOP, 2131364721);
                binding.rightFrame.setLayoutParams(rightFrameParams);
                setLayoutMode(2);
            }
        }
        // Every branch ends here: the loading view and tips are hidden and the chat views are shown.
        hideLoadingView();
        hideMatchTips();
        setChatViewsVisible(true);
    }

    @Override
    public void showRatingPrompt() {
        // Only these three dialogs are dismissed. Each is closed only if it was created.
        if (this.addFirstNameDialog != null) {
            this.addFirstNameDialog.dismissInternal();
        }
        if (this.launchNoticeDialog != null) {
            this.launchNoticeDialog.dismissInternal();
        }
        if (this.dontIgnorePeopleDialog != null) {
            this.dontIgnorePeopleDialog.dismissInternal();
        }
    }

    /**
     * Notifies the presenter, then slides the chat bar out over 350 ms by a 60 dp offset.
     */
    public void dismissChatPanel() {
        if (this.presenter != null) {
            this.presenter.onChatPanelDismissed();
        }

        if (this.chatBar != null) {
            ViewAnimationUtil.INSTANCE.slideOutAndFade(this.chatBar, 350L, DimenUtils.dpToPixel(60.0F));
        }

    }

    public void showMatchBannerAd() {
        // The stub is inflated and the bottom inset added to its margin only on the first call,
        // since adController is non-null afterwards. Later calls only show the banner again.
        if (adController == null) {
            if (InsetsUtils.getInsets() != null){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.popupStub.getLayoutParams();
                lp.bottomMargin += InsetsUtils.getInsets().bottom;
            }

            LayoutMatchBannerAdBinding adBinding = LayoutMatchBannerAdBinding.bind(binding.popupStub.inflate());
            adController = new MatchBannerAd(adBinding.getRoot());
            adController.setListener(new MatchBannerAd.CloseListener() {
                // Closing the banner restarts matching only while the activity is not finishing
                // and a presenter exists. The ad view is hidden in either case.
                @Override
                public void onClose() {
                    if (!VideoChatActivity.this.isFinishing() && VideoChatActivity.this.presenter != null) {
                        VideoChatActivity.this.presenter.tryStartMatch();
                    }
                    VideoChatActivity.this.hideAdView();
                }
            });
        }
        adController.showBanner();
    }

    public void showNewUserStoreDialog(BillingProduct product) {
        if (this.newUserStoreDialog == null) {
            this.newUserStoreDialog = new NewUserStoreDialog();
        }

        this.newUserStoreDialog.setProduct(product);
        if (ActivityNavigator.isActive(this)) {
            this.newUserStoreDialog.showInternal(this.getSupportFragmentManager());
            // The "shown" flag is stored only when the dialog is actually shown, so an inactive
            // activity leaves it unset.
            SharedPrefs.getInstance().putBoolean("HAVE_SHOW_NEW_USER_STORE_DIALOG", true);
        }

        this.newUserStoreDialog.setPurchaseListener(new NewUserStoreDialog.PurchaseListener() {
            @Override
            public void onPurchase(BillingProduct result) {
                if (VideoChatActivity.this.presenter != null) {
                    VideoChatActivity.this.presenter.buyProduct(result, "new_discount", true);
                }
            }
        });
    }

    @Override
    public void showProducts(List<BillingProduct> products) {
        // The first non-null new-user product opens the store dialog and returns, and matching
        // does not start here. With no such product, or a null or empty list, the dialog is marked
        // as shown and matching starts at once.
        if (products != null && !products.isEmpty()) {
            for(BillingProduct item : products) {
                if (item != null && item.isNewUser()) {
                    this.showNewUserStoreDialog(item);
                    return;
                }
            }

            SharedPrefs.getInstance().putBoolean("HAVE_SHOW_NEW_USER_STORE_DIALOG", true);
            if (this.presenter != null) {
                this.presenter.tryStartMatch();
            }

        } else {
            SharedPrefs.getInstance().putBoolean("HAVE_SHOW_NEW_USER_STORE_DIALOG", true);
            if (this.presenter != null) {
                this.presenter.tryStartMatch();
            }

        }
    }

    @Override
    public void onPurchaseComplete() {
        // The banner is shown only while the activity is alive and not finishing.
        if (!this.isFinishing() && this.isActivityAlive()) {
            this.showMatchBannerAd();
        }

    }

    public void dismissNoFreeTimesDialog() {
        BaseFragmentDialog dialog = this.noFreeTimesDialog;
        if (dialog != null) {
            dialog.dismissInternal();
        }

    }

    public void exitMatch(boolean shouldCacheAsNext) {
        this.exitTwoP(true, shouldCacheAsNext);
        if (this.presenter != null) {
            AnalyticsTracker.getInstance().trackEvent("entrance_2p_click", "type", "out");
        }

        // A positive firstStartTime goes to onLastSeen instead of showMatchControl.
        // checkMatchControlRunOut runs in both cases.
        if (this.firstStartTime > 0L) {
            this.onLastSeen(this.firstStartTime);
        } else {
            this.showMatchControl(shouldCacheAsNext);
        }

        this.checkMatchControlRunOut();
    }

    public void onVideoStateChanged(int state) {
        if (pcgGuideView != null) {
            pcgGuideView.dismissInternal();
        }
        // The chat bar is shown for every state except 5. State 5 leaves its visibility unchanged.
        if (this.chatBar != null && state != 5) {
            this.chatBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dereferences presenter directly, so it must only be called once the presenter is created.
     * With setCallback, a remaining count of 2 keeps the team layout, while a count of 1 goes back
     * to single-video views. Counts other than 1 or 2 only hide the mask.
     */
    public void onDuoUserLeft(int leftUserId, boolean setCallback) {
        this.presenter.removeBlockedUid(leftUserId);
        this.updateDuoSlot(leftUserId);
        if (setCallback) {
            int matchedUserCount = this.presenter.getMatchCount();
            if (matchedUserCount == 2) {
                this.gestureHelper.layoutTeam();
                this.getFriendsView().bindMatch(this.presenter);
                this.showRatingPrompt2();
            } else if (matchedUserCount == 1) {
                // Returns before hiding the mask and before updateSecureFlag when there are no
                // matched users.
                if (this.presenter.getMatchedUsers() == null) {
                    return;
                }

                this.cancelRaltetoProgress();
                this.binding.closeIcon.setVisibility(View.GONE);
                this.showVideoViews();
                this.getFriendsView().resetToIdle();
                this.getBottomWidget().bindPresenter(this.presenter);
                this.showRatingPrompt2();
            }

            this.binding.maskView.setVisibility(View.GONE);
        } else {
            if (this.presenter.getMatchedUsers() == null) {
                return;
            }
            MatchedUsers.MatchedUser oldUser = this.presenter.getMatchedUsers().getUserById(leftUserId);
            this.presenter.getMatchedUsers().removeUser(oldUser);
            if (!this.presenter.getMatchedUsers().getUsers().isEmpty()) {
                logger.debug("duo liveUser:" + this.presenter.getMatchedUsers().getUsers().get(0).getFirstName());
            }
            int matchedUserCount = this.presenter.getMatchCount();
            logger.info("duo onSomeOneLeft matchedUserCount = " + matchedUserCount + ",mVideoChatPresenter.mTeamProxy.isOneDuo() = " + this.presenter.matchConfig.getHasUser() + ",video2.tag=" + this.binding.bottomFrame.getTag() + ",video3.tag=" + this.binding.leftFrame.getTag());
            if (matchedUserCount == 1) {
                DuoManager.INSTANCE.setMyUid(this.presenter.getFirstUserGender());
                // With one user left, isOneDuo switches back to single-video views. Otherwise the
                // team layout is kept.
                if (this.presenter.matchConfig.getHasUser()) {
                    this.cancelRaltetoProgress();
                    this.binding.closeIcon.setVisibility(View.GONE);
                    this.showVideoViews();
                    this.getFriendsView().resetToIdle();
                    this.getBottomWidget().bindPresenter(this.presenter);
                    this.showRatingPrompt2();
                } else {
                    this.showRatingPrompt2();
                    this.gestureHelper.layoutTeam();
                }
            } else {
                this.showRatingPrompt2();
            }

            this.binding.maskView.setVisibility(View.GONE);
        }

        // Runs on every path that does not return early above.
        this.updateSecureFlag(true);
    }

    @Override
    public void showUserDetails(OnlineOption markers, DiscoverFilterResponse filter) {
        this.updateGenderFilterView();
    }

    public void showRvcTopicDialog() {
        // Ignores a rapid second tap, so only one topic dialog is opened.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        new TopicDialog().showInternal(this.getSupportFragmentManager());
    }

    /**
     * timeRemaining is in milliseconds. For example, 125000 gives minutes 125 / 60 = 2 and seconds
     * 125 % 60 = 5, shown as "2:5", because seconds are not zero-padded.
     */
    public void updateCountdown(boolean shouldShowRefreshing, long timeRemaining) {
        if (this.binding.followLayout != null) {
            this.binding.followLayout.setVisibility(shouldShowRefreshing ? View.VISIBLE : View.GONE);
            if (shouldShowRefreshing) {
                this.binding.followLayout.setVisibility(View.VISIBLE);
                this.binding.timeText.setText(ResourceUtils.getFormattedString(R.string.refresh_in_minutes_seconds, new Object[]{timeRemaining / 1000L / 60L + ":" + timeRemaining / 1000L % 60L}));
            } else {
                this.binding.followLayout.setVisibility(View.GONE);
                this.cancelRatingTimer();
            }
        }
    }

    @Override
    public void resetTeamVideo() {
        this.getBottomWidget().reset();
        this.getBottomWidget().refreshLayout();
    }

    @Override
    public void setTimerSeconds(int seconds) {
        if (this.binding.countText != null) {
            // Zero hides the counter, but the text is still set to "0".
            this.binding.countText.setVisibility(seconds == 0 ? View.GONE : View.VISIBLE);
            this.binding.countText.setText(String.valueOf(seconds));
        }
    }

    @Override
    public void showMatchCount(int matchCount) {
        // The count is stored only while a presenter exists, and any pending joinTeamTask on the
        // presenter's handler is then cancelled.
        if (this.presenter != null) {
            this.retryCount = matchCount;
            this.presenter.getTaskHandler().removeCallbacks(joinTeamTask);
        }
    }

    public void hideChatPanel() {
        // The chat bar is set to GONE before the slide-out animation starts, so it disappears
        // immediately.
        this.binding.closeButton.setVisibility(View.GONE);
        if (this.chatBar != null) {
            this.chatBar.setChatTypeVisibility(View.INVISIBLE);
            this.chatBar.setChatNearby(0);
            this.chatBar.setVisibility(View.GONE);
            ViewAnimationUtil.INSTANCE.slideOutAndFade(this.chatBar, 350L, DimenUtils.dpToPixel(60.0F));
        }

    }

    public void cancelMatchTask() {
        if (this.matchTaskController != null) {
            this.matchTaskController.cancel();
        }

    }

    @Override
    public void showSendGiftPanel() {
        // Null after onDestroy, or when onCreate stopped at the database error.
        if (this.dialogFactory == null) {
            return;
        }
        this.dialogFactory.provideSecurityDialog().showInternal(this.getSupportFragmentManager());
    }

    public void hideVideoOverlay() {
        // The match timer is cancelled only when the overlay is currently shown, so repeated calls
        // do nothing.
        if (this.binding.cardView != null && this.binding.cardView.getVisibility() != View.GONE) {
            this.cancelMatchTimer();
            this.binding.cardView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 with result 98 or 100 opens the message tab without the initial-switch flag.
        if (requestCode == 99 && resultCode == 98) {
            this.switchTab("R.id.rbt_msg_video_chat_activity", false);
        } else if (requestCode == 99 && resultCode == 100) {
            this.switchTab("R.id.rbt_msg_video_chat_activity", false);
        } else if (resultCode != 0) {
            if (requestCode == 101 && this.cameraCapturer != null && !this.cameraCapturer.isPreviewing()) {
                this.cameraCapturer.onCameraOpened();
                this.showTopBottomBars(false, "R.id.rbt_home_video_chat_activity");
            }

        } else if (requestCode == 129 && this.awaitingSettingsResult) {
            this.awaitingSettingsResult = false;
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onChildrenBanUpdate(DefaultNotificationEvent result) {
        if (result != null) {
            // Any non-null notification shows the ban with an empty argument and refreshes the
            // match entry.
            this.showChildrenBan("");
            this.refreshMatchEntry();
        }
    }

    /**
     * Skins that arrive while the screen is open restyle it at once.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onSkinConfigUpdated(SkinConfigUpdatedEvent event) {
        this.applyModeSwitchStyles();
        this.updateEmojiSkins();
        this.loadBackgroundImage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        this.setVolumeControlStream(3);
        // Passing null instead of savedInstanceState makes the framework restore no saved fragment
        // or view state, so after recreation the tab fragments come only from initTabFragments
        // below.
        super.onCreate(null);
        this.binding = ActivityVideochatBinding.inflate(this.getLayoutInflater());
        this.gestureHelper.binding = this.binding;
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.setContentView(this.binding.getRoot());
        this.applyWindowInsets();
        this.initClickListeners();

        // If any of these setup steps throws DatabaseException, the user is signed out and
        // onCreate returns early, so nothing after this block (listeners, EventBus registration,
        // presenter init) runs for this instance.
        try {
            this.topicViewModel = new ViewModelProvider(this).get(TopicViewModel.class);
            this.presenter = new VideoMatchPresenter();
            this.gestureHelper.setTeam(this.presenter.matchConfig);
            this.dialogFactory = new MatchDialogHolder(this.presenter, this);
        } catch (DatabaseException e) {
            e.printStackTrace();
            ActivityNavigator.signOutToLogin(this, "database_error", null);
            // The instrumentation end call must run on the early return too, to pair with
            // activityCreateBeginIns at the top.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        this.handler = new TokenHandler();
        // Waits for the first layout with a non-zero right edge to learn the real overlay size,
        // then removes itself so the size is recorded only once. Later size changes are not
        // tracked.
        this.binding.overlayLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right > 0) {
                    VideoChatActivity.this.screenWidth = right - left;
                    VideoChatActivity.this.screenHeight = bottom - top;
                    VideoChatActivity.this.gestureHelper.setSize(VideoChatActivity.this.screenWidth, VideoChatActivity.this.screenHeight);
                    VideoChatActivity.this.binding.overlayLayout.removeOnLayoutChangeListener(this);
                }
            }
        });
        this.initHelper();
        this.initViewListeners();
        this.initEmojiSticker();
        this.initVideoView();
        // The account's configs, among them the room stickers the panel lists.
        AccountInfoHelper.INSTANCE.fetchAccountInfoFields(new BaseGetObjectCallback.SimpleCallback<>());
        this.generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
        this.initTabFragments();
        this.currentTabId = this.getInitialTabId();
        this.switchTab(this.currentTabId, true);
        this.initPresenter();
        this.registerStateListener();
        // The user mode may arrive (or change) while the screen is open: its tabs follow it.
        ChatStateServiceManager.getInstance().setModeChangeListener(modeChangeListener);
        ChatStateServiceManager.getInstance().activate();
        this.updateBottomViewsVisibility();
        this.restoreChatView(this.currentTabId, true);
        this.handleNotificationIntent(this.getIntent());
        this.chatState = new ChatPauseCounter("ChatStateService");
        ValueTracker.getInstance().setListener(this);
        this.reportChatStats();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        DeviceInfoCollector.reportDeviceInfoAsync(true);
        this.observeRvcState();
        this.observeRvcGameTip();
        DuoManager.INSTANCE.getSquadState().preRequest(ok -> kotlin.Unit.INSTANCE);
        KeyboardHeightDispatcher.INSTANCE.addCallback(this.keyboardListener);
        this.resetVideoViews();
        this.initAdObservers();
        this.checkPendingDialogs();
        RecommendationCache.getInstance().start();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Only tasks posted by this activity's TokenHandler are removed here. All remaining
        // callbacks and messages are cleared at the end.
        if (this.handler instanceof TokenHandler) {
            ((TokenHandler)this.handler).removeOwnTasks();
        }
        AdIntervalTimer.INSTANCE.stopTimer();
        StickerPreviewManager.removeForGroup(this.binding.getRoot());
        super.onDestroy();
        if (this.keyboardListener != null) {
            KeyboardHeightDispatcher.INSTANCE.removeCallback(this.keyboardListener);
        }

        ChatStateServiceManager.getInstance().setModeChangeListener(null);
        ValueTracker.getInstance().setListener(null);
        if (this.emojiListener != null) {
            EmojiDataManager.getInstance().removeCallback(this.emojiListener);
            this.emojiListener = null;
        }

        if (this.emojiStickerView != null) {
            this.emojiStickerView.destroy();
            this.emojiStickerView = null;
        }

        this.onPause2Dismiss(this.currentTabId, false);
        this.releaseSession();
        this.stopChatService();
        if (this.callStateListener != null) {
            this.callStateListener.onDestroy();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        this.cancelRaltetoProgress();
        this.cancelMatchTimer();
        this.cancelRatingTimer();
        PhotoReviewGate.getInstance().reset();
        // Guarded because onCreate may have returned before the presenter was created.
        if (this.presenter != null) {
            this.presenter.setRunning(false);
        }
        ChatStateService.getInstance().removeListener(twoPStateListener);

        // Cleared so that showSendGiftPanel does nothing after destruction.
        this.dialogFactory = null;
        if (this.pendingRunnable != null) {
            this.getHandler().removeCallbacks(this.pendingRunnable);
        }

        this.getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onMatchLimitAdRewardCommonEvent(MatchLimitAdRewardCommonEvent event) {
        // Sticky events are removed once handled, so a later registration does not receive the
        // same reward again.
        EventBus.getDefault().removeStickyEvent(event);
        this.dismissNoFreeTimesDialog();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onModeTypeChange(ModeTypeChangeEvent event) {
        // The config is reset before refetching, so bottom views are updated from the reset state
        // first. onDisconnected runs only if the activity still exists when the fetch returns, and
        // its exceptions are swallowed.
        AppConfig.getInstance().reset();
        this.updateBottomViewsVisibility();
        AppConfig.getInstance().fetchAppInfo(new ResultCallback<GetAppInfoV2Response>() {
            @Override
            public void onResult(GetAppInfoV2Response response) {
                AnalyticsReporter.getInstance().setProperty("model_type", AppConfig.getInstance().isTp() ? "TP" : "normal");
                if (!ActivityNavigator.isActivityGone(VideoChatActivity.this)) {
                    try {
                        VideoChatActivity.this.onDisconnected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A duo intent is checked before a restore intent, so an intent matching both is treated
        // as duo.
        if (DuoManager.INSTANCE.isDuoIntent(intent)) {
            blankFragment.setRvcFinishEnabled(false);
            this.switchTab("R.id.rbt_home_video_chat_activity", false);
        } else if (RestoreIntentManager.getInstance().isRestoreIntent(intent)) {
            this.restorePageFromIntent(intent);
        } else {
            this.handleNotificationIntent(intent);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        this.onChatPause("Activity pause");
        if (this.cameraCapturer != null) {
            this.cameraCapturer.stopRendering();
        }

        // Rendering stops and the review gate is deactivated on every pause.
        PhotoReviewGate.getInstance().deactivate();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onReceivedAdReward(AdRewardNotificationEvent event) {
        if (event == null) {
            return;
        }
        // Removed before branching, so a sticky reward is handled once whichever branch runs.
        // Fetch errors in the branches below are ignored.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.isUnlimitedRvcReward()) {
            AdConfigManager.getInstance().fetchUnlimitedMatchRvcAd(new BaseGetObjectCallback<Boolean>() {
                @Override
                public void onFetched(Boolean amount) {
                    FreeUnlimitedMatchInfo freeUnlimitedMatchInfo = new FreeUnlimitedMatchInfo();
                    freeUnlimitedMatchInfo.setFreeUnlimitedMatchEndAt(event.getFreeUnlimitedMatchEndAt());
                    AdNoticeManager.getInstance().onUnlimitedInfoFetched(freeUnlimitedMatchInfo, null);
                    SharedPrefs.getInstance().putBooleanForAccount("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH", true);
                    UserProfileUpdateEvent.post();
                    // The completion dialog is shown only while resumed and active. Otherwise only
                    // the stored state above (unlimited info, the finish flag, the profile update)
                    // takes effect.
                    if (VideoChatActivity.this.resumed && ActivityNavigator.isActive(VideoChatActivity.this)) {
                        VideoChatActivity.this.binding.muteText.setVisibility(View.VISIBLE);
                        if (VideoChatActivity.this.dialogFactory != null) {
                            UnlimitedRvcAdCompleteDialog dialog = VideoChatActivity.this.dialogFactory.provideUnlimitedRvcAdCompleteDialog();
                            dialog.setData(event.getAmount(), new UnlimitedRvcAdCompleteDialog.CompleteListener() {
                                @Override
                                public void onComplete() {
                                    VideoChatActivity.this.onMatchRequest("ad_complete", MatchFragmentController.MatchFilterType.GENDER);
                                    EventBus.getDefault().post(new ChangeSelectGirlEvent());
                                }
                            });
                            dialog.showInternal(VideoChatActivity.this.getSupportFragmentManager());
                        }
                    }

                }

                @Override
                public void onError(String msg) {
                }
            });
        } else if (event.isFreeCoinsReward()) {
            AdConfigManager.getInstance().fetchFreeCoinsRewardAd(new BaseGetObjectCallback<Boolean>() {
                @Override
                public void onFetched(Boolean result) {
                    // An incomplete free-coins reward shows the remaining count and score instead
                    // of refreshing the user. FreeCoinsCompletedEvent is posted in both cases.
                    if (event.isComplete()) {
                        CurrentUserManager.getInstance().refreshCurrentUser(new EmptyResultCallback<>());
                        FreeCoinsNotificationEvent coinsEvent = new FreeCoinsNotificationEvent();
                        coinsEvent.setAmount(event.getRewardScore());
                        EventBus.getDefault().post(coinsEvent);
                    } else {
                        ToastUtils2.showToastMessage(ResourceUtils.getFormattedString(R.string.ads_coins_complete_toast, new Object[]{AdConfigManager.getInstance().getFreeCoinsRemainCount(), AdConfigManager.getInstance().getFreeCoinsRewardScore()}));
                    }

                    EventBus.getDefault().post(new FreeCoinsCompletedEvent());
                }

                @Override
                public void onError(String msg) {
                }
            });
        } else if (event.isNoticeReward()) {
            // The flag is stored before the fetch, so it is set even if the notice ad fetch fails.
            SharedPrefs.getInstance().putBooleanForAccount("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH", true);
            AdConfigManager.getInstance().fetchNotifyRvAd(new BaseGetObjectCallback<Boolean>() {
                @Override
                public void onFetched(Boolean result) {
                    CurrentUserManager.getInstance().refreshCurrentUser(null);
                    AdNoticeManager.getInstance().scheduleInviteDialog(event.getRewardScore());
                }

                @Override
                public void onError(String msg) {
                }
            });
        } else {
            ToastUtils2.showToastMessage(ResourceUtils.getStringById(R.string.ads_coins_un_complete_toast));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        // Restart instrumentation brackets the superclass call.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        // If the superclass resume throws, the activity finishes, but the instrumentation end call
        // must still run before returning so the begin/end calls stay paired.
        try {
            super.onResume();
        } catch (Exception e) {
            finish();
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        // Cleared on every resume and set again in onSaveInstanceState, so it is true only between a
        // save and the next resume.
        this.stateSaved = false;

        if (CurrentUserManager.getInstance().isMonkeyVip()) {
            dismissNoFreeTimesDialog();
        }
        onChatResume();
        CameraCapturer capturer = this.cameraCapturer;
        if (capturer != null) {
            capturer.onCameraOpened();
        }
        stopPresenter();
        PhotoReviewGate.getInstance().activate(this);

        // A pair invite stored while the activity was away is answered once here and then cleared, so
        // later resumes do not send it again.
        if (PendingPairEvent.getInstance().getEvent() != null) {
            TwoPPairEvent pairEvent = PendingPairEvent.getInstance().getEvent();
            new MessageCodeRequest().setCode(pairEvent.getCode());
            DuoManager.INSTANCE.sendSquadJoinResponse(this, pairEvent.getCode(), "push",
                (int) pairEvent.getFriendId(), pairEvent.isOnline(), "", -1L, pairEvent.getUser(), TimeUtils.currentTimeSeconds() - pairEvent.getInviteAt()
            );
            PendingPairEvent.getInstance().clearEvent();
        }

        AdIntervalTimer.INSTANCE.startTimer();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onReviewingTipClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        ReviewingRestrictionManager.tryShowReviewingDialog("banner");
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSomeOneLeave(SomeOneLeaveTeamEvent event) {
        // An event without a parameter carries nothing to act on.
        if (event == null || event.getParameter() == null) {
            return;
        }
        LeaveTeamParameter parameter = event.getParameter();
        if (parameter.getLeaveUser() != null) {
            presenter.removeLockedFlag(parameter.getLeaveUser().getUserId());
            presenter.removeMutedFlag(parameter.getLeaveUser().getUserId());
        }
        boolean isTeamMember = parameter.isTeamMember();
        logger.info("isTeamMember = " + isTeamMember + ",state: " + ChatStateService.getInstance().getState().code);
        // A team member leaving after the session started but before talking ends the session and
        // resets the squad. In RVC, only a team member triggers leaveTeam, but any known leaving user
        // is passed on.
        if (isTeamMember && ChatStateService.getInstance().isSessionStarted() && ChatStateService.getInstance().isBelowTalking()) {
            onBack();
            DuoManager.INSTANCE.getSquadState().reset();
            ToastUtils2.showCenterToast(2131954217);
        } else if (ChatStateService.getInstance().isRvcState()) {
            if (isTeamMember) {
                DuoManager.INSTANCE.getSquadState().leaveTeam();
            }
            if (parameter.getLeaveUser() != null) {
                onDuoUserLeft(parameter.getLeaveUser().getUserId(), isTeamMember);
            }
        }
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        LaunchTimer.Companion.recordTime("hot_start");
        updateUnreadCount(ValueTracker.getInstance().getTotal());

        // The ad listener is registered only for non-VIP users. onStop and the subscribe handler
        // remove it whether or not it was added.
        if (this.currentUser != null && !this.currentUser.isMonkeyVip()) {
            AdNoticeManager.getInstance().addListener(this.listener);
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        ChatStateService.getInstance().resume();
        ChatStateService.getInstance().pause();
        AdNoticeManager.getInstance().removeListener(listener);
    }

    public void onSubscribeClicked(View view) {
        if (!ClickGuard.isDoubleClick()) {
            CurrentUser user = this.currentUser;
            if (user != null) {
                ActivityNavigator.openSubscribeWithOption(this, "home_page", user.isSVip());
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchToHome(SwitchToHomeTabEvent event) {
        // While a match is active, the tab is not switched; only the top and bottom bars are shown.
        if (!isIdle) {
            showTopBottomBars(true, "R.id.rbt_home_video_chat_activity");
            return;
        }
        switchToTab("R.id.rbt_home_video_chat_activity");
    }

    public void onUnBanTipClick(View view) {
        DataWarehouseTracker.getInstance().trackEvent("UNBAN_HOME_CLICK");
        showUnbanDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallAccept(VideoCallAcceptEvent event) {
        if (!isIdle) {
            leaveCurrentMatch("");
            onBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatAccept(VideoChatAcceptEvent event) {
        ChatStateLogger.log("VideoChatAcceptEvent");
        // A one-on-one RVC match is left before the accept is handed to DuoManager.
        if (ChatStateService.getInstance().isRvcState() && presenter.isOneOnOne()) {
            leaveCurrentMatch("");
            ChatStateService.getInstance().enterFinished();
        }
        // The accept is handled 60 ms later on the UI thread, after the leave calls above have been
        // issued. The null check runs inside the delayed task.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                VideoChatAcceptEvent acceptEvent = event;
                if (acceptEvent != null) {
                    DuoManager.INSTANCE.onInvitationAccepted(acceptEvent.getData());
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 60L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatApplyJoin(VideoChatApplyJoinEvent event) {
        if (ChatStateService.getInstance().isRvcState() && presenter.isOneOnOne()) {
            leaveCurrentMatch("");
            ChatStateService.getInstance().enterFinished();
        }
        TeamRoom teamRoom = presenter.teamRoom;
        // && binds tighter than ||, so there are two cases: the inviter has joined and is below
        // talking, or the invitee has started and is below talking. Either case leaves the session.
        if (teamRoom.isInviter() && ChatStateService.getInstance().isPastRinging()
                && ChatStateService.getInstance().isBelowTalking() || teamRoom.getHasUser() && !teamRoom.isInviter()
                && ChatStateService.getInstance().isSessionStarted() && ChatStateService.getInstance().isBelowTalking()) {
            ChatStateService.getInstance().enterFinished();
        }
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                VideoChatApplyJoinEvent applyEvent = event;
                if (applyEvent != null) {
                    DuoManager.INSTANCE.onApplyJoinTeam(applyEvent.getData());
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 60L);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            LaunchTimer.Companion tracker = LaunchTimer.Companion;
            long hotStartTime = tracker.elapsedSince("hot_start");
            // a cold start time is added to the hot start time when both are known
            if (tracker.currentLaunchTime() > 0L && hotStartTime > 0L) {
                AnalyticsTracker.getInstance().trackEvent("HOMEPAGE_LOADTIME", "value", String.valueOf((tracker.currentLaunchTime() + hotStartTime) / 1000.0F));
                return;
            }
            if (hotStartTime > 0L) {
                AnalyticsTracker.getInstance().trackEvent("HOMEPAGE_LOADTIME", "value", String.valueOf(hotStartTime / 1000.0F));
            }
        }
    }

    @Override
    public void onUploadShotVideoSuccess(UploadShotVideoSuccessEvent event) {
        if (event != null && !event.isPushNotificationMessage()) {
            ToastUtils2.showToastMessage(ResourceUtils.getStringById(2131953831));
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        // Back is intercepted only while matching is in progress.
        return isMatchingInProgress();
    }

    public void dismissCommitDialog() {
        BaseFragmentDialog dialog = commitDialog;
        if (dialog != null) {
            dialog.dismissInternal();
        }
    }

    public void showRvcUpGuide() {
        ViewAnimator holder = viewAnimator;
        if (holder != null) {
            holder.playLottieRepeat(binding.effectAnimation, "rvc_up_guide.json", 3);
        }
    }

    @Override
    public void onRvcGameCanceled() {
        getFriendsView().resetToIdle();
    }

    public void showRvcEntrance(boolean animate) {
        updateRvcEntrance(true, animate);
    }

    @Override
    public void onRvcGameInviteResult(Boolean accepted) {
        // With no presenter, neither the accepted nor the rejected path runs.
        if (presenter == null) {
            return;
        }
        // accepted is a Boolean and is unboxed here, so a null value throws.
        if (accepted) {
            MatchMessage.GameParameter game = GameStateHelper.instance.getCurrentGame();
            VideoMatchPresenter matchPresenter = presenter;
            if (matchPresenter != null && game != null) {
                matchPresenter.startRvcGame(game.getGameId(), game.getGameType());
            }
            if (game != null) {
                game.setGameStatus(5);
            }
            ToastUtils2.showCenterText(ResourceUtils.getStringById(2131953130));
            getFriendsView().startRound(game == null ? 0 : game.getGameId());
            return;
        }
        (rvcGameInviteResultDialog = new RvcGameTipDialog().setListener(false, new RvcGameTipDialog.TipListener() {
            @Override
            public void onConfirm() {
                MatchMessage.GameParameter game = GameStateHelper.instance.getCurrentGame();
                if (game != null) {
                    game.setGameStatus(5);
                }
                if (presenter != null && game != null) {
                    presenter.startRvcGame(game.getGameId(), game.getGameType());
                }
                getFriendsView().startRound(game == null ? 0 : game.getGameId());
                ToastUtils2.showCenterText(ResourceUtils.getStringById(2131953130));
            }

            @Override
            public void onDecision(boolean accept) {}
        })).showInternal(getSupportFragmentManager());
    }

    @Override
    public void onRvcGameInvited(String inviteId) {
        getFriendsView().showHintTip();
        (rvcGameTipDialog = new RvcGameTipDialog().setListener(true, new RvcGameTipDialog.TipListener() {
            @Override
            public void onConfirm() {}

            // The invite id from the invitation is what is accepted or rejected.
            @Override
            public void onDecision(boolean accept) {
                if (accept) {
                    presenter.acceptRvcGame(inviteId);
                    return;
                }
                presenter.rejectRvcGame(inviteId);
            }
        })).showInternal(getSupportFragmentManager());
    }

    @Override
    public boolean isOneOnOneMatching() {
        // True only in RVC state with a one-on-one presenter.
        if (ChatStateService.getInstance().isRvcState()) {
            VideoMatchPresenter matchPresenter = presenter;
            if (matchPresenter != null && matchPresenter.isOneOnOne()) {
                return true;
            }
        }
        return false;
    }

    public boolean isHomeTab() {
        // This is a reference comparison. It matches only while currentTabId holds the same string
        // literal, not an equal string built at runtime.
        return currentTabId == "R.id.rbt_home_video_chat_activity";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInvitedLeaveRoomEvent(InvitedLeaveRoomEvent event) {
        if (!isInChat() && event != null) {
            new NewCommitDialog().setIcon(2131232418).setTitle(ResourceUtils.getFormattedString(2131953218, event.getUserName()))
                .setSubtitle(ResourceUtils.getStringById(2131953217))
                .setPrimaryText(ResourceUtils.getStringById(2131952065)).showInternal(getSupportFragmentManager());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSubscribedEvent(SubscribedEvent event) {
        if (event != null && event.isSubscribed()) {
            dismissNoFreeTimesDialog();
            SharedPrefs.getInstance().putBoolean("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH", false);
            AdNoticeManager.getInstance().removeListener(listener);
            CurrentUser user = presenter.getCurrentUser();
            LogUtils.e(new StringBuilder().append("isVip: ").append(user != null && user.isMonkeyVip())
                .append("  ,isUnlimitedEnd:").append(AdNoticeManager.getInstance().isUnlimitedExpired()).toString());
            if (binding != null && (user != null && user.isMonkeyVip() || AdNoticeManager.getInstance().isUnlimitedExpired())) {
                binding.unlimitedEntrance.setVisibility(View.GONE);
            }
        }
    }

    public void resetCoverView(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // A cover size of zero means no size has been recorded, so the layout is left unchanged.
        if (params != null && this.coverWidth != 0 && this.coverHeight != 0) {
            params.width = this.coverWidth;
            params.height = this.coverHeight;
            params.addRule(RelativeLayout.ALIGN_TOP);
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRank(int rank) {
        logger.info("duo onRemoveSubscriberView:" + rank);
        // A positive rank hides only the container tagged with that rank and shows the mask. Zero or a
        // negative rank hides every container.
        if (rank > 0) {
            ViewGroup container = findContainerByTag(rank);
            if (container != null)
                hideVideoContainer(container);
            this.binding.maskView.setVisibility(View.VISIBLE);
            return;
        }
        hideAllVideoContainers();
    }

    @Override
    public void clearMatches() {
        try {
            // The newUserStoreDialog dismiss and animation setup are wrapped so that any exception from
            // them is dropped.
            if (newUserStoreDialog != null)
                newUserStoreDialog.dismissInternal();
            viewAnimator.playLottie(binding.matchAnimation, "pay_banana.json", new EmptyResultCallback<Animator>() {

                @Override
                public void onResult(Animator result) {
                    super.onResult(result);

                    if (binding.matchAnimation == null)
                        return;

                    binding.matchAnimation.setVisibility(View.GONE);
                }
            });
        } catch (Exception exception) {}
    }

    public void adjustBottomLayouts() {
        int tag = getContainerTag(binding.bottomFrame);
        bindAddFriendView(binding.bottomFrame, tag);

        FrameLayout frameLayout = binding.leftFrame;
        tag = getContainerTag(frameLayout);
        bindAddFriendView(binding.leftFrame, tag);
    }

    public void playMatchStartAnimation(boolean isMatch) {

        // The reviewing dialog takes priority over starting a match.
        if (ReviewingRestrictionManager.showDialogIfReviewing("start_match")) {
            return;
        }

        if (this.binding.bottomPanel == null) {
            return;
        }
        // The flag is set before the Bluetooth permission check, so it stays true even when the
        // permission request returns early.
        VideoChatActivity.this.matchAnimationStarted = true;

        if (requestBluetoothPermission()) {
            return;
        }

        if (this.chatBar != null)
            this.chatBar.getMatchTips();

        View view = this.binding.bottomPanel;
        // The panel moves down by 100 dp; at 3x density that is 300 px.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(view, "translationY", new float[] {
                    view.getY(), this.binding.bottomPanel.getY() + DimenUtils.dpToPixel(100.0F) });
        ObjectAnimator panelAlpha = ObjectAnimator.ofFloat(this.binding.giftAnimation, "alpha", new float[] {
            1.0F, 0.0F
        });
        ObjectAnimator muteAnim = ObjectAnimator.ofFloat(this.binding.muteLayout, "translationY", new float[] {
            0.0F, -DimenUtils.dpToPixel(100.0F)
        });
        ObjectAnimator reportAnim = ObjectAnimator.ofFloat(this.binding.reportLayout, "translationY", new float[] {
            0.0F, -DimenUtils.dpToPixel(100.0F)
        });
        ObjectAnimator endAlpha = ObjectAnimator.ofFloat(this.binding.endLayout, "alpha", new float[] {
            1.0F, 0.0F
        });
        ObjectAnimator closeButtonAnim = ObjectAnimator.ofFloat(this.binding.profileLayout, "translationY", new float[] {
                    this.binding.profileLayout.getY(),
                    this.binding.profileLayout.getY() + DimenUtils.dpToPixel(184.0F) });
        // All six animators run together for 250 ms.
        AnimatorSet set = new AnimatorSet();
        set.play(slideOut)
            .with(panelAlpha)
            .with(closeButtonAnim)
            .with(endAlpha)
            .with(reportAnim)
            .with(muteAnim);
        set.setDuration(250L);
        set.start();

        // isMatch is passed as the third argument to enterMatchState once the animation ends.
        final boolean offline = isMatch;
        // The listener is added right after start() on the same thread; with a 250 ms duration, the
        // end callback comes later and is still delivered.
        set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    VideoChatActivity.this.enterMatchState(false, true, offline);
                    }
                });
    }

    @Override
    public void hideRank() {
        if (this.presenter == null)
            return;
        CurrentUser currentUser = this.presenter.getCurrentUser();
        // LGBTQ users take their own path, and no error dialog is shown.
        if (currentUser != null && currentUser.isLgbtqStatus()) {
            handleLgbtqUser();
            return;
        }
        if (this.dialogFactory != null) {
            // The dialog is built from the idle flag and saved-state status, but it is shown only while
            // the activity is active.
            this.matchReceiveErrorDialog = this.dialogFactory.configureMatchReceiveErrorDialog(this.isIdle, isStateSaved());
            if (ActivityNavigator.isActive(this))
                this.matchReceiveErrorDialog.showInternal(getSupportFragmentManager());
        }
    }

    @Override
    public void showLiveIndicator() {
        ActivityNavigator.openVerificationFailed(this);
    }

    @Override
    public void hideLiveIndicator() {
        getGiftWidget().showCoinsHint();
        if (matchedUser != null) {
            getFriendsView().showSystemMessage(ResourceUtils.getFormattedString(2131953875, matchedUser.getRvcToPcFee()), false);
        }
    }

    @Override
    public boolean isOldJoinMode() {
        boolean closed;
        ChatStateLogger.log("matchIsOldJoinMode Override ()" + this.presenter.isOneOnOne());

        // In one-on-one, the call is ended and the state service goes to standby, and true is
        // returned. Otherwise nothing changes and false is returned.
        if (!this.presenter.isOneOnOne()) { // 判断是否一对一聊天
            closed = false;
        } else {
            this.presenter.endCall();
            ChatStateService.getInstance().enterStandby();
            closed = true;
        }
        return closed;
    }

    public void adjustTopLayouts() {
        int tag = getContainerTag(binding.topFrame);
        bindAddFriendView(binding.topFrame, tag);

        FrameLayout frameLayout = binding.bottomFrame;
        tag = getContainerTag(frameLayout);
        bindAddFriendView(binding.bottomFrame, tag);
    }

    public void restoreChatView(String tabID, boolean assessment) {
        if (this.binding.rightFrame == null)
            return;
        // isIdle is set before the photo review gate reads it, so review is enabled on return to idle.
        this.isIdle = true;
        if (this.presenter != null)
            this.presenter.setCanMatch(false);

        PhotoReviewGate.getInstance().setPhotoReviewEnabled(this.isIdle);
        AudioFocusManager.getInstance().abandonFocus(4);
        setListFlag(false);

        resumeMatching2();

        ViewAnimationUtil.INSTANCE.fadeAlpha(binding.shadowView, 300L, 0.6f, 0f, false);
        resetCoverView(binding.shadowView);
        resetCoverView(binding.dividerView);

        binding.levelText.setVisibility(View.VISIBLE);
        binding.bottomPanel.setVisibility(View.VISIBLE);
        binding.endLayout.setVisibility(View.VISIBLE);
        binding.profileLayout.setVisibility(View.VISIBLE);
        binding.giftAnimation.setVisibility(View.VISIBLE);
        binding.reportLayout.setVisibility(View.VISIBLE);

        if (Objects.equals(currentTabId, "R.id.rbt_home_video_chat_activity")) {
            binding.nicknameText.setVisibility(View.GONE);
        } else {
            binding.nicknameText.setVisibility(View.GONE);
        }
        ViewAnimationUtil.INSTANCE.forceSlideOut(binding.closeButton, 250L, -DimenUtils.dpToPixel(100.0F));
        binding.muteLayout.setVisibility(View.VISIBLE);

        clearMatchRating(ResourceUtils.getStringById(2131952735));
        updateCountdown(false, 0L);
        if (this.chatBar != null) {
            this.chatBar.setChatTypeVisibility(View.INVISIBLE);
            this.chatBar.setChatNearby(0);
            this.chatBar.setVisibility(View.GONE);
        }
        checkMatchControlRunOut();
        resumeMatching3();
        removeDashboardFragment();
        chatPaused = false;
        hideVideoOverlay();
        updateUnreadCount(ValueTracker.getInstance().getTotal());

        this.presenter.leaveMatch();
        VideoChatActivity activity = this;
        runOnUiThread(() -> activity.presenter.leaveMatch());
        switchToTab(tabID);
        AnalyticsTracker.getInstance().trackEvent("entrance_2p_click", "type", "out");
        setDebugViewVisible(true);
        VideoChatActivity.this.updateVideoBanner(true);
        // The action bar is visible only while reviewing and gone otherwise.
        this.binding.actionBar.setVisibility(ReviewingRestrictionManager.isReviewing() ? View.VISIBLE : View.GONE);
        hideAdView();
        refreshLayouts();
        // Without an assessment, the presenter stops and the unlimited-RVC finish event is posted.
        // With one, the mode switch styles are applied instead.
        if (!assessment)
            stopPresenter();
        if (!assessment)
            EventBus.getDefault().post(new UnlimitedRvcFinishShowEvent());
        if (assessment)
            applyModeSwitchStyles();
    }

    @Override
    public void updateLiveState(boolean isLive, int matchLimit) {
        // Dialogs appear only when live. A positive limit shows the add-times dialog with that
        // count, and zero or less shows the no-times dialog.
        if (isLive) {
            if (matchLimit > 0) {
                new AddMatchTimesDialog().setMatchTimes(matchLimit).showInternal(getSupportFragmentManager());
            } else {
                new NoMatchTimesDialog().showInternal(getSupportFragmentManager());
            }
        }
    }

    @Override
    public boolean isLive() {
        // True only while matching and while dialogs can be shown.
        return !isIdle && canShowDialog();
    }

    public void addUserInfoViews() {
        bindAddFriendView(binding.bottomFrame, getContainerTag(binding.bottomFrame));
        bindAddFriendView(binding.leftFrame, getContainerTag(binding.leftFrame));
        bindAddFriendView(binding.topFrame, getContainerTag(binding.topFrame));
    }

    /**
     * Nothing happens unless rightFrame is bound. isIdle turns false first, so isLive() reports
     * the match. Photo review stays off until onBack turns it back on.
     */
    public void enterMatchState(boolean animate, boolean updateList, boolean pearBaby) {
        if (binding.rightFrame != null) {
            isIdle = false;
            PhotoReviewGate.getInstance().setPhotoReviewEnabled(false);
            AudioFocusManager.getInstance().requestFocus(4);
            // The shadow fades from 0 to 0.6 alpha over 300 ms.
            ViewAnimationUtil.INSTANCE.fadeAlpha(binding.shadowView, 300L, 0.0f, 0.6f, false);
            binding.gradientView.setVisibility(View.GONE);
            binding.bottomPanel.setVisibility(View.GONE);
            binding.rankLayout.setVisibility(View.GONE);
            binding.giftAnimation.setVisibility(View.GONE);
            binding.reportLayout.setVisibility(View.GONE);
            binding.muteLayout.setVisibility(View.GONE);
            binding.endLayout.setVisibility(View.GONE);
            clearMatchRating(ResourceUtils.getStringById(R.string.string_quality_tip));
            // The close button slides in over 250 ms from an offset of minus 100 dp, converted to
            // pixels.
            ViewAnimationUtil.INSTANCE.slideIn(binding.closeButton, 250L, -DimenUtils.dpToPixel(100.0f));
            applyCoverState(pearBaby);
            updateVideoBanner(false);
            binding.actionBar.setVisibility(View.GONE);
            exitMatch(pearBaby);
            clearAdapter();
            setListFlag(true);
            // The prefs flag is written only after the auto-start. Matching therefore starts by
            // itself on the first call with updateList, and never again.
            if (updateList && !SharedPrefs.getInstance().getBoolean(MATCH_CONTROL_FRAGMENT_FIRST_SHOE)) {
                startMatching("first", MatchFragmentController.MatchFilterType.GENDER);
                SharedPrefs.getInstance().putBoolean(MATCH_CONTROL_FRAGMENT_FIRST_SHOE, true);
                MatchEventTracker.trackMatchControlPanel("auto");
            }
        }

    }

    @Override
    public void setLoading(boolean show) {
        // The no-free-times dialog is dismissed on every call, but the ad view is hidden only when
        // loading is shown.
        dismissNoFreeTimesDialog();
        if (matchFragment != null) {
            matchFragment.setActive(show);
        }
        if (show) {
            hideAdView();
        }

    }

    @Override
    public void onPairAccepted(TwoPPairAcceptedNewEvent twoPPairAcceptedNewEvent) {

        // The countdown starts only in the RVC state of a one-on-one match. Acceptance is posted
        // 60 ms later with AUTO mode, and a null event is skipped there.
        if (ChatStateService.getInstance().isRvcState() && presenter.isOneOnOne()) {
            clearPrompt("");
            ChatStateService.getInstance().enterCountdown();
        }

        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (twoPPairAcceptedNewEvent != null) {
                    twoPPairAcceptedNewEvent.setResponseType(app.constants.AppConstants.AcceptMode.AUTO);
                    DuoManager.INSTANCE.onInvitationAccepted(twoPPairAcceptedNewEvent);
                }
            }
        }, 60L);
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return presenter;
    }

    public void bindAddFriendView(FrameLayout v, int adapterIndex) {
        // The frame tag is compared with the current user's id, so no badge is ever built for the
        // user themselves. A frame with no matching profile is left untouched.
        if (v == null || adapterIndex == CurrentUserManager.getInstance().getUserId()) {
            return;
        }
        boolean isMaster = presenter.isSelfUser(adapterIndex);
        UserProfile defaultUserProfile = presenter.findUserById(adapterIndex);
        if (defaultUserProfile == null) {
            return;
        }
        // The R.id.add_friend id marks a frame that already has its badge. The badge is inflated
        // once per frame, and later calls only refresh it. removeAddFriendView finds the badge by
        // the same id.
        if (v.findViewById(R.id.add_friend) == null) {
            logger.info("add_friend is null");
            FrameLayout friendFrame = v;
            // The badge is 36 dp high with 8 dp margins on all sides.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    DimenUtils.dpToPixel(36.0f));
            int margin = DimenUtils.dpToPixel(8.0f);
            layoutParams.setMargins(margin, margin, margin, margin);
            // The master's badge sits at the top-start corner and the others at bottom-start. Only
            // non-master badges show the report icon.
            layoutParams.gravity = isMaster ? Gravity.TOP | Gravity.START : Gravity.BOTTOM | Gravity.START;
            // Inflated without attaching, so the layout params set below take effect when addView
            // runs.
            LinearLayout addFriendLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_room_user_info_title_duo, friendFrame, false);
            LayoutRoomUserInfoTitleDuoBinding friendBinding = LayoutRoomUserInfoTitleDuoBinding.bind(addFriendLayout);
            addFriendLayout.setLayoutParams(layoutParams);
            addFriendLayout.setId(R.id.add_friend);
            friendFrame.addView(addFriendLayout);
            ImageLoader.getInstance().load(friendBinding.avatarImage, defaultUserProfile.getThumbAvatar());
            friendBinding.secondText.setText(defaultUserProfile.getFirstName());
            friendBinding.secondIcon.setImageResource(ResourceUtils.getFlagResId(defaultUserProfile.getCountryCode()));
            friendBinding.firstText.setText(defaultUserProfile.getCountry());
            friendBinding.thirdIcon.setVisibility(isMaster ? View.GONE : View.VISIBLE);
            friendBinding.getRoot().setOnClickListener(clicked -> {
                // Repeat taps caught by ClickGuard are dropped, so a double tap cannot open the
                // card, report or request twice.
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                showUserMiniCard(defaultUserProfile, friendBinding.firstIcon.getAlpha() == 1.0f, isMaster);
            });
            friendBinding.thirdIcon.setOnClickListener(clicked -> {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                showReportDialog(adapterIndex);
            });
            friendBinding.firstIcon.setOnClickListener(clicked -> {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                requestMatch(adapterIndex, isMaster, defaultUserProfile);
            });
            updateAddFriendView(defaultUserProfile, v, isMaster);
        } else {
            updateAddFriendView(defaultUserProfile, v, isMaster);
        }

    }

    public void showAutoHideTimer() {
        // Any earlier timer is cancelled, so only the most recent call hides the overlay, 3000 ms
        // later. Ticks come every second and are ignored.
        if (binding.cardView == null) {
            return;
        }
        binding.cardView.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(AUTO_HIDE_MESSAGE_TIP_DELAY, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideVideoOverlay();
            }
        }.start();
    }

    @Override
    public void showRefreshing() {
        clearPrompt("");
        onBack();
    }

    @Override
    public void hideRefreshing() {
        getFriendsView().resetToIdle();
        if (rvcGameTipDialog != null) {
            rvcGameTipDialog.dismissInternal();
        }
    }

    @Override
    public void showConfirmDialog() {
        updateGenderFilterView();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.bg_18).navigationBarDarkIcon(false).init();
    }

    @Override
    protected void onMonkeyPairRefresh() {
        if (presenter != null) {
            presenter.playMatchedSound();
        }
    }

    public void showCommitDialog() {
        if (dialogFactory != null) {
            commitDialog = dialogFactory.configureCommitDialog();
            // The dialog is configured even when the activity is inactive, but it is shown only
            // while active.
            if (ActivityNavigator.isActive(this)) {
                commitDialog.showInternal(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void dismissConfirmDialog() {
        if (presenter != null) {
            // VIP users toggle the camera. Others are sent to the subscription page with the
            // source "rear_camera". Nothing happens without a presenter.
            if (currentUser != null && currentUser.isMonkeyVip()) {
                presenter.toggleCamera();
                return;
            }
            ActivityNavigator.openSubscribe(this, "rear_camera");
        }
    }

    @Override
    public void onCountryPicked(String country) {
        if (TextUtils.isEmpty(country)) {
            return;
        }
        // The country goes to the friends view only when match config is enabled on a one-page
        // match; otherwise it goes to the bottom widget. Null or empty input is ignored.
        if (presenter.matchConfig.getHasUser() && isOnePageMatch()) {
            getBottomWidget().setCountry(country);
        } else {
            getBottomWidget().setCountry(country);
        }
    }

    public void cancelPendingRunnable() {
        // Removes the posted callback and clears the field, so calling this again does nothing.
        if (pendingRunnable2 != null) {
            getHandler().removeCallbacks(pendingRunnable2);
            pendingRunnable2 = null;
        }
    }

    /**
     * Each fragment is added at most once, guarded by its null field. The card and moment tabs
     * exist only when isTp() is true. All adds go into one transaction, and each also records its
     * radio button id under the tab's key.
     */
    public void initTabFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (msgFragment == null) {
            transaction.add(R.id.container, msgFragment = new MsgFragment(), TabType.MESSAGE_TAB.name());
            tabButtonIds.put("R.id.rbt_msg_video_chat_activity", binding.vipModeButton.getId());
        }
        if (AppConfig.getInstance().isTp() && discoverFragment == null) {
            transaction.add(R.id.container, discoverFragment = new DiscoverSwipeFragment(), TabType.CARD_TAB.name());
            tabButtonIds.put("R.id.rbt_card_video_chat_activity", binding.videoModeButton.getId());
        }
        if (blankFragment == null) {
            transaction.add(R.id.container, blankFragment = new BlankFragment(), TabType.HOME_TAB.name());
            tabButtonIds.put("R.id.rbt_home_video_chat_activity", binding.audioModeButton.getId());
        }
        if (AppConfig.getInstance().isTp() && wallFragment == null) {
            transaction.add(R.id.container, wallFragment = new WallFragment(), TabType.MOMENT_TAG.name());
            tabButtonIds.put("R.id.rbt_moment_video_chat_activity", binding.friendModeButton.getId());
        }

        if (meFragment == null) {
            transaction.add(R.id.container, meFragment = new MeFragment(), TabType.ME_TAB.name());
            tabButtonIds.put("R.id.rbt_me_video_chat_activity", binding.randomModeButton.getId());
        }
        // Run at once, so the first switchTab finds the pages it shows and hides.
        transaction.commitNow();
        bindEmojiTabs();
    }

    public void showUploadFailedDialog(UploadShotVideoFailedEvent event) {
        if (uploadVideoFailedDialog == null) {
            uploadVideoFailedDialog = new UploadVideoFailedDialog();
        }
        if (ActivityNavigator.isActive(this)) {
            uploadVideoFailedDialog.showInternal(getSupportFragmentManager());
        }
    }

    @Override
    public void onChatEnded() {
        // Views are not touched once the activity is gone.
        if (ActivityNavigator.isActivityGone(this)) return;
        binding.maskView.setVisibility(View.GONE);
    }

    @Override
    public void onKnockReceived(KnockConvoEvent event) {
        if (event == null || binding.avatarView == null) {
            return;
        }
        UserProfile profile = event.getUser();
        if (profile == null) return;
        // The avatar grows from 0.4 scale and fades in over 300 ms after a 200 ms delay, while the
        // VIP button is hidden. At the end the avatar shrinks out and the button returns. Views
        // are rechecked in each callback, since the image and animations arrive later.
        try {
            Glide.with(this).asBitmap().load(profile.getThumbAvatar()).into(
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (binding.avatarView == null) return;
                            binding.avatarView.setImageBitmap(resource);
                            ObjectAnimator avatarAlphaIn = ObjectAnimator.ofFloat(binding.avatarView, "alpha", 0f, 1f);
                            ObjectAnimator avatarScaleXIn = ObjectAnimator.ofFloat(binding.avatarView, "scaleX", 0.4f, 1f);
                            ObjectAnimator avatarScaleYIn = ObjectAnimator.ofFloat(binding.avatarView, "scaleY", 0.4f, 1f);
                            AnimatorSet avatarIn = new AnimatorSet();
                            avatarIn.play(avatarScaleXIn).with(avatarScaleYIn).with(avatarAlphaIn);
                            avatarIn.setDuration(300);
                            avatarIn.setStartDelay(200);
                            avatarIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    if (binding.vipModeButton == null) return;
                                    binding.vipModeButton.setAlpha(0f);
                                    binding.vipModeButton.setScaleX(0.8f);
                                    binding.vipModeButton.setScaleY(0.8f);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (binding.avatarView == null) return;
                                    ObjectAnimator avatarAlphaOut = ObjectAnimator.ofFloat(binding.avatarView, "alpha", 1f, 0f);
                                    ObjectAnimator avatarScaleXOut = ObjectAnimator.ofFloat(binding.avatarView, "scaleX", 1f, 0.4f);
                                    ObjectAnimator avatarScaleYOut = ObjectAnimator.ofFloat(binding.avatarView, "scaleY", 1f, 0.4f);
                                    ObjectAnimator buttonAlphaIn = ObjectAnimator.ofFloat(binding.vipModeButton, "alpha", 0f, 1f);
                                    ObjectAnimator buttonScaleXIn = ObjectAnimator.ofFloat(binding.vipModeButton, "scaleX", 0.8f, 1f);
                                    ObjectAnimator buttonScaleYIn = ObjectAnimator.ofFloat(binding.vipModeButton, "scaleY", 0.8f, 1f);
                                    AnimatorSet avatarOutButtonIn = new AnimatorSet();
                                    avatarOutButtonIn.play(avatarScaleXOut).with(avatarScaleYOut).with(avatarAlphaOut).with(buttonAlphaIn).with(buttonScaleXIn).with(buttonScaleYIn);
                                    avatarOutButtonIn.setDuration(300);
                                    avatarOutButtonIn.start();
                                    avatarOutButtonIn.setStartDelay(300);
                                }
                            });
                            avatarIn.start();
                        }
                    });
        } catch (Exception exception) {
        }
    }

    @Override
    public void finishSelf() {
        // An open sticker panel is closed first.
        if (emojiStickerView != null && emojiStickerView.isShown()) {
            emojiStickerView.hide();
            return;
        }
        // Back handling depends on the match state. While matching, a running match is exited.
        // Otherwise the handling goes through the chat branch below. When idle, back first returns
        // to the home tab, then needs a second press within DOUBLE_PRESS_INTERVAL to finish.
        if (!isIdle) {
            if (matchInProgress) {
                exitMatch(false);
            } else if ((!ChatStateService.getInstance().isPastRinging() || !ChatStateService.getInstance().isBelowTalking()) && !ChatStateService.getInstance().getState().matches(15)) {
                if (isInChat()) {
                    // removeVideoFragment clears waitingViewAdded, so once the waiting view is
                    // gone, back simply leaves the match.
                    if (!waitingViewAdded) {
                        onBack();
                        return;
                    }
                    // Stays 0 when the waiting view, its binding or its timer is absent, so the
                    // quit dialog still gets a value.
                    long startSec = 0;
                    if (chatFragment != null && chatFragment.getBinding() != null && chatFragment.getBinding().stopWatch != null) {
                        startSec = chatFragment.getBinding().stopWatch.getStartSecond();
                    }
                    if (dialogFactory != null) {
                        // isIdle is always false on this path, because this code sits inside the
                        // !isIdle branch.
                        dialogFactory.configureTwoPInvitedQuitDialog(isIdle, startSec).showInternal(getSupportFragmentManager());
                    }
                } else {
                    handleMatchBack();
                }
            }
        } else {
            if (binding.modeGroup != null) {
                // The home tab is keyed to audioModeButton in initTabFragments. Back from any
                // other tab switches home before it can close the activity.
                if (binding.modeGroup.getCheckedRadioButtonId() != binding.audioModeButton.getId()) {
                    switchToTab("R.id.rbt_home_video_chat_activity");
                    return;
                }

                if (ChatStateService.getInstance().getState().matches(15)) {
                    return;
                }
                // a second back press within the interval closes the activity
                if (System.currentTimeMillis() - lastBackPressTime < DOUBLE_PRESS_INTERVAL) {
                    finish();
                } else {
                    lastBackPressTime = System.currentTimeMillis();
                    ToastUtils2.showRepeatableToast(R.string.tip_click_again);
                }
            }
        }

    }

    public void removeAddFriendView(FrameLayout frameView) {
        View addFriendView = frameView.findViewById(R.id.add_friend);
        if (addFriendView == null) {
            return;
        }
        // In state code 10 the badge goes at once. Otherwise it is frozen with the like icon for
        // 3000 ms, then removed, unless the activity is finishing by then.
        if (ChatStateService.getInstance().isCode10()) {
            frameView.removeView(addFriendView);
            return;
        }
        ImageView closeIcon = addFriendView.findViewById(R.id.close_icon);
        closeIcon.setEnabled(false);
        closeIcon.setClickable(false);
        addFriendView.setAlpha(1.0f);
        closeIcon.setImageResource(R.drawable.icon_video_chat_like);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                frameView.removeView(addFriendView);
            }
        }, AUTO_HIDE_MESSAGE_TIP_DELAY);

    }

    public void removeOverlayView() {
        binding.overlayLayout.removeView(handlerHolder);
    }

    @Override
    public void onBack() {
        // isIdle is set before the photo review gate reads it, so review is re-enabled on leaving.
        // While chat is paused, the top and bottom bars stay hidden.
        isIdle = true;
        if (presenter != null) {
            presenter.leaveTeam();
            presenter.setCanMatch(false);
        }
        PhotoReviewGate.getInstance().setPhotoReviewEnabled(isIdle);
        slideOutMatchPanel();
        binding.closeButton.setVisibility(View.GONE);
        resetMatchUi();
        if (chatPaused) {
            return;
        }
        showTopBottomBars(true, "R.id.rbt_home_video_chat_activity");
    }

    public void cancelRaltetoProgress() {
        if (bottomHelper != null) {
            bottomHelper.setMCancelRaltetoProgress(true);
        }
    }

    /**
     * The timer is stopped before the view is removed. Clearing the flag changes how finishSelf
     * handles back.
     */
    public void removeVideoFragment() {
        if (chatFragment != null) {
            chatFragment.stopTimer();
        }
        binding.contentLayout.removeView(chatFragment);
        waitingViewAdded = false;
    }

    // ------------------------------------------------------------------ screen steps the pieces call

    private void initClickListeners() {
        binding.acceptView.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.acceptMatch();
            }
        });
        binding.modeGroup.setOnCheckedChangeListener((group, checkedId) -> applyModeTab(getViewIdName(checkedId), false));
        binding.inputLayout.sendButton.setOnClickListener(v -> sendChatText());
        binding.inputLayout.editText.setOnEditorActionListener(this::onEditorSubmit);
        binding.inputLayout.imageView.setOnClickListener(v -> handleEmojiBack());
    }

    private void initPresenter() {
        presenter.attachView(this);
        presenter.updateOnlineOption();
    }

    private void registerStateListener() {
        ChatStateService.getInstance().enable();
        ChatStateService.getInstance().addListener(twoPStateListener);
    }

    private String getInitialTabId() {
        return TabType.getTabForIndex(getIntent().getIntExtra("index", TabType.HOME_TAB.index)).viewId;
    }

    /**
     * Checks the tab's button, which shows the tab through the group's listener.
     */
    public void switchTab(String tabId, boolean initial) {
        switchToTab(tabId);
        applyModeTab(tabId, initial);
    }

    private void selectTab(int index) {
        switchTab(TabType.getTabForIndex(index).viewId, false);
    }

    /**
     * Shows the fragment of the tab and hides the others.
     */
    private void applyModeTab(String tabId, boolean initial) {
        if (tabId == null || (!initial && tabId.equals(currentTabId) && isTabShown(tabId))) {
            return;
        }
        reportTabDuration(tabId, !initial);
        currentTabId = tabId;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (TabType type : TabType.values()) {
            Fragment fragment = fragmentManager.findFragmentByTag(type.name());
            if (fragment != null) {
                if (type.viewId.equals(tabId)) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitAllowingStateLoss();
        binding.bottomPanel.setVisibility(TabType.HOME_TAB.viewId.equals(tabId) ? View.VISIBLE : View.GONE);
    }

    private boolean isTabShown(String tabId) {
        for (TabType type : TabType.values()) {
            if (type.viewId.equals(tabId)) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(type.name());
                return fragment != null && !fragment.isHidden();
            }
        }
        return false;
    }

    private void setTipText(String text) {
        binding.tipText.setText(text);
        binding.tipText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * One matched user shows on one page; two users share the page in two halves.
     */
    private boolean isOnePageMatch() {
        return presenter == null || presenter.getMatchCount() <= 1;
    }

    private boolean isTwoPageMatch() {
        return presenter != null && presenter.getMatchCount() == 2;
    }

    private boolean isTwoPRoom() {
        return presenter != null && presenter.matchConfig.getHasUser();
    }

    private boolean canProceed() {
        return !isIdle;
    }

    private boolean shouldResetMatch() {
        return presenter == null || presenter.getCurrentUser() == null;
    }

    private boolean isUnlocked(String tag) {
        return presenter != null && !presenter.isWaitingAnswer();
    }

    private boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    private boolean isMatchingInProgress() {
        return matchInProgress;
    }

    private void showReviewTips() {
        binding.reportResultText.setVisibility(View.GONE);
    }

    private void bindReportBackTipsAfterCall() {
        if (reportDialog == null) {
            binding.reportResultText.setVisibility(View.GONE);
        }
    }

    private void updateMatchView() {
        updateGenderFilterView();
    }

    private void updateMatchState() {
        updateMatchView();
        updateVideoBanner(false);
    }

    private void hideMatchViews() {
        binding.filterTipView.setVisibility(View.GONE);
        binding.matchHintView.setVisibility(View.GONE);
    }

    private void hideMatchTips() {
        hideMatchViews();
        binding.onlineTipView.setVisibility(View.GONE);
    }

    private void setMatchHintVisible(boolean visible) {
        binding.matchHintView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void refreshOnlineStatus() {
        binding.onlineTipView.setVisibility(View.GONE);
    }

    private void refreshTipState() {
        binding.matchTipView.setVisibility(View.GONE);
    }

    private void onOnePConnected() {
        showOnePMatchLayout();
    }

    private void showAutoAcceptTip() {
        binding.autoAcceptTipView.setVisibility(View.VISIBLE);
    }

    private void clearPartnerInfo() {
        matchedUser = null;
    }

    private void resetMatchUser(MatchedUsers.MatchedUser user) {
        matchedUser = user;
    }

    private void resetTwoPCoverViews() {
        resetCoverView(binding.firstCoverView);
        resetCoverView(binding.secondCoverView);
    }

    private void restoreCallViews() {
        binding.matchContainer.setVisibility(View.VISIBLE);
        showVideoViews();
    }

    private void showVideoViews() {
        binding.videoLayout.setVisibility(View.VISIBLE);
    }

    private void resetVideoViews() {
        hideAllVideoContainers();
    }

    private void resetVideoState() {
        hideAllVideoContainers();
        resetTwoPCoverViews();
    }

    private void setMatchViewEnabled(boolean enabled) {
        binding.matchContainer.setEnabled(enabled);
        binding.matchLayout.setEnabled(enabled);
    }

    private void applyAppLayout() {
        setUpFriendsStatus(presenter.getMatchCount());
    }

    private void triggerAction(String action) {
        performAction(action);
    }

    /**
     * A skip from the screen: a swipe up, the close icon or the next button.
     */
    private void performAction(String action) {
        if (presenter != null) {
            onNextMatchClick(action);
        }
    }

    private void invokeUpdateUi() {
        updateEmojiStickerVisibility();
    }

    private void updateTopicsPanel() {
        loadBackgroundImage();
    }

    private void onMatchOptionApplied() {
        updateGenderFilterView();
    }

    private void onMatchPanelDismissed() {
        onMatchFinished(false);
    }

    private void runDeferredSetup() {
        reportChatStats();
    }

    private void runDeferredInit() {
        checkEuAndShowGdpr();
    }

    private void runDeferredCheck() {
        updateSecureFlag(false);
    }

    private void checkPendingDialogs() {
        runStartupTasks();
    }

    private void initAdObservers() {
        observeTopics();
    }

    private void refreshMatchEntry() {
        updateMatchingVisibility();
    }

    private void showChildrenBan(String reason) {
        binding.banBanner.setVisibility(View.VISIBLE);
    }

    private void clearNotifications() {
        removeType131();
    }

    private void handlePairAccepted(TwoPPairAcceptedNewEvent event) {
        onPairAccepted(event);
    }

    private void pauseMatching() {
        matchStopped = true;
        if (presenter != null) {
            presenter.pauseMatch();
        }
    }

    private void resumeMatching() {
        matchStopped = false;
    }

    private void onLastSeen(long startTime) {
        firstStartTime = 0L;
        if (presenter != null) {
            presenter.handleStartMatch(false);
        }
    }

    private void resetInviteCall() {
        isTwoPInvitedChat = false;
    }

    private void clearInviteState() {
        isTwoPInvitedChat = false;
        isSquadChat = false;
    }

    private void updateInviteState(boolean enabled) {
        isTwoPInvitedChat = enabled;
    }

    private void onPause2Dismiss(String tabId, boolean dismiss) {
        dismissReportIfVisible();
        dismissMiniCard();
    }

    private void onPauseCommon() {
        hideEmojiIfShown();
    }

    private void clearMatchRating(String tip) {
        setTipText("");
    }

    private void clearPrompt(String prompt) {
        setTipText(prompt);
    }

    private void showPrompt(String link, boolean fromLaunchNotice) {
        onLaunchNoticeClicked(link, fromLaunchNotice);
    }

    private void updateNotice(String notice) {
        setTipText(notice);
    }

    private void clearChat() {
        binding.inputLayout.editText.setText("");
    }

    private void resetChat(boolean keepInput) {
        if (!keepInput) {
            clearChat();
        }
        binding.inputLayout.inputContainer.setVisibility(View.GONE);
    }

    private void exitChat() {
        presenter.leaveChat(0);
        onBack();
    }

    private void stopSearch() {
        matchStopped = true;
    }

    private void prepareInput() {
        binding.inputLayout.editText.setFocusableInTouchMode(true);
        binding.inputLayout.editText.setFocusable(true);
        binding.inputLayout.editText.requestFocus();
    }

    private void initTipViews() {
        binding.tipText.setVisibility(View.GONE);
    }

    private void initChatView() {
        binding.inputLayout.inputContainer.setVisibility(View.GONE);
        chatLayout = new VideoMachineStatusView(this);
        chatLayout.setVisibility(View.GONE);
        binding.contentLayout.addView(chatLayout);
        // The match info bar; showChatNearbyView lays it out once the screen's size is known.
        chatBar = new MatchInfoView(this);
        chatBar.setVisibility(View.GONE);
        binding.contentLayout.addView(chatBar);
        // The friend-status card and its row that the connected layouts place in the friend containers.
        leftPanel = new LinearLayout(this);
        bottomContainer = new LinearLayout(this);
        friendsView1P = new LinearLayout(this);
        friendsView2P = new LinearLayout(this);
        // The paid-content guide the connected states show and dismiss.
        pcgGuideView = new PcgGuideView();
    }

    private void initTapView() {
        clickView = binding.controlLayout;
    }

    private void initSecondaryView() {
        bottomView = binding.bottomLayout;
    }

    private void updateSecureScreen() {
        updateSecureFlag(false);
    }

    private void setCornerViewsVisible(boolean visible) {
        binding.coverViewFirst.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.coverViewSecond.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setCoverVisible(boolean visible) {
        binding.firstCoverView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void applyCoverState(boolean pearBaby) {
        setCoverVisible(!pearBaby);
    }

    private void setTopBarVisible(boolean visible) {
        binding.topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setBottomBarVisible(boolean visible) {
        binding.bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setChatViewsVisible(boolean visible) {
        if (chatBar != null) {
            chatBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setProgressVisible(boolean visible) {
        updateClickViewVisibility(visible);
    }

    private void hideLoadingView() {
        setProgressVisible(false);
    }

    private void hideProgress() {
        setProgressVisible(false);
    }

    private void hideCelebrationView() {
        binding.likeAnimation.setVisibility(View.GONE);
    }

    private void setLayoutMode(int mode) {
        layoutMode = mode;
    }

    private void layoutTwoP() {
        gestureHelper.layoutDuo();
    }

    private void showDuoLayout() {
        gestureHelper.layoutTeam();
    }

    private void setListFlag(boolean flag) {
        matchShown = flag;
    }

    private void showFriendsView() {
        getFriendsView().showQuitButton();
    }

    private void setCallTimerEnabled(boolean enabled) {
        binding.timerText.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void setEndTimerEnabled(boolean enabled) {
        binding.timeText.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void setMatchTimerEnabled(boolean enabled) {
        if (!enabled) {
            cancelMatchTimer();
        }
    }

    private void updateProgress(int total, int used) {
        binding.countText.setText(used + "/" + total);
    }

    private void updateRvcEntrance(boolean visible, boolean animate) {
        binding.unlimitedEntrance.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateDuoSlot(int userId) {
        ViewGroup container = findContainerByTag(userId);
        if (container != null) {
            hideVideoContainer(container);
        }
    }

    private void applyFirstUserGender(int userId) {
        updateGenderFilterView();
    }

    private void handleLgbtqUser() {
        binding.lgbtqView.setVisibility(View.VISIBLE);
    }

    private void handleMatchBack() {
        onBack();
    }

    private void showUnbanDialog() {
        showPermanentlyBannedDialog();
    }

    /**
     * The sticker panel closes and the input row, which hideEmojiPanel showed, keeps the text
     * field with the focus.
     */
    private void showAcceptDialog() {
        resetEmojiPanel();
        requestInputFocus();
    }

    private void showRatingPrompt2() {
        showRatingDialog();
    }

    private void showTagResult(MatchRiskInfo riskInfo, boolean forceShow) {
        onMatchRiskInfoChange(riskInfo, forceShow);
    }

    private void openReport(String source) {
        MatchedUsers.MatchedUser user = presenter.getMatchedUser();
        if (user != null) {
            showReportDialog(user.getUserId());
        }
    }

    private void leaveCurrentMatch(String reason) {
        if (presenter != null) {
            presenter.leaveMatch();
        }
    }

    private void addAddFriendView(FrameLayout frame, int userId) {
        bindAddFriendView(frame, userId);
    }

    private void updateAddFriendView(UserProfile user, FrameLayout frame, boolean isMaster) {
        refreshFriendStatusView(user, frame, isMaster);
    }

    private void refreshLayouts() {
        adjustTopLayouts();
        adjustBottomLayouts();
    }

    private void resetMatchUi() {
        resetVideoState();
        hideMatchTips();
    }

    private int getViewIndex(ViewGroup container) {
        for (int i = 0; i < videoContainers.length; i++) {
            if (videoContainers[i] == container) {
                return i;
            }
        }
        return -1;
    }

    private String describeContainer(ViewGroup container) {
        return "[" + getViewIndex(container) + "] tag=" + container.getTag();
    }

    private String getSourceTag() {
        return chatTitle == null ? "other" : chatTitle;
    }

    private String getPageName() {
        return "rvc";
    }

    private MatchedUserGuide getMatchedUserGuide() {
        return getSessionHelper();
    }

    static Logger getLogger() {
        return logger;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.showToastMessage(message);
    }

    @Override
    public void updateChatInfo(String url, boolean hasPhoto, boolean male, boolean lgbtq, int character, boolean nonGlobal) {
        if (chatBar != null) {
            chatBar.setPhotoAndTreeIcon(url, hasPhoto, male, lgbtq, character, nonGlobal, false, canShowFriendStatus());
        }
    }

    @Override
    public boolean isControllerReady() {
        return binding != null && !isFinishing();
    }

    @Override
    public void clearPending() {
        cancelPendingRunnable();
    }

    @Override
    public void handleAcceptedEvent(TwoPPairAcceptedNewEvent event) {
        handlePairAccepted(event);
    }

    @Override
    public void showUnlimitedTip(MatchedUsers.MatchedUser user) {
        showFixedPositionRvcAd();
    }

    @Override
    public void showPayUnbanPrompt() {
        showPermanentlyBannedDialog();
    }

    @Override
    public void resetRemoteState() {
        resetVideoState();
    }

    @Override
    public void renderRemoteView(View view, int uid, boolean teamMember) {
        addSubscriberView(view, uid, teamMember);
    }

    @Override
    public void attachRemoteView(View view, int uid, boolean teamMember) {
        addSubscriberView(view, uid, teamMember);
    }

    @Override
    public void removeRemoteUser(int uid) {
        updateDuoSlot(uid);
    }

    @Override
    public void showChatPage() {
        switchTab(TabType.MESSAGE_TAB.viewId, false);
    }

    @Override
    public void showGuidePage(String source) {
        onCountryChanged(source);
    }

    @Override
    public void showMatchFailure() {
        showMatchRequestError();
    }

    /** Moves the view out of its current parent, if any, into the given one. */
    private static void addToParent(View child, ViewGroup parent) {
        if (child.getParent() == parent) {
            return;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        parent.addView(child);
    }
}
