/*
 * Adapts three unrelated callbacks onto one object, where host holds the object that each callback
 * acts on: an editor that takes content committed by an input method, a bottom-sheet drag handle,
 * and a SnapshotResolver waiting for a conflict-resolution task. Which method applies depends on
 * what was passed as host. The task callback ends the conflict path started in
 * SnapshotResolver.then by handing the resolved save bytes to the resolver's activity.
 */
package app.compat;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import r0.s0_2;

public final class CallbackAdapter implements OnCompleteListener, s0.s_2 {
    public final int kind;
    public final Object host;

    public CallbackAdapter(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Wraps the input-method content in a ClipData built from impl.d() and impl.b(), with source
     * value 2, and gives it to the editor through s0_2.l. Returns true only when that call gives
     * back null. On API 25+ with flag bit 1 set, permission is requested first, and a failure
     * there returns false before anything is inserted.
     */
    public boolean a(r4.h inputContentInfo, int flags, Bundle opts) {
        AppCompatEditText editText = (AppCompatEditText) this.host;
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                w0.g_2 impl = (w0.g_2) inputContentInfo.b;
                impl.c();
            } catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return false;
            }
            Parcelable contentInfo = (Parcelable) ((w0.g_2) inputContentInfo.b).a();
            // The caller's bundle is copied rather than modified, so the added content-info extra
            // stays out of the caller's bundle; a null bundle becomes a new empty one.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }

        w0.g_2 impl = (w0.g_2) inputContentInfo.b;
        ClipData clip = new ClipData(impl.d(),
        new ClipData.Item(impl.b()));
        r0.d_2 builder;

        // API 31+ uses e2.h as the builder; older versions fill the compat builder's clip and
        // source fields directly. Both get the same link and extras afterwards.
        if (sdk >= 31) {
            builder = new e2.h(clip, 2);
        } else {
            r0.e_2 compatBuilder = new r0.e_2();
            builder = compatBuilder;
            compatBuilder.c = clip;
            compatBuilder.d = 2;
        }

        builder.r(impl.f());
        builder.setExtras(opts);
        return s0_2.l(editText, builder.build()) == null;
    }

    @Override
    public boolean c(View unused) {
        // Delegates to the drag handle; the View argument is not read.
        BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) this.host;
        return dragHandle.b();
    }


    @Override
    public void onComplete(Task task) {
        SnapshotResolver resolver = (SnapshotResolver) this.host;
        // A failed task or an exception while reading is dropped. A null snapshot is ignored.
        if (task.isSuccessful()) {
            Snapshot snapshot = ((games.SnapshotOrConflict) task.getResult()).getValue();
            if (snapshot != null) {
                try {
                    SnapshotEntity snapshotEntity = (SnapshotEntity) snapshot;
                    // Reads the bytes the same way as the no-conflict path in
                    // SnapshotResolver.then.
                    byte[] data = snapshotEntity.Z().Z();
                    resolver.activity.onSnapshotLoaded(data);
                } catch (Exception e) {
                }
            }
        }
    }
}
