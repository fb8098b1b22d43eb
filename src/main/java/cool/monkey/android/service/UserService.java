package cool.monkey.android.service;

import android.util.SparseArray;

import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.event.RelationChangedEvent;
import cool.monkey.android.event.UserUpdatedEvent;
import cool.monkey.android.util.ApiEndpointClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Cache of other users by user id, and the place that tells open screens a user changed. A change
 * is posted with the sender's id (a screen's hash code), so the screen that made it can skip its
 * own echo.
 */
public class UserService {

    private static final UserService INSTANCE = new UserService();

    private final SparseArray<IUser> users = new SparseArray<>();

    public static UserService getInstance() {
        return INSTANCE;
    }

    public synchronized IUser getCachedUser(int userId) {
        return users.get(userId);
    }

    private synchronized void put(IUser user) {
        if (user != null) {
            users.put(user.getUserId(), user);
        }
    }

    /**
     * Caches the user whose relation (follow status) changed and tells the open lists.
     */
    public void cacheUser(IUser user, int sender) {
        if (user == null) {
            return;
        }
        put(user);
        RelationChangedEvent.post(user, sender);
    }

    /**
     * Caches the changed user and tells the open screens.
     */
    public void updateUser(IUser user, int sender) {
        if (user == null) {
            return;
        }
        put(user);
        UserUpdatedEvent.post(user, sender);
    }

    public void notifyUserUpdated(IUser user, int sender) {
        UserUpdatedEvent.post(user, sender);
    }

    public void notifyUserChanged(IUser user, int sender) {
        RelationChangedEvent.post(user, sender);
    }

    /**
     * Loads the users with these ids, in the ids' order, with the given parts of each user
     * (fields). Cached users are used unless forceRefresh; users that fail to load are left out.
     * The callback gets the list once every id is answered; an empty id list gives an empty list.
     */
    public void loadUsers(String fields, boolean forceRefresh, final ResultCallback<List<IUser>> callback,
                          int sender, int[] ids) {
        final int count = ids == null ? 0 : ids.length;
        final IUser[] loaded = new IUser[count];
        final int[] pending = {count};
        if (count == 0) {
            callback.onResult(new ArrayList<>());
            return;
        }
        for (int i = 0; i < count; i++) {
            final int index = i;
            IUser cached = forceRefresh ? null : getCachedUser(ids[i]);
            if (cached != null) {
                loaded[index] = cached;
                finishOne(loaded, pending, callback);
                continue;
            }
            ApiEndpointClient.getApiService().getUserInfo(ids[i], fields)
                    .enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                        @Override
                        public void onResponseSuccess(Call<User> call, User response) {
                            put(response);
                            loaded[index] = response;
                            finishOne(loaded, pending, callback);
                        }

                        @Override
                        public void onResponseFail(Call<User> call, Throwable t) {
                            finishOne(loaded, pending, callback);
                        }
                    });
        }
    }

    private static void finishOne(IUser[] loaded, int[] pending, ResultCallback<List<IUser>> callback) {
        if (--pending[0] > 0) {
            return;
        }
        List<IUser> result = new ArrayList<>();
        for (IUser user : loaded) {
            if (user != null) {
                result.add(user);
            }
        }
        callback.onResult(result);
    }
}
