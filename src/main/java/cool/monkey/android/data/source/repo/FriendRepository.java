package cool.monkey.android.data.source.repo;

import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.DataCallback;
import cool.monkey.android.data.DataLoadCallback;
import cool.monkey.android.data.response.FriendListResponse;
import cool.monkey.android.data.response.FriendTokenResponse;
import cool.monkey.android.data.source.remote.FriendRemoteDataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The signed-in user's friends, kept in memory over the server's pages. The list is fetched again
 * from the first page after refresh() or when the server's friend token changed; later pages are
 * fetched on demand. Used from the friend list worker's thread only.
 */
public class FriendRepository {

    private final FriendRemoteDataSource remote;
    private final List<CrossUser> friends = new ArrayList<>();
    private boolean loaded;
    private boolean dirty = true;
    private Long nextCursor;
    private String friendToken;
    private int unreadCount;

    public FriendRepository(FriendRemoteDataSource remote) {
        this.remote = remote;
    }

    public boolean needRefresh() {
        return dirty || !loaded;
    }

    /** The next getAllFriendList starts again from the server's first page. */
    public void refresh() {
        dirty = true;
    }

    /**
     * fetchMoreNew = false: the whole list known so far (fetched from the first page when stale).
     * fetchMoreNew = true: the next server page only, appended to the list; nothing when there is
     * no further page.
     */
    public void getAllFriendList(boolean fetchMoreNew, DataLoadCallback<List<CrossUser>> callback) {
        if (!fetchMoreNew) {
            if (needRefresh()) {
                friends.clear();
                nextCursor = null;
                if (!loadPage(0L)) {
                    callback.onDataNotAvailable();
                    return;
                }
                loaded = true;
                dirty = false;
            }
            callback.onLoaded(new ArrayList<>(friends));
            return;
        }
        if (nextCursor == null) {
            callback.onDataNotAvailable();
            return;
        }
        int before = friends.size();
        if (!loadPage(nextCursor)) {
            callback.onDataNotAvailable();
            return;
        }
        callback.onLoaded(new ArrayList<>(friends.subList(before, friends.size())));
    }

    private boolean loadPage(long cursor) {
        final List<FriendListResponse> page = new ArrayList<>(1);
        remote.getFriendPage(cursor, friendToken, new DataLoadCallback<FriendListResponse>() {
            @Override
            public void onLoaded(FriendListResponse models) {
                page.add(models);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        if (page.isEmpty()) {
            return false;
        }
        friends.addAll(page.get(0).getMatchUserList());
        nextCursor = page.get(0).getNextCursor();
        return true;
    }

    /** The unread count from the server; a changed friend token marks the list stale. */
    public void getFriendCount(DataLoadCallback<Integer> callback) {
        final List<FriendTokenResponse> token = new ArrayList<>(1);
        remote.getFriendToken(new DataLoadCallback<FriendTokenResponse>() {
            @Override
            public void onLoaded(FriendTokenResponse models) {
                token.add(models);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        if (token.isEmpty()) {
            callback.onDataNotAvailable();
            return;
        }
        FriendTokenResponse response = token.get(0);
        if (friendToken != null && !friendToken.equals(response.getFriendToken())) {
            dirty = true;
        }
        friendToken = response.getFriendToken();
        unreadCount = response.getUnreadCount();
        callback.onLoaded(unreadCount);
    }

    /** The friends' news has been seen. */
    public void clearFriendCount() {
        unreadCount = 0;
        for (CrossUser friend : friends) {
            friend.setUnread(false);
        }
    }

    /** Drops the friend with this union uid from the list; true when one was there. */
    public void deleteContainFriendUser(long unionUid, DataCallback<Boolean> callback) {
        boolean removed = false;
        Iterator<CrossUser> it = friends.iterator();
        while (it.hasNext()) {
            if (it.next().getUnionUid() == unionUid) {
                it.remove();
                removed = true;
            }
        }
        callback.onUpdated(removed);
    }

    /** Puts the user in the list, replacing the entry with the same union uid. */
    public void setFriendUser(CrossUser user, DataCallback<CrossUser> callback) {
        if (user == null) {
            callback.onError();
            return;
        }
        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).getUnionUid() == user.getUnionUid()) {
                friends.set(i, user);
                callback.onUpdated(user);
                return;
            }
        }
        friends.add(0, user);
        callback.onUpdated(user);
    }
}
