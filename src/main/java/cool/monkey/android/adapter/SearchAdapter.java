/*
 * Lists user search results in a RecyclerView. Each row shows an avatar, a first name, a creator
 * badge for moment creators and one of three follow layouts. updateFollowState picks the layout
 * from the user's follow flags. Both bind and SearchFollowCallback call it, the callback after a
 * successful follow. A tap on follow goes through SearchFollowClickListener, which blocks repeat
 * requests with its pending flag. Taps on following, mutual, avatar and profile are passed to the
 * SearchActionListener.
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
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.util.ClickGuard;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchAdapter extends BaseRVAdapter<User, SearchAdapter.FollowersAdapterHolder> {

    private Context context;
    /**
     * Both index fields start at 0, not -1, so the first clearSelection call always refreshes row
     * 0 and then sets both to -1.
     */
    int selectedIndex;
    private int previousIndex;
    public SearchActionListener listener;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(FollowersAdapterHolder holder, User item, int position) {
        holder.bind(item, position);
    }

    @Override
    protected FollowersAdapterHolder createHolder(ViewGroup parent, int viewType) {
        // The listener is copied into each holder at creation, so setListener after the first
        // holders exist does not reach them.
        return new FollowersAdapterHolder(this, LayoutInflater.from(context).inflate(R.layout.item_search, parent, false), context, listener);
    }

    public void clearSelection() {
        // Once selectedIndex is -1, further calls do nothing until something sets the index again.
        if (selectedIndex != -1) {
            notifyItemChanged(previousIndex);
            selectedIndex = -1;
            previousIndex = -1;
        }
    }

    public void setListener(SearchActionListener listener) {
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
        ImageView creatorBadge;

        private Context context;
        SearchActionListener listener;
        SearchAdapter adapter;

        public FollowersAdapterHolder(SearchAdapter adapter, View itemView, Context context, SearchActionListener listener) {
            super(itemView);
            creatorBadge = itemView.findViewById(R.id.creator_badge);
            profileLayout = itemView.findViewById(R.id.search_profile_layout);
            mutualLayout = itemView.findViewById(R.id.search_mutual_layout);
            followingLayout = itemView.findViewById(R.id.search_following_layout);
            followLayout = itemView.findViewById(R.id.search_follow_layout);
            subtitleText = itemView.findViewById(R.id.search_subtitle_text);
            nameText = itemView.findViewById(R.id.search_name_text);
            avatarView = itemView.findViewById(R.id.search_avatar_view);
            this.context = context;
            this.listener = listener;
            this.adapter = adapter;
        }

        public void bind(User user, int position) {
            if (user == null || nameText == null) {
                return;
            }

            try {
                Glide.with(context).load(user.getThumbAvatar()).apply(new RequestOptions()
                        .placeholder("male".equals(user.getGender()) ? R.drawable.img_male : R.drawable.img_female)
                        .fitCenter().dontAnimate()).into(avatarView);
            } catch (Exception e) {
            }

            nameText.setText(user.getFirstName());
            // The badge is set both ways on each bind, so a recycled row never keeps a badge from
            // an earlier user.
            creatorBadge.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);

            updateFollowState(user);
            // A new listener, with pending false, is made on each bind, so a rebind allows a new
            // follow tap even if an earlier listener was left pending.
            followLayout.setOnClickListener(new SearchFollowClickListener(this, user, position));
            followingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Only the following layout checks ClickGuard, so a second tap that comes too
                    // soon is dropped before reaching the listener.
                    if (ClickGuard.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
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
                    if (listener != null) {
                        listener.onAvatarClick(user, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (listener != null) {
                        listener.onAvatarClick(user, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Exactly one of the three layouts ends up visible. For example, a user who is following
         * but not mutual shows only the following layout.
         */
        public void updateFollowState(User user) {
            // Guards the callback path, which calls this with the holder it captured, whatever
            // layout that holder has.
            if (followLayout == null) {
                return;
            }
            if (User.isMutualFollow(user)) {
                followLayout.setVisibility(View.GONE);
                followingLayout.setVisibility(View.GONE);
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
    }

    /**
     * onFollowSuccess is called from SearchFollowCallback. The other two methods are called from
     * the row's click listeners.
     */
    public interface SearchActionListener {
        void onFollowSuccess(IUser user, int position);

        void onAvatarClick(IUser user, int position);

        void onFollowClick(IUser user, int position);
    }
}
