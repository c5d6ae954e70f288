package games;

import android.content.Context;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import util.ConflictData;

/**
 * Stand-in for the Play Games snapshots client: each snapshot is a file in the app's files folder,
 * its last-modified time the metadata value. A conflict exists only when a test's own call makes
 * one; its id is the snapshot's name.
 */
public final class SnapshotsClient {
    private final Context context;
    private final Map<String, ConflictData> conflicts = new HashMap<>();

    public SnapshotsClient(Context context) {
        this.context = context;
    }

    private File file(String name) {
        return new File(new File(context.getFilesDir(), "snapshots"), name);
    }

    public void makeConflictForTest(String name, Snapshot snapshot, Snapshot conflictingSnapshot) {
        conflicts.put(name, new ConflictData(name, snapshot, conflictingSnapshot));
    }

    /** Opens the named snapshot (empty when there is none yet), or its conflict. */
    public Task<SnapshotOrConflict> open(String name) {
        ConflictData conflict = conflicts.get(name);
        if (conflict != null) {
            return Tasks.forResult(new SnapshotOrConflict(null, conflict));
        }
        File file = file(name);
        try {
            byte[] data = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
            return Tasks.forResult(new SnapshotOrConflict(new SnapshotEntity(name, file.lastModified(), data), null));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Keeps the chosen snapshot, ends the conflict and opens the snapshot again. */
    public Task<SnapshotOrConflict> resolveConflict(String conflictId, Snapshot snapshot) {
        Task<Snapshot> committed = commit(snapshot);
        if (!committed.isSuccessful()) {
            return Tasks.forException(committed.getException());
        }
        conflicts.remove(conflictId);
        return open(conflictId);
    }

    /** Writes the snapshot's contents to its file. */
    public Task<Snapshot> commit(Snapshot snapshot) {
        SnapshotEntity entity = (SnapshotEntity) snapshot;
        File file = file(entity.name);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), entity.Z().Z());
            return Tasks.forResult(snapshot);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
