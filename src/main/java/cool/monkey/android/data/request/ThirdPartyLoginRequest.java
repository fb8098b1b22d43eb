/*
 * Carries a login through an outside account: a token, a user account type taken from the int
 * constants, a redirect uri, a code verifier, a source and a quick-login flag. Callers can fill
 * the four main values through the four-argument constructor, or start empty and use the setters.
 * Gson writes the annotated fields and drops any that are null by default.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyLoginRequest {

    @SerializedName("token")
    private String token;
    /**
     * Codes that callers pass as userAccountType. The constants are static, and Gson excludes
     * static fields, so they are never serialized themselves.
     */
    public static final int FACEBOOK = 1;
    public static final int GOOGLE = 3;
    public static final int TT = 6;
    @SerializedName("source")
    private String source;
    @SerializedName("user_account_type")
    private int userAccountType;
    @SerializedName("redirect_uri")
    private String redirectUri;
    @SerializedName("code_verifier")
    private String codeVerifier;
    /**
     * A primitive boolean, so it is always sent, as false unless setQuickLogin(true) is called.
     */
    @SerializedName("is_quick_login")
    private boolean isQuickLogin;

    public ThirdPartyLoginRequest() {
    }

    /**
     * Leaves source null and isQuickLogin false until their setters are called.
     */
    public ThirdPartyLoginRequest(String token, int userAccountType, String redirectUri, String codeVerifier) {
        this.token = token;
        this.userAccountType = userAccountType;
        this.redirectUri = redirectUri;
        this.codeVerifier = codeVerifier;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public int getUserAccountType() {
        return userAccountType;
    }

    public boolean isQuickLogin() {
        return isQuickLogin;
    }

    public void setCodeVerifier(String codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    public void setQuickLogin(boolean quickLogin) {
        isQuickLogin = quickLogin;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAccountType(int userAccountType) {
        this.userAccountType = userAccountType;
    }

    @Override
    public String toString() {
        // Lists all six serialized fields, quoting the string values and printing unset ones as
        // null.
        return "GoogleLoginRequest{" +
                "token='" + token + '\'' +
                ", source='" + source + '\'' +
                ", userAccountType=" + userAccountType +
                ", redirectUri='" + redirectUri + '\'' +
                ", codeVerifier='" + codeVerifier + '\'' +
                ", isQuickLogin=" + isQuickLogin +
                '}';
    }
}
