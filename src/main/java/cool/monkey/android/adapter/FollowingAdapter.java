/*
 * Shows a list of users as rows, each with an avatar, a name, a moment icon and at most one of
 * three follow controls: follow, following or mutual. The adapter holds the Context, the current
 * user and an optional listener, and hands all three to each holder it creates. The holder's bind
 * fills the row and attaches click handlers. Each handler either shows a disabled-account toast or
 * calls the listener with the user and the position passed to bind. Taps on the follow control go
 * through FollowingFollowClickListener, which updates the row itself and reports back through
 * onFollowed.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowingAdapter
        extends BaseRVAdapter<IUser, FollowingAdapter.FollowingAdapterHolder> {
    private Context context;
    private CurrentUser currentUser;
    /**
     * May be null; every call through it in these handlers is guarded by a null check.
     */
    private FollowingAdapterListener listener;

    public FollowingAdapter(Context context, CurrentUser currentUser) {
        this.context = context;
        this.currentUser = currentUser;
    }

    @Override
    protected void bindData(FollowingAdapterHolder holder, IUser item, int position) {
        holder.bind(item, position);
    }

    @Override
    protected FollowingAdapterHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates item_following_user without attaching it to parent, because RecyclerView
        // attaches rows itself.
        return new FollowingAdapterHolder(
                this,
                LayoutInflater.from(this.context).inflate(R.layout.item_following_user, parent, false),
                this.context, this.listener, this.currentUser);
    }

    /**
     * Finds the user with indexOf, so a match depends on IUser equality, and a user not in the
     * list is ignored. On a match the stored item is replaced by the given instance and the whole
     * list is redrawn, not just that row.
     */
    public void updateUser(IUser updatedUser) {
        int index = this.items.indexOf(updatedUser);
        if (index >= 0) {
            this.items.set(index, updatedUser);
            notifyDataSetChanged();
        }
    }

    // region listener
    public void setListener(FollowingAdapterListener listener) {
        // Reaches only holders created after this call, because each holder copies the listener
        // when createHolder runs.
        this.listener = listener;
    }

    /**
     * The position in each callback is the value passed to bind when the row was last bound.
     */
    public interface FollowingAdapterListener {
        void onAvatarClick(IUser user, int position);

        void onActionClick(IUser user, int position);

        /**
         * Called after a follow has been applied to the row, both on the global path and after a
         * successful API response.
         */
        void onFollowed(IUser user, int position);
    }
    // endregion

    public static class FollowingAdapterHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView subtitleView;
        /**
         * followLayout, followingLayout and mutualLayout are the three follow controls; bind
         * leaves at most one of them visible.
         */
        LinearLayout followLayout;
        LinearLayout followingLayout;
        LinearLayout itemLayout;
        LinearLayout mutualLayout;
        LinearLayout extraLayout;

        ImageView momentIcon;

        private Context context;
        private CurrentUser currentUser;
        /**
         * Package-visible so FollowResponseCallback and FollowingFollowClickListener can call
         * onFollowed through the holder.
         */
        FollowingAdapterListener listener;
        FollowingAdapter adapter;

        public FollowingAdapterHolder(
                FollowingAdapter adapter,
                View itemView,
                Context context,
                FollowingAdapterListener listener,
                CurrentUser currentUser) {
            super(itemView);

            this.momentIcon = itemView.findViewById(R.id.v_moment_icon);

            this.itemLayout = itemView.findViewById(R.id.layout_item);
            this.extraLayout = itemView.findViewById(R.id.ll_extra);

            this.mutualLayout = itemView.findViewById(R.id.ll_mutual);

            followingLayout = itemView.findViewById(R.id.ll_following);
            followLayout = itemView.findViewById(R.id.ll_follow);

            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            nameView = itemView.findViewById(R.id.tv_name);
            avatarView = itemView.findViewById(R.id.iv_avatar);

            this.context = context;
            this.listener = listener;
            this.currentUser = currentUser;
            this.adapter = adapter;
        }

        public void bind(IUser user, int position) {
            // A null user or a layout without the name view leaves the row exactly as it was,
            // including its old click handlers.
            if (user == null || nameView == null) return;
            // Any exception while starting the load is swallowed so the text and follow controls
            // below still bind. The male placeholder is used only for the exact gender string
            // "male"; any other value, including null, gets the female one.
            try {
                Glide.with(context)
                        .load(user.getThumbAvatar())
                        .apply(
                                new RequestOptions()
                                        .placeholder("male".equals(user.getGender()) ?
                                                R.drawable.ic_avatar_default_male : R.drawable.ic_avatar_default_female)
                                        .fitCenter()
                                        .dontAnimate())
                        .into(avatarView);
            } catch (Exception ignored) {
            }

            // A deleted account shows a fixed label instead of the name and never shows the moment
            // icon.
            if (User.isDeleted(user)) {
                nameView.setText(ResourceUtils.getStringById(R.string.account_disabled));
                momentIcon.setVisibility(View.GONE);
            } else {
                nameView.setText(user.getFirstName());
                momentIcon.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);
            }

            // The signed-in user's own row shows none of the three follow controls.
            if (isCurrentUser(user)) {
                // in case of loggedInUser
                followingLayout.setVisibility(View.GONE);
                followLayout.setVisibility(View.GONE);
                mutualLayout.setVisibility(View.GONE);
            } else {
                // Mutual is checked before following, so a user who passes both checks shows only
                // the mutual control. Every branch sets all three views because a recycled holder
                // keeps the visibility left by its previous user.
                if (User.isMutualFollow(user)) {
                    followingLayout.setVisibility(View.GONE);
                    followLayout.setVisibility(View.GONE);
                    mutualLayout.setVisibility(View.VISIBLE);
                } else if (User.isFollowing(user)) {
                    followLayout.setVisibility(View.GONE);
                    mutualLayout.setVisibility(View.GONE);
                    followingLayout.setVisibility(View.VISIBLE);
                } else {
                    mutualLayout.setVisibility(View.GONE);
                    followingLayout.setVisibility(View.GONE);
                    followLayout.setVisibility(View.VISIBLE);
                }
            }

            // A new listener per bind captures this user and position, so a recycled row acts on
            // the user it shows now.
            followLayout.setOnClickListener(new FollowingFollowClickListener(this, user, position));

            // The following and mutual controls share the same logic: deleted users get a toast,
            // and others go to onActionClick.
            followingLayout.setOnClickListener(
                    (v) -> {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (User.isDeleted(user)) {
                            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.tip_account_disabled));
                        } else {
                            if (listener != null) {
                                listener.onActionClick(user, position);
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    });

            mutualLayout.setOnClickListener(
                    (v) -> {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (User.isDeleted(user)) {
                            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.tip_account_disabled));
                        } else {
                            if (listener != null) {
                                listener.onActionClick(user, position);
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    });

            // The row and the avatar share this logic: the user's own row does nothing, deleted
            // users get a toast, and others go to onAvatarClick. onClickEventExit is called before
            // the early return so each enter call has a matching exit.
            itemLayout.setOnClickListener(
                    (v) -> {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (isCurrentUser(user)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        if (!User.isDeleted(user)) {
                            if (listener != null) {
                                listener.onAvatarClick(user, position);
                            }
                        } else {
                            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.tip_user_account_disabled));
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    });
            avatarView.setOnClickListener(
                    (v) -> {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (isCurrentUser(user)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        if (!User.isDeleted(user)) {
                            if (listener != null) {
                                listener.onAvatarClick(user, position);
                            }
                        } else {
                            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.tip_user_account_disabled));
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    });
        }

        /**
         * Returns false when no current user was supplied; the user argument must not be null.
         */
        public boolean isCurrentUser(IUser user) {
            return currentUser != null && currentUser.getUserId() == user.getUserId();
        }
    }
}
