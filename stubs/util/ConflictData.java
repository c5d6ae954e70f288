package util;

import com.google.android.gms.games.snapshot.Snapshot;

/**
 * Stand-in for a Play Games snapshot conflict: its id and the two versions of the snapshot.
 */
public final class ConflictData {
    public final String conflictId;
    public final Snapshot snapshot;
    public final Snapshot conflictingSnapshot;

    public ConflictData(String conflictId, Snapshot snapshot, Snapshot conflictingSnapshot) {
        this.conflictId = conflictId;
        this.snapshot = snapshot;
        this.conflictingSnapshot = conflictingSnapshot;
    }
}
