package api;

import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.User;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ApiEndpointClient;
import retrofit2.Call;

/**
 * Sends a profile settings change to the server; the returned profile replaces the current one.
 * As a screen's lifecycle listener, the request still on its way when the screen is destroyed is
 * cancelled.
 */
public class AutoAcceptRequestSender implements LifecycleListener {

    private Call<User> pendingCall;

    public void send(UpdateProfileRequest request) {
        pendingCall = ApiEndpointClient.getApiService().updateProfile(request);
        pendingCall.enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
            @Override
            public void onResponseSuccess(Call<User> call, User response) {
                CurrentUserManager.getInstance().updateCurrentProfile(response);
            }

            @Override
            public void onResponseFail(Call<User> call, Throwable t) {
            }
        });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }
}
