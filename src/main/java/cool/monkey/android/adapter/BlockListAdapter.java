/*
 * Lists users in rows: the adapter inflates one row per holder and passes each CrossUser to the
 * holder. The holder loads the thumbnail avatar with a gender-based placeholder, shows the first
 * name and forwards taps to the listener. One Context and one listener, both given to the
 * constructor, are shared by every holder.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.databinding.ItemBlockListActivityAdapterBinding;

public class BlockListAdapter extends BaseRVAdapter<CrossUser, BlockListAdapter.AdapterHolder> {
    private Context context;
    private OnBlockClickListener listener;

    public BlockListAdapter(Context context,OnBlockClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void bindData(AdapterHolder holder, CrossUser item, int position) {
        holder.bindData(item, position);
    }

    @Override
    protected AdapterHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        return new AdapterHolder(LayoutInflater.from(context).inflate(R.layout.item_block_list_activity_adapter, parent, false),context,listener);
    }


    @NBSInstrumented
    public static class AdapterHolder extends BaseRVHolder<UserProfile> {

        private ItemBlockListActivityAdapterBinding binding;
        private Context context;
        OnBlockClickListener listener;

        AdapterHolder(View itemView, Context context, OnBlockClickListener listener) {
            super(itemView);
            binding = ItemBlockListActivityAdapterBinding.bind(itemView);
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void bindData(final UserProfile item, final int position) {
            try {
                // A gender of exactly "male" picks the first placeholder; any other value, null
                // included, picks the second. An exception while starting the load is swallowed,
                // so the name and the click handler are still bound.
                Glide.with(context)
                        .load(item.getThumbAvatar())
                        .apply(new RequestOptions()
                                .placeholder("male".equals(item.getGender()) ? 2131231981 : 2131231979)
                                .fitCenter().dontAnimate())
                        .into(binding.avatar);
            } catch (Exception e) {
            }
            binding.textSecond.setText(item.getFirstName());
            // Set again on each bind, so a reused holder reports the item of its latest bind; the
            // position is the one fixed at bind time, not read again when tapped.
            binding.textFirst.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                listener.onBlockClick(item,position);
                NBSActionInstrumentation.onClickEventExit();
            });
        }

    }

    /**
     * Receives the user bound to the tapped row's textFirst view and that row's position as it was
     * at bind time.
     */
    public interface OnBlockClickListener{
        void onBlockClick(UserProfile item,int position);
    }
}
