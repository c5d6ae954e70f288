package com.google.android.gms.games;

/**
 * Stand-in for a Play Games player: k() is the display name, T() the player id.
 */
public final class Player {
    private final String id;
    private final String name;

    public Player(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String k() {
        return name;
    }

    public String T() {
        return id;
    }
}
