package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookStandIn;

import java.util.Collection;

/**
 * Stand-in for Facebook's login manager: a login signs in the FacebookStandIn account, or the user
 * cancels when none is set; the result reaches the registered callback on the main thread.
 */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        callback = null;
    }

    /**
     * Starts no login activity and ignores the permissions, posting the result straight to the
     * callback; Facebook's manager answers through CallbackManager.onActivityResult.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String[] account = FacebookStandIn.account;
        FacebookStandIn.MAIN.post(() -> {
            if (callback == null) {
                return;
            }
            if (account == null) {
                callback.onCancel();
                return;
            }
            AccessToken token = new AccessToken(account[0]);
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
