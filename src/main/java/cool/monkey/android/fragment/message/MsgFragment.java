/*
 * Shows the chat list screen: a vertical list of conversations wrapped in an ad adapter, a
 * horizontal catch-up strip of recent card summaries, and a paging footer. A presenter built in
 * onViewCreated fetches the data and calls back through the MsgView methods. The conversation and
 * ad adapters are only created on the first non-empty load, so most methods null-check them first.
 * Load-more comes from the refresh layout, which passes the eldest conversation's last-active time
 * to the presenter; each result or error then updates load-more and ends the spinner. EventBus
 * events and changes in hidden or resumed state switch ads, the reward entrance and interstitial
 * checks on and off.
 */
package cool.monkey.android.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.adapter.ConversationAdapter;
import cool.monkey.android.adapter.MsgCatchUpAdapter;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.RecentCardSummary;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.databinding.FragMsgBinding;
import cool.monkey.android.dialog.ActionSheetDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.OtherProfileReportDialog;
import cool.monkey.android.dialog.SuperMessageDialog;
import cool.monkey.android.event.FriendListStatusChangeEvent;
import cool.monkey.android.event.NotifyAdRefreshNotificationEvent;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.event.SwitchToCardTabEvent;
import cool.monkey.android.helper.AdNoticeManager;
import cool.monkey.android.helper.InterstitialAdHelper;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.module.ads.SmartConvADRecyclerAdapter;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.mvp.widget.SpaceItemDecoration;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.stats.ChatStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ViewUtils;

import error.SdkException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the long-press target for conversation rows and as the single
 * listener of OnlineStatusManager. The host may be a VideoChatActivity, which gets badge,
 * tab-background and tab-switch calls when it is.
 */
@NBSInstrumented
public class MsgFragment extends BaseFragment implements MsgView, ConversationAdapter.OnConversationLongClickListener, OnlineStatusManager.OnlineStatusCallback {
    private static final Logger logger = LoggerFactory.getLogger(MsgFragment.class);

    /**
     * Created in onViewCreated and null before it, which is why every presenter call in this class
     * is guarded.
     */
    private MsgPresenter presenter;

    private FragMsgBinding binding;
    /**
     * Null until the first call to onConversationsLoaded with a non-empty list; that call also
     * creates adAdapter, which wraps this adapter.
     */
    private ConversationAdapter conversationAdapter;

    /**
     * The adapter actually set on the recycler view; it decides where ad rows go and whether they
     * show.
     */
    private SmartConvADRecyclerAdapter adAdapter;

    /**
     * Set only by onHiddenChanged. It starts false, so onResume runs the interstitial check only
     * after the fragment has been shown at least once through onHiddenChanged(false).
     */
    private boolean visible = false;

    /**
     * Either the catch-up recycler's parent or the recycler itself; this is the view that gets
     * hidden when there are no summaries.
     */
    private View catchUpView;

    private int statusBarHeight;

    private MsgCatchUpAdapter catchUpAdapter;

    /**
     * Tells the ad wrapper whether any conversation exists, using CollectionUtils2.isEmpty, so a
     * null list counts as no content. Does nothing before the first non-empty load.
     */
    private void updateAdVisibility(List<RichConversation> conversations) {
        if (adAdapter != null) {
            adAdapter.setHasContent(!CollectionUtils2.isEmpty(conversations));
        }
    }

