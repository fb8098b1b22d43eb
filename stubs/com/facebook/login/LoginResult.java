// Stand-in for the Facebook Login SDK: a login result. No login succeeds here, so none is issued.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    private LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** getAccessToken under the name a caller uses. */
    public AccessToken a() {
        return accessToken;
    }
}
