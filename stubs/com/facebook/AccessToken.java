package com.facebook;

/** Stand-in for Facebook's access token: the signed-in account's id; it does not expire. */
public final class AccessToken {
    private static volatile AccessToken current;

    final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public boolean isExpired() {
        return false;
    }
}
