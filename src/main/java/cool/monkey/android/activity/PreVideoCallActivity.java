/*
 * Runs the screen for an outgoing paid one-to-one video call, first while the call is being placed
 * and then while it is live. It shows the partner's avatar and name, draws the local camera into a
 * small GL surface, and hands call control to a VideoCallPresenter, which reports back through the
 * MatchView methods such as onCallConnected, onCallEnded, showDialog and showEmojiMessage.
 * onCreate reads the partner profile from the intent, builds the surface, views and presenter,
 * then either starts the call or waits for a paid retry, and arms a 30-second timeout. During the
 * call a bottom input strip switches between the soft keyboard and an emoji sticker panel; a set
 * of shared flags keeps that strip's state in step. Text and stickers are sent to the partner's
 * conversation and appear as bubbles in a message list. EventBus subscribers end the call or close
 * the screen when matching events arrive.
 */
package cool.monkey.android.activity;

import cool.monkey.android.util.CollectionUtils2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.emoji.EmojiSticker;
import app.emoji.EmojiStickerPackage;
import app.imageloading.ImageLoader;
import app.match.MatchView;
import app.video.room.DuoManager;

import api2.HSeriesApiEndpointClient;

import keyboard.KeyboardHeightDispatcher;

import sticker.EmojiStickerPanelConfig;
import sticker.PanelListener;
import sticker.StickerPreviewManager;

import analytics.EventTracker;

import chat.ChatBubbleItem;

import render.GLPipelineView;

import capture.BaseCapturer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.TypedSocketMessage;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.request.SendConvEmojiRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.data.response.TwoPVideoCallResponse;
import cool.monkey.android.databinding.ActivityPrevideocallBinding;
import cool.monkey.android.dialog.ReportDialog;
import cool.monkey.android.dialog.RoomUserMiniCardDialog;
import cool.monkey.android.event.InviteAgreeInvitedJoinRoomEvent2;
import cool.monkey.android.event.MessageReceivedEvent;
import cool.monkey.android.event.PcRalteToEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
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
import cool.monkey.android.mvp.video.presenter.VideoCallPresenter;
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
import cool.monkey.android.stats.VideoChatStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.CancelTrackingAnimatorListener;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.IdGenerator;
import cool.monkey.android.util.ImageUtils;
import cool.monkey.android.util.InsetsUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ViewUtils;
import cool.monkey.android.util.roomchat.MessagesAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the MatchView for one VideoCallPresenter created in initPresenter; most presenter
 * callbacks land in the MatchView overrides below.
 */
@NBSInstrumented
public class PreVideoCallActivity extends BaseInviteCallActivity implements MatchView {

    /**
     * GL view built in initVideoSurface and placed in rightFrame; it shows the local camera and
     * becomes the small corner preview once the call connects.
     */
    private GLPipelineView videoSurface;
    /**
     * Capturer that draws into videoSurface. It is passed to the presenter in initPresenter, so
     * initVideoSurface must run before that. releaseVideoRenderer releases it and sets it to null.
     */
    private CameraCapturer videoRenderer;
    private String thumbAvatar;
    private boolean isMale;
    private ActivityPrevideocallBinding binding;
    /**
     * Full width and height of constraintContainer, captured once on its first real layout. They
     * size leftFrame, and rightFrame after the call ends, to fill the screen; they stay 0 until
     * that layout happens.
     */
    private int videoHeight;
    private int videoWidth;
    /**
     * Status bar height, added to the top margins of views that onCallConnected positions under
     * the status bar.
     */
    private int topOffset;
    /**
     * Source extra from the intent. The value "false_video_replace" makes onCreate wait for a paid
     * retry instead of starting the call; the value is also passed to the presenter and to the
     * stats calls.
     */
    private String source;
    /**
     * Read from the intent extra "isPcFree" (default false) and used only by the timeout stats.
     */
    private boolean isPcFree = false;
    /**
     * One-slot array that initViews fills with leftFrame.
     */
    private ViewGroup[] videoGroups = new ViewGroup[1];

    /**
     * Small pill inflated without a parent. onCallConnected attaches it to topRelative and
     * onCallEnded detaches it; tapping it switches the camera or opens the subscription page.
     */
    private LinearLayout quickChatView;
    private VideoCallPresenter presenter;
    private ViewAnimator animationHelper;

    private View sectorProgressContainer;
    private View reportContainer;
    private StopWatchView stopWatchView;
    private VideoCallPcToolView topBarView;

    private EmojiStickerPanel emojiStickerPanel;
    /**
     * Set by onInputFocusChanged and cleared by hideKeyboard. onKeyboardHeightChanged reads it to
     * decide whether a negative height means the keyboard went away without being asked to.
     */
    private boolean isKeyboardShown;
    /**
     * Set when a negative keyboard height arrives while isKeyboardShown is false. The next height
     * report of exactly 0 is then ignored, so the input strip is not reset twice.
     */
    private boolean keyboardHiddenPending;
    /**
     * True only while hideEmojiPanel's hide() call runs. The panel's onDismiss callback sees it
     * and skips resetInputState, because the hide came from code that is switching to the
     * keyboard.
     */
    private boolean isEmojiPanelShown;
    /**
     * Set by showKeyboardInput and cleared once a positive keyboard height arrives or the input
     * resets. While it is true, a zero keyboard height keeps the input strip visible instead of
     * collapsing it.
     */
    private boolean isInputEditing;
    /**
     * Allows only one outgoing message at a time. It is set before a text or sticker request and
     * cleared in that request's success and error callbacks.
     */
    private boolean isSendingMessage;

    /**
     * Partner id taken from the profile in onCreate and compared with the sender id of incoming
     * call messages.
     */
    private int partnerUserId;
    private UserProfile partnerUser;
    private CurrentUser currentUserInfo;
    private ReportDialog reportDialog;
    private RoomUserMiniCardDialog miniCardDialog;
    private GiftOverlay giftOverlay;
    /**
     * Set by onVideoInterrupt before finishing, so onDestroy skips presenter.onDestroy for that
     * path.
     */
    private boolean isDestroyedByEvent;
    private MessagesAdapter messagesAdapter;  //消息recycleview 的 adapter
    /**
     * Kept so that onDestroy can remove this exact callback from the EmojiDataManager singleton it
     * was added to.
     */
    private EmojiDataManager.EmojiDataCallback emojiListener;

    @Override
    public boolean allowAdRefresh() {
        return false;
    }

    @Override
    public void showGiftAnimation(Gift gift) {
        // The binding may not hold a gift display view; in that case the gift is dropped quietly.
        GiftDisplayView giftDisplay = binding.giftDisplay;
        if (giftDisplay == null) {
            return;
        }

        giftDisplay.playGift(gift, this);
    }

    /**
     * Based only on isFinishing, so it turns true as soon as finish() is called. The emoji data
     * callbacks use it to skip UI work on a closing screen.
     */
    public boolean isActivityGone() {
        return isFinishing();
    }

