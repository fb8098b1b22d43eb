/*
 * Lists friends as invite rows, one CrossUser per row, through BaseRVAdapter. createHolder
 * inflates each row holder and records it in a set. bindData gives the holder the current callback
 * and then binds it. For online users, ViewHolder.bind looks up the matching TeamStatus in the
 * list from setUsers to pick the status text and colour and the matching flag. Row clicks go
 * through applyInviteResult to InviteCallback.onInvite, and container clicks go to onCancel.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.response.TeamInfo2;
import cool.monkey.android.data.response.TeamStatus;
import cool.monkey.android.databinding.ItemTwopFriendsBinding;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendInviteAdapter extends BaseRVAdapter<CrossUser, RecyclerView.ViewHolder> {

    /**
     * May be null; holders check for null before calling it.
     */
    private InviteCallback callback;

    /**
     * Starts as an empty list, so binds made before setUsers find no status. It must not become
     * null, because bind iterates it for every online user.
     */
    private List<TeamStatus> users;

    /**
     * Collects each holder that createHolder makes.
     */
    private ArraySet<ViewHolder> holders = new ArraySet<>();

    public FriendInviteAdapter() {
        users = new ArrayList<>();
    }


    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_twop_friends, parent, false),
                this);
        holders.add(holder);
        return holder;
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder h, CrossUser data, int position) {
        BaseHolder holder = (BaseHolder) h;
        // The callback is handed over on every bind, so a later setCallback reaches a holder the
        // next time it is bound.
        holder.withCallback(callback).bind(data, position);
    }

    public void refreshHolders() {
        int len = holders.size();
        if (len > 0) {
            ViewHolder[] vhs = new ViewHolder[len];
            holders.toArray(vhs);
        }
    }

    public FriendInviteAdapter setCallback(InviteCallback callback) {
        this.callback = callback;
        return this;
    }

    public void setUsers(List<TeamStatus> users) {
        this.users = users;
        // A full refresh, because the new statuses can change the label of any row.
        notifyDataSetChanged();
    }

    public interface InviteCallback {
        /**
         * Gets whether the user was matching when the row was bound, the position at that bind,
         * and the user's online flag.
         */
        void onInvite(boolean matching, int position, boolean online);

        void onCancel();
    }

    /**
     * Keeps the user, the position and the callback from the latest bind; notifyInvite and
     * onCancel do nothing while no callback is set.
     */
    public static class BaseHolder extends RecyclerView.ViewHolder {
        public CrossUser user;
        /**
         * The position passed at the last bind, not re-read from the adapter.
         */
        private int position;
        private InviteCallback callback;

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(CrossUser user, int position) {
            this.user = user;
            this.position = position;
        }

        public int getBoundPosition() {
            return position;
        }

        public void onCancel() {
            if (callback != null) {
                callback.onCancel();
            }
        }

        public BaseHolder withCallback(InviteCallback callback) {
            this.callback = callback;
            return this;
        }

        public void notifyInvite(boolean matching, int position, boolean online) {
            if (callback != null) {
                callback.onInvite(matching, position, online);
            }
        }
    }

    @NBSInstrumented
    public static class ViewHolder extends BaseHolder {
        private final ItemTwopFriendsBinding binding;
        /**
         * Read at construction, before any bind changes padding, so a holder reused from the last
         * row can get back its normal bottom padding.
         */
        private final int defaultPaddingBottom;
        FriendInviteAdapter adapter;

        public ViewHolder(@NonNull View itemView, FriendInviteAdapter adapter) {
            super(itemView);
            binding = ItemTwopFriendsBinding.bind(itemView);
            this.adapter = adapter;
            defaultPaddingBottom = itemView.getPaddingBottom();
            // Container clicks go through onInviteClick to onCancel.
            binding.container.setOnClickListener(this::onInviteClick);
        }

        @Override
        public void bind(CrossUser user, int position) {
            super.bind(user, position);
            // The container is shown only on the first row.
            binding.container.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            binding.nameLabel.setText(ResourceUtils.getStringById(R.string.global_random));
            binding.badge.setVisibility(View.VISIBLE);
            // Example with 3 rows: row 0 gets bg_rect_online, row 1 bg_rect and row 2
            // bg_rect_online_and_last. A single row gets bg_rect_online_and_first.
            if (position == 0) {
                if (adapter.getItemCount() != 1) {
                    binding.getRoot().setBackgroundResource(R.drawable.bg_rect_online);
                } else {
                    binding.getRoot().setBackgroundResource(R.drawable.bg_rect_online_and_first);
                }
            } else if (position == adapter.getItemCount() - 1) {
                binding.getRoot().setBackgroundResource(R.drawable.bg_rect_online_and_last);
            } else {
                binding.getRoot().setBackgroundResource(R.drawable.bg_rect);
            }

            loadAvatar(user);
            binding.icon.setVisibility(user.isOnline() ? View.VISIBLE : View.GONE);
            binding.countLabel.setText(user.getFirstName());

            boolean matching = false;
            // The status lookup runs only for online users, so matching stays false for offline
            // ones.
            if (user.isOnline()) {
                binding.timeLabel.setVisibility(View.VISIBLE);
                // Cleared first, so an online user with no TeamStatus entry shows an empty label
                // and not text left from a reused row.
                binding.timeLabel.setText("");
                for (TeamStatus status : adapter.users) {
                    // The first status with the same union uid wins; the break stops the search
                    // there.
                    if (status.getUnionUid() == user.getUnionUid()) {
                        TeamInfo2 teamInfo = status.getTeamInfo();
                        // Matching: a team of one shows set_cp in ee887a, and a larger team shows
                        // ismatching in the theme colour. A null team leaves the label empty, but
                        // matching is still true.
                        if (status.isMatching()) {
                            matching = true;
                            if (null != teamInfo) {
                                if (teamInfo.getUsersInfo().size() == 1) {
                                    binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.ee887a));
                                    binding.timeLabel.setText(ResourceUtils.getStringById(R.string.set_cp));
                                } else {
                                    binding.timeLabel.setText(ResourceUtils.getStringById(R.string.ismatching));
                                    binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.theme));
                                }
                            }
                        } else if (status.isPcIng()) {
                            binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.ee887a));
                            binding.timeLabel.setText(ResourceUtils.getStringById(R.string.singing));
                        } else {
                            // Not matching and not isPcIng: a team of more than one still shows
                            // ismatching, and otherwise, or with no team, the label shows live.
                            if (null != teamInfo) {
                                if (teamInfo.getUsersInfo().size() > 1) {
                                    binding.timeLabel.setText(ResourceUtils.getStringById(R.string.ismatching));
                                    binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.theme));
                                } else {
                                    binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.ee887a));
                                    binding.timeLabel.setText(ResourceUtils.getStringById(R.string.live));
                                }
                            } else {
                                binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.ee887a));
                                binding.timeLabel.setText(ResourceUtils.getStringById(R.string.live));
                            }
                        }
                        break;
                    }
                }
            } else {
                binding.timeLabel.setText("");
                binding.timeLabel.setVisibility(View.GONE);
            }

            // Rows of users with a busy invite get the dimmed background and a 40%-alpha subtitle.
            binding.row.setBackgroundResource(user.isBusyInvite() ? R.drawable.bg_rect_2dffffff : R.drawable.bg_rect_transparent);
            binding.subtitle.setTextColor(ResourceUtils.getColorById(user.isBusyInvite() ? R.color.alpha_40_ffffff : R.color.white));
            // Copied into a final local so the click lambda can capture the value from this bind.
            final boolean isMatching = matching;
            // A new listener is set on each bind, capturing this bind's user and matching flag.
            binding.row.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                applyInviteResult(isMatching, user.isOnline());
                NBSActionInstrumentation.onClickEventExit();
            });
            // The last row gets 12 dp of bottom padding; other rows get the bottom padding the
            // view had when the holder was created.
            boolean needPaddingBottom = position == adapter.getItemCount() - 1;
            int paddingLeft = itemView.getPaddingLeft();
            int paddingTop = itemView.getPaddingTop();
            int paddingRight = itemView.getPaddingRight();
            int paddingBottom = defaultPaddingBottom;
            if (needPaddingBottom) {
                itemView.setPadding(paddingLeft, paddingTop, paddingRight, DimenUtils.dpToPixel(12.0F));
            } else {
                itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }

        /**
         * Reads the bound user, so it needs bind to have run.
         */
        protected boolean isInviteEnabled() {
            return !user.isBusyInvite();
        }

        /**
         * The placeholder follows the user's gender. Any exception from the Glide call is
         * swallowed, and the avatar is left as it was.
         */
        protected void loadAvatar(CrossUser user) {
            Context context = binding.avatar.getContext();
            try {
                if (user.isMale()) {
                    Glide.with(context)
                            .asBitmap()
                            .load(user.getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.defalt_icon_male).fitCenter().dontAnimate())
                            .into(binding.avatar);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(user.getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.defalt_icon_female).fitCenter().dontAnimate())
                            .into(binding.avatar);
                }
            } catch (Exception ignore) {
            }
        }

        public void onInviteClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCancel();
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * Does nothing for a busy user. Otherwise it reports the invite and at once gives the row
         * the busy styling, without waiting for a rebind.
         */
        public void applyInviteResult(boolean matching, boolean online) {
            if (!isInviteEnabled()) return;

            notifyInvite(matching, getBoundPosition(), online);
            binding.row.setBackgroundResource(R.drawable.bg_rect_2dffffff);
            binding.subtitle.setTextColor(ResourceUtils.getColorById(R.color.alpha_40_ffffff));
        }

    }
}
