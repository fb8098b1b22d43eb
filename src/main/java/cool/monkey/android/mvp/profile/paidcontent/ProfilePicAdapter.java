/*
 * Adapter for a row of ImageInfo thumbnails in which one item is marked selected. The selection is
 * kept by object identity in currentItem, defaults to item 0, and bindData both flags the holder
 * and records that row's index in selectedPosition. ViewHolder.bind loads the thumbnail with
 * Glide, picks an overlay icon from type and unlock status, shows a badge on the selected row and
 * reports avatar taps by position to OnPicClickListener. updateUnlock flips one item's unlock flag
 * and rebinds every row.
 */
package cool.monkey.android.mvp.profile.paidcontent;

import transform.CornerRadiusTransform;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.databinding.ProfilePicItemBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProfilePicAdapter extends BaseRVAdapter<ImageInfo, ProfilePicAdapter.ViewHolder> {
    /**
     * Written only during binding, so after setSelectedPosition it is current only once the
     * selected row has been rebound.
     */
    private int selectedPosition;
    private OnPicClickListener clickListener;

    private Logger logger = LoggerFactory.getLogger("ProfilePicAdapter");

    /**
     * Selected item, compared by reference rather than equals.
     */
    private ImageInfo currentItem;

    private boolean isCurrentItem(ImageInfo item) {
        // With no prior selection the first item becomes selected on the first bind.
        if (currentItem == null) {
            currentItem = getItem(0);
        }

        return item == currentItem;
    }

    public void setClickListener(OnPicClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Stores the item, not the index, so the selection follows that object;
        // notifyDataSetChanged rebinds all rows to move the badge.
        currentItem = getItem(selectedPosition);
        notifyDataSetChanged();
    }

    public void updateUnlock(long mediaId) {
        int itemCount = getItemCount();
        // Linear scan that unlocks only the first item with this mediaId; with no match the list
        // is still rebound.
        for (int i = 0; i < itemCount; i++) {
            ImageInfo imageInfo = getItem(i);
            if (imageInfo.getMediaId() == mediaId) {
                imageInfo.setUnlockStatus(true);
                logger.debug("updateUnlock " + mediaId);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void bindData(ViewHolder holder, ImageInfo item, int position) {
        final boolean isCurrent = isCurrentItem(item);
        holder.setSelected(isCurrent);
        if (isCurrent) {
            selectedPosition = position;
        }
        // A null adapter listener leaves whatever listener a recycled holder already had.
        if (clickListener != null) {
            holder.setClickListener(clickListener);
        }
        holder.bind(item, position);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        ProfilePicItemBinding binding = ProfilePicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public ImageInfo getItem(int position) {
        return super.getItem(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ProfilePicItemBinding binding;
        boolean selected;
        OnPicClickListener clickListener;
        /**
         * Used for unlocked items: center crop, with the same drawable as placeholder and error
         * image.
         */
        private final RequestOptions placeholderOptions = new RequestOptions().centerCrop().placeholder(2131231671).error(2131231671);
        /**
         * Used for locked items: center crop first, then the corner transform with arguments 16
         * and 22.
         */
        private final RequestOptions transformOptions = new RequestOptions().transform(
                new MultiTransformation(new CenterCrop(), new CornerRadiusTransform(16, 22))
        );
        View rootView;

        public ViewHolder(ProfilePicItemBinding binding) {
            super(binding.getRoot());
            this.rootView = itemView;
            this.binding = binding;
        }

        public void bind(ImageInfo item, int position) {
            if (item == null) {
                return;
            }

            // The overlay shows for types 2 and 4 always and for type 3 only while locked.
            // Example: type 4 locked shows the second icon, type 4 unlocked the first, type 3
            // unlocked none.
            boolean showOverlay = item.getType() == 2 || item.getType() == 4 || (item.getType() == 3 && !item.getUnlockStatus());
            binding.overlayImage.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
            if (item.getType() == 2 || (item.getType() == 4 && item.getUnlockStatus())) {
                binding.overlayImage.setImageResource(2131232169);
            } else {
                binding.overlayImage.setImageResource(2131231952);
            }
            // selected must be set before bind, which bindData does through setSelected.
            binding.badgeImage.setVisibility(selected ? View.VISIBLE : View.GONE);
            // Any exception from starting the load is printed and bind goes on, so the tap
            // listener is still attached.
            try {
                Glide.with(itemView.getContext()).load(item.getUrl()).apply(item.getUnlockStatus() ? placeholderOptions : transformOptions).into(binding.avatarImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reports the position given to bind, not a value looked up at click time.
            binding.avatarImage.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
            });
        }

        public void setClickListener(OnPicClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public interface OnPicClickListener {
        void onClick(int position);
    }
}
