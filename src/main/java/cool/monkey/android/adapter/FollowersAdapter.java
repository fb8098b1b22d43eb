/*
 * Lists users in a RecyclerView, one row per IUser, each with an avatar, a name, a deleted label,
 * a moment badge and three follow buttons (follow, following, mutual) of which at most one is
 * shown. BaseRVAdapter drives createHolder and bindData, and each bind sets the row's views from
 * the user and rebinds every click listener with that user and position. The follow button sends
 * the request itself through FollowClickListener. The following and mutual buttons, the name area
 * and the avatar forward to the ActionListener instead. The signed-in user's own row hides all
 * follow buttons and ignores profile taps.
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
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowersAdapter extends BaseRVAdapter<IUser, FollowersAdapter.FollowersAdapterHolder> {
    private Context context;
    /**
     * Read in createHolder and copied into each new holder, so holders created before setListener
     * keep a null listener and their forwarded taps do nothing.
     */
    public ActionListener listener;
    /**
     * Used by each holder's isSelf to spot the signed-in user's row; when null, no row counts as
     * self.
     */
    private CurrentUser currentUser;

    /**
     * onFollowClick comes from the following and mutual buttons, onFollowSuccess from
     * FollowCallback after a completed follow, and onUserClick from the name area and avatar.
     */
    public interface ActionListener{
        void onUserClick(IUser user, int position);
        void onFollowClick(IUser user, int position);
        void onFollowSuccess(IUser user, int position);
    }

    public FollowersAdapter(Context context, CurrentUser currentUser){
        this.context = context;
        this.currentUser = currentUser;
    }

    @Override
    protected void bindData(FollowersAdapterHolder viewHolder, IUser item, int position) {
        viewHolder.bindUser(item, position);
    }

    @Override
    protected FollowersAdapterHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(2131558828, parent, false);
        return new FollowersAdapterHolder(this, view, context, listener, currentUser);
    }

    /**
     * Finds the row with the list's indexOf, so matching uses IUser equals, and then stores the
     * passed object and redraws all rows. A user not in the list changes nothing, and with
     * duplicates only the first match is replaced.
     */
    public void updateUser(IUser user) {
        int index = this.items.indexOf(user);

        if (index >= 0) {
            this.items.set(index, user);
            notifyDataSetChanged();
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fields are package-visible so FollowClickListener and FollowCallback can toggle the follow
     * buttons and read the listener.
     */
    public static class FollowersAdapterHolder extends RecyclerView.ViewHolder {
        ActionListener listener;
        FollowersAdapter adapter;
        ImageView momentBadge;
        LinearLayout mutualFollowLayout;
        LinearLayout followingLayout;
        LinearLayout followLayout;
        LinearLayout contentLayout;
        TextView deletedLabel;
        private Context context;
        TextView nameText;
        CircleImageView avatarView;
        private CurrentUser currentUser;
        /**
         * Keeps the listener the adapter had when this holder was made; a later setListener does
         * not reach it.
         */
        public FollowersAdapterHolder(FollowersAdapter adapter, View itemView, Context context, ActionListener listener, CurrentUser currentUser) {
            super(itemView);
            momentBadge = itemView.findViewById(R.id.momentBadge_image);
            mutualFollowLayout = itemView.findViewById(R.id.mutual_follow_layout);
            followingLayout = itemView.findViewById(R.id.following_layout);
            followLayout = itemView.findViewById(R.id.follow_layout);
            contentLayout = itemView.findViewById(R.id.content_layout);
            deletedLabel = itemView.findViewById(R.id.deleted_label_text);
            nameText = itemView.findViewById(R.id.name_text);
            avatarView = itemView.findViewById(R.id.avatar_view);
            this.context = context;
            this.listener = listener;
            this.currentUser = currentUser;
            this.adapter = adapter;
        }

        /**
         * Runs on every bind, including for recycled rows, so each branch sets every visibility
         * explicitly and all listeners are replaced. A null user or a row without a name view
         * leaves the row as it was.
         */
        public void bindUser(IUser user, int position){
            if(user== null || nameText == null){
                return;
            }

            // The placeholder is one drawable for gender "male" and another for any other value,
            // null included. Any exception from the load is swallowed so the text and buttons
            // still bind.
            try {
                Glide.with(context)
                        .load(user.getThumbAvatar())
                        .apply(new RequestOptions().placeholder("male".equals(user.getGender()) ? 2131231915 : 2131231913).fitCenter().dontAnimate())
                        .into(this.avatarView);
            } catch (Exception e) {
                // ignored
            }

            // Deleted users show a fixed name and the deleted label, and never the moment badge.
            if (User.isDeleted(user)) {
                this.nameText.setText(ResourceUtils.getStringById(R.string.deleted_user));
                deletedLabel.setVisibility(View.VISIBLE);
                momentBadge.setVisibility(View.GONE);
            } else {
                this.nameText.setText(user.getFirstName());
                deletedLabel.setVisibility(View.GONE);
                momentBadge.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);
            }

            // For other users exactly one follow button is shown; mutual is checked before
            // following, so a mutual user shows only the mutual button.
            if(isSelf(user)){
                followingLayout.setVisibility(View.GONE);
                followLayout.setVisibility(View.GONE);
                mutualFollowLayout.setVisibility(View.GONE);
            } else {
                if (User.isMutualFollow(user)) {
                    followingLayout.setVisibility(View.GONE);
                    followLayout.setVisibility(View.GONE);
                    mutualFollowLayout.setVisibility(View.VISIBLE);
                } else if (User.isFollowing(user)){
                    followLayout.setVisibility(View.GONE);
                    mutualFollowLayout.setVisibility(View.GONE);
                    followingLayout.setVisibility(View.VISIBLE);
                } else {
                    mutualFollowLayout.setVisibility(View.GONE);
                    followingLayout.setVisibility(View.GONE);
                    followLayout.setVisibility(View.VISIBLE);
                }
            }

            // A new listener captures this bind's user and position, so a recycled row never acts
            // on its previous user.
            followLayout.setOnClickListener(new FollowClickListener(this, user, position));

            // The adapter itself takes no action here; for non-deleted users the tap is only
            // forwarded to onFollowClick.
            followingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if(User.isDeleted(user)){
                        ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.user_has_been_removed));
                    } else if(listener != null){
                        listener.onFollowClick(user, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

            });

            mutualFollowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if(User.isDeleted(user)){
                        ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.user_has_been_removed));
                    } else if(listener != null){
                        listener.onFollowClick(user, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

            });

            // Name-area and avatar taps share the same rules: double clicks and the user's own row
            // are ignored, deleted users get a toast, and any other user goes to onUserClick. Each
            // early return calls onClickEventExit first, so every instrumentation enter has a
            // matching exit.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (ClickGuard.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if(isSelf(user)){
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if(!User.isDeleted(user)){
                        if(listener != null){
                            listener.onUserClick(user, position);
                        }
                    } else {
                        ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.user_has_been_removed));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

            });

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (ClickGuard.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if(isSelf(user)){
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if(!User.isDeleted(user)){
                        if(listener != null){
                            listener.onUserClick(user, position);
                        }
                    } else {
                        ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.user_has_been_removed));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Compares user ids only when a current user was supplied. The user must be non-null,
         * which holds because bindUser returns before setting listeners for a null user.
         */
        public boolean isSelf(IUser user) {
            return currentUser != null && currentUser.getUserId() == user.getUserId();
        }
    }
}
