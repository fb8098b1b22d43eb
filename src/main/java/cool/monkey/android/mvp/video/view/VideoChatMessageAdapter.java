/*
 * Renders a RecyclerView list of chat messages, using a send layout when a message's sender id
 * equals currentUserId and a receive layout for all others. A received message whose type is
 * "typing" and whose content is "Typing" gets an endlessly repeating animation that cycles
 * trailing dots on its text. One animator and the holder it drives are kept as shared state, so
 * that binding another typing row while it runs starts no second animation. Recycling that holder
 * or detaching the adapter cancels the animation.
 */
package cool.monkey.android.mvp.video.view;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cool.monkey.android.databinding.ItemRecycleChatMessageReceiveBinding;
import cool.monkey.android.databinding.ItemRecycleChatMessageSendBinding;
import cool.monkey.android.mvp.video.model.ChatMessage;

import java.util.List;

public class VideoChatMessageAdapter extends RecyclerView.Adapter {
    private int currentUserId;
    private List<ChatMessage> messages;
    /**
     * The single typing-indicator animator; it repeats without end, so only an explicit cancel
     * stops it.
     */
    private android.animation.ValueAnimator typingAnimator;
    /**
     * Holder the running animator writes into, kept so onViewRecycled can tell whether a recycled
     * holder is the animated one.
     */
    private ReceiveMessageViewHolder typingHolder;

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // The animator's listener keeps a reference to this holder, so it would keep writing dots
        // into the view after it is rebound to another message unless cancelled here.
        if (holder == typingHolder && typingAnimator != null) {
            typingAnimator.cancel();
            typingHolder = null;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops the infinite animation so it no longer updates rows of a list the adapter has
        // left.
        if (typingAnimator != null) {
            typingAnimator.cancel();
            typingHolder = null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessage = messages.get(position);
        // View type 1 selects the send layout and 2 the receive layout in onCreateViewHolder.
        if (chatMessage.getSenderId() == currentUserId) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage chatMessage = messages.get(position);
        if (holder instanceof SendMessageViewHolder) {
            SendMessageViewHolder sendHolder = (SendMessageViewHolder) holder;
            sendHolder.binding.messageText.setText(chatMessage.getContent());
        } else if (holder instanceof ReceiveMessageViewHolder) {
            ReceiveMessageViewHolder receiveHolder = (ReceiveMessageViewHolder) holder;
            receiveHolder.binding.messageText.setText(chatMessage.getContent());

            if ("typing".equals(chatMessage.getType()) && "Typing".equals(chatMessage.getContent())) {
                // While an animation runs, any other typing row keeps the plain "Typing" text set
                // above, and the running animator keeps its original holder.
                if (typingAnimator != null && typingAnimator.isRunning()) {
                    return;
                }

                final String[] dots = {"", ".", "..", "..."};
                // Animates an int from 0 to 4 over one second; the modulo in the listener wraps
                // the end value 4 to index 0, so each cycle shows Typing, Typing., Typing..,
                // Typing... and then Typing again.
                typingAnimator = ValueAnimator.ofInt(0, dots.length)
                        .setDuration(1000);
                typingAnimator.setRepeatCount(ValueAnimator.INFINITE);
                typingAnimator.addUpdateListener(animator -> {
                    int value = (int) animator.getAnimatedValue();
                    receiveHolder.binding.messageText.setText("Typing" + dots[value % dots.length]);
                });
                typingAnimator.start();
                // Recorded after starting, so the recycle and detach callbacks can match and stop
                // this animation.
                typingHolder = receiveHolder;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRecycleChatMessageSendBinding sendBinding;
        ItemRecycleChatMessageReceiveBinding recycleChatMessageReceiveBinding;
        // Any view type other than 1 inflates the receive layout.
        if (viewType == 1) {
            sendBinding = ItemRecycleChatMessageSendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SendMessageViewHolder(sendBinding);
        } else {
            recycleChatMessageReceiveBinding = ItemRecycleChatMessageReceiveBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ReceiveMessageViewHolder(recycleChatMessageReceiveBinding);
        }

    }

    public static class SendMessageViewHolder extends RecyclerView.ViewHolder {
        private ItemRecycleChatMessageSendBinding binding;

        public SendMessageViewHolder(ItemRecycleChatMessageSendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {
        private ItemRecycleChatMessageReceiveBinding binding;

        public ReceiveMessageViewHolder(ItemRecycleChatMessageReceiveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
