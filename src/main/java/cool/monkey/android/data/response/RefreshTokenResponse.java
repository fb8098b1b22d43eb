/*
 * Parsed by Gson; both tokens sit at the top level of the reply, beside the ResultResponse fields,
 * not under a data object.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A new session token pair.
 */
public class RefreshTokenResponse extends ResultResponse {

    @SerializedName("token")
    private String token;

    @SerializedName("refresh_token")
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
