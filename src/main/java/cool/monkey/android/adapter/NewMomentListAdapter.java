/*
 * Shows a row of moments, one per user, with avatar, name, a creator badge and a ring whose color
 * marks read or unread. Tapping a row stores its user id in the static selectedUid and redraws
 * every row, so only rows with that uid show a spinning ring. Because the field is static, the
 * selection is shared by all instances of the adapter.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.NewMoment;
import cool.monkey.android.data.User;
import cool.monkey.android.mvp.widget.CircularProgressView;
import cool.monkey.android.util.ResourceUtils;

public class NewMomentListAdapter extends BaseRVAdapter<NewMoment, NewMomentListAdapter.NewMomentListAdapterHolder> {

    private Context context;

    public interface ItemListener {
    }

    @Override
    protected void bindData(NewMomentListAdapterHolder holder, final NewMoment item, final int pos) {
        // The holder fills the views first; the position is then recorded on the item itself.
        holder.bindData(item, pos);

        item.setPostion(pos);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Tapping the already selected user does nothing: no redraw and no listener call.
                if (selectedUid == item.getUid()) {
                    return;
                }
                selectedUid = item.getUid();
                // Redraws every row because the previous selection's ring must stop spinning too.
                // Example: with selectedUid 7, tapping the row of uid 9 sets it to 9, the row of 7
                // rebinds with a normal ring and the row of 9 with a spinning one.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    // The position is passed both as position and as id, with no parent view.
                    itemClickListener.onItemClick(null, holder.itemView, pos, pos);
                }
            }
        });
    }

    @Override
    protected NewMomentListAdapterHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_moment_item_ly, parent, false);
        return new NewMomentListAdapterHolder(parent.getContext(), view, null);
    }

    // Uid of the currently selected item; -1 when none is selected
    static int selectedUid = -1;

    public static class NewMomentListAdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.new_moment_photo)
        ImageView newMomentPhoto;
        @BindView(R.id.click_loading)
        CircularProgressView mClickLoading;

        @BindView(R.id.phone_group)
        View mPhonoGroup;
        @BindView(R.id.new_moment_name)
        TextView newMomentName;
        @BindView(R.id.creator_view)
        ImageView mCreatorView;

        private Context context;

        public NewMomentListAdapterHolder(Context context, View view, ItemListener itemListener) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        public void bindData(NewMoment item, int pos) {
            mPhonoGroup.setVisibility(View.VISIBLE);
            IUser p = item.getUser();
            // A missing user is replaced by a fresh User so the name, badge and avatar calls below
            // need no null checks.
            if (p == null) {
                p = new User();
            }
            newMomentName.setText(p.getFirstName());
            mCreatorView.setVisibility(User.isMomentCreator(p) ? View.VISIBLE : View.GONE);
            try { // 头像加载
                // Placeholder choice: the monkey-king default first, otherwise a male or female
                // placeholder chosen by isMale.
                Glide.with(context)
                        .load(p.getThumbAvatar())
                        .apply(new RequestOptions()
                                .placeholder(p.isMonkeyKing() ? R.drawable.moment_monkey_default_bg : (p.isMale() ? R.drawable.male_moment_placeholder : R.drawable.female_moment_placeholder))
                                .dontAnimate()
                                .fitCenter())
                        .into(newMomentPhoto);
            } catch (Exception ignore) {
            }

            if (item.hasMomentUnread()) { // 未读
                // Alpha is only set when it differs, skipping redundant updates during frequent
                // rebinds.
                if (newMomentName.getAlpha() != 1.0f) {
                    newMomentName.setAlpha(1.0f);
                }
                mClickLoading.setBorderColor(ResourceUtils.getColorById(R.color.main_theme_color));
                // Progress is 100 in both states; only the border color tells unread from read.
                mClickLoading.setProgress(100);
            }else{ // 已读
                if (newMomentName.getAlpha() != 0.25f) {
                    newMomentName.setAlpha(0.25f);
                }
                mClickLoading.setBorderColor(ResourceUtils.getColorById(R.color.transparent_3));
                mClickLoading.setProgress(100);
            }

            // Compares against the static selection, so the spinner reflects the last tap in any
            // adapter instance.
            if (selectedUid == item.getUid()) {
                mClickLoading.setIndeterminate(true);
            } else {
                mClickLoading.setIndeterminate(false);
            }

        }

    }

}
