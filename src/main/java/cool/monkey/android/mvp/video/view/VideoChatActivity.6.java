package cool.monkey.android.mvp.video.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.dao.LogDataStore;
import app.emoji.EmojiSticker;
import app.emoji.EmojiStickerPackage;
import app.match.VideoMatchView;
import app.model.topics.Hashtag;
import app.video.room.TwoPPairEvent;
import app.video.room.VideoLayoutHelper;
import capture.BaseCapturer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import config.AppConstants;
import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.HomePage;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.response.OnlineOption;
import cool.monkey.android.data.response.RegionConfig;
import cool.monkey.android.data.response.RegionSelectResponse;
import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.databinding.ViewEmojiStickerBinding;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.MatchRequestErrorDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.PermanentlyBannedDialog;
import cool.monkey.android.dialog.RatingDialog;
import cool.monkey.android.dialog.ReportDialog;
import cool.monkey.android.dialog.RoomUserMiniCardDialog;
import cool.monkey.android.dialog.RvcGameTipDialog;
import cool.monkey.android.dialog.UploadVideoFailedDialog;
import cool.monkey.android.fragment.message.MsgFragment;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.ResourceConfig;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.mvp.emojisticker.EmojiDataManager;
import cool.monkey.android.mvp.emojisticker.EmojiRoomDataSourceImpl;
import cool.monkey.android.mvp.emojisticker.EmojiStickerPanel;
import cool.monkey.android.mvp.hashtag.TopicViewModel;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.widget.BottomWidget;
import cool.monkey.android.mvp.widget.MatchTimeBarController;
import cool.monkey.android.mvp.widget.MatchUserBottomView;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.AddFriendsStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ImageLoader;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.TextViewUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ToastUtils2;
import app.ralteto.CountdownRunnable;
import debug.Logger2;
import session.VideoSession;
import sticker.EmojiStickerPanelConfig;
import sticker.PanelListener;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class VideoChatActivity extends BaseInviteCallActivity implements VideoMatchView,
        RestoreIntentManager.ExtraIntentProvider, ValueTracker.Listener, BackToStateOneDialog.BackListener, NoFreeTimesDialog.Listener {
    private final static Logger2 logger = new Logger2(VideoChatActivity.class.getSimpleName());
    private VideoSession videoSession;
    private UploadVideoFailedDialog uploadVideoFailedDialog;
    private ReportDialog reportDialog;
    ChatViewController chatViewController;
    private CommitDialog commitDialog;
    private CountDownTimer countDownTimer;
    private MatchedUsers.MatchedUser match;
    private boolean matchShown;
    private CountDownTimer countDownTimer2;
    private VideoMatchPresenter presenter2;
    private boolean matchStopped;
    private LinearLayout leftLinearLayout;
    private LinearLayout rightLinearLayout;
    private CountDownTimer backToStateTimer;
    private MatchingTipView matchingTipView;
    private CountdownRunnable countdownTask;
    private EmojiSkinView emojiSkinView;
    private RoomUserMiniCardDialog miniCardDialog;
    private EmojiStickerPanel emojiStickerView;
    private boolean viewShown;
    private ChatHelper chatHelper;
    private MatchUserBottomView friendsView;
    private MsgFragment msgFragment;
    private BottomWidget bottomWidget;
    private ActivityVideochatBinding binding;
    private RvcGameTipDialog rvcGameTipDialog;
    private TopicViewModel topicViewModel;
    private CameraCapturer cameraCapturer;
    private EmojiDataManager.EmojiDataCallback emojiListener;
    private PermanentlyBannedDialog permanentlyBannedDialog;
    private Runnable addLimitResetTask;
    private boolean addLimitActive;
    private MatchRequestErrorDialog matchRequestErrorDialog;
    private boolean isIdle = true;
    VideoLayoutHelper gestureHelper = new VideoLayoutHelper();
    private long lastActionTime = 0L;
    /**
     * Tells the presenter first, then clears the field so the next report can open a new dialog.
     */
    private BaseFragmentDialog.DismissListener dismissCallback = new BaseFragmentDialog.DismissListener() {
        @Override
        public void onDismiss2(BaseFragmentDialog dialog) {
            getPresenter(VideoChatActivity.this).onReportDialogDismissed();
            clearReportDialog(VideoChatActivity.this, null);
        }
    };
    private Runnable dismissRunnable;
    private Runnable checkRunnable;
    private Runnable resumeRunnable;

    private void requestMatch(int tab, boolean flag, UserProfile userProfile) {
        if (userProfile != null) {
            // A user who disables friend requests is refused only when no like state exists yet;
            // an existing like state falls through to the later checks.
            if (userProfile.isDisableFriendRequest()) {
                if (LikeState.isEmpty(userProfile.getLikeStatus())) {
                    ToastUtils2.showToast(R.string.rvc_disable_to_send_friend_request_tips_of_lh_fe02);
                    AddFriendsStats.trackRequestFailed("failed", "rvc_match", userProfile.getAge(), userProfile.getCountry(),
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
                int position = (int) (TimeUtils.getCurrentSeconds() - presenter2.getMatchStartTime() / 1000);
                // When flag is true (the multi-like path) the add-friend time limit does not
                // apply.
                if (!flag) {
                    // Remaining wait is the configured limit minus elapsed seconds; a 30 s limit
                    // at position 12 toasts 18 and sends nothing.
                    if (presenter2.getMatchConfig().getAddFriendLimitSeconds() - position > 0) {
                        ToastUtils2.showToastText(ResourceUtils.getFormattedString(R.string.add_friend_limit_toast,
                                Math.max(presenter2.getMatchConfig().getAddFriendLimitSeconds() - position, 0)));
                        AddFriendsStats.trackRequestFailed("failed", "rvc_match", userProfile.getAge(), userProfile.getCountry(),
                                userProfile.getAppType(), userProfile.getGender(),
                                userProfile.getDeviceType(), userProfile.getUserId(), "add_limit");
                        return;
                    }
                }
            }

            // 拦截：已经like过 或者 正在请求中
            if (LikeState.liked(userProfile.getLikeStatus()) || presenter2.isRequestPending(tab)) {
                logger.debug("被拦截条件：1: " + LikeState.liked(userProfile.getLikeStatus()) + ", 2: " + presenter2.isRequestPending(tab));
                ToastUtils2.showToast(R.string.toast_match_pending);
                return;
            }

            // 当前位置有么有内容
            boolean hasContent = presenter2.hasUserAt(tab);
            // With no user at this tab nothing is sent, yet the result is still tracked as
            // success.
            if (hasContent) {
                // 多次like
                if (flag) {
                    presenter2.sendMultiLike(LikeState.multiLike.getIntValue());
                } else {
                    presenter2.sendFriendRequest(tab, true);
                }
                AddFriendsStats.trackRequestSent("rvc_match", userProfile.getAge(), userProfile.getCountry(),
                        userProfile.getAppType(), userProfile.getGender(),
                        userProfile.getDeviceType(), userProfile.getUserId());
            } else {
                AddFriendsStats.trackRequestResult("success", "rvc_match", userProfile.getAge(), userProfile.getCountry(),
                        userProfile.getAppType(), userProfile.getGender(),
                        userProfile.getDeviceType(), userProfile.getUserId());
            }

            if (presenter2 != null) {
                presenter2.onAddFriendClicked(tab);
            }
        }
    }

    private void resumeMatching2() {
        // Stays idle once matching has been stopped.
        if (matchStopped) {
            return;
        }
        presenter2.startMatch();
    }

    private void showReportDialog(int id) {
        // Non-positive ids are ignored, and only one report dialog exists at a time.
        if (id <= 0) {
            return;
        }
        if (reportDialog != null) {
            return;
        }
        ReportDialog reportDialog2 = new ReportDialog();
        // The field is set before showing, so repeat calls return early even if the show is
        // skipped.
        reportDialog = reportDialog2;
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        reportDialog2.setArguments(bundle);
        reportDialog2.setSource("rvc_video");
        reportDialog2.setReportListener(reportListener);
        reportDialog2.setDismissListener(dismissCallback);
        if (ActivityNavigator.isAlive(this)) {
            reportDialog2.showInternal(getSupportFragmentManager());
        }
    }

    static void setCameraState(VideoChatActivity activity, boolean isIdle) {
        activity.setEndTimerEnabled(isIdle);
    }

    private void centerOverlayView() {
        View q = matchingTipView;
        // Adding a view that still has a parent throws, so it is detached from contentLayout
        // before being re-added.
        if (q != null && q.getParent() != null) {
            binding.contentLayout.removeView(matchingTipView);
        }
        // -2 is WRAP_CONTENT; verbs 13 and 14 are CENTER_IN_PARENT and CENTER_HORIZONTAL, where
        // the id only serves as a non-zero "true".
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(13, R.id.video_matched_view);
        layoutParams.addRule(14, R.id.video_matched_view);
        matchingTipView.setLayoutParams(layoutParams);
        // The 200 dp top padding pushes the tip below the exact centre.
        matchingTipView.setPadding(0, DimenUtils.dp2px(200.0f), 0, 0);
        binding.contentLayout.addView(matchingTipView);
    }

    private void updateGenderFilterView() {
        // Both the current user and the online option are required, even though the non-SVIP
        // branch reads only the user.
        if (presenter2.getCurrentUser() == null || presenter2.getOnlineOption() == null) {
            return;
        }
        // SVIP users take the gender from the online option ("M", "F", anything else means all);
        // others use showGender ("onlyM", "onlyF", "lgbtq", else all).
        if (presenter2.getCurrentUser().isSVipGroup()) {
            OnlineOption l = presenter2.getOnlineOption();
            String gender = l.getGender();
            if ("M".equals(gender)) {
                binding.genderFilterView.setSelected(false);
                binding.genderText.setText(ResourceUtils.getString(R.string.gender_boys));
                binding.genderIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_male_selected));
            } else if ("F".equals(gender)) {
                binding.genderFilterView.setSelected(false);
                binding.genderText.setText(ResourceUtils.getString(R.string.gender_girls));
                binding.genderIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_female_selected));
            } else {
                binding.genderFilterView.setSelected(false);
                binding.genderText.setText(ResourceUtils.getString(R.string.gender_all));
                binding.genderIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_all_sex_selected));
            }

            // With the prefer option enabled the preference button replaces the gender button.
            boolean isEnablePreferOption = l.isEnablePreferOption();
            binding.preferenceLayout.setVisibility(isEnablePreferOption ? View.VISIBLE : View.GONE);
            binding.preferenceIcon.setImageResource(l.isSpendPreferOption() ? R.drawable.ic_paid_preferences : R.drawable.ic_preferences);
            binding.genderLayout.setVisibility(isEnablePreferOption ? View.GONE : View.VISIBLE);
        } else {
            CurrentUser me = presenter2.getCurrentUser();
            if (null != me) {
                if ("onlyM".equals(me.getShowGender())) {
                    binding.genderFilterView.setSelected(false);
                    binding.genderText.setText(ResourceUtils.getString(R.string.gender_boys));
                    binding.genderIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_male_selected));
                } else if ("onlyF".equals(me.getShowGender())) {
                    binding.genderFilterView.setSelected(false);
                    binding.genderText.setText(ResourceUtils.getString(R.string.gender_girls));
                    binding.genderIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_female_selected));
                } else if ("lgbtq".equals(me.getShowGender())){
                    binding.genderFilterView.setSelected(false);
                    binding.genderText.setText(ResourceUtils.getString(R.string.gender_lgbtq));
                    binding.genderIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_lgbtq));
                }else {
                    binding.genderFilterView.setSelected(false);
                    binding.genderText.setText(ResourceUtils.getString(R.string.gender_all));
                    binding.genderIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_all_sex_selected));
                }

                // isTp shows the gender button and hides the preference button, the reverse of the
                // SVIP mapping.
                boolean isPref = AppConfig.getInstance().isTp();
                binding.preferenceLayout.setVisibility(isPref ? View.GONE : View.VISIBLE);
                binding.genderLayout.setVisibility(isPref ? View.VISIBLE : View.GONE);
                RegionSelectResponse data = CurrentUserManager.getInstance().getRegionSelectResponse();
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

    static boolean isChatting(VideoChatActivity activity) {
        return activity.canProceed();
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
            miniCardDialog.updateUserState(id, type, like);
        }
    }

    static void refreshRoomState(VideoChatActivity activity) {
        activity.layoutCornerViews();
    }

    private void updateEmojiSkins() {
        if (emojiSkinView != null) {
            List<String> emojiSkinCodes = ResourceConfig.getEmojiSkinUrls();
            if (emojiSkinCodes != null) {
                emojiSkinView.setEmojiSkinUrls(emojiSkinCodes);
            }
        }
    }

    private void observeTopics() {
        topicViewModel.loadTopics();
        topicViewModel.getTopics().observe(this, new Observer<List<Hashtag>>() {
            @Override
            public void onChanged(List<Hashtag> list) {
                // Visible only for a non-null, non-empty topic list.
                VideoChatActivity.getBinding(VideoChatActivity.this).topicEntryIcon.setVisibility((list != null && !list.isEmpty()) ? View.VISIBLE : View.GONE);
                updateTopicsPanel(VideoChatActivity.this);
            }
        });
    }

    static String getItemText(VideoChatActivity activity, int index) {
        return activity.getViewIdName(index);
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

    static BottomWidget getLoadingWidget(VideoChatActivity activity) {
        return activity.getBottomWidget();
    }

    private void applyModeSwitchStyles() {
        // Styling is skipped once the activity is finishing or destroyed or the binding is gone.
        if (isFinishing() || isDestroyed() || binding == null) {
            return;
        }
        ImageLoader.loadBackground(binding.modeSwitchLayout, ResourceConfig.getBackgroundUrl("mode_switch"), R.drawable.shape_rect_ffffff_28, true, 16.0f);
        ImageLoader.loadBackground(binding.modeSwitchIcon, ResourceConfig.getIconUrl("mode_switch"), R.drawable.ic_arrow, true, 0.0f);
        TextViewUtils.setTextColor(binding.modeSwitchText, ResourceConfig.getTextColor("mode_switch"), ResourceUtils.getColor(R.color.color_ffffff));
        TextViewUtils.setTextColor(binding.modeSwitchSubText, ResourceConfig.getSubTextColor("mode_switch"), ResourceUtils.getColor(R.color.color_333333));

        ImageLoader.loadBackground(binding.genderFilterLayout, ResourceConfig.getBackgroundUrl("btn_gender_filter"), R.drawable.shape_rect_90000000corner24dp, true, 16.0f);
        ImageLoader.loadBackground(binding.preferenceLayout, ResourceConfig.getBackgroundUrl("btn_preference"), R.drawable.shape_rect_90000000corner24dp, true, 16.0f);
        TextViewUtils.setTextColor(binding.genderText, ResourceConfig.getTextColor("btn_preference"), ResourceUtils.getColor(R.color.color_ffffff));
        TextViewUtils.setTextColor(binding.regionText, ResourceConfig.getTextColor("btn_preference"), ResourceUtils.getColor(R.color.color_ffffff));
    }

    private void initHelper() {
        chatHelper = new ChatHelper();
    }

    /**
     * Callbacks are removed from the presenter's handler, so these tasks must have been posted
     * there to be cancelled.
     */
    private void cancelPendingTasks() {
        if (presenter2 != null) {
            presenter2.getHandler().removeCallbacks(sponsorTask);
            presenter2.getHandler().removeCallbacks(joinTeamTask);
        }
    }

    static MatchUserBottomView getFriendsViewOf(VideoChatActivity activity) {
        return activity.getFriendsView();
    }

    private void removeChildView(FrameLayout frameLayout) {
        View view = frameLayout.findViewById(R.id.iv_add_friend);
        if (view != null) {
            frameLayout.removeView(view);
        }
    }

    static MatchTimeBarController getGiftWidgetOf(VideoChatActivity activity) {
        return activity.getGiftWidget();
    }

    private void cancelCountdown() {
        if (backToStateTimer != null) {
            backToStateTimer.cancel();
        }
    }

    private void showUserMiniCard(UserProfile user, boolean isHost, boolean isPaidFriend) {
        if (binding == null) return;
        if (isFinishing()) return;
        if (user == null) return;
        // The mini card opens only during a call, a game or pairing; otherwise nothing happens.
        if (ChatStateService.getInstance().isInCall() || ChatStateService.getInstance().isInGame() || ChatStateService.getInstance().isInPairing()){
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

    static boolean isUnlockedFor(VideoChatActivity activity, String key) {
        return activity.isUnlocked(key);
    }

    private void initEmojiSticker() {
        ViewEmojiStickerBinding emojiStickerBinding = binding.chatInputLayout.emojiStickerPanel;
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
                if (getPresenter(VideoChatActivity.this) != null) {
                    if (sticker != null) {
                        getPresenter(VideoChatActivity.this).sendEmoji(sticker);
                    }
                }
                invokeUpdateUi(VideoChatActivity.this);
            }

            @Override
            public void onDismiss() {
                getBinding(VideoChatActivity.this).chatInputLayout.emojiButton.setImageResource(R.drawable.ic_emoji_op_2);
                // The match view is reset only when matching is not running and the text input has
                // no focus.
                if (!isMatchRunning(VideoChatActivity.this) && !getBinding(VideoChatActivity.this).chatInputLayout.inputEdit.hasFocus()) {
                    resetMatchView(VideoChatActivity.this);
                }
            }
        });

        emojiListener = new EmojiDataManager.EmojiDataCallback() {
            @Override
            public void onError() {
                if (canSkip()) {
                    return;
                }
                hideEmojiPanel(VideoChatActivity.this);
            }

            @Override
            public void onDataLoaded(List<EmojiStickerPackage> stickerPackages) {
                if (canSkip()) {
                    return;
                }
                hideEmojiPanel(VideoChatActivity.this);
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
                    presenter2.getHandler().removeCallbacks(dismissRunnable);
                    presenter2.getHandler().postDelayed(dismissRunnable, left);
                } else {
                    dismissCommitDialog();
                    presenter2.getHandler().removeCallbacks(dismissRunnable);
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
        int unreadMsg = ValueTracker.getInstance().getValue();
        updateUnreadCount(unreadMsg);
        if (msgFragment != null) {
            msgFragment.refreshUnreadCount();
        }
    }

    public void bindEmojiTabs() {
        binding.modeTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String tabId = getViewIdName(checkedId);
                applyModeTab(VideoChatActivity.this, tabId, false);
            }
        });
    }

    public void showRatingDialog() {
        // No rating while a report dialog is open.
        if (!canShowFriendStatus() || reportDialog != null) {
            return;
        }
        // Shown at most once per install, keyed by "hasShowRating".
        if (presenter2.canShowRating() && !presenter2.isFriend(0L) && !SharedPrefs.getInstance().getBoolean("hasShowRating", false)) {
            RatingDialog ratingDialog = new RatingDialog();
            ratingDialog.setPageName(getPageName());
            ratingDialog.setDismissListener(new RatingDialog.DismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            if (ActivityNavigator.isAlive(this)) {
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
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            countDownTimer2 = null;
        }
    }

    @Override
    public void onCountUpdated(int count) {
        // A negative count restores the default state; otherwise one tick is scheduled in a
        // second, removing any earlier one first.
        if (count < 0) {
            getFriendsView().showDefaultState();
        } else {
            presenter2.getHandler().removeCallbacks(countdownTask);
            // Remove-then-post keeps a single pending countdown tick.
            presenter2.getHandler().postDelayed(countdownTask, 1000L);
        }
    }

    @Override
    public Intent getExtraIntent() {
        // The restore intent reopens this screen with index 2 while in RVC and 1 otherwise.
        Intent intent = new Intent(this, VideoChatActivity.class);
        if (ChatStateService.getInstance().isInRvc()) {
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
        addLimitActive = presenter2.getMatchConfig().getAddFriendLimitSeconds() > 0;
        if (addLimitActive) {
            addLimitResetTask = () -> {
                addLimitActive = false;// 关闭限制标识
                // 恢复按钮状态
                if (!presenter2.isMatchEnded()) {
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
            getHandler().postDelayed(addLimitResetTask, presenter2.getMatchConfig().getAddFriendLimitSeconds() * 1000L);
        }
    }

    @Override
    public void onMatchFound(TwoPPairEvent pair) {
        gestureHelper.onPairEvent(pair);
    }

    @Override
    public void hideMatchSearch() {
        if (presenter2 != null) {
            // The presenter's count is narrowed to int for the view.
            getFriendsView().setMatchCount((int) presenter2.getMatchCount());
        }
    }

    public void resetMatchRating(String source) {
        logger.debug("MatchRating  resetMatchRating()");
        match = null;
    }

    @Override
    public void onSearchStarted() {
        hideProgress4();
        if (presenter2 != null) {
            // A toast is shown when the current position has no partner yet.
            if (presenter2.hasPartnerAt(presenter2.getCurrentPosition())) {
                getFriendsView().onPartnerFound();
            } else {
                ToastUtils2.showToast(R.string.no_find_partner);
            }
        }
        setCallTimerEnabled(false);
    }
}
