/*
 * Immutable pair of a backend user id and its access token; toString prints only the user id, so
 * logging the object leaves the token out.
 */
package com.valmelor.oversea.games;

/**
 * A signed-in account: the backend's user id and its access token.
 */
public class AccessToken {
    private final String userId;
    private final String token;

    public AccessToken(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "AccessToken{userId='" + userId + "'}";
    }
}
