package cool.monkey.android.event;

import com.google.gson.JsonObject;

import cool.monkey.android.data.NewMoment;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

/**
 * Tells the server that a user's moments have been watched to the end (their story cover is
 * watched), with the user and the time of the newest moment.
 */
public class MomentUploader {

    public static void upload(NewMoment moment) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", moment.getUid());
        body.addProperty("timestamp", moment.getTimestamp());
        ApiEndpointClient.getApiService().coverWatched(body).enqueue(new ApiEndpointClient.MonkeyCallback<ResultResponse>() {
            @Override
            public void onResponseSuccess(Call<ResultResponse> call, ResultResponse response) {
            }

            @Override
            public void onResponseFail(Call<ResultResponse> call, Throwable t) {
            }
        });
    }
}
