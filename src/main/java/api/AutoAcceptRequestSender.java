package api;

import cool.monkey.android.data.User;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ApiEndpointClient;
import retrofit2.Call;

/**
 * Sends a profile settings change to the server; the returned profile replaces the current one.
 */
public class AutoAcceptRequestSender {

    public void send(UpdateProfileRequest request) {
        ApiEndpointClient.getApiService().updateProfile(request).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
            @Override
            public void onResponseSuccess(Call<User> call, User response) {
                CurrentUserManager.getInstance().updateCurrentProfile(response);
            }

            @Override
            public void onResponseFail(Call<User> call, Throwable t) {
            }
        });
    }
}
