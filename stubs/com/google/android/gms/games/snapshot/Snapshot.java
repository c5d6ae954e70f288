package com.google.android.gms.games.snapshot;

/**
 * Stand-in for a Play Games saved-game snapshot; SnapshotEntity is the one kind there is.
 */
public interface Snapshot {
}