    @Override
    public void sendGift(Gift gift, String userId) {
        EventTracker.of("GIFT_DEMAND_BAR_SHOW")
                .put("type", "rvc")
                .put("talent_uid", userId)
                .put("item", gift.getAnalyticsName())
                .put("item_id", String.valueOf(gift.getId()))
                .put("ticket_id", gift.getTicketId())
                .put("gift_discount_popup", String.valueOf(false))
                .trackAll();
        getGiftOverlay().showGift(gift, new GiftOverlay.GiftListener() {
            @Override
            public void onClose() {
                EventTracker.of("GIFT_DEMAND_BAR_CLICK")
                        .put("type", "pc")
                        .put("talent_uid", String.valueOf(userId))
                        .put("item", gift.getAnalyticsName())
                        .put("item_id", String.valueOf(gift.getId()))
                        .put("ticket_id", gift.getTicketId())
                        .put("result", "no")
                        .put("gift_sets", String.valueOf(gift.getBoughtCount() > 0))
                        .put("gift_discount_popup", String.valueOf(true))
                        .trackAll();
            }

            @Override
            public void onGiftClick() {
                getPresenter().sendGift(gift);
            }
        });
    }

    Logger logger = LoggerFactory.getLogger(PreVideoCallActivity.class);

    /**
     * Maps the partner's gender to "M" or "F", logs the report with source "pc", asks the
     * presenter to report using the id chosen in the dialog, and then closes the dialog. It
     * expects partnerUser to be non-null.
     */
    private ReportDialog.ReportListener reportListener = new ReportDialog.ReportListener() {
        @Override
        public void onReport(ReportDialog reportDialog, int id, int position, String reportType) {
            String gender;
            if (getPartnerUser().isMale()) {
                gender = "M";
            } else {
                gender = "F";
            }
            MatchEventTracker.trackReportAction(getPartnerUser().getAppName(),
                    gender,
                    String.valueOf(getPartnerUser().getUserId()),
                    "pc", reportType);
            getPresenter().reportUser(id);
            reportDialog.dismissInternal();
        }
    };

    /**
     * Removes the flashing report overlay and clears reportDialog, so that openReportDialog can
     * open a new dialog later.
     */
    private BaseFragmentDialog.DismissListener dialogDismissListener = new BaseFragmentDialog.DismissListener() {
        @Override
        public void onDialogDismissed(BaseFragmentDialog dialog) {
            removeReportView();
            reportDialog = null;
        }
    };

    /**
     * Added to KeyboardHeightDispatcher in onCallConnected and removed in onDestroy. Height
     * changes are forwarded only while the activity is alive; the shown and close callbacks do
     * nothing.
     */
    private KeyboardHeightDispatcher.Callback keyboardListener = new KeyboardHeightDispatcher.Callback() {
        @Override
        public void onHeightChanged(int height) {
            if (ActivityNavigator.isActivityGone(PreVideoCallActivity.this)) {
                return;
            }
            PreVideoCallActivity.this.onKeyboardHeightChanged(height);
        }

        @Override
        public void onKeyboardShown(int i) {
        }

        @Override
        public void onClose() {
        }
    };

    private UserProfile getPartnerUser() {
        return partnerUser;
    }

    /**
     * May return null; the send methods then fall back to the cached conversation looked up by the
     * partner's union uid.
     */
    private Conversation getCurrentChatSession() {
        return presenter.getConversationInfo();
    }

    /**
     * Built lazily on the ask-gift container and then reused for every later gift.
     */
    private GiftOverlay getGiftOverlay() {
        if (giftOverlay == null) {
            giftOverlay = new GiftOverlay(binding.askGiftInclude.container);
        }
        return giftOverlay;
    }

    private void removeReportView() {
        // The overlay's animator is cancelled before the view is removed, so the flash animation
        // does not keep running on a detached view.
        View reportView = binding.slideWrapper.findViewById(R.id.report_overlay_view);
        if (reportView != null) {
            animationHelper.cancelTagAnimator(reportView);
            binding.slideWrapper.removeView(reportView);
        }
    }


    /**
     * Closes the mini card if one is showing. The field is always cleared, so a later call does
     * nothing.
     */
    private void dismissMiniCard() {
        if (miniCardDialog != null) {
            miniCardDialog.dismissInternal();
        }

        miniCardDialog = null;
    }

    /**
     * Builds the sticker panel on the input strip's emoji area. Picking an item sends it and hides
     * the panel. On dismiss the emoji icon comes back, and the strip resets unless the hide came
     * from hideEmojiPanel or the text field has focus. The data callback refreshes the emoji
     * button when loading finishes or fails.
     */
    private void initEmojiPanel() {
        emojiStickerPanel = new EmojiStickerPanel(
                binding.matchInputInclude.emojiStickerBinding.getRoot(),
                EmojiStickerPanelConfig.defaultConfig(),
                new EmojiRoomDataSourceImpl(),
                null
        );
        emojiStickerPanel.setController(new PanelListener() {
            @Override
            public void onItemSelected(EmojiSticker emoji) {
                sendEmojiMessage(emoji);
                dismissEmojiPanel();
            }

            @Override
            public void onDismiss() {
                binding.matchInputInclude.imageView.setImageResource(R.drawable.icon_input_emoji);
                if (!isEmojiPanelShown
                        && !binding.matchInputInclude.editText.hasFocus()) {
                    resetInputState();
                }
            }
        });
        // Run once right away, so the button matches data that is already cached before any
        // callback fires. This also inflates the toolbar stub through getTopBarView.
        refreshEmojiButton();
        emojiListener = new EmojiDataManager.EmojiDataCallback() {
            @Override
            public void onError() {
                if (isActivityGone()) {
                    return;
                }

                refreshEmojiButton();
            }

            @Override
            public void onDataLoaded(List<EmojiStickerPackage> packages) {
                if (isActivityGone()) {
                    return;
                }

                refreshEmojiButton();
            }
        };
        // The callback is registered on a singleton, so onDestroy must remove it.
        EmojiDataManager.getInstance().addCallback(emojiListener);
    }

