/*
 * A RecyclerView adapter for a list of Story items with two row kinds. If the item at position 0
 * has story id 0, it is a special slot drawn by MfAdapterHolder with a Lottie animation. Every
 * other item is drawn by AdapterHolder, which shows a relative time label, the avatar, the cover
 * and a cycling card colour. Taps go to the shared MomentActionListener: cover taps through
 * AdapterClickListener and slot taps through onMfClicked. The day boundaries that pick the time
 * label are static, so all holders share them.
 */
package cool.monkey.android.mvp.moment;

import android.content.Context;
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
import cool.monkey.android.data.story.Story;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.DateUtils;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FollowMomentListAdapter extends BaseRVAdapter<Story, BaseRVHolder<Story>> {

    interface MomentActionListener {
        void onStoryClicked(View v, Story story, int position);

        void onMfClicked();
    }

    private BaseFragment fragment;

    private Context context;
    private MomentActionListener listener;

    public FollowMomentListAdapter(BaseFragment fragment, MomentActionListener listener) {
        super();
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.listener = listener;
    }

    @Override
    protected void bindData(BaseRVHolder<Story> holder, Story data, int position) {
        holder.bindData(data, position);
    }

    @Override
    protected boolean onPayloadBind(BaseRVHolder<Story> holder, Story data, @NonNull List<Object> payloads, int position) {
        // Any payload, whatever its contents, replays the slot animation. Story rows are not
        // rebound here.
        if (holder instanceof MfAdapterHolder) {
            ((MfAdapterHolder) holder).playAnimation();
        }
        // Returns true for both holder types.
        return true;
    }

    /**
     * Uses deletedPostion as a guess first, then searches the list. An out-of-range guess returns
     * 0 at once: for example, 5 items with a guess of 7 gives 0, without a search.
     */
    public int findPositionByStoryId(int deletedPostion, int storyId) {
        if (deletedPostion >= getItemCount() || deletedPostion < 0) {
            return 0;
        }
        if (storyId == items.get(deletedPostion).getStoryId()) {
            return deletedPostion;
        }

        // indexOf compares with Story.equals. This probe, which has only its id set, matches only
        // where that equality is decided by the story id. If nothing matches, the result falls
        // back to 0.
        Story findStory = new Story();
        findStory.setStoryId(storyId);
        int index = items.indexOf(findStory);
        return index >= 0 ? index : 0;
    }

    @NonNull
    @Override
    protected BaseRVHolder<Story> createHolder(@NonNull ViewGroup parent, int itemViewType) {
        // View type 0 gets a normal story row. Any other type gets the slot row.
        if (itemViewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(2131558732, parent, false);
            return new AdapterHolder(itemView, fragment, listener);
        } else {
            View mfItemView = LayoutInflater.from(context).inflate(R.layout.item_follow_moment_famous, parent, false);
            return new MfAdapterHolder(mfItemView, listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position can be the slot, and only when its story has id 0.
        if (position == 0 && getItem(position).getStoryId() == 0) {
            // mf slot item
            return 1;
        } else {
            return 0;
        }
    }

    static final class AdapterHolder extends BaseRVHolder<Story> {

        @BindView(R.id.cardview_expose_moment_cover)
        CardView mCardView;
        @BindView(R.id.imgv_expose_moment_cover)
        ImageView monent_cover;
        @BindView(R.id.imgv_moment_creator)
        ImageView mCreatorView;
        @BindView(R.id.imgv_expose_moment_avatar)
        ImageView mAvatarView;
        @BindView(R.id.txtv_moment_time)
        TextView mTimeView;


        View rootView;
        BaseFragment fragment;
        MomentActionListener listener;

        public AdapterHolder(@NonNull View itemView, BaseFragment fragment, MomentActionListener listener) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            this.fragment = fragment;
            this.listener = listener;
            initDayBoundaries();
        }

        // Computes the shared start-of-day boundaries, used to pick the time format.
        private void initDayBoundaries() {
            // The boundaries are static and shared by all holders. They are computed again only
            // after the stored day has ended; until then every holder reuses the stored values.
            if (todayStartMillis > 0
                    && System.currentTimeMillis() < todayStartMillis + TimeUnit.DAYS.toMillis(1)) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            // Zeroing hour, minute, second and millisecond turns the current time into local
            // midnight of today.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            todayStartMillis = calendar.getTimeInMillis();
            long aDayMills = TimeUnit.DAYS.toMillis(1);
            yesterdayStartMillis = todayStartMillis - aDayMills;
            // Six days back from today's start gives a seven-day window that includes today. For
            // example, a story from three days ago falls in it and shows a weekday name.
            lastWeekStartMillis = todayStartMillis - aDayMills * 6;
        }

        @Override
        public void bind(Story data, int position) {
            // The boundaries are refreshed before each classification. Without this, after
            // midnight a holder would still label yesterday's stories with just a time.
            initDayBoundaries();
            mTimeView.setVisibility(View.VISIBLE);
            long createdAt = data.getCreatedAt();
            // The checks run from newest to oldest. For example, a story created ten hours before
            // today's start fails the first test and passes the second, so it shows "Yesterday".
            if (createdAt >= todayStartMillis) {
                mTimeView.setText(DateUtils.formatTime(createdAt));
            } else if (createdAt >= yesterdayStartMillis) {
                mTimeView.setText("Yesterday");
            } else if (createdAt >= lastWeekStartMillis) {
                mTimeView.setText(DateUtils.formatDayOfWeek(createdAt));
            } else {
                mTimeView.setText(DateUtils.formatDate(createdAt));
            }

            mCreatorView.setVisibility(data.isMomentCreator() ? View.VISIBLE : View.GONE);

            // A failure here is swallowed. If the avatar load throws, the card colour and cover
            // are skipped, but the click listener and analytics below still run.
            try {
                Glide.with(fragment).load(data.getPhotoUrl()).apply(new RequestOptions()
                        .placeholder(data.isMaleAuthor() ? 2131231660 : 2131231658)
                        .dontAnimate()).into(mAvatarView);
                mCardView.setCardBackgroundColor(ResourceUtils.getColorById(colorAt(position)));
                Glide.with(fragment)
                        .load(data.getCoverThumbUrl())
                        .apply(new RequestOptions().dontAnimate())
                        .into(monent_cover);
            } catch (Exception e) {
            }
            // A new listener is set on every bind, so a recycled holder reports its current story
            // and position, not an old one.
            monent_cover.setOnClickListener(new AdapterClickListener(this, data, position));
            AnalyticsHelper.getInstance().onItemShown(position);
        }

        public int colorAt(int position) {
            // The position modulo 10 cycles through ten colours. For example, position 13 uses
            // index 3.
            return cardColors[position % 10];
        }

        static final int[] cardColors = {
                2131100024,
                2131100025,
                2131100026,
                2131100027,
                2131100028,
                2131100029,
                2131100030,
                2131100031,
                2131100032,
                2131100033
        };
    }

    /**
     * Zero until the first holder computes them. initDayBoundaries treats a value of zero or less
     * as not yet set.
     */
    private static long todayStartMillis;
    private static long yesterdayStartMillis;
    private static long lastWeekStartMillis;


    static final class MfAdapterHolder extends BaseRVHolder<Story> {
        MomentActionListener listener;

        @BindView(R.id.lav_mf_moment)
        LottieAnimationView mLottieAnimationView;


        public MfAdapterHolder(@NonNull View itemView, MomentActionListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        private void notifyListener(View v) {
            if (listener != null) {
                listener.onMfClicked();
            }
        }

        /**
         * Per holder: bind starts the animation only once for each holder instance, while
         * playAnimation replays it with no check.
         */
        boolean animationStarted;

        @Override
        public void bind(Story data, int position) {
            // The click listener is set before the early return, so it is set again on every bind
            // even when the animation is skipped.
            itemView.setOnClickListener(this::notifyListener);
            try {
                if (animationStarted) {
                    return;
                }
                animationStarted = true;
                mLottieAnimationView.setAnimation("mf_moment_list.json");
                mLottieAnimationView.setVisibility(View.VISIBLE);
                mLottieAnimationView.playAnimation();
            } catch (Exception e) {
                // animationStarted is already true at this point, so a failed start is not retried
                // on a later bind.
                e.printStackTrace();
            }

        }

        public void playAnimation() {
            mLottieAnimationView.setAnimation("mf_moment_list.json");
            mLottieAnimationView.setVisibility(View.VISIBLE);
            mLottieAnimationView.playAnimation();
        }
    }
}
