/*
 * Binds cross users into cards for a grid and turns taps on a card into profile or call events for
 * one listener. createHolder inflates an item binding and hands it to a WallHolder. The holder
 * wires both click targets once and, on each bind, records the position and fills in the avatar,
 * name and age, call fee and flag. A click reads the item and position from the latest bind and
 * goes through dispatchProfileClick or dispatchCallClick, which do nothing until setListener has
 * supplied a listener.
 */
package cool.monkey.android.mvp.wall;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.databinding.ItemWallBinding;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;

import java.util.Locale;

public class WallListAdapter extends BaseRVAdapter<CrossUser, BaseRVHolder<CrossUser>> {

    /**
     * Single receiver of both click kinds; each setListener call replaces it, and while it is null
     * every click is dropped.
     */
    private ItemListener listener;

    @Override
    protected void bindData(BaseRVHolder<CrossUser> holder, CrossUser item,
                            int position) {
        holder.bind(item, position);
    }

    @Override
    protected BaseRVHolder<CrossUser> createHolder(ViewGroup parent, int viewType) {
        final ItemWallBinding binding = ItemWallBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new WallHolder(this, binding);
    }

    void dispatchProfileClick(CrossUser follow, int position) {
        if (listener != null) {
            listener.onProfileClick(follow, position);
        }
    }

    void dispatchCallClick(CrossUser follow, int position) {
        if (listener != null) {
            listener.onCallClick(follow, position);
        }
    }

    @NBSInstrumented
    public static class WallHolder extends BaseRVHolder<CrossUser> {

        WallListAdapter adapter;
        ItemWallBinding binding;
        /**
         * Position captured in onBind and sent with each click; it keeps the last bound value
         * until the holder is bound again.
         */
        int position;

        public WallHolder(WallListAdapter adapter, ItemWallBinding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;

            // Listeners are attached once per holder, not per bind, so they read getBoundItem and
            // position at click time. A tap that ClickGuard flags as a double click returns early
            // but still closes the instrumentation enter call.
            binding.card.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (ClickGuard.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                WallListAdapter listAdapter = this.adapter;
                if (listAdapter != null) {
                    listAdapter.dispatchProfileClick(getBoundItem(), position);
                }
                NBSActionInstrumentation.onClickEventExit();
            });
            // Same guard as the card, but taps on this area raise a call request instead of
            // opening a profile.
            this.binding.layoutSecond.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (ClickGuard.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                WallListAdapter listAdapter = this.adapter;
                if (listAdapter != null) {
                    listAdapter.dispatchCallClick(getBoundItem(), position);
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        }

        @Override
        protected void onBind(CrossUser data, int position) {
            this.position = position;
            try {
                // Any exception from the avatar load is swallowed so a failed image never stops
                // the rest of the bind.
                Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(data != null ? data.getAvatar() : null)
                        .into(binding.imageFirst);
            } catch (Exception e) {
            }
            // Name and age joined by a comma with no space, for example Ana and 23 give Ana,23.
            binding.textTwo.setText(String.format("%s,%s", data.getFirstName(), data.getAge()));
            binding.textFour.setText(ResourceUtils.getFormattedString(R.string.other_call_dialog_item_text, data.getPrivateCallFee()));
            // The formatted fee text holds a [coins] marker, which is swapped for the coin icon
            // drawn 14sp square after conversion to pixels.
            TextSpans.replaceWithImage(binding.textFour, "[coins]", R.drawable.vip_coin_icon, (int) DimenUtils.spToPixel(14), (int) DimenUtils.spToPixel(14));

            // Looks up the flag drawable by name in the app package, e.g. nation code "US" gives
            // "flag_us". A failure, such as a null nation code, leaves the background empty.
            binding.imageSecond.setBackground(null);
            // Holders are recycled, so the background is cleared first; otherwise a failed lookup
            // would keep the previous user's flag.
            try {
                binding.imageSecond.setBackground(ResourceUtils.getDrawableById(itemView.getContext()
                        .getResources()
                        .getIdentifier("flag_" + data.getNationCode().toLowerCase(Locale.ENGLISH), "drawable", "cool.monkey.android")));
            } catch (Exception e) {
            }
        }
    }

    public interface ItemListener {

        void onProfileClick(CrossUser follow, int position);

        void onCallClick(CrossUser follow, int position);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }
}
