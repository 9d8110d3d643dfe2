package com.google.android.ump;

/** Stand-in for UMP's consent form. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
