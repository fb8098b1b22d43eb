/*
 * Shows MonkeyFamous entries as avatars with a selected mark and a disabled mask. A full bind
 * loads the avatar with Glide and sets both marks. A payload bind only sets the marks, so a change
 * to selection or enabled state redraws without reloading the image.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.MonkeyFamous;

import java.util.List;

public class MonkeyFamousAdapter
        extends BaseRVAdapter<MonkeyFamous, MonkeyFamousAdapter.MonkeyFamousAdapterHolder> {

    private Context context;

    public MonkeyFamousAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(MonkeyFamousAdapterHolder holder, MonkeyFamous famous,
                                   int i) {
        holder.bind(famous, null, i);
    }

    @Override
    protected boolean onPayloadBind(MonkeyFamousAdapterHolder holder, MonkeyFamous item, @NonNull List<Object> payloads, int position) {
        holder.bind(item, payloads,  position);
        return true;
    }

    @Override
    protected MonkeyFamousAdapterHolder createHolder(ViewGroup viewGroup, int i) {
        return new MonkeyFamousAdapterHolder(LayoutInflater.from(context).inflate(
                R.layout.item_monkey_famous, viewGroup, false), context);
    }

    /**
     * A static class, so it takes the Context as a constructor argument instead of reading it from
     * the adapter.
     */
    public static class MonkeyFamousAdapterHolder
            extends RecyclerView.ViewHolder {
        RoundedImageView avatarView;
        ImageView disabledIcon;
        ImageView selectedIcon;

        private Context context;

        public MonkeyFamousAdapterHolder(
                @NonNull View itemView,
                Context context
                ) {
            super(itemView);

            this.disabledIcon = itemView.findViewById(R.id.iv_avatar_mask);
            this.selectedIcon = itemView.findViewById(R.id.iv_avatar_selected);
            this.avatarView = itemView.findViewById(2131362926);

            this.context = context;
        }

        public void bind(MonkeyFamous famous, List<Object> payloads, int position) {
            // A null entry leaves the cell unchanged.
            if (famous == null) return;
            // a full bind (no payloads) also reloads the avatar
            if (payloads == null || payloads.isEmpty()) {
                // Load errors are swallowed so the marks below are still set. The placeholder is
                // chosen only on the exact gender string "male".
                try {
                    Glide.with(context)
                            .asBitmap()
                            .load(famous.getAvatarUrl())
                            .apply(
                                    new RequestOptions()
                                            .placeholder("male".equals(famous.getGender()) ?
                                                    2131231916 : 2131231914)
                                            .fitCenter()
                                            .dontAnimate())
                            .into(avatarView);
                } catch (Exception e) {}
            }
            // Both marks are set on every bind because holders are recycled. The mask shows
            // whenever the entry is not enabled.
            selectedIcon.setVisibility(famous.isSelect() ? View.VISIBLE : View.GONE);
            disabledIcon.setVisibility(famous.isEnabled() ? View.GONE : View.VISIBLE);
        }
    }
}
