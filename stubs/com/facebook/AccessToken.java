// Stand-in for the Facebook Login SDK: an access token. No login succeeds here, so none is issued.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    private AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** The token string, under the name the callers use. */
    public String n() {
        return token;
    }

    /** The token string, under the name the callers use. */
    public String l() {
        return token;
    }

    /** The user id, under the name the callers use. */
    public String o() {
        return userId;
    }
}
