package com.google.android.gms.auth.api.signin;

/**
 * Control of the Google Sign-In stand-in (sign-in services are not rebuilt here): the account
 * that answers the next sign-in intent, set only by a test's own call; none set: the user cancels.
 */
public final class GoogleSignInStandIn {
    static volatile GoogleSignInAccount account;
    static volatile GoogleSignInAccount lastSignedIn;

    public static void setAccount(String id, String displayName, String email) {
        account = id == null ? null : new GoogleSignInAccount(id, displayName, email);
    }

    private GoogleSignInStandIn() {
    }
}
