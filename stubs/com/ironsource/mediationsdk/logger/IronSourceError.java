package com.ironsource.mediationsdk.logger;

/** Stand-in for LevelPlay's error. */
public final class IronSourceError {
    /**
     * Holds only a message, while LevelPlay's error also carries a code.
     */
    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
