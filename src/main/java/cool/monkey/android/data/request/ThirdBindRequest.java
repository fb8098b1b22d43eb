/*
 * Request body for binding a third-party account: a token, source, account type code, redirect URI
 * and code verifier, all written by Gson under the annotated keys. Only the token and account type
 * have getters.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ThirdBindRequest {

  @SerializedName("token")
  private String token;

  @SerializedName("source")
  private String source;

  @SerializedName("user_account_type")
  private int userAccountType;

  @SerializedName("redirect_uri")
  private String redirectUri;

  @SerializedName("code_verifier")
  private String codeVerifier;

  public String getToken() {
    return token;
  }

  public int getUserAccountType() {
    return userAccountType;
  }

  public void setCodeVerifier(String codeVerifier) {
    this.codeVerifier = codeVerifier;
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
    // toString shows just the token and account type; source, redirect URI and code verifier are
    // left out.
    return "ThirdBindRequest{" +
        "token='" + token + '\'' +
        ", userAccountType=" + userAccountType +
        '}';
  }
}
