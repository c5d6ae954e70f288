/*
 * Carries a snapshot and a metadata change, and sends them to the games service client as one
 * commit transaction. execute submits a fresh operation with the same fields in a call spec.
 * accept runs later with the service client as target and a result source, which receives the
 * outcome or the security failure.
 */
package games.internal;

import android.os.Parcel;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;

import api.ApiClient;
import apicall.CallSpec;
import apicall.ServiceCall;
import async.AsyncResult;
import async.ResultSource;
import common.BaseClient;
import common.Checks;
import gamesapi.CallErrors;
import callbacks.GamesCallbacksStub;
import gamesimpl.GamesServiceClient;
import gamesimpl.GamesServiceProxy;

public final class SnapshotCommitOp implements ServiceCall, PendingCall {
    public final SnapshotEntity snapshot;
    public final SnapshotMetadataChangeEntity metadataChange;

    public SnapshotCommitOp(SnapshotEntity snapshotEntity,
                            SnapshotMetadataChangeEntity snapshotMetadataChangeEntity) {
        this.snapshot = snapshotEntity;
        this.metadataChange = snapshotMetadataChangeEntity;
    }

    @Override
    public final void accept(Object target, Object source) {
        ResultSource resultSource = (ResultSource) source;
        BaseClient client = (GamesServiceClient) target;
        SnapshotEntity snapshotEntity = this.snapshot;
        SnapshotContentsEntity snapshotContents = snapshotEntity.Z();
        // All checks run before the contents are detached, so a failed check leaves the snapshot
        // unchanged.
        Checks.checkState("Snapshot already closed", !(snapshotContents.b == null));
        SnapshotMetadataChangeEntity snapshotMetadataChangeEntity = this.metadataChange;
        // A cache directory is required only when field e of the metadata change is set.
        if (snapshotMetadataChangeEntity.e != null
                && client.context.getCacheDir() == null) {
            throw new NullPointerException("Cannot set null temp directory");
        }
        Contents contents = snapshotContents.b;
        // The snapshot gives up its contents here, before the transaction, so any later attempt on
        // this snapshot fails the check above, even if the call below throws.
        snapshotContents.b = null;
        try {
            GamesServiceProxy service = (GamesServiceProxy) client.getService();
            GamesCallbacksStub gamesCallbacksStub = new GamesCallbacksStub(3, resultSource);
            String snapshotId = snapshotEntity.b.d;
            Parcel data = service.obtainData();
            int i = ParcelUtils.marker;
            // A Parcel is read back in write order, so the sequence of callback binder, snapshot
            // id, metadata change and contents is fixed.
            data.writeStrongBinder(gamesCallbacksStub);
            data.writeString(snapshotId);
            ParcelUtils.writeParcelable(data, snapshotMetadataChangeEntity);
            ParcelUtils.writeParcelable(data, contents);
            service.transact(data, 12007);
        } catch (SecurityException e) {
            CallErrors.onSecurityException(resultSource);
        }
    }

    @Override
    public final AsyncResult execute(ApiClient apiClient) {
        CallSpec builder = CallSpec.create();
        builder.call = new SnapshotCommitOp(this.snapshot, this.metadataChange);
        builder.methodKey = 6722;
        return apiClient.submit(1, builder.build());
    }
}
