/*
 * Lists new-friend conversations, each row showing the other user's avatar, name, a verified badge
 * and a status icon. Taps and long presses go from the holder back to the adapter. The adapter
 * records a tapped conversation as selected and forwards both kinds of event to an optional
 * listener. With updateConversation and updateUser, callers push fresh data: a conversation update
 * reaches only the selected conversation. A user update tries the selected conversation first,
 * then the first list item with the same user id. Either update redraws the whole list on a match.
 */
package cool.monkey.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.databinding.ItemNewFriendBinding;
import cool.monkey.android.service.chat.ChatManager;
import cool.monkey.android.util.AvatarLoader;
import cool.monkey.android.util.IMManager;
import cool.monkey.android.util.ViewUtils;

import java.util.Iterator;

public class NewFriendsAdapter extends BaseRVAdapter<RichConversation, BaseRVHolder<RichConversation>> {
    /**
     * Set only by a row tap and never cleared in this class.
     */
    private RichConversation selectedConversation;
    private NewFriendsAdapterListener listener;

    /**
     * A long press does not change the selected conversation.
     */
    private void notifyLongClick(RichConversation conversation, int position) {
        if (this.listener != null) {
            this.listener.onLongClick(this, conversation, position);
        }
    }

    private void selectConversation(RichConversation conversation, int position) {
        this.selectedConversation = conversation;
        if (this.listener != null) {
            this.listener.onClick(this, conversation, position);
        }
    }

    /**
     * Matches on conversation id, then replaces the wrapped conversation and reloads its stored
     * message through ChatManager. Returns false without changes when nothing is selected, the
     * argument is null, or the ids differ.
     */
    public boolean updateConversation(Conversation conversation) {
        if (selectedConversation != null && conversation != null
                && conversation.getConversationId().equals(selectedConversation.getConversationId())) {
            selectedConversation.setConversation(conversation);
            selectedConversation.setDbMessage(ChatManager.getInstance().loadDbMessage(conversation));
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public boolean updateUser(IUser user) {
        // user must not be null. When the selected conversation matches, the list is not searched
        // at all.
        if (selectedConversation != null && selectedConversation.getUserId() == user.getUserId()) {
            selectedConversation.setUser(user);
            notifyDataSetChanged();
            return true;
        }

        // Stops at the first conversation with the same user id, so later matches are not updated.
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            RichConversation conversation = (RichConversation) it.next();
            if (conversation.getUserId() == user.getUserId()) {
                conversation.setUser(user);
                notifyDataSetChanged();
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the adapter so the call can be chained.
     */
    public NewFriendsAdapter setListener(NewFriendsAdapterListener listener) {
        this.listener = listener;
        return this;
    }

    public interface NewFriendsAdapterListener {

        void onLongClick(NewFriendsAdapter adapter, RichConversation selectedItem, int position);

        void onClick(NewFriendsAdapter adapter, RichConversation selectedItem, int position);
    }

    @Override
    protected void bindData(BaseRVHolder<RichConversation> vh, RichConversation item, int position) {
        vh.bindData(item, position);
    }

    @Override
    protected BaseRVHolder<RichConversation> createHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_friend, parent, false), this);
    }

   @NBSInstrumented
   public static class Holder extends BaseRVHolder<RichConversation> {
       private ItemNewFriendBinding binding;

       NewFriendsAdapter adapter;

       public Holder(View itemView, NewFriendsAdapter adapter) {
           super(itemView);
           this.binding = ItemNewFriendBinding.bind(itemView);
           this.adapter = adapter;

           itemView.setOnLongClickListener(
                   (v) -> onItemLongClick(v)
           );

           itemView.setOnClickListener(
                   (v) -> onItemClick(v)
           );
       }

       private boolean onItemLongClick(View v) {
            adapter.notifyLongClick(item, position);
            // Returning true consumes the long press, so the normal click does not also fire.
            return true;
        }

       private void onItemClick(View v) {
           NBSActionInstrumentation.onClickEventEnter(v);
             adapter.selectConversation(item, position);
           NBSActionInstrumentation.onClickEventExit();
       }

       @Override
       protected void onBindData(RichConversation conversation, int i) {
            // A conversation without a user still binds: the avatar loads with no URL using the
            // male default, and the name is set to null, which leaves it empty.
            IUser user = conversation.getUser();
            String thumbAvatar = null;
            String firstName = null;
            boolean isMale = true;

            if (user != null) {
                thumbAvatar = user.getThumbAvatar();
                isMale = user.isMale();
                firstName = user.getFirstName();
            }

            AvatarLoader.load(binding.ivAvatar.getContext(), binding.ivAvatar, thumbAvatar, isMale);

            binding.tvName.setText(firstName);
            // An active IM conversation always shows the active icon. Otherwise the last-reply
            // icon shows only when the conversation is unread.
            if (IMManager.getInstance().isActiveConversation(conversation.getTxImId())) {
                binding.ivStatus.setImageResource(R.drawable.ic_chat_active);
                ViewUtils.setVisible(binding.ivStatus, true);
            } else {
                binding.ivStatus.setImageResource(R.drawable.new_chat_friend_last_reply);
                ViewUtils.setVisible(binding.ivStatus, conversation.isUnRead());
            }

            // The badge needs a user whose character passes User.isVerified; with no user it is
            // hidden.
            ViewUtils.setVisible(binding.ivVerified, user!=null && User.isVerified(user.getCharacter()));
        }
   }
}
