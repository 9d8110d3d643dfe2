/*
 * Holds only the access token, unlike Facebook's LoginResult, which also lists the granted and
 * denied permissions.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for Facebook's login result. */
public final class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
