/*
 * Sends a snapshot id and an int mode to the games service in one transaction. execute submits a
 * fresh operation with the same fields in a call spec, and accept runs later with the service
 * client and the result source that receives the outcome.
 */
package games.internal;

import android.os.Parcel;

import api.ApiClient;
import apicall.CallSpec;
import apicall.ServiceCall;
import async.AsyncResult;
import async.ResultSource;
import common.BaseClient;
import gamesapi.CallErrors;
import callbacks.GamesCallbacksStub;
import gamesimpl.GamesServiceClient;
import gamesimpl.GamesServiceProxy;

public final class SnapshotIdOp implements ServiceCall, PendingCall {
    public final String snapshotId;
    public final int mode;

    /**
     * The constructor takes the mode first and the id second, unlike the field order, and execute
     * keeps that order when it builds the new operation.
     */
    public SnapshotIdOp(int i, String str) {
        this.snapshotId = str;
        this.mode = i;
    }

    @Override
    public final void accept(Object target, Object source) {
        ResultSource resultSource = (ResultSource) source;
        String str = this.snapshotId;
        int i = this.mode;
        BaseClient client = (GamesServiceClient) target;
        try {
            GamesServiceProxy service = (GamesServiceProxy) client.getService();
            GamesCallbacksStub gamesCallbacksStub = new GamesCallbacksStub(0, resultSource);
            Parcel data = service.obtainData();
            int marker = ParcelUtils.marker;
            data.writeStrongBinder(gamesCallbacksStub);
            data.writeString(str);
            // A constant 1 is written before the mode, so the parcel carries the callback binder,
            // the id, 1 and then the mode.
            data.writeInt(1);
            data.writeInt(i);
            service.transact(data, 15001);
        } catch (SecurityException e) {
            CallErrors.onSecurityException(resultSource);
        }
    }

    @Override
    public final AsyncResult execute(ApiClient apiClient) {
        CallSpec builder = CallSpec.create();
        String str = this.snapshotId;
        builder.call = new SnapshotIdOp(this.mode, str);
        builder.methodKey = 6721;
        return apiClient.submit(1, builder.build());
    }
}
