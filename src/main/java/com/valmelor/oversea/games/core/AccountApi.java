/*
 * Declares the account operations the SDK exposes: initialization, login, logout, event logging,
 * role reporting and purchases. Login and purchase report their results through a
 * CompleteCallback, and AccountManager implements the interface.
 */
package com.valmelor.oversea.games.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valmelor.oversea.games.AccessToken;
import com.valmelor.oversea.games.CompleteCallback;
import com.valmelor.oversea.games.PurchaseParams;
import com.valmelor.oversea.games.RoleInfo;

public interface AccountApi {
    void init(Context context);
    void login(Activity activity, CompleteCallback<AccessToken> callback);
    void logout(Context context);
    void logEvent(String eventName, Bundle params);
    void updateRoleInfo(RoleInfo roleInfo);
    void purchase(Activity activity, PurchaseParams params, CompleteCallback<Void> callback);
}
