/*
 * Gson fills the fields from user_id, token and is_first; a missing is_first leaves firstLogin
 * false, and missing strings stay null.
 */
package com.valmelor.oversea.games.model;

import com.google.gson.annotations.SerializedName;

/**
 * The account the backend answers a login with.
 */
public class LoginResponse {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("token")
    private String token;

    @SerializedName("is_first")
    private boolean firstLogin;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }
}
