package cool.monkey.android.fragment.friends;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;
import cool.monkey.android.adapter.ConversationAdapter;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.dialog.MonkeyChatRunOutDialog;
import cool.monkey.android.mvp.moment.MomentManager;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;
import cool.monkey.android.mvp.widget.MosaicView;
import cool.monkey.android.mvp.widget.SpaceItemDecoration;
import cool.monkey.android.mvp.widget.TwinklingRefreshLayoutFooter;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.CountFormatter;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.DimenUtils;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.LifecycleListener;

import java.util.List;

import error.SdkException;

import cool.monkey.android.helper.UnreadManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendsFragment extends BaseFragment implements View.OnTouchListener, FriendsView {
    private static final Logger logger = LoggerFactory.getLogger(FriendsFragment.class.getSimpleName());

    @BindView(R.id.cuc_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.cuc_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.mc_notification_yellow_spot)
    TextView mNotificationYellowSpot;
    @BindView(R.id.title)
    View title;
    @BindView(R.id.monkey_chat_lottie)
    LottieAnimationView mMcLottie;

    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout mCoordinatorlayout;
    @BindView(R.id.ctl)
    CollapsingToolbarLayout ctl;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.cuc_notification)
    ImageView mNotification;
    @BindView(R.id.mc_friend_fragment)
    RelativeLayout mMonkeyChatALL;
    @BindView(R.id.mc_count)
    RelativeLayout mMonkeyChatCount;
    @BindView(R.id.mc_total_text)
    TextView mMonkeyChatTotal;
    @BindView(R.id.mc_friend_fragment_RemindCount)
    TextView mMonkeyChatRemindTime;
    @BindView(R.id.monkeychat_progress)
    ProgressBar mMonkeyChatProgressBar;
    @BindView(R.id.monkeychat_count_value_linearlayout)
    LinearLayout mMonkeyChatCountValueLinearLayout;
    @BindView(R.id.vs_image_mosaic)
    ViewStub vsMosaicView;

    FrameLayout mosaicContainer;
    MosaicView mosaicView;

    private FriendsPresenter presenter;
    private ConversationAdapter conversationAdapter;
    private CustomLinearLayoutManager layoutManager;
    private SpaceItemDecoration spaceItemDecoration;
    Unbinder unbinder;
    private View rootView;
    private Runnable expireRunnable;
    private NotificationListener notificationListener;

    boolean scrollScheduled;

    @BindView(R.id.tv_head_friend_fragment)
    TextView tvHeadFriendFragment;
    private RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            Conversation lastConversation = null;
            if (conversationAdapter != null) {
                lastConversation = conversationAdapter.findEldestConversation();
            }
            if (lastConversation == null) {
                mRefreshLayout.setEnableLoadmore(false);
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishLoadmore();
                    }
                }, 2000L);
            } else {
                presenter.loadMoreConversations(lastConversation.getLastActiveAtMill());
            }
        }
    };

    public interface NotificationListener {
        void onNotificationRequested();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FriendsPresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_friends, container, false);
        }

        unbinder = ButterKnife.bind(this, rootView);

        startMcAnimation();

        updateTitlePadding();

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setBottomView(new TwinklingRefreshLayoutFooter(container.getContext()).attachContent(mRefreshLayout, DimenUtils.dpToPixel(40.0F)));
        mRefreshLayout.setOnRefreshListener(refreshListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelHmuTimer();
        unbinder.unbind();
        MomentManager.getInstance().release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenter != null) {
            presenter.setHidden(hidden);
        }
        if (!hidden) {
            startMcAnimation();
            scrollAppbarDown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        if (conversationAdapter != null) {
            conversationAdapter.notifyDataSetChanged();
        }
        refreshNotificationSpot();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
        if (conversationAdapter != null) {
            conversationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
        if (presenter == null) {
            return;
        }
        presenter.loadConversations();
        updateMonkeyChatVisibility();

    }

    private void startMcAnimation() {
        if (mMcLottie != null) {
            try {
                if (mMcLottie.isAnimating()) {
                    mMcLottie.cancelAnimation();
                }
                mMcLottie.setImageAssetsFolder("lsj/");
                mMcLottie.setAnimation("monkeychat_knock.json");
                mMcLottie.setRepeatCount(0);
                mMcLottie.playAnimation();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getConversationCount() {
        int count = 0;
        if (conversationAdapter != null) {
            count = conversationAdapter.getItemCount();
        }
        if (count > 0) {
            RichConversation item = conversationAdapter.getItem(0);
            if (item != null) {
                if (item.isDmEntry()) {
                    count--;
                }
            }
        }
        return count;
    }

    public void refreshNotificationSpot() {
        if (mNotificationYellowSpot == null) return;

        int count = UnreadManager.getInstance().getUnreadCount();
        if (count > 0) {
            mNotificationYellowSpot.setVisibility(View.VISIBLE);
            mNotificationYellowSpot.setText(CountFormatter.format(getContext(), count));
        } else {
            mNotificationYellowSpot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConversationsUpdated(List<RichConversation> conversations) {

        logger.debug("onConversationUpdate()");

        if (conversations != null && conversations.size() > 0) {
            if (mRecyclerView == null) {
                return;
            }

            if (conversations.get(0) != null && conversations.get(0).isDmEntry()) {
                tvHeadFriendFragment.setVisibility(View.GONE);
            } else {
                tvHeadFriendFragment.setVisibility(View.VISIBLE);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            if (conversationAdapter != null) {
                conversationAdapter.replaceAll(conversations);
            } else {
                if (layoutManager == null) {
                    layoutManager = new CustomLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    mRecyclerView.setLayoutManager(layoutManager);
                    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                    itemAnimator.setRemoveDuration(200);
                    mRecyclerView.setItemAnimator(itemAnimator);
                    spaceItemDecoration = new SpaceItemDecoration(DimenUtils.dpToPixel(60.0F));
                    mRecyclerView.addItemDecoration(spaceItemDecoration);
                    setItemSpacingEnabled(true);
                }

                conversationAdapter = new ConversationAdapter(this);
                conversationAdapter.replaceAll(conversations);
                mRecyclerView.setAdapter(conversationAdapter);

            }
            scheduleHmuTimer(conversations);
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateMonkeyChatCount(int remindCountValue, int totalCountValue) {
        if (mMonkeyChatRemindTime == null) return;
        mMonkeyChatProgressBar.setVisibility(View.GONE);

        mMonkeyChatCountValueLinearLayout.setVisibility(View.VISIBLE);
        if (remindCountValue <= 0) {
            mMonkeyChatCount.setAlpha(0.5f);
        } else {
            mMonkeyChatCount.setAlpha(1f);
        }
        mMonkeyChatTotal.setText("/" + totalCountValue);
        mMonkeyChatRemindTime.setText(String.valueOf(remindCountValue));
    }

    @Override
    public <PRESENTER extends LifecycleListener> PRESENTER getPresenter() {
        return (PRESENTER) presenter;
    }

    @Override
    public void onUserUpdated(UserProfile user) {
        if (conversationAdapter != null) {
            conversationAdapter.updateUser(user);
        }
    }

    @Override
    public void onLoadMoreResult(int resultCount) {
        if (resultCount > 0) {
            mRefreshLayout.setEnableLoadmore(true);
        } else {
            mRefreshLayout.setEnableLoadmore(false);
        }
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadError(Throwable t) {
        if (t instanceof SdkException) {
            mRefreshLayout.setEnableLoadmore(false);
        }
        mRefreshLayout.finishLoadmore();
    }

    public void showMosaic(int position, RichConversation richConversation, Bitmap mosaicBitmap, int screenTop) {

        if (mosaicContainer == null) {
            mosaicContainer = (FrameLayout) vsMosaicView.inflate();
            mosaicContainer.setOnTouchListener(FriendsFragment::ignoreTouch);
            mosaicView = mosaicContainer.findViewById(R.id.cuc_mosaic_view);
        }
        mosaicContainer.setVisibility(View.VISIBLE);

        mosaicView.setVisibility(View.VISIBLE);
        mosaicView.setBitmap(mosaicBitmap);
        ViewGroup viewGroup = (ViewGroup) mosaicView.getParent();
        int[] location = new int[2];
        viewGroup.getLocationOnScreen(location);
        mosaicView.setTranslationY(screenTop - location[1]);
        mosaicView.setListener(() -> removeConversationAt(richConversation, position));
    }

    // Swallows touches so the mosaic overlay blocks the list underneath.
    private static boolean ignoreTouch(View view, MotionEvent e) {
        return true;
    }

    private void removeConversationAt(RichConversation conversation, int position) {
        mosaicView.setVisibility(View.GONE);
        conversationAdapter.removeItem(conversation);
        conversationAdapter.notifyItemRemoved(position);
        conversation.getConversation().convertStatus();
        conversationAdapter.notifyItemRangeChanged(position, conversationAdapter.getItemCount() - position);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mosaicContainer.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @OnClick
    public void onNotificationClicked() {
        ActivityNavigator.openNotifications(hostActivity);

        UnreadManager.getInstance().setUnreadCount(0);
        if (notificationListener != null) {
            notificationListener.onNotificationRequested();
        }
    }

    @OnClick
    public void onChatClicked() {
        if (presenter == null) {
            return;
        }
        if (presenter.getMonkeyChatRemainCount() <= 0) {
            showRunOutDialog();
        } else {
            ActivityNavigator.startMonkeyChat(getActivity(), null);
        }
    }

    private void showRunOutDialog() {
        BaseFragmentDialog dialog = new MonkeyChatRunOutDialog();
        if (ActivityNavigator.isActive(getActivity())) {
            dialog.showInternal(getChildFragmentManager());
        }
    }

    private void onHmuExpired(RichConversation richConversation) {
        if (presenter == null) return;
        if (richConversation == null) {
            presenter.refreshConversations();
        }
    }

    public void cancelHmuTimer() {
        if (expireRunnable != null) {
            ThreadUtils.getMainHandler().removeCallbacks(expireRunnable);
            expireRunnable = null;
        }
    }

    // Schedules a callback for the earliest HMU expiration among the listed conversations.
    public void scheduleHmuTimer(List<RichConversation> conversations) {
        logger.debug("hmuUserMinCountDownTimer()");
        cancelHmuTimer();
        if (conversations == null || conversations.isEmpty()) {
            return;
        }
        long minHmuExpirationTime = 0;
        RichConversation richConversation = null;
        for (RichConversation conversation : conversations) {
            if (conversation.isDmEntry()) {
                continue;
            }
            if (conversation.getHmuExpirationTime() <= 0) {
                break;
            }
            long hmuExpirationTime = conversation.getHmuExpirationTime();
            if (minHmuExpirationTime == 0) {
                minHmuExpirationTime = conversation.getHmuExpirationTime();
                richConversation = conversation;
            } else {
                if (minHmuExpirationTime > (hmuExpirationTime)) {
                    richConversation = conversation;
                    minHmuExpirationTime = hmuExpirationTime;
                }
            }
        }
        logger.debug("hmuUserMinCountDownTimer()  minHmuExpirationTime : " + minHmuExpirationTime);
        if (minHmuExpirationTime <= 0) return;
        long millisUntilExpired = minHmuExpirationTime - AppManager.getInstance().getServerTimeMillis();
        if (millisUntilExpired > 0) {
            RichConversation expiringConversation = richConversation;
            expireRunnable = new Runnable() {
                @Override
                public void run() {
                    expireRunnable = null;
                    onHmuExpired(expiringConversation);
                }
            };
            ThreadUtils.getMainHandler().postDelayed(expireRunnable, millisUntilExpired);
        } else {
            onHmuExpired(richConversation);
        }
    }

    @Override
    public void hideMonkeyChatProgress() {
        if (mMonkeyChatProgressBar == null) return;
        mMonkeyChatProgressBar.setVisibility(View.GONE);
        mMonkeyChatCountValueLinearLayout.setVisibility(View.VISIBLE);
    }

    public void updateMonkeyChatVisibility() {
        if (presenter == null) {
            return;
        }

        CurrentUser myInfo = presenter.getCurrentUser();

        if (myInfo != null && mMonkeyChatALL != null) {
            if (myInfo.isInteractionBan()) {
                mMonkeyChatALL.setVisibility(View.GONE);

            } else {
                mMonkeyChatALL.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onConversationDismissed(int position, RichConversation conversation) {

    }

    // Consumes touches on the root view.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public void updateTitlePadding() {
        int statusBarHeight = DimenUtils.getStatusBarHeight(getContext());
        applyStatusBarInset(title, statusBarHeight);
    }

    private void scrollAppbarDown() {
        if (scrollScheduled) {
            return;
        }
        scrollScheduled = true;
        mAppbar.post(new Runnable() {
            @Override
            public void run() {
                if (mAppbar == null || mCoordinatorlayout == null || mRecyclerView == null) {
                    return;
                }
                try {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppbar.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    if (behavior == null) return;
                    int[] consume = new int[]{0, 0};
                    behavior.onNestedPreScroll(mCoordinatorlayout, mAppbar, mRecyclerView, 0, DimenUtils.dpToPixel(56.0F), consume, 0);
                } catch (Exception e) {

                }
            }
        });
    }

    public void setItemSpacingEnabled(boolean spacingEnabled) {
        if (spaceItemDecoration == null) {
            return;
        }
        spaceItemDecoration.setEnabled(spacingEnabled);
        if (conversationAdapter != null) {
            conversationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConversationChanged(Conversation conversation) {
        if (conversationAdapter != null) {
            conversationAdapter.updateConversation(conversation);
        }
    }
}
