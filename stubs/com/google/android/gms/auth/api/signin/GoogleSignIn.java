package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In: the sign-in intent is answered by the GoogleSignInStandIn account,
 * which then stays the last signed-in one until signOut.
 */
public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return GoogleSignInStandIn.lastSignedIn;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    /**
     * Ignores the intent: the result is the set account, whereas Google Sign-In reads it from the
     * returned data.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = GoogleSignInStandIn.account;
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "SIGN_IN_CANCELLED")));
        }
        GoogleSignInStandIn.lastSignedIn = account;
        return Tasks.forResult(account);
    }

    private GoogleSignIn() {
    }
}
