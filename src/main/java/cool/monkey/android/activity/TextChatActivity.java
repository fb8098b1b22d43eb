/*
 * onCreate needs a conversation in the intent, or the screen finishes before any view is set up.
 * With one, it inflates the binding, binds the fields, builds the presenter and adapter, starts
 * watching the keyboard and the like state, registers for EventBus and loads the first page. The
 * adapter shows messages with the newest at the bottom: each page read from the store is reversed
 * before it is added, and each new message is appended at the end followed by a scroll to it. The
 * like state lives in a LiveData observed by IconObserver, and onFriendStatusChanged updates it
 * together with the user profile. Viewing the screen, either on resume or when a message arrives
 * while it is started, clears the conversation's unread count.
 */
package cool.monkey.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import cool.monkey.android.R;
import cool.monkey.android.adapter.TextChatMessageAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.databinding.ActivityTextChatBinding;
import cool.monkey.android.dialog.ActionSheetDialog;
import cool.monkey.android.dialog.OtherProfileReportDialog;
import cool.monkey.android.event.FriendStatusChangeEvent;
import cool.monkey.android.event.MessageReceivedEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.KeyboardVisibilityDetector;
import cool.monkey.android.helper.TxImMessageManager;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.text.TextChatPresenter;
import cool.monkey.android.mvp.text.TextChatView;
import cool.monkey.android.mvp.widget.ChatMediaLayout;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ToastUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One-to-one text chat with the user of the RichConversation passed in the intent (extra
 * "INTENT_TO_TEXT_CHAT_ACTIVITY_WITH_RELATION_USER"). Shows the stored history of the conversation
 * (the server's history when nothing is stored), sends typed text through ChatMessageManager and
 * appends the partner's messages as MessageReceivedEvents arrive. Gifts and translation go through
 * TextChatPresenter. Views are bound by ButterKnife (TextChatActivity_ViewBinding) and the like
 * icon, its hint and the list also through ActivityTextChatBinding.
 */
public class TextChatActivity extends BaseInviteCallActivity implements TextChatView {

    /**
     * The caller must put the RichConversation under this key; without it onCreate finishes the
     * screen at once.
     */
    public static final String EXTRA_CONVERSATION = "INTENT_TO_TEXT_CHAT_ACTIVITY_WITH_RELATION_USER";

    /** Messages read from the store, and asked of the server, per page. */
    private static final int PAGE_SIZE = 20;

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that and
     * after onDestroy unbinds.
     */
    RecyclerView mRecyclerView;
    EditText mEditText;
    CircleImageView mUserAvatar;
    TextView mFirstName;
    RelativeLayout mBaseRelativeLayout;
    ImageView mSnapchat;
    ImageView mInstagram;
    View mRequestChatView;
    View mRequestIconView;
    TextView mRequestTextView;
    ImageView ivBackTextChatActivity;
    LinearLayout mInputLinearLayout;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView mVideoCallView;
    ImageView mMoreBtn;
    ProgressBar mProgressBar;
    View mClockView;
    View mTimeItem;
    TextView mHourView;
    TextView mColonView;
    TextView mMinuteView;
    ViewStub mVSHandyMsgView;
    View mConvertContainer;
    ImageView mCreatorView;
    View mOnlineView;
    View tvOnline;
    LottieAnimationView mQuickReplyLottie;
    TextView tvFeedBack;
    LottieAnimationView mLottieView;
    GiftDisplayView mSendGiftSuccessView;
    FrameLayout mFlMediaLayout;
    ChatMediaLayout mChatMediaLayout;
    ImageView ivBackBtn;

    /**
     * Its root becomes the content view, and ButterKnife then binds into that same hierarchy.
     */
    ActivityTextChatBinding binding;

    /** Plays the like icon's pop when its state changes. */
    final IconAnimator iconHelper = new IconAnimator();

    /** Hides the like icon a moment after a state that is not kept on screen. */
    Runnable hideIconRunnable;

    TextChatMessageAdapter messageAdapter;

    boolean keyboardShown;

    /** A scroll to the newest message waits for the keyboard to open. */
    boolean scrollPending;

    /**
     * The single holder of the like state: IconObserver reacts to each setValue, and
     * shouldHideIcon and updateLikeButtonState read the current value.
     */
    private final MutableLiveData<LikeState> likeState = new MutableLiveData<>();

    /**
     * When set, the request icon shows as selected whatever the like state is.
     */
    private boolean multiLike;

    private Unbinder unbinder;

    private KeyboardVisibilityDetector keyboardDetector;

    private TextChatPresenter presenter;

    private RichConversation conversation;

    private String from;

    private boolean loadingHistory;

    /** Scales the icon up from nothing. */
    static class IconAnimator {
        /**
         * The view jumps to scale 0 and grows back to full size over 200 ms, so the pop replays
         * even when the icon was already showing.
         */
        void startAnimation(View view) {
            view.setScaleX(0f);
            view.setScaleY(0f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // The presenter is handed to the base activity as its lifecycle listener.
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before any view exists, so a missing conversation finishes the
        // screen with nothing to tear down; the null checks in onDestroy cover that early exit.
        conversation = getIntent().getParcelableExtra(EXTRA_CONVERSATION);
        from = getIntent().getStringExtra("FROM");
        if (conversation == null || conversation.getConversation() == null) {
            finish();
            return;
        }
        binding = ActivityTextChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Binding runs after setContentView so ButterKnife finds the views in the inflated
        // hierarchy.
        unbinder = ButterKnife.bind(this);

        presenter = new TextChatPresenter(this, this, conversation);

        messageAdapter = new TextChatMessageAdapter(this, conversation,
                CurrentUserManager.getInstance().getCurrentUser(), false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(messageAdapter);
        // Pulling down loads the stored page older than the first message shown.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadOlderMessages);

        binding.sendButton.setOnClickListener(v -> sendTextMessage());
        // The keyboard's send action sends just like the button and consumes the event; any other
        // action falls through to default handling.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendTextMessage();
                return true;
            }
            return false;
        });

        keyboardDetector = new KeyboardVisibilityDetector(this);
        keyboardDetector.setListener(new KeyboardStateListener(this));

        showUser(conversation.getUser());
        UserProfile user = conversation.getUser();
        // A missing user or a missing like status starts in the empty state, so the observer's
        // first value is never null.
        likeState.setValue(user != null && user.getLikeStatus() != null ? user.getLikeStatus() : LikeState.empty);
        // Observing after setValue still delivers that value, because LiveData dispatches the
        // latest value to an observer once it becomes active.
        likeState.observe(this, new IconObserver(this));

        // The isRegistered check avoids the exception EventBus throws when a subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        markConversationRead();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event reaches the screen while its views are being torn
        // down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A pending hide is removed so it cannot run on a destroyed screen; binding is null when
        // onCreate returned early.
        if (hideIconRunnable != null && binding != null) {
            binding.likeIcon.removeCallbacks(hideIconRunnable);
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void showUser(UserProfile user) {
        if (user == null) {
            return;
        }
        mFirstName.setText(user.getFirstName());
        if (!TextUtils.isEmpty(user.getThumbAvatar())) {
            Glide.with(this).load(user.getThumbAvatar()).into(mUserAvatar);
        }
        // The Snapchat button appears only when the user has a handle, which matches the check in
        // onSnapchatClicked.
        mSnapchat.setVisibility(TextUtils.isEmpty(user.getSnapchatUserName()) ? View.GONE : View.VISIBLE);
    }

    /** The conversation's stored messages, newest page; the server's when none are stored. */
    private void loadMessages() {
        // A time bound of 0 requests the first page; loadOlderMessages passes the oldest shown
        // message's time instead.
        List<DbMessage> stored = ChatMessageManager.getInstance().getMessageStore()
                .queryPage(conversation.getConversationId(), 0L, PAGE_SIZE);
        if (stored != null && !stored.isEmpty()) {
            // The list is copied before reversing so the list the store returned is left as it
            // was.
            List<DbMessage> ascending = new ArrayList<>(stored);
            Collections.reverse(ascending);
            messageAdapter.addMessages(ascending);
            messageAdapter.notifyDataSetChanged();
            scrollToBottom();
            return;
        }
        Conversation conv = conversation.getConversation();
        mProgressBar.setVisibility(View.VISIBLE);
        // This runs only when the store held nothing; the progress bar covers the wait and is
        // hidden on either outcome.
        ChatMessageManager.getInstance().loadLatestHistory(conv, null, conv.getTxConversationId(), PAGE_SIZE,
                new ResultCallback2<List<DbMessage>>() {
                    @Override
                    public void onResult(List<DbMessage> result) {
                        // The answer can arrive after the user has left, so a finishing screen
                        // drops it without touching views.
                        if (isFinishing()) {
                            return;
                        }
                        mProgressBar.setVisibility(View.GONE);
                        if (result != null && !result.isEmpty()) {
                            List<DbMessage> fresh = new ArrayList<>();
                            List<DbMessage> shown = messageAdapter.getMessages();
                            for (DbMessage m : result) {
                                // Skips messages already shown or repeated within the result, so
                                // an answer that overlaps messages appended in the meantime, for
                                // example by onMessageReceived, shows nothing twice; contains
                                // relies on DbMessage equality.
                                if (!shown.contains(m) && !fresh.contains(m)) {
                                    fresh.add(m);
                                }
                            }
                            // The messages are sorted by DbMessage's natural order before saving
                            // and merging, whatever order the server returned them in.
                            Collections.sort(fresh);
                            // Saving them lets a later loadMessages find them in the store.
                            ChatMessageManager.getInstance().saveMessages(conversation.getConversationId(), fresh);
                            messageAdapter.mergeCurrentMessages(fresh);
                            messageAdapter.notifyDataSetChanged();
                            scrollToBottom();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!isFinishing()) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /** Pull-down: the stored page before the first message shown. */
    private void loadOlderMessages() {
        DbMessage first = messageAdapter.getFirstMessage();
        // With nothing shown there is no time to page back from, so the pull just stops its
        // spinner.
        if (first == null || loadingHistory) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        loadingHistory = true;
        List<DbMessage> older = ChatMessageManager.getInstance().getMessageStore()
                .queryPage(conversation.getConversationId(), first.getCreatedAt(), PAGE_SIZE);
        if (older != null && !older.isEmpty()) {
            List<DbMessage> ascending = new ArrayList<>(older);
            Collections.reverse(ascending);
            // The position mergeCurrentMessages returns is scrolled to only when it is positive; 0
            // or a negative value leaves the scroll where the list put it.
            int anchor = messageAdapter.mergeCurrentMessages(ascending);
            messageAdapter.notifyDataSetChanged();
            if (anchor > 0) {
                mRecyclerView.scrollToPosition(anchor);
            }
        }
        // The flag and the spinner are both reset whether or not older messages were found.
        loadingHistory = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Sends the typed text; blank input sends nothing. The message shows at once and is stored
     * and announced once the server took it.
     */
    void sendTextMessage() {
        // Trimming first makes input of only spaces count as blank, and a null Editable is treated
        // as empty text.
        String text = mEditText.getText() == null ? "" : mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final DbMessage message = ChatMessageManager.getInstance()
                .createTextMessage(text, conversation.getConversationId());
        message.setReceiverId(conversation.getConversation().getChatUserId());
        message.setGlobal(conversation.isGlobal());
        // The field is cleared and the message appended before the network call, so the message
        // shows at once; its failed state is updated in place later.
        mEditText.setText("");
        appendMessage(message);
        ChatMessageManager.getInstance().sendMessage(message, from, true, 0, new ResultCallback2<DbMessage>() {
            @Override
            public void onResult(DbMessage sent) {
                // The server answered but marked the message as failed, so it is only redrawn and
                // a toast is shown; nothing is stored.
                if (sent.isSendFailed()) {
                    messageAdapter.notifyDataSetChanged();
                    ToastUtils2.showMessage(getString(R.string.text_chat_send_failed));
                    return;
                }
                ArrayList<DbMessage> list = new ArrayList<>(1);
                list.add(sent);
                // Only a message the server accepted is stored and announced to the rest of the
                // app.
                ChatMessageManager.getInstance().storeAndNotifyNewMessages(
                        conversation.getConversationId(), list, false);
            }

            @Override
            public void onError(Throwable t) {
                // This marks the same object the adapter holds, so the redraw shows it as failed.
                message.setSendFailed(true);
                messageAdapter.notifyDataSetChanged();
                ToastUtils2.showMessage(getString(R.string.text_chat_send_failed));
            }
        });
    }

    private void appendMessage(DbMessage message) {
        // Dropping a message the adapter already holds keeps the batch and single paths of
        // onMessageReceived, and a reload, from showing it twice.
        if (messageAdapter.getMessages().contains(message)) {
            return;
        }
        int before = messageAdapter.getItemCount();
        messageAdapter.addMessage(message, false);
        // The rows to notify are counted as the change in item count, not assumed to be one.
        messageAdapter.notifyItemRangeInserted(before, messageAdapter.getItemCount() - before);
        scrollToBottom();
    }

    private void scrollToBottom() {
        int count = messageAdapter.getItemCount();
        if (count > 0) {
            mRecyclerView.scrollToPosition(count - 1);
        }
    }

    private void markConversationRead() {
        if (conversation == null || conversation.getConversation() == null) {
            return;
        }
        Conversation conv = conversation.getConversation();
        // The unread count is cleared locally, then the chat service is told the messages were
        // read, then the conversation is marked as open.
        conv.setUnreadCount(0);
        TxImMessageManager.getInstance().markC2CMessageAsRead(conv.getMbxUid());
        ConversationService.getInstance().openConversation(conv);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageReceivedEvent event) {
        DbMessage message = event.getMessage();
        // Events for other conversations are ignored; the ids are compared as text.
        if (message == null || conversation == null
                || !TextUtils.equals(message.getConversationId(), conversation.getConversationId())) {
            return;
        }
        // With hasMore, the event's own message is not appended directly: the newest stored page
        // is read instead and appended oldest first.
        if (event.hasMore()) {
            // Several arrived together: the stored messages after the newest one shown.
            DbMessage last = messageAdapter.getLastMessage();
            List<DbMessage> stored = ChatMessageManager.getInstance().getMessageStore()
                    .queryConversationPage(conversation.getConversationId(), 0L, PAGE_SIZE, true);
            List<DbMessage> ascending = new ArrayList<>(stored);
            Collections.reverse(ascending);
            for (DbMessage m : ascending) {
                // Example: with the newest shown message at time 100 and stored times 90, 100 and
                // 105, only 100 and 105 pass; 100 is then dropped by appendMessage if it is
                // already shown.
                if (last == null || m.getCreatedAt() >= last.getCreatedAt()) {
                    appendMessage(m);
                }
            }
        } else {
            appendMessage(message);
        }
        // Read status is only marked while the screen is at least started, so a message that
        // arrives in the background stays unread until onResume.
        if (!isFinishing() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            markConversationRead();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendStatusChanged(FriendStatusChangeEvent event) {
        UserProfile user = conversation == null ? null : conversation.getUser();
        // Only a status change sent by the chat partner applies to this screen.
        if (user == null || event.getSenderUid() != user.getUnionUid()) {
            return;
        }
        // The profile and the LiveData are updated together so every reader sees the same state.
        user.setLikeStatus(event.getRvcLikeStatus());
        likeState.setValue(event.getRvcLikeStatus());
    }

    void setMultiLike(boolean multiLike) {
        this.multiLike = multiLike;
    }

    /** An empty state leaves nothing to keep on screen. */
    boolean shouldHideIcon() {
        return LikeState.isEmpty(likeState.getValue());
    }

    void updateLikeButtonState() {
        mRequestIconView.setSelected(multiLike || LikeState.isLiked(likeState.getValue()));
    }

    void prepareKeyboardShown() {
        // The scroll waits for the keyboard, and quick replies are hidden because
        // maybeShowQuickReply offers them only while the keyboard is closed.
        scrollPending = true;
        mQuickReplyLottie.setVisibility(View.GONE);
    }

    /** Quick replies are offered while nothing has been said yet. */
    void maybeShowQuickReply() {
        // A null adapter counts as empty, so this also works before the adapter is created.
        boolean empty = messageAdapter == null || messageAdapter.getMessageCount() == 0;
        mQuickReplyLottie.setVisibility(empty && !keyboardShown ? View.VISIBLE : View.GONE);
    }

    void onAvatarClicked() {
        openProfile();
    }

    void onFirstNameClicked() {
        openProfile();
    }

    private void openProfile() {
        UserProfile user = conversation.getUser();
        if (user != null) {
            ActivityNavigator.openUserProfile(this, user, "chat", from, null, -1);
        }
    }

    /** A tap outside the input closes the keyboard. */
    void onBaseViewClicked() {
        KeyboardVisibilityDetector.hideKeyboard(this, mEditText);
    }

    void onSnapchatClicked(View view) {
        UserProfile user = conversation.getUser();
        // The same check as for the button's visibility, so a handle that is missing or empty
        // opens nothing.
        if (user != null && !TextUtils.isEmpty(user.getSnapchatUserName())) {
            ActivityNavigator.openSnapchat(this, user.getSnapchatUserName());
        }
    }

    /** The chat partner's profile carries no Instagram account, so there is nothing to open. */
    void onInstagramClicked(View view) {
    }

    /** Asks the partner to allow video calls in this conversation. */
    void onRequestChatClick() {
        ConversationService.getInstance().requestVideoChatPermission(conversation);
        // The button is disabled after one tap, so this screen sends the request only once.
        mRequestChatView.setEnabled(false);
    }

    void onBackClicked(View view) {
        finish();
    }

    void onVideoCallClicked(View view) {
        UserProfile user = conversation.getUser();
        if (user != null) {
            ActivityNavigator.openPreVideoCall(this, user, "chat", false);
        }
    }

    /** Report or block the partner, as from the conversation list. */
    void onMoreClick(View view) {
        ActionSheetDialog sheet = new ActionSheetDialog();
        sheet.addItem(new ActionSheetDialog.ActionItem(this, R.id.button_report, R.string.report, true,
                ActionSheetDialog.ButtonType.BUTTON_TYPE_REPORT));
        sheet.addItem(new ActionSheetDialog.ActionItem(this, R.id.button_cancel, R.string.cancel,
                ActionSheetDialog.ButtonType.BUTTON_TYPE_CANCEL_BTN));
        sheet.setDismissOnTouch(true);
        sheet.setListener((dialog, v, type) -> {
            // Only the report item opens a dialog, and any choice, cancel included, dismisses the
            // sheet.
            if (type == ActionSheetDialog.ButtonType.BUTTON_TYPE_REPORT) {
                OtherProfileReportDialog report = new OtherProfileReportDialog();
                report.setConversation(conversation, true);
                report.setSource("chat");
                report.showInternal(getSupportFragmentManager());
            }
            dialog.dismiss();
        });
        sheet.showInternal(getSupportFragmentManager());
    }

    void onQuickReplyClicked() {
        mEditText.requestFocus();
        mQuickReplyLottie.setVisibility(View.GONE);
    }

    void monkeyKingBottomFeedBack() {
        tvFeedBack.setVisibility(View.GONE);
    }

    void onCloseMediaLayout(View view) {
        mFlMediaLayout.setVisibility(View.GONE);
    }

    void onGiftClick() {
        // Tapping gift only asks the presenter to load the conversation; the rest of the gift flow
        // comes back through the view callbacks.
        presenter.loadConversation();
    }

    @Override
    public void onTranslated(String content, TextChatMessageAdapter.ChatItem chatItem) {
        // The adapter places the translated text with its chat item, using the list to reach that
        // item's row.
        messageAdapter.showTranslationForItem(content, chatItem, mRecyclerView);
    }

    /**
     * The gift sender passes the store's entry source here ("send_gift": too few coins for the gift
     * or the panel's top-up), so this opens the currency page with it, as the call screens do.
     */
    @Override
    public void onTextMessage(String content) {
        ActivityNavigator.openCurrencyPage(this, content);
    }

    @Override
    public void onGiftReceived(Gift gift) {
        // The view is made visible before play starts so the gift animation can be seen.
        mSendGiftSuccessView.setVisibility(View.VISIBLE);
        mSendGiftSuccessView.playGift(gift, this);
    }
}
