package cool.monkey.android.mvp.video.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.data.User;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.ExitGroupAlertDialog;
import cool.monkey.android.dialog.MatchRequestErrorDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.RvcGameTipDialog;
import cool.monkey.android.event.CardDotEvent;
import cool.monkey.android.event.NotificationEvent;
import cool.monkey.android.fragment.WallFragment;
import cool.monkey.android.fragment.match.MatchFragmentController;
import cool.monkey.android.fragment.message.MsgFragment;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.module.carddiscover.fragment.DiscoverSwipeFragment;
import cool.monkey.android.mvp.emojisticker.EmojiRoomDataManager;
import cool.monkey.android.mvp.hashtag.TopicLabelLayout;
import cool.monkey.android.mvp.twop.dashboard.DashboardFragment;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.widget.MatchUserBottomView;
import cool.monkey.android.mvp.widget.StickerDisplayView;
import cool.monkey.android.service.state.chat.ChatPauseCounter;
import cool.monkey.android.stats.HomeStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewAnimationUtil;
import debug.Logger2;
import app.emoji.EmojiSticker;
import app.match.VideoMatchView;
import app.matchdialog.MatchDialogHolder;
import matchinfo.PairMatchInfo;
import render.GLPipelineView;
import sticker.StickerPreviewManager;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@NBSInstrumented
public class VideoChatActivity extends BaseInviteCallActivity implements VideoMatchView, RestoreIntentManager.ExtraIntentProvider, ValueTracker.Listener, BackToStateOneDialog.BackListener, NoFreeTimesDialog.Listener {
    private static final Logger2 logger = new Logger2(VideoChatActivity.class.getSimpleName());

    private GLPipelineView coverPresenter;
    TwoPPairWaitingView handlerHolder;
    TwoPPairUserWaitingView chatFragment;
    private boolean pairUserViewShown;
    private boolean tabSlideHandled;
    private boolean isBackground;
    private long firstStartTime;
    private long endMillis;
    private VideoMatchPresenter presenter;
    private boolean chatPaused;
    private LinearLayout rightPanel;
    private LinearLayout secondPanel;
    private boolean matchInProgress;
    private MatchInfoView chatBar;
    private DiscoverSwipeFragment discoverFragment;
    private MatchBlurFragment matchBlurFragment;
    private PcgGuideView pcgGuideView;
    private NoFreeTimesDialog noFreeTimesDialog;
    private MatchUserBottomView coverView;
    private MsgFragment msgFragment;
    private StickerDisplayView stickerDisplayView;
    private WallFragment wallFragment;
    private View floatingView;
    private MatchDialogHolder dialogFactory;
    private ActivityVideochatBinding binding;
    private int screenWidth, screenHeight;
    private RvcGameTipDialog rvcGameTipDialog;
    private MatchFragmentController matchFragment;
    private DashboardFragment dashboardFragment;
    private LocalPreviewController previewController;
    private ChatPauseCounter chatState;
    private MatchRequestErrorDialog matchRequestErrorDialog;
    private boolean isIdle = true;
    private String currentTabId = TabType.HOME_TAB.viewId;
    private long createdMillis = System.currentTimeMillis();
    private final Map<String, Integer> tabButtonIds = new HashMap<>();
    private long lastEventMillis = 0L;
    private Runnable delayedTask;
    private Runnable timeoutTask;
    private Runnable refreshTask;
    boolean muted;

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
        previewController = new LocalPreviewController(coverPresenter);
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

