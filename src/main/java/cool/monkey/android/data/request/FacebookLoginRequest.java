/*
 * Login request body holding a third-party access token, a source tag and an is_quick_login flag,
 * which Gson writes under the annotated keys. Callers fill it through the setters, and nothing
 * here checks the values, so a null token or source is not rejected.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginRequest {

    @SerializedName("facebook_token")
    private String facebookToken;

    @SerializedName("source")
    private String source;

    @SerializedName("is_quick_login")
    private boolean isQuickLogin;

    public String getFacebookToken() {
        return facebookToken;
    }

    public String getSource() {
        return source;
    }

    public boolean isQuickLogin() {
        return isQuickLogin;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public void setQuickLogin(boolean quickLogin) {
        isQuickLogin = quickLogin;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // toString prints the token in full under the label FaceBookLoginRequest.
        return "FaceBookLoginRequest{" +
                "facebookToken='" + facebookToken + '\'' +
                ", source='" + source + '\'' +
                ", isQuickLogin=" + isQuickLogin +
                '}';
    }
}
