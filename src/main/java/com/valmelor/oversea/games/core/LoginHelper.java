/*
 * Runs the SDK login flow and keeps the token in preferences. login prefers a saved user id and
 * token, validated with the server. Without one, it opens the login screen if this helper has
 * logged out before, or otherwise requests a guest token. Any token from the server ends in
 * onTokenReceived, which caches and saves it, tells the caller and then AccountManager. logout
 * clears the saved token and the Google and Facebook sessions.
 */
package com.valmelor.oversea.games.core;

import android.app.Activity;
import android.content.Context;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.valmelor.oversea.games.AccessToken;
import com.valmelor.oversea.games.CompleteCallback;
import com.valmelor.oversea.games.LoginActivity;
import com.valmelor.oversea.games.store.PrefsStore;
import com.valmelor.oversea.games.cache.MemoryCache;
import com.valmelor.oversea.games.internal.http.HttpServiceImpl;
import com.valmelor.oversea.games.model.LoginResponse;
import com.valmelor.oversea.games.internal.http.BodyCallback;
import com.valmelor.oversea.games.util.StringUtils;

import java.util.Collections;

public class LoginHelper {
    /**
     * Replaced on each login call, so only the latest caller hears the result.
     */
    private CompleteCallback<AccessToken> callback;
    private static final String ACCESS_TOKEN_KEY = "_access_token";
    private static final String USER_ID_KEY = "_user_id";

    /**
     * Kept in memory only: after a process restart it is false again, so with no saved token,
     * login falls back to the guest flow.
     */
    private boolean loggedOutBefore;

    /**
     * A server failure goes to onFailure, which reports it to the current callback; there is no
     * retry.
     */
    private void fetchGuestToken() {
        HttpServiceImpl.getApi().guestLogin(Collections.emptyMap()).enqueue(new BodyCallback<LoginResponse>() {
            @Override
            protected void onSuccess(LoginResponse body) {
                onTokenReceived(body);
            }

            @Override
            protected void onFailed(int status, String error) {
                LoginHelper.this.onFailure(status, error);
            }
        });
    }

    public void login(Activity activity, CompleteCallback<AccessToken> callback) {
        this.callback = callback;

        // A saved token is checked first; after a logout the login screen replaces the guest login.
        AccessToken token = loadSavedToken();
        if (token != null) {
            validateToken(token);
        } else if (loggedOutBefore) {
            LoginActivity.start(activity);
        } else {
            fetchGuestToken();
        }
    }

    /**
     * The saved token is removed first, so the next login finds none and, with loggedOutBefore
     * set, opens LoginActivity.
     */
    public void logout(Context context) {
        loggedOutBefore = true;
        PrefsStore.remove(USER_ID_KEY);
        PrefsStore.remove(ACCESS_TOKEN_KEY);
        GoogleSignInClient client = GoogleSignIn.getClient(
                context, new GoogleSignInOptions.Builder(
                        GoogleSignInOptions.DEFAULT_SIGN_IN).build());
        client.signOut();
        // Facebook logout runs only when its app id and client token are configured in meta-data.
        if (AppConfig.isFacebookConfigured(context)) {
            LoginManager.getInstance().logOut();
        }
        AccountManager.getInstance().reset();
    }

    /**
     * Both values must be non-empty; a user id without a token counts as no saved token.
     */
    private AccessToken loadSavedToken() {
        String userId = PrefsStore.getString(USER_ID_KEY);
        String token = PrefsStore.getString(ACCESS_TOKEN_KEY);
        if (StringUtils.isNotEmpty(userId) && StringUtils.isNotEmpty(token)) {
            return new AccessToken(userId, token);
        }
        return null;
    }

    private void validateToken(AccessToken accessToken) {
        HttpServiceImpl.getApi().tokenLogin(accessToken.getUserId(), accessToken.getToken())
                .enqueue(new BodyCallback<LoginResponse>() {
                    @Override
                    protected void onSuccess(LoginResponse body) {
                        onTokenReceived(body);
                    }

                    @Override
                    protected void onFailed(int status, String error) {
                        // A rejected saved token falls back to guest login whatever the value of
                        // loggedOutBefore.
                        fetchGuestToken();
                    }
                });
    }

    public void onFailure(int status, String error) {
        if (callback != null) {
            callback.onFailure(status, error);
        }
    }

    /**
     * The callback's onSuccess runs before AccountManager.onLoginSuccess, so during it isLoggedIn
     * still returns false on a first login.
     */
    public void onTokenReceived(LoginResponse loginResponse) {
        AccessToken accessToken = new AccessToken(loginResponse.getUserId(), loginResponse.getToken());
        // Same key as in prefs, but written to the separate token store.
        MemoryCache.getInstance().put(ACCESS_TOKEN_KEY, accessToken);
        PrefsStore.put(USER_ID_KEY, loginResponse.getUserId());
        PrefsStore.put(ACCESS_TOKEN_KEY, loginResponse.getToken());
        if (callback != null) {
            callback.onSuccess(accessToken);
        }
        AccountManager.getInstance().onLoginSuccess(loginResponse);
    }
}
