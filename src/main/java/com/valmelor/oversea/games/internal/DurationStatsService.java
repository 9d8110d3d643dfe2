/*
 * Measures the time between startTracking and stopTracking on the monotonic elapsed clock and logs
 * it once as a Firebase event.
 */
package com.valmelor.oversea.games.internal;

import android.os.Bundle;
import android.os.SystemClock;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmelor.oversea.games.core.AppContext;

/**
 * Play time between a login and the next logout, reported to analytics in seconds.
 */
public class DurationStatsService {
    /**
     * -1 means no session is running.
     */
    private long startedAt = -1;

    public void startTracking() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stopTracking() {
        if (startedAt < 0) {
            return;
        }
        Bundle params = new Bundle();
        // Integer division truncates, so 2999 ms since start is reported as 2 seconds.
        params.putLong("seconds", (SystemClock.elapsedRealtime() - startedAt) / 1000);
        FirebaseAnalytics.getInstance(AppContext.getContext()).logEvent("play_duration", params);
        // After this reset, a second stopTracking without a new start logs nothing.
        startedAt = -1;
    }
}
