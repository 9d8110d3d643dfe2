package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play's in-app review (the store is not rebuilt here): a request is granted and the
 * launched flow is written to the log (tag "PlayReview") and ends at once.
 */
public final class ReviewManager {

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("PlayReview", "review flow shown over " + activity.getClass().getSimpleName());
        return Tasks.forResult(null);
    }
}
