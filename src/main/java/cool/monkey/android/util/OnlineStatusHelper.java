/*
 * Tracks which users are online from status pushes by NightFuryChatService and passes those
 * changes on to UI code. registerStatusListener connects to the service; each single change or
 * batch sync updates onlineStatus and then, when the current user's online switch is on, notifies
 * the per-user OnlineListener and the single NotifyOnlineListener on the UI thread.
 * syncConversations decides which users to subscribe to and records them in trackedUserStatus,
 * which a refresh sync uses as the base of the new status map. isOnline answers from live status
 * first and then from statusCache, which is filled from user objects; reset undoes all of this.
 */
package cool.monkey.android.util;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.collection.LruCache;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.utils.IntArray;

import cool.monkey.android.adapter.ConversationAdapter;
import cool.monkey.android.adapter.NewFriendsAdapter;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.service.chat.NightFuryChatService;

import java.util.ArrayList;
import java.util.List;

public class OnlineStatusHelper {

    /**
     * One listener per user ID; setting another for the same ID replaces the earlier one.
     */
    private SparseArray<OnlineListener> onlineListeners = new SparseArray<>();

    /**
     * Live status codes from the service, keyed by user ID; only the value 1 counts as online. A
     * refresh sync replaces this whole object rather than editing it.
     */
    private SparseIntArray onlineStatus = new SparseIntArray();

    /**
     * Fallback statuses taken from user data, limited to 50 entries with the least recently used
     * ones evicted; only isOnline(UserProfile) reads it, and only when no live status is known.
     */
    private LruCache<Integer, Boolean> statusCache = new LruCache<>(50);

    /**
     * Users currently subscribed, each mapped to 0; syncConversations rebuilds it, and a refresh
     * sync copies it as its starting map.
     */
    private SparseIntArray trackedUserStatus = new SparseIntArray();

    /**
     * The holder class is initialized on the first getInstance call, and class initialization runs
     * once, so no explicit locking is needed.
     */
    private static class InstanceHolder {
        private static OnlineStatusHelper instance = new OnlineStatusHelper();
    }

    public static OnlineStatusHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Replaces any listener previously set on the service with one that feeds this helper; it must
     * be called again after reset, which detaches it.
     */
    public void registerStatusListener() {
        NightFuryChatService.getInstance()
                .setOnlineStatusChangeListener(
                        new NightFuryChatService.OnlineStatusChangeListener() {
                            @Override
                            public void onOnlineStatusChange(int userId, int status) {
                                // The status is stored even when the online switch is off, so
                                // isOnline reflects it as soon as the switch turns on; only the
                                // notifications are gated.
                                onlineStatus.put(userId, status);
                                if (CurrentUserManager.getInstance().isUserOnlineSwitchEnabled()) {
                                    ThreadUtils.runOnUiThread(
                                            () -> {
                                                if (onlineListeners != null) {
                                                    OnlineListener onlineListener =
                                                            onlineListeners.get(userId);
                                                    if (onlineListener != null) {
                                                        onlineListener.onNotifyOnline(
                                                                userId, status == 1);
                                                    }
                                                }
                                            });
                                }

                                // The broadcast listener receives a one-entry array, the same
                                // shape a batch sync delivers.
                                notifyStatus(userId, status);
                            }

                            @Override
                            public void onOnlineStatusSync(
                                    SparseIntArray statusArray, boolean isRefresh) {
                                // On refresh, the new map starts from the tracked users, all at 0,
                                // and the pushed statuses are laid over it: tracked {5:0, 7:0}
                                // with a sync of {5:1} yields {5:1, 7:0}, and users that are
                                // neither tracked nor in the sync drop out. Without refresh, the
                                // pushed entries are merged into the existing map.
                                SparseIntArray tmpStatusArray =
                                        isRefresh ? trackedUserStatus.clone() : null;

                                for (int i = 0; i < statusArray.size(); i++) {
                                    int userId = statusArray.keyAt(i);
                                    int status = statusArray.get(userId);

                                    if (CurrentUserManager.getInstance().isUserOnlineSwitchEnabled()) {
                                        // userId and status are fresh locals on each iteration, so
                                        // every posted task reports its own pair; an exception
                                        // from a per-user listener is swallowed inside the task
                                        // instead of propagating on the UI thread.
                                        ThreadUtils.runOnUiThread(
                                                () -> {
                                                    try {
                                                        OnlineListener onlineListener =
                                                                onlineListeners.get(userId);
                                                        if (onlineListener != null) {
                                                            onlineListener.onNotifyOnline(
                                                                    userId, status == 1);
                                                        }
                                                    } catch (Exception ignored) {
                                                    }
                                                });
                                    }

                                    if (tmpStatusArray != null) {
                                        tmpStatusArray.put(userId, status);
                                    } else {
                                        onlineStatus.put(userId, status);
                                    }
                                }

                                if (tmpStatusArray != null) {
                                    onlineStatus = tmpStatusArray;
                                }

                                // The broadcast listener receives only the pushed entries, not the
                                // merged map.
                                notifyOnlineStatus(statusArray);
                            }
                        });
    }

