/*
 * Shows up to ten recent-card avatars in a RecyclerView, each with an online badge, and reports
 * taps to one listener. setItems copies the given list, capped at ten, and refreshes every row, so
 * later changes to the caller's list don't reach the adapter. onBindViewHolder tags the row for
 * instrumentation and gives the holder its item, position and the current listener.
 */
package cool.monkey.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.data.RecentCardSummary;
import cool.monkey.android.databinding.ItemMsgCatchUpAvatarBinding;
import cool.monkey.android.util.ImageUtils;
import cool.monkey.android.util.OnlineStatusManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息界面 Catch Up 头像列表适配器
 */
@NBSInstrumented
public class MsgCatchUpAdapter extends RecyclerView.Adapter {

    public interface OnCatchUpClickListener {
        void onCatchUpClick(RecentCardSummary item, int position);
    }

    /**
     * Starts as an immutable empty list so getItemCount works before setItems is called.
     */
    private List<RecentCardSummary> items = Collections.emptyList();
    private OnCatchUpClickListener listener;

    /**
     * Null or empty input gives an empty list, and more than ten keeps the first ten. Example: 15
     * items show indices 0 to 9. The whole list is replaced, so every row is refreshed.
     */
    public void setItems(List<RecentCardSummary> list) {
        if (list == null || list.isEmpty()) {
            items = Collections.emptyList();
        } else if (list.size() > 10){
            items = new ArrayList<>(list.subList(0, 10));
        } else {
            items = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnCatchUpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder only creates MsgCatchUpViewHolder.
        bindHolder((MsgCatchUpViewHolder) holder, position);
    }

    public void bindHolder(@NonNull MsgCatchUpViewHolder holder, int position) {
        // Passes the listener set at bind time, so a listener set later reaches only rows bound
        // after that.
        holder.bind(items.get(position), position, listener);
    }

    @NonNull
    @Override
    public MsgCatchUpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MsgCatchUpViewHolder(
                inflater.inflate(R.layout.item_msg_catch_up_avatar, parent, false)
        );
    }

    /**
     * ViewHolder
     */
    @NBSInstrumented
    static class MsgCatchUpViewHolder extends RecyclerView.ViewHolder {
        private final ItemMsgCatchUpAvatarBinding binding;

        MsgCatchUpViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemMsgCatchUpAvatarBinding.bind(itemView);
        }

        /**
         * A null item leaves the row unchanged. The badge reflects online status at bind time and
         * updates only when the row is bound again. The click listener captures this bind's item
         * and position.
         */
        void bind(RecentCardSummary item, int position, OnCatchUpClickListener listener) {
            if (item == null) {
                return;
            }
            ImageUtils.loadImage(
                    itemView.getContext(),
                    binding.avatarImage,
                    item.getIconMini(),
                    item.isMale()
            );
            binding.badgeImage.setVisibility(OnlineStatusManager.getInstance().isUserOnlineById(item.getMbxUid()) ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (listener != null) {
                    listener.onCatchUpClick(item, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        }
    }
}
