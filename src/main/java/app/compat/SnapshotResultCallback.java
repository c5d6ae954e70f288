/*
 * Reacts to completed snapshot and sign-in tasks for an activity, with the type code choosing the
 * handling. Type 0 and every code other than 1 and 2 turn a sign-in check result into either
 * success or failure code 2. Type 1 writes a loaded snapshot. Type 2 either resolves a save
 * conflict or writes the loaded snapshot. For a conflict, type 2 chains a new type 1 callback onto
 * the resolution, so a resolved snapshot is written through the same path as a plain load.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityBase;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import games.SignInCheck;
import games.SnapshotOrConflict;
import save.SaveState;
import util.ConflictData;

public final class SnapshotResultCallback implements OnCompleteListener {

    public final int type;

    public final ActivityBase activity;

    public SnapshotResultCallback(ActivityBase activityBase, int type) {
        this.type = type;
        this.activity = activityBase;
    }

    @Override // OnCompleteListener
    public final void onComplete(Task result) {
        ActivityBase activityBase = this.activity;
        switch (this.type) {
            case 0:
                // An unsuccessful task short-circuits before getResult is read. A successful
                // result whose check did not pass also counts as failure 2.
                if (!result.isSuccessful() || !((SignInCheck) result.getResult()).passed) {
                    activityBase.onSignInFailed(2);
                } else {
                    activityBase.onSignInSucceeded();
                }
                return;
            case 1:
                // A failed load is dropped without writing anything.
                if (result.isSuccessful()) {
                    // Exceptions from reading or casting the result are swallowed, so nothing is
                    // written and nothing is reported.
                    try {
                        SnapshotOrConflict snapshotOrConflict = (SnapshotOrConflict) result.getResult();
                        if (snapshotOrConflict != null) {
                            Snapshot snapshot = snapshotOrConflict.getValue();
                            if (snapshot != null) {
                                activityBase.writeSnapshot(snapshot, SaveState.data);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 2:
                if (result.isSuccessful()) {
                    SnapshotOrConflict loaded = (SnapshotOrConflict) result.getResult();
                    if (loaded != null) {
                        ConflictData conflict = loaded.conflict;
                        // A conflict takes priority over the plain value: the loaded snapshot is
                        // written only when no conflict is present.
                        if (conflict != null) {
                            if (conflict != null) {
                                SnapshotEntity snapshotEntity = (SnapshotEntity) conflict.snapshot;
                                SnapshotEntity conflictingEntity = (SnapshotEntity) conflict.conflictingSnapshot;
                                String conflictId = conflict.conflictId;
                                // Keeps whichever snapshot has the larger metadata value.
                                if (snapshotEntity.b.i < conflictingEntity.b.i) {
                                    snapshotEntity = conflictingEntity;
                                }
                                // The chosen snapshot and the conflict id go to resolveConflict,
                                // and its outcome comes back through type 1.
                                Task resolved = activityBase.snapshots.resolveConflict(conflictId, snapshotEntity);
                                resolved.addOnCompleteListener(new SnapshotResultCallback(activityBase, 1));
                                return;
                            }
                            throw new IllegalStateException("getConflict called when there is no conflict.");
                        }
                        try {
                            Snapshot snapshot2 = loaded.getValue();
                            if (snapshot2 != null) {
                                activityBase.writeSnapshot(snapshot2, SaveState.data);
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                try {
                    // Unlike type 0, an exception from reading the result is caught here and also
                    // reported as failure 2.
                    if (!result.isSuccessful() || !((SignInCheck) result.getResult()).passed) {
                        activityBase.onSignInFailed(2);
                    } else {
                        activityBase.onSignInSucceeded();
                    }
                    return;
                } catch (Exception e) {
                    activityBase.onSignInFailed(2);
                    return;
                }
        }
    }
}
