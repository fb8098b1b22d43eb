package cool.monkey.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.User;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.im.ChatMessage;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.databinding.ItemFriendsRvAdapterBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.TxImMessageManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.ViewUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

public class ConversationAdapter extends BaseRVAdapter<RichConversation, BaseRVHolder<RichConversation>> {

    private Fragment fragment;
    private int limit;
    private RichConversation selectedConversation;

    /**
     * When true, every row sits one position lower because the header takes adapter position 0.
     */
    public boolean headerVisible;

    public ConversationAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.limit = CurrentUserManager.getInstance().getUserId();
    }

    /**
     * Converts a list index to an adapter position. With the header visible, index 0 becomes
     * position 1.
     */
    private int toAdapterPosition(int positionUS) {
        return headerVisible ? positionUS + 1 : positionUS;
    }

    /**
     * Replaces the first conversation whose id matches and redraws only that row. Returns false on
     * an empty list, null input or no match.
     */
    public boolean updateConversation(Conversation chatDrop) {
        List<RichConversation> tempList = getItems();
        if (CollectionUtils2.isEmpty(tempList)) {
            return false;
        }
        if (chatDrop == null) {
            return false;
        }

        for (int i = 0; i < tempList.size(); i++) {
            RichConversation conversation = tempList.get(i);
            if (conversation != null) {
                Conversation item = conversation.getConversation();
                if (item != null) {
                    // The stored conversation's id is dereferenced, so stored conversations must
                    // have a non-null id.
                    if (item.getConversationId().equals(chatDrop.getConversationId())) {
                        conversation.setConversation(chatDrop);
                        notifyItemChanged(toAdapterPosition(i));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The selected conversation is checked first, and a match there skips the list scan. Only the
     * first match is updated, with a full redraw. The user must be non-null.
     */
    public boolean updateUser(UserProfile user) {
        if (selectedConversation != null && selectedConversation.getUserId() == user.getUserId()) {
            selectedConversation.setUser(user);
            notifyDataSetChanged();
            return true;
        }

        // Unlike updateConversation, this loop needs every entry in items to be non-null.
        for (RichConversation conversation : items) {
            if (conversation.getUserId() == user.getUserId()) {
                conversation.setUser(user);
                notifyDataSetChanged();
                return true;
            }
        }

        return false;
    }

    public OnConversationLongClickListener listener;

    public void setListener(OnConversationLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * The holder is static and reaches the adapter through an explicit field to read fragment and
     * listener and to set selectedConversation.
     */
    public static class ConvoHolder extends BaseRVHolder<RichConversation> {

        Logger log = LoggerFactory.getLogger(ConvoHolder.class);

        private ConversationAdapter adapter;
        private ItemFriendsRvAdapterBinding binding;

        /**
         * The options are built once and shared by all holders. The placeholder is chosen by
         * gender, and the default one is used for the system conversation.
         */
        private static RequestOptions defaultOptions = new RequestOptions()
                .placeholder(2131231978)
                .fitCenter()
                .dontAnimate();
        private static RequestOptions maleOptions = new RequestOptions()
                .placeholder(2131231981)
                .fitCenter()
                .dontAnimate();
        private static RequestOptions femaleOptions = new RequestOptions()
                .placeholder(2131231979)
                .fitCenter()
                .dontAnimate();

        public ConvoHolder(ConversationAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            binding = ItemFriendsRvAdapterBinding.bind(itemView);
        }

        @Override
        public void bindData(final RichConversation item, final int position) {
            // A null item or user returns early, so the recycled views keep whatever the previous
            // item set.
            if (item == null) {
                return;
            }

            final UserProfile user = item.getUser();
            if (user == null) {
                return;
            }

            final Context context = itemView.getContext();
            TextView textView = binding.textOne;
            if (item.isMonkeyKing()) {
                //隐藏无用UI
                ViewUtils.setVisible(binding.imageFive, false);
                ViewUtils.setVisible(binding.imageSeven, false);
                ViewUtils.setVisible(binding.imageEight, false);
                ViewUtils.setVisible(binding.imageTwo, false);

                //猴王系统信息显示特殊处理
                DbMessage lastMessage = item.getConversation() != null ? item.getConversation().getLastMessage() : null;
                if (lastMessage != null && !TextUtils.isEmpty(lastMessage.getContent())) {
                    textView.setVisibility(View.VISIBLE);
                    // type 14 carries JSON content; show its title
                    if (14 == lastMessage.getType()) {
                        // If parsing fails, the raw content is reported to Crashlytics and the
                        // text keeps its previous value.
                        try {
                            textView.setText(JsonUtils.fromJson(lastMessage.getContent(), ChatMessage.OperationContent.class).getTitle());
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(new Throwable("error content :" + lastMessage.getContent()));
                        }
                    } else {
                        textView.setText(lastMessage.getContent());
                    }
                    textView.setTextColor(ResourceUtils.getColorById(2131100837));
                } else {
                    textView.setVisibility(View.GONE);
                }
                //直接加载头像
                try {
                    Glide.with(context).
                            load(user.getThumbAvatar()).
                            apply(defaultOptions)
                            .into(binding.avatar);
                } catch (Exception e) {
                }
            } else {
                try {
                    Glide.with(context)
                            .load(user.getThumbAvatar())
                            .apply(item.isMale() ? maleOptions : femaleOptions)
                            .into(binding.avatar);
                } catch (Exception e) {
                }
                // In this branch the conversation is not null-checked, so non-system items must
                // carry one.
                final DbMessage lastMessage = item.getConversation().getLastMessage();
                if (lastMessage != null) {
                    log.debug("content :{}, unreadCount :{}", lastMessage.getContent(), item.getConversation().getUnreadCount());
                }
                textView.setTextColor(ResourceUtils.getColorById(2131100837));

                // With no content there are three cases. An add-friend message shows generated
                // text, an empty last message hides the preview, and no last message shows a fixed
                // string. The inner getLastMessage check is the same as lastMessage != null.
                if (lastMessage == null || TextUtils.isEmpty(lastMessage.getContent())) {
                    final Conversation conversation = item.getConversation();

                    if (lastMessage != null && lastMessage.isAddFriendMessage()) {
                        textView.setText(lastMessage.getAddFriendMessage(user.getFirstName()));
                        ViewUtils.setVisible(textView, true);
                    } else {
                        if (conversation != null && conversation.getLastMessage() != null) {
                            ViewUtils.setVisible(textView, false);
                        } else {
                            textView.setText(2131952446);
                            ViewUtils.setVisible(textView, true);
                        }
                    }
                } else {
                    String content = lastMessage.getContent();
                    // The first matching type wins, in this order: gift, media, then the other
                    // flag, then raw content.
                    if (lastMessage.isGiftType()) {
                        textView.setText(ResourceUtils.getStringById(2131952266));
                    } else if (lastMessage.isTPMediaMessage()) {
                        // If the result is null, or the media type is outside 1 to 6, the text is
                        // left unchanged from an earlier bind.
                        ChatMessage.MediaContent mediaContent = JsonUtils.fromJson(lastMessage.getExtras(), ChatMessage.MediaContent.class);
                        if (mediaContent != null) {
                            // Types 1 and 3 share one string, and types 2 and 4 share another.
                            if (mediaContent.getMessageType() == 1 || mediaContent.getMessageType() == 3) {
                                textView.setText(ResourceUtils.getStringById(2131952251));
                            } else if (mediaContent.getMessageType() == 2 || mediaContent.getMessageType() == 4) {
                                textView.setText(ResourceUtils.getStringById(2131952252));
                            } else if (mediaContent.getMessageType() == 5) {
                                textView.setText(ResourceUtils.getStringById(2131952928));
                            } else if (mediaContent.getMessageType() == 6) {
                                textView.setText(mediaContent.getQuestion());
                            }
                        }
                    } else if (lastMessage.isTwoPMessage()) {
                        textView.setText(ResourceUtils.getStringById(2131952260));
                    } else {
                        textView.setText(content);
                    }
                    ViewUtils.setVisible(textView, true);

                    // The send-failed icon is set only when there is content, and is hidden in the
                    // system branch.
                    ViewUtils.setVisible(binding.imageTwo, lastMessage.isSendFailedExtra());
                }
            }

            // A missing conversation counts as zero unread, which hides the badge.
            final int unreadCount = item.getConversation() != null ? item.getConversation().getUnreadCount() : 0;
            if (unreadCount > 0) {
                binding.nameText.setText(StringUtils.formatBadgeCount(context, unreadCount));
                binding.nameText.setVisibility(View.VISIBLE);
            } else {
                binding.nameText.setVisibility(View.GONE);
            }

            binding.textThree.setText(user.getFirstName());

            binding.layoutOne.setVisibility(View.VISIBLE);
            // A new listener is created on every bind and captures this bind's item and user.
            binding.layoutOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Every early return must call onClickEventExit to keep enter and exit paired.
                    if (ClickGuard.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (item.getConversation() != null && !TextUtils.isEmpty(item.getConversation().getMbxUid())) {
                        // The conversation is marked read before the fragment check, so it is
                        // marked even when no chat opens.
                        TxImMessageManager.getInstance().markC2CMessageAsRead(item.getConversation().getMbxUid());
                    }

                    final Fragment fragment = adapter.fragment;
                    if (fragment == null || item == null || user == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    // Remembered so that a later updateUser finds this conversation first.
                    adapter.selectedConversation = item;
                    ActivityNavigator.openTextChat(fragment.getActivity(), item, 1, "convo_list");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            binding.layoutOne.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    NBSActionInstrumentation.onLongClickEventEnter(v);
                    if (adapter.listener != null) {
                        adapter.listener.onConversationLongClick(position, item);
                    }
                    NBSActionInstrumentation.onLongClickEventExit();
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });

            binding.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (ClickGuard.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (item == null || item.getUser() == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    ActivityNavigator.openUserProfile(adapter.fragment.getActivity(), item.getUser(),
                            "messages", "profile_chat", null, -1);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            if (item.getConversation() != null) {
                // Without a conversation the online dot keeps its earlier state; the system branch
                // hides it explicitly.
                ViewUtils.setVisible(binding.imageFive, OnlineStatusManager.getInstance().isUserOnlineById(item.getConversation().getMbxUid()));
            }
            ViewUtils.setVisible(binding.imageSeven, User.isVerified(user.getCharacter()));
            ViewUtils.setVisible(binding.imageEight, user.isMember());

            if (item.getConversation() != null) {
                binding.imageFour.setVisibility(View.GONE);
                binding.countDown.setVisibility(View.GONE);
                binding.headerLayout.setVisibility(View.GONE);
            }

            // These are reset on every bind because rows are recycled.
            binding.layoutOne.setAlpha(1f);
            binding.layoutOne.setBackgroundResource(2131100793);
            binding.layoutTwo.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.GONE);
        }
    }

    public interface OnConversationLongClickListener {
        void onConversationLongClick(int position, RichConversation conversation);
    }

    @Override
    protected void bindData(BaseRVHolder<RichConversation> holder, RichConversation item, int position) {
        holder.bindData(item, position);
    }

    @Override
    protected BaseRVHolder<RichConversation> createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_friends_rv_adapter, parent, false);
        return new ConvoHolder(this, itemView);
    }

    public Conversation findEldestConversation() {
        return RichConversation.findEldestConversation(items);
    }

}
