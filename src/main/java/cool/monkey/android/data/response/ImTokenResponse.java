package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A fresh IM session: the IM user id and its token.
 */
public class ImTokenResponse extends ResultResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("token")
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
