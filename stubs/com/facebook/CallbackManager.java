package com.facebook;

import android.content.Intent;

/** Stand-in for Facebook's callback manager; the login stand-in answers without activity results. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        public static CallbackManager create() {
            // This manager never handles a result and always answers false, unlike Facebook's,
            // which passes login results to the registered callbacks.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
