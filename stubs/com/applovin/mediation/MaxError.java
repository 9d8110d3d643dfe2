package com.applovin.mediation;

/** Stand-in for MAX's error. */
public final class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