    /**
     * Sets up the catch-up strip. If either view is missing from the layout, it returns before
     * creating catchUpAdapter, and later catch-up updates become no-ops.
     */
    private void initCatchUp(View view) {
        RecyclerView catchUpRecycler = (RecyclerView) view.findViewById(R.id.recycler_card_summary_fragment_msg);
        LinearLayout catchUpContainer = (LinearLayout) view.findViewById(R.id.layout_catch_up_title_fragment_msg);

        if (catchUpRecycler == null || catchUpContainer == null) {
            return;
        }

        catchUpRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        catchUpAdapter = new MsgCatchUpAdapter();
        // A tap on a summary opens the recommend dialog. The user id picked there goes to
        // presenter.selectCatchUpUser. A null summary is ignored.
        catchUpAdapter.setListener((summary, toggledState) -> {
            if (summary != null) {
                if (getChildFragmentManager() != null) {
                    SuperMessageDialog.showRecommend(getChildFragmentManager(), summary, userId -> {
                        if (presenter != null) {
                            presenter.selectCatchUpUser(userId);
                        }
                    });
                }
            }
        });
        catchUpRecycler.setAdapter(catchUpAdapter);
        catchUpRecycler.setNestedScrollingEnabled(false);

        // Uses the parent so the whole section is hidden along with the list. It falls back to the
        // recycler when the parent is not a View.
        catchUpView = catchUpRecycler.getParent() instanceof View
                ? (View) catchUpRecycler.getParent()
                : catchUpRecycler;

        // Passing null hides the strip until onCatchUpLoaded delivers a non-empty list.
        updateCatchUpVisibility(null);

        catchUpContainer.setOnClickListener(v -> ActivityNavigator.openMatchHistory(hostActivity));
    }

    private void initClickListeners() {
        binding.secondImage.setOnClickListener(v -> onSearchClicked());
        binding.firstImage.setOnClickListener(v -> onNoticeClicked());
    }

    /**
     * Moves MonkeyKing conversations to the front and keeps the relative order inside each group.
     * For example, [a, K1, b, K2] becomes [K1, K2, a, b]. A null list, an empty list, or a list
     * with no MonkeyKing item is returned unchanged as the same instance; in every other case a
     * new list is returned.
     */
    private List<RichConversation> sortMonkeyKingFirst(List<RichConversation> items) {
        if (items == null || items.isEmpty()) {
            return items;
        }

        List<RichConversation> monkeyKings = new ArrayList<>();
        List<RichConversation> others = new ArrayList<>();

        for (RichConversation item : items) {
            if (item.isMonkeyKing()) {
                monkeyKings.add(item);
            } else {
                others.add(item);
            }
        }

        if (monkeyKings.isEmpty()) {
            return items;
        }

        List<RichConversation> result = new ArrayList<>(items.size());
        result.addAll(monkeyKings);
        result.addAll(others);
        return result;
    }

