package games;

import com.google.android.gms.games.snapshot.Snapshot;

import util.ConflictData;

/**
 * Stand-in for Play Games' "snapshot or conflict": the opened snapshot, or the conflict to resolve.
 */
public final class SnapshotOrConflict {
    private final Snapshot value;
    public final ConflictData conflict;

    public SnapshotOrConflict(Snapshot value, ConflictData conflict) {
        this.value = value;
        this.conflict = conflict;
    }

    public Snapshot getValue() {
        return value;
    }
}
