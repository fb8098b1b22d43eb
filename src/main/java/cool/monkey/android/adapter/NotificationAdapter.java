/*
 * Shows follow-and-like notifications in a RecyclerView, drawing every row from the follow group
 * of item_notification with a name, an avatar and one action button. Rows are grouped under
 * relative-time headers. BaseRVAdapter calls createHolder to inflate the row and bindData to hand
 * each item to NotificationAdapterHolder.bind. bind uses formatTime to map the item's creation
 * time to a bucket label, and shows the header only when that label differs from the previous
 * item's label. Button taps go to the OnItemActionListener. Each holder copies the listener when
 * the holder is created, so the listener should be set before any rows are created.
 */
package cool.monkey.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.FollowAndLikeNotification;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.response.FriendInfo;
import cool.monkey.android.data.response.FriendListUserInfo;
import cool.monkey.android.util.ResourceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import cool.monkey.android.helper.CurrentUserManager;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class NotificationAdapter extends BaseRVAdapter<FollowAndLikeNotification, NotificationAdapter.NotificationAdapterHolder> {

    /**
     * Passed to every holder, where Glide.with uses it to tie avatar loads to this activity.
     */
    private Activity activity;
    /**
     * Read only in createHolder. Replacing the listener later does not affect holders that already
     * exist.
     */
    public OnItemActionListener actionListener;

    public NotificationAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void bindData(NotificationAdapterHolder holder, FollowAndLikeNotification data, int position) {
        holder.bind(data, position);
    }

    /**
     * viewType is ignored, so every row uses the same layout. attachToRoot is false because
     * RecyclerView attaches the row itself. The adapter passes itself so the holder can look up
     * the previous item.
     */
    @Override
    protected NotificationAdapterHolder createHolder(ViewGroup parent, int viewType) {
        return new NotificationAdapterHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false), activity, actionListener);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    public static class NotificationAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mShowTimeView)
        TextView mShowTimeView;
        @BindView(R.id.mFollowALL)
        LinearLayout mFollowALL;
        @BindView(R.id.mFollowUserInfo)
        LinearLayout mFollowUserInfo;
        @BindView(R.id.mFollowAllAvatar)
        FrameLayout mFollowAllAvatar;
        @BindView(R.id.mFollowAvatar)
        CircleImageView mFollowAvatar;
        @BindView(R.id.mFollowFirstName)
        TextView mFollowFirstName;
        @BindView(R.id.mFollowCreatorView)
        ImageView mFollowCreatorView;
        @BindView(R.id.mFollowerState)
        TextView mFollowerState;
        @BindView(R.id.mFollowerStateLinearLayout)
        LinearLayout mFollowerStateLinearLayout;
        @BindView(R.id.mFollowingState)
        TextView mFollowingState;
        @BindView(R.id.mFollowingStateLinearLayout)
        LinearLayout mFollowingStateLinearLayout;
        @BindView(R.id.mMutualState)
        TextView mMutualState;
        @BindView(R.id.mMutualStateLinearLayout)
        LinearLayout mMutualStateLinearLayout;
        @BindView(R.id.mMomentALL)
        LinearLayout mMomentALL;
        @BindView(R.id.mMomentAvatarAll)
        FrameLayout mMomentAvatarAll;
        @BindView(R.id.mMomentAvatar)
        CircleImageView mMomentAvatar;
        @BindView(R.id.mMomentName)
        TextView mMomentName;
        @BindView(R.id.mMomentCover)
        RoundedImageView mMomentCover;
        @BindView(R.id.mMomentCreatorView)
        ImageView mMomentCreatorView;

        @BindView(R.id.mPolymerizationALL)
        RelativeLayout mPolymerizationALL;
        @BindView(R.id.mPolymerizationAvatar1)
        CircleImageView mPolymerizationAvatar1;
        @BindView(R.id.mPolymerizationAvatar2)
        CircleImageView mPolymerizationAvatar2;
        @BindView(R.id.mPolymerizationName)
        TextView mPolymerizationName;
        @BindView(R.id.mPolymerizationRemind)
        TextView mPolymerizationRemind;
        @BindView(R.id.mPolymerizationMomentCover)
        RoundedImageView mPolymerizationMomentCover;
        @BindView(R.id.mPolymerization1CreatorView)
        ImageView mPolymerization1CreatorView;
        @BindView(R.id.mPolymerization2CreatorView)
        ImageView mPolymerization2CreatorView;

        private Activity activity;
        /**
         * Read once from CurrentUserManager when the holder is created and not refreshed on later
         * binds.
         */
        private int currentUserId = 0;
        /**
         * bind reads the previous item through this reference. If the reference has been cleared,
         * the header is hidden.
         */
        private WeakReference<NotificationAdapter> adapterRef;
        private OnItemActionListener actionListener;
        private NotificationAdapter adapter;

        public NotificationAdapterHolder(NotificationAdapter adapter, View view, Activity activity, OnItemActionListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.activity = activity;
            this.currentUserId = CurrentUserManager.getInstance().getUserId();
            this.adapterRef = new WeakReference(adapter);
            this.actionListener = listener;
            this.adapter = adapter;
        }

        private long todayMillis;       // 今日开始时间（00:00:00）
        private long yesterdayMillis;   // 昨日开始时间
        private long weekStartMillis;   // 本周开始时间
        private long monthStartMillis;  // 本月开始时间

        // 初始化时间边界
        private void initTimeBoundaries() {
            // The boundaries are computed on the first call for this holder and again once a day
            // has passed since todayMillis. Other calls reuse the same values.
            if (todayMillis <= 0 || System.currentTimeMillis() >= todayMillis + TimeUnit.DAYS.toMillis(1)) {
                // Uses the default time zone and the current time. For example, on a Wednesday the
                // 10th at 15:30: today becomes Wed 10th 00:00, yesterday becomes Tue 9th 00:00,
                // DAY_OF_WEEK is 4, so the calendar adds 1 − 4 = −3 days and the week starts Sun
                // 7th 00:00, and the month starts on the 1st at 00:00.
                Calendar calendar = Calendar.getInstance();

                // 今日开始（00:00:00）
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // The week and month starts below are derived from this value. On a Sunday the
                // week start equals today, and on a Monday it equals yesterday, so the this-week
                // bucket is empty on those days.
                todayMillis = calendar.getTimeInMillis();

                // 昨日开始（今日减一天）
                yesterdayMillis = todayMillis - TimeUnit.DAYS.toMillis(1);

                // 本周开始（周日）
                calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
                // The calendar steps back to the most recent Sunday (today if today is Sunday),
                // whatever the locale's first day of week. After this call the calendar points at
                // that Sunday.
                weekStartMillis = calendar.getTimeInMillis();

                // 本月开始
                calendar.setTimeInMillis(todayMillis);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // The calendar is first reset to today, so the first day of today's month is taken.
                monthStartMillis = calendar.getTimeInMillis();
            }
        }

        /**
         * Returns early when the data or its user is missing, leaving the views as they were.
         */
        public void bind(FollowAndLikeNotification data, int position) {
            if (data == null) {
                return;
            }

            FriendInfo friendInfo = data.getUser();
            FriendListUserInfo user = friendInfo == null ? null : friendInfo.getFriendUserInfo();
            if (user == null) {
                return;
            }

            String time = formatTime(data.getCreatedAt());

            // The first row always shows its header.
            if (position == 0) {
                // 第一条显示时间
                mShowTimeView.setVisibility(View.VISIBLE);
                mShowTimeView.setText(time);
            } else {
                // For example, if positions 3 and 4 both map to the yesterday label, position 4
                // hides its header and only position 3 shows it.
                NotificationAdapter instance = adapterRef.get();
                if (instance == null) {
                    mShowTimeView.setVisibility(View.GONE);
                } else {
                    // While a position is being bound this normally holds; if it does not, the
                    // header is hidden.
                    if (instance.getItemCount() > position) {
                        FollowAndLikeNotification item = instance.getItem(position - 1);
                        if (item == null) {
                            mShowTimeView.setVisibility(View.GONE);
                        } else {
                            // The previous item's label is computed with this holder's own
                            // boundaries, so the two labels are comparable.
                            String previousTime = formatTime(item.getCreatedAt());
                            if (time.equals(previousTime)) {
                                mShowTimeView.setVisibility(View.GONE);
                            } else {
                                mShowTimeView.setVisibility(View.VISIBLE);
                                mShowTimeView.setText(time);
                            }
                        }
                    } else {
                        mShowTimeView.setVisibility(View.GONE);
                    }
                }
            }

            // Every row is a friend request (a duo add-friend message): the requester with an
            // add button, or a chat button once both sides like each other.
            mMomentALL.setVisibility(View.GONE);
            mPolymerizationALL.setVisibility(View.GONE);
            mFollowALL.setVisibility(View.VISIBLE);

            mFollowFirstName.setText(user.getFirstName());
            // The creator badge is hidden for every row.
            mFollowCreatorView.setVisibility(View.GONE);
            // The friend's status chooses between the mutual button and the follower button, the
            // latter labelled notification_add_friend. The following button is hidden in both
            // cases.
            if (LikeState.isMultiLike(friendInfo.getStatus())) {
                mFollowingStateLinearLayout.setVisibility(View.GONE);
                mFollowerStateLinearLayout.setVisibility(View.GONE);
                mMutualStateLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mMutualStateLinearLayout.setVisibility(View.GONE);
                mFollowingStateLinearLayout.setVisibility(View.GONE);
                mFollowerStateLinearLayout.setVisibility(View.VISIBLE);
                mFollowerState.setText(ResourceUtils.getStringById(R.string.notification_add_friend));
            }

            try {
                // Only the exact string "male" gets the male placeholder; any other gender,
                // including null, gets the female one. Any exception from starting the load is
                // swallowed, so the rest of the row still binds.
                Glide.with(activity)
                        .load(user.getAvatar())
                        .apply(new RequestOptions()
                                .placeholder("male".equals(user.getGender()) ? R.mipmap.icon_moment_male : R.mipmap.icon_moment_female)
                                .fitCenter()
                                .dontAnimate())
                        .into(mFollowAvatar);
            } catch (Exception ignored) {
            }

            // Both buttons share this listener. It records the click with Tracker first, then
            // passes the friendInfo and position captured by this bind call. If no listener is
            // set, the click is only recorded.
            View.OnClickListener addClick = view -> {
                Tracker.onClick(view);
                if (actionListener != null) {
                    actionListener.onAddFriendClick(friendInfo, position);
                }
            };
            mFollowerStateLinearLayout.setOnClickListener(addClick);
            mMutualStateLinearLayout.setOnClickListener(addClick);
        }

        /**
         * Refreshes the boundaries, then checks buckets from newest to oldest, and the first match
         * wins. Times are in milliseconds. A zero, negative or future time counts as just now.
         * Early in a month the week can start before the month does, and then days from the
         * previous month get the this-week label.
         */
        public String formatTime(long postTime) {
            initTimeBoundaries(); // 确保边界已初始化
            if (postTime <= 0) {
                return ResourceUtils.getStringById(R.string.cx_text_just_now);
            }
            // 1. 今天发布的（时间戳 >= 今日开始）
            if (postTime >= todayMillis) {
                return ResourceUtils.getStringById(R.string.cx_text_just_now);
            }
            // 2. 昨天发布的（时间戳 >= 昨日开始 && < 今日开始）
            else if (postTime >= yesterdayMillis) {
                return ResourceUtils.getStringById(R.string.cx_text_yesterday);
            }
            // 3. 本周发布的（时间戳 >= 本周开始 && < 昨日开始）
            else if (postTime >= weekStartMillis) {
                return ResourceUtils.getStringById(R.string.cx_text_this_week);
            }
            // 4. 本月发布的（时间戳 >= 本月开始 && < 本周开始）
            else if (postTime >= monthStartMillis) {
                return ResourceUtils.getStringById(R.string.cx_text_this_month);
            }
            // 5. 更早的
            else {
                return ResourceUtils.getStringById(R.string.cx_text_earlier);
            }
        }
    }

    /**
     * Receives taps on a row's add-friend or mutual button, with the friend and the position the
     * row was bound at.
     */
    public interface OnItemActionListener {
        void onAddFriendClick(FriendInfo friendInfo, int position);
    }

}
