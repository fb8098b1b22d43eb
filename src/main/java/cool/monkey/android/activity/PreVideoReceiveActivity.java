/*
 * Runs the incoming private video call screen for one partner taken from the intent's conversation
 * data: it shows accept and reject controls, and after the call connects it lays out the camera
 * preview, a timer, a toolbar, text and emoji chat, gift prompts and a report flow. onCreate must
 * set things up in order: status bar margins, then the camera view, then the header and button,
 * then the VideoCallPresenter2 that gets the camera capturer. After that the presenter drives the
 * screen through the overridden callbacks (onCallConnected, showLoading, showEmojiMessage and
 * others). EventBus subscribers supply the invite event, close the screen on cancellation, and end
 * the session on partner call messages. The sending, inputActive, inputFocused and keyboardClosing
 * flags tie the input bar, the soft keyboard and the emoji panel together.
 */
package cool.monkey.android.activity;

import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.CollectionUtils2;
import analytics.EventTracker;

import app.emoji.EmojiSticker;
import app.emoji.EmojiStickerPackage;
import app.imageloading.ImageLoader;
import app.match.MatchingView;
import app.video.room.DuoManager;

import chat.ChatBubbleItem;

import keyboard.KeyboardHeightDispatcher;

import render.GLPipelineView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.request.RoomJoinRequest;
import cool.monkey.android.data.request.SendConvEmojiRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.data.response.TwoPCancelCallResponse;
import cool.monkey.android.databinding.ActivityPrevideoreceiveBinding;
import cool.monkey.android.dialog.PrivateCallCoinsNotEnoughReminderDialog;
import cool.monkey.android.dialog.ReportDialog;
import cool.monkey.android.dialog.RoomUserMiniCardDialog;
import cool.monkey.android.event.InviteAgreeInvitedJoinRoomEvent2;
import cool.monkey.android.event.MessageReceivedEvent;
import cool.monkey.android.event.NotificationEvent;
import cool.monkey.android.event.PcRalteToEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.VideoCallCancelEvent;
import cool.monkey.android.event.VideoCallCanceledEvent;
import cool.monkey.android.event.VideoCallEvent;
import cool.monkey.android.event.VideoInterruptEvent;
import cool.monkey.android.helper.AccountSwitchRepository;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.PendingPairEvents;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.emojisticker.EmojiDataManager;
import cool.monkey.android.mvp.emojisticker.EmojiRoomDataManager;
import cool.monkey.android.mvp.emojisticker.EmojiRoomDataSourceImpl;
import cool.monkey.android.mvp.emojisticker.EmojiStickerPanel;
import cool.monkey.android.mvp.video.presenter.VideoCallPresenter2;
import cool.monkey.android.mvp.video.view.CameraCapturer;
import cool.monkey.android.mvp.video.view.GiftOverlay;
import cool.monkey.android.mvp.video.view.ViewAnimator;
import cool.monkey.android.mvp.widget.SectorProgressView;
import cool.monkey.android.mvp.widget.SlideWrapperView;
import cool.monkey.android.mvp.widget.StopWatchView;
import cool.monkey.android.mvp.widget.VideoCallPcToolView;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.stats.MatchEventTracker;
import cool.monkey.android.stats.ScheduledStats;
import cool.monkey.android.stats.VideoChatStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.CancelTrackingAnimatorListener;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.IdGenerator;
import cool.monkey.android.util.ImageUtils;
import cool.monkey.android.util.InsetsUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ViewUtils;
import cool.monkey.android.util.roomchat.MessagesAdapter;

import api2.HSeriesApiEndpointClient;

