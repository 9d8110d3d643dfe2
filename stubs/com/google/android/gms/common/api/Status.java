package com.google.android.gms.common.api;

/** Stand-in for Play services' status: a code and its message. */
public final class Status {
    private final int statusCode;
    private final String message;

    public Status(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + message + " (" + statusCode + ")}";
    }
}