    @Override
    public void setVideoChatBadge(int count) {
        // Forwarded only when hosted by VideoChatActivity; in any other host the count is dropped.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof VideoChatActivity) {
            ((VideoChatActivity) fragmentActivity).updateUnreadCount(count);
        }
    }

    @Override
    public void onBlockError(RichConversation conversation, Throwable error) {

    }

    @Override
    public void onUnreadCountChanged(int count) {
        // Nothing is done until the first non-empty load has created the ad adapter. After that,
        // the badge shows for a count of 1 or more, and the tracker offset is set to the raw
        // count.
        if (adAdapter == null) {
            return;
        }
        binding.firstTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        ValueTracker.getInstance().setOffset(count);
    }

    @Override
    public void onOnlineStatusChanged(HashMap<String, Integer> newValue) {
        // Redraws only the visible conversation rows with the new statuses. The catch-up strip has
        // no targeted refresh, so it is fully rebound.
        OnlineStatusManager.getInstance().refreshVisibleItems(newValue, binding.recyclerView);
        if (catchUpAdapter != null) {
            catchUpAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does not force ads on. It recomputes hasContent from the items the adapter currently holds,
     * so an empty list still reports no content.
     */
    public void showAds() {
        if (adAdapter != null && conversationAdapter != null) {
            adAdapter.setHasContent(!CollectionUtils2.isEmpty(conversationAdapter.getItems()));
        }
    }

    public void hideAds() {
        if (adAdapter != null) {
            adAdapter.hideAd();
        }
    }

    /**
     * There are three paths. An empty or null list clears the adapter and turns load-more off. A
     * non-empty list with an existing adapter replaces its items. The first non-empty list builds
     * the whole recycler setup.
     */
    @Override
    public void onConversationsLoaded(List<RichConversation> items) {
        // The check reads the binding, so it assumes onCreateView has already run.
        if (binding.recyclerView == null) {
            return;
        }
        // Sorting runs before the empty check; it returns null or empty input unchanged.
        items = sortMonkeyKingFirst(items);
        if (items == null || items.isEmpty()) {
            // If the adapter does not exist yet, nothing was ever shown, so only load-more is
            // changed.
            if (conversationAdapter != null) {
                conversationAdapter.clear();
                conversationAdapter.notifyDataSetChanged();
            }

            binding.refreshLayout.setEnableLoadmore(false);
        } else {
            if (conversationAdapter != null) {
                conversationAdapter.replaceAll(items);
            } else {
                // First non-empty load. The layout manager, animator, decorations and both
                // adapters are created once here, and later loads take the replaceAll branch.
                CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                binding.recyclerView.setHasFixedSize(true);
                binding.recyclerView.setLayoutManager(linearLayoutManager);
                RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
                itemAnimator.setRemoveDuration(200);
                binding.recyclerView.setItemAnimator(itemAnimator);
                // Two spacing decorations are added, 8 dp and 60 dp, converted to pixels through
                // DimenUtils.
                binding.recyclerView.addItemDecoration(new SpaceItemDecoration(false, DimenUtils.dpToPixel(8.0f)));
                binding.recyclerView.addItemDecoration(new SpaceItemDecoration(DimenUtils.dpToPixel(60.0f)));
                conversationAdapter = new ConversationAdapter(this);
                // The ad adapter wraps the conversation adapter and holds the recycler view; it,
                // not conversationAdapter, is what gets set on the list.
                adAdapter = new SmartConvADRecyclerAdapter(conversationAdapter, getActivity(), binding.recyclerView);

                conversationAdapter.setListener(this);
                // Items are set without notifying because the adapter is not attached yet;
                // attaching it at setAdapter below triggers the first bind.
                conversationAdapter.setItemsNoNotify(items);
                binding.recyclerView.setHasFixedSize(true);
                ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

                binding.recyclerView.setAdapter(adAdapter);
                binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only when scrolling stops: if the first visible row is an ad row, a
                        // FriendListStatusChangeEvent is posted.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
                                if (viewHolder instanceof SmartConvADRecyclerAdapter.AdViewHolder) {
                                    EventBus.getDefault().post(new FriendListStatusChangeEvent());
                                }
                            }
                        }
                    }
                });
                // On the first load, the reward entrance is only enabled once a reward video is ready
                if (adAdapter == null || !AdNoticeManager.getInstance().isRewardVideoReady(AdConfigManager.getInstance().getNoticeAdId())) {
                    // Besides the ad entrance, this return also skips the shared tail below, so
                    // load-more and ad visibility are updated here first.
                    binding.refreshLayout.setEnableLoadmore(ConversationService.getInstance().hasMorePages());
                    updateAdVisibility(items);
                    return;
                }
                // Reached only when a reward video for the notice ad id is ready. Even then, the
                // entrance is shown only if the ad config allows it.
                adAdapter.setRewardEntranceEnabled(AdConfigManager.getInstance().getAdMaxConfig().enableNoticeRvAdEntrance());
            }
            // Shared by the replace path and the first-load path with a ready reward video:
            // load-more follows whether the conversation service reports more pages.
            binding.refreshLayout.setEnableLoadmore(ConversationService.getInstance().hasMorePages());
        }

        // Runs on the empty path too, so the ad wrapper is told there is no content. The early
        // return above makes this call itself before returning.
        updateAdVisibility(items);
    }

    @Override
    public void onConversationUpdated(Conversation conversation) {
        // Before the first non-empty load there is no adapter, so single-conversation updates are
        // dropped until a full load arrives.
        if (conversationAdapter != null) {
            conversationAdapter.updateConversation(conversation);
        }
    }

    public void refreshConversations() {
        if (presenter != null) {
            presenter.fetchConversations();
        }
    }

    @Override
    public void setHeaderVisible(int visible) {
        // Any value of 1 or more shows the header text; zero or a negative value hides it.
        if (binding.secondTextView == null) {
            return;
        }

        if (visible > 0) {
            binding.secondTextView.setVisibility(View.VISIBLE);
        } else {
            binding.secondTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the notifications screen first, then asks the presenter to open search when one
     * exists.
     */
    public void onSearchClicked() {
        ActivityNavigator.openNotifications(hostActivity);
        {
            if (presenter != null) {
                presenter.openSearch();
            }
        }
    }

    public void onNoticeClicked() {
        ActivityNavigator.openFriends(hostActivity);
    }

    @Override
    public void onUserStatusChanged(UserProfile user) {
        if (conversationAdapter != null) {
            conversationAdapter.updateUser(user);
        }
    }

    /**
     * The flag is passed to adAdapter.setActive unchanged. A long-press passes false, and picking
     * any menu action passes true.
     */
    public void setAdPaused(boolean paused) {
        if (adAdapter != null) {
            adAdapter.setActive(paused, binding.recyclerView);
        }
    }

    @Override
    public void onConversationLongClick(int position, RichConversation conversation) {
        // The row position is passed as the second argument, which showConversationMenu takes as
        // actionItemId.
        showConversationMenu(conversation, position);
        setAdPaused(false);
    }

    /**
     * Needs both the conversation's user and a host activity; without either, no dialog is built.
     */
    private void showBlockConfirmDialog(final RichConversation conversation) {
        final UserProfile user = conversation.getUser();
        if (user == null) {
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }
        CommitDialog commitDialog = new CommitDialog();
        commitDialog.setLeftButtonText(ResourceUtils.getStringById(R.string.block));
        commitDialog.setMiddleButtonText(ResourceUtils.getStringById(R.string.cancel));
        String title = user.getFirstName();
        // A null first name becomes an empty string so the formatted title does not contain the
        // text "null".
        if (title == null) {
            title = "";
        }
        commitDialog.setTitle(ResourceUtils.getFormattedString(R.string.block_user_title, title));

        // Shown only while the activity is active. The message and the button listener are set on
        // the dialog object after that.
        if (ActivityNavigator.isActive(fragmentActivity)) {
            commitDialog.showInternal(fragmentActivity.getSupportFragmentManager());
        }

        commitDialog.setMessage(fragmentActivity.getString(R.string.block_user_subtitle, user.getFirstName()));
        commitDialog.setButtonListener(new CommitDialog.ButtonClickListener() {
            @Override
            public boolean onLeftButtonClick(CommitDialog commitDialog, View view) {
                // Block deletes the conversation through the presenter; there is no feedback here
                // when the presenter is null.
                if (null != presenter) {
                    presenter.deleteConversation(conversation);
                }
                return false;
            }

            @Override
            public boolean onRightButtonClick(CommitDialog commitDialog, View view) {
                return false;
            }

            @Override
            public boolean onMiddleButtonClick(CommitDialog commitDialog, View view) {
                return false;
            }
        });
    }

    private void showConversationMenu(final RichConversation conversation, int actionItemId) {
        // MonkeyKing conversations get no report/block menu, and a null conversation is ignored.
        if (conversation == null || conversation.isMonkeyKing()) {
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (null == fragmentActivity || null == presenter) {
            return;
        }
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
        actionSheetDialog.updateWindowFlags(false);

        // The entries are report, block and cancel, in that order. The button type decides what
        // happens in the switch below, not the view id.
        actionSheetDialog.addItem(new ActionSheetDialog.ActionItem(fragmentActivity, R.id.button_report, R.string.report, true, ActionSheetDialog.ButtonType.BUTTON_TYPE_REPORT));
        actionSheetDialog.addItem(new ActionSheetDialog.ActionItem(fragmentActivity, R.id.button_block, R.string.block, true, ActionSheetDialog.ButtonType.BUTTON_TYPE_BLOCK));
        actionSheetDialog.addItem(new ActionSheetDialog.ActionItem(fragmentActivity, R.id.button_cancel, R.string.cancel, ActionSheetDialog.ButtonType.BUTTON_TYPE_CANCEL_BTN));
        actionSheetDialog.setDismissOnTouch(true);

        actionSheetDialog.setListener(new ActionSheetDialog.OnActionSelectedListener() {
            @Override
            public void onActionSelected(ActionSheetDialog actionDialog, View view, ActionSheetDialog.ButtonType type) {

                // Report opens the report dialog without logging a stat. Block opens the confirm
                // dialog and logs "block". Any other type, cancel included, logs "cancel".
                switch (type) {
                    case BUTTON_TYPE_REPORT:
                        showReportDialog(conversation);
                        break;
                    case BUTTON_TYPE_BLOCK:
                        showBlockConfirmDialog(conversation);
                        ChatStats.reportConvoMoreButton(true, "block", conversation.getUserId(), null);
                        break;
                    default:
                        ChatStats.reportConvoMoreButton(true, "cancel", conversation.getUserId(), null);
                        break;
                }
                // Every choice dismisses the sheet and calls setAdPaused(true), which reverses the
                // false passed when the long-press opened it.
                actionDialog.dismiss();
                setAdPaused(true);
            }
        });

        if (ActivityNavigator.isActive(getActivity())) {
            actionSheetDialog.showInternal(fragmentActivity.getSupportFragmentManager());
        }
    }

    private void showReportDialog(final RichConversation conversation) {
        FragmentActivity fragmentActivity = getActivity();
        if (null == fragmentActivity) {
            return;
        }
        OtherProfileReportDialog otherProfileReportDialog = new OtherProfileReportDialog();
        otherProfileReportDialog.setDismissOnTouch(true);
        otherProfileReportDialog.updateWindowFlags(false);
        otherProfileReportDialog.setConversation(conversation, true);
        // Tags the report so it can be told apart from reports made elsewhere.
        otherProfileReportDialog.setSource("chat_list");
        if (ActivityNavigator.isActive(getActivity())) {
            otherProfileReportDialog.showInternal(fragmentActivity.getSupportFragmentManager());
        }
    }

    public void openNoticeProfile(RichConversation conversation) {
        // Opens the text chat with "notice" as its source label.
        ActivityNavigator.openTextChatFromFragment(this, conversation, "notice");
    }

    @Override
    public void onLoadError(Throwable error) {
        // An SdkException turns off load-more until a later load turns it back on. Any error still
        // ends the footer spinner, so it does not hang.
        if (error instanceof SdkException) {
            binding.refreshLayout.setEnableLoadmore(false);
        }

        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadMoreFinished(int loadedCount, boolean hasMore) {
        // Both arguments are ignored; whether more pages exist is always read from
        // ConversationService.
        binding.refreshLayout.setEnableLoadmore(ConversationService.getInstance().hasMorePages());
        binding.refreshLayout.finishLoadmore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSubscribedEvent(SubscribedEvent event) {
        if (event == null) {
            return;
        }

        // Only a subscribe hides ads; an event reporting no subscription leaves the ads as they
        // are.
        if (event.isSubscribed()) {
            hideAds();
        }
    }

    @Override
    public <PRESENTER extends LifecycleListener> PRESENTER getPresenter() {
        // Unchecked cast to whatever type the caller expects; returns null before onViewCreated.
        return (PRESENTER) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The instrumentation begin and end calls wrap only the inflation, matching the start and
        // resume brackets further down.
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        binding = FragMsgBinding.inflate(inflater, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the registration made in onViewCreated. The check lets this run safely even if
        // registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The flag is updated before the presenter check, so it stays correct even before the
        // presenter exists.
        visible = !hidden;
        // Presenter visibility and ads are switched only once the presenter exists. Showing ads
        // recomputes them from the current items.
        if (presenter != null) {
            presenter.setVisibleToUser(!hidden);
            if (hidden) {
                hideAds();
            } else {
                showAds();
            }
        }
        // Each time the fragment becomes shown, the "msg_list" interstitial scene is checked and
        // the host tab background is refreshed.
        if (visible) {
            InterstitialAdHelper.getInstance().checkCommonSceneShow("msg_list");
            notifyVideoChatShown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyAdRefreshEvent(NotifyAdRefreshNotificationEvent event) {
        if (adAdapter == null) {
            return;
        }
        // Turns the reward entrance on with no config or readiness check, unlike the first load.
        // Ignored before the ad adapter exists.
        adAdapter.setRewardEntranceEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        logger.debug("onResume()");
        if (presenter != null) {
            presenter.onResume();
        }
        // Repeats the "shown" actions of onHiddenChanged, but only if the fragment was last made
        // visible through it.
        if (visible) {
            InterstitialAdHelper.getInstance().checkCommonSceneShow("msg_list");
            notifyVideoChatShown();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    /**
     * Only a VideoChatActivity host is told; other hosts are skipped.
     */
    private void notifyVideoChatShown() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof VideoChatActivity) {
            ((VideoChatActivity) fragmentActivity).setTabBackground();
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true consumes every touch that reaches the root view, so it does not fall
        // through to views behind this fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // 状态栏高度
        this.statusBarHeight = DimenUtils.getStatusBarHeight(getContext());
        // The result is also kept in the field for later use.
        ViewUtils.fitStatusBar(view, this.statusBarHeight);

        // Pull-to-refresh is off and only auto load-more at the bottom is used. Load-more starts
        // off until a load shows that more pages exist.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableOverScroll(false);
        binding.refreshLayout.setAutoLoadMore(true);
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setNestedScrollingEnabled(false);
        // The footer view is 40 dp tall.
        binding.refreshLayout.setBottomView(new RefreshFooterView(view.getContext()).setTargetView(binding.refreshLayout, DimenUtils.dpToPixel(40.0f)));
        binding.refreshLayout.setOnRefreshListener(refreshListener);
        // The presenter must exist before the click listeners and the catch-up callback can call
        // it, so it is created before they are wired.
        presenter = new ConversationListPresenter(this);
        OnlineStatusManager.getInstance().setListener(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded for a
        // view that is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initClickListeners();
        // Runs last, after the binding and presenter are ready.
        initCatchUp(view);
    }

    @Override
    public void onCatchUpLoaded(List<RecentCardSummary> data) {
        if (catchUpAdapter != null) {
            catchUpAdapter.setItems(data);
        }
        // Visibility follows the data passed in: a null or empty list hides the strip even if the
        // adapter holds earlier items.
        updateCatchUpVisibility(data);
    }

    private void updateCatchUpVisibility(List<RecentCardSummary> items) {
        if (catchUpView == null) {
            return;
        }
        // Any non-empty list shows the section; null or empty hides it.
        int newVisibility = !CollectionUtils2.isEmpty(items)
                ? View.VISIBLE
                : View.GONE;
        catchUpView.setVisibility(newVisibility);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchToCardFragment(SwitchToCardTabEvent event) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof VideoChatActivity) {
            ((VideoChatActivity) fragmentActivity).switchToTab("R.id.rbt_card_video_chat_activity");
        }
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener is already set
     * when onViewCreated installs it, even though it is declared at the end.
     */
    private RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
            // The paging cursor is the eldest conversation the adapter holds; there is none before
            // the first non-empty load.
            Conversation conversation = (conversationAdapter != null) ? conversationAdapter.findEldestConversation() : null;
            if (conversation == null) {
                // With no cursor, load-more is turned off and the spinner is ended after 2000 ms,
                // so the footer animation is seen briefly and then closes.
                binding.refreshLayout.setEnableLoadmore(false);
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshLayout.finishLoadmore();
                    }
                }, 2000);
            } else {
                // Asks for the page after the eldest conversation's last-active time in
                // milliseconds; onLoadMoreFinished or onLoadError then ends the spinner.
                presenter.loadConversationsAfter(conversation.getLastActiveAtMill());
            }
        }
    };
}