    /**
     * Wires the left panel to hang up, the right panel to the paid retry, text-field focus to the
     * soft keyboard, the partner header to the mini card, and the emoji icon to the panel toggle.
     * The instrumentation enter and exit calls bracket each click handler.
     */
    private void bindClickListeners() {
        binding.leftPanel.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onHangUpClicked();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.rightPanel.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            replaceVideoCall();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.matchInputInclude.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onInputFocusChanged(hasFocus);
            }
        });

        binding.userInfoTitleInclude.getRoot().setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            showUserMiniCard(partnerUser, true, false);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.matchInputInclude.imageView.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            toggleEmojiPanel();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * Needs videoRenderer, source and partnerUser to be set already, so onCreate calls it after
     * initVideoSurface and after reading the intent.
     */
    private void initPresenter() {
        currentUserInfo = CurrentUserManager.getInstance().getCurrentUser();
        presenter = new VideoCallPresenter(this, currentUserInfo, videoRenderer, source, partnerUser);
    }

    private void createQuickChatView() {
        quickChatView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_video_call_quick_chat, null);

        // Does nothing when there is no presenter. A known user who is VIP switches the camera,
        // and a non-VIP user is sent to the subscription page with the trace "rear_camera". If the
        // current user is unknown, the camera is switched directly.
        quickChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (getPresenter() != null) {
                    if (currentUserInfo != null) {
                        if (currentUserInfo.isMonkeyVip()) {
                            getPresenter().switchCamera();
                        } else {
                            ActivityNavigator.openSubscribe(PreVideoCallActivity.this, "rear_camera");
                        }
                    } else {
                        getPresenter().switchCamera();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void adjustBottomPadding() {
        // Pushes avatarView below the status bar by the status bar height.
        int statusBarHeight = DimenUtils.getStatusBarHeight(this);
        ViewUtils.fitStatusBar(binding.avatarView, statusBarHeight);
    }


    /**
     * Acts only when both the current user and the partner are known. If the user's gems cover the
     * partner's call fee, for example 80 gems against a fee of 60, it cancels the pending timeout,
     * hides the retry button, shows the requesting text and asks the presenter for a new call.
     * With 50 gems against 60 it opens the currency page instead. After a paid retry no timeout is
     * pending.
     */
    protected void replaceVideoCall() {
        if (presenter.getUserInfo() != null && getPartnerUser() != null) {
            if (presenter.getUserInfo().getGems() >= getPartnerUser().getPcFee()) {
                getHandler().removeCallbacks(timeoutRunnable);
                binding.rightPanel.setVisibility(View.GONE);
                binding.firstText.setText(ResourceUtils.getStringById(R.string.requesting));
                if (presenter != null) {
                    presenter.requestPcVideoCall(getPartnerUser(), "false_video_replace", new BaseGetObjectCallback.SimpleCallback<>());
                }
            } else {
                showToast("false_video_replace");
            }
        }
    }

    /**
     * Switches the bottom strip: if the sticker panel is open it goes to keyboard input, otherwise
     * it opens the panel.
     */
    private void toggleEmojiPanel() {
        if (emojiStickerPanel != null && emojiStickerPanel.isShown()) {
            showKeyboardInput();
        } else {
            showEmojiPanel();
        }
    }

    /**
     * Used by the sector-progress tap and by a duo invite; it disconnects with the reason
     * "success".
     */
    private void endVideoCall() {
        presenter.disconnectSession(false, "success");
    }

    /**
     * Reads the page number that attachEmojiView stores as a string tag. A missing or empty tag
     * gives 0, "3" gives 3, and a non-numeric tag throws NumberFormatException.
     */
    private int getViewTagInt(View frameView) {
        String frameViewTag = (String) frameView.getTag();
        if (TextUtils.isEmpty(frameViewTag)) {
            return 0;
        }
        return Integer.parseInt(frameViewTag);
    }

    /**
     * Stops rendering and clears the frame queue while holding the capturer's frame lock, so any
     * code synchronised on that lock sees both changes together. The capturer is then released and
     * the field set to null, so later calls do nothing.
     */
    private void releaseVideoRenderer() {
        BaseCapturer filter = videoRenderer;
        if (filter != null && filter.getFrameQueue() != null) {
            synchronized (videoRenderer.getFrameLock()) {
                videoRenderer.stopRendering();
                videoRenderer.getFrameQueue().clear();
            }
        }
        CameraCapturer capturer = videoRenderer;
        if (capturer != null) {
            capturer.release();
            videoRenderer = null;
        }
    }

    /**
     * Creates a new GL view and the capturer on top of it. Any earlier child of rightFrame is
     * removed first, so only one surface is ever attached there.
     */
    public void initVideoSurface() {
        videoSurface = new GLPipelineView(this);
        // A SurfaceView set as a media overlay is drawn above other media surfaces in the window,
        // which keeps the small preview visible over the partner's video.
        videoSurface.setZOrderMediaOverlay(true);
        if (binding.rightFrame != null && binding.rightFrame.getParent() != null) {
            binding.rightFrame.removeAllViews();
        }
        binding.rightFrame.addView(videoSurface);

        videoRenderer = new CameraCapturer(videoSurface);
    }

    /**
     * Fills the one-slot video group, builds the quick-chat pill and animator, and loads the
     * partner's avatar, name, flag and country into the header when a partner is known.
     */
    private void initViews() {
        videoGroups[0] = binding.leftFrame;
        createQuickChatView();
        animationHelper = new ViewAnimator();
        if (getPartnerUser() != null) {
            ImageLoader.getInstance().load(binding.userInfoTitleInclude.avatar, getPartnerUser().getThumbAvatar());
            binding.userInfoTitleInclude.nameText.setText(getPartnerUser().getFirstName());
            binding.userInfoTitleInclude.flagImage.setImageResource(ResourceUtils.getFlagResId(getPartnerUser().getCountryCode()));
            binding.userInfoTitleInclude.countryText.setText(getPartnerUser().getCountry());
        }
    }

    /**
     * Gaining focus closes the sticker panel and forces the soft keyboard up for the text field.
     * Losing focus hides the keyboard. isKeyboardShown follows each change.
     */
    public void onInputFocusChanged(boolean focused) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (focused) {
            hideEmojiPanel();
            imm.showSoftInput(binding.matchInputInclude.editText, InputMethodManager.SHOW_FORCED);
            isKeyboardShown = true;

        } else {
            imm.hideSoftInputFromWindow(binding.matchInputInclude.editText.getWindowToken(), 0);
            isKeyboardShown = false;
        }
    }

    /**
     * Receives heights from KeyboardHeightDispatcher. A height of 0 or less means the keyboard is
     * gone: the spacer collapses and the strip resets unless the panel is open or the user is
     * editing. A positive height means the keyboard is up: the panel closes and the spacer takes
     * the height plus the bottom inset, for example 800 + 48 = 848 px, so the strip sits just
     * above the keyboard.
     */
    public void onKeyboardHeightChanged(int height) {
        if (binding.matchInputInclude.linearLayout2 == null) {
            return;
        }

        boolean panelShown = emojiStickerPanel != null && emojiStickerPanel.isShown();
        if (height <= 0) {
            // a zero height reported right after the keyboard was hidden is ignored
            if (height == 0 && keyboardHiddenPending) {
                return;
            }
            setHeight(binding.matchInputInclude.view, 0);
            if (!panelShown && !isInputEditing) {
                resetInputState();
            } else {
                binding.matchInputInclude.linearLayout2.setVisibility(View.VISIBLE);
                binding.matchInputInclude.linearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            isInputEditing = false;
            hideEmojiPanel();

            if (InsetsUtils.getInsets() != null) {
                height += InsetsUtils.getInsets().bottom;
            }

            setHeight(binding.matchInputInclude.view, height);
            binding.matchInputInclude.linearLayout2.setVisibility(View.VISIBLE);
            binding.matchInputInclude.linearLayout.setVisibility(View.VISIBLE);
        }

        // Only a negative height that arrives while the keyboard is not marked as shown arms the
        // skip of the next zero report; any other height clears it.
        if (!isKeyboardShown && height < 0) {
            keyboardHiddenPending = true;
        } else {
            keyboardHiddenPending = false;
        }
    }

    /**
     * The flag is raised only around hide() so that the panel's onDismiss callback can tell a
     * code-driven hide from a user dismiss. When the panel is already closed, only the icon is
     * restored.
     */
    private void hideEmojiPanel() {
        if (emojiStickerPanel != null && emojiStickerPanel.isShown()) {
            isEmojiPanelShown = true;
            emojiStickerPanel.hide();
            isEmojiPanelShown = false;
        } else {
            binding.matchInputInclude.imageView.setImageResource(R.drawable.icon_input_emoji);
        }
    }

    private void hideKeyboard() {
        // Also runs from onDestroy, so it checks the binding first, then hides the IME, clears the
        // keyboard flag and resets the strip.
        if (binding == null || binding.matchInputInclude.editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.matchInputInclude.editText.getWindowToken(), 0);
        isKeyboardShown = false;
        resetInputState();
    }

    /**
     * Collapses the spacer, hides the strip, clears the text and makes the field unfocusable. A
     * tap on the field then does not raise the keyboard until showKeyboardInput enables focus
     * again.
     */
    private void resetInputState() {
        isInputEditing = false;
        setHeight(binding.matchInputInclude.view, 0);
        binding.matchInputInclude.linearLayout2.setVisibility(View.GONE);
        binding.matchInputInclude.editText.setText("");
        binding.matchInputInclude.editText.setFocusableInTouchMode(false);
        binding.matchInputInclude.editText.setFocusable(false);
    }

    /**
     * Works whether or not the pill is attached; a parent that is not a ViewGroup or has no parent
     * leaves it alone.
     */
    private void removeQuickChatView() {
        ViewParent parent = quickChatView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(quickChatView);
        }
    }

    /**
     * Sliding the message area is allowed only once the list holds at least one message; state
     * changes are ignored.
     */
    private SlideWrapperView.SlideListener slideCallback = new SlideWrapperView.SlideListener() {
        @Override
        public boolean isSlideEnabled() {
            return messagesAdapter != null && messagesAdapter.getItemCount() > 0;
        }

        @Override
        public void onSlideStateChanged(boolean expanded) {

        }
    };


    /**
     * Runs on an EventBus background thread. Only call messages sent by this partner count; they
     * disconnect the session with the reason "others".
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveTextChatMessage(MessageReceivedEvent event) {
        if (event == null || event.getMessage() == null || !event.getMessage().isPcCallMessage()) {
            return;
        }

        if (event.getMessage().getSenderId() == partnerUserId) {
            presenter.disconnectSession(false, "others");
            overridePendingTransition(R.anim.activity_anim_show, R.anim.activity_anim_dismiss);
        }
    }

    /**
     * Inflates the report stub only once. Tapping the report button opens the dialog for the page
     * stored in leftFrame's tag.
     */
    private void ensureReportView() {
        if (reportContainer == null) {
            ViewStub viewStub = findViewById(R.id.v_stub_report);
            if (viewStub != null) {
                reportContainer = viewStub.inflate().findViewById(R.id.playing_anim_view);
                reportContainer.setOnClickListener(view -> {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    showReportDialog(getViewTagInt(binding.leftFrame));
                    NBSActionInstrumentation.onClickEventExit();
                });
            }
        }
    }

    private void showReportDialog(int page) {
        openReportDialog(page);
    }

    /**
     * Inflates the progress stub only once; tapping the progress view ends the call.
     */
    private void ensureSectorProgressView() {
        if (sectorProgressContainer == null) {
            ViewStub viewStub = findViewById(R.id.v_stub_pcguide_progress);
            if (viewStub != null) {
                viewStub.inflate();
                sectorProgressContainer = findViewById(R.id.sector_progress_view_container);
                sectorProgressContainer.setOnClickListener(view -> {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    endVideoCall();
                    NBSActionInstrumentation.onClickEventExit();
                });
            }
        }
    }

    /**
     * Inflates the timer stub only once and keeps the stopwatch view it contains.
     */
    private void ensureStopWatchView() {
        if (stopWatchView == null) {
            ViewStub viewStub = findViewById(R.id.v_stub_timer);
            if (viewStub != null) {
                viewStub.inflate();
                stopWatchView = findViewById(R.id.tv_countdown_meter);
            }
        }
    }

    /**
     * Hiding a view that was never inflated does nothing, so no stub is inflated just to hide it.
     * Showing inflates it if needed, re-enables it and clears its activated state, and only when
     * the visibility really changes.
     */
    private void setReportVisible(boolean visible) {
        if (reportContainer == null) {
            if (!visible) {
                return;
            }

            ensureReportView();
            if (reportContainer == null) {
                return;
            }
        }

        int visibility = visible ? View.VISIBLE : View.GONE;
        if (visibility != reportContainer.getVisibility()) {
            if (visible) {
                reportContainer.setEnabled(true);
                reportContainer.setActivated(false);
            }
            reportContainer.setVisibility(visibility);
        }
    }

    /**
     * Same lazy rule as the report button: the stub is inflated only when the stopwatch must be
     * shown.
     */
    private void setStopWatchVisible(boolean visible) {
        if (stopWatchView == null) {
            if (!visible) {
                return;
            }

            ensureStopWatchView();
            if (stopWatchView == null) {
                return;
            }
        }

        int visibility = visible ? View.VISIBLE : View.GONE;
        if (visibility != stopWatchView.getVisibility()) {
            stopWatchView.setVisibility(visibility);
        }
    }

    /**
     * On each switch to visible, the sector progress jumps to complete and the container becomes
     * clickable again. Hiding leaves the progress as it is.
     */
    private void setSectorProgressVisible(boolean visible) {
        if (sectorProgressContainer == null) {
            if (!visible) {
                return;
            }

            ensureSectorProgressView();
            if (sectorProgressContainer == null) {
                return;
            }
        }

        SectorProgressView sectorProgressView = sectorProgressContainer.findViewById(R.id.sector_progress_view);
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (visibility != sectorProgressContainer.getVisibility()) {
            if (visible) {
                sectorProgressView.completeProgress();
                sectorProgressContainer.setClickable(true);
            }

            sectorProgressContainer.setVisibility(visibility);
        }
    }

    /**
     * Inflates the toolbar stub the first time and then returns the cached wrapper; a ViewStub can
     * be inflated only once. The wrapper's first callback opens the sticker panel and its second
     * opens keyboard input.
     */
    public VideoCallPcToolView getTopBarView() {
        if (topBarView == null) {
            ViewStub viewStub = findViewById(R.id.v_stub_toolbar);
            View rootView = viewStub.inflate();
            topBarView = new VideoCallPcToolView(rootView);
            topBarView.adjustBottomPadding();
            topBarView.setListener(new VideoCallPcToolView.VideoCallToolbarListener() {
                @Override
                public void onHangUp() {
                    showEmojiPanel();
                }

                @Override
                public void onCamera() {
                    if (binding.matchInputInclude.linearLayout2 == null) {
                        return;
                    }
                    showKeyboardInput();
                }

                @Override
                public void onMic() {
                    if (getPresenter() == null) {
                        return;
                    }
                }
            });
        }

        return topBarView;
    }

    /**
     * Clears focus and makes the field unfocusable before hiding the IME, so onInputFocusChanged
     * cannot raise the keyboard again. It then collapses the spacer, brings the visible strip to
     * the front, switches the icon to the keyboard and opens the panel. Nothing happens before
     * initEmojiPanel has run.
     */
    private void showEmojiPanel() {
        if (emojiStickerPanel == null) {
            return;
        }

        isInputEditing = false;
        binding.matchInputInclude.editText.clearFocus();
        binding.matchInputInclude.editText.setFocusableInTouchMode(false);
        binding.matchInputInclude.editText.setFocusable(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.matchInputInclude.editText.getWindowToken(), 0);
        setHeight(binding.matchInputInclude.view, 0);
        binding.matchInputInclude.linearLayout2.setVisibility(View.VISIBLE);
        binding.matchInputInclude.linearLayout.setVisibility(View.VISIBLE);
        binding.matchInputInclude.linearLayout2.bringToFront();
        binding.matchInputInclude.imageView.setImageResource(R.drawable.icon_input_keyboard);
        emojiStickerPanel.show();
    }

    /**
     * Closes the panel first, with the flag that stops its onDismiss from resetting the strip.
     * isInputEditing is then set, so zero heights reported before the keyboard appears leave the
     * strip visible. requestFocus triggers onInputFocusChanged, which raises the keyboard.
     */
    private void showKeyboardInput() {
        hideEmojiPanel();
        isInputEditing = true;
        setHeight(binding.matchInputInclude.view, 0);
        binding.matchInputInclude.linearLayout2.setVisibility(View.VISIBLE);
        binding.matchInputInclude.linearLayout.setVisibility(View.VISIBLE);
        binding.matchInputInclude.editText.setFocusable(true);
        binding.matchInputInclude.editText.setFocusableInTouchMode(true);
        binding.matchInputInclude.editText.requestFocus();
    }

    /**
     * The emoji button and its toolbar twin are shown only when the data manager has a non-empty
     * list of room controls; a null or empty list hides both.
     */
    private void refreshEmojiButton() {
        if (binding.matchInputInclude.imageView == null) {
            return;
        }

        boolean emojiStickerEnabled = !CollectionUtils2.isEmpty(EmojiDataManager.getInstance().getRoomControls());
        binding.matchInputInclude.imageView.setVisibility(emojiStickerEnabled ? View.VISIBLE : View.GONE);
        getTopBarView().setButtonVisible(emojiStickerEnabled);
    }

    @Override
    public void onItemClicked(View view, int page) {
        // Attaches the given view to the full-screen video group together with its page number.
        attachEmojiView(page, binding.leftFrame, view);
    }

    /**
     * Removes any earlier emojiView child and shows the group, gives the new view a fixed numeric
     * id, and inserts it at index 0 behind the other children. The page is stored as a string tag
     * that getViewTagInt later parses.
     */
    private void attachEmojiView(int page, ViewGroup parent, View view) {
        updateVideoGroup(parent, false);
        view.setId(2131364728);
        parent.addView(view, 0);
        parent.setTag(String.valueOf(page));
    }

    /**
     * Closes the screen with the same transition used by the other exits.
     */
    @Override
    public void onRetry() {
        finish();
        overridePendingTransition(R.anim.activity_anim_show, R.anim.activity_anim_dismiss);
    }

    @Override
    public void showEmojiMessage(int emojiId, String emoji) {
        // Ignores ids of 0 or less. A known sticker with an animation URL shows as its symbol with
        // its icon; any other case shows the raw emoji text. The list is then revealed and the
        // slide offset reset, and a sticker with a full-screen URL also plays its preview.
        if (getPartnerUser() != null && emojiId > 0) {
            EmojiSticker sticker = EmojiRoomDataManager.getInstance().getStickerById(emojiId);
            if (sticker != null && !TextUtils.isEmpty(sticker.getAnimationUrl())) {
                ChatBubbleItem item = new ChatBubbleItem(getPartnerUser().getThumbAvatar(), sticker.getSymbol(), null, false);
                item.setIconUrl(sticker.getIconUrl());
                messagesAdapter.addItem(item, binding.recyclerView, true);
            } else {
                ChatBubbleItem item = new ChatBubbleItem(getPartnerUser().getThumbAvatar(), emoji, null, false);
                messagesAdapter.addItem(item, binding.recyclerView, true);
            }
            if (binding.recyclerView != null && binding.recyclerView.getVisibility() == View.GONE) {
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            if (binding.slideWrapper != null) {
                binding.slideWrapper.resetContentTranslation();
            }
            if (sticker != null && !TextUtils.isEmpty(sticker.getFullscreenClientUrl())) {
                StickerPreviewManager.show(binding.getRoot(), sticker.getFullscreenClientUrl());
            }
        }
    }
    /**
     * Unlike hideEmojiPanel it does not raise isEmojiPanelShown, so onDismiss resets the strip
     * when the text field has no focus.
     */
    private void dismissEmojiPanel() {
        if (emojiStickerPanel != null && emojiStickerPanel.isShown()) {
            emojiStickerPanel.hide();
        }
    }

    /**
     * Exits while another send is running, or when the sticker, partner or conversation is
     * missing. The conversation comes from the presenter, or else from the cache by union uid
     * narrowed to int. On success it adds the user's own bubble, preferring the animation URL over
     * the icon, clears the text, opens the conversation and plays any full-screen preview. Both
     * callbacks clear the busy flag.
     */
    private void sendEmojiMessage(EmojiSticker emoji) {
        if (isSendingMessage) {
            return;
        }

        if (emoji == null) {
            return;
        }

        final UserProfile partner = getPartnerUser();
        if (partner == null) {
            return;
        }

        Conversation conversation = getCurrentChatSession();
        if (conversation == null) {
            conversation = ConversationService.getInstance().getCachedConversationByUid((int) partner.getUnionUid());
        }

        if (conversation == null) {
            return;
        }

        // Set only after every guard has passed, so an early return never leaves the flag stuck at
        // true.
        isSendingMessage = true;
        final Conversation finalConversation = conversation;
        SendConvEmojiRequest request = new SendConvEmojiRequest(
                conversation.getConversationId(),
                emoji.getId(),
                IdGenerator.nextId(),
                getPresenter().getRoomId(),
                Integer.valueOf(2),
                true);
        HSeriesApiEndpointClient.getApiService().sendConvEmoji(request).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                isSendingMessage = false;
            }

            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
                // Cleared before the liveness check, so a response that arrives after the screen
                // closed still frees the flag.
                isSendingMessage = false;
                if (ActivityNavigator.isActivityGone(PreVideoCallActivity.this)) {
                    return;
                }
                HttpResponse<ResponseConstants> body = response.body();
                if (body != null && body.isSuccess()) {
                    trackMessageSent(partner, emoji.getId());
                    ChatBubbleItem item = new ChatBubbleItem(
                            CurrentUserManager.getInstance().getCurrentUser().getThumbAvatar(), emoji.getSymbol(), true, false);
                    if (!TextUtils.isEmpty(emoji.getAnimationUrl())) {
                        item.setAnimationUrl(emoji.getAnimationUrl());
                    } else if (!TextUtils.isEmpty(emoji.getIconUrl())) {
                        item.setIconUrl(emoji.getIconUrl());
                    }
                    messagesAdapter.addItem(item, binding.recyclerView, false);
                    if (binding.recyclerView != null && binding.recyclerView.getVisibility() == View.GONE) {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }
                    binding.matchInputInclude.editText.setText("");
                    ConversationService.getInstance().openConversation(finalConversation);
                    if (!TextUtils.isEmpty(emoji.getFullscreenClientUrl())) {
                        StickerPreviewManager.show(binding.getRoot(), emoji.getFullscreenClientUrl());
                    }
                }
            }
        });
    }

    /**
     * Builds the analytics fields for a sent message. An emoji id above 0 marks it as "emoji" and
     * adds emoji_id; 0 marks it as "text" with no emoji_id.
     */
    private void trackMessageSent(UserProfile partner, int emojiId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("receiver_id", partner.getUserId());
        params.put("receiver_pcg", partner.getIsPcGirl());
        params.put("with_agency_type", partner.getAgencyType());
        params.put("msg_content_type", emojiId > 0 ? "emoji" : "text");
        if (emojiId > 0) {
            params.put("emoji_id", emojiId);
        }
        params.put("receiver_country", partner.getCountry());
        params.put("receiver_gender", partner.getGender());
        params.put("receiver_app", partner.getAppType());
        EventTracker.of("PC_MSG_SEND")
                .putAllFromMap(params)
                .trackAll();
    }

    /**
     * Returns true only when a message was handed to ChatMessageManager. A busy sender, empty
     * text, missing partner or missing conversation returns false with the flag cleared. The
     * outgoing message is marked temporary and global as the conversation is. On the result it
     * adds a bubble carrying the message's failed state, clears the text and focus, and opens the
     * conversation.
     */
    private boolean sendTextMessage(String text) {
        if (isSendingMessage) {
            return false;
        }

        if (TextUtils.isEmpty(text)) {
            return false;
        }

        final UserProfile partner = getPartnerUser();
        if (partner == null) {
            isSendingMessage = false;
            return false;
        }

        isSendingMessage = true;
        Conversation conversation = getCurrentChatSession();
        if (conversation == null) {
            conversation = ConversationService.getInstance().getCachedConversationByUid((int) partner.getUnionUid());
        }

        if (conversation != null) {
            DbMessage outgoingMessage = ChatMessageManager.getInstance().createTextMessage(text, conversation.getConversationId());
            outgoingMessage.setReceiverId(partner.getUnionUid());
            outgoingMessage.setImId(partner.getImId());
            outgoingMessage.setGlobal(conversation.isGlobal());
            outgoingMessage.setTempMessage(true);
            final Conversation finalConversation = conversation;
            ChatMessageManager.getInstance().sendMessage(outgoingMessage, "", getPartnerUser().getSupportNewMessage(),8, new ResultCallback2<DbMessage>() {
                @Override
                public void onResult(DbMessage result) {
                    // The send is logged before the liveness check, so it is counted even when the
                    // screen has already closed.
                    trackMessageSent(partner, 0);
                    LogUtils.i("消息-回调---" + result);
                    if (ActivityNavigator.isActivityGone(PreVideoCallActivity.this)) {
                        return;
                    }
                    ChatBubbleItem item = new ChatBubbleItem(CurrentUserManager.getInstance().getCurrentUser().getThumbAvatar(), result.getContent(), true,
                            result.isSendFailed());
                    messagesAdapter.addItem(item, binding.recyclerView, false);
                    isSendingMessage = false;
                    if (binding.recyclerView != null && binding.recyclerView.getVisibility() == View.GONE) {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }
                    binding.matchInputInclude.editText.setText("");
                    binding.matchInputInclude.editText.clearFocus();
                    ConversationService.getInstance().openConversation(finalConversation);
                }

                @Override
                public void onError(Throwable throwable) {
                    isSendingMessage = false;
                }
            });
            return true;
        } else {
            isSendingMessage = false;
        }
        return false;
    }

    /**
     * Posted 30 s after onCreate. If the presenter already holds a call response with a user, it
     * inserts a local no-response tip into that conversation with a status-false payload and logs
     * the no-response and timeout stats. The screen then closes in every case.
     */
    private Runnable timeoutRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if(presenter != null && presenter.getCallResponse() != null){
                TwoPVideoCallResponse callResponse = presenter.getCallResponse();
                if(callResponse.getUser() != null){
                    UserProfile userProfile = callResponse.getUser();
                    String tip = ResourceUtils.getStringById(R.string.tip_call_no_response) ;
                    ChatMessageManager.getInstance().handlePushMessage(
                            tip ,
                            callResponse.getConversationId(),
                            userProfile.getUnionUid(),
                            "{\"status\":false}",
                            8 ,
                            "" ,
                            userProfile.getSupportNewMessage()
                             );
                    VideoChatStats.trackVideoChatNoResponse(userProfile,callResponse.getChannel_name(),source,isPcFree);
                    VideoChatStats.trackVideoChatConnectTimeOut(userProfile,callResponse.getChannel_name(),source,isPcFree);
                }
            }
            finish();
            overridePendingTransition(R.anim.activity_anim_show, R.anim.activity_anim_dismiss);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * With isRemoveAll it empties the group, resets its page tag to "0", hides it and sizes it to
     * the captured full-screen size. Otherwise it removes only the current emojiView child and
     * shows the group.
     */
    private void updateVideoGroup(ViewGroup parent, boolean isRemoveAll) {
        if (isRemoveAll) {
            parent.removeAllViews();
            parent.setTag("0");
            parent.setVisibility(View.GONE);
            parent.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
        } else {
            View v = parent.findViewById(R.id.emojiView);
            if (v != null) {
                parent.removeView(v);
            }
            parent.setVisibility(View.VISIBLE);
        }
    }

    private void resetVideoGroup(ViewGroup parent) {
        updateVideoGroup(parent, true);
    }

    /**
     * Only one report dialog may be open; the dismiss listener clears the field again. The dialog
     * is shown only while the activity is active, but the flashing overlay is shown in either
     * case.
     */
    private void openReportDialog(int page) {
        if (reportDialog != null) {
            return;
        }
        reportDialog = new ReportDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("id", page);
        reportDialog.setArguments(bundle);
        reportDialog.setSource("pc");
        reportDialog.setReportListener(reportListener);
        reportDialog.setDismissListener(dialogDismissListener);

        if (ActivityNavigator.isActive(this)) {
            reportDialog.showInternal(getSupportFragmentManager());
        }
        showReportOverlay();
    }

    /**
     * Reuses the overlay if it is already in slideWrapper, otherwise inflates and adds it. It
     * resets the background to transparent and runs the flash animation on it.
     */
    private void showReportOverlay() {
        View reportView = binding.slideWrapper.findViewById(R.id.report_overlay_view);
        if (reportView == null) {
            reportView = getLayoutInflater().inflate(R.layout.fragment_report, binding.slideWrapper, false);
            binding.slideWrapper.addView(reportView);
        }

        reportView.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        animationHelper.flashBackground(reportView, new AnimatorListenerAdapter() {
        });
    }

    /**
     * Skipped while finishing or without a user. The card uses the multi-like state. Each call
     * stores the new dialog in miniCardDialog, so dismissMiniCard closes the latest one.
     */
    private void showUserMiniCard(UserProfile user, boolean fromCall, boolean isSelf) {
        if (isFinishing() || user == null) {
            return;
        }
        RoomUserMiniCardDialog.Companion.Params params = new RoomUserMiniCardDialog.Companion.Params(user.getUserId(),
                user.getThumbAvatar(), user.getFirstName(), user.getAge(), user.getGender(), user.getCountry(),
                user.getCountryCode(), user.getHashtag(), LikeState.multiLike.getIntValue());
        miniCardDialog = RoomUserMiniCardDialog.Companion.newInstance(params, fromCall, isSelf);
        miniCardDialog.showInternal(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The binding is inflated and set as content before anything reads its views.
        super.onCreate(savedInstanceState);
        binding = ActivityPrevideocallBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        // Runs before the layout listener is added, so the margins are already in place when the
        // container is first measured.
        applySafeAreaMargins();
        binding.constraintContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left,
                                       int top,
                                       int right,
                                       int bottom,
                                       int oldLeft,
                                       int oldTop,
                                       int oldRight,
                                       int oldBottom) {
                // The full container size is captured once, on the first layout with a non-zero
                // right edge, and then the listener removes itself. onCallConnected, onCallEnded and
                // updateVideoGroup reuse videoWidth/videoHeight, which stay 0 if no such layout
                // happens first.
                if (right > 0) {
                    videoWidth = right - left;
                    videoHeight = bottom - top;
                    binding.constraintContainer.removeOnLayoutChangeListener(this);
                }
            }
        });
        // Without a partner profile, onCreate stops here with no presenter, surface or timeout.
        // The lifecycle methods that use the presenter check it for null.
        partnerUser = ActivityNavigator.getParcelableExtra(getIntent(), "data", UserProfile.class);
        if (getPartnerUser() == null) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Window flags are set before the call starts, so the secure flag covers the whole call.
        applyScreenRecordingPolicy();
        thumbAvatar = getPartnerUser().getThumbAvatar();
        String nickName = getPartnerUser().getFirstName();
        isMale = getPartnerUser().isMale();
        source = getIntent().getStringExtra("source");
        binding.thirdText.setText(nickName);
        isPcFree = getIntent().getBooleanExtra("isPcFree", false);
        partnerUserId = getPartnerUser().getUserId();

        ImageUtils.loadImage(this, binding.avatarView, thumbAvatar, isMale);
        // Order matters: the surface and capturer must exist before initPresenter hands the
        // capturer to the presenter.
        initVideoSurface();
        initViews();
        initPresenter();
        adjustBottomPadding();
        // Retry mode shows both the hang-up and retry buttons and starts no call; the 30 s timeout
        // is still armed below.
        if ("false_video_replace".equals(source)) {
            binding.leftPanel.setVisibility(View.VISIBLE);
            binding.rightPanel.setVisibility(View.VISIBLE);
            binding.firstText.setText(ResourceUtils.getStringById(2131952436));
        } else {
            // Otherwise the call starts at once and the hang-up button is revealed only after 5000
            // ms.
            presenter.startPcCall(getPartnerUser(), source);
            ThreadUtils.runDelayed(() -> {
                binding.leftPanel.setVisibility(View.VISIBLE);  //对方不挂断 继续 等待 5s 之后允许自己 挂断.
            }, 5000L);
        }

        // Every editor action sends the current text and is consumed by returning true, whatever
        // the action id.
        binding.matchInputInclude.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                sendTextMessage(String.valueOf(v.getText()));
                return true;
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messagesAdapter = new MessagesAdapter();
        binding.recyclerView.setAdapter(messagesAdapter);
        // The header is bound to slideWrapper, which asks slideCallback whether sliding is
        // allowed.
        binding.slideWrapper.bind(binding.headerLayout, slideCallback);

        initEmojiPanel();
        // Outgoing call timeout of 30 000 ms. It is cancelled by onCallConnected when the call
        // connects, by replaceVideoCall, and in onDestroy. Otherwise timeoutRunnable posts a
        // no-response tip and closes the screen.
        getHandler().postDelayed(timeoutRunnable, 30 * 1000);
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Adds the given offset to the view's top margin.
     */
    @Override
    public void addTopMargin(View title, int offset) {
        // The offset is added to the current top margin, so calling it twice moves the view twice.
        // Null views and views without margin parameters are left unchanged.
        if (title != null && title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin + offset,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
            );

            title.requestLayout();
        }
    }

    /**
     * Adds the status bar height to the footer and user header margins. When bottom insets are
     * known, the fading list, gift strip and both bottom panels each get the bottom inset added to
     * their bottom margin; for example an inset of 48 px lifts each by 48 px. The casts expect the
     * parent layout types shown.
     */
    private void applySafeAreaMargins() {
        // The status bar height is kept in topOffset for the in-call positions set in
        // onCallConnected.
        topOffset = DimenUtils.getStatusBarHeight(this);
        addTopMargin(binding.footerLayout, topOffset);
        View userInfo = binding.userInfoTitleInclude.getRoot();  // 顶部用户昵称 国旗
        addTopMargin(userInfo, topOffset);
        if (InsetsUtils.getInsets() != null) {
            ((RelativeLayout.LayoutParams) binding.fadingEdgeLayout.getLayoutParams()).bottomMargin += InsetsUtils.getInsets().bottom;

            ((RelativeLayout.LayoutParams) binding.askGiftInclude.getRoot().getLayoutParams()).bottomMargin += InsetsUtils.getInsets().bottom; //礼物

            ((ConstraintLayout.LayoutParams) binding.leftPanel.getLayoutParams()).bottomMargin += InsetsUtils.getInsets().bottom; //挂断

            ((ConstraintLayout.LayoutParams) binding.rightPanel.getLayoutParams()).bottomMargin += InsetsUtils.getInsets().bottom;
        }
    }


    private  VideoCallPresenter getPresenter() {
        return presenter;
    }

    /**
     * Runs on the main thread. A socket message with action "skip" for the presenter's current
     * room closes the screen; other actions and rooms are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCancelVideoCall(TypedSocketMessage message) {
        if (presenter != null) {
            if (message != null) {
                if ("skip".equals(message.getAction())) {
                    if (message.getChatId().equals(presenter.getRoomId())) {
                        finish();
                        overridePendingTransition(R.anim.activity_anim_show, R.anim.activity_anim_dismiss);
                    }
                }
            }
        }
    }

    /**
     * Adds a partner bubble with both text parts and resets the slide offset; nothing happens
     * without a partner.
     */
    @Override
    public void showDialog(String first, String second) {
        if (getPartnerUser() != null) {
            ChatBubbleItem item = new ChatBubbleItem(getPartnerUser().getThumbAvatar(), first, second, false);
            messagesAdapter.addItem(item, binding.recyclerView, true);
            if (binding.slideWrapper != null) {
                binding.slideWrapper.resetContentTranslation();
            }
        }
    }

    @Override
    public void showToast(String trace) {
        // Opens the currency page with the given trace; replaceVideoCall uses it when the user
        // lacks gems.
        ActivityNavigator.openCurrencyPage(this, trace);
    }

    /**
     * Forwards drag positions to the presenter and always reports the touch as handled.
     */
    @Override
    public boolean onViewTouched(int from, int to, int x, int y, boolean isRemoveAll) {
        if (presenter != null) {
            presenter.setVideoLayout(from, to, x, y, isRemoveAll);
        }
        return true;
    }

    /**
     * Logs the cancel with the current room id, cancels the pending call through the presenter and
     * closes the screen.
     */
    protected void onHangUpClicked() {
        VideoChatStats.trackVideoChatCancel(
                getPartnerUser(),
                getPresenter().getRoomId(),
                source);//拨号状态点击挂断
        if (presenter != null) {
            presenter.cancelTwoPCall();
        }
        finish();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Cancels the timeout and scales away the waiting container, hiding it only if the animation
     * was not cancelled. rightFrame becomes a 96×170 dp preview at 16 dp from the left and 75 dp
     * plus the status bar from the top, and leftFrame fills the screen. The progress, report,
     * timer, header, pill and toolbar are shown. The gift strip's top margin is 186 + 36 + 8 = 230
     * dp plus the status bar.
     */
    @Override
    public void onCallConnected() {
        getHandler().removeCallbacks(timeoutRunnable);
        animationHelper.scaleOut(binding.constraintContainer, new CancelTrackingAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation
            ) {
                super.onAnimationEnd(animation);

                if (isCancelled()) {
                    return;
                }
                binding.constraintContainer.setVisibility(View.GONE);
            }
        });
        int tmpMarginRight = DimenUtils.dpToPixel(96.0F);
        int tmpMarginBottom = DimenUtils.dpToPixel(170.0F);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(tmpMarginRight, tmpMarginBottom);
        rightParams.leftMargin = DimenUtils.dpToPixel(16.0F);
        rightParams.topMargin = DimenUtils.dpToPixel(75.0F) + topOffset;
        binding.rightFrame.setLayoutParams(rightParams);

        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        binding.leftFrame.setLayoutParams(videoParams);
        setSectorProgressVisible(true);
        setReportVisible(true);
        setStopWatchVisible(true);
        binding.userInfoTitleInclude.getRoot().setVisibility(View.VISIBLE);

        quickChatView.setBackground(ResourceUtils.getDrawableById(R.drawable.holla_top_hello))  ;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPixel(96.0F), DimenUtils.dpToPixel(36.0F));
        layoutParams.topMargin = DimenUtils.dpToPixel(255.0F) + topOffset;
        layoutParams.leftMargin = DimenUtils.dpToPixel(16.0F);
        quickChatView.setLayoutParams(layoutParams);

        // Added only once. onCallEnded detaches it through removeQuickChatView, so a later call to
        // this method can add it again.
        if (quickChatView.getParent() == null) {
            binding.topRelative.addView(quickChatView);  //添加至顶部区域
        }
        // The Bluetooth permission request is made from here, once the call is live.
        requestBluetoothPermission();

        if (stopWatchView != null) {
            // The stopwatch exists here because setStopWatchVisible just inflated it, unless the
            // stub could not be found.
            stopWatchView.start();
        }

        getTopBarView().show(true);
        int height = DimenUtils.dpToPixel(186.0F) + topOffset + DimenUtils.dpToPixel(36.0F) + DimenUtils.dpToPixel(8.0F);
        ViewUtils.setTopMargin(binding.askGiftInclude.container, height);
        // Keyboard heights matter only once the input strip can be used, so the listener is added
        // here and removed in onDestroy.
        KeyboardHeightDispatcher.INSTANCE.addCallback(keyboardListener);

    }


    /**
     * Clears the messages and scales the waiting container back in. Once that animation ends,
     * rightFrame returns to full size and leftFrame is reset. Overlays, the pill, the mini card
     * and the header are removed, and the presenter swaps the camera. Any pending pair acceptance
     * is forwarded and the screen closes.
     */
    @Override
    public void onCallEnded() {
        clearAdapter();
        animationHelper.scaleIn(binding.constraintContainer, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
                binding.rightFrame.setLayoutParams(videoParams);
                resetVideoGroup(binding.leftFrame);
            }
        });
        setSectorProgressVisible(false);
        setStopWatchVisible(false);
        setReportVisible(false);
        removeQuickChatView();
        dismissMiniCard();
        binding.userInfoTitleInclude.getRoot().setVisibility(View.GONE);
        presenter.requestSwapCamera();

        // Errors from stopping the stopwatch are recorded in Crashlytics instead of being thrown,
        // so the rest of the teardown still runs.
        try {
            if (stopWatchView != null) {
                stopWatchView.stop();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        getTopBarView().hide();
        acceptPendingPair();
        if (pendingInvite != null) {
            pendingInvite = null;
        }
        finish();
    }

    /**
     * A stored accepted-pair event gets its sender set to its invited id and is handed to
     * DuoManager. It is then cleared, so it is handled only once.
     */
    private void acceptPendingPair() {
        TwoPPairAcceptedNewEvent event = PendingPairEvents.getInstance().getAcceptedEvent();
        if (event != null) {
            event.setSenderId(event.getInvitedId());
            DuoManager.INSTANCE.onInvitationAccepted(event);
            PendingPairEvents.getInstance().clearAcceptedEvent();
        }
    }

    private InviteAgreeInvitedJoinRoomEvent2 pendingInvite = null;

    @Override
    public void finishSelf() {

    }
    /**
     * The secure window flag is added when the account does not allow screen recording or the
     * partner does not. That flag keeps the window out of screenshots and non-secure displays.
     */
    private void applyScreenRecordingPolicy() {
        if (!AccountSwitchRepository.getInstance().isScreenRecordingAllowed()) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
        } else if (getPartnerUser() != null && !getPartnerUser().isAllowScreenRecording()) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
    /**
     * Hides the keyboard and releases the capturer before anything else. The presenter is torn
     * down unless an interrupt event ended the screen. The timeout and the keyboard and emoji
     * callbacks are removed, and the panel is destroyed and set to null, before the base teardown.
     */
    @Override
    protected void onDestroy() {
        hideKeyboard();
        releaseVideoRenderer();
        if (presenter != null && !isDestroyedByEvent) {
            presenter.onDestroy();
        }
        getHandler().removeCallbacks(timeoutRunnable);
        if (keyboardListener != null) {
            KeyboardHeightDispatcher.INSTANCE.removeCallback(keyboardListener);
        }
        if (emojiListener != null) {
            EmojiDataManager.getInstance().removeCallback(emojiListener);
            emojiListener = null;
        }
        if (emojiStickerPanel != null) {
            emojiStickerPanel.destroy();
            emojiStickerPanel = null;
        }
        // Removes any full-screen sticker previews attached under this root view.
        StickerPreviewManager.removeForGroup(binding.getRoot());
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Lets the presenter follow the activity's start and stop; the checks cover the early
        // return in onCreate.
        if (presenter != null) {
            presenter.onStart();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Notifies the capturer on each resume, so it can pick up the camera again after the
        // screen returns to the foreground.
        if (videoRenderer != null) {
            videoRenderer.onCameraOpened();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * A duo invite ends the current call with the reason "success".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDuoInvite(PcRalteToEvent event) {
        if (event == null) {
            return;
        }

        endVideoCall();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoInterrupt(VideoInterruptEvent event) {
        // The flag must be set before finish so that onDestroy sees it and skips
        // presenter.onDestroy.
        isDestroyedByEvent = true;
        finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Changes the view's existing layout parameters in place and sets them back to trigger a new
     * layout; the view must already have layout parameters.
     */
    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
