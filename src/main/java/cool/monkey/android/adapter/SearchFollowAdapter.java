/*
 * Turns a list of IUser items into rows that show an avatar, a first name, a creator badge and one
 * of two follow buttons, and forwards taps to a FollowerActionListener. The base adapter calls
 * createHolder and bindData, and bindData hands each item to FollowersAdapterHolder.bind. That
 * method sets the views and installs fresh click listeners that capture the row's user and
 * position. The plain follow button sends the follow request itself, updates the user object and
 * broadcasts it through UserService before calling onFollowed; every other tap is only forwarded.
 * Holders copy the listener when they are created, so setListener must run before rows exist.
 */
package cool.monkey.android.adapter;

import cool.monkey.android.R;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.service.UserService;
import cool.monkey.android.util.ApiEndpointClient;
import retrofit2.Call;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchFollowAdapter extends BaseRVAdapter<IUser, SearchFollowAdapter.FollowersAdapterHolder> {

    private Context context;
    /**
     * Read in createHolder; a later change does not reach holders that already exist.
     */
    public FollowerActionListener listener;

    int activePosition;
    private int lastPosition;

    public SearchFollowAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(FollowersAdapterHolder followersAdapterHolder, IUser iUser, int i) {
        followersAdapterHolder.bind(iUser, i);
    }

    @Override
    protected FollowersAdapterHolder createHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing the parent
        // still lets the row root's layout params apply.
        return new FollowersAdapterHolder(this, LayoutInflater.from(context).inflate(cool.monkey.android.R.layout.item_search_follow, viewGroup, false), context, listener);
    }


    /**
     * Redraws the last active row and marks none active (-1); skipped when activePosition is
     * already -1. Both fields start at 0, so on a new adapter the first call refreshes row 0 and
     * then sets both to -1.
     */
    public void clearActivePosition() {
        if (activePosition != -1) {
            notifyItemChanged(lastPosition);
            activePosition = -1;
            lastPosition = -1;
        }
    }

    public void setListener(FollowerActionListener listener) {
        this.listener = listener;
    }

    public static class FollowersAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView mAvatar;

        @BindView(R.id.firstname)
        TextView mFirstName;

        @BindView(R.id.creator_tag)
        ImageView mCreatorView;

        @BindView(R.id.username)
        TextView mUserName;

        @BindView(R.id.follow)
        LinearLayout mFollowBackState;
        @BindView(R.id.follow_mutual)
        LinearLayout mFollowMutualState;

        @BindView(R.id.follower_head)
        LinearLayout mHeadViewLinearLayout;

        private Context context;

        FollowerActionListener listener;

        private IUser boundUser;

        public FollowersAdapterHolder(SearchFollowAdapter adapter, View itemView, Context context, FollowerActionListener listener) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; bind relies on them
            // being set.
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.listener = listener;
        }

        /**
         * Returns early for a null user or unbound views. Listeners are replaced on every call, so
         * a recycled row reports the user and position of its current item, not an earlier one.
         */
        public void bind(final IUser user, final int position) {
            if (user == null || mFirstName == null) {
                return;
            }
            // Lets the async follow callbacks tell whether this row still shows the same user
            // object after recycling.
            boundUser = user;
            // Re-enabled here because a request from the row's previous item may have left the
            // button disabled.
            mFollowBackState.setEnabled(true);

            // A Glide error is swallowed so the rest of the row still binds. The placeholder is
            // one resource for the exact gender "male" and another for any other value, including
            // null, since equals is called on the literal.
            try {
                Glide.with(context)
                        .load(user.getThumbAvatar())
                        .apply(new RequestOptions().placeholder("male".equals(user.getGender()) ? 2131231660 : 2131231658).fitCenter().dontAnimate())
                        .into(mAvatar);
            } catch (Exception e) {

            }


            mFirstName.setText(user.getFirstName());

            mCreatorView.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);

            // Exactly one follow view is shown: following or mutual shows the mutual state,
            // anything else shows the follow button.
            if (User.isFollowing(user) || User.isMutualFollow(user)) {
                mFollowBackState.setVisibility(View.GONE);
                mFollowMutualState.setVisibility(View.VISIBLE);
            } else {
                mFollowMutualState.setVisibility(View.GONE);
                mFollowBackState.setVisibility(View.VISIBLE);
            }
            mFollowBackState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    // Disabled until the follow request finishes; the status and follower count
                    // go up by one once the server accepts it.
                    mFollowBackState.setEnabled(false);
                    ApiEndpointClient.getApiService().followUser(user.getUserId())
                            .enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
                                @Override
                                public void onResponseSuccess(Call<FollowResponse> call, FollowResponse response) {
                                    user.setFollowStatus(user.getFollowStatus() + 1);
                                    user.setFollowerCount(user.getFollowerCount() + 1L);
                                    // The user object is changed in place, so anything holding the
                                    // same reference already sees the new counts when this update
                                    // is broadcast.
                                    UserService.getInstance().notifyUserUpdated(user, itemView.getContext().hashCode());
                                    // Identity check: if the row now shows another user, its views
                                    // are left alone. The listener is still told, with the
                                    // position captured when the row was bound.
                                    if (boundUser == user) {
                                        mFollowBackState.setEnabled(true);
                                        mFollowBackState.setVisibility(View.GONE);
                                        mFollowMutualState.setVisibility(View.VISIBLE);
                                    }
                                    if (listener != null) {
                                        listener.onFollowed(user, position);
                                    }
                                }

                                @Override
                                public void onResponseFail(Call<FollowResponse> call, Throwable t) {
                                    // Only re-enables the button and leaves visibility unchanged,
                                    // so the user can tap again to retry.
                                    if (boundUser == user) {
                                        mFollowBackState.setEnabled(true);
                                    }
                                }
                            });
                }
            });

            mFollowMutualState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    if (listener != null) {
                        listener.onFollowClick(user, position);
                    }
                }
            });

            mHeadViewLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    if (listener != null) {
                        listener.onProfileClick(user, position);
                    }
                }
            });

            mHeadViewLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onProfileLongClick(user, position);
                    }
                    // Returning true consumes the long press, so the click listener on the same
                    // view does not also fire.
                    return true;
                }
            });

            // Avatar and header both report onProfileClick, so the listener cannot tell them
            // apart.
            mAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    if (listener != null) {
                        listener.onProfileClick(user, position);
                    }
                }
            });

        }


    }

    /**
     * Every callback gets the user and the adapter position captured in bind.
     */
    public interface FollowerActionListener {
        void onFollowed(IUser user, int position);

        void onProfileLongClick(IUser user, int position);

        void onProfileClick(IUser user, int position);

        void onFollowClick(IUser user, int position);

    }
}
