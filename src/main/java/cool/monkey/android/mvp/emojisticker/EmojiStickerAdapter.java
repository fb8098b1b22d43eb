/*
 * Recycler adapter for the grid of stickers in one package. setPackage fills it with the package's
 * shown stickers, and each row loads its icon image. Positions passed to getSticker index this
 * filtered list, so they match the rows on screen.
 */
package cool.monkey.android.mvp.emojisticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.emoji.EmojiSticker;
import app.emoji.EmojiStickerPackage;
import app.imageloading.ImageLoader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import cool.monkey.android.R;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class EmojiStickerAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(EmojiStickerAdapter.class);

    private List<EmojiSticker> stickers = new ArrayList<>();

    /**
     * position must be within 0 to getItemCount() - 1; outside that range, ArrayList.get throws.
     */
    @Nullable
    public EmojiSticker getSticker(int position) {
        return stickers.get(position);
    }

    public void setPackage(@Nullable EmojiStickerPackage pack) {
        // A null package, or one with no stickers, leaves the current list unchanged rather than
        // clearing it.
        if(pack == null || pack.getEmojiStickerList() == null || pack.getEmojiStickerList().isEmpty()) {
            return;
        }

        stickers.clear();

        // Null and hidden stickers are skipped. For [s1 shown, s2 hidden, null], the grid holds
        // one item, s1.
        for(EmojiSticker sticker : pack.getEmojiStickerList()) {
            if(sticker != null && sticker.isShow()) {
                stickers.add(sticker);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NBSActionInstrumentation.setRowTagForList(viewHolder, position);
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;

        EmojiSticker sticker = stickers.get(position);
        holder.bind(sticker);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_emoji_sticker,
                        viewGroup,
                        false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.sticker_icon);
        }

        public void bind(EmojiSticker sticker) {
            // A null sticker leaves the row's previous image in place.
            if(sticker == null) {
                return;
            }

            ImageLoader.getInstance().load(icon, sticker.getIconUrl());
        }
    }
}
