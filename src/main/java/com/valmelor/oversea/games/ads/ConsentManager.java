/*
 * Wraps the User Messaging Platform consent state for ad requests. A lazily created shared
 * instance holds the ConsentInformation. requestConsent refreshes consent and shows the form when
 * needed, and canRequestAds tells AdsManager whether it may fetch its config.
 */
package com.valmelor.oversea.games.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {
    private final ConsentInformation consentInformation;
    private static ConsentManager instance;

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The first caller's context creates the instance; contexts passed on later calls are ignored.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Refreshes consent info, then loads and shows the form only if required. Success and both
     * failure paths end in the same callback, with a null error when nothing failed.
     */
    public void requestConsent(Activity activity, ConsentCallback callback) {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity,
                        callback::onConsentResult),
                callback::onConsentResult
        );
    }

    public void showPrivacyOptionsForm(
            Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }

    /**
     * Receives the FormError from either step, or null.
     */
    public interface ConsentCallback {
        void onConsentResult(FormError error);
    }
}
