/*
 * Singleton that ties account state together. init stores the context and creates LocalStorage,
 * LoginHelper drives login and logout, and LoginHelper calls onLoginSuccess once a token arrives.
 * That call marks the user logged in, recovers unconsumed purchases, starts session duration
 * tracking and saves storage; reset undoes the flag and the tracking on logout. init must run
 * before logEvent, reportValue, onLoginSuccess or a level-up updateRoleInfo, since they use the
 * storage created there.
 */
package com.valmelor.oversea.games.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valmelor.oversea.games.AccessToken;
import com.valmelor.oversea.games.CompleteCallback;
import com.valmelor.oversea.games.PurchaseParams;
import com.valmelor.oversea.games.RoleInfo;
import com.valmelor.oversea.games.storage.LocalStorage;
import com.valmelor.oversea.games.model.LoginResponse;
import com.valmelor.oversea.games.internal.DurationStatsService;
import com.valmelor.oversea.games.setup.SdkSetup;
import com.valmelor.oversea.games.util.StringUtils;
import com.valmelor.oversea.games.purchase.PurchaseFacade;

public class AccountManager implements AccountApi {
    private final LoginHelper loginHelper;
    private final RoleLogger roleLogger;
    private LocalStorage storage;
    /**
     * Set only by onLoginSuccess and cleared by reset; it is kept in memory only.
     */
    private boolean loggedIn;
    /**
     * Created on the first successful login and reused, so later logins restart tracking on the
     * same service.
     */
    private DurationStatsService durationStats;
    private Context appContext;

    public static AccountManager getInstance() {
        return AccountManager.SingletonHolder.INSTANCE;
    }

    @Override
    public void init(Context context) {
        appContext = context;
        AppContext.setContext(context);
        SdkSetup.setup(context);
        storage = new LocalStorage(context);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Called from LoginHelper.logout; the saved tokens are cleared there, not here.
     */
    public void reset() {
        loggedIn = false;
        if (durationStats != null) {
            durationStats.stopTracking();
        }
    }

    private AccountManager() {
        loginHelper = new LoginHelper();
        roleLogger = new RoleLogger();
    }

    @Override
    public void login(Activity activity, CompleteCallback<AccessToken> callback) {
        loginHelper.login(activity, callback);
    }

    @Override
    public void logout(Context context) {
        loginHelper.logout(context);
    }

    @Override
    public void purchase(Activity activity, PurchaseParams params, CompleteCallback<Void> callback) {
        PurchaseFacade.launchPurchase(activity, params, callback);
    }

    /**
     * The five string fields are checked in order, and the first empty one throws
     * IllegalArgumentException. For example, an empty serverName throws "serverName is empty."
     * before anything is sent. Only a LEVEL_UP behavior also saves the level locally.
     */
    @Override
    public void updateRoleInfo(RoleInfo roleInfo) {
        checkArgument(StringUtils.isNotEmpty(roleInfo.getId()), "id is empty.");
        checkArgument(StringUtils.isNotEmpty(roleInfo.getUserId()), "userId is empty.");
        checkArgument(StringUtils.isNotEmpty(roleInfo.getName()), "name is empty.");
        checkArgument(StringUtils.isNotEmpty(roleInfo.getServerId()), "serverId is empty.");
        checkArgument(StringUtils.isNotEmpty(roleInfo.getServerName()), "serverName is empty.");
        roleLogger.logRoleInfo(roleInfo);
        if (roleInfo.getBehavior() == RoleInfo.Behavior.LEVEL_UP) {
            storage.saveLevel(roleInfo.getLevel());
        }
    }

    public LoginHelper getLoginHelper() {
        return loginHelper;
    }

    @Override
    public void logEvent(String eventName, Bundle params) {
        storage.logEvent(eventName, params);
    }

    /**
     * Purchases are recovered with the context from init. Pending data is synced only on a first
     * login, while save runs on every login.
     */
    public void onLoginSuccess(LoginResponse response) {
        loggedIn = true;
        PurchaseFacade.recoverUnconsumed(appContext);
        if (durationStats == null) {
            durationStats = new DurationStatsService();
        }
        durationStats.startTracking();
        if (response.isFirstLogin()) {
            storage.syncPendingData();
        }
        storage.save();
    }

    public void reportValue(float value, String currency) {
        storage.reportValue(value, currency);
    }

    private static void checkArgument(boolean check, String message) {
        if (!check) {
            throw new IllegalArgumentException(message);
        }
    }

    private static class SingletonHolder {
        private static final AccountManager INSTANCE = new AccountManager();
    }
}