    public void reportTabDuration(String currentTabId, boolean b) {
        if (b) {
            // Reference comparison. Only when b is set and the same tab instance is passed again
            // is the call ignored, so re-selecting the current tab does not cut its time short.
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
        long l = (System.currentTimeMillis() - createdMillis) / 1000;
        if (l > 0) {
            // Switches on the field, which is the tab being left, not on the parameter of the same
            // name. The time goes to the tab the user was on. An id that matches no case reports
            // nothing, but it still resets the timer below.
            switch (this.currentTabId) {
                case "R.id.rbt_card_video_chat_activity":
                    HomeStats.reportTabSwitch("swipe", l);
                    break;
                case "R.id.rbt_home_video_chat_activity":
                    HomeStats.reportTabSwitch("discovery", l);
                    break;
                case "R.id.rbt_moment_video_chat_activity":
                    HomeStats.reportTabSwitch("moment", l);
                    break;
                case "R.id.rbt_msg_video_chat_activity":
                    HomeStats.reportTabSwitch("msg", l);
                    break;
                case "R.id.rbt_me_video_chat_activity":
                    HomeStats.reportTabSwitch("me", l);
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
                .setOnCloseAction(new Function0<Unit>() {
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
                fragmentTransaction.add(R.id.fl_main_video_chat_activity, discoverFragment, TabType.CARD_TAB.name());
                tabButtonIds.put(TabType.CARD_TAB.viewId, binding.videoModeButton.getId());
            }

            Fragment fragment2 = fragmentManager.findFragmentByTag(TabType.MOMENT_TAG.name());
            if (fragment2 == null || !(fragment2 instanceof WallFragment)) {
                wallFragment = new WallFragment();
                fragmentTransaction.add(R.id.fl_main_video_chat_activity, wallFragment, TabType.MOMENT_TAG.name());
                tabButtonIds.put(TabType.MOMENT_TAG.viewId, binding.friendModeButton.getId());
            }

            // Posts 0 once the card tab exists, whether or not it was newly added here.
            CardDotEvent.post(0);
        }

        // These run before the transaction is committed at the end. Fragments added or removed
        // above are not yet in the fragment manager while the visibility update and the tab switch
        // happen.
        updateBottomViewsVisibility();
        LogUtils.e("currentPosition:" + currentTabId);
        switchTab(currentTabId, false);

        // Allows the commit even after the activity state was saved. Any change made after that
        // point may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showLoadingMore() {
        onPauseCommon();
    }

    @Override
    public void onResume2() {
        if (chatState != null) {
            chatState.onResume2();
        }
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
            chatFragment.playWaiting();
        }
        // presenter is dereferenced without a check, so it must be set before this runs.
        // handlerHolder is always non-null here because of the block above.
        UserProfile user = presenter.getMatchedUser();
        if (user != null) {
            handlerHolder.setShowSecond(showSecond);
            handlerHolder.bindUser(user);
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
            matchRequestErrorDialog = dialogFactory.provideMatchRequestErrorDialog(isIdle, getSourceTag());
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
    public void showPairedUsers(PairMatchInfo matchInfo1,
                              PairMatchInfo matchInfo2,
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
            // its height and sticks to the top. -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
            if (layoutType == 2) {
                layoutParams = new LinearLayout.LayoutParams(two ? -1 : -2, screenHeight / 2);
                layoutParams.gravity = Gravity.CENTER;
            } else {
                layoutParams = new LinearLayout.LayoutParams(two ? -1 : -2, -2);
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
                LinearLayout.LayoutParams layoutParams22;
                if (layoutType == 2) {
                    layoutParams22 = new LinearLayout.LayoutParams(-1, screenHeight / 2);
                    layoutParams22.gravity = Gravity.CENTER;
                } else {
                    layoutParams22 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams22.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                }
                layoutParams22.weight = 1;
                layoutParams22.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_6dp);
                rightPanel.addView(second, layoutParams22);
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
            if (presenter.roomState.isFriendRoom() && isOnePageMatch()) {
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
            // The reference is kept after removal, so onStart2 puts the same instance back instead
            // of creating a new one.
            getSupportFragmentManager().beginTransaction().remove(matchBlurFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showTutorial() {
        getFriendsView().showGuide();
    }

    @Override
    public void onStart2() {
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
}
