/*
 * Keeps its own list of ChatBubbleItem that grows through addItem, which notifies the insertion
 * and scrolls the caller's RecyclerView, and empties through clear. RecyclerView reads
 * getItemCount and onBindViewHolder, and each BubbleHolder fills one view-binding row: an avatar
 * from a resource id or a URL, the message text, a sticker image, and a status image shown when
 * sending failed.
 */
package cool.monkey.android.util.roomchat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import chat.ChatBubbleItem;
import cool.monkey.android.databinding.ItemRoomChatMessageLayoutBinding;

/**
 * The message list over a video room: each bubble shows the sender's avatar and the message, with
 * the sticker's icon or animation when there is one. New bubbles go to the bottom and the list
 * follows them.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.BubbleHolder> {
    private final List<ChatBubbleItem> items = new ArrayList<>();

    /**
     * Appends the bubble and scrolls the list to it; smooth scrolls with an animation.
     */
    public void addItem(ChatBubbleItem item, RecyclerView list, boolean smooth) {
        items.add(item);
        // Taken after the add, so it is the new last index: with 3 items before, the new bubble
        // sits at 3.
        int position = items.size() - 1;
        // Only the new row is announced, so it animates in while the other rows keep their views.
        notifyItemInserted(position);
        if (list != null) {
            if (smooth) {
                list.smoothScrollToPosition(position);
            } else {
                list.scrollToPosition(position);
            }
        }
    }

    public List<ChatBubbleItem> getMessages() {
        // Changes to the returned copy do not reach the adapter, whose list must change only
        // together with a notify call.
        return new ArrayList<>(items);
    }

    public void clear() {
        items.clear();
        // A full refresh, since every row goes at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BubbleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BubbleHolder(ItemRoomChatMessageLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BubbleHolder holder, int position) {
        holder.bind(items.get(position));
    }

    static class BubbleHolder extends RecyclerView.ViewHolder {
        private final ItemRoomChatMessageLayoutBinding binding;

        BubbleHolder(ItemRoomChatMessageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(ChatBubbleItem item) {
            String avatar = item.getAvatar();
            // An avatar made only of digits is read as a drawable resource id; isDigitsOnly is
            // true for an empty string, hence the extra check. Anything else, null included, goes
            // to Glide as a URL.
            if (avatar != null && TextUtils.isDigitsOnly(avatar) && !avatar.isEmpty()) {
                binding.avatarImage.setImageResource(Integer.parseInt(avatar));
            } else {
                Glide.with(binding.avatarImage).load(avatar).into(binding.avatarImage);
            }
            binding.nameText.setText(item.getContent());
            // The animation is preferred to the static icon; with neither, the image is hidden.
            // Both branches set visibility because a recycled holder may still show an earlier
            // bubble's sticker.
            String sticker = !TextUtils.isEmpty(item.getAnimationUrl()) ? item.getAnimationUrl() : item.getIconUrl();
            if (TextUtils.isEmpty(sticker)) {
                binding.iconImage.setVisibility(View.GONE);
            } else {
                binding.iconImage.setVisibility(View.VISIBLE);
                Glide.with(binding.iconImage).load(sticker).into(binding.iconImage);
            }
            // Set on every bind for the same reason, so a recycled row does not keep an earlier
            // failure mark.
            binding.statusImage.setVisibility(item.isSendFailed() ? View.VISIBLE : View.GONE);
        }
    }
}
