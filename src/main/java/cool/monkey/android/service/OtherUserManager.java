/*
 * Singleton that looks up other users' profiles in the local HollaUserStore or fetches them over
 * the network. Results and errors reach the callback on the main thread through the inherited
 * CallbackDispatcher methods. The active flag is tied to ChatMessageManager: deactivate starts it,
 * and reset stops it and clears pending request references.
 */
package cool.monkey.android.service;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.GetOtherInformationRequest;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.UserListResponse;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.im.RequestRefs;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.util.ResponseChecks;

import error.RecognitionException;

import api2.HSeriesApiEndpointClient;

import app.dao.HollaUserStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherUserManager extends CallbackDispatcher {

    private static final OtherUserManager INSTANCE = new OtherUserManager();
    private RequestRefs requestRefs = new RequestRefs();
    /**
     * Starts true. deactivate sets it false once and starts ChatMessageManager; reset sets it true
     * again.
     */
    private boolean active = true;

    private OtherUserManager() {

    }

    public static OtherUserManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        active = true;
        ChatMessageManager.getInstance().stop();
        requestRefs.clearRequestRefs();
    }

    public CrossUser getUserInfoLocal(int unionUid) {
        return HollaUserStore.getInstance().findByUid(unionUid);
    }

    public void fetchUser(long unionUid, boolean logIn, ResultCallback2<UserProfile> callback) {
        loadUser(unionUid, logIn, false, callback);
    }

    /**
     * The cache is used only when logIn is false or there is no network. With logIn and a network,
     * the network is always queried. No network and no cached user gives a RecognitionException.
     */
    public void loadUser(long unionUid, boolean logIn, boolean requireRemove, ResultCallback2<UserProfile> callback) {
        boolean isNetworkConnected = NetWorkStateManager.isConnected();
        if (!logIn || !isNetworkConnected) {
            // The long uid is narrowed to int for the local lookup, while the network result is
            // compared against the full long value.
            UserProfile profile = getCachedUser((int) unionUid);
            if (profile != null) {
                notifyResult(callback, profile);
                return;
            }
        }
        if (!isNetworkConnected) {
            notifyError(callback, new RecognitionException());
            return;
        }
        // Asks for one user. Only the first entry of the returned list is checked.
        GetOtherInformationRequest request = GetOtherInformationRequest.Companion.simpleBuild(unionUid);
        HSeriesApiEndpointClient.getApiService().getOtherUsers(request).enqueue(new Callback<HttpResponse<UserListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<UserListResponse>> call, Response<HttpResponse<UserListResponse>> response) {
                if (!ResponseChecks.isResponseOk(response)) {
                    // Non-OK responses are routed through onFailure so the callback receives
                    // exactly one error.
                    onFailure(call, new NullPointerException("Fetched response no users"));
                    return;
                }
                UserListResponse data = response.body().data;
                List<CrossUser> list = data.getUserInfoList();
                if (list != null && !list.isEmpty()) {
                    CrossUser user = list.get(0);
                    if (user.getUnionUid() == unionUid) {
                        // Only when requireRemove is true is the fetched user stored locally.
                        // fetchUser passes false, so its results never update the cache.
                        if (requireRemove) {
                            HollaUserStore.getInstance().insertWithOwner(user);
                        }
                        notifyResult(callback, user);
                    } else {
                        // A mismatch is an error. For example, asking for 42 and receiving 7
                        // reports "42 != 7".
                        onFailure(call, new IllegalArgumentException(unionUid + " != " + user.getUnionUid()));
                    }
                    return;
                }
                onFailure(call, new NullPointerException(unionUid + " is null"));
            }

            @Override
            public void onFailure(Call<HttpResponse<UserListResponse>> call, Throwable throwable) {
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                notifyError(callback, throwable);
            }
        });
    }

    public UserProfile getCachedUser(int unionUid) {
        return HollaUserStore.getInstance().findByUid(unionUid);
    }

    public boolean isActive() {
        return active;
    }

    public void deactivate() {
        // Repeated calls do nothing, so ChatMessageManager is started only once per reset.
        if (!isActive()) {
            return;
        }
        active = false;
        ChatMessageManager.getInstance().start();
    }
}
