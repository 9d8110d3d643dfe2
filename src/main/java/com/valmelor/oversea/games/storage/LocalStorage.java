/*
 * Sends analytics events either straight to Firebase or into a JSON array of event names in
 * SharedPreferences, depending on the account_seen flag that save sets. syncPendingData replays
 * the queued names without parameters and clears the queue. It does not set the flag itself, so
 * events logged after it still queue until save runs.
 */
package com.valmelor.oversea.games.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The SDK's local record of the player for analytics. Events logged before any account has logged
 * in on this install wait in SharedPreferences until syncPendingData.
 */
public class LocalStorage {
    private static final String NAME = "bumblebee_storage";
    private static final String LEVEL_KEY = "level";
    private static final String ACCOUNT_SEEN_KEY = "account_seen";
    private static final String PENDING_EVENTS_KEY = "pending_events";

    private final SharedPreferences prefs;
    private final FirebaseAnalytics analytics;

    public LocalStorage(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void logEvent(String eventName, Bundle params) {
        if (prefs.getBoolean(ACCOUNT_SEEN_KEY, false)) {
            analytics.logEvent(eventName, params);
            return;
        }
        // Parameters of a pending event are not kept.
        JSONArray pending = pendingEvents();
        // Each call reparses the whole array and appends to it, so a name logged twice is queued
        // twice.
        pending.put(eventName);
        prefs.edit().putString(PENDING_EVENTS_KEY, pending.toString()).apply();
    }

    public void syncPendingData() {
        JSONArray pending = pendingEvents();
        for (int i = 0; i < pending.length(); i++) {
            // Each queued name is logged once with null parameters, in the order it was queued.
            analytics.logEvent(pending.optString(i), null);
        }
        // apply updates the in-memory preferences at once and writes to disk later.
        prefs.edit().remove(PENDING_EVENTS_KEY).apply();
    }

    public void saveLevel(int level) {
        prefs.edit().putInt(LEVEL_KEY, level).apply();
    }

    public void reportValue(float value, String currency) {
        Bundle params = new Bundle();
        params.putDouble(FirebaseAnalytics.Param.VALUE, value);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }

    /** The level is already kept by saveLevel; this marks that an account has logged in. */
    public void save() {
        prefs.edit().putBoolean(ACCOUNT_SEEN_KEY, true).apply();
    }

    private JSONArray pendingEvents() {
        try {
            return new JSONArray(prefs.getString(PENDING_EVENTS_KEY, "[]"));
        } catch (JSONException e) {
            // A stored value that is not valid JSON is treated as an empty queue, which drops its
            // names.
            return new JSONArray();
        }
    }
}
