/*
 * Turns a conversation's stored messages into the rows of a RecyclerView chat list and draws each
 * row. Incoming DbMessage lists are flattened into ChatItem rows. A time-divider row goes in
 * whenever a message comes five or more minutes after the start of the current group, and each
 * message row records whether it continues the previous sender's run. getItemViewType maps each
 * row to a view type from its item kind, its message type and whether the current user sent it;
 * createHolder builds the matching holder, whose bindItem draws the row and reports taps through
 * MessageActionListener. Holders reach the adapter's activity, conversation and click position
 * through the reference set in onCreateViewHolder. The listener and the unlocked-media map are
 * handed to holders when they are created, so their setters must run before holders are built.
 */
package cool.monkey.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import app.emoji.EmojiSticker;
import app.gift2.GiftDataHelper;
import app.imageloading.ImageLoader;
import transform.CornerRadiusTransform;
import visibility.VisibilityCallback;

import cool.monkey.android.activity.WebViewActivity;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.im.ChatMessage;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.request.RvcAnswerRequest;
import cool.monkey.android.databinding.ItemChatAskGiftBinding;
import cool.monkey.android.databinding.ItemChatTempTipsBinding;
import cool.monkey.android.databinding.ItemReceiveRecycleChatDmMessageBinding;
import cool.monkey.android.databinding.ItemReceiveStickerMessageBinding;
import cool.monkey.android.databinding.ItemRecycleChatDmMessageBinding;
import cool.monkey.android.databinding.ItemRecycleChatInviteReceiveBinding;
import cool.monkey.android.databinding.ItemRecycleChatInviteSendBinding;
import cool.monkey.android.databinding.ItemRecycleChatMessageReceiveBinding;
import cool.monkey.android.databinding.ItemSendStickerMessageBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.TxImMessageManager;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.mvp.emojisticker.EmojiDataManager;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.mvp.widget.MessageAudioPlayerLayout;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.stats.MonkeyKingStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.IdGenerator;
import cool.monkey.android.util.ImageUtils;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ViewUtils;
import cool.monkey.android.util.exposure.ExposureLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TextChatMessageAdapter
        extends BaseRVAdapter<TextChatMessageAdapter.ChatItem, TextChatMessageAdapter.MessageModelHolder> {
    /**
     * Window that starts a new time group: 5 minutes, which is 300,000 ms. A message whose
     * createdAt is at least this far past the current group's start gets a divider row before it.
     */
    private static final long GROUP_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);
    private static final int BUBBLE_MAX_WIDTH_PX = DimenUtils.dpToPixel(166);

    private RichConversation conversation;
    private CurrentUser currentUser;

    /**
     * 12-hour clock with an English AM/PM marker, so 15:05 renders as "03:05 PM"; every label
     * formatTime returns ends with this part.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    /**
     * Full-date form (short month name, day, four-digit year), used by formatTime only for
     * timestamps before weekStartMillis.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);

    /**
     * Local-midnight boundaries filled in once by initDayBoundaries from the constructor. They are
     * not recomputed later, so every label is relative to the day the adapter was built.
     */
    private long todayStartMillis;
    private long yesterdayStartMillis;
    private long weekStartMillis;


    private Activity activity;
    /**
     * Adapter position of the last story or sticker row the user tapped. The DM and sticker
     * holders' click handlers write it and getClickedPosition reads it; it stays -1 until such a
     * tap.
     */
    private int clickedPosition = -1;

    /**
     * Passed to each ReceiveMessageViewHolder at creation; addMessage may change it, but holders
     * already created keep the value they were built with.
     */
    private boolean translationEnabled;
    /**
     * Maps a media id to the URL it was unlocked with. ReceiveMessageViewHolder looks up paid
     * images and videos here to choose between unlocked and locked drawing.
     */
    private HashMap<String, String> unlockedMediaUrls;
    /**
     * Handed to the gift, invite, ask-gift and receive-message holders in createHolder; holders
     * created before setActionListener keep the earlier value.
     */
    private MessageActionListener actionListener;

    public TextChatMessageAdapter(final Activity activity, final RichConversation conversation,
                                  final CurrentUser currentUser, final boolean translationEnabled) {
        super();
        this.activity = activity;
        this.conversation = conversation;
        this.currentUser = currentUser;
        this.translationEnabled = translationEnabled;
        // Runs in the constructor so formatTime has its three boundaries before any divider row is
        // bound.
        initDayBoundaries();
    }

    /**
     * Appends after the current rows. Grouping continues from the last existing row's timestamp
     * and sender, so a message less than five minutes after that group's start joins the group
     * without a new divider.
     */
    public void addMessages(final List<DbMessage> moreMessages) {
        appendMessages(moreMessages, null);
    }

    /**
     * Prepends older history by rebuilding the whole list: the history list is extended in place
     * with the current messages, the adapter is cleared, and everything is appended again so
     * dividers and continuity are recomputed across the seam. Returns the new index of the
     * formerly first message so the caller can keep its scroll place, or -1 when history is empty
     * or nothing was shown before.
     */
    public int mergeCurrentMessages(final List<DbMessage> historyMessages) {
        // Nothing to merge; the current rows are left untouched.
        if (historyMessages.isEmpty()) {
            return -1;
        }
        final List<DbMessage> currentMessages = getMessages();
        DbMessage anchorMessage = null;
        if (!currentMessages.isEmpty()) {
            // The old first message becomes the anchor whose new position is reported back.
            anchorMessage = currentMessages.get(0);
            // This changes the caller's list. Rows are rebuilt in this list order without sorting,
            // so the history must come before the current messages in time for the dividers to
            // come out right.
            historyMessages.addAll(currentMessages);
            // Clearing before re-appending makes appendMessages start with no previous row, so the
            // first history message always gets a divider.
            clear();
        }
        return appendMessages(historyMessages, anchorMessage);
    }

    /**
     * 批量下沉消息, 并按时间分范围插入分割线.
     *
     * @return >= 0 时表示 anchorMessage 新下标; -1 表示找不到.
     */
    private int appendMessages(final List<DbMessage> messages, final DbMessage anchorMessage) {
        final int messageCount = messages.size();
        if (messageCount == 0) {
            return -1;
        }
        // Sender and group start are carried over from the last existing row so a batch appended
        // to a non-empty list continues its grouping; both stay 0 on an empty list. A divider row
        // has no message, so if the last row were a divider the previous sender would stay 0.
        int preSenderId = 0;
        long timeLastMessage = 0;
        final int lastItemPos = getItemCount() - 1;
        final ChatItem lastItem = lastItemPos >= 0 ? getItem(lastItemPos) : null;
        if (lastItem != null) {
            timeLastMessage = lastItem.timestamp;
            if (lastItem.message != null) {
                preSenderId = lastItem.message.getSenderId();
            }
        }
        int anchorPos = -1;
        final int newCapacity = messageCount;
        final ArrayList<ChatItem> items = new ArrayList<>(newCapacity);
        for (int i = 0; i < messageCount; i++) {
            final DbMessage message = messages.get(i);
            // A sender equal to the previous message's means no extra top gap in
            // MessageModelHolder.bindItem.
            boolean isContinuous = preSenderId == message.getSenderId();
            // timeLastMessage is the start of the current group, not the previous message's time,
            // because it only moves when a divider is added. Example: a group starts at 1,000,000
            // ms; a message at 1,200,000 joins it (200,000 < 300,000), and one at 1,350,000 opens
            // a new group (350,000 >= 300,000) even though it is only 150,000 after the one before
            // it.
            if (timeLastMessage == 0
                    || (message.getCreatedAt() - timeLastMessage >= GROUP_INTERVAL_MS)) {
                timeLastMessage = message.getCreatedAt();
                items.add(new ChatItem(1, timeLastMessage));
                // A row right below a divider is marked continuous, so it gets no extra top gap on
                // top of the divider.
                isContinuous = true;
            }
            // Message rows carry the group start as their timestamp, which is what the next batch
            // or addMessage reads back from the last row.
            items.add(new ChatItem(0, message, isContinuous, timeLastMessage));
            // Only the first match is recorded; the index counts divider rows too, so it is a
            // direct adapter position.
            if (anchorMessage != null && anchorPos == -1) {
                if (anchorMessage.equals(message)) {
                    anchorPos = items.size() - 1;
                }
            }
            // Updated after every message, unlike the group start.
            preSenderId = message.getSenderId();
        }
        // All rows are added in one call after the loop.
        addAll(items);
        return anchorPos;
    }


    /**
     * 计算时间分段的起始时间戳 (毫秒).
     */
    private void initDayBoundaries() {
        // Calendar.getInstance uses the default time zone, so this midnight is the device's local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        todayStartMillis = calendar.getTimeInMillis();
        
        // Yesterday starts one day (86,400,000 ms) before today's midnight and the week window six
        // days before it. Example: on a Friday, Thursday shows "Yesterday", the previous Saturday
        // through Wednesday show weekday names, and anything before that Saturday's midnight shows
        // the full date.
        long oneDayMs = TimeUnit.DAYS.toMillis(1);
        yesterdayStartMillis = todayStartMillis - oneDayMs;
        weekStartMillis = todayStartMillis - oneDayMs * 6;
    }

    /**
     * 根据时间戳格式化显示文本.
     *
     * @param timestampMillis 消息时间戳 (毫秒)
     * @return 格式化后的时间字符串
     */
    public String formatTime(long timestampMillis) {
        // Picks a prefix by the window the timestamp falls in and appends the 12-hour time.
        // Example: a time from this afternoon gives "03:05 PM", the same time yesterday gives
        // "Yesterday 03:05 PM", three days ago gives the weekday name followed by the time, and
        // ten days ago gives the full date followed by the time. Timestamps later than now also
        // land in the first branch.
        String datePrefix = null;
        if (timestampMillis >= todayStartMillis) {
            // 今天内: 仅显示具体时间
            datePrefix = null;
        } else if (timestampMillis >= yesterdayStartMillis) {
            // 昨天: 显示 "Yesterday"
            datePrefix = "Yesterday";
        } else if (timestampMillis >= weekStartMillis) {
            // 一周内: 显示星期几 (全称)
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestampMillis);
            // Full English weekday name, whatever the device locale.
            datePrefix = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
        } else {
            // 一周前: 显示完整日期
            datePrefix = dateFormat.format(timestampMillis);
        }
        // Only today's timestamps leave the prefix null.
        if (datePrefix == null) {
            return timeFormat.format(timestampMillis);
        }
        return datePrefix + " " + timeFormat.format(timestampMillis);
    }

    @Override
    protected MessageModelHolder createHolder(ViewGroup parent, int viewType) {
        // Each view type from getItemViewType gets its own holder. Several types share a holder
        // class or a layout, and any type not listed here, 2 included, falls through to
        // ReceiveMessageViewHolder.
        switch (viewType) {
            case 1: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(2131558872, parent, false);
                return new SendMessageViewHolder(view);
            }
            case 3: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(2131558873, parent, false);
                return new UnSupportedMessageViewHolder(view);
            }
            // Types 4 and 10 both use the sent-story holder, and 5 and 11 below use the received
            // one.
            case 4:
            case 10: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(2131558866, parent, false);
                return new DMMessageViewHolder(view);
            }
            case 5:
            case 11: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(2131558864, parent, false);
                return new ReceiveDMMessageViewHolder(view);
            }
            case 6: {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558881, parent, false);
                return new SendStickerMessageViewHolder(view);
            }
            case 7: {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558865, parent, false);
                return new ReceiveStickerMessageViewHolder(view);
            }
            // Types 8, 20 and 21 inflate the same layout id; the holders differ only in how they
            // fill its single text view.
            case 8: {
                return new TimeNodeHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131558826, parent, false));
            }
            case 9: {
                return new ChatTipsHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131558825, parent, false));
            }
            case 12: {
                return new EditProfileViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131558823, parent, false));
            }
            case 13: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(2131558875, parent, false);
                return new ReceiveOperationMsgViewHolder(view);
            }
            case 14: {
                return new SensitiveWordHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131558824, parent, false));
            }
            case 15: {
                // The listener is captured now; a later setActionListener does not reach holders
                // built earlier.
                return new AskGiftHolder(LayoutInflater.from(parent.getContext()).inflate(2131558822, parent, false),
                        actionListener);
            }
            case 16: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(2131558868, parent, false);
                return new SendGiftViewHolder(view, actionListener);
            }
            case 17: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(2131558867, parent, false);
                return new ReceiveGiftViewHolder(view, actionListener);
            }
            case 18: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(2131558870, parent, false);
                return new SendTwoPInviteViewHolder(view);
            }
            case 19: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(2131558869, parent, false);
                return new ReceiveTwoPInviteViewHolder(view, actionListener);
            }
            case 20:
                return new FriendHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131558826, parent, false));
            case 21: {
                return new SystemAlertTextHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131558826, parent, false));
            }
            default: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(2131558871, parent, false);
                // translationEnabled, the listener and the unlocked-media map are read at this
                // moment and stored in the holder.
                return new ReceiveMessageViewHolder(view, translationEnabled, actionListener, unlockedMediaUrls);
            }
        }
    }

    @Override
    public MessageModelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // bindAdapter gives each holder the reference that getActivity, getAdapter and
        // getConversation dereference, so it must run before any bind.
        return super.onCreateViewHolder(parent, viewType).bindAdapter(this);
    }

    @Override
    protected void bindData(MessageModelHolder holder, ChatItem data, int position) {
        // Padding, continuity and content are all handled inside the holder's own bindItem.
        holder.bindItem(data, position);
    }


    /**
     * Call before the RecyclerView creates holders; see createHolder.
     */
    public void setActionListener(MessageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The map reference itself is stored, so entries added to it later are seen by holders that
     * hold it.
     */
    public void setUnlockedMediaUrls(HashMap<String, String> unlockedMediaUrls) {
        this.unlockedMediaUrls = unlockedMediaUrls;
    }

    /**
     * Applies a translation result to a visible received-text row. The row is found by identity in
     * the item list, since ChatItem does not override equals, and only type 2 rows that have a
     * bound holder are updated. An off-screen row gets nothing here and shows a translation on its
     * next bind only if its message carries one.
     */
    public void showTranslationForItem(String translationText, ChatItem item, RecyclerView recyclerView) {
        if (!TextUtils.isEmpty(translationText) && item != null) {
            int position = getItems().indexOf(item);
            if (position >= 0 && getItemViewType(position) == 2
                    && recyclerView != null) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    if (holder instanceof ReceiveMessageViewHolder) {
                        ReceiveMessageViewHolder holderAfterRefresh = (ReceiveMessageViewHolder) holder;
                        holderAfterRefresh.showTranslation(translationText);
                    }
                    // For the last row the scroll is posted, so it runs after the expanded row has
                    // been laid out and keeps the translation in view.
                    if (position == getItems().size() - 1) {
                        recyclerView.post(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                if (recyclerView == null) {
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                    return;
                                }
                                recyclerView.scrollToPosition(position);
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a current user every row, dividers included, uses the sent-text type 1.
        if (currentUser == null) {
            return 1;
        }
        final ChatItem chatItem = getItem(position);
        // Non-message rows are decided by itemType alone: 1 is a time divider and 2 a chat tip.
        // Anything else is treated as a message row and must carry a message.
        switch (chatItem.itemType) {
            case 1: {
                // 时间分割线
                return 8;
            }
            case 2: {
                // 临时会话提示
                return 9;
            }
        }
        final DbMessage message = chatItem.message;
        final int currentUserId = currentUser.getUserId();
        final long currentUnionUId = currentUser.getUnionUid();
        // Sender ids are compared with both the user id and the union uid, so a message from
        // either counts as sent by the current user. In each pair of types returned below, the
        // first is the sent form and the second the received form.
        final int sendUserId = message.getSenderId();
        final int messageType = message.getType();
        switch (messageType) {
            case -1: {
                return 12;
            }
            case 1:
            case 76:
            case 1001:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11: {
                return currentUserId == sendUserId || currentUnionUId == sendUserId
                        ? 1 : 2;
            }
            case 163: {
                return 20;
            }
            case 207:
            case 212: {
                return currentUserId == sendUserId || currentUnionUId == sendUserId
                        ? 18 : 19;
            }
            case 1034:
            case 10003: {
                return currentUserId == sendUserId || currentUnionUId == sendUserId
                        ? 16 : 17;
            }
            case 211:
                return 21;
            case 1002: {
                return 14;
            }
            // Type 10002 is drawn as ordinary text only when the cached conversation's app type is
            // 1; when the conversation is not cached or has another app type, it becomes an
            // ask-gift row.
            case 10002: {
                final Conversation cachedConversation = ConversationService.getInstance().findCachedConversation(message.getConversationId());
                if (cachedConversation != null && cachedConversation.getAppType() == 1) {
                    return currentUserId == sendUserId || currentUnionUId == sendUserId
                            ? 1 : 2;
                }
                return 15;
            }
            case 4: {
                return currentUserId == sendUserId || currentUnionUId == sendUserId
                        ? 4 : 5;
            }
            case 5:
            case 12: {
                return currentUserId == sendUserId || currentUnionUId == sendUserId
                        ? 6 : 7;
            }
            case 13: {
                return currentUserId == sendUserId || currentUnionUId == sendUserId
                        ? 10 : 11;
            }
            case 14:
                return 13;
        }
        // Any message type not listed falls back to the unsupported-message row.
        return 3;
    }

    public int getClickedPosition() {
        return clickedPosition;
    }


    /**
     * Returns the message of the first row that has one, skipping dividers and tips; null when
     * there are no message rows.
     */
    public DbMessage getFirstMessage() {
        DbMessage dbMessage = null;
        final List<ChatItem> items = this.items;
        if (items.isEmpty()) {
            return dbMessage;
        }
        for (final ChatItem item : items) {
            if (item.message != null) {
                dbMessage = item.message;
                break;
            }
        }
        return dbMessage;
    }

    /**
     * Same as getFirstMessage, but scanning from the end.
     */
    public DbMessage getLastMessage() {
        DbMessage dbMessage = null;
        final List<ChatItem> items = this.items;
        if (items.isEmpty()) {
            return dbMessage;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            final ChatItem item = items.get(i);
            if (item.message != null) {
                dbMessage = item.message;
                break;
            }
        }
        return dbMessage;
    }

    /**
     * Counts message rows only, so the result can be smaller than getItemCount.
     */
    public int getMessageCount() {
        int count = 0;
        final List<ChatItem> items = this.items;
        for (final ChatItem item : items) {
            if (item.message != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds a new list on each call in display order, with dividers and tips dropped. An empty
     * adapter returns the shared immutable empty list, so callers must not add to it.
     */
    public List<DbMessage> getMessages() {
        List<DbMessage> messages = Collections.emptyList();
        final List<ChatItem> items = this.items;
        if (items.isEmpty()) {
            return messages;
        }
        messages = new ArrayList<>(items.size());
        for (final ChatItem item : items) {
            if (item.message != null) {
                messages.add(item.message);
            }
        }
        return messages;
    }


    /**
     * Appends one message with the same grouping rules as appendMessages. A divider comes first
     * when the list is empty or the gap from the last row's group start is at least five minutes.
     * The row is continuous when its sender matches the last row's sender or a divider was just
     * added.
     */
    public void addMessage(final DbMessage message, final boolean translationEnabled) {
        // Takes effect only for holders created after this call.
        this.translationEnabled = translationEnabled;
        boolean isContinuous = false;
        long timeLastMessage = 0;
        int preSenderId = 0;
        long msgUpdatedAt = message.getCreatedAt();
        final int lastItemPos = getItemCount() - 1;
        final ChatItem lastItem = lastItemPos >= 0 ? getItem(lastItemPos) : null;
        if (lastItem != null) {
            timeLastMessage = lastItem.timestamp;
            if (lastItem.message != null) {
                preSenderId = lastItem.message.getSenderId();
            }
        }
        if (preSenderId == message.getSenderId()) {
            isContinuous = true;
        }
        // Example: the last group started at 10:00:00 and this message is at 10:04:59, a gap of
        // 299,000 ms, so it joins; at 10:05:00 the gap is exactly 300,000 ms and it opens a new
        // group.
        if (timeLastMessage == 0
                || msgUpdatedAt - timeLastMessage >= GROUP_INTERVAL_MS) {
            timeLastMessage = msgUpdatedAt;
            this.addItem(new ChatItem(1, timeLastMessage));
            isContinuous = true;
        }
        // The row's timestamp is the group start, not this message's own time, unless this message
        // opened the group.
        this.addItem(new ChatItem(0, message, isContinuous, timeLastMessage));
    }

    /**
     * 监听消息事件.
     */
    public interface MessageActionListener {

        /**
         * Called with the parsed media content when a media bubble is tapped; for unlocked paid
         * items it already carries the unlocked URL and unlock flag.
         */
        void onMediaMessageClicked(final ChatMessage.MediaContent mediaContent);

        /**
         * Receives the invite code when a received two-person invite row is tapped.
         */
        void onTwoPCodeClicked(String codeString);

        /**
         * isSend is true from the sent-gift row and false from the received one.
         */
        void onGiftMessageClicked(String giftId, boolean isSend);

        /**
         * Called when a question option is tapped, with the answer built from the option's index
         * and text.
         */
        void onQuestionAnswered(final RvcAnswerRequest answerRequest);

        /**
         * Fired by the translate button of a received text row; this adapter's entry point for the
         * reply is showTranslationForItem.
         */
        void onImageLoadRequested(ChatItem item);

        /**
         * Reports every play-state change of an audio message, with the player view and the row
         * position.
         */
        void onAudioPlayStateChanged(String audioUrl, boolean isPlaying, MessageAudioPlayerLayout player, int position);

        /**
         * Called with the resolved gift when the ask-gift row's action is tapped.
         */
        void onGiftSelected(Gift giftItem);
    }

    /**
     * One row of the list. As getItemViewType reads it, itemType 0 holds a message, 1 is a time
     * divider and 2 is a chat tip. Equality is identity, which showTranslationForItem relies on
     * when it searches the list.
     */
    public static class ChatItem {
        public final int itemType;
        public final DbMessage message;
        /**
         * For dividers and message rows, the start time of the time group in milliseconds, which
         * the next appended message is measured from.
         */
        public final long timestamp;
        /**
         * True when the row should sit tight against the one above: same sender as the previous
         * message, or the first row after a divider.
         */
        public boolean isContinuous;

        /**
         * Creates a row with no message and a zero timestamp.
         */
        public ChatItem(final int type) {
            itemType = type;
            timestamp = 0;
            message = null;
        }

        public ChatItem(final int type, final long timestamp) {
            itemType = type;
            this.timestamp = timestamp;
            message = null;
        }

        public ChatItem(final int type, final DbMessage message,
                        final boolean isContinuous, final long timestamp) {
            itemType = type;
            this.message = message;
            this.isContinuous = isContinuous;
            this.timestamp = timestamp;
        }

    }

    /**
     * Base of every holder. It adds the top gap for non-continuous rows and exposes the adapter's
     * shared state. Subclasses that skip super.bindItem keep the padding their layout gave them.
     */
    public static class MessageModelHolder extends BaseRVHolder<ChatItem> {

        /**
         * Read once from resources by the first holder constructed and shared by all later ones.
         */
        private static int topGapPx;
        private int basePaddingTop;

        private TextChatMessageAdapter adapter;

        public MessageModelHolder(final View itemView) {
            super(itemView);
            if (topGapPx == 0) {
                topGapPx = itemView.getResources()
                        .getDimensionPixelSize(2131165453);
            }
            // Captured before any bind, so the gap is always added to the layout's own padding and
            // never piles up when a holder is rebound.
            basePaddingTop = itemView.getPaddingTop();
        }

        @Override
        public void bindItem(ChatItem data, int position) {
            // Example: with a base padding of 4 px and a gap of 10 px, a continuous row gets 4 px
            // and a new-sender row 14 px.
            final int continuousPx = data.isContinuous ? 0 : topGapPx;
            itemView.setPadding(itemView.getPaddingLeft(),
                    basePaddingTop + continuousPx,
                    itemView.getPaddingRight(),
                    itemView.getPaddingBottom());
        }

        Activity getActivity() {
            return adapter.activity;
        }

        TextChatMessageAdapter getAdapter() {
            return adapter;
        }

        RichConversation getConversation() {
            return adapter.conversation;
        }

        /**
         * Returns this so onCreateViewHolder can chain the call.
         */
        MessageModelHolder bindAdapter(final TextChatMessageAdapter adapter) {
            this.adapter = adapter;
            return this;
        }
    }

    public static class TimeNodeHolder extends MessageModelHolder {

        TextView timeText;

        public TimeNodeHolder(final View itemView) {
            super(itemView);
            timeText = itemView.findViewById(2131364184);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            // Delegates to the adapter so every divider uses the same day boundaries.
            timeText.setText(getAdapter().formatTime(data.timestamp));
        }
    }


    public static class ChatTipsHolder extends MessageModelHolder {


        private ItemChatTempTipsBinding binding;

        public ChatTipsHolder(final View itemView) {
            super(itemView);
            binding = ItemChatTempTipsBinding.bind(itemView);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            final RichConversation conversation = getConversation();
            final UserProfile user = conversation.getUser();
            // getFriendShipFrom returns a boxed value, and null is treated as 0; a global
            // conversation overrides it with 1.
            int type = user.getFriendShipFrom() != null ? user.getFriendShipFrom() : 0;
            if (conversation.isGlobal()) {
                type = 1;
            }
            // Every branch, default included, hides both the icon and the label, so the type does
            // not change what is shown.
            switch (type) {
                case 1: {
                    ViewUtils.setVisible(binding.icon, false);
                    ViewUtils.setVisible(binding.label, false);
                    break;
                }
                case 2: {
                    ViewUtils.setVisible(binding.icon, false);
                    ViewUtils.setVisible(binding.label, false);
                    break;
                }
                case 3: {
                    ViewUtils.setVisible(binding.icon, false);
                    ViewUtils.setVisible(binding.label, false);
                    break;
                }
                case 10: {
                    ViewUtils.setVisible(binding.icon, false);
                    ViewUtils.setVisible(binding.label, false);
                    break;
                }
                case 11: {
                    ViewUtils.setVisible(binding.icon, false);
                    ViewUtils.setVisible(binding.label, false);
                    break;
                }
                default:
                    ViewUtils.setVisible(binding.icon, false);
                    ViewUtils.setVisible(binding.label, false);
            }
            binding.textFive.setText(user.getFirstName());
            ImageUtils.loadImage(binding.avatar.getContext(), binding.avatar, user.getThumbAvatar(), user.isMale());
            // Age is shown only when it is 18 or more.
            if (user.getAge() >= 18) {
                binding.textTwo.setText(String.valueOf(user.getAge()));
                ViewUtils.setVisible(binding.textTwo, true);
            } else {
                ViewUtils.setVisible(binding.textTwo, false);
            }
            String location = "";
            String city = user.getCity();
            String state = user.getState();
            String country = user.getCountry();
            CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
            // When the other user's country equals the current user's, a US user shows "city,
            // state" only if both parts are present, and any other country shows getCityString. In
            // every other case, including an empty country or no current user, getCountryOrCity
            // decides.
            if(!TextUtils.isEmpty(country)
                    && currentUser != null && country.equals(currentUser.getCountry())){
                if("United States".equals(country)){
                    if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(state)) {
                        location = city + ", " + state;
                    }
                }else {
                    location = user.getCityString();
                }
            }else {
                location = user.getCountryOrCity(country);
            }
            if (TextUtils.isEmpty(location)) {
                binding.textThree.setVisibility(View.GONE);
            } else {
                binding.textThree.setVisibility(View.VISIBLE);
                binding.textThree.setText(location);
            }
            // A null array hides the field; otherwise the array's second element is used as a
            // string resource id.
            int[] resArrayTwo = ImageUtils.getTypeResources(user.getConstellation());
            if (resArrayTwo != null) {
                ViewUtils.setVisible(binding.textFour, true);
                binding.textFour.setText(ResourceUtils.getStringById(resArrayTwo[1]));
            } else {
                ViewUtils.setVisible(binding.textFour, false);
            }
            binding.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // A tap rejected by ClickGuard.isDoubleClick does nothing.
                    if (ClickGuard.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (conversation != null) {
                        ActivityNavigator.openUserProfile(getActivity(), user, "chat_avatar", "profile_chat", null, -1);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public static class SensitiveWordHolder extends MessageModelHolder {
        TextView contentText;

        public SensitiveWordHolder(final View itemView) {
            super(itemView);
            contentText = itemView.findViewById(2131364184);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            final CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
            // The current user's own messages get a fixed string resource instead of their
            // content, matching either the user id or the union uid as getItemViewType does.
            if (currentUser != null
                    && (data.message.getSenderId() == currentUser.getUserId()
                    || data.message.getSenderId() == currentUser.getUnionUid())) {
                contentText.setText(ResourceUtils.getStringById(2131954147));
            } else {
                contentText.setText(data.message.getContent());
            }
        }
    }

    @NBSInstrumented
    public static class EditProfileViewHolder extends MessageModelHolder implements View.OnClickListener {
        LinearLayout editProfileContainer;

        public EditProfileViewHolder(final View itemView) {
            super(itemView);
            editProfileContainer = itemView.findViewById(2131363206);
            editProfileContainer.setOnClickListener(this);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickGuard.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class ReceiveOperationMsgViewHolder extends MessageModelHolder implements View.OnClickListener {

        ExposureLayout exposureLayout;
        TextView titleText;
        TextView contentText;
        ImageView horizontalImage;
        ImageView verticalImage;

        TextView buttonText;

        /**
         * Link and source are kept from the last bind for the click handler and the exposure log.
         */
        String linkUrl;
        String source;

        /**
         * Set at the start of bindItem; the image load in bindOptionalText uses it, so it must be
         * assigned before that call.
         */
        Context context;

        public ReceiveOperationMsgViewHolder(final View itemView) {
            super(itemView);
            exposureLayout = itemView.findViewById(2131363288);
            titleText = itemView.findViewById(2131364485);
            contentText = itemView.findViewById(2131364484);
            horizontalImage = itemView.findViewById(2131363018);
            verticalImage = itemView.findViewById(2131363019);
            buttonText = itemView.findViewById(2131362411);
            exposureLayout.setOnClickListener(this);
        }

        /**
         * Shows content in view when it is not empty, and otherwise hides view and otherView. For
         * an image view the picture is loaded as a bitmap and placed in the horizontal or the
         * vertical view by its shape: 800x600 or a square 500x500 goes to the horizontal view,
         * 600x800 to the vertical one. The chosen view becomes visible only when the bitmap
         * arrives.
         */
        private void bindOptionalText(View view, View otherView, boolean isEmpty, String content) {
            if (!isEmpty) {
                if (view instanceof TextView) {
                    ((TextView) view).setText(content);
                    view.setVisibility(View.VISIBLE);
                } else if (view instanceof ImageView) {
                    // The target writes to the two image fields directly rather than to the view
                    // argument, so the result lands in whichever orientation fits.
                    Glide.with(context).asBitmap()
                            .load(content)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    LogUtils.i("width:" + width + ",height:" + height);

                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                    if (width >= height) {
                                        horizontalImage.setImageDrawable(bitmapDrawable);
                                        horizontalImage.setVisibility(View.VISIBLE);
                                        verticalImage.setVisibility(View.GONE);

                                    } else {
                                        verticalImage.setImageDrawable(bitmapDrawable);
                                        verticalImage.setVisibility(View.VISIBLE);
                                        horizontalImage.setVisibility(View.GONE);
                                    }
                                }
                            });
                }
            } else {
                view.setVisibility(View.GONE);
                if (otherView != null) {
                    otherView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
            this.context = itemView.getContext();

            final DbMessage message = data.message;
            if (message == null) {
                return;
            }
            final RichConversation conversation = getConversation();
            // Only conversations whose isMonkeyKing() returns true get card content; for others
            // the bind ends here.
            if (conversation == null || !conversation.isMonkeyKing()) { // Monkey King类型的会话
                return;
            }
            try {
                // The content JSON is parsed into an OperationContent; any parse or bind failure
                // is caught and printed, which can leave the card partly filled.
                ChatMessage.OperationContent content = JsonUtils.fromJson(message.getContent(), ChatMessage.OperationContent.class);
                bindOptionalText(titleText, null, TextUtils.isEmpty(content.getTitle()), content.getTitle());
                bindOptionalText(contentText, null, TextUtils.isEmpty(content.getContent()), content.getContent());
                bindOptionalText(horizontalImage, verticalImage, TextUtils.isEmpty(content.getImage()), content.getImage());
                bindOptionalText(buttonText, null, TextUtils.isEmpty(content.getBtnContent()), content.getBtnContent());
                source = content.getSource();
                linkUrl = content.getLink();
                // The exposure settings are applied in a post, after layout. The callback logs a
                // card-show event with the source kept above when the layout reports the card as
                // shown, using a 0.5 show ratio and a 2000 time limit.
                exposureLayout.post(() -> {
                    exposureLayout.setShowRatio(0.5F);
                    exposureLayout.setTimeLimit(2000);
                    exposureLayout.setExposureCallback(new VisibilityCallback() {
                        @Override
                        public void show() {
                            MonkeyKingStats.logMonkeyKingCardShow(source);
                        }
                    });
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickGuard.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // A card without a link ignores taps.
            if (!TextUtils.isEmpty(linkUrl)) {
                MonkeyKingStats.logMonkeyKingCardClick(source);
                // Links starting with "http" (which includes "https") open in the in-app web view.
                // Anything else goes to VideoChatActivity as a notification link, with the invite
                // key set to -1.
                if (linkUrl.startsWith("http")) {
                    ActivityNavigator.openWebViewWithContext(context, linkUrl, false);
                } else {
                    Intent intent = new Intent(context, VideoChatActivity.class);
                    intent.putExtra("TWOP_INVITE_INTENT_MAIN_KEY", -1);
                    intent.putExtra("FROM_NOTIFICATION_LINK", linkUrl);
                    context.startActivity(intent);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public static class SendMessageViewHolder extends MessageModelHolder {
        TextView contentText;
        ImageView emojiImage;
        View sendFailedIcon;

        public SendMessageViewHolder(final View itemView) {
            super(itemView);
            contentText = itemView.findViewById(2131364526);
            sendFailedIcon = itemView.findViewById(2131363062);
            emojiImage = itemView.findViewById(2131363040);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
            final DbMessage message = data.message;
            if (message == null) {
                return;
            }
            // A message carrying a known emoji sticker shows only the sticker image; the
            // failed-send marker still applies.
            if (TextChatMessageAdapter.tryBindEmojiSticker(message, emojiImage, contentText)) {
                sendFailedIcon.setVisibility(message.isSendFailedExtra() ? View.VISIBLE : View.GONE);
                return;
            }
            contentText.setText(data.message.getContent());
            // On the text path the failed marker starts hidden and is shown again below only for
            // non-call messages.
            sendFailedIcon.setVisibility(View.GONE);
            // Call messages get a 24 dp leading icon with 6 dp spacing. The drawable needs
            // explicit bounds because setCompoundDrawables uses the bounds as given.
            if (message.isPcCallMessage()) {
                Drawable drawable = ResourceUtils.getDrawableById(2131231708);
                if (drawable != null) {
                    drawable.setBounds(0, 0, DimenUtils.dpToPixel(24), DimenUtils.dpToPixel(24));
                    contentText.setCompoundDrawablePadding(DimenUtils.dpToPixel(6));
                    contentText.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                // Cleared explicitly because a recycled holder may still carry the call icon from
                // an earlier bind.
                contentText.setCompoundDrawables(null, null, null, null);
                sendFailedIcon.setVisibility(message.isSendFailedExtra() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @NBSInstrumented
    public static class ReceiveMessageViewHolder extends MessageModelHolder {
        TextView messageText;
        View textContainer;
        TextView translationText;
        ImageView translateButton;
        ProgressBar translateProgress;
        View translationContainer;
        ImageView mediaImage;
        ImageView videoPlayIcon;
        ImageView lockIcon;
        ImageView stickerImage;
        boolean translationEnabled;
        View mediaContainer;
        ItemRecycleChatMessageReceiveBinding binding;
        private MessageActionListener actionListener;
        private HashMap<String, String> unlockedMediaUrls;

        /**
         * Rounded, center-cropped options used only for locked paid media; unlocked and free media
         * use centerCropOptions.
         */
        private final RequestOptions transformOptions = new RequestOptions()
                .centerCrop()
                .transform(new CornerRadiusTransform(4, 3))
                .dontAnimate();
        private RequestOptions centerCropOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate();

        public ReceiveMessageViewHolder(final View itemView, final boolean translationEnabled,
                                        MessageActionListener actionListener, HashMap<String, String>
                                                unlockedMediaUrls) {
            super(itemView);
            binding = ItemRecycleChatMessageReceiveBinding.bind(itemView);
            messageText = itemView.findViewById(2131364524);
            translationText = itemView.findViewById(2131364525);
            translateButton = itemView.findViewById(2131362894);
            translateProgress = itemView.findViewById(2131363761);
            translationContainer = itemView.findViewById(2131362465);
            mediaImage = itemView.findViewById(2131363001);
            videoPlayIcon = itemView.findViewById(2131363002);
            lockIcon = itemView.findViewById(2131363090);
            stickerImage = itemView.findViewById(2131363039);
            this.translationEnabled = translationEnabled;
            this.mediaContainer = itemView.findViewById(2131362699);
            this.textContainer = itemView.findViewById(2131363313);
            this.actionListener = actionListener;
            this.unlockedMediaUrls = unlockedMediaUrls;
        }

        /**
         * Builds one answer button: full width, 36 dp high, with a 10 dp top margin and centered
         * text. The answer object is stored as the view's tag so the shared click listener can
         * read it back.
         */
        private TextView createQuestionOption(Context context, RvcAnswerRequest answer, View.OnClickListener onClickListener) {
            TextView questionTextView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtils.dpToPixel(36)
            );
            params.topMargin = DimenUtils.dpToPixel(10);
            params.gravity = Gravity.CENTER;
            questionTextView.setPadding(DimenUtils.dpToPixel(10), DimenUtils.dpToPixel(8), DimenUtils.dpToPixel(10), DimenUtils.dpToPixel(8));
            questionTextView.setLayoutParams(params);
            questionTextView.setBackgroundResource(2131232827);
            questionTextView.setTextColor(ResourceUtils.getColorById(2131099766));
            questionTextView.setTextSize(15);
            questionTextView.setText(answer.getMsg());
            questionTextView.setTag(answer);
            questionTextView.setGravity(Gravity.CENTER);
            questionTextView.setOnClickListener(onClickListener);
           return questionTextView;
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
            final DbMessage message = data.message;
            if (message == null) {
                return;
            }
            // Sticker messages hide the text bubble, the media, question and audio parts, and show
            // only the sticker.
            if (TextChatMessageAdapter.tryBindEmojiSticker(message, stickerImage, messageText)) {
                if (textContainer != null) {
                    textContainer.setVisibility(View.GONE);
                }
                if (mediaContainer != null) {
                    mediaContainer.setVisibility(View.GONE);
                }
                if (binding != null) {
                    binding.layoutFirst.setVisibility(View.GONE);
                    binding.frameLayout.setVisibility(View.GONE);
                    binding.audioPlayer.setVisibility(View.GONE);
                }
                return;
            }
            if (textContainer != null) {
                textContainer.setVisibility(View.VISIBLE);
            }
            RichConversation conversation = getConversation();

            // Conversations whose isMonkeyKing() is true use theme colors and link spans instead
            // of the media and translation handling below, and always return from this branch.
            if(conversation != null && conversation.isMonkeyKing()) {
                try {
                    ChatMessage.MessageColor color = message.getTheme();
                    String textColor = null;
                    String backgroundColor = null;
                    if(color != null) {
                        textColor = color.getTextColor();
                        backgroundColor = color.getBackgroundColor();
                    }

                    // An empty color falls back to a resource color, and an empty background
                    // removes any tint. Color.parseColor throws on a malformed string, and the
                    // surrounding catch swallows it.
                    messageText.setTextColor(TextUtils.isEmpty(textColor) ? ResourceUtils.getColorById(2131100830) : Color.parseColor(textColor));
                    messageText.setBackgroundTintList(TextUtils.isEmpty(backgroundColor) ? null : ColorStateList.valueOf(Color.parseColor(backgroundColor)));

                    ChatMessage.LinkContent linkContent = message.getLinkMessage();
                    // Without link data the plain content is shown.
                    if (linkContent == null) {
                        messageText.setText(data.message.getContent());
                        return;
                    }
                    List<ChatMessage.LinkContent.LinkItem> linkList = linkContent.getLinks();
                    if (linkList == null || linkList.isEmpty()) {
                        messageText.setText(data.message.getContent());
                        return;
                    }
                    String content = message.getContent();
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(content);
                    // Each link whose key occurs in the content gets a clickable span and a blue
                    // foreground span over the first occurrence only. Example: with content "see
                    // help and help" and key "help", indexes 4 to 8 are spanned. A null link or a
                    // key not in the content is skipped.
                    for (ChatMessage.LinkContent.LinkItem link : linkList) {
                        if (link == null) {
                            continue;
                        }
                        String key = link.getKey();
                        if (!content.contains(key)) {
                            continue;
                        }
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                NBSActionInstrumentation.onClickEventEnter(widget);
                                ActivityNavigator.openWebViewWithContext(itemView.getContext(), link.getLink(), false);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        };
                        int index = content.indexOf(key);
                        builder.setSpan(clickableSpan, index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        messageText.setText(builder);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
                        builder.setSpan(foregroundColorSpan, index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //必须加上这个方法才会响应
                        messageText.setMovementMethod(LinkMovementMethod.getInstance());

                        // Setting the text again after the color span is added shows every span
                        // built so far.
                        messageText.setText(builder);
                    }
                } catch (Exception e) {
                }
                return;
            }

            // Ordinary text path, taken when the message is not a TP media message or has no
            // extras. Every media, question and audio part is hidden, and colors, tint and icons
            // are reset, because the holder may have drawn another kind of message before.
            if (!message.isTPMediaMessage() || TextUtils.isEmpty(message.getExtras())) {
                textContainer.setVisibility(View.VISIBLE);
                mediaContainer.setVisibility(View.GONE);
                binding.layoutFirst.setVisibility(View.GONE);
                binding.frameLayout.setVisibility(View.GONE);
                binding.audioPlayer.setVisibility(View.GONE);
                messageText.setText(data.message.getContent());
                messageText.setTextColor(ResourceUtils.getColorById(2131100830));
                messageText.setBackgroundTintList(null);
                if (message.isPcCallMessage()) {
                    Drawable drawable = ResourceUtils.getDrawableById(2131231708);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, DimenUtils.dpToPixel(24), DimenUtils.dpToPixel(24));
                        messageText.setCompoundDrawablePadding(DimenUtils.dpToPixel(6));
                        messageText.setCompoundDrawables(drawable, null, null, null);
                    }
                } else {
                    messageText.setCompoundDrawables(null, null, null, null);
                }
                // The translation area appears only when translation is enabled for this holder
                // and the message type is 1; showTranslation then shows either the stored
                // translation or the translate button.
                if (translationEnabled && message.getType() == 1) {
                    showTranslation(message.getTranslateText());
                } else {
                    translationContainer.setVisibility(View.GONE);
                    translationText.setVisibility(View.GONE);
                    translateButton.setVisibility(View.GONE);
                }
                // Tapping translate swaps the button for a progress spinner and notifies the
                // listener through onImageLoadRequested; showTranslation later hides the spinner.
                translateButton.setOnClickListener((v) -> {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (ClickGuard.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    translateButton.setVisibility(View.GONE);
                    translateProgress.setVisibility(View.VISIBLE);
                    if (actionListener != null) {
                        actionListener.onImageLoadRequested(data);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                });
            } else {
                // Media path: every part starts hidden and the branch for the parsed content type
                // turns its own part back on.
                textContainer.setVisibility(View.GONE);
                binding.layoutFirst.setVisibility(View.GONE);
                binding.audioPlayer.setVisibility(View.GONE);
                mediaContainer.setVisibility(View.GONE);
                String extras = message.getExtras();
                ChatMessage.MediaContent mediaContent = JsonUtils.fromJson(extras, ChatMessage.MediaContent.class);
                // Extras that do not parse into MediaContent leave every part hidden.
                if (null != mediaContent) {
                    final String txMessageId = message.getTxMessageId();
                    if (mediaContent.isAudio()) {
                        mediaContainer.setVisibility(View.GONE);
                        binding.frameLayout.setVisibility(View.GONE);
                        binding.audioPlayer.setVisibility(View.VISIBLE);
                        // On a play-state change of an audio not yet marked clicked, the listener
                        // marks the message clicked and hides the unplayed dot; every change is
                        // then forwarded with the row position.
                        binding.audioPlayer.setAudioSource(mediaContent.getAudioUrl(), mediaContent.getDuration(), mediaContent.isClicked(), new MessageAudioPlayerLayout.PlayStateListener() {
                            @Override
                            public void onPlayingChanged(boolean isPlaying) {
                                if (!mediaContent.isClicked()) {
                                    TxImMessageManager.getInstance().markMessageClicked(txMessageId);
                                    binding.audioPlayer.viewVoicePoint.setVisibility(View.GONE);
                                }
                                if (actionListener != null) {
                                    actionListener.onAudioPlayStateChanged(mediaContent.getAudioUrl(), isPlaying, binding.audioPlayer, position);
                                }
                            }
                        });
                    } else if (mediaContent.isQA()) {
                        mediaContainer.setVisibility(View.GONE);
                        binding.frameLayout.setVisibility(View.VISIBLE);
                        binding.audioPlayer.setVisibility(View.GONE);
                        // An answered question shows only the question text; an open one shows the
                        // question followed by one option per answer.
                        if (mediaContent.isClicked()) {
                            binding.layoutFirst.setVisibility(View.GONE);
                            binding.textSecond.setVisibility(View.VISIBLE);
                            binding.textSecond.setText(mediaContent.getQuestion());
                        } else {
                            binding.layoutFirst.setVisibility(View.VISIBLE);
                            binding.textSecond.setVisibility(View.GONE);
                            // The answer field holds a JSON array of strings, one per option.
                            List<String> mediaList = (List<String>) JsonUtils.fromJsonType(mediaContent.getAnswer(), new TypeToken<List<String>>() {
                            }.getType());
                            if (mediaList != null && !mediaList.isEmpty()) {
                                // Clearing and re-adding the title view drops options left from an
                                // earlier bind while keeping the question text as the first child.
                                binding.layoutFirst.removeAllViews();
                                binding.layoutFirst.addView(binding.textFirst);
                                binding.textFirst.setText(mediaContent.getQuestion());
                                // Shared by every option. It reads the answer from the tapped
                                // view's tag and collapses the options to the question text; only
                                // when both the answer and the listener exist does it report the
                                // answer and mark the message clicked. Exceptions go to
                                // Crashlytics.
                                View.OnClickListener onQuestionClickListener = v -> {
                                    NBSActionInstrumentation.onClickEventEnter(v);
                                    if (v instanceof TextView) {
                                        try {
                                            RvcAnswerRequest answer = (RvcAnswerRequest) ((TextView) v).getTag();
                                            binding.layoutFirst.setVisibility(View.GONE);
                                            binding.textSecond.setVisibility(View.VISIBLE);
                                            binding.textSecond.setText(mediaContent.getQuestion());
                                            if (answer != null) {
                                                if (actionListener != null) {
                                                    actionListener.onQuestionAnswered(answer);
                                                    TxImMessageManager.getInstance().markMessageClicked(txMessageId);
                                                }
                                            }
                                        } catch (Exception e) {
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        }
                                    }
                                    NBSActionInstrumentation.onClickEventExit();
                                };
                                for (int i = 0; i < mediaList.size(); i++) {
                                    // Options are added only when the agent id is valid. The id is
                                    // parsed as a double and truncated, so "12.0" becomes 12, and
                                    // the loop index i becomes the answer's index.
                                    if (IdGenerator.isValidId(mediaContent.getAgentId())) {
                                        RvcAnswerRequest answer = new RvcAnswerRequest((int) Double.parseDouble(mediaContent.getAgentId()), mediaContent.getRouteIndex(), i, null, null, mediaList.get(i));
                                        TextView questionOption = createQuestionOption(itemView.getContext(), answer, onQuestionClickListener);
                                        binding.layoutFirst.addView(questionOption);
                                    }
                                }
                            }
                        }
                    } else if (mediaContent.isMedia()) {
                        videoPlayIcon.setVisibility(View.GONE);
                        String imgUrlUnlock = null;
                        // The unlocked URL is looked up by media id; an empty id leaves it null
                        // and the item is drawn locked.
                        String mediaId = mediaContent.getId();
                        if (!TextUtils.isEmpty(mediaId)) {
                            imgUrlUnlock = unlockedMediaUrls.get(mediaId);
                        }
                        mediaContainer.setVisibility(View.VISIBLE);
                        binding.frameLayout.setVisibility(View.GONE);
                        binding.audioPlayer.setVisibility(View.GONE);
                        // 3: 付费图片, 1: 免费图片, 2: 免费视频, 4: 付费视频
                        if (mediaContent.getMessageType() == 3) {
                            // Paid image: without an unlocked URL the picture is drawn with the
                            // rounded options and the lock shown. With one, the content is marked
                            // unlocked and its image URL replaced, so the click handler passes the
                            // unlocked URL on.
                            if (TextUtils.isEmpty(imgUrlUnlock)) {
                                Glide.with(mediaImage.getContext()).load(mediaContent.getImg())
                                        .apply(transformOptions)
                                        .into(mediaImage);
                                lockIcon.setVisibility(View.VISIBLE);
                            } else {
                                mediaContent.setUnlock(true);
                                mediaContent.setImg(imgUrlUnlock);
                                Glide.with(mediaImage.getContext()).load(mediaContent.getImg())
                                        .apply(centerCropOptions)
                                        .into(mediaImage);
                                lockIcon.setVisibility(View.GONE);
                            }
                        } else if (mediaContent.getMessageType() == 1) {
                            lockIcon.setVisibility(View.GONE);
                            Glide.with(mediaImage.getContext()).load(mediaContent.getImg())
                                    .apply(centerCropOptions)
                                    .into(mediaImage);
                        } else if (mediaContent.getMessageType() == 2) {
                            lockIcon.setVisibility(View.GONE);
                            // Free video: the video URL is loaded as a still into the image view,
                            // and the play icon appears only once that load succeeds.
                            Glide.with(mediaImage.getContext()).load(mediaContent.getVideoUrl())
                                    .apply(centerCropOptions)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            videoPlayIcon.setVisibility(View.VISIBLE);
                                            return false;
                                        }
                                    })
                                    .into(mediaImage);
                        } else if (mediaContent.getMessageType() == 4) {
                            // Paid video: the play icon shows at once. When unlocked, the video
                            // URL is swapped for the unlocked one while the cover image is still
                            // what gets loaded.
                            videoPlayIcon.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(imgUrlUnlock)) {
                                Glide.with(mediaImage.getContext()).load(mediaContent.getImg())
                                        .apply(transformOptions)
                                        .into(mediaImage);
                                lockIcon.setVisibility(View.VISIBLE);
                            } else {
                                mediaContent.setUnlock(true);
                                mediaContent.setVideoUrl(imgUrlUnlock);
                                Glide.with(mediaImage.getContext()).load(mediaContent.getImg())
                                        .apply(centerCropOptions)
                                        .into(mediaImage);
                                lockIcon.setVisibility(View.GONE);
                            }
                        }

                        // Hides the play icon for every type other than the two video types,
                        // unknown types included.
                        if (mediaContent.getMessageType() != 2
                                && mediaContent.getMessageType() != 4) {
                            videoPlayIcon.setVisibility(View.GONE);
                        }
                        // The listener receives the same MediaContent instance, including any
                        // unlock changes made above.
                        mediaContainer.setOnClickListener(v -> {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            if (ClickGuard.isDoubleClick()) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            if (actionListener != null) {
                                actionListener.onMediaMessageClicked(mediaContent);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        });
                    }
                }
            }
        }

        /**
         * Called both from bind and from showTranslationForItem. An empty translation brings the
         * translate button back so it can be requested again; otherwise the text is shown,
         * selectable, and the button hidden. Returns at once when the layout has no progress view.
         */
        public void showTranslation(final String translationContent) {
            if (translateProgress == null) {
                return;
            }
            translateProgress.setVisibility(View.GONE);
            if (TextUtils.isEmpty(translationContent)) {
                translationText.setVisibility(View.GONE);
                translateButton.setVisibility(View.VISIBLE);
            } else {
                translateButton.setVisibility(View.GONE);
                translationText.setText(translationContent);
                translationText.setTextIsSelectable(true);
                translationContainer.setVisibility(View.VISIBLE);
                translationText.setVisibility(View.VISIBLE);
            }
        }
    }

    @NBSInstrumented
    public static class UnSupportedMessageViewHolder extends MessageModelHolder implements View.OnClickListener {
        RelativeLayout unsupportedContainer;

        public UnSupportedMessageViewHolder(final View itemView) {
            super(itemView);
            unsupportedContainer = itemView.findViewById(2131364527);
            unsupportedContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            final Context context = itemView.getContext();
            // Opens WebViewActivity with a fixed URL passed in the intent extra; unlike the other
            // handlers here, this one has no double-click check.
            final Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL",
                    "https://play.google.com/store/apps/details?id=cool.monkey.android");
            context.startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class DMMessageViewHolder extends MessageModelHolder implements View.OnClickListener {

        ChatMessage.StoryInfo dmExtras;
        ItemRecycleChatDmMessageBinding binding;

        public DMMessageViewHolder(final View itemView) {
            super(itemView);
            binding = ItemRecycleChatDmMessageBinding.bind(itemView);
            binding.image.setOnClickListener(this);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
            final DbMessage message = data.message;
            // Extras that do not yield a StoryInfo end the bind here.
            final ChatMessage.StoryInfo storyInfo = (ChatMessage.StoryInfo) message.getExtrasObject(ChatMessage.StoryInfo.class);
            if (storyInfo == null) {
                return;
            }
            final boolean isBanned = storyInfo.isBanned();
            final boolean isRemoved = storyInfo.isRemoved();
            dmExtras = storyInfo;
            final Context context = itemView.getContext();
            // Banned takes precedence over removed. Either one shows a status text and a fixed
            // image instead of the cover, and dmExtras is already set, so taps on this row are
            // ignored.
            if (isBanned || isRemoved) {
                if (isBanned) {
                    binding.textFirst.setText(ResourceUtils.getStringById(2131952856));
                } else if (isRemoved) {
                    binding.textFirst.setText(ResourceUtils.getStringById(2131952884));
                }
                binding.textFirst.setVisibility(View.VISIBLE);
                binding.textSecond.setVisibility(View.GONE);
                binding.image.setImageDrawable(ResourceUtils.getDrawableById(2131232837));
                return;
            } else {
                binding.textFirst.setVisibility(View.GONE);
                binding.textSecond.setVisibility(View.VISIBLE);
                final RichConversation conversation = getConversation();
                // The caption depends on the other user's gender; no conversation or no user gives
                // the non-male string.
                if (conversation != null && conversation.getUser() != null
                        && conversation.getUser().isMale()) {
                    binding.textSecond.setText(ResourceUtils.getStringById(2131952888));
                } else {
                    binding.textSecond.setText(ResourceUtils.getStringById(2131952887));
                }
            }
            try {
                // Glide exceptions here are ignored; the placeholder shows while the cover loads.
                Glide.with(context)
                        .load(storyInfo.getCoverUrl())
                        .apply(new RequestOptions().placeholder(2131232746).fitCenter().dontAnimate())
                        .into(binding.image);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickGuard.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Taps before a bind that found story info, or on banned or removed stories, do
            // nothing.
            if (dmExtras == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            final boolean isBanned = dmExtras.isBanned();
            final boolean isRemoved = dmExtras.isRemoved();
            if (isBanned || isRemoved) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Records the tapped position on the adapter, where getClickedPosition exposes it.
            getAdapter().clickedPosition = getAdapterPosition();
            if (binding.image.isClickable()) {
                binding.image.setClickable(false);
                binding.image.setClickable(true);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class ReceiveDMMessageViewHolder extends MessageModelHolder implements View.OnClickListener {

        private ChatMessage.StoryInfo dmExtras;
        private ItemReceiveRecycleChatDmMessageBinding binding;

        public ReceiveDMMessageViewHolder(final View itemView) {
            super(itemView);
            binding = ItemReceiveRecycleChatDmMessageBinding.bind(itemView);
            binding.image.setOnClickListener(this);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
            final DbMessage message = data.message;
            // Same flow as the sent-story row, without the gender-based caption.
            final ChatMessage.StoryInfo storyInfo = (ChatMessage.StoryInfo) message.getExtrasObject(ChatMessage.StoryInfo.class);
            if (storyInfo == null) {
                return;
            }
            dmExtras = storyInfo;
            final boolean isBanned = storyInfo.isBanned();
            final boolean isRemoved = storyInfo.isRemoved();
            final Context context = itemView.getContext();
            if (isBanned || isRemoved) {
                if (isBanned) {
                    binding.textFirst.setText(ResourceUtils.getStringById(2131952856));
                } else if (isRemoved) {
                    binding.textFirst.setText(ResourceUtils.getStringById(2131952884));
                }
                binding.textSecond.setVisibility(View.GONE);
                binding.textFirst.setVisibility(View.VISIBLE);
                binding.image.setImageDrawable(ResourceUtils.getDrawableById(2131232837));
                return;
            } else {
                binding.textFirst.setVisibility(View.GONE);
                binding.textSecond.setVisibility(View.VISIBLE);
            }
            try {
                Glide.with(context)
                        .load(storyInfo.getCoverUrl())
                        .apply(new RequestOptions().placeholder(2131232746).fitCenter().dontAnimate())
                        .into(binding.image);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickGuard.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (dmExtras == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            final boolean isBanned = dmExtras.isBanned();
            final boolean isRemoved = dmExtras.isRemoved();
            if (isBanned || isRemoved) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            getAdapter().clickedPosition = getAdapterPosition();
            if (binding.image.isClickable()) {
                binding.image.setClickable(false);
                binding.image.setClickable(true);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class SendStickerMessageViewHolder extends MessageModelHolder implements View.OnClickListener {
        private ChatMessage.StoryInfo stickerExtras;
        private ItemSendStickerMessageBinding binding;

        public SendStickerMessageViewHolder(final View itemView) {
            super(itemView);
            binding = ItemSendStickerMessageBinding.bind(itemView);
            binding.stickerImage.setOnClickListener(this);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
            final DbMessage message = data.message;
            // Same banned and removed handling as the story rows, using the sticker layout's
            // views.
            final ChatMessage.StoryInfo stickerInfo = (ChatMessage.StoryInfo) message.getExtrasObject(ChatMessage.StoryInfo.class);
            if (stickerInfo == null) {
                return;
            }
            stickerExtras = stickerInfo;
            final boolean isBanned = stickerInfo.isBanned();
            final boolean isRemoved = stickerInfo.isRemoved();
            final Context context = itemView.getContext();
            if (isBanned || isRemoved) {
                if (isBanned) {
                    binding.timeText.setText(ResourceUtils.getStringById(2131952856));
                } else if (isRemoved) {
                    binding.timeText.setText(ResourceUtils.getStringById(2131952884));
                }
                binding.contentText.setVisibility(View.GONE);
                binding.timeText.setVisibility(View.VISIBLE);
                binding.stickerImage.setImageDrawable(ResourceUtils.getDrawableById(2131232837));
                return;
            }
            binding.timeText.setVisibility(View.GONE);
            binding.contentText.setVisibility(View.VISIBLE);
            try {
                Glide.with(context)
                        .load(stickerInfo.getCoverUrl())
                        .apply(new RequestOptions().placeholder(2131232746).fitCenter().dontAnimate())
                        .into(binding.stickerImage);
            } catch (Exception ignored) {
            }
            // AMA sticker moment messages name the other user in a formatted string; other
            // messages get a fixed string.
            if (DbMessage.isAMAStickerMomentMessage(data.message)) {
                binding.contentText.setText(ResourceUtils.getFormattedString(2131951700, getConversation().getUser().getFirstName()));
                return;
            }
            binding.contentText.setText(ResourceUtils.getStringById(2131953286));
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickGuard.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (stickerExtras == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            final boolean isBanned = stickerExtras.isBanned();
            final boolean isRemoved = stickerExtras.isRemoved();
            if (isBanned || isRemoved) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            getAdapter().clickedPosition = getAdapterPosition();
            if (binding.stickerImage.isClickable()) {
                binding.stickerImage.setClickable(false);
                binding.stickerImage.setClickable(true);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class ReceiveStickerMessageViewHolder extends MessageModelHolder implements View.OnClickListener {

        private ChatMessage.StoryInfo stickerExtras;
        private ItemReceiveStickerMessageBinding binding;

        public ReceiveStickerMessageViewHolder(final View itemView) {
            super(itemView);
            binding = ItemReceiveStickerMessageBinding.bind(itemView);
            binding.image.setOnClickListener(this);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
            final DbMessage message = data.message;
            final ChatMessage.StoryInfo stickerInfo = (ChatMessage.StoryInfo) message.getExtrasObject(ChatMessage.StoryInfo.class);
            if (stickerInfo == null) {
                return;
            }
            stickerExtras = stickerInfo;
            final boolean isBanned = stickerInfo.isBanned();
            final boolean isRemoved = stickerInfo.isRemoved();
            final Context context = itemView.getContext();
            if (isBanned || isRemoved) {
                if (isBanned) {
                    binding.textFirst.setText(ResourceUtils.getStringById(2131952856));
                } else if (isRemoved) {
                    binding.textFirst.setText(ResourceUtils.getStringById(2131952884));
                }
                binding.textSecond.setVisibility(View.GONE);
                binding.textFirst.setVisibility(View.VISIBLE);
                binding.image.setImageDrawable(ResourceUtils.getDrawableById(2131232837));
                return;
            }
            binding.textFirst.setVisibility(View.GONE);
            binding.textSecond.setVisibility(View.VISIBLE);
            try {
                Glide.with(context)
                        .load(stickerInfo.getCoverUrl())
                        .apply(new RequestOptions().placeholder(2131232746).fitCenter().dontAnimate())
                        .into(binding.image);
            } catch (Exception ignored) {
            }
            // Same rule as the sent sticker row, with the received-side strings.
            if (DbMessage.isAMAStickerMomentMessage(data.message)) {
                binding.textSecond.setText(ResourceUtils.getFormattedString(2131951699, getConversation().getUser().getFirstName()));
                return;
            }
            binding.textSecond.setText(ResourceUtils.getStringById(2131953287));
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickGuard.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (stickerExtras == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            final boolean isBanned = stickerExtras.isBanned();
            final boolean isRemoved = stickerExtras.isRemoved();
            if (isBanned || isRemoved) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            getAdapter().clickedPosition = getAdapterPosition();
            if (binding.image.isClickable()) {
                binding.image.setClickable(false);
                binding.image.setClickable(true);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public static class AskGiftHolder extends MessageModelHolder {
        private MessageActionListener listener;
        private ItemChatAskGiftBinding binding;

        public AskGiftHolder(final View itemView, MessageActionListener listener) {
            super(itemView);
            this.listener = listener;
            binding = ItemChatAskGiftBinding.bind(itemView);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            // Rows whose gift info is absent or has an invalid id end the bind here, and
            // super.bindItem is never called, so no top gap is applied.
            ChatMessage.GiftInfo2 giftInfo = data.message.getGift();
            if (giftInfo == null || !IdGenerator.isValidId(giftInfo.getGiftId())) {
                return;
            }
            // The old action is removed first, so the button does nothing until the gift for this
            // message is ready.
            binding.textSecond.setOnClickListener(null);
            // The gift id string is parsed as a double and truncated to int; the message's
            // hashCode, as a string, is the request key.
            GiftDataHelper.getInstance().getGiftItem((int) Double.parseDouble(giftInfo.getGiftId()), String.valueOf(data.message.hashCode()), new GiftDataHelper.GiftItemCallback() {
                @Override
                public void onGiftReady(Gift giftData, String originalRequestKey) {
                    // Results whose returned key differs from this message's key are dropped.
                    if (!String.valueOf(data.message.hashCode()).equals(originalRequestKey)) {
                        return;
                    }
                    // Price and icon come from the resolved gift, and the action below hands that
                    // same gift to the listener.
                    binding.textFirst.setText(String.valueOf(giftData.getPrice()));
                    try {
                        Glide.with(itemView.getContext())
                                .load(giftData.getIcon())
                                .into(binding.imageSecond);
                    } catch (Exception ignored) {
                    }
                    binding.textSecond.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            if (listener != null) {
                                listener.onGiftSelected(giftData);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

                @Override
                public void onError(String giftId) {
                }
            });
        }
    }

    public static class SendGiftViewHolder extends MessageModelHolder {
        TextView contentText;
        ImageView giftImage;
        MessageActionListener actionListener;

        public SendGiftViewHolder(final View itemView, MessageActionListener listener) {
            super(itemView);
            contentText = itemView.findViewById(2131364526);
            giftImage = itemView.findViewById(2131362950);
            this.actionListener = listener;
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
            final DbMessage message = data.message;
            if (message == null) {
                return;
            }
            contentText.setText(data.message.getContent());
            // The icon and the click action are set only for messages with gift info.
            if (message.getGift() != null) {
                String iconUrl = message.getGift().getImg();
                try {
                    Glide.with(itemView.getContext())
                            .load(iconUrl)
                            .into(giftImage);
                } catch (Exception ignored) {
                }
                // Reports the gift id with isSend true; the receive holder below passes false.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (actionListener != null) {
                            actionListener.onGiftMessageClicked(message.getGift().getGiftId(), true);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    public static class ReceiveGiftViewHolder extends MessageModelHolder {
        TextView contentText;
        ImageView giftImage;
        MessageActionListener actionListener;

        public ReceiveGiftViewHolder(final View itemView, MessageActionListener listener) {
            super(itemView);
            contentText = itemView.findViewById(2131364524);
            giftImage = itemView.findViewById(2131362950);
            this.actionListener = listener;
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
            final DbMessage message = data.message;
            if (message == null) {
                return;
            }
            contentText.setText(data.message.getContent());

            if (message.getGift() != null) {
                String iconUrl = message.getGift().getImg();
                try {
                    Glide.with(itemView.getContext())
                            .load(iconUrl)
                            .into(giftImage);
                } catch (Exception ignored) {
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (actionListener != null) {
                            actionListener.onGiftMessageClicked(message.getGift().getGiftId(), false);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    public static class SendTwoPInviteViewHolder extends MessageModelHolder {
        ItemRecycleChatInviteSendBinding binding;

        public SendTwoPInviteViewHolder(final View itemView) {
            super(itemView);
            binding = ItemRecycleChatInviteSendBinding.bind(itemView);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
            final DbMessage message = data.message;
            ChatMessage.InviteInfo2 twoPInvite = message.getTwoPMessage();
            if (twoPInvite == null) {
                return;
            }
            // 状态 0: 可点击, 1: 不可点击
            binding.image.setEnabled(twoPInvite.getStatus() == 0);
            String txMessageId = data.message.getTxMessageId();
            // An unused invite whose message is more than one day old per TimeUtils is expired:
            // its status becomes 1 in memory and the stored message is updated through
            // TxImMessageManager.
            if (twoPInvite.getStatus() == 0) {
                if (TimeUtils.isMoreThanOneDayAgo(data.message.getCreatedAt())) {
                    twoPInvite.setStatus(1);
                    TxImMessageManager.getInstance().updateMessageStatus(txMessageId, 1);
                }
            }
            // All three views and the label follow the final status: 0 enables them and picks the
            // first string, 1 disables them and picks the other.
            binding.image.setEnabled(twoPInvite.getStatus() == 0);
            binding.textSecond.setEnabled(twoPInvite.getStatus() == 0);
            binding.textFirst.setEnabled(twoPInvite.getStatus() == 0);
            binding.textFirst.setText(ResourceUtils.getStringById(twoPInvite.getStatus() == 0 ? 2131954278 : 2131954277));
        }
    }

    @NBSInstrumented
    public static class ReceiveTwoPInviteViewHolder extends MessageModelHolder {
        ItemRecycleChatInviteReceiveBinding binding;

        MessageActionListener actionListener;

        public ReceiveTwoPInviteViewHolder(final View itemView, MessageActionListener listener) {
            super(itemView);
            binding = ItemRecycleChatInviteReceiveBinding.bind(itemView);
            this.actionListener = listener;
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            super.bindItem(data, position);
            String txMessageId = data.message.getTxMessageId();
            final ChatMessage.InviteInfo2 twoPInvite = data.message.getTwoPMessage();
            if (twoPInvite == null) {
                return;
            }
            // Status is set to 1 before the views are drawn, so this row always renders disabled.
            twoPInvite.setStatus(1);
            binding.image.setEnabled(twoPInvite.getStatus() == 0);
            binding.textSecond.setEnabled(twoPInvite.getStatus() == 0);
            binding.textFirst.setEnabled(twoPInvite.getStatus() == 0);
            binding.textFirst.setText(ResourceUtils.getStringById(twoPInvite.getStatus() == 0 ? 2131954278 : 2131954277));
            binding.getRoot().setEnabled(twoPInvite.getStatus() == 0);
            // The root still gets a click listener. A tap stores status 1, redraws the views and
            // passes the invite code to the listener.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (ClickGuard.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    markAccepted(txMessageId, data);
                    binding.image.setEnabled(twoPInvite.getStatus() == 0);
                    binding.textSecond.setEnabled(twoPInvite.getStatus() == 0);
                    binding.textFirst.setEnabled(twoPInvite.getStatus() == 0);
                    binding.textFirst.setText(ResourceUtils.getStringById(twoPInvite.getStatus() == 0 ? 2131954278 : 2131954277));
                    if (actionListener != null) {
                        actionListener.onTwoPCodeClicked(twoPInvite.getCode());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Sets the status on the message's invite object and stores the same status through
         * TxImMessageManager under the message id.
         */
        private void markAccepted(final String txMessageId, ChatItem item) {
            item.message.getTwoPMessage().setStatus(1);
            TxImMessageManager.getInstance().updateMessageStatus(txMessageId, 1);
        }
    }

    public static class FriendHolder extends MessageModelHolder {

        TextView nameText;

        public FriendHolder(final View itemView) {
            super(itemView);
            nameText = itemView.findViewById(2131364184);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            // Builds the text from the message with the other user's first name; the conversation
            // and its user must be present.
            nameText.setText(data.message.getAddFriendMessage(getConversation().getUser().getFirstName()));
        }
    }

    public static class SystemAlertTextHolder extends MessageModelHolder {

        TextView alertText;

        public SystemAlertTextHolder(final View itemView) {
            super(itemView);
            alertText = itemView.findViewById(2131364184);
        }

        @Override
        public void bindItem(final ChatItem data, final int position) {
            // Shows the raw message content; there is no top-gap handling because super.bindItem
            // is not called.
            alertText.setText(data.message.getContent());
        }
    }

    /**
     * Shows the message's emoji sticker when it can. Returns true only when emojiImage exists, the
     * extras parse into an EmojiInfo with an id above 0, and the sticker lookup yields a non-empty
     * animation URL; the text view is then hidden and its icons cleared. In every other case the
     * image is hidden, the text shown and false returned.
     */
    private static boolean tryBindEmojiSticker(final DbMessage message,
                                               final ImageView emojiImage,
                                               final TextView contentText) {
        // With no image view nothing is changed, not even the text view.
        if (emojiImage == null) {
            return false;
        }
        ChatMessage.EmojiInfo emojiInfo = null;
        // Parse failures are swallowed and treated as no emoji.
        try {
            if (message != null) {
                Object tmpEmojiInfo = message.getExtrasObject(ChatMessage.EmojiInfo.class);
                if (tmpEmojiInfo instanceof ChatMessage.EmojiInfo) {
                    emojiInfo = (ChatMessage.EmojiInfo) tmpEmojiInfo;
                }
            }
        }catch (Exception e){}


        if (emojiInfo == null || emojiInfo.getEmojiId() <= 0) {
            emojiImage.setVisibility(View.GONE);
            if (contentText != null) {
                contentText.setVisibility(View.VISIBLE);
            }
            return false;
        }
        // A sticker id unknown to EmojiDataManager counts the same as no emoji.
        EmojiSticker sticker = EmojiDataManager.getInstance().getStickerById(emojiInfo.getEmojiId());
        String emojiUrl = sticker == null ? null : sticker.getAnimationUrl();
        if (TextUtils.isEmpty(emojiUrl)) {
            emojiImage.setVisibility(View.GONE);
            if (contentText != null) {
                contentText.setVisibility(View.VISIBLE);
            }
            return false;
        }
        if (contentText != null) {
            contentText.setVisibility(View.GONE);
            contentText.setCompoundDrawables(null, null, null, null);
        }
        emojiImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(emojiImage, emojiUrl);
        return true;
    }

}