    /**
     * Unsubscribes by sending an empty user list, detaches from the service, and drops every
     * listener and stored status; statusCache is replaced rather than cleared.
     * registerStatusListener and syncConversations must run again before new statuses arrive.
     */
    public void reset() {
        NightFuryChatService.getInstance().subscribeUsers(new int[0]);
        NightFuryChatService.getInstance().setOnlineStatusChangeListener(null);
        notifyListener = null;
        SparseArray<OnlineListener> onlineListeners1 = onlineListeners;
        if (onlineListeners1 != null) {
            onlineListeners1.clear();
        }
        SparseIntArray trackedUserStatus1 = trackedUserStatus;
        if (trackedUserStatus1 != null) {
            trackedUserStatus1.clear();
        }
        SparseIntArray onlineStatus1 = onlineStatus;
        if (onlineStatus1 != null) {
            onlineStatus1.clear();
        }
        statusCache = new LruCache<>(50);
    }

    /**
     * Removing an ID that has no listener leaves the array unchanged.
     */
    public void removeOnlineListener(int userId) {
        try {
            onlineListeners.remove(userId);
        } catch (Exception ignored) {
        }
    }


    /**
     * Returns true and redraws the whole list only when some row between the first and last
     * visible positions belongs to a user keyed in nofityList. Any failure is swallowed and gives
     * false: an adapter that is not a NewFriendsAdapter, a layout manager that is not linear, or
     * an empty list whose visible positions are -1, so get(-1) throws.
     */
    public boolean refreshFriendsIfVisible(
            SparseIntArray nofityList, RecyclerView newFriendRecyclerView) {
        if (newFriendRecyclerView == null) {
            return false;
        }

        try {
            NewFriendsAdapter adapter = (NewFriendsAdapter) newFriendRecyclerView.getAdapter();
            if (adapter == null) {
                return false;
            }

            LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager) newFriendRecyclerView.getLayoutManager();
            if (linearLayoutManager == null) {
                return false;
            }

            final List<RichConversation> conversations = adapter.getData();

            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstPosition; i <= endPosition; i++) {
                final RichConversation richConversation = conversations.get(i);
                final int userId = richConversation.getUserId();
                int index = nofityList.indexOfKey(userId);
                if (index >= 0) {
                    // visible and have notify item
                    adapter.notifyDataSetChanged();
                    return true;
                }
            }
            return false;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Live status only: a user the service never reported counts as offline, and statusCache is
     * not consulted.
     */
    public boolean isOnline(int userId) {
        if (!CurrentUserManager.getInstance().isUserOnlineSwitchEnabled()) {
            return false;
        }
        if (onlineStatus == null || onlineStatus.indexOfKey(userId) < 0) {
            return false;
        }
        return onlineStatus.get(userId) == 1;
    }

    /**
     * Both the current user's switch and the profile's own switch must be on. A live status then
     * wins; without one, the cache is tried and then the profile's own flag, so no live entry, a
     * cached false and a profile value of true give false.
     */
    public boolean isOnline(UserProfile userProfile) {
        if (!CurrentUserManager.getInstance().isUserOnlineSwitchEnabled()) {
            return false;
        }

        if (!userProfile.isUserOnlineSwitch()) {
            return false;
        }
        int userId = userProfile.getUserId();
        if (onlineStatus == null || onlineStatus.indexOfKey(userId) < 0) {
            if (statusCache != null) {
                Boolean isOnline = statusCache.get(userId);
                if (isOnline != null) {
                    return isOnline.booleanValue();
                }
            }
            return userProfile.isOnline();
        }
        return onlineStatus.get(userId) == 1;
    }

    /**
     * Each user's own online flag goes into the fallback cache; the list must be non-null.
     */
    public void updateUsers(List<User> users) {
        for (IUser user : users) {
            cacheOnlineStatus(user.getUserId(), user.isOnline());
        }
    }

    public void cacheOnlineStatus(int userId, boolean isOnline) {
        if (statusCache != null) {
            statusCache.put(userId, isOnline);
        }
    }

    private void notifyStatus(int userId, int onlineStatus) {
        SparseIntArray notifyArray = new SparseIntArray();
        notifyArray.put(userId, onlineStatus);
        notifyOnlineStatus(notifyArray);
    }

