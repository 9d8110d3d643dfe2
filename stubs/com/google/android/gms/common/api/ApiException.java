/*
 * There is no getStatusCode here, unlike Play services' ApiException.
 */
package com.google.android.gms.common.api;

/** Stand-in for Play services' API failure. */
public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(status.toString());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
