/*
 * Feeds a RecyclerView with Story items, drawing the first item as an animated special row when
 * its story id is 0 and every other item as a moment cover card. getItemViewType picks the row
 * type, createHolder inflates the matching layout, and bindData hands each item to its holder.
 * Partial updates go through onPayloadBind, which only refreshes the banana count or replays the
 * animation. Both holder kinds share the MomentActionListener given to the adapter: cover taps
 * arrive through CoverClickListener as onStoryClick, and taps on the first row arrive as
 * onMfClick.
 */
package cool.monkey.android.mvp.moment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.User;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.util.CountFormatter;
import cool.monkey.android.util.ResourceUtils;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MomentListAdapter extends BaseRVAdapter<Story, BaseRVHolder<Story>> {
    /**
     * Static, so it is shared by every adapter in the process, and set once, by the first
     * AdapterHolder built, to local midnight of that day.
     */
    private static long todayStartMillis;
    private Context context;

    private MomentActionListener listener;
    private BaseFragment fragment;

    public MomentListAdapter(BaseFragment fragment, MomentActionListener listener) {
        this.fragment = fragment;
        context = fragment.getContext();
        this.listener = listener;
    }

    /**
     * In a partial rebind, a cover row only updates its banana count text, and the first row
     * replays its animation only when the first payload is a Story. True is returned for every
     * holder type.
     */
    @Override
    protected boolean onPayloadBind(BaseRVHolder<Story> viewHolder, Story item, @NonNull List<Object> payloads, int position) {
        if (viewHolder instanceof AdapterHolder) {
            ((AdapterHolder) viewHolder).bindBananaNum(item);
        } else if (viewHolder instanceof MfAdapterHolder) {
            if (payloads != null && !payloads.isEmpty() && payloads.get(0) instanceof Story) {
                ((MfAdapterHolder) viewHolder).playAnimation();
            }
        }
        return true;
    }

    /**
     * Returns index when the story there already has storyId. Otherwise it searches with a probe
     * Story carrying only that id, which matches only if Story.equals compares by story id. An
     * out-of-range index and a failed search both give 0, so a miss looks like position 0.
     * Example: index 5 holds id 40 and id 42 sits at 7, so the result is 7.
     */
    public int findPositionByStoryId(int index, int storyId) {
        if (index >= getItemCount() || index < 0) {
            return 0;
        }
        if (storyId == items.get(index).getStoryId()) {
            return index;
        } else {
            Story story = new Story();
            story.setStoryId(storyId);
            int i = items.indexOf(story);
            return i >= 0 ? i : 0;
        }
    }

    @Override
    protected BaseRVHolder<Story> createHolder(ViewGroup parent, int viewType) {
        // Type 0 gets a cover row, and type 1 or any other value gets the first-item row.
        if (viewType == 0) {
            return new AdapterHolder(LayoutInflater.from(context).inflate(R.layout.art_moment_list_item, parent, false), fragment, listener);
        } else if (viewType == 1) {
            return new MfAdapterHolder(LayoutInflater.from(context).inflate(R.layout.moment_first_item_s, parent, false), listener);
        } else {
            return new MfAdapterHolder(LayoutInflater.from(context).inflate(R.layout.moment_first_item_s, parent, false), listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the special row: an item there with story id 0 yields type 1, and
        // any other item at any position yields type 0.
        if (position == 0) {
            Story item = getItem(position);
            if (item.getStoryId() == 0) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    protected void bindData(BaseRVHolder<Story> holder, Story item, int position) {
        holder.bind(item, position);
    }

    /**
     * onStoryClick is raised by a cover tap that passes the single-click check, and onMfClick by a
     * tap anywhere on the first row.
     */
    interface MomentActionListener {
        void onStoryClick(View view, Story story, int position);

        void onMfClick();
    }

    static final class AdapterHolder extends BaseRVHolder<Story> {

        @BindView(R.id.avatar)
        ImageView mAvatarView;
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.creator)
        ImageView mCreatorView;
        @BindView(R.id.monent_cover)
        ImageView monent_cover;
        @BindView(R.id.tv_features)
        ImageView tv_features;
        @BindView(R.id.banana_num)
        TextView bananaNum;
        @BindView(R.id.banana_group)
        View bananaGroup;

        View rootView;

        BaseFragment fragment;
        MomentActionListener listener;


        public AdapterHolder(View itemView, BaseFragment fragment, MomentActionListener listener) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            this.fragment = fragment;
            this.listener = listener;
            initTodayStartMillis();
        }

        private void initTodayStartMillis() {
            // Runs for every holder but computes only once, and is never recomputed, so the value
            // stays at the midnight of the day the first holder was built.
            if (todayStartMillis > 0) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            todayStartMillis = calendar.getTimeInMillis();
            long millis24h = TimeUnit.DAYS.toMillis(1);
        }

        @Override
        public void bindData(Story data, int position) {
            // If anything here throws while picking colors or starting the image loads, the catch
            // leaves the row with the default avatar for the author's gender, no cover and a
            // transparent card.
            try {
                mCreatorView.setVisibility(data.isMomentCreator() ? View.VISIBLE : View.GONE);
                Glide.with(fragment).load(data.getPhotoUrl())
                        .apply(new RequestOptions().placeholder(data.isMaleAuthor() ? R.drawable.ic_avatar_def_male_72 : R.drawable.ic_avatar_def_female_72).dontAnimate())
                        .into(mAvatarView);
                mCardView.setCardBackgroundColor(ResourceUtils.getColorById(getBorderColor(position)));
                Glide.with(fragment).load(data.getCoverThumbUrl())
                        .apply(new RequestOptions()
                                .dontAnimate()).into(monent_cover);
            } catch (Exception e) {
                e.printStackTrace();
                mAvatarView.setImageResource(data.isMaleAuthor() ? R.drawable.ic_avatar_def_male_72 : R.drawable.ic_avatar_def_female_72);
                monent_cover.setImageDrawable(null);
                mCardView.setCardBackgroundColor(Color.TRANSPARENT);
            }
            // Set after the try block so the cover stays clickable even when loading failed. A new
            // listener on each bind captures that bind's story and position.
            monent_cover.setOnClickListener(new CoverClickListener(this, data, position));

            AnalyticsHelper.getInstance().trackPosition(position);
            // Featured wins over new, and new wins over the banana count. The count shows only
            // when User.isMonkeyKing rejects the author's user id, and otherwise both badge views
            // are hidden.
            if (data.isForFeatured()) {
                tv_features.setVisibility(View.VISIBLE);
                bananaGroup.setVisibility(View.GONE);
                tv_features.setBackgroundResource(R.drawable.icon_best_top);
            } else if (data.isNew()) {
                tv_features.setVisibility(View.VISIBLE);
                bananaGroup.setVisibility(View.GONE);
                tv_features.setBackgroundResource(R.drawable.icon_new_top);
            } else if (data.isBanana() && !User.isMonkeyKing(data.getUserId())) {
                tv_features.setVisibility(View.GONE);
                bananaGroup.setVisibility(View.VISIBLE);
                bananaNum.setText(CountFormatter.format(fragment.getContext(), data.getLikeCount()));
            } else {
                tv_features.setVisibility(View.GONE);
                bananaGroup.setVisibility(View.GONE);
            }
        }

        static final int[] avatarBorderColors = new int[]{R.color.avatar_vip_0, R.color.avatar_vip_1,
                R.color.avatar_vip_2, R.color.avatar_vip_3, R.color.avatar_vip_4, R.color.avatar_vip_5,
                R.color.avatar_vip_6, R.color.avatar_vip_7, R.color.avatar_vip_8, R.color.avatar_vip_9};

        /**
         * The position modulo 10 picks the color: position 23 gives index 3, which is
         * avatar_vip_3.
         */
        public int getBorderColor(int position) {
            return avatarBorderColors[position % 10];
        }

        /**
         * Used by onPayloadBind to refresh only the like count text without reloading the images.
         */
        public void bindBananaNum(Story item) {
            bananaNum.setText(CountFormatter.format(fragment.getContext(), item.getLikeCount()));
        }
    }

    static final class MfAdapterHolder extends BaseRVHolder<Story> {

        @BindView(R.id.lottie_pr)
        LottieAnimationView mLottieAnimationView;
        /**
         * Set on the first bind, so later binds of this holder do not restart the animation.
         */
        boolean started = false;
        MomentActionListener listener;


        public MfAdapterHolder(View itemView, MomentActionListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);

        }

        private void notifyMfClick(View view) {
            if (listener != null) {
                listener.onMfClick();
            }
        }

        @Override
        public void bindData(Story item, int position) {
            // The click listener is set on every bind, before the started check, so it is in place
            // even when the animation is skipped.
            itemView.setOnClickListener((v) -> notifyMfClick(v));
            try {
                if (started)
                    return;
                started = true;
                mLottieAnimationView.setAnimation("mf_moment_list.json");
                mLottieAnimationView.setVisibility(View.VISIBLE);
                mLottieAnimationView.playAnimation();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Restarts the animation regardless of started, and is called from onPayloadBind for Story
         * payloads.
         */
        public void playAnimation() {
            mLottieAnimationView.setAnimation("mf_moment_list.json");
            mLottieAnimationView.setVisibility(View.VISIBLE);
            mLottieAnimationView.playAnimation();
        }
    }
}
