/*
 * Handles two Games results for one activity: loading a saved game and fetching the signed-in
 * player. then() either passes the saved bytes straight to the activity, or on a conflict commits
 * one of the two versions and lets a CallbackAdapter deliver the resolved bytes later. onSuccess()
 * compares the player's id hash with the one kept in PlayerSession to tell apart a first sign-in,
 * the same player and a change of account, and reports the outcome to the native side through
 * MGJ_Native commands. Failures are logged or dropped and are not rethrown.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityBase;
import air.net.machinarium.Machinarium.GP.MGJ_Native;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import session.PlayerSession;

public final class SnapshotResolver implements Continuation, OnSuccessListener {
    public final ActivityBase activity;

    public SnapshotResolver(ActivityBase host) {
        this.activity = host;
    }

    @Override
    public Object then(Task loadSavedSnapshotResult) {
        util.ConflictData conflict;
        boolean isConflict;
        try {
            if (!loadSavedSnapshotResult.isSuccessful()) {
                return null;
            }
            games.SnapshotOrConflict snapshotOrConflict = (games.SnapshotOrConflict) loadSavedSnapshotResult.getResult();
            conflict = snapshotOrConflict.conflict;
            isConflict = conflict != null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        ActivityBase activityBase = this.activity;
        try {
            if (isConflict) {
                if (conflict == null) {
                    throw new IllegalStateException("getConflict called when there is no conflict.");
                }
                SnapshotEntity pendingSnapshotEntity = (SnapshotEntity) conflict.snapshot;
                SnapshotEntity conflictSnapshotEntity = (SnapshotEntity) conflict.conflictingSnapshot;
                String conflictId = conflict.conflictId;

                // Keep the snapshot with the larger metadata value
                SnapshotEntity committedSnapshotEntity;
                // A tie keeps the pending snapshot, because only a strictly larger conflicting
                // value wins: with values 5 and 5 the pending one is committed, with 5 and 7 the
                // conflicting one is.
                if (pendingSnapshotEntity.b.i < conflictSnapshotEntity.b.i) committedSnapshotEntity = conflictSnapshotEntity;
                else committedSnapshotEntity = pendingSnapshotEntity;

                // After resolution, CallbackAdapter with kind 0 loads the resolved data through onComplete.
                activityBase.snapshots.resolveConflict(conflictId, committedSnapshotEntity).addOnCompleteListener(new CallbackAdapter(0, this));
                return null;
            }
            // With no conflict, the result's value is the saved snapshot, and its bytes go to the
            // activity right away.
            Snapshot snapshot = ((games.SnapshotOrConflict) loadSavedSnapshotResult.getResult()).getValue();
            SnapshotEntity entity = (SnapshotEntity) snapshot;
            byte[] data = entity.Z().Z();
            activityBase.onSnapshotLoaded(data);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onSuccess(Object obj) {
        // The id hash is read before any session state changes, so a failing lookup returns and
        // leaves PlayerSession untouched.
        Player player = (Player) obj;
        player.k();
        player.T();
        player.k();
        player.T();
        int playerHash;
        int storedHash;
        try {
            playerHash = player.T().hashCode();
            storedHash = PlayerSession.playerIdHash;
        } catch (Exception e) {
            return;
        }

        ActivityBase activityBase = this.activity;
        try {
            // A stored hash of 0 means no player is recorded yet, so the new hash is adopted and
            // the call continues as a normal sign-in.
            if (storedHash == 0) {
                PlayerSession.playerIdHash = playerHash;
            }
            else if (storedHash != playerHash) {
                // A different player signed in
                PlayerSession.playerIdHash = playerHash;
                // On a change of player the state is reset, and the activity is told only if it
                // was signed in. The hash is cleared to 0 after the native commands, so the next
                // callback takes the first-sign-in branch; the sign-in steps below are skipped for
                // this call.
                PlayerSession.playerState = 0;
                if (activityBase.signedIn)
                    activityBase.onPlayerChanged(1);
                MGJ_Native.native_CommandJVM(13, 0, 0, 0);
                PlayerSession.playerIdHash = 0;
                MGJ_Native.native_CommandJVM(10, 1, 0, 0);
                return;
            }

            // Reached for the same player or a first sign-in: the activity is marked signed in and
            // the hash goes to the native side with command 10 before the activity's own handler
            // runs.
            PlayerSession.playerIdHash = playerHash;
            activityBase.signedIn = true;
            MGJ_Native.native_CommandJVM(10, 1, playerHash, 0);
            MGJ_Native.native_REoSIoINoST(true, false, 0);
            activityBase.onSignedIn();
        } catch (Exception e) {
        }
    }
}
