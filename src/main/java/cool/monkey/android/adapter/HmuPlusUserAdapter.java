/*
 * Shows users as list rows with an avatar, a first name and one follow-state button (follow,
 * following or mutual), and reports taps to a UserActionListener. createHolder inflates a row and
 * gives the holder the listener and current user the adapter holds at that moment. bindData passes
 * each item to AdapterHolder.bind, which sets the views and installs click handlers that capture
 * that user and position. Tapping follow disables the button, logs the event and sends a follow
 * request. The callback increments the user's follow status and follower count, hands the user to
 * UserService, swaps buttons if the row still shows that user, and re-enables the button.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import cool.monkey.android.data.User;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.util.ApiEndpointClient;

import de.hdodenhof.circleimageview.CircleImageView;

import cool.monkey.android.stats.FollowStats;

import retrofit2.Call;

import cool.monkey.android.service.UserService;

public class HmuPlusUserAdapter extends BaseRVAdapter<IUser, HmuPlusUserAdapter.AdapterHolder> {
    private Context context;
    private UserInfo currentUser;
    private UserActionListener listener;

    /**
     * All row taps except the network follow are reported here; when the holder has no listener,
     * those taps do nothing, but the follow request is still sent.
     */
    public interface UserActionListener {
        void onFollowingClick(IUser user, int position);

        void onFollowSuccess(IUser user, int position);

        void onProfileClick(IUser user, int position);
    }

    @Override
    protected HmuPlusUserAdapter.AdapterHolder createHolder(ViewGroup parent, int viewType) {
        // The context is read from the parent on every call, and the holder later uses it for
        // Glide image loads.
        this.context = parent.getContext();
        // The listener and current user are copied into the holder here, so a holder keeps the
        // values the adapter had when that holder was created.
        return new HmuPlusUserAdapter.AdapterHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_following_activity, parent, false), this.context, this.listener, this.currentUser);
    }

    @Override
    protected void bindData(HmuPlusUserAdapter.AdapterHolder holder, IUser data, int position) {
        holder.bind(data, position);
    }

    public static class AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profilePic)
        CircleImageView mAvatar;
        private Context context;
        @BindView(R.id.userFirstName)
        TextView mFirstName;
        @BindView(R.id.follower)
        LinearLayout mFollowerState;
        @BindView(R.id.following)
        LinearLayout mFollowingState;
        @BindView(R.id.mHeadViewLinearLayout)
        LinearLayout mHeadViewLinearLayout;
        @BindView(R.id.mutual)
        LinearLayout mMutualState;
        @BindView(R.id.userName)
        TextView mUserName;
        UserActionListener listener;
        /**
         * The user of the latest bind. The follow callback compares it by reference with the user
         * it followed, because a recycled holder may show someone else by the time the response
         * arrives.
         */
        IUser boundUser;

        /**
         * Matches by user id. With no current user no row counts as self, so for example ids 42
         * and 42 give true, and any id gives false when currentUser is null.
         */
        public boolean isCurrentUser(IUser user) {
            if (this.currentUser == null || this.currentUser.getUserId() != user.getUserId()) {
                return false;
            }
            return true;
        }

        private UserInfo currentUser;
        @BindView(R.id.llItemFollowingActivityAdapter)
        LinearLayout llItemFollowingActivityAdapter;


        public AdapterHolder(HmuPlusUserAdapter hmuPlusUserAdapter, View itemView, Context context, UserActionListener userActionListener, UserInfo currentUser) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.listener = userActionListener;
            this.currentUser = currentUser;
        }

        public void bind(final IUser user, final int position) {
            // Rows whose item is null are left exactly as the previous bind set them.
            if (user != null && this.mFirstName != null) {
                this.boundUser = user;

                try {
                    // Any gender other than "male", including null, gets the woman placeholder,
                    // and exceptions from Glide are swallowed so the name and buttons still get
                    // bound.
                    Glide.with(this.context).load(user.getThumbAvatar()).apply(new RequestOptions().placeholder("male".equals(user.getGender()) ? R.drawable.ic_avatar_big_man : R.drawable.ic_avatar_big_woman).fitCenter().dontAnimate()).into(this.mAvatar);
                } catch (Exception e) {
                }
                this.mFirstName.setText(user.getFirstName());
                // The checks run in this order, so a user for whom both isMutualFollow and
                // isFollowing hold shows only the mutual button. The current user's own row shows
                // no button at all.
                if (isCurrentUser(user)) {
                    this.mFollowingState.setVisibility(View.GONE);
                    this.mFollowerState.setVisibility(View.GONE);
                    this.mMutualState.setVisibility(View.GONE);
                } else if (User.isMutualFollow(user)) {
                    this.mFollowingState.setVisibility(View.GONE);
                    this.mFollowerState.setVisibility(View.GONE);
                    this.mMutualState.setVisibility(View.VISIBLE);
                } else if (User.isFollowing(user)) {
                    this.mFollowerState.setVisibility(View.GONE);
                    this.mMutualState.setVisibility(View.GONE);
                    this.mFollowingState.setVisibility(View.VISIBLE);
                } else {
                    this.mMutualState.setVisibility(View.GONE);
                    this.mFollowingState.setVisibility(View.GONE);
                    this.mFollowerState.setVisibility(View.VISIBLE);
                }
                // Listeners are replaced on each bind so they capture this row's user and
                // position. The position is the one at bind time and does not follow later moves
                // of the item without a rebind.
                this.mFollowerState.setOnClickListener(new FollowClickListener(this, user, position));
                this.mFollowingState.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (AdapterHolder.this.listener != null) {
                            AdapterHolder.this.listener.onFollowingClick(user, position);
                        }
                    }
                });
                // The mutual button reports the same onFollowingClick as the following button, so
                // the listener tells the two cases apart only from the user's state.
                this.mMutualState.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (AdapterHolder.this.listener != null) {
                            AdapterHolder.this.listener.onFollowingClick(user, position);
                        }
                    }
                });
                this.mHeadViewLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // Taps on the current user's own name area are ignored.
                        if (AdapterHolder.this.isCurrentUser(user)) {
                            return;
                        }
                        if (AdapterHolder.this.listener != null) {
                            AdapterHolder.this.listener.onProfileClick(user, position);
                        }
                    }
                });
                this.mAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // Avatar taps follow the same rule as the name area: ignored for the
                        // current user, otherwise passed on as a profile click.
                        if (AdapterHolder.this.isCurrentUser(user)) {
                            return;
                        }
                        if (AdapterHolder.this.listener != null) {
                            AdapterHolder.this.listener.onProfileClick(user, position);
                        }
                    }
                });
            }
        }

        /**
         * Carries the holder, user and position from the bind into the click and then into the
         * network callback.
         */
        class FollowClickListener implements View.OnClickListener {
            final AdapterHolder holder;
            final int position;
            final IUser user;

            FollowClickListener(AdapterHolder adapterHolder, IUser iUser, int i) {
                this.holder = adapterHolder;
                this.user = iUser;
                this.position = i;
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Tracker.onClick(v);
                // The button stays disabled until the request answers, so repeated taps cannot
                // send more follow requests while one is pending.
                this.holder.mFollowerState.setEnabled(false);
                // The follow is logged before the request is sent, so it is recorded even when the
                // request later fails.
                FollowStats.trackFollow(true, "spotlight_more_list", -1L, this.user.getUserId());
                // Retrofit's enqueue runs the request asynchronously and delivers the result to
                // FollowCallback later.
                ApiEndpointClient.getApiService().followUser(this.user.getUserId()).enqueue(new FollowCallback(this));
            }

            public class FollowCallback extends ApiEndpointClient.MonkeyCallback<FollowResponse> {
                final FollowClickListener clickListener;

                FollowCallback(FollowClickListener listener) {
                    this.clickListener = listener;
                }

                @Override
                public void onResponseSuccess(Call<FollowResponse> call, FollowResponse response) {
                    FollowClickListener listener = this.clickListener;
                    if (listener.holder.mFollowerState != null && listener.user != null) {
                        // The local user is updated optimistically from the response's arrival
                        // alone, for example follow status 0 becomes 1 and follower count 10
                        // becomes 11. Which button then shows depends on how User reads that
                        // status.
                        listener.user.setFollowStatus(listener.user.getFollowStatus() + 1);
                        listener.user.setFollowerCount(listener.user.getFollowerCount() + 1);
                        // The changed user is handed to UserService together with the hash code of
                        // the row's context.
                        UserService.getInstance().updateUser(listener.user, listener.holder.itemView.getContext().hashCode());
                        // Buttons are only touched if the holder still shows this same user
                        // object. A holder rebound to another user keeps the buttons its newer
                        // bind set.
                        if (listener.holder.boundUser == listener.user && User.isMutualFollow(this.clickListener.user)) {
                            listener.holder.mFollowingState.setVisibility(View.GONE);
                            listener.holder.mFollowerState.setVisibility(View.GONE);
                            listener.holder.mMutualState.setVisibility(View.VISIBLE);
                        } else if (listener.holder.boundUser == listener.user && User.isFollowing(this.clickListener.user)) {
                            listener.holder.mFollowerState.setVisibility(View.GONE);
                            listener.holder.mMutualState.setVisibility(View.GONE);
                            listener.holder.mFollowingState.setVisibility(View.VISIBLE);
                        }
                        if (listener.holder.listener != null) {
                            listener.holder.listener.onFollowSuccess(listener.user, listener.position);
                        }
                        // The button is re-enabled after the listener hears of the success.
                        listener.holder.mFollowerState.setEnabled(true);
                    }
                }

                @Override
                public void onResponseFail(Call<FollowResponse> call, Throwable throwable) {
                    // On failure no user state changes, and the button is re-enabled so the follow
                    // can be tried again.
                    if (this.clickListener.holder.mFollowerState != null) {
                        this.clickListener.holder.mFollowerState.setEnabled(true);
                    }
                }
            }
        }
    }
}
