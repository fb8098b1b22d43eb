package repository;

import cool.monkey.android.data.User;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

/**
 * Saves the video-chat settings (auto accept, video blur) on the server. The screen has already
 * stored them locally; the profile the server answers with replaces the current one.
 */
public class VideoChatSettingRepository {

    public void updateProfile(UpdateProfileRequest request) {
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
