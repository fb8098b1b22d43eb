/*
 * Binds a grid of the user's own stories (MyStory) for picking. The adapter holds one
 * selectedPosition and a selectable flag, and copies both into each holder through
 * setSelectionState before every full or payload bind. bindStory then draws the cover, the
 * duration and the selection marks. An item's own getSelectPosition value, when above zero, is its
 * pick number. The cover is dimmed when that number equals the adapter's selectedPosition.
 * Silently banned stories get an overlay, and when not picked they also get a banned label.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.db.MyStory;
import cool.monkey.android.util.MediaUtils;

import java.util.List;

public class SelectMomentAdapter extends BaseRVAdapter<MyStory, SelectMomentAdapter.SelectMomentAdapterHolder> {

    private Context context;
    /**
     * This value is compared with each item's pick number, not with its adapter position.
     */
    private int selectedPosition; // Holds the currently selected position
    private boolean selectable;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public SelectMomentAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(SelectMomentAdapterHolder holder, MyStory item, int position) {
        // Selection state has to be copied before bindStory, because bindStory reads
        // highlightedPosition and selectable.
        holder.setSelectionState(this.selectedPosition, selectable); // Pass selected position to holder
        holder.bindStory(item, null, position);
    }

    @Override
    protected boolean onPayloadBind(SelectMomentAdapterHolder holder, MyStory item, @NonNull List<Object> payloads, int position) {
        // A payload bind does the same full rebind as bindData, so payload contents have no effect
        // on what is drawn.
        holder.setSelectionState(this.selectedPosition, selectable);
        holder.bindStory(item, payloads, position);
        return true;
    }

    @Override
    protected SelectMomentAdapterHolder createHolder(ViewGroup parent, int viewType) {
        return new SelectMomentAdapterHolder(LayoutInflater.from(context).inflate(R.layout.item_select_moment, parent, false), context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The class is inner, not static, so each holder keeps a reference to its adapter.
     */
    public class SelectMomentAdapterHolder extends RecyclerView.ViewHolder {

        TextView selectBadge;
        TextView bannedLabel;
        TextView durationText;
        TextView selectIndexText;
        LinearLayout overlay;
        ImageView coverImage;
        private Context context;
        /**
         * Stays 0 until setSelectionState is called, and pick numbers below 1 never reach the
         * alpha check.
         */
        private int highlightedPosition; // Position that is currently selected
        private boolean selectable;

        public SelectMomentAdapterHolder(View itemView, Context context) {
            super(itemView);
            bannedLabel = itemView.findViewById(R.id.banned_label_text);
            overlay = itemView.findViewById(R.id.moment_overlay);
            durationText = itemView.findViewById(R.id.caption_text);
            selectIndexText = itemView.findViewById(R.id.select_index_text);
            selectBadge = itemView.findViewById(R.id.select_badge_text);
            coverImage = itemView.findViewById(R.id.moment_cover_image);

            this.context = context;
        }

        public void bindStory(MyStory item, List<Object> payloads, int position) {
            if (item == null) {
                return;
            }

            try {
                Glide.with(context).load(item.getCoverThumbUrl()).apply(new RequestOptions().placeholder(R.drawable.bg_select_moment_thumb).fitCenter().dontAnimate()).into(coverImage);
            } catch (Exception e) {
            }

            // A value of 1 or more means the story is picked, and the value is shown as its order
            // number. Zero or a negative value means it is not picked.
            int pickOrder = item.getSelectPosition();

            if (pickOrder > 0) {
                // This item is selected
                selectBadge.setSelected(true);
                selectIndexText.setText(String.valueOf(pickOrder));
                selectIndexText.setVisibility(View.VISIBLE);
                selectBadge.setVisibility(View.VISIBLE);
                // For example, with selectedPosition 2 the story picked second is drawn at 0.6
                // alpha and the story picked first at full alpha.
                coverImage.setAlpha(pickOrder == highlightedPosition ? 0.6f : 1f);
                bannedLabel.setVisibility(View.GONE);
            } else {
                // Unselected state
                selectBadge.setSelected(false);
                selectIndexText.setVisibility(View.GONE);
                // An unpicked story hides its badge when the adapter is selectable or the story is
                // silently banned. Otherwise it shows the badge in its unselected state.
                selectBadge.setVisibility(selectable || item.isSilentBan() ? View.GONE : View.VISIBLE);

                // Handle opacity
                coverImage.setAlpha(1f);

                // Show the banned label only for silently banned stories
                if (item.isSilentBan()) {
                    bannedLabel.setVisibility(View.VISIBLE);
                } else {
                    bannedLabel.setVisibility(View.GONE);
                }
            }

            // The overlay depends only on the ban flag, so a picked story that is silently banned
            // still gets the overlay but no banned label.
            overlay.setVisibility(item.isSilentBan() ? View.VISIBLE : View.GONE);

            durationText.setText(MediaUtils.formatDuration(item.getVideoDuration()));
        }

        /**
         * The name position refers to a pick number. The value is kept until the next call, so a
         * recycled holder uses whatever was passed last.
         */
        public void setSelectionState(int position, boolean selectable) {
            this.highlightedPosition = position;
            this.selectable = selectable;
        }

    }
}