import sticker.EmojiStickerPanelConfig;
import sticker.PanelListener;
import sticker.StickerPreviewManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class PreVideoReceiveActivity extends BaseInviteCallActivity implements MatchingView {

    /**
     * Inflated in onCreate; every view access assumes onCreate has run, and only
     * hideKeyboardAndInput checks it for null.
     */
    private ActivityPrevideoreceiveBinding binding;
    private LinearLayout vipButton;
    /**
     * Current user captured in initCallPresenter; its gem balance is compared with the partner's
     * getPcFee, and when it is null the coins check and the VIP check are skipped.
     */
    private CurrentUser userWallet;
    private ViewAnimator animationHelper;

    private VideoCallPresenter2 callPresenter;
    /**
     * Size of constraintContainer from its first layout pass with a positive right edge; both stay
     * 0 until then and are used as the full-screen size for the two video frames.
     */
    private int layoutWidth, layoutHeight;

    private String avatarUrl;
    private boolean male;
    /**
     * Filled in applyBottomMargins during onCreate and added to every top margin that
     * onCallConnected computes.
     */
    private int statusBarHeight;
    /**
     * Partner user id, compared against incoming cancel events and the sender of PC call messages
     * to decide whether they belong to this call.
     */
    private int receiverUserId;
    /**
     * These three views are inflated lazily from ViewStubs by the set*Visible helpers and stay
     * null until first shown.
     */
    private StopWatchView stopWatchView;
    private View retryView;
    private View countdownView;

    private MessagesAdapter messagesAdapter;

    private GLPipelineView videoView;
    private CameraCapturer videoPresenter;

    private ReportDialog reportDialog;
    private RoomUserMiniCardDialog miniCardDialog;
    private GiftOverlay giftDemandBar;
    /**
     * Set when the user taps accept (after the coins check passes), so onResume stops replaying
     * the ringtone; cleared in onDestroy.
     */
    private boolean callAccepted;

    private VideoCallPcToolView giftBar;
    private PrivateCallCoinsNotEnoughReminderDialog coinsNotEnoughReminderDialog;

    /**
     * Delivered through the sticky EventBus subscriber; rejecting and accepting do nothing while
     * it is still null.
     */
    public VideoCallEvent videoCallEvent;
    private MediaPlayer incomingRingtonePlayer;
    private String source;

    /**
     * Only ever cleared, in showLoading.
     */
    private InviteAgreeInvitedJoinRoomEvent2 pendingJoinRoomEvent = null;

    /**
     * Registered in onCallConnected and removed in onDestroy; heights that arrive while the
     * activity is not active are dropped.
     */
    private KeyboardHeightDispatcher.Callback keyboardListener = new KeyboardHeightDispatcher.Callback() {
        @Override
        public void onHeightChanged(int height) {
            if (!ActivityNavigator.isActive(PreVideoReceiveActivity.this)) {
                return;
            }
            onKeyboardHeightChanged(height);
        }

        @Override
        public void onKeyboardShown(int height) {
        }

        @Override
        public void onClose() {
        }
    };

    /**
     * Debounced by ClickGuard. The screen closes right after the reject request is queued, without
     * waiting for the server reply.
     */
    protected void rejectCall() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (videoCallEvent != null) {
            rejectVideoCall(videoCallEvent);
            finish();
        }
    }

    /**
     * Debounced. A partner whose getIsPcGirl is true costs getPcFee gems: with a fee of 60 and a
     * balance of 40 the coins dialog opens and nothing else happens, while with a balance of 60
     * the call is accepted.
     */
    protected void tryAcceptCall() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (getPartnerUser() != null && getPartnerUser().getIsPcGirl()
                && userWallet != null && userWallet.getGems() < getPartnerUser().getPcFee()) {
            showCoinsNotEnoughDialog();
            return;
        }
        // Set before the event null check, so even a tap that arrives before the invite event
        // silences the ringtone on the next resume.
        callAccepted = true;
        if (videoCallEvent != null) {
            acceptVideoCall(videoCallEvent);
        }
    }

    /**
     * Rejection has three independent parts: a local VideoCallCancelEvent, a "skip" signal on the
     * channel, and a server cancel request. Only when the server succeeds does it look up the
     * conversation and inject a status-false push message into local chat.
     */
    private void rejectVideoCall(VideoCallEvent event) {
        EventBus.getDefault().post(new VideoCallCancelEvent(event.getChannelName()));
        event.getSenderId();
        event.isGlobal();
        sendSkipSignal("skip", event.getChannelName(), event.getUnionUid());
        RoomJoinRequest request = new RoomJoinRequest();
        request.setAppType(event.getAppType());
        request.setTargetId(event.getFriendId());
        request.setRoomId(event.getChannelName());
        // The request names the room by the channel name and the target by the friend id, matching
        // what the caller used to open the room.
        ApiEndpointClient.getApiService().twoPCancelVideoCall(request, ApiEndpointClient.getAuthorizationHeader())
                .enqueue(new ApiEndpointClient.MonkeyCallback<TwoPCancelCallResponse>() {
            @Override
            public void onResponseSuccess(Call<TwoPCancelCallResponse> call, TwoPCancelCallResponse response) {
                // Any exception from the conversation lookup is swallowed, and a failed lookup or
                // response leaves local chat untouched.
                try {
                    if (event.getUser() != null) {
                        ConversationService.getInstance().getConversationDetail((int) event.getUser().getUnionUid(),
                                new ResultCallback2<RichConversation>() {
                            @Override
                            public void onResult(RichConversation conversation) {
                                ChatMessageManager.getInstance().handlePushMessage(ResourceUtils.getStringById(2131954370),
                                        conversation.getConversationId(), conversation.getUser().getUnionUid(),
                                        "{\"status\":false}", 7, "", conversation.getUser().getSupportNewMessage());
                            }

                            @Override
                            public void onError(Throwable error) {
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onResponseFail(Call<TwoPCancelCallResponse> call, Throwable t) {
            }
        });
        // Tracked as soon as the request is queued, whatever the server later answers.
        if (event.getUser() != null) {
            VideoChatStats.trackVideoChatReceivedClick(event.getUser(), event.getChannelName(), "reject");
        }
    }

    /**
     * The accept event is re-targeted at the partner profile before it is posted, so listeners
     * receive the full profile. The ringtone and scheduled stats stop in the same step.
     */
    @Override
    protected void acceptVideoCall(VideoCallEvent event) {
        NotificationEvent acceptEvent = event.getAcceptEvent();
        acceptEvent.setUser(getPartnerUser());
        EventBus.getDefault().post(acceptEvent);
        stopIncomingRingtone();
        ScheduledStats.stop();
        if (acceptEvent.getUser() != null) {
            VideoChatStats.trackVideoChatReceivedClick(event.getUser(), event.getChannelName(), "accept");
        }
    }

    /**
     * Index of the only slot in viewGroups, which bindUserHeader fills with leftFrame.
     */
    private static final int TAG_GIFT_OVERLAY = 0;

    /**
     * Remote-view containers, looked up by their numeric tag; lookups stop at the first empty
     * slot, so until bindUserHeader runs they find nothing.
     */
    private ViewGroup[] viewGroups = new ViewGroup[1];

    @Override
    public LifecycleListener getLifecycleListener() {
        return callPresenter;
    }

    /**
     * The count doubles as the container tag, which later lets removeRemoteView and the countdown
     * click identify this view's user.
     */
    @Override
    public void onItemClicked(View view, int count) {
        ViewGroup container = binding.leftFrame;
        addGroupView(count, container, view);
    }

    /**
     * A positive tag resets only the container whose tag matches, for example tag 5 resets
     * leftFrame only if its tag is "5". A zero or negative tag resets every container.
     */
    @Override
    public void removeRemoteView(int tag) {
        if (tag > 0) {
            ViewGroup group = findGroupByTag(tag);
            if (group != null) {
                resetGroup(group);
            }
            return;
        }
        resetAllGroups();
    }

    private void resetAllGroups() {
        for (ViewGroup viewGroup : viewGroups) {
            if (viewGroup == null) {
                break;
            }
            resetGroup(viewGroup);
        }
    }

    /**
     * Any previous view carrying last_overlay_view is removed first, so the container holds at
     * most one such view. The new view goes in at index 0, behind the other children.
     */
    private void addGroupView(int tag, ViewGroup container, View view) {
        updateGroup(container, false);
        view.setId(R.id.last_overlay_view);
        container.addView(view, 0);
        container.setTag(String.valueOf(tag));
    }

    private ViewGroup findGroupByTag(int tag) {
        for (ViewGroup viewGroup : viewGroups) {
            if (viewGroup == null) {
                break;
            }
            if (readGroupTag(viewGroup) == tag) {
                return viewGroup;
            }
        }
        return null;
    }

    private void resetGroup(ViewGroup container) {
        updateGroup(container, true);
    }

    /**
     * A reset empties the container, sets its tag to "0", hides it and restores the full-screen
     * size. A non-reset only drops the old overlay view and shows the container.
     */
    private void updateGroup(ViewGroup container, boolean isReset) {
        if (isReset) {
            container.removeAllViews();
            container.setTag("0");
            container.setVisibility(View.GONE);
            container.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, layoutHeight));
        } else {
            View old = container.findViewById(R.id.last_overlay_view);
            if (old != null) {
                container.removeView(old);
            }
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty tag reads as 0. Containers in this class are tagged only through
     * String.valueOf of an int or "0", so parsing their tags succeeds.
     */
    private int readGroupTag(View view) {
        String tag = (String) view.getTag();
        if (TextUtils.isEmpty(tag)) {
            return 0;
        }
        return Integer.parseInt(tag);
    }

    /**
     * Detaches the button so that a later onCallConnected can add it again under topRelative.
     */
    private void removeVideoButton() {
        ViewParent parent = vipButton.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(vipButton);
        }
    }

    /**
     * The GL view sits in rightFrame as the camera preview. setZOrderMediaOverlay places its
     * surface above an ordinary media surface. Must run before initCallPresenter, which is handed
     * the capturer created here.
     */
    public void initVideoView() {
        videoView = new GLPipelineView(this);
        videoView.setZOrderMediaOverlay(true);

        View svlocal = binding.rightFrame;
        // Clears rightFrame so that repeated calls leave exactly one GL view in it.
        if (svlocal != null && svlocal.getParent() != null) {
            binding.rightFrame.removeAllViews();
        }
        binding.rightFrame.addView(videoView);

        videoPresenter = new CameraCapturer(videoView);
    }

    /**
     * Rendering stops and queued frames are dropped while the capturer's frame lock is held, so no
     * frame is handled halfway through; only then is the capturer released and the field cleared.
     */
    private void releaseVideoPresenter() {
        CameraCapturer capturer = videoPresenter;
        if (capturer != null && capturer.getFrameQueue() != null) {
            synchronized (videoPresenter.getFrameLock()) {
                videoPresenter.stopRendering();
                videoPresenter.getFrameQueue().clear();
            }
        }
        CameraCapturer presenter = videoPresenter;
        if (presenter != null) {
            presenter.release();
            videoPresenter = null;
        }
    }

    /**
     * Moves the screen from its ringing layout to the in-call layout: the loading container scales
     * out, the preview shrinks to a corner, and the progress, countdown, timer, header, camera
     * button, toolbar and keyboard tracking all come on.
     */
    @Override
    public void onCallConnected() {
        //移除Loading view
        animationHelper.scaleOut(binding.constraintContainer, new CancelTrackingAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A cancelled scale-out must not hide the container, because a showLoading that
                // started meanwhile wants it visible.
                if (isCancelled()) {
                    return;
                }
                binding.constraintContainer.setVisibility(View.GONE);
            }
        });

        // The preview becomes a 96x170 dp tile, 16 dp from the left and 75 dp plus the status bar
        // from the top; at density 1 with a 24 px status bar its top margin is 99 px.
        int partnerWidth = DimenUtils.dpToPixel(96);
        int partnerHeight = DimenUtils.dpToPixel(170);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(partnerWidth, partnerHeight);
        params.leftMargin = DimenUtils.dpToPixel(16);
        params.topMargin = DimenUtils.dpToPixel(75) + statusBarHeight;
        binding.rightFrame.setLayoutParams(params);

        // The remote side fills the screen using the size captured during the first layout.
        binding.leftFrame.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, layoutHeight));

        //添加进度视图
        setProgressVisible(true);
        setRetryVisible(true);
        setStopWatchVisible(true);

        //添加用户信息
        binding.userInfoTitleInclude.getRoot().setVisibility(View.VISIBLE);

        //添加Button
        vipButton.setBackground(ResourceUtils.getDrawableById(R.drawable.shape_black_alpha80_r));
        // The camera button is 96x36 dp and sits at 255 dp plus the status bar, which is 10 dp
        // below the preview tile's bottom edge (75 + 170 = 245 dp).
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPixel(96), DimenUtils.dpToPixel(36));
        buttonParams.topMargin = DimenUtils.dpToPixel(255) + statusBarHeight;
        buttonParams.leftMargin = DimenUtils.dpToPixel(16);
        vipButton.setLayoutParams(buttonParams);

        // addView throws if the view already has a parent, so the button is added only when it is
        // detached.
        if (vipButton.getParent() == null) {
            binding.topRelative.addView(vipButton);
        }

        requestBluetoothPermission();

        if (stopWatchView != null) {
            stopWatchView.start();
        }
        VideoInterruptEvent.post();

        VideoCallPcToolView bar = getGiftBar();
        bar.show(true);
        // The gift prompt starts below the button: 186 dp, then the status bar, then the 36 dp
        // button height, then an 8 dp gap. At density 1 with a 24 px bar that is 254 px.
        int barOffset = DimenUtils.dpToPixel(186) + statusBarHeight + DimenUtils.dpToPixel(36) + DimenUtils.dpToPixel(8);
        ViewUtils.setTopMargin(binding.askGiftInclude.fadingEdgeLayout, barOffset);

        // Keyboard tracking starts only once the call is connected, and onDestroy removes the
        // callback.
        KeyboardHeightDispatcher.INSTANCE.addCallback(keyboardListener);
    }

    /**
     * Ends the session and closes the screen. The loading container scales back in, and when that
     * animation ends both frames are restored to full size. The in-call views are hidden, the
     * session is disconnected as a success, any pending pair-accept event is forwarded, and then
     * the activity finishes.
     */
    @Override
    public void showLoading() {
        animationHelper.scaleIn(binding.constraintContainer, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
                binding.rightFrame.setLayoutParams(params);
                resetGroup(binding.leftFrame);
            }
        });
        setProgressVisible(false);
        setStopWatchVisible(false);
        setRetryVisible(false);
        removeVideoButton();
        binding.userInfoTitleInclude.getRoot().setVisibility(View.GONE);
        callPresenter.disconnectSession(true, "success");
        // A failure while stopping the timer is reported to Crashlytics so that it cannot stop the
        // disconnect and finish steps that follow.
        try {
            if (stopWatchView != null) {
                stopWatchView.stop();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Forwarded before finish so that a pair invitation accepted during the call still reaches
        // DuoManager.
        flushPendingAcceptEvent();
        if (pendingJoinRoomEvent != null) {
            pendingJoinRoomEvent = null;
        }
        finish();
    }

    /**
     * Adds the offset to the current top margin, so each call accumulates: two calls with 24 px
     * add 48 px.
     */
    @Override
    public void addTopMargin(View view, int offset) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + offset, layoutParams.rightMargin,
                    layoutParams.bottomMargin);
            view.requestLayout();
        }
    }

    @Override
    public void showGiftAnimation(Gift gift) {
        GiftDisplayView displayView = binding.giftDisplay;
        if (displayView == null) {
            return;
        }
        displayView.playGift(gift, this);
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.showToastMessage(message);
    }

    /**
     * FLAG_SECURE blocks screenshots and screen recording of this window. It is added unless both
     * the account setting and the partner allow recording; a missing partner counts as allowing.
     */
    private void applyScreenSecureFlag() {
        boolean allowRecord = AccountSwitchRepository.getInstance().isScreenRecordingAllowed()
                && (getPartnerUser() == null || getPartnerUser().isAllowScreenRecording());
        if (allowRecord) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    private void applyBottomMargins() {
        // onCallConnected later reads statusBarHeight for its margins, so it has to be set here in
        // onCreate first.
        statusBarHeight = DimenUtils.getStatusBarHeight(this);
        addTopMargin(binding.footerLayout, statusBarHeight);
        addTopMargin(binding.userInfoTitleInclude.getRoot(), statusBarHeight);
        // The bottom system inset is added to the existing bottom margins of the four views near
        // the bottom edge, including both call buttons. The casts depend on each view's parent
        // layout type.
        if (InsetsUtils.getInsets() != null) {
            ((RelativeLayout.LayoutParams)binding.fadingEdgeLayout.getLayoutParams()).bottomMargin += InsetsUtils.getInsets().bottom;
            ((RelativeLayout.LayoutParams)binding.askGiftInclude.getRoot().getLayoutParams()).bottomMargin += InsetsUtils.getInsets().bottom;
            ((ConstraintLayout.LayoutParams)binding.firstImage.getLayoutParams()).bottomMargin += InsetsUtils.getInsets().bottom;
            ((ConstraintLayout.LayoutParams)binding.secondImage.getLayoutParams()).bottomMargin += InsetsUtils.getInsets().bottom;
        }
    }

    /**
     * Pushes the large caller avatar below the status bar.
     */
    private void adjustAvatarPosition() {
        int offset = DimenUtils.getStatusBarHeight(this);
        ViewUtils.fitStatusBar(binding.avatarView, offset);
    }

    @Override
    public boolean allowAdRefresh() {
        return false;
    }

    public boolean isActivityFinishing() {
        return isFinishing();
    }

    @Override
    public void finishSelf() {

    }

    /**
     * Closes with the slide-out transition used by the cancel paths.
     */
    @Override
    public void onCallEnded() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Ignores messages when the partner is missing or the id is 0 or less. A known sticker that
     * has an animation URL is shown as its symbol plus icon; otherwise the remark text is shown.
     * The chat list is revealed, the slide wrapper is pulled back into view, and a full-screen
     * preview plays when the sticker defines one.
     */
    @Override
    public void showEmojiMessage(int emojiId, String emojiRemark) {
        UserProfile partner = getPartnerUser();
        if (partner == null) {
            return;
        }
        if (emojiId > 0) {
            EmojiSticker emojiSticker = EmojiRoomDataManager.getInstance().getStickerById(emojiId);
            if (emojiSticker != null && !TextUtils.isEmpty(emojiSticker.getAnimationUrl())) {
                ChatBubbleItem bubbleItem = new ChatBubbleItem(partner.getThumbAvatar(), emojiSticker.getSymbol(), null, false);
                bubbleItem.setIconUrl(emojiSticker.getIconUrl());
                this.messagesAdapter.addItem(bubbleItem, binding.recyclerView, true);
            } else {
                ChatBubbleItem bubbleItem = new ChatBubbleItem(partner.getThumbAvatar(), emojiRemark, null, false);
                this.messagesAdapter.addItem(bubbleItem, binding.recyclerView, true);
            }
            if (binding.recyclerView != null && binding.recyclerView.getVisibility() == View.GONE) {
                binding.recyclerView.setVisibility(View.VISIBLE);
            }

            if (binding.slideWrapper != null) {
                binding.slideWrapper.resetContentTranslation();
            }
            if (emojiSticker != null && !TextUtils.isEmpty(emojiSticker.getFullscreenClientUrl())) {
                StickerPreviewManager.show(binding.getRoot(), emojiSticker.getFullscreenClientUrl());
            }
        }
    }

    /**
     * Adds the partner's text as an incoming bubble and reveals the chat list if it was hidden;
     * with no partner profile the message is dropped.
     */
    @Override
    public void showReceivedMessage(String content, String extra) {
        if (getPartnerUser() != null) {
            ChatBubbleItem bubbleItem = new ChatBubbleItem(getPartnerUser().getThumbAvatar(), content, extra, false);
            messagesAdapter.addItem(bubbleItem, binding.recyclerView, true);
            if (binding.recyclerView != null && binding.recyclerView.getVisibility() == View.GONE) {
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends one emoji to the partner's conversation, falling back to the cached conversation
     * looked up by union uid. The shared sending flag allows only one text or emoji send at a
     * time. The request carries a fresh client id and the call's channel name, which is null
     * before the invite event arrives.
     */
    private void sendEmojiMessage(EmojiSticker emojiSticker) {
        if (sending || emojiSticker == null || chatData == null) {
            return;
        }
        UserProfile partner = getPartnerUser();
        if (partner == null) {
            return;
        }
        Conversation conversation = getConversation();
        if (conversation == null) {
            conversation = ConversationService.getInstance().getCachedConversationByUid((int) partner.getUnionUid());
        }
        if (conversation == null) {
            return;
        }
        sending = true;
        String channelId = videoCallEvent == null ? null : videoCallEvent.getChannelName();
        SendConvEmojiRequest request = new SendConvEmojiRequest(conversation.getConversationId(), emojiSticker.getId(), IdGenerator.generateId(), channelId, 2, true);
        Conversation finalConversation = conversation;
        HSeriesApiEndpointClient.getApiService().sendConvEmoji(request).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
                // Cleared before the activity check, so the flag never stays set after a reply.
                sending = false;
                if (!ActivityNavigator.isActive(PreVideoReceiveActivity.this)) {
                    return;
                }
                HttpResponse<ResponseConstants> resp = response.body();
                if (resp != null && resp.isSuccess()) {
                    trackSendMessage(partner, emojiSticker.getId());

                    // The local bubble prefers the animation URL and falls back to the icon URL; a
                    // sticker with neither shows only its symbol.
                    ChatBubbleItem bubbleItem = new ChatBubbleItem(CurrentUserManager.getInstance().getCurrentUser().getThumbAvatar(), emojiSticker.getSymbol(), true, false);
                    if (!TextUtils.isEmpty(emojiSticker.getAnimationUrl())) {
                        bubbleItem.setAnimationUrl(emojiSticker.getAnimationUrl());
                    } else if (!TextUtils.isEmpty(emojiSticker.getIconUrl())) {
                        bubbleItem.setIconUrl(emojiSticker.getIconUrl());
                    }
                    messagesAdapter.addItem(bubbleItem, binding.recyclerView, false);
                    if (binding.recyclerView != null && binding.recyclerView.getVisibility() == View.GONE) {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Clearing the input and opening the conversation happen only after the server
                    // accepts the emoji.
                    binding.matchInputInclude.editText.setText("");

                    ConversationService.getInstance().openConversation(finalConversation);
                    if (!TextUtils.isEmpty(emojiSticker.getFullscreenClientUrl())) {
                        StickerPreviewManager.show(binding.getRoot(), emojiSticker.getFullscreenClientUrl());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                sending = false;
            }
        });
    }

    /**
     * Shared by sendTextMessage and sendEmojiMessage; set while a request is in flight and cleared
     * by its callback.
     */
    private boolean sending;
    /**
     * Set only by showInputKeyboard. It keeps the input bar visible when the keyboard height drops
     * to 0, instead of collapsing it.
     */
    private boolean inputActive;
    /**
     * Read from the intent extra "data" in onCreate; both getters below dereference it directly.
     */
    private RichConversation chatData;
    /**
     * Comes from the intent. It reveals the accept and reject controls and lets onResume play the
     * ringtone.
     */
    private boolean fromText;
    private boolean showCoinsNotEnough;
    private EmojiStickerPanel emojiPanel;
    /**
     * Mirrors the edit text's focus through onInputFocusChanged; it decides whether a negative
     * keyboard height marks the keyboard as closing.
     */
    private boolean inputFocused;
    /**
     * Set after a negative height without focus, so the following zero height is ignored.
     */
    private boolean keyboardClosing;
    /**
     * True only while resetEmojiPanel hides the panel, so that onDismiss does not collapse the
     * input field the keyboard is about to use.
     */
    private boolean suppressKeyboardHide;

    private UserProfile getPartnerUser() {
        return chatData.getUser();
    }

    private Conversation getConversation() {
        return chatData.getConversation();
    }

    /**
     * Tracks that the gift prompt was shown, then shows it. Closing it tracks a "no" result, and
     * tapping the gift hands the gift to the presenter to send.
     */
    @Override
    public void sendGift(Gift gift, String pcGirlUid) {
        EventTracker.of("GIFT_DEMAND_BAR_SHOW").put("type", "rvc").put("talent_uid", pcGirlUid).put("item", gift.getAnalyticsName()).put("item_id", String.valueOf(gift.getId())).put("ticket_id", gift.getTicketId()).put("gift_discount_popup", String.valueOf(false)).trackAll();

        GiftOverlay bar = getGiftDemandBar();
        bar.showGift(gift, new GiftOverlay.GiftListener() {
            @Override
            public void onClose() {
                EventTracker.of("GIFT_DEMAND_BAR_CLICK").put("type", "pc").put("talent_uid", String.valueOf(pcGirlUid)).put("item", gift.getAnalyticsName()).put("item_id", String.valueOf(gift.getId())).put("ticket_id", gift.getTicketId()).put("result", "no").put("gift_sets", String.valueOf(gift.getBoughtCount() > 0)).put("gift_discount_popup", String.valueOf(true)).trackAll();
            }

            @Override
            public void onGiftClick() {
                callPresenter.sendGift(gift);
            }
        });
    }

    /**
     * Created on first use over the ask-gift layout and reused afterwards.
     */
    private GiftOverlay getGiftDemandBar() {
        if (giftDemandBar == null) {
            giftDemandBar = new GiftOverlay(binding.askGiftInclude.fadingEdgeLayout);
        }
        return giftDemandBar;
    }

    private void closeEmojiPanel() {
        if (emojiPanel != null && emojiPanel.isShown()) {
            emojiPanel.hide();
        }
    }

    /**
     * Unlike closeEmojiPanel, this hides the panel with suppressKeyboardHide set, so the input bar
     * stays open. When the panel is already hidden it only restores the emoji icon.
     */
    private void resetEmojiPanel() {
        if (emojiPanel != null && emojiPanel.isShown()) {
            suppressKeyboardHide = true;
            emojiPanel.hide();
            suppressKeyboardHide = false;
        } else {
            binding.matchInputInclude.imageView.setImageResource(R.drawable.ic_emoji_white);
        }
    }

    /**
     * The emoji button toggles: with the panel open it switches to the keyboard, and otherwise it
     * opens the panel.
     */
    private void toggleEmojiPanel() {
        if (emojiPanel != null && emojiPanel.isShown()) {
            showInputKeyboard();
            return;
        }
        showEmojiPanel();
    }

    /**
     * Choosing a sticker sends it and closes the panel. On dismiss the icon is restored, and the
     * input collapses unless the dismissal is suppressed or the text field has focus. A data
     * callback then keeps the emoji button in sync with the loaded controls until onDestroy
     * removes it.
     */
    private void initEmojiPanel() {
        emojiPanel = new EmojiStickerPanel(binding.matchInputInclude.emojiStickerBinding.getRoot(), EmojiStickerPanelConfig.defaultConfig(), new EmojiRoomDataSourceImpl(), null);
        emojiPanel.setController(new PanelListener() {
            @Override
            public void onItemSelected(EmojiSticker emojiSticker) {
                sendEmojiMessage(emojiSticker);
                closeEmojiPanel();
            }

            @Override
            public void onDismiss() {
                binding.matchInputInclude.imageView.setImageResource(R.drawable.ic_emoji_white);
                if (!suppressKeyboardHide && !binding.matchInputInclude.editText.hasFocus()) {
                    resetInputField();
                }
            }
        });

        refreshEmojiVisibility();
        emojiListener = new EmojiDataManager.EmojiDataCallback() {

            @Override
            public void onError() {
                if (isActivityFinishing()) {
                    return;
                }
                refreshEmojiVisibility();
            }

            @Override
            public void onDataLoaded(List<EmojiStickerPackage> data) {
                if (isActivityFinishing()) {
                    return;
                }
                refreshEmojiVisibility();
            }
        };
        EmojiDataManager.getInstance().addCallback(emojiListener);
    }

    private EmojiDataManager.EmojiDataCallback emojiListener;

    /**
     * The emoji icon and the toolbar's emoji button show only when room controls exist. Calling
     * getGiftBar here inflates the toolbar stub during onCreate.
     */
    private void refreshEmojiVisibility() {
        if (binding.matchInputInclude.imageView == null) {
            return;
        }
        boolean display = !CollectionUtils2.isEmpty(EmojiDataManager.getInstance().getRoomControls());
        binding.matchInputInclude.imageView.setVisibility(display ? View.VISIBLE : View.GONE);
        getGiftBar().setButtonVisible(display);
    }

    /**
     * Collapses the input bar, clears its text and makes the field unfocusable until
     * showInputKeyboard enables it again.
     */
    private void resetInputField() {
        inputActive = false;
        setMarginBottom(binding.matchInputInclude.view, 0);
        binding.matchInputInclude.linearLayout2.setVisibility(View.GONE);
        binding.matchInputInclude.editText.setText("");
        binding.matchInputInclude.editText.setFocusableInTouchMode(false);
        binding.matchInputInclude.editText.setFocusable(false);
    }

    /**
     * Returns true once a send is under way, and false for an empty text, a send already in
     * flight, or a missing partner or conversation. The message is marked temporary, and the
     * bubble added in the callback reflects whether the send failed.
     */
    private boolean sendTextMessage(String content) {
        if (sending) {
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (chatData == null) {
            sending = false;
            return false;
        }
        UserProfile partner = getPartnerUser();
        if (partner == null) {
            sending = false;
            return false;
        }
        sending = true;
        Conversation conversation = getConversation();
        if (conversation == null) {
            conversation = ConversationService.getInstance().getCachedConversationByUid((int) partner.getUnionUid());
        }
        if (conversation == null) {
            sending = false;
            return false;
        }

        DbMessage message = ChatMessageManager.getInstance().createTextMessage(content, conversation.getConversationId());
        message.setReceiverId(partner.getUnionUid());
        message.setImId(partner.getImId());
        message.setGlobal(conversation.isGlobal());
        message.setTempMessage(true);

        Conversation finalConversation = conversation;
        // The sending flag is cleared in the success callback only after the activity check.
        ChatMessageManager.getInstance().sendMessage(message, "", getPartnerUser().getSupportNewMessage(), 8, new ResultCallback2<DbMessage>() {
            @Override
            public void onResult(DbMessage dbMessage) {
                trackSendMessage(partner, 0);

                LogUtils.i("消息-回调---" + dbMessage);
                if (!ActivityNavigator.isActive(PreVideoReceiveActivity.this)) {
                    return;
                }
                ChatBubbleItem bubbleItem = new ChatBubbleItem(CurrentUserManager.getInstance().getCurrentUser().getThumbAvatar(), dbMessage.getContent(), true, dbMessage.isSendFailed());
                messagesAdapter.addItem(bubbleItem, binding.recyclerView, false);
                sending = false;

                if (binding.recyclerView != null && binding.recyclerView.getVisibility() == View.GONE) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
                binding.matchInputInclude.editText.setText("");
                binding.matchInputInclude.editText.clearFocus();

                ConversationService.getInstance().openConversation(finalConversation);
            }

            @Override
            public void onError(Throwable error) {
                sending = false;
            }
        });

        return true;
    }

    /**
     * An emoji id above 0 marks the event as an emoji and adds emoji_id (id 12 gives "emoji" with
     * emoji_id 12), while 0 marks it as text.
     */
    private void trackSendMessage(UserProfile user, int emojiId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("receiver_id", user.getUserId());
        map.put("receiver_pcg", user.getIsPcGirl());
        map.put("with_agency_type", user.getAgencyType());
        map.put("msg_content_type", emojiId > 0 ? "emoji" : "text");
        if (emojiId > 0) {
            map.put("emoji_id", emojiId);
        }
        map.put("receiver_country", user.getCountry());
        map.put("receiver_gender", user.getGender());
        map.put("receiver_app", user.getAppType());
        EventTracker.of("PC_MSG_SEND").putAllFromMap(map).trackAll();
    }

    /**
     * Before the pending accept event is handed to DuoManager, its sender is set to the invited
     * user. It is then cleared, so it is handed over at most once.
     */
    private void flushPendingAcceptEvent() {
        TwoPPairAcceptedNewEvent event = PendingPairEvents.getInstance().getAcceptedEvent();
        if (event != null) {
            event.setSenderId(event.getInvitedId());
            DuoManager.INSTANCE.onInvitationAccepted(event);
            PendingPairEvents.getInstance().clearAcceptedEvent();
        }
    }

    /**
     * The instrumentation sees the gesture before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Touch coordinates and the view size go to the presenter whenever it exists, and the touch is
     * always reported as consumed.
     */
    @Override
    public boolean onViewTouched(int x, int y, int width, int height, boolean isDown) {
        if (callPresenter != null) {
            callPresenter.pushVideoFrame(x, y, width, height, isDown);
        }
        return true;
    }

    /**
     * Order matters: margins use the status bar height, the camera view must exist before the
     * presenter, and the header creates the button and animator that the call callbacks use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogUtils.i("video---Receive");
        super.onCreate(savedInstanceState);
        binding = ActivityPrevideoreceiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyBottomMargins();

        binding.constraintContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The first layout with a positive right edge is captured and the listener removes
                // itself; for example left 0 and right 1080 gives a width of 1080.
                if (right > 0) {
                    layoutWidth = right - left;
                    layoutHeight = bottom - top;
                    binding.constraintContainer.removeOnLayoutChangeListener(this);
                }
            }
        });

        chatData = ActivityNavigator.getParcelableExtra(getIntent(), "data", RichConversation.class);
        // Without conversation data, a partner or a conversation, setup stops here. The presenter
        // and video view stay null, and the lifecycle methods check for that.
        if (chatData == null || getPartnerUser() == null || getConversation() == null) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        applyScreenSecureFlag();
        avatarUrl = getPartnerUser().getThumbAvatar();
        String name = getPartnerUser().getFirstName();
        male = getPartnerUser().isMale();
        binding.thirdText.setText(name);
        fromText = getIntent().getBooleanExtra("fromText", false);

        showCoinsNotEnough = getIntent().getBooleanExtra("showCoinsNotEnough", false);

        receiverUserId = getPartnerUser().getUserId();
        source = getIntent().getStringExtra("source");

        // Only screens opened with fromText show both call buttons and their labels.
        if (fromText) {
            binding.secondImage.setVisibility(View.VISIBLE);
            binding.fourthText.setVisibility(View.VISIBLE);
            binding.firstImage.setVisibility(View.VISIBLE);
            binding.secondText.setVisibility(View.VISIBLE);
        }

        ImageUtils.loadImage(this, binding.avatarView, avatarUrl, male);

        // Must run before initCallPresenter, which is given the capturer created here.
        // bindUserHeader in turn creates the button and animator that onCallConnected and showLoading
        // use.
        initVideoView();

        //用户信息头部
        bindUserHeader();

        //初始化视频通信
        initCallPresenter();

        adjustAvatarPosition();
        // Any editor action, not only send, submits the current text.
        binding.matchInputInclude.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                sendTextMessage(String.valueOf(v.getText()));
                return true;
            }
        });


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.messagesAdapter = new MessagesAdapter();
        binding.recyclerView.setAdapter(this.messagesAdapter);

        binding.slideWrapper.bind(binding.headerLayout, slideListener);

        initEmojiPanel();
        bindClickListeners();

        // Runs after initCallPresenter so that userWallet is already set; the same fee rule as
        // tryAcceptCall decides whether the dialog opens at launch.
        if (showCoinsNotEnough && getPartnerUser().getIsPcGirl() && userWallet != null && userWallet.getGems() < getPartnerUser().getPcFee()) {
            showCoinsNotEnoughDialog();
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Releases what onCreate and onCallConnected acquired: the keyboard and input state, the
     * capturer, the ringtone, the presenter, the keyboard and emoji callbacks, the panel and any
     * sticker previews under the root.
     */
    @Override
    protected void onDestroy() {
        hideKeyboardAndInput();
        releaseVideoPresenter();
        stopIncomingRingtone();
        if (callPresenter != null) {
            callPresenter.onDestroy();
        }
        callAccepted = false;
        if (keyboardListener != null) {
            KeyboardHeightDispatcher.INSTANCE.removeCallback(keyboardListener);
        }
        if (emojiListener != null) {
            EmojiDataManager.getInstance().removeCallback(emojiListener);
            emojiListener = null;
        }
        if (emojiPanel != null) {
            emojiPanel.destroy();
            emojiPanel = null;
        }
        StickerPreviewManager.removeForGroup(binding.getRoot());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // The ringtone replays on each resume until the call is accepted, and only on screens
        // opened with fromText.
        if (fromText && !callAccepted) {
            playRingtone();
        }
        if (videoPresenter != null) {
            videoPresenter.resume();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Start and stop are passed on to the presenter when it exists.
        if (callPresenter != null) {
            callPresenter.onStart();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        if (callPresenter != null) {
            callPresenter.onStop();
        }
    }

    /**
     * The header can be slid only once the chat list has at least one message.
     */
    private SlideWrapperView.SlideListener slideListener = new SlideWrapperView.SlideListener() {
        @Override
        public boolean isSlideEnabled() {
            return messagesAdapter != null && messagesAdapter.getItemCount() > 0;
        }

        @Override
        public void onSlideStateChanged(boolean isOpen) {

        }
    };

    /**
     * Registers leftFrame as the single remote container, then creates the camera button and
     * animator and fills the header with the partner's avatar, name, flag and country.
     */
    private void bindUserHeader() {
        viewGroups[TAG_GIFT_OVERLAY] = binding.leftFrame;
        createVipButton();
        animationHelper = new ViewAnimator();

        if (getPartnerUser() != null) {
            ImageLoader.getInstance().load(binding.userInfoTitleInclude.avatarImage, getPartnerUser().getThumbAvatar());
            binding.userInfoTitleInclude.infoText.setText(getPartnerUser().getFirstName());
            binding.userInfoTitleInclude.iconImage.setImageResource(ResourceUtils.getFlagResId(getPartnerUser().getCountryCode()));
            binding.userInfoTitleInclude.nameText.setText(getPartnerUser().getCountry());
        }
    }

    /**
     * Inflated without a parent, so onCallConnected can attach it. With a known user, VIP members
     * swap the camera and others are sent to the subscribe screen with source "rear_camera"; with
     * no user the camera is swapped.
     */
    private void createVipButton() {
        vipButton = (LinearLayout) LayoutInflater.from(this).inflate(2131559117, null);
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (callPresenter != null) {
                    // the camera switch is VIP-only when the current user is known
                    if (userWallet != null) {
                        if (userWallet.isMonkeyVip()) {
                            callPresenter.swapCamera();
                        } else {
                            ActivityNavigator.openSubscribe(PreVideoReceiveActivity.this, "rear_camera");
                        }
                    } else {
                        callPresenter.swapCamera();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Gaining focus closes the emoji panel without collapsing the input and forces the soft
     * keyboard up; losing focus hides the keyboard.
     */
    public void onInputFocusChanged(boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        if (hasFocus) {
            resetEmojiPanel();
            imm.showSoftInput(binding.matchInputInclude.editText, InputMethodManager.SHOW_FORCED);
            inputFocused = true;
        } else {
            imm.hideSoftInputFromWindow(binding.matchInputInclude.editText.getWindowToken(), 0);
            inputFocused = false;
        }
    }

    private void showReportDialogFor(int userId) {
        showReportDialog(userId);
    }

    /**
     * Acts on countdownView. The stub is inflated only when the view is to be shown, nothing
     * changes if the visibility already matches, and showing it also re-enables it and clears its
     * activated state.
     */
    private void setRetryVisible(boolean visible) {
        if (countdownView == null) {
            if (!visible) {
                return;
            }
            inflateCountdownView();
            if (countdownView == null) {
                return;
            }
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (visibility == countdownView.getVisibility()) {
            return;
        }
        if (visible) {
            countdownView.setEnabled(true);
            countdownView.setActivated(false);
        }
        countdownView.setVisibility(visibility);
    }

    /**
     * Acts on retryView. The first showing inflates its stub, and each showing completes the
     * sector progress and makes the view clickable.
     */
    private void setProgressVisible(boolean visible) {
        if (retryView == null) {
            if (!visible) {
                return;
            }
            inflateRetryView();
            if (retryView == null) {
                return;
            }
        }
        SectorProgressView progressView = retryView.findViewById(R.id.progress_view);
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (visibility == retryView.getVisibility()) {
            return;
        }
        if (visible) {
            progressView.completeProgress();
            retryView.setClickable(true);
        }
        retryView.setVisibility(visibility);
    }

    /**
     * Inflates the timer stub only when it is to be shown; hiding a timer that was never created
     * is a no-op.
     */
    private void setStopWatchVisible(boolean visible) {
        if (stopWatchView == null) {
            if (!visible) {
                return;
            }
            inflateStopWatch();
            if (stopWatchView == null) {
                return;
            }
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (visibility == stopWatchView.getVisibility()) {
            return;
        }
        stopWatchView.setVisibility(visibility);
    }

    /**
     * The countdown view opens the report dialog for the user whose id is leftFrame's tag, or 0
     * after a reset.
     */
    private void inflateCountdownView() {
        if (countdownView == null) {
            ViewStub viewStub = findViewById(R.id.countdown_view_stub);
            if (viewStub != null) {
                countdownView = viewStub.inflate().findViewById(R.id.countdown_view);
                countdownView.setOnClickListener(v -> {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    showReportDialogFor(readGroupTag(binding.leftFrame));
                    NBSActionInstrumentation.onClickEventExit();
                });
            }
        }
    }

    /**
     * Tapping the progress view ends the call as a success.
     */
    private void inflateRetryView() {
        if (retryView == null) {
            ViewStub viewStub = findViewById(R.id.repeat_view_stub);
            if (viewStub != null) {
                viewStub.inflate();
                retryView = findViewById(R.id.repeat_view);
                retryView.setOnClickListener(v -> {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    finishCallSuccess();
                    NBSActionInstrumentation.onClickEventExit();
                });
            }
        }
    }

    private void inflateStopWatch() {
        if (stopWatchView == null) {
            ViewStub viewStub = findViewById(R.id.stop_watch_stub);
            if (viewStub != null) {
                viewStub.inflate();
                stopWatchView = findViewById(R.id.stop_watch);
            }
        }
    }

    /**
     * Depends on videoPresenter from initVideoView; the presenter receives this view, the current
     * user, the capturer and the conversation data.
     */
    private void initCallPresenter() {
        userWallet = CurrentUserManager.getInstance().getCurrentUser();
        callPresenter = new VideoCallPresenter2(this, userWallet, videoPresenter, chatData);
    }

    private void finishCallSuccess() {
        callPresenter.disconnectSession(false, "success");
    }

    /**
     * A positive height lifts the input bar above the keyboard. A height of 0 or less drops it
     * back, keeping the bar only while the emoji panel or keyboard input is active, unless a zero
     * height follows a marked close.
     */
    public void onKeyboardHeightChanged(int height) {
        if (binding.matchInputInclude.linearLayout2 == null) {
            return;
        }
        boolean panelShown = emojiPanel != null && emojiPanel.isShown();

        if (height <= 0) {
            if (height == 0 && keyboardClosing) {
                return;
            }
            setMarginBottom(binding.matchInputInclude.view, 0);
            if (panelShown || inputActive) {
                binding.matchInputInclude.linearLayout2.setVisibility(View.VISIBLE);
                binding.matchInputInclude.linearLayout.setVisibility(View.VISIBLE);
            } else {
                resetInputField();
            }
        } else {
            inputActive = false;
            resetEmojiPanel();
            // The bottom inset is added, so a 800 px keyboard with a 48 px inset gives an 848 px
            // margin.
            int keyboardHeight = height;
            if (InsetsUtils.getInsets() != null){
                keyboardHeight += InsetsUtils.getInsets().bottom;
            }
            setMarginBottom(binding.matchInputInclude.view, keyboardHeight);
            binding.matchInputInclude.linearLayout2.setVisibility(View.VISIBLE);
            binding.matchInputInclude.linearLayout.setVisibility(View.VISIBLE);
        }
        // Recomputed on every call, so only the height right after a negative one can be skipped.
        keyboardClosing = !inputFocused && height < 0;
    }

    /**
     * Returns early if the binding was never created, which lets onDestroy call it safely after an
     * early onCreate return.
     */
    private void hideKeyboardAndInput() {
        if (binding == null || binding.matchInputInclude.editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.matchInputInclude.editText.getWindowToken(), 0);
        inputFocused = false;
        resetInputField();
    }

    private void showMiniCard(UserProfile fromId, boolean isTeamMember, boolean showProfile) {
        if (isFinishing() || fromId == null) {
            return;
        }
        // The mini card is built from the partner's profile fields with the multiLike state.
        RoomUserMiniCardDialog.Companion.Params diaParams = new RoomUserMiniCardDialog.Companion.Params(fromId.getUserId(), fromId.getThumbAvatar(), fromId.getFirstName(), fromId.getAge(), fromId.getGender(), fromId.getCountry(), fromId.getCountryCode(), fromId.getHashtag(), LikeState.multiLike.getIntValue());
        this.miniCardDialog = RoomUserMiniCardDialog.Companion.newInstance(diaParams, isTeamMember, showProfile);
        this.miniCardDialog.showInternal(getSupportFragmentManager());
    }

    /**
     * Cancels the overlay's tagged animator before removing the view, so no animation keeps
     * running on a detached view.
     */
    private void removeOverlayView() {
        View overlayView = binding.slideWrapper.findViewById(R.id.overlay_view);
        if (overlayView != null) {
            animationHelper.cancelTagAnimator(overlayView);
            binding.slideWrapper.removeView(overlayView);
        }
    }

    /**
     * One dialog instance is reused; its required coins are refreshed from the partner's fee each
     * time it is shown.
     */
    private void showCoinsNotEnoughDialog() {
        if (coinsNotEnoughReminderDialog == null) {
            coinsNotEnoughReminderDialog = new PrivateCallCoinsNotEnoughReminderDialog();
        }
        if (getPartnerUser() != null) {
            coinsNotEnoughReminderDialog.setRequiredCoins(getPartnerUser().getPcFee());
        }
        coinsNotEnoughReminderDialog.showInternal(getSupportFragmentManager());
    }

    /**
     * A ViewStub can be inflated only once, so the toolbar is cached after the first inflation.
     * Its onHangUp opens the emoji panel and onCamera opens keyboard input.
     */
    public VideoCallPcToolView getGiftBar() {
        if (giftBar == null) {
            ViewStub bar = findViewById(R.id.new_user_guide_bottom_bar);
            View stub = bar.inflate();
            giftBar = new VideoCallPcToolView(stub);
            giftBar.adjustBottomPadding();
            giftBar.setListener(new VideoCallPcToolView.VideoCallToolbarListener() {
                @Override
                public void onHangUp() {
                    showEmojiPanel();
                }

                @Override
                public void onCamera() {
                    if (binding.matchInputInclude.linearLayout2 == null) {
                        return;
                    }
                    showInputKeyboard();
                }

                @Override
                public void onMic() {
                    if (callPresenter == null) {
                        return;
                    }
                }
            });
        }
        return giftBar;
    }

    /**
     * Drops focus and the keyboard, shows the bar at the bottom in front of other views, switches
     * the icon to the keyboard and opens the panel; inputActive is cleared so that keyboard events
     * do not treat this as text input.
     */
    private void showEmojiPanel() {
        if (emojiPanel == null) {
            return;
        }
        //消息隐藏
        inputActive = false;
        binding.matchInputInclude.editText.clearFocus();
        binding.matchInputInclude.editText.setFocusableInTouchMode(false);
        binding.matchInputInclude.editText.setFocusable(false);
        InputMethodManager imd = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        imd.hideSoftInputFromWindow(binding.matchInputInclude.editText.getWindowToken(), 0);
        setMarginBottom(binding.matchInputInclude.view, 0);
        binding.matchInputInclude.linearLayout2.setVisibility(View.VISIBLE);
        binding.matchInputInclude.linearLayout.setVisibility(View.VISIBLE);
        binding.matchInputInclude.linearLayout2.bringToFront();
        binding.matchInputInclude.imageView.setImageResource(R.drawable.ic_keyboard_black);
        emojiPanel.show();
    }

    /**
     * requestFocus fires onInputFocusChanged, which then shows the soft keyboard.
     */
    private void showInputKeyboard() {
        resetEmojiPanel();
        inputActive = true;
        setMarginBottom(binding.matchInputInclude.view, 0);
        binding.matchInputInclude.linearLayout2.setVisibility(View.VISIBLE);
        binding.matchInputInclude.linearLayout.setVisibility(View.VISIBLE);
        binding.matchInputInclude.editText.setFocusable(true);
        binding.matchInputInclude.editText.setFocusableInTouchMode(true);
        binding.matchInputInclude.editText.requestFocus();
    }

    /**
     * Only one report dialog at a time: the field is cleared in the dismiss listener. The dimming
     * overlay is shown even when the activity is inactive and the dialog is skipped.
     */
    private void showReportDialog(int userId) {
        if (reportDialog != null) {
            return;
        }

        reportDialog = new ReportDialog();
        Bundle route = new Bundle();
        route.putInt("id", userId);
        reportDialog.setArguments(route);
        reportDialog.setSource("pc");
        reportDialog.setReportListener(reportListener);
        reportDialog.setDismissListener(dismissListener);

        if (ActivityNavigator.isActive(this)) {
            reportDialog.showInternal(getSupportFragmentManager());
        }
        showOverlayView();
    }

    /**
     * Tracks the report with the partner's app, gender and id, passes the report type to the
     * presenter, then dismisses the dialog.
     */
    private ReportDialog.ReportListener reportListener = new ReportDialog.ReportListener() {
        @Override
        public void onReport(ReportDialog dialog, int reportType, int itemIndex, String source) {
            String sex = getPartnerUser().isMale() ? "M" : "F";
            MatchEventTracker.trackReportAction(getPartnerUser().getAppName(), sex, String.valueOf(getPartnerUser().getUserId()), "pc", source);

            callPresenter.reportUser(reportType);
            dialog.dismissInternal();
        }
    };

    private BaseFragmentDialog.DismissListener dismissListener = new BaseFragmentDialog.DismissListener() {
        @Override
        public void onDialogDismissed(BaseFragmentDialog baseFragmentDialog) {
            removeOverlayView();
            reportDialog = null;
        }
    };

    /**
     * Reuses an existing overlay and flashes its background color.
     */
    private void showOverlayView() {
        View overlayView = binding.slideWrapper.findViewById(R.id.overlay_view);
        if (overlayView == null) {
            overlayView = getLayoutInflater().inflate(R.layout.view_overlay, binding.slideWrapper, false);
            binding.slideWrapper.addView(overlayView);
        }
        overlayView.setBackgroundColor(getResources().getColor(R.color.overlay_bg));
        animationHelper.flashBackground(overlayView, new AnimatorListenerAdapter() {
        });
    }

    /**
     * A player that is already playing is left alone; otherwise a new looping player starts.
     */
    @Override
    public void playRingtone() {
        if (incomingRingtonePlayer != null && incomingRingtonePlayer.isPlaying()) {
            return;
        }
        incomingRingtonePlayer = MediaPlayer.create(this, R.raw.ringtone);
        incomingRingtonePlayer.setLooping(true);
        incomingRingtonePlayer.start();
        incomingRingtonePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (incomingRingtonePlayer == null) {
                    // already released
                    stopIncomingRingtone();
                }
            }
        });
    }

    /**
     * Stops and releases the player, then clears the field, so repeated calls are harmless.
     */
    public void stopIncomingRingtone() {
        if (incomingRingtonePlayer != null) {
            incomingRingtonePlayer.stop();
            incomingRingtonePlayer.release();
            incomingRingtonePlayer = null;
        }
    }

    /**
     * Any PcRalteToEvent ends the session as a success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDuoInvite(PcRalteToEvent event) {
        if (event == null) {
            return;
        }
        finishCallSuccess();
    }

    /**
     * Sticky, so an invite posted before this activity registered is still delivered.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveTwoPVideoCallEvent(VideoCallEvent event) {
        LogUtils.i("video---preReceive---\u63a5\u6536\u5230\u89c6\u9891\u9080\u8bf7---" + event);
        videoCallEvent = event;
    }

    /**
     * Delivered on a background thread. Only PC call messages sent by this partner end the
     * session, with the reason "others".
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveTextChatMessage(MessageReceivedEvent e) {
        if (e != null && e.getMessage() != null && e.getMessage().isPcCallMessage()) {
            if (e.getMessage().getSenderId() == receiverUserId) {
                callPresenter.disconnectSession(false, "others");
                this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
    }

    /**
     * Closes the screen only for cancellations from this partner.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTwoPVideoCallCancelEvent(VideoCallCanceledEvent event) {
        LogUtils.i("video---preReceive---\u5bf9\u65b9\u53d6\u6d88---" + event + ",-------userId : " + receiverUserId);
        if (event != null && event.getFriendId() == receiverUserId) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    /**
     * Wires up the reject and accept buttons, the input focus handling, the header tap that opens
     * the mini card, and the emoji toggle.
     */
    private void bindClickListeners() {
        //拒绝通话
        binding.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);

                rejectCall();

                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //接收通话
        binding.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);

                tryAcceptCall();

                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //输入消息
        binding.matchInputInclude.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onInputFocusChanged(hasFocus);
            }
        });

        //头部点击
        binding.userInfoTitleInclude.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);

                showMiniCard(getPartnerUser(), true, false);

                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //Emoji
        binding.matchInputInclude.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);

                toggleEmojiPanel();

                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Overwrites the bottom margin rather than adding to it, and assumes MarginLayoutParams.
     */
    private static void setMarginBottom(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = margin;
        view.setLayoutParams(params);
    }
}
