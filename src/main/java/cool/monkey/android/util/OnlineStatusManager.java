/*
 * Tracks whether chat peers are online through the Tencent IM SDK's user status API and passes
 * changes to the UI. Status arrives two ways. subscribeOnlineStatus subscribes to and queries a
 * list of IDs, and UserStatusQueryCallback handles the answer. IMStatusListener, once
 * registerIMListener adds it, handles pushed changes. Both store the status type per ID in
 * onlineStatusMap, notify that ID's per-user listener on the main thread and hand the changes to
 * the screen listeners, but only while the current user's online switch is on.
 */
package cool.monkey.android.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.text.TextUtils;

import androidx.collection.LruCache;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import cool.monkey.android.adapter.ConversationAdapter;
import cool.monkey.android.base.EmptyResultCallback;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.module.ads.SmartConvADRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnlineStatusManager {

    Logger logger = LoggerFactory.getLogger(OnlineStatusManager.class);

    /**
     * Screen listeners keyed by the listener's class name, so at most one per class.
     */
    private HashMap<String, OnlineStatusCallback> listeners = new HashMap<>();
    /**
     * Per-user listeners keyed by IM user ID; adding a second listener for the same ID replaces
     * the first.
     */
    private HashMap<String, UserStatusListener> userStatusListeners = new HashMap<>();
    /**
     * Latest status type per IM user ID; readers treat any non-negative value as known and only 1
     * as online.
     */
    private HashMap<String, Integer> onlineStatusMap = new HashMap<>();
    /**
     * Fallback online flags set through cacheStatus, holding at most 50 IDs and evicting the least
     * recently used first.
     */
    private LruCache<String, Boolean> statusCache = new LruCache<>(50);
    /**
     * Peer IDs from the last subscription made by refreshConversationStatus; only its size is
     * compared, and every value is "0".
     */
    private volatile HashMap<String, String> lastStatusMap = new HashMap<>();

    public static OnlineStatusManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private void queryUserStatus(List<String> userIds, ResultCallback2<Boolean> callback) {
        V2TIMManager.getInstance().getUserStatus(userIds, new UserStatusQueryCallback(this, callback));
    }

    private void putSingleStatus(String userId, int status) {
        HashMap<String, Integer> singleStatus = new HashMap<>();
        singleStatus.put(userId, status);
        dispatchStatus(singleStatus);
    }

    /**
     * Returns without notifying when the switch is off. Listeners run on the main thread over a
     * copy of the values, so a listener may add or remove listeners during the loop.
     */
    private void dispatchStatus(HashMap<String, Integer> onlineArray) {
        if (!CurrentUserManager.getInstance().isUserOnlineSwitchEnabled()) return;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (OnlineStatusCallback listener : new ArrayList<>(listeners.values())) listener.onOnlineStatusChanged(onlineArray);
            }
        });
    }

    public void addUserStatusListener(UserStatusListener statusListener, String userId) {
        userStatusListeners.put(userId, statusListener);
    }

    /**
     * Skips all work when the two list sizes add up to the size of lastStatusMap, e.g. 3 plus 4
     * conversations against a 7-entry map. Otherwise the peer IDs are gathered on a background
     * thread. Under the instance lock, the count is checked again and the IDs are subscribed and
     * stored as the new map. Only counts are compared, so a different list of the same length is
     * not subscribed again.
     */
    public void refreshConversationStatus(List<RichConversation> unsharedConversations, List<RichConversation> otherConversations) {
        int conversationSize = lastStatusMap.size();
        if (unsharedConversations != null) {
            conversationSize -= unsharedConversations.size();
        }
        if (otherConversations != null) {
            conversationSize -= otherConversations.size();
        }
        if (conversationSize == 0) {
            return;
        }
        List<RichConversation> allConversations = new ArrayList<>();
        if (unsharedConversations != null) {
            allConversations.addAll(unsharedConversations);
        }
        if (otherConversations != null) {
            allConversations.addAll(otherConversations);
        }
        // Any exception in the background work is swallowed and leaves lastStatusMap as it was.
        ThreadUtils.runInBackground(() -> {
            try {
                List<String> notChatIds = new ArrayList<>();
                HashMap<String, String> newStatusMap = new HashMap<>();
                for (RichConversation richConversation : allConversations) {
                    String mbxUid = richConversation.getConversation().getMbxUid();
                    notChatIds.add(mbxUid);
                    newStatusMap.put(mbxUid, "0");
                }
                synchronized (OnlineStatusManager.this) {
                    if (lastStatusMap.size() != allConversations.size()) {
                        subscribeOnlineStatus(notChatIds, new EmptyResultCallback<>());
                        lastStatusMap.clear();
                        lastStatusMap = newStatusMap;
                    }
                }
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Handles only a ConversationAdapter wrapped in SmartConvADRecyclerAdapter; any other adapter
     * gives false. It scans the visible positions and refreshes the whole list at the first item
     * whose IM ID has a non-negative status in onlineArray, then returns true. Exceptions are
     * swallowed and give false, e.g. position -1 when nothing is visible.
     */
    public boolean refreshVisibleItems(HashMap<String, Integer> onlineArray, RecyclerView conversationList) {
        if (conversationList == null) return false;
        try {
            RecyclerView.Adapter<?> adapter = conversationList.getAdapter();
            RecyclerView.Adapter inner = null;
            if (adapter instanceof SmartConvADRecyclerAdapter) {
                inner = ((SmartConvADRecyclerAdapter) adapter).getInnerAdapter();
            }
            ConversationAdapter conversationAdapter = inner instanceof ConversationAdapter ? ((ConversationAdapter) inner) : null;
            if (conversationAdapter != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) conversationList.getLayoutManager();
                if (layoutManager == null) return false;
                List<RichConversation> conversations = conversationAdapter.getItems();
                for (int i = layoutManager.findFirstVisibleItemPosition(), count = layoutManager.findLastVisibleItemPosition(); i <= count; i++) {
                    String imId = conversations.get(i).getTxImId();
                    if (onlineArray.get(imId) != null && onlineArray.get(imId) >= 0) {
                        conversationAdapter.notifyDataSetChanged();
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Gives false when the current user's or this user's switch is off. Otherwise it checks a
     * non-negative entry in onlineStatusMap (true only for 1), then statusCache, then
     * someone.isOnline(). Example: a map entry of 0 gives false even when the cache holds true.
     */
    public boolean isUserOnline(UserInfo someone) {
        if (!CurrentUserManager.getInstance().isUserOnlineSwitchEnabled()) return false;
        if (!someone.isUserOnlineSwitch()) {
            return false;
        }
        String imId = someone.getTxImId();
        if (onlineStatusMap != null && onlineStatusMap.get(imId) != null && onlineStatusMap.get(imId) >= 0) {
            return onlineStatusMap.get(imId) == 1;
        }
        if (statusCache != null) {
            Boolean cacheRes = statusCache.get(imId);
            if (cacheRes != null) {
                return cacheRes;
            }
        }
        return someone.isOnline();
    }

    /**
     * Unlike isUserOnline, it checks no cache and no per-user switch; an unknown or negative
     * status gives false.
     */
    public boolean isUserOnlineById(String imId) {
        if (!CurrentUserManager.getInstance().isUserOnlineSwitchEnabled())
            return false;
        if (onlineStatusMap != null && onlineStatusMap.get(imId) != null && onlineStatusMap.get(imId) >= 0) {
            return onlineStatusMap.get(imId) == 1;
        }
        return false;
    }

    /**
     * Empties every map and replaces the cache with a fresh 50-entry one; SDK listeners already
     * added stay registered.
     */
    public void clearAll() {
        listeners.clear();
        if (userStatusListeners != null)
            userStatusListeners.clear();

        if (lastStatusMap != null)
            lastStatusMap.clear();
        if (onlineStatusMap != null)
            onlineStatusMap.clear();
        statusCache = new LruCache<>(50);
    }

    /**
     * Each call adds a new IMStatusListener to the SDK, so each registration handles pushes
     * separately.
     */
    public void registerIMListener() {
        IMStatusListener statusListener = new IMStatusListener(this);
        V2TIMManager.getInstance().addIMSDKListener(statusListener);
    }

    public void removeUserStatusListener(String key) {
        try {
            userStatusListeners.remove(key);
        } catch (Exception ignored) {
        }
    }

    /** Each screen keeps one listener, a newer instance of the same screen taking its place. */
    public void setListener(OnlineStatusCallback listener) {
        listeners.put(listener.getClass().getName(), listener);
    }

    /**
     * Removes the entry only if it holds this same instance, so removing an older instance after a
     * newer one replaced it leaves the newer one in place.
     */
    public void removeListener(OnlineStatusCallback listener) {
        listeners.remove(listener.getClass().getName(), listener);
    }

    /**
     * A null or empty ID reports false at once without contacting the SDK.
     */
    public synchronized void subscribeSingleStatus(String imId, ResultCallback2<Boolean> callback) {
        if (TextUtils.isEmpty(imId)) {
            callback.onResult(false);
            return;
        }
        List<String> toCheckStatus = new ArrayList<>();
        toCheckStatus.add(imId);
        subscribeOnlineStatus(toCheckStatus, callback);
    }

    /**
     * Subscribes the IDs to pushes and queries their current status right away. The subscribe
     * result is ignored, and the callback gets only the query outcome. An empty list reports
     * false. refreshConversationStatus calls this while it already holds the same instance lock.
     */
    public synchronized void subscribeOnlineStatus(List<String> toTestIds, ResultCallback2<Boolean> callback) {
        logger.debug("subscribeOnlineStatus= {}", toTestIds);
        if (toTestIds.size() > 0) {
            V2TIMManager.getInstance().subscribeUserStatus(toTestIds, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            queryUserStatus(toTestIds, callback);
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Ignores the online switch. isUserOnline uses the value only when onlineStatusMap has no
     * non-negative entry for the ID.
     */
    public void cacheStatus(String imId, boolean online) {
        if (statusCache != null) {
            statusCache.put(imId, online);
        }
    }

    /**
     * Handles status pushes from the SDK and skips the logged-in user's own entry. The map is
     * updated even while the switch is off, but the per-user callback runs only while it is on,
     * and dispatchStatus checks the switch itself. Each ID is dispatched to screen listeners as
     * its own one-entry map.
     */
    class IMStatusListener extends V2TIMSDKListener {

        final OnlineStatusManager manager;

        IMStatusListener(OnlineStatusManager manager) {
            this.manager = manager;
        }

        @Override
        public void onUserStatusChanged(List<V2TIMUserStatus> userStatusList) {
            super.onUserStatusChanged(userStatusList);
            String loginId = V2TIMManager.getInstance().getLoginUser();
            if (CollectionUtils2.isEmpty(userStatusList)) return;
            for (V2TIMUserStatus userStatus : userStatusList) {
                String userId = userStatus.getUserID();
                if (userId.equals(loginId)) {
                    continue;
                }
                int statusType = userStatus.getStatusType();
                manager.onlineStatusMap.put(userId, statusType);
                if (CurrentUserManager.getInstance().isUserOnlineSwitchEnabled()) {
                    final boolean onlineStatus = statusType == 1;
                    ThreadUtils.runOnMainThread(() -> {
                        if (manager.userStatusListeners != null) {
                            final OnlineStatusManager.UserStatusListener userListener = manager.userStatusListeners.get(userId);
                            if (userListener != null)
                                userListener.onStatusChanged(userId, onlineStatus);
                        }
                    });
                }
                putSingleStatus(userId, statusType);
            }
        }
    }

    /**
     * Receives the answer to queryUserStatus. An empty list reports true and changes nothing.
     * Otherwise each entry is stored and sent to its per-user listener, the callback gets true,
     * and then all entries go to the screen listeners as one map. An SDK error reports false and
     * leaves the state unchanged.
     */
    class UserStatusQueryCallback implements V2TIMValueCallback<List<V2TIMUserStatus>> {
        final ResultCallback2 callback;
        final OnlineStatusManager manager;

        UserStatusQueryCallback(OnlineStatusManager manager, ResultCallback2 callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onSuccess(List<V2TIMUserStatus> userStatusList) {
            if (CollectionUtils2.isEmpty(userStatusList)) {
                if (callback != null) {
                    callback.onResult(true);
                }
                return;
            }
            HashMap<String, Integer> statusMap = new HashMap<>();
            for (V2TIMUserStatus userStatus : userStatusList) {
                String userID = userStatus.getUserID();
                int statusType = userStatus.getStatusType();
                statusMap.put(userID, statusType);
                if (CurrentUserManager.getInstance().isUserOnlineSwitchEnabled()) {
                    ThreadUtils.runOnMainThread(() -> {
                        try {
                            final OnlineStatusManager.UserStatusListener userListener = manager.userStatusListeners.get(userID);
                            if (userListener != null) {
                                userListener.onStatusChanged(userID, statusType == 1);
                            }
                        } catch (Exception ignored) {
                        }
                    });
                }
                manager.onlineStatusMap.put(userID, statusType);
            }
            if (callback != null) {
                callback.onResult(true);
            }
            dispatchStatus(statusMap);
        }

        @Override
        public void onError(int code, String desc) {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Gets status types keyed by IM user ID on the main thread.
     */
    public interface OnlineStatusCallback {
        void onOnlineStatusChanged(HashMap<String, Integer> onlineStatus);
    }

    /**
     * Called on the main thread; isOnline is true only for status type 1.
     */
    public interface UserStatusListener {
        void onStatusChanged(String userId, boolean isOnline);
    }

    /**
     * The holder class delays creation until getInstance is first called, and class initialization
     * creates it only once.
     */
    private static class SingletonHolder {
        private static OnlineStatusManager instance = new OnlineStatusManager();

        static OnlineStatusManager getInstance() {
            return instance;
        }
    }
}
