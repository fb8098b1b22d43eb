package cool.monkey.android.manager;

import com.google.gson.JsonObject;

import cool.monkey.android.base.PageCallback;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.response.FollowRequestsResponse;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.service.UserService;
import cool.monkey.android.util.ApiEndpointClient;

import java.util.List;

import retrofit2.Call;

/**
 * Follow lists and the follows of global users (users of the partner app, followed locally first
 * and then recorded on the server). A list page is a page of user ids, whose users are then
 * loaded through UserService; the page's next cursor is null at the end.
 */
public class FollowManager {

    private static final String LIST_USER_FIELDS = "user,userProfile,userRelation,blockStatus,ringStatus,friend";

    /**
     * The followers of userId, one page from cursor (null for the first).
     */
    public static void fetchFollowers(int requestId, int userId, String cursor, boolean global,
                                      PageCallback<List<IUser>, String> callback) {
        ApiEndpointClient.getApiService().getFollowers(userId, cursor, global ? Boolean.TRUE : null)
                .enqueue(new PageIdsCallback(requestId, callback));
    }

    /**
     * The users userId follows, one page from cursor (null for the first).
     */
    public static void loadFollowing(int requestId, int userId, String cursor,
                                     PageCallback<List<IUser>, String> callback) {
        ApiEndpointClient.getApiService().getFollowings(userId, cursor)
                .enqueue(new PageIdsCallback(requestId, callback));
    }

    /**
     * Records on the server a follow of a global user that the screen has already applied.
     */
    public static void recordFollow(int userId) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", userId);
        body.addProperty("global", true);
        ApiEndpointClient.getApiService().follow(body)
                .enqueue(new ApiEndpointClient.IgnoreResponseCallback<ResultResponse>());
    }

    /**
     * Ends the follow of a global user; the screen has already applied it.
     */
    public static void unfollowGlobalUser(int userId) {
        ApiEndpointClient.getApiService().unfollowUser(userId)
                .enqueue(new ApiEndpointClient.IgnoreResponseCallback<FollowResponse>());
    }

    private static class PageIdsCallback extends ApiEndpointClient.MonkeyCallback<FollowRequestsResponse> {
        private final int requestId;
        private final PageCallback<List<IUser>, String> callback;

        PageIdsCallback(int requestId, PageCallback<List<IUser>, String> callback) {
            this.requestId = requestId;
            this.callback = callback;
        }

        @Override
        public void onResponseSuccess(Call<FollowRequestsResponse> call, FollowRequestsResponse response) {
            if (response == null || !response.isSuccess()) {
                callback.onError(new IllegalStateException("follow list not loaded"));
                return;
            }
            final String next = response.getNextPage();
            UserService.getInstance().loadUsers(LIST_USER_FIELDS, true, new ResultCallback<List<IUser>>() {
                @Override
                public void onResult(List<IUser> users) {
                    callback.onSuccess(users, next);
                }

                @Override
                public void onError(Throwable e) {
                    callback.onError(e);
                }
            }, requestId, response.getUserIds());
        }

        @Override
        public void onResponseFail(Call<FollowRequestsResponse> call, Throwable t) {
            callback.onError(t);
        }
    }
}
