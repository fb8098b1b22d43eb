/*
 * Caches match-history recommendations for the logged-in user: a visible list of at most ten cards
 * and a reserve of up to ten more. Both come from the recommend-list endpoint and are refetched
 * once the server-given refresh time has passed. start performs the first fetch, refresh refetches
 * only when due, and every change is posted to a single listener on the UI thread. Event bus
 * handlers drop blocked, reported, multi-liked or newly conversed users and refill the visible
 * list from the reserve; logout or a switch to another user clears everything.
 */
package cool.monkey.android.helper;

import android.text.TextUtils;

import api2.HSeriesApiEndpointClient;

import cool.monkey.android.data.RecentCardSummary;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.TimedItemsResponse;
import cool.monkey.android.event.BlockEvent;
import cool.monkey.android.event.ConversationAddEvent;
import cool.monkey.android.event.FriendStatusChangeEvent;
import cool.monkey.android.event.LogoutEvent;
import cool.monkey.android.event.UserReportedEvent;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendationCache {
    /**
     * Eagerly created. Its constructor registers it with the default event bus, so it receives
     * events for the life of the process.
     */
    private static final RecommendationCache INSTANCE = new RecommendationCache();
    /**
     * Keeps a second fetch from starting while one is in flight; it is cleared by both callbacks
     * and by reset.
     */
    private boolean requesting;
    /**
     * Compared with System.currentTimeMillis, so it is an epoch time in milliseconds; it stays
     * zero until a response arrives.
     */
    private long nextRefreshAt;
    /**
     * The user the cached data belongs to; zero means none is recorded.
     */
    private long lastUserId;
    private boolean hasData;
    /**
     * Set by the first start call so later calls do not fetch again until reset.
     */
    private boolean refreshed;
    /**
     * Only refresh checks this; start fetches regardless.
     */
    private boolean enabled;
    private final List<RecentCardSummary> recommendList = new ArrayList<>();
    private final List<RecentCardSummary> overflowList = new ArrayList<>();
    private RecommendationListener listener;

    private RecommendationCache() {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Example: 25 items put items 0 to 9 in recommendList and 10 to 19 in overflowList, and items
     * 20 to 24 are dropped. With 7 items, all go to recommendList. Null or empty input leaves both
     * lists empty.
     */
    private void updateLists(List<RecentCardSummary> items) {
        recommendList.clear();
        overflowList.clear();
        if (items == null || items.isEmpty()) {
            return;
        }
        int listSize = Math.min(10, items.size());
        recommendList.addAll(items.subList(0, listSize));
        if (items.size() > 10) {
            int overflowSize = Math.min(items.size(), 20);
            overflowList.addAll(items.subList(10, overflowSize));
        }
    }

    private boolean isRefreshDue() {
        return !hasData || (System.currentTimeMillis() >= nextRefreshAt);
    }

    private List<String> collectUids() {
        // LinkedHashSet drops duplicate UIDs while keeping the visible cards first.
        LinkedHashSet<String> uids = new LinkedHashSet<>();
        collectUidsInto(recommendList, uids);
        collectUidsInto(overflowList, uids);
        return new ArrayList<>(uids);
    }

    private static void collectUidsInto(List<RecentCardSummary> items, Set<String> out) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (RecentCardSummary item : items) {
            if (item == null || TextUtils.isEmpty(item.getMbxUid())) {
                continue;
            }
            out.add(item.getMbxUid());
        }
    }

    private void fetchRecommendations(boolean checkTime) {
        if (requesting || !CurrentUserManager.getInstance().isLoggedIn()) {
            return;
        }
        // When checkTime is true the due check is skipped, which is how start forces a fetch.
        if (!checkTime && !isRefreshDue()) {
            return;
        }
        requesting = true;
        HSeriesApiEndpointClient.getApiService().getMatchHistoryRecommendList().enqueue(
            new Callback<HttpResponse<TimedItemsResponse>>() {
                @Override
                public void onResponse(
                    Call<HttpResponse<TimedItemsResponse>> call,
                    Response<HttpResponse<TimedItemsResponse>> response
                ) {
                    requesting = false;
                    // On failure the old lists and refresh time stay, so the next refresh call
                    // tries again.
                    if (!ResponseChecks.isSuccessful(response)) {
                        return;
                    }
                    handleResponse(response.body().getData());
                }

                @Override
                public void onFailure(Call<HttpResponse<TimedItemsResponse>> call, Throwable throwable) {
                    requesting = false;
                }
            }
        );
    }

    public static RecommendationCache getInstance() {
        return INSTANCE;
    }

    private void notifyListener() {
        ThreadUtils.postOnUiThread(() -> {
            if (listener != null) {
                listener.onRecommendationsUpdated(getList());
            }
        });
    }

    private void handleResponse(TimedItemsResponse response) {
        if (response == null) {
            return;
        }
        // Stores the current user as owner so checkUserChanged can detect a later account switch.
        hasData = true;
        lastUserId = CurrentUserManager.getInstance().getUnionUid();
        nextRefreshAt = response.getNextRefreshAt();
        updateLists(response.getItems());
        syncUids();
        notifyListener();
    }

    private static boolean removeUser(List<RecentCardSummary> list, long uid) {
        boolean removed = false;
        if (list == null || list.isEmpty()) {
            return false;
        }
        Iterator<RecentCardSummary> it = list.iterator();
        while (it.hasNext()) {
            RecentCardSummary item = it.next();
            if (item == null) {
                continue;
            }
            // Removes every card of this user, not only the first.
            if (item.getUserId() == uid) {
                removed = true;
                it.remove();
            }
        }
        return removed;
    }

    private void checkUserChanged() {
        long currentUid = CurrentUserManager.getInstance().getUnionUid();
        // Resets only when both IDs are known and differ. A zero on either side, as after logout
        // or before any response, keeps the data.
        if (currentUid > 0 && lastUserId > 0 && lastUserId != currentUid) {
            reset();
        }
    }

    private void reset() {
        recommendList.clear();
        overflowList.clear();
        nextRefreshAt = 0L;
        hasData = false;
        // Clearing requesting lets the next start or refresh fetch at once; the listener receives
        // an empty list.
        requesting = false;
        refreshed = false;
        lastUserId = 0L;
        notifyListener();
    }

    private void syncUids() {
        List<String> uids = collectUids();
        if (uids.isEmpty()) {
            return;
        }
        OnlineStatusManager.getInstance().subscribeOnlineStatus(uids, null);
    }

    private void refillList() {
        // Moves reserve cards from the front, in order, until ten are visible. Example: after two
        // of ten visible cards are removed with three in reserve, the first two reserve cards move
        // up and one stays.
        while (recommendList.size() < 10 && !overflowList.isEmpty()) {
            recommendList.add(overflowList.remove(0));
        }
        syncUids();
    }

    public void start() {
        if (!CurrentUserManager.getInstance().isLoggedIn()) {
            return;
        }
        checkUserChanged();
        if (refreshed) {
            return;
        }
        refreshed = true;
        fetchRecommendations(true);
    }

    public void refresh() {
        if (!enabled) {
            return;
        }
        checkUserChanged();
        // Not due yet, so the cached list is delivered again and online status is re-subscribed
        // instead of fetching.
        if (!isRefreshDue()) {
            notifyListener();
            syncUids();
            return;
        }
        fetchRecommendations(false);
    }

    public List<RecentCardSummary> getList() {
        // Returns a copy so callers cannot change the cache.
        return new ArrayList<>(recommendList);
    }

    public void removeUid(long userId) {
        removeUids(Collections.singletonList(userId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(BlockEvent blockEvent) {
        if (blockEvent == null) {
            return;
        }
        removeUid(blockEvent.getUnionUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationAdd(ConversationAddEvent event) {
        if (event == null || event.target == null || event.target.getUser() == null) {
            return;
        }
        removeUid(event.target.getUser().getUnionUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendStatusChange(FriendStatusChangeEvent event) {
        if (event == null) {
            return;
        }
        // Only a multiLike status removes the user.
        if (event.getRvcLikeStatus() == LikeState.multiLike) {
            removeUid(event.getUid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserReportedEvent(UserReportedEvent event) {
        if (event == null) {
            return;
        }
        removeUid(event.userId);
    }

    public void removeUids(List<Long> userIds) {
        if (userIds == null || userIds.isEmpty()) {
            return;
        }
        boolean removedAny = false;
        for (Long item : userIds) {
            // Null and non-positive IDs are ignored.
            if (item == null || item <= 0) {
                continue;
            }
            removedAny |= removeUser(recommendList, item);
            removeUser(overflowList, item);
        }
        // Only removals from the visible list trigger a refill and a notification; removals that
        // hit only the reserve change nothing the listener sees.
        if (removedAny) {
            refillList();
            notifyListener();
        }
    }

    public void setListener(RecommendationListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        checkUserChanged();
        // Delivered synchronously on the caller's thread, unlike the posted notifications.
        listener.onRecommendationsUpdated(getList());
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface RecommendationListener {
        void onRecommendationsUpdated(List<RecentCardSummary> items);
    }
}
