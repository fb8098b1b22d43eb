package cool.monkey.android.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bytedance.applog.tracker.Tracker;
import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.data.Notification;
import cool.monkey.android.data.story.IStory;
import cool.monkey.android.util.Navigator;
import cool.monkey.android.util.ResourceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import cool.monkey.android.helper.CurrentUserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for the notification list. Each row shows one of three layouts: follow, grouped or
 * single moment. The holder's bind picks the layout per item.
 */
public class NotificationAdapter extends BaseRVAdapter<Notification, NotificationAdapter.NotificationAdapterHolder> {

    private Activity activity;
    public NotificationClickListener listener;

    public NotificationAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(NotificationAdapterHolder holder, Notification data, int position) {
        holder.bind(data, position);
    }

    @Override
    protected NotificationAdapterHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The current listener is handed to each holder when the holder is created. The holder
        // keeps that copy, so a later setListener call only reaches holders created afterwards.
        return new NotificationAdapterHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false), activity, listener);
    }

    /**
     * Set this before the list is first laid out, because holders that already exist keep the
     * listener they were built with.
     */
    public void setListener(NotificationClickListener listener) {
        this.listener = listener;
    }

    /**
     * One holder per row. All three layouts live in item_notification, and bind shows exactly one
     * of them and hides the other two.
     */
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
        private int currentUserId = 0;
        private WeakReference<NotificationAdapter> adapterRef;
        private NotificationClickListener listener;
        private NotificationAdapter adapter;

        public NotificationAdapterHolder(NotificationAdapter adapter, View view, Activity activity, NotificationClickListener listener) {
            super(view);
            // This must run before any bound field is used, since every @BindView field is null
            // until then.
            ButterKnife.bind(this, view);
            this.activity = activity;
            this.currentUserId = CurrentUserManager.getInstance().getUserId();
            this.adapterRef = new WeakReference(adapter);
            this.listener = listener;
            this.adapter = adapter;
        }

        /**
         * All four boundaries are epoch milliseconds in the device's default time zone. Zero means
         * they have not been computed yet.
         */
        private long todayMillis;       // 今日开始时间（00:00:00）
        private long yesterdayMillis;   // 昨日开始时间
        private long weekStartMillis;   // 本周开始时间
        private long monthStartMillis;  // 本月开始时间

        // 初始化时间边界
        private void initTimeBoundaries() {
            // The boundaries are computed only on the first call for this holder. Once todayMillis
            // is positive, every later call reuses the same values.
            if (todayMillis <= 0) {
                Calendar calendar = Calendar.getInstance();

                // 今日开始（00:00:00）
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Hour, minute, second and millisecond are cleared first, so every boundary below
                // also falls at 00:00:00.000. yesterdayMillis is then exactly 86,400,000 ms before
                // todayMillis.
                todayMillis = calendar.getTimeInMillis();

                // 昨日开始（今日减一天）
                yesterdayMillis = todayMillis - TimeUnit.DAYS.toMillis(1);

                // 本周开始（周日）
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                // Sunday is resolved within the calendar's current week, which follows the default
                // locale's first day of week. After this call the calendar points at that Sunday.
                weekStartMillis = calendar.getTimeInMillis();

                // 本月开始
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // This runs on the calendar that was already moved to the week's Sunday. The order
                // of these two steps therefore decides which month's first day is taken.
                monthStartMillis = calendar.getTimeInMillis();
            }
        }

        /**
         * Returns early when data or its user is missing. For grouped and moment rows it also
         * returns early when the story is missing, and for grouped rows when there are fewer than
         * two users. In those cases the views keep whatever an earlier binding set.
         */
        public void bind(Notification data, int position) {
            if (data == null) {
                return;
            }

            IUser user = data.getUser();
            if (user == null) {
                return;
            }

            // The header uses coarse labels, so consecutive rows with the same label share one
            // header.
            String time = formatTime(data.getCreatedAt());

            if (position == 0) {
                // 第一条显示时间
                mShowTimeView.setVisibility(View.VISIBLE);
                mShowTimeView.setText(time);
            } else {
                // The header is shown only when this row's label differs from the row above. For
                // example, two rows both from yesterday show the yesterday header once. If the
                // adapter is gone or position is not below the item count, the header is hidden.
                NotificationAdapter instance = adapterRef.get();
                if (instance == null) {
                    mShowTimeView.setVisibility(View.GONE);
                } else {
                    if (instance.getItemCount() > position) {
                        // Here position is above 0 and below getItemCount(), so position - 1 is a
                        // valid index.
                        Notification item = instance.getItem(position - 1);
                        if (item == null) {
                            mShowTimeView.setVisibility(View.GONE);
                        } else {
                            String time1 = formatTime(item.getCreatedAt());
                            if (time.equals(time1)) {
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

            if (data.isFollowMessage()) {
                mMomentALL.setVisibility(View.GONE);
                mPolymerizationALL.setVisibility(View.GONE);
                mFollowALL.setVisibility(View.VISIBLE);

                mFollowFirstName.setText(user.getFirstName());
                mFollowCreatorView.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);
                // Mutual is checked before following and followed, so a mutual user never gets one
                // of the single-direction layouts.
                if (User.isMutualFollow(user)) {
                    mFollowingStateLinearLayout.setVisibility(View.GONE);
                    mFollowerStateLinearLayout.setVisibility(View.GONE);
                    mMutualStateLinearLayout.setVisibility(View.VISIBLE);
                } else if (User.isFollowing(user)) {
                    mFollowerStateLinearLayout.setVisibility(View.GONE);
                    mMutualStateLinearLayout.setVisibility(View.GONE);
                    mFollowingStateLinearLayout.setVisibility(View.VISIBLE);
                } else if (User.isFollowed(user)) {
                    mMutualStateLinearLayout.setVisibility(View.GONE);
                    mFollowingStateLinearLayout.setVisibility(View.GONE);
                    mFollowerStateLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    // Neither direction applies, so the follower layout is reused and shows the
                    // follow text.
                    mMutualStateLinearLayout.setVisibility(View.GONE);
                    mFollowingStateLinearLayout.setVisibility(View.GONE);
                    mFollowerStateLinearLayout.setVisibility(View.VISIBLE);
                    mFollowerState.setText(ResourceUtils.getStringById(R.string.text_follow));
                }

                // Glide exceptions are swallowed so that a failed image request cannot stop the
                // click listeners below from being set. Any gender other than "male", including
                // null, gets the female placeholder.
                try {
                    Glide.with(activity)
                                    .load(user.getThumbAvatar())
                                    .apply(new RequestOptions()
                                                    .placeholder("male".equals(user.getGender()) ? R.mipmap.icon_moment_male : R.mipmap.icon_moment_female)
                                            .fitCenter()
                                                    .dontAnimate())
                                    .into(mFollowAvatar);
                } catch (Exception ignored) {
                }

                // 事件部分
                mFollowUserInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // The user and position were captured when this row was bound; they are
                        // not re-read at click time.
                        if (listener != null) {
                            listener.onUserClick(user, position);
                        }
                    }
                });

                mFollowAllAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onUserClick(user, position);
                        }
                    }
                });

                mFollowingStateLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        if (listener != null) {
                            listener.onFollowingClick(user, position);
                        }
                    }
                });

                mFollowerStateLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        if (listener != null) {
                            listener.onFollowerClick(user, position);
                        }
                    }
                });

                mMutualStateLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        if (listener != null) {
                            // The mutual layout reports through onFollowingClick, the same
                            // callback the following layout uses.
                            listener.onFollowingClick(user, position);
                        }
                    }
                });
            } else if (data.isPolymerizationMessage()) {
                List<IUser> user1 = data.getUserList();
                IStory story = data.getStory();
                if (story == null) {
                    return;
                }
                if (user1 == null || user1.isEmpty()) {
                    return;
                }
                int size = user1.size();
                // At least two users are needed because two names and two avatars are always
                // filled.
                if (size < 2) {
                    return;
                }
                mFollowALL.setVisibility(View.GONE);
                mMomentALL.setVisibility(View.GONE);
                mPolymerizationALL.setVisibility(View.VISIBLE);

                IUser user2 = user1.get(0);
                IUser user3 = user1.get(1);

                if (size == 2) {
                    mPolymerizationName.setText(ResourceUtils.getFormattedString(R.string.text_polymerization2, user2.getFirstName(), user3.getFirstName()));
                } else if (size == 3) {
                    IUser user4 = user1.get(2);
                    mPolymerizationName.setText(ResourceUtils.getFormattedString(R.string.text_polymerization3, user2.getFirstName(), user3.getFirstName(), user4.getFirstName()));
                } else {
                    IUser user4 = user1.get(2);
                    // With more than three users, three names are shown plus the count of the
                    // rest. For example, 5 users gives three names and 2.
                    mPolymerizationName.setText(ResourceUtils.getFormattedString(R.string.text_polymerization_more, user2.getFirstName(), user3.getFirstName(), user4.getFirstName(), size - 3));
                }

                try {
                    mPolymerization1CreatorView.setVisibility(User.isMomentCreator(user2) ? View.VISIBLE : View.GONE);
                    mPolymerization2CreatorView.setVisibility(User.isMomentCreator(user3) ? View.VISIBLE : View.GONE);
                    Glide.with(activity)
                            .load(user2.getThumbAvatar())
                            .apply(new RequestOptions()
                                    .placeholder("male".equals(user.getGender()) ? R.mipmap.icon_moment_male : R.mipmap.icon_moment_female)
                                    .fitCenter()
                                    .dontAnimate())
                            .into(mPolymerizationAvatar1);
                    Glide.with(activity)
                            .load(user3.getThumbAvatar())
                            .apply(new RequestOptions()
                                    .placeholder("male".equals(user.getGender()) ? R.mipmap.icon_moment_male : R.mipmap.icon_moment_female)
                                    .fitCenter()
                                    .dontAnimate())
                            .into(mPolymerizationAvatar2);

                    Glide.with(activity)
                            .asBitmap()
                            .load(story.getCoverUrl())
                            .apply(new RequestOptions()
                                            .placeholder(R.mipmap.im_bg_item_home_rmdlist)
                                            .fitCenter()
                                    .dontAnimate())
                            .into(new BitmapImageViewTarget(mPolymerizationMomentCover) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // The field can be null once the binding has been unbound, and
                                    // the load may complete after that.
                                    if (mPolymerizationMomentCover != null) {
                                        mPolymerizationMomentCover.setImageBitmap(resource);
                                    }
                                }
                            });
                } catch (Exception ignored) {
                }

                mPolymerizationMomentCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        mPolymerizationMomentCover.setEnabled(false);
                        mPolymerizationMomentCover.setEnabled(true);
                    }
                });
                mPolymerizationALL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        // The cast requires getUserList to return an ArrayList. Any other List
                        // type throws ClassCastException on click.
                        Navigator.openUserList(activity, (ArrayList<IUser>) user1);
                    }
                });
            } else {
                IStory story = data.getStory();
                if (story == null) {
                    return;
                }
                mFollowALL.setVisibility(View.GONE);
                mPolymerizationALL.setVisibility(View.GONE);
                // A moment row needs a story, which was checked above, and shows only the
                // notification's own user.
                mMomentALL.setVisibility(View.VISIBLE);

                mMomentName.setText(user.getFirstName());
                try {
                    mMomentCreatorView.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);
                    Glide.with(activity)
                            .load(user.getThumbAvatar())
                            .apply(new RequestOptions()
                                    .placeholder("male".equals(user.getGender()) ? R.mipmap.icon_moment_male : R.mipmap.icon_moment_female)
                                    .fitCenter()
                                    .dontAnimate())
                            .into(mMomentAvatar);

                    Glide.with(activity)
                            .asBitmap()
                            .load(story.getCoverUrl())
                                    .apply(new RequestOptions()
                                                    .placeholder(R.mipmap.im_bg_item_home_rmdlist)
                                                    .fitCenter()
                                            .dontAnimate())
                                    .into(new BitmapImageViewTarget(mMomentCover) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            if (mMomentCover != null) {
                                                mMomentCover.setImageBitmap(resource);
                                            }
                                        }
                                    });
                } catch (Exception ignored) {
                }

                mMomentALL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onUserClick(user, position);
                        }
                    }
                });
                mMomentAvatarAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onUserClick(user, position);
                        }
                    }
                });
                mMomentCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // The cover stays disabled only while openStory runs and is enabled again
                        // as soon as that call returns.
                        mMomentCover.setEnabled(false);
                        Navigator.openStory(activity, null, mMomentCover, story, 0, 3, 123);
                        mMomentCover.setEnabled(true);
                    }
                });
            }
        }

        /**
         * Maps an epoch-millisecond timestamp to a bucket label. Zero or negative values count as
         * just now, and so does anything from today. The checks run newest first, so each bucket
         * only receives timestamps older than the previous boundary.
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
     * Row click callbacks. position is the adapter position at the time the row was bound.
     */
    public interface NotificationClickListener {
        void onUserClick(IUser user, int position);

        void onFollowingClick(IUser user, int position);

        void onFollowerClick(IUser user, int position);
    }

}
