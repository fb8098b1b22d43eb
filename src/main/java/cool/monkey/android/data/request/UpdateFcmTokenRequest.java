package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the push-token upload: the device's current FCM token.
 */
public class UpdateFcmTokenRequest {

    @SerializedName("token")
    private final String token;

    public UpdateFcmTokenRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
