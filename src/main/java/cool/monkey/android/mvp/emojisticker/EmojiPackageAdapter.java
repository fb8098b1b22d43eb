/*
 * Recycler adapter for the row of sticker package icons, with one row highlighted as selected.
 * setPackages replaces the list and resets the highlight to the first item. A row click moves the
 * highlight to that row, rebinds all rows and reports the package, but only when a listener is set
 * and the click is not a double click.
 */
package cool.monkey.android.mvp.emojisticker;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.emoji.EmojiStickerPackage;
import app.imageloading.ImageLoader;
import cool.monkey.android.R;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class EmojiPackageAdapter extends RecyclerView.Adapter {
    /**
     * Holds the adapter's own copy of the packages, so later changes to the caller's list do not
     * affect it.
     */
    private List<EmojiStickerPackage> packages = new ArrayList<>();
    public interface OnPackageSelectedListener {
        void onPackageSelected(EmojiStickerPackage pack);
    }

    private OnPackageSelectedListener listener;

    /**
     * Adapter position of the highlighted row. It starts at 0, so the first package is
     * highlighted.
     */
    private int selectedIndex = 0;

    public void setPackages(@NonNull List<EmojiStickerPackage> packages) {
        selectedIndex = 0;
        this.packages.clear();
        this.packages.addAll(packages);

        notifyDataSetChanged();
    }

    public void setListener(OnPackageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NBSActionInstrumentation.setRowTagForList(viewHolder, position);
        ViewHolder holder = (ViewHolder) viewHolder;
        EmojiStickerPackage pack = packages.get(position);

        Drawable background = null;
        // Only the selected row gets the background. Every other row is set to null, so a recycled
        // view does not keep an old highlight.
        if(position == selectedIndex) {
            background = ResourceUtils.getDrawableById(R.drawable.shape_cornor_color_tr_6);
        }
        holder.itemView.setBackground(background);
        holder.bind(pack, position, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_emoji_sticker_package,
                        viewGroup,
                        false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.package_icon);
        }

        /**
         * Binding a null package leaves the row's icon and click listener as they were.
         */
        public void bind(EmojiStickerPackage pack, int position, final OnPackageSelectedListener listener) {
            if(pack == null) {
                return;
            }

            ImageLoader.getInstance().load(icon, pack.getPackageIcon());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Clicks that ClickGuard reports as double clicks are dropped, so the
                    // selection and the listener do not fire twice.
                    if(ClickGuard.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    if(listener != null) {
                        // position is the value captured when this row was bound.
                        // notifyDataSetChanged rebinds every row, which moves the highlight from
                        // the old row to this one.
                        selectedIndex = position;
                        notifyDataSetChanged();
                        listener.onPackageSelected(pack);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
