package com.google.android.ump;

/** Stand-in for UMP's consent request parameters; none are set. */
public final class ConsentRequestParameters {

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
