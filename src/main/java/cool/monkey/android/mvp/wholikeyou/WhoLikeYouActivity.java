/*
 * Shows the users who liked the current user as a two-column grid with paged loading. onCreate
 * builds the adapter and refresh layout and asks the presenter for the first page. The presenter
 * answers through onCardsLoaded or onLoadCardsFailed, and each non-empty page starts a user-detail
 * fetch whose callback re-enables load-more. VIP users swipe cards through SwipeCallback to like
 * or dislike them. Other users tap locked cards to open an unlock dialog priced by
 * loadUnlockPrice, or are sent to the subscription page. hasLiked decides whether leaving the page
 * posts a card update event.
 */
package cool.monkey.android.mvp.wholikeyou;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.LogUtils;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import collection.IntList;

import cool.monkey.android.R;
import cool.monkey.android.adapter.SmartRecyclerAdapter;
import cool.monkey.android.adapter.WhoLikeYouAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.VipPrivilege;
import cool.monkey.android.data.billing.VipPrivilegeRepo;
import cool.monkey.android.data.response.CardListResponse;
import cool.monkey.android.data.response.LikeUserInfo;
import cool.monkey.android.databinding.ActivityWholikeyouBinding;
import cool.monkey.android.dialog.UnlockWhoLikeMeDialog;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.event.SwitchToCardTabEvent;
import cool.monkey.android.event.UpdateCardsEvent;
import cool.monkey.android.event.WhoLikeYouCardDeleteEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.mvp.widget.SpaceItemWhoLikeYouDecoration;
import cool.monkey.android.service.UserService;
import cool.monkey.android.stats.StatsTracker3;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class WhoLikeYouActivity extends BaseInviteCallActivity implements WhoLikeYouAdapter.ActionListener, WhoLikeYouView, OnlineStatusManager.OnlineStatusCallback {
    /**
     * Package-visible so SwipeCallback and UnlockCallback can read and change it directly.
     */
    WhoLikeYouAdapter adapter;
    private SpaceItemWhoLikeYouDecoration decoration;
    private ItemTouchHelper touchHelper;
    private CurrentUser currentUser;
    private WhoLikeYouPresenter presenter;
    private String source;
    private Dialog loadingDialog;
    private String likesNum;
    /**
     * Wraps adapter; SwipeCallback asks it whether a header row exists before allowing the first
     * card to move.
     */
    SmartRecyclerAdapter smartAdapter;
    /**
     * Stays 0 until loadUnlockPrice returns, so until then unlockCard's gem check passes for any
     * non-negative balance.
     */
    private int unlockPrice;
    // 定义视图绑定对象，用于访问布局中的UI组件
    private ActivityWholikeyouBinding binding;
    /**
     * A scratch list for one page, cleared at the start of every onCardsLoaded call.
     */
    private ArrayList<LikeUserInfo> newCards = new ArrayList<>();
    /**
     * All loaded cards, including the placeholder. UnlockCallback and onHeaderClicked index into
     * it and hand it back to the adapter.
     */
    ArrayList<LikeUserInfo> cards = new ArrayList<>();
    /**
     * Set in onCreate and again by SubscribedEvent; it chooses between swipe behaviour and unlock
     * behaviour.
     */
    boolean isVip = false;
    // 用于分页请求的nextPage标记
    private String nextPage = "";
    /**
     * Set by LikeCallback after a successful like; it makes exitPage post UpdateCardsEvent.
     */
    boolean hasLiked = false;
    /**
     * Allows only one load-more request at a time. onLoadCardsFailed clears it, and so does
     * onCardsLoaded for a null or empty page; otherwise it stays set until the user fetch returns.
     */
    private boolean isLoading = false; // 控制刷新控件是否再次刷新

    /**
     * A failed request is ignored, leaving the price at its previous value.
     */
    private void loadUnlockPrice() {
        presenter.getUnlockPrice(new BaseGetObjectCallback<Integer>() {
            @Override
            public void onFetched(Integer price) {
                unlockPrice = price;
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Target of the UI-thread repost in loadNextPage, which calls loadNextPage again on the main
     * thread.
     */
    private void retryLoadCards() {
        loadNextPage();
    }

    /**
     * Footer listener. While a load is in flight, the spinner is closed after one second instead
     * of starting another request. Otherwise the next page is requested.
     */
    private RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        private void stopRefresh() {
            binding.refreshLayout.finishLoadmore();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (isLoading) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    stopRefresh();
                }, 1000);
            } else {
                loadNextPage();
            }
        }
    };

    /**
     * With too few gems, the currency page opens and the dialog stays up. Otherwise the presenter
     * unlocks the card, and UnlockCallback closes the dialog.
     */
    private void unlockCard(LikeUserInfo card, UnlockWhoLikeMeDialog dialog, int position) {
        if (currentUser.getGems() >= unlockPrice) {
            presenter.unlockUser(card.getUserId(), new UnlockCallback(this, dialog, position));
        } else {
            ActivityNavigator.openCurrencyPage(this, "wholikeme");
        }
    }

    /**
     * Brackets onCloseClicked with the instrumentation's click enter and exit calls.
     */
    private void handleCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onCloseClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void handleTvNotVipClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onTvNotVipClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void refreshAdapter() {
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 退出页面并执行相关操作
     */
    private void exitPage() {
        // Posts the update event only when a like succeeded on this page.
        if (hasLiked) {
            UpdateCardsEvent.post();
        }
        // 如果页面未关闭，执行关闭操作
        if (!this.isFinishing()) {
            this.finish();
        }
    }

    /**
     * A 150 ms pulse from 1 to 1.1 and back on both axes, played when a card is pressed.
     */
    final void animateSwipeStart(View view) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
        animX.setInterpolator(new DecelerateInterpolator());
        animX.setDuration(150);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
        animY.setInterpolator(new DecelerateInterpolator());
        animY.setDuration(150);
// 组合缩放动画
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(animX, animY);
        scaleSet.start();
        LogUtils.i("dX-Up");
    }

    /**
     * Runs on release. It drops translationZ from 10 to 1 over 300 ms and hides the overlay and
     * icons at once. After 300 ms it rebinds the whole adapter so cards drawn mid-gesture are
     * redrawn.
     */
    final void animateSwipeReset(View view) {
        // 1. 主卡片“反弹”动画
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationZ", 10f, 1f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300);
        anim.start();
        // 2. 延迟刷新列表
        view.postDelayed(() -> {
            refreshAdapter();
        }, 300);

        // 3. 隐藏 overlay 和图标
        View overlay = view.findViewById(R.id.v_card_overlay);
        View likeIcon = view.findViewById(R.id.iv_swipe_like);
        View dislikeIcon = view.findViewById(R.id.iv_swipe_dislike);

        overlay.setAlpha(0f);
        likeIcon.setVisibility(View.GONE);
        dislikeIcon.setVisibility(View.GONE);

        LogUtils.i("dX-Down");
    }

    private void attachSwipeHelper() {
        if (binding.recyclerView == null) return;

        // Created once and reused, so repeated calls attach the same callback.
        if (touchHelper == null) {
            touchHelper = new ItemTouchHelper(new SwipeCallback(this));
        }
        touchHelper.attachToRecyclerView(binding.recyclerView);
    }

    /**
     * Always dismisses the loading dialog. Only when the adapter is empty does it hide the list
     * and show the header with VIP or non-VIP text; it never makes the list visible again.
     */
    final void updateEmptyState() {
        dismissLoading();
        if (adapter.getItemCount() == 0) {
            if (isVip) {
                binding.txtTip.setText(ResourceUtils.getStringById(R.string.liked_you_vip_empty));
                binding.txtReward.setText(ResourceUtils.getStringById(R.string.liked_you_vip_empty_hit));
                binding.txtReward.setVisibility(View.VISIBLE);
            } else {
                binding.txtTip.setText(ResourceUtils.getStringById(R.string.liked_you_not_vip_empty));
            }
            binding.refreshLayout.setVisibility(View.GONE);
            binding.layoutHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHeaderClicked() {
        // Removes index 0 from cards and rebuilds the adapter from the list, so cards must not be
        // empty here.
        cards.remove(0);
        adapter.setItemsNoNotify(cards);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOnlineStatusChanged(HashMap<String, Integer> onlineStatus) {
        LogUtils.i("在线通知=ids--" + onlineStatus);
        OnlineStatusManager.getInstance().refreshVisibleItems(onlineStatus, binding.recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        currentUser = CurrentUserManager.getInstance().getCurrentUser();
        // isVip is true only for a non-null user whose isNewVipByPrivilege is false and
        // isMonkeyVip is true.
        isVip = currentUser != null && !currentUser.isNewVipByPrivilege() && currentUser.isMonkeyVip();
        source = getIntent().getStringExtra("from");
        likesNum = getIntent().getStringExtra("likes_num");
        binding = ActivityWholikeyouBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (presenter == null) {
            presenter = new WhoLikeYouPresenter(this);
        }
        adapter = new WhoLikeYouAdapter();
        smartAdapter = new SmartRecyclerAdapter(adapter);
        binding.recyclerView.setAdapter(smartAdapter);
        adapter.setListener(this);
        binding.recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        // With change animations off, notifyItemChanged rebinds rows in place without a
        // cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        decoration = new SpaceItemWhoLikeYouDecoration(DimenUtils.dpToPixel(8));
        binding.recyclerView.addItemDecoration(decoration);
        binding.refreshLayout.setBottomView(new RefreshFooterView(this));
        binding.refreshLayout.setOnRefreshListener(refreshListener);
        binding.refreshLayout.setEnableRefresh(false);//禁止刷新
        binding.refreshLayout.setEnableLoadmore(true);//开启加载更多
        binding.refreshLayout.setAutoLoadMore(true);  // 开启自动加载
        StatsTracker3.trackEnter(source, likesNum);
        // Both requests start before the null user check below, so they are issued even when the
        // activity then finishes.
        loadUnlockPrice();
        loadInitial();
        if (currentUser == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Swiping is attached only when the user is VIP at creation; non-VIP users interact by
        // tapping cards.
        if (isVip) {
            attachSwipeHelper();
        }
        OnlineStatusManager.getInstance().setListener(this);
        binding.ivClose.setOnClickListener(this::handleCloseClick);
        binding.txtReward.setOnClickListener(this::handleTvNotVipClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadInitial() {
        showLoading();
        // The first page asks for 10 cards with the current nextPage and firstPage true, and it
        // does not set isLoading.
        presenter.loadCards(nextPage, 10, true);
    }

    private void loadNextPage() {
        // When called off the main thread, the request is reposted through retryLoadCards, so
        // isLoading is only checked and set on the main thread.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(() -> {
                retryLoadCards();
            });
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        presenter.loadCards(nextPage, 10, false);
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void onItemClicked(LikeUserInfo card, int position) {
        // 如果不是 VIP 并且卡片未解锁，弹出解锁对话框
        if (!isVip && !card.isBeUnlock()) {
            // The dialog shows the price known now, and unlockCard compares the gem balance with
            // unlockPrice when the button is pressed.
            UnlockWhoLikeMeDialog dialog = new UnlockWhoLikeMeDialog(unlockPrice);
            dialog.setOnUnlockListener(() -> {
                unlockCard(card, dialog, position);
            });
            dialog.showInternal(getSupportFragmentManager());
        } else {
            // 如果卡片已解锁或用户是 VIP，跳转到详情页面
            if (card.getUserInfo() != null) {
                // Passes the user and the grid position to the detail screen as extras.
                Intent intent = new Intent(this, WhoLikeYouCardDetailActivity.class);
                intent.putExtra("IUSER", card.getUserInfo());
                intent.putExtra("index", position);
                startActivity(intent);
            } else {
                ToastUtils2.showCenterToast(R.string.toast_user_not_exist);
            }
        }
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Creates the dialog lazily once. It does nothing if the dialog could not be created or is
     * already showing.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createDialog(this);
        }
        if (loadingDialog == null || loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Skipped while the activity is finishing or destroyed, and any error from dismiss is
        // swallowed.
        if (loadingDialog != null && loadingDialog.isShowing() && !this.isFinishing() && !this.isDestroyed()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onLoadCardsFailed() {
        dismissLoading();
        // Clears the flag so the next load-more can run.
        isLoading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Appends a page to both cards and the adapter, then fetches user details for ids the adapter
     * has not cached. A null response only clears the loading flag.
     */
    @Override
    public void onCardsLoaded(CardListResponse response, boolean firstPage) {
        newCards.clear();
        if (response != null) {
            if (response.getList() != null && response.getList().size() > 0) {
                // A non-VIP first page starts with a placeholder card flagged empty, so the page
                // adds one more item than the server sent.
                if (!isVip && firstPage) {
                    LikeUserInfo customCard = new LikeUserInfo();
                    customCard.setEmpty(true);
                    this.newCards.add(customCard);
                }
                LogUtils.i("response---" + response.getList());
                newCards.addAll(response.getList());
                cards.addAll(newCards);
                // Captured before addAll. With 10 rows shown and a page of 10, the inserted range,
                // and the range later rebound, starts at 10 with size 10.
                int itemCount = adapter.getItemCount();
                int size = newCards.size();
                // 收集适配器中尚无用户信息的 id
                IntList missingIds;
                missingIds = new IntList();
                for (int i = 0; i < size; i++) {
                    LikeUserInfo card = newCards.get(i);
                    // Skips ids that are already cached or already collected, so a user who
                    // appears twice is fetched once.
                    if (adapter.getUserById(card.getUserId()) == null && !missingIds.contains(card.getUserId())) {
                        missingIds.add(card.getUserId());
                    }
                }
                LogUtils.e("like,Count", itemCount);
                // 更新适配器数据
                adapter.addAll(newCards);
                // 通知适配器插入新项
                adapter.notifyItemRangeInserted(itemCount, size);
                dismissLoading();// 当前页数据加载完成
                // The callback rebinds only this page's rows by using the captured itemCount and
                // size. Both outcomes clear isLoading and close the footer, so load-more stays
                // blocked until this fetch returns.
                UserService.getInstance().loadUsers("user,userCommon,userProfile,userRelation,blockStatus,friend,userCommon,userStory,song,userGrid,card", false, new ResultCallback<List<IUser>>() {
                    @Override
                    public void onResult(List<IUser> data) {
                        adapter.cacheUsers(data);
                        adapter.notifyItemRangeChanged(itemCount, size);
                        isLoading = false;
                        binding.refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        isLoading = false;
                        binding.refreshLayout.finishLoadmore();
                    }
                }, 0, missingIds.toArray());

            } else {
                isLoading = false;
                binding.refreshLayout.finishLoadmore();
                updateEmptyState();
            }
            // For VIP users, a page shorter than 10 cards ends paging; for non-VIP users load-more
            // stays on.
            if ((response.getList() == null || response.getList().size() < 10) && isVip) {
                binding.refreshLayout.setEnableLoadmore(false);//禁止加载更多
            }
            // Updated on empty pages too, so the next request continues from the server's marker.
            nextPage = response.getNextPage();
        } else {
            // A null response leaves nextPage, the footer and the list as they are.
            isLoading = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The base class handles back first. exitPage then posts the update event if needed and
        // finishes only if the activity is not already finishing.
        super.onBackPressed();
        exitPage();
    }

    public void onCloseClicked(View v) {
        // Repeated taps inside ClickGuard's window are ignored.
        if (ClickGuard.isDoubleClick()) return;
        exitPage();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Bound to txtReward. A VIP user is sent to the card tab and the page closes; other users open
     * the subscription page.
     */
    public void onTvNotVipClicked(View view) {
        if (ClickGuard.isDoubleClick()) return;
        if (isVip) {
            StatsTracker3.trackGoToCards();
            SwitchToCardTabEvent.post(source);
            exitPage();
        } else {
            ActivityNavigator.openSubscribe(this, "who_likes_you");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSubscribedEvent(SubscribedEvent event) {
        // isVip changes immediately. Only a successful, non-null privilege fetch with a known user
        // saves that user, rebinds every row and scrolls to the top.
        if (adapter != null) {
            isVip = event.isSubscribed();
            VipPrivilegeRepo.Companion.doRequest(new ResultCallback<List<VipPrivilege>>() {
                @Override
                public void onResult(List<VipPrivilege> privileges) {
                    if (privileges != null) {
                        if (currentUser != null) {
                            currentUser.setPrivileges(privileges);
                            CurrentUserManager.getInstance().saveUser(currentUser);
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                            binding.recyclerView.smoothScrollToPosition(0);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
        updateEmptyState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWhoLikeYouCardDeleteEvent(WhoLikeYouCardDeleteEvent event) {
        // -1 means there is no row to remove. Otherwise the same index is removed from the adapter
        // and from cards, and the rows after it are rebound.
        if (event.getPos() != -1) {
            adapter.removeAt(event.getPos());
            adapter.notifyItemRemoved(event.getPos());
            adapter.notifyItemRangeChanged(event.getPos(), adapter.getItemCount() - event.getPos());
            cards.remove(event.getPos());
            updateEmptyState();
        }
    }
}
