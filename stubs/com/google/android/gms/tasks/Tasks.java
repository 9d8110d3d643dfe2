/*
 * Offers only forResult and forException, with no await or whenAll.
 */
package com.google.android.gms.tasks;

/** Stand-in for Play services' finished tasks. */
public final class Tasks {

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    private Tasks() {
    }
}
