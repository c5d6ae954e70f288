/*
 * Sends a file name, a description, a metadata change and snapshot contents to the games service
 * in one transaction. execute wraps a fresh operation with the same fields in a call spec and
 * submits it. accept runs later with the service client as target and a result source that
 * receives the outcome. It detaches the contents from their holder before the transaction, so one
 * contents object can be sent only once.
 */
package games.internal;

import android.os.Parcel;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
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

public final class SnapshotContentsWriteOp implements PendingCall, ServiceCall {
    public final SnapshotContents contents;
    public final String fileName;
    public final String description;
    public final SnapshotMetadataChangeEntity metadataChange;

    public SnapshotContentsWriteOp(String str, String str2,
                                   SnapshotMetadataChangeEntity snapshotMetadataChangeEntity, SnapshotContents snapshotContents) {
        this.fileName = str;
        this.description = str2;
        this.metadataChange = snapshotMetadataChangeEntity;
        this.contents = snapshotContents;
    }

    @Override
    public final void accept(Object target, Object source) {
        ResultSource resultSource = (ResultSource) source;
        BaseClient client = (GamesServiceClient) target;
        String str = this.fileName;
        String str2 = this.description;
        SnapshotContentsEntity snapshotContentsEntity =
                (SnapshotContentsEntity) this.contents;
        // Both state checks come before the contents are detached, so a failed check leaves them
        // attached.
        Checks.checkState("SnapshotContents already closed", !(snapshotContentsEntity.b == null));
        SnapshotMetadataChangeEntity snapshotMetadataChangeEntity = this.metadataChange;
        if (snapshotMetadataChangeEntity.e != null
                && client.context.getCacheDir() == null) {
            throw new NullPointerException("Cannot set null temp directory");
        }
        Contents contents = snapshotContentsEntity.b;
        // Clearing b marks the contents as closed, so a second write with the same object fails
        // the check above.
        snapshotContentsEntity.b = null;
        try {
            GamesServiceProxy service = (GamesServiceProxy) client.getService();
            GamesCallbacksStub gamesCallbacksStub = new GamesCallbacksStub(0, resultSource);
            Parcel data = service.obtainData();
            int i = ParcelUtils.marker;
            data.writeStrongBinder(gamesCallbacksStub);
            // The two strings follow the callback binder in this fixed order, ahead of the
            // metadata change and the contents, because a Parcel is read back in write order.
            data.writeString(str);
            data.writeString(str2);
            ParcelUtils.writeParcelable(data, snapshotMetadataChangeEntity);
            ParcelUtils.writeParcelable(data, contents);
            service.transact(data, 12033);
        } catch (SecurityException e) {
            // A SecurityException from getting the service or from the transaction goes to the
            // result source instead of propagating; by then the contents are already detached.
            CallErrors.onSecurityException(resultSource);
        }
    }

    @Override
    public final AsyncResult execute(ApiClient apiClient) {
        CallSpec builder = CallSpec.create();
        SnapshotMetadataChangeEntity snapshotMetadataChangeEntity =
                this.metadataChange;
        SnapshotContents snapshotContents = this.contents;
        builder.call =
                new SnapshotContentsWriteOp(this.fileName, this.description, snapshotMetadataChangeEntity, snapshotContents);
        builder.methodKey = 6725;
        return apiClient.submit(1, builder.build());
    }
}
