package com.ironsource.mediationsdk.model;

/** Stand-in for LevelPlay's placement. */
public final class Placement {
    /**
     * Holds only a name, while LevelPlay's placement also carries reward details.
     */
    private final String name;

    public Placement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
