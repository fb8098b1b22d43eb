/*
 * Shows users from like notifications in a RecyclerView. Each row has an avatar, a first name and
 * one of three follow layouts: follow, following or mutual. The row of the signed-in user shows
 * none of them. Each bind attaches new click listeners that capture that row's user and position.
 * A tap on follow sends the request through NotificationFollowClickListener. A tap on following or
 * mutual reports onFollowClick to the NotificationActionListener. A tap on the avatar or profile
 * area reports onItemClick, but not on the current user's own row.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationLikeAdapter extends BaseRVAdapter<IUser, NotificationLikeAdapter.FollowersAdapterHolder> {

    private Context context;
    private CurrentUser currentUser;
    public NotificationActionListener listener;

    public NotificationLikeAdapter(Context context, CurrentUser currentUser) {
        this.context = context;
        this.currentUser = currentUser;
    }

    @Override
    protected void bindData(FollowersAdapterHolder holder, IUser item, int position) {
        holder.bind(item, position);
    }

    @Override
    protected FollowersAdapterHolder createHolder(ViewGroup parent, int viewType) {
        // The holder copies the listener when it is created, so a listener set later with
        // setListener reaches only holders created after that call.
        return new FollowersAdapterHolder(this, LayoutInflater.from(context).inflate(R.layout.item_notification_like, parent, false), context, listener, currentUser);
    }


    public void setListener(NotificationActionListener listener) {
        this.listener = listener;
    }

    public static class FollowersAdapterHolder extends RecyclerView.ViewHolder {

        LinearLayout followLayout;
        LinearLayout mutualLayout;
        LinearLayout followingLayout;
        LinearLayout profileLayout;
        TextView subtitleText;
        TextView nameText;
        CircleImageView avatarView;

        private Context context;
        private CurrentUser currentUser;
        NotificationActionListener listener;
        NotificationLikeAdapter adapter;

        public FollowersAdapterHolder(NotificationLikeAdapter adapter, View itemView, Context context, NotificationActionListener listener, CurrentUser currentUser) {
            super(itemView);
            mutualLayout = itemView.findViewById(R.id.item_mutual_layout);
            followingLayout = itemView.findViewById(R.id.item_following_layout);
            followLayout = itemView.findViewById(R.id.item_follow_layout);
            profileLayout = itemView.findViewById(R.id.item_profile_layout);
            subtitleText = itemView.findViewById(R.id.follower_subtitle_text);
            nameText = itemView.findViewById(R.id.follower_name_text);
            avatarView = itemView.findViewById(R.id.follower_avatar_view);
            this.context = context;
            this.listener = listener;
            this.currentUser = currentUser;
            this.adapter = adapter;
        }

        public void bind(IUser user, int position) {
            // A null item, or a layout without the name view, leaves the row as it was last bound.
            if (user == null || nameText == null) {
                return;
            }

            try {
                // The placeholder is the male image only when the gender is exactly "male". Any
                // other value, including null, gets the female image.
                Glide.with(context).load(user.getThumbAvatar()).apply(new RequestOptions()
                        .placeholder("male".equals(user.getGender()) ? R.drawable.img_male : R.drawable.img_female)
                        .fitCenter().dontAnimate()).into(avatarView);
            } catch (Exception e) {
            }

            nameText.setText(user.getFirstName());
            // The own-user check comes first, so the current user's row hides all three layouts
            // whatever its follow flags say.
            if (isCurrentUser(user)) {
                followingLayout.setVisibility(View.GONE);
                followLayout.setVisibility(View.GONE);
                mutualLayout.setVisibility(View.GONE);
            } else if (User.isMutualFollow(user)) {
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
            // A new listener is made on every bind, so a recycled holder never sends a follow for
            // the user it showed before.
            followLayout.setOnClickListener(new NotificationFollowClickListener(this, user, position));
            followingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // The following and mutual layouts both report onFollowClick, and the listener
                    // receives the user and can tell the two cases apart by its follow state.
                    if (listener != null) {
                        listener.onFollowClick(user, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mutualLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (listener != null) {
                        listener.onFollowClick(user, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            profileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Taps on the current user's own avatar or profile are ignored. The exit hook
                    // is still called before returning, so enter and exit calls stay paired.
                    if (isCurrentUser(user)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (listener != null) {
                        listener.onItemClick(user, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (isCurrentUser(user)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (listener != null) {
                        listener.onItemClick(user, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        public boolean isCurrentUser(IUser user) {
            // Returns false when no current user was given, so every row is then treated as
            // another user.
            return currentUser != null && currentUser.getUserId() == user.getUserId();
        }
    }

    /**
     * Implemented by the screen that owns the adapter. onFollowSuccess is called from
     * NotificationFollowCallback after the server accepts a follow.
     */
    public interface NotificationActionListener {
        void onFollowSuccess(IUser user, int position);

        void onItemClick(IUser user, int position);

        void onFollowClick(IUser user, int position);
    }
}
