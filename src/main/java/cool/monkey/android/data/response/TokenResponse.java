/*
 * Maps the reply's data string onto a token, read and written through getToken and setToken.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class TokenResponse extends ResponseConstants {
    @SerializedName("data")
    private String data;

    public String getToken() {
        return data;
    }

    public void setToken(String token) {
        this.data = token;
    }
}
