/*
 * Shows a list of users, each row with name, bio, a follow button whose look depends on the follow
 * state, a creator badge and an avatar loaded with Glide. Taps on the button and on the row are
 * forwarded to the ItemActionListener given at construction, with the item and its raw position.
 */
package cool.monkey.android.mvp.moment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import cool.monkey.android.R;

import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.User;
import cool.monkey.android.util.ResourceUtils;

public class MomentNoneListAdapter extends BaseRVAdapter<User, BaseRVHolder<User>> {

    /**
     * Taken from the fragment at construction and used to inflate each row.
     */
    private Context context;

    private ItemActionListener listener;
    private BaseFragment fragment;

    public MomentNoneListAdapter(BaseFragment fragment, ItemActionListener listener) {
        this.fragment = fragment;
        context = fragment.getContext();
        this.listener = listener;
    }

    /**
     * Delegates binding to the holder with the item and raw position.
     */
    @Override
    protected void bindData(BaseRVHolder<User> holder, User item, int rawPosition) {
        holder.bindData(item, rawPosition);
    }

    @Override
    protected BaseRVHolder<User> createHolder(ViewGroup parent, int viewType) {
        return new AdapterHolder(
                LayoutInflater.from(context).inflate(2131558651, parent, false), fragment, listener);
    }

    /**
     * The follow flag comes from the holder's button handlers, and rawPosition is the position
     * given to bind.
     */
    interface ItemActionListener {
        void onFollowToggle(boolean follow, User item, int rawPosition);

        void onItemClick(View view, User item, int rawPosition);
    }

    static final class AdapterHolder extends BaseRVHolder<User> {

        @BindView(R.id.item)
        View mItemView;
        @BindView(2131362174)
        ImageView mAvatarView;
        @BindView(2131364300)
        TextView mNameView;
        @BindView(2131364071)
        TextView mBioView;
        @BindView(2131362643)
        ImageView mFollowingIcon;
        @BindView(2131364194)
        TextView mFollowingText;
        @BindView(2131362954)
        LinearLayout mFollowView;
        @BindView(2131362618)
        ImageView mCreatorView;

        View contentView;
        ItemActionListener listener;
        BaseFragment fragment;

        public AdapterHolder(View itemView, BaseFragment fragment, ItemActionListener listener) {
            super(itemView);
            this.contentView = itemView;
            ButterKnife.bind(this, itemView);
            this.fragment = fragment;
            this.listener = listener;
        }

        /**
         * Passes true as the follow flag; bind attaches it when the item is already followed.
         */
        private void onFollowClicked(User item, int rawPosition, View view) {
            listener.onFollowToggle(true, item, rawPosition);
        }

        /**
         * Passes false as the follow flag; bind attaches it when the item is not followed.
         */
        private void onUnfollowClicked(User item, int rawPosition, View view) {
            listener.onFollowToggle(false, item, rawPosition);
        }

        private void onItemClicked(User item, int rawPosition, View view) {
            if (listener != null) {
                listener.onItemClick(view, item, rawPosition);
            }
        }

        @Override
        public void bind(User item, int rawPosition) {
            mNameView.setText(item.getFirstName());
            mBioView.setText(item.getBio());

            // Background, icon, text and click handler are set in both branches, so a recycled row
            // carries nothing over from its previous user.
            if (User.isFollowing(item)) {
                mFollowView.setBackgroundResource(2131232376);
                mFollowingIcon.setImageResource(2131231838);
                mFollowingText.setText(ResourceUtils.getStringById(R.string.moment_following));

                mFollowView.setOnClickListener(v -> onFollowClicked(item, rawPosition, v));
            } else {
                mFollowView.setBackgroundResource(2131232168);
                mFollowingIcon.setImageResource(2131231834);
                mFollowingText.setText(ResourceUtils.getStringById(R.string.moment_follow));

                mFollowView.setOnClickListener(v -> onUnfollowClicked(item, rawPosition, v));
            }

            // GONE rather than INVISIBLE, so the badge takes no space when hidden.
            mCreatorView.setVisibility(User.isMomentCreator(item) ? View.VISIBLE : View.GONE);

            // The placeholder is picked by gender, and dontAnimate shows the loaded image without
            // a fade; an exception while starting the load is swallowed, leaving the rest of the
            // row bound.
            try {
                Glide.with(fragment)
                        .load(item.getThumbAvatar())
                        .apply(new RequestOptions()
                                .placeholder(item.isMale() ? 2131231660 : 2131231658)
                                .dontAnimate())
                        .into(mAvatarView);
            } catch (Exception ignore) {
            }

            mItemView.setOnClickListener(v -> onItemClicked(item, rawPosition, v));
        }
    }
}
