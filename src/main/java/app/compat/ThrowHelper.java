/*
 * Collects static methods that build an exception message and throw it, plus an instance that acts
 * as a completion listener, a size transform and an event handler. Messages are joined with
 * StringBuilder, and where a method takes a String prefix, that prefix comes first in the text no
 * matter where it sits in the parameter list. The completion callback ends a save cycle by
 * stamping the time and clearing the pending count.
 */
package app.compat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import common.AbsoluteSizeValue;
import common.ClampedSizeValue;
import common.SizeTransform;
import common.SizeValue;
import events.EventHandler;
import fragment.FragmentLookupException;
import save.SaveState;

import java.io.FileNotFoundException;

public final class ThrowHelper implements OnCompleteListener, SizeTransform, EventHandler {

    public final int type;

    public ThrowHelper(int type) {
        this.type = type;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwFileNotFound(Object obj, String str)
            throws FileNotFoundException {
        // The message is str followed by obj, so obj "x.dat" with str "Missing " reads "Missing
        // x.dat".
        throw new FileNotFoundException(new StringBuilder(str)
                .append(obj).toString());
    }

    public static void throwFragmentNotFound(Object obj, Object detail) {
        // The word Fragment and a space come first, then obj and detail with no separator between
        // them.
        throw new FragmentLookupException(new StringBuilder().append("Fragment ").append(obj)
                .append(detail).toString());
    }

    public static void throwIllegalArgumentMessage(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalArgumentOf(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj)
                .toString());
    }

    public static void throwIllegalArgumentValues(String str, Object obj,
            Object second, Object third) {
        // The three objects are appended with no separator, so any spacing must come from their
        // own text.
        throw new IllegalArgumentException(new StringBuilder(str).append(obj)
                .append(second).append(third).toString());
    }

    public static void throwIllegalArgumentWith(Object obj, Object second,
            String str) {
        // The message is str, then obj, then second; the prefix comes last in the parameter list
        // but first in the text.
        throw new IllegalArgumentException(new StringBuilder(str).append(obj)
                .append(second).toString());
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static void throwIllegalStateFloats(String str, float first, Object separator,
            float second) {
        // A closing parenthesis is appended, so ("Bad range (", 1.5f, ", ", 2.0f) yields "Bad
        // range (1.5, 2.0)".
        throw new IllegalStateException(new StringBuilder(str).append(first)
                .append(separator).append(second).append(")").toString());
    }

    public static void throwIllegalStateMessage(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj)
                .toString());
    }

    public static void throwIllegalStateOf(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj)
                .toString());
    }

    public static void throwIllegalStateWith(Object obj, Object second, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj)
                .append(second).toString());
    }

    public static void throwIllegalStateWithCause(Object first, Object second, Object third,
            Throwable cause) {
        // With no prefix, the three parts are joined directly, and the cause is kept as the
        // exception's cause.
        throw new IllegalStateException(new StringBuilder().append(first)
                .append(second).append(third).toString(), cause);
    }

    public static void throwIndexOutOfBounds(String str, int index, Object separator,
            int size) {
        // For example, ("Index ", 5, " out of size ", 3) gives "Index 5 out of size 3".
        throw new IndexOutOfBoundsException(new StringBuilder(str).append(index)
                .append(separator).append(size).toString());
    }

    public static void throwRuntime(String str) {
        throw new RuntimeException(str);
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    @Override // common.SizeTransform
    public SizeValue transform(SizeValue sizeValue) {
        // Absolute sizes are wrapped so they get clamped; others pass through unchanged.
        if (sizeValue instanceof AbsoluteSizeValue) {
            AbsoluteSizeValue absoluteSize = (AbsoluteSizeValue) sizeValue;
            return new ClampedSizeValue(absoluteSize.size);
        }
        return sizeValue;
    }

    @Override // OnCompleteListener
    public void onComplete(Task result) {
        if (result.isSuccessful()) {
            byte[] data = SaveState.data;
            byte first = data[0];
            byte second = data[1];
            byte third = data[2];
            byte fourth = data[3];
        }
        // These run whether or not the task succeeded, so a failed save also resets the pending
        // count.
        SaveState.lastSaveTime = System.currentTimeMillis();
        SaveState.pendingSaves = 0;
    }
}