    /**
     * The switch is checked now, but notifyListener is read only when the posted task runs on the
     * UI thread, so a listener cleared in between receives nothing.
     */
    private void notifyOnlineStatus(final SparseIntArray onlineStatus) {
        if (!CurrentUserManager.getInstance().isUserOnlineSwitchEnabled()) {
            return;
        }
        ThreadUtils.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (notifyListener != null) {
                            notifyListener.onNotifyOnline(onlineStatus);
                        }
                    }
                });
    }

    /**
     * The listener is called on the UI thread, with isOnline true only for status 1.
     */
    public void setOnlineListener(OnlineListener onlineListener, int userId) {
        onlineListeners.put(userId, onlineListener);
    }

    /**
     * Skips the work when the tracked count equals the combined list sizes, for example 10 tracked
     * against 4 + 5 + 1. Only counts are compared, so a different set of the same size is not
     * resubscribed.
     */
    public void syncConversations(
            final List<RichConversation> onlineConversations,
            List<RichConversation> offlineConversations,
            final List<RichConversation> matchedUsers) {

        int total = trackedUserStatus.size();
        if (onlineConversations != null) {
            total -= onlineConversations.size();
        }

        if (offlineConversations != null) {
            total -= offlineConversations.size();
        }

        if (matchedUsers != null) {
            total -= matchedUsers.size();
        }

        if (total == 0) {
            return;
        }
        ArrayList<RichConversation> list = new ArrayList<>();
        if (onlineConversations != null) {
            list.addAll(onlineConversations);
        }
        if (offlineConversations != null) {
            list.addAll(offlineConversations);
        }
        if (matchedUsers != null) {
            list.addAll(matchedUsers);
        }

        final ArrayList<RichConversation> conversations = list;
        // On the background thread the size comparison is repeated against the current tracked
        // map. Duplicate user IDs stay in the subscribe array but collapse to one key in the new
        // map, and any exception silently abandons the update.
        ThreadUtils.runInBackground(
                () -> {
                    try {
                        IntArray integerArrayList = new IntArray();
                        final SparseIntArray newTrackedUserStatus = new SparseIntArray();
                        for (RichConversation richConversation : conversations) {
                            final int userId = richConversation.getUserId();
                            integerArrayList.add(userId);
                            newTrackedUserStatus.put(userId, 0);
                        }
                        if (trackedUserStatus.size() != conversations.size()) {
                            NightFuryChatService.getInstance()
                                    .subscribeUsers(integerArrayList.toArray());
                            trackedUserStatus.clear();
                            // Every entry in the new map is 0, the base value a later refresh sync
                            // starts from.
                            trackedUserStatus = newTrackedUserStatus;
                        }
                    } catch (Exception ignored) {
                    }
                });
    }

    /**
     * Null users are ignored, unlike updateUsers, which needs a non-null list.
     */
    public void updateUser(User user) {
        if (user != null) {
            cacheOnlineStatus(user.getUserId(), user.isOnline());
        }
    }

    public interface OnlineListener {
        void onNotifyOnline(int userId, boolean isOnline);
    }

    /**
     * Same visible-row check as refreshFriendsIfVisible, but for a ConversationAdapter list;
     * returns false when no visible row matches or any step throws.
     */
    public boolean refreshConversationsIfVisible(
            SparseIntArray nofityList, RecyclerView conversationRecycler) {
        if (conversationRecycler == null) {
            return false;
        }

        try {
            ConversationAdapter adapter = (ConversationAdapter) conversationRecycler.getAdapter();
            if (adapter == null) {
                return false;
            }

            LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager) conversationRecycler.getLayoutManager();
            if (linearLayoutManager == null) {
                return false;
            }

            final List<RichConversation> conversations = adapter.getData();

            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstPosition; i <= endPosition; i++) {
                final RichConversation richConversation = conversations.get(i);
                final int userId = richConversation.getUserId();
                int index = nofityList.indexOfKey(userId);
                if (index >= 0) {
                    // visible and have notify item
                    adapter.notifyDataSetChanged();
                    return true;
                }
            }
            return false;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Single receiver for all status batches; reset clears it.
     */
    private NotifyOnlineListener notifyListener;

    public void setNotifyListener(NotifyOnlineListener notifyOnlineListener) {
        notifyListener = notifyOnlineListener;
    }

    /**
     * Receives the changed entries as user ID to raw status code, not the full status map.
     */
    public interface NotifyOnlineListener {
        void onNotifyOnline(SparseIntArray onlineStatus);
    }
}
