/*
 * Feeds a RecyclerView with LikeUserInfo rows: an item whose isEmpty() returns true is drawn as a
 * dismissable header, and every other item as a profile card. createHolder picks the holder by
 * view type, and each holder draws its item in onBind, filling in missing user details from the
 * usersById cache that callers load through cacheUsers. Whether a card shows name, age and
 * location or a locked cover depends on the current user's VIP state and the item's unlock flag.
 * Avatar taps and header dismissal go back through the adapter to the single ActionListener set by
 * setListener.
 */
package cool.monkey.android.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.LikeUserInfo;
import cool.monkey.android.databinding.ItemWholikeyouBinding;
import cool.monkey.android.databinding.LayoutWholikeyouHeaderBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ViewUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.DimenUtils;

import java.util.List;

public class WhoLikeYouAdapter extends BaseRVAdapter<LikeUserInfo, BaseRVHolder<LikeUserInfo>> {

    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;

    private ActionListener listener;

    /**
     * Fully disk-cached, non-animated Glide options that use one placeholder for both loading and
     * error; card holders receive these as clearOptions.
     */
    private RequestOptions avatarOptions =
        new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.placeholder_details_icon)
            .error(R.drawable.placeholder_details_icon);

    /**
     * Same caching plus a CornerRadiusTransform; card holders receive these as blurOptions, which
     * locked cards load with.
     */
    private RequestOptions roundedAvatarOptions = new RequestOptions().dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(
            R.drawable.placeholder_bg).error(R.drawable.placeholder_bg).transform(
            new transform.CornerRadiusTransform(8, 8));

    /**
     * User cache keyed by id, filled by cacheUsers and read when an item arrives without user
     * info; nothing here removes entries.
     */
    private SparseArray<IUser> usersById = new SparseArray<>();

    @Override
    public int getItemViewType(int position) {
        // The header has no fixed slot: any item whose isEmpty() returns true gets the header
        // layout, wherever it sits in the list.
        if (items.get(position).isEmpty()) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    protected void bindData(BaseRVHolder<LikeUserInfo> holder, LikeUserInfo item, int position) {
        holder.bindData(item, position);
    }

    @Override
    protected BaseRVHolder<LikeUserInfo> createHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // The header is given items.size() - 1, a count taken when the holder is created and
            // not recomputed on later binds: with 6 items it shows 5.
            return new HeaderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wholikeyou_header, parent, false),
                items.size() - 1, this
            );
        }
        return new WhoLikeYouHolder(this,
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wholikeyou, parent, false),
            avatarOptions,
            roundedAvatarOptions) ;
    }

    public void cacheUsers(List<IUser> users) {
        // A null list adds nothing, and a user whose id is already cached replaces the older
        // entry.
        int num = users != null ? users.size() : 0;

        for (int i = 0; i < num; i++) {
            IUser user = users.get(i);
            usersById.put(user.getUserId(), user);
        }
    }

    public IUser getUserById(int userId) {
        return usersById.get(userId);
    }

    public static class WhoLikeYouHolder extends BaseRVHolder<LikeUserInfo> implements View.OnClickListener {

        private ItemWholikeyouBinding binding;
        WhoLikeYouAdapter adapter;
        RequestOptions clearOptions;
        RequestOptions blurOptions;

        /**
         * Saved on each bind so that onClick reports the item and position last shown; only the
         * avatar image is clickable.
         */
        int position;
        LikeUserInfo item;

        public WhoLikeYouHolder(WhoLikeYouAdapter adapter, View itemView, RequestOptions clearOptions, RequestOptions blurOptions) {
            super(itemView);
            binding = ItemWholikeyouBinding.bind(itemView);
            this.adapter = adapter;
            binding.avatarImage.setOnClickListener(this);
            this.clearOptions = clearOptions;
            this.blurOptions = blurOptions;
        }

        @Override
        protected void onBind(LikeUserInfo item, int position) {
            this.position = position;
            this.item = item;

            IUser user = item.getUserInfo();
            // Missing user info is looked up in the adapter cache and stored back on the item, so
            // later binds skip the lookup; with no cache entry, user stays null and the location
            // text falls back to empty.
            if (user == null) {
                user = adapter.getUserById(item.getUserId());
                item.setUserInfo(user);
            }
            String firstName = item.getFirstName();
            String age = String.valueOf(item.getAge());
            boolean isSuperLike = item.isSuperLike();

            // True only when the current user is a Monkey VIP and isNewVipByPrivilege() is false;
            // either this or the item's unlock flag opens the card, and otherwise the locked cover
            // shows.
            boolean needBlurProfile =
                !CurrentUserManager.getInstance().getCurrentUser().isNewVipByPrivilege() && CurrentUserManager.getInstance().isMonkeyVip();

            boolean beUnlock = item.isBeUnlock();

            if (needBlurProfile || beUnlock) {
                binding.nameText.setText(firstName);
                binding.ageText.setText(age);

                String country = item.getCountry();
                String city = item.getCity();
                String province = item.getState();

                CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                String location = "";
                // Location rule: when the country is non-empty and the same as the current user's
                // and equals "United States", the text is "city, province", but only when both are
                // non-empty, e.g. "Austin, Texas". The same country elsewhere uses the user's
                // getCityString(). A different or empty country uses getCountryOrCity(country).
                // Without user info, the last two cases leave the text empty.
                if (!TextUtils.isEmpty(country) && currentUser != null && country.equals(
                    currentUser.getCountry())) {
                    if ("United States".equals(country)) {
                        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) {
                            location = city + ", " + province;
                        }
                    } else {
                        if (user != null) {
                            location = user.getCityString();
                        }
                    }
                } else {
                    if (user != null) {
                        location = user.getCountryOrCity(country);
                    }
                }
                binding.locationText.setText(location);

                binding.lockedCover.setVisibility(View.GONE);
                binding.lockedHint.setVisibility(View.GONE);

                binding.infoLayout.setVisibility(View.VISIBLE);
                binding.verifiedIcon.setVisibility(
                    item.getVerificationStatus() == 2
                        ? View.VISIBLE : View.GONE);
                // Caps the name width at half of the screen less 24dp, minus 78dp more; at 1080px
                // wide and 3px per dp that is (1080 - 72) / 2 - 234 = 270px.
                int maxWidth =
                    (ScreenUtils.getScreenWidth() - DimenUtils.dpToPixel(24.0F)) / 2 - DimenUtils.dpToPixel(78.0F);
                binding.nameText.setMaxWidth(maxWidth);
                // The age text gets new wrap-content params, with 6dp before it and 12dp after it,
                // only when the verified badge is hidden.
                if (binding.verifiedIcon.getVisibility() == View.GONE) {
                    LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DimenUtils.dpToPixel(6.0F), 0, DimenUtils.dpToPixel(12.0F), 0);
                    binding.ageText.setLayoutParams(layoutParams);
                }

                // 在线状态
                ViewUtils.setVisible(binding.onlineAnimation, item.isOnline());
                binding.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                binding.lockedCover.setVisibility(View.VISIBLE);
                binding.lockedHint.setVisibility(View.VISIBLE);

                binding.infoLayout.setVisibility(View.GONE);
                binding.onlineAnimation.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.GONE);
            }

            binding.superLikeIcon.setVisibility(isSuperLike ? View.VISIBLE : View.GONE);

            if (itemView.getContext() != null) {
                // A locked card with no profile URL loads the bundled default image; otherwise the
                // URL is loaded, through blurOptions when the card is locked and clearOptions when
                // it is open.
                if (TextUtils.isEmpty(item.getProfileUrl()) && !needBlurProfile && !beUnlock) {
                    Glide.with(itemView.getContext())
                        .load(R.drawable.img_default_video_masonry_profile)
                        .apply(blurOptions)
                        .into(binding.avatarImage);
                } else {
                    Glide.with(itemView.getContext())
                        .load(item.getProfileUrl())
                        .apply(!needBlurProfile && !beUnlock ? blurOptions : clearOptions)
                        .into(binding.avatarImage);
                }
            }

            playOnlineAnimation();
        }

        /**
         * Restarts the online animation on every bind, including when the view was hidden above. A
         * running animation is cancelled first, then the asset folder and file are set and it
         * plays with a repeat count of 0. Any exception is swallowed, so a failed load does not
         * interrupt binding.
         */
        private void playOnlineAnimation() {
            if (binding.onlineAnimation == null) {
                return;
            }
            try {
                if (binding.onlineAnimation.isAnimating()) {
                    binding.onlineAnimation.cancelAnimation();
                }
                binding.onlineAnimation.setImageAssetsFolder("lsj/");
                binding.onlineAnimation.setAnimation("online.json");
                binding.onlineAnimation.setRepeatCount(0);
                binding.onlineAnimation.playAnimation();
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onClick(View v) {
            adapter.notifyItemClicked(item, position);
        }
    }

    void notifyItemClicked(LikeUserInfo item, int position) {
        if (listener != null) {
            listener.onItemClicked(item, position);
        }
    }

    void notifyHeaderClicked() {
        if (listener != null) {
            listener.onHeaderClicked();
        }
    }

    /**
     * Only one listener is held; each call replaces the previous one, and null stops all
     * notifications.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {

        void onItemClicked(LikeUserInfo item, int position);
        void onHeaderClicked();
    }

    /**
     * Header holder; its stored position is the item count passed in by createHolder and shown in
     * the title, while the pos given to onBind is ignored.
     */
    public static class HeaderViewHolder extends BaseRVHolder<LikeUserInfo> {

        private LayoutWholikeyouHeaderBinding binding;
        int position;
        WhoLikeYouAdapter adapter;

        public HeaderViewHolder(View itemView, int position, WhoLikeYouAdapter adapter) {
            super(itemView);
            binding = LayoutWholikeyouHeaderBinding.bind(itemView);
            this.position = position;
            this.adapter = adapter;
        }

        @Override
        protected void onBind(LikeUserInfo item, int pos) {
            binding.titleText.setText(
                ResourceUtils.getFormattedString(R.string.who_likes_you_header, position));

            binding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Treats the header as index 0: it removes that item and reports the removal
                    // so the RecyclerView updates, and only then notifies the listener.
                    adapter.removeAt(0);
                    adapter.notifyItemRemoved(0);

                    adapter.notifyHeaderClicked();
                }
            });
        }
    }
}
