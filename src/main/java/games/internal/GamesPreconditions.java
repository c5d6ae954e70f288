/*
 * Supplies argument checks that throw with readable messages, plus Android logging helpers that
 * share a tag prefix. format builds every message: it turns each argument into a string without
 * failing and substitutes the results for "%s" markers. badPositionIndex produces the out-of-range
 * text used by checkElementIndex, checkPositionIndexes and the list classes. The log helpers emit
 * only when the "Games" tag is loggable at the matching level, and they write under the prefixed
 * tag.
 */
package games.internal;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

import errors.CheckFailedException;
import misc.SwitchingFactory;
import text.StringHelper;

public abstract class GamesPreconditions {
    public static final SwitchingFactory sdkLogger =
            new SwitchingFactory(26);

    /**
     * objArr is changed in place: each element is replaced by its string form before substitution
     * starts.
     */
    public static String format(String str, Object... objArr) {
        String objectMaybeToString;
        int length;
        int i = 0;
        while (true) {
            length = objArr.length;
            if (i >= length) {
                break;
            }
            Object obj = objArr[i];
            if (obj == null) {
                objectMaybeToString = "null";
            } else {
                try {
                    objectMaybeToString = obj.toString();
                } catch (Exception e) {
                    String str2 = obj.getClass().getName() + "@"
                            + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                    "Exception during lenientFormat for ".concat(str2), (Throwable) e);
                    objectMaybeToString = "<" + str2 + " threw " + e.getClass().getName() + ">";
                }
            }
            objArr[i] = objectMaybeToString;
            i++;
        }
        // Sixteen extra characters per argument is only a starting capacity; the builder grows as
        // needed.
        StringBuilder sb = new StringBuilder(str.length() + (length * 16));
        int i2 = 0;
        int i3 = 0;
        while (true) {
            length = objArr.length;
            if (i2 >= length) {
                break;
            }
            // Markers are used left to right, one per argument, and a string with more markers
            // than arguments keeps the extra ones as they are, e.g. format("%s and %s", 1) gives
            // "1 and %s".
            int iIndexOf = str.indexOf("%s", i3);
            if (iIndexOf != -1) {
                sb.append((CharSequence) str, i3, iIndexOf);
                i3 = iIndexOf + 2;
                sb.append(objArr[i2]);
                i2++;
            } else {
                break;
            }
        }
        sb.append((CharSequence) str, i3, str.length());
        // Arguments left over after the markers run out are appended in brackets, e.g.
        // format("x=%s", 1, 2) gives "x=1 [2]".
        if (i2 < length) {
            sb.append(" [");
            sb.append(objArr[i2]);
            for (int i4 = i2 + 1; i4 < objArr.length; i4++) {
                sb.append(", ");
                sb.append(objArr[i4]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static void logDebug(String str, String str2) {
        String strLogTag = logTag(str);
        sdkLogger.getClass();
        // Level 3 is Log.DEBUG; the check uses the fixed "Games" tag, not the prefixed tag from
        // logTag.
        if (Log.isLoggable("Games", 3)) {
            Log.d(strLogTag, str2);
        }
    }

    public static String logTag(String str) {
        // For example, logTag("Snapshots") gives "PlayGamesServices[Snapshots]".
        return StringHelper.concat("PlayGamesServices[", str, "]");
    }

    public static void logWarning(String str, String str2) {
        String strLogTag = logTag(str);
        sdkLogger.getClass();
        // Level 5 is Log.WARN.
        if (Log.isLoggable("Games", 5)) {
            Log.w(strLogTag, str2);
        }
    }

    public static void logWarningWithCause(String str, String str2, Exception exc) {
        String strLogTag = logTag(str);
        sdkLogger.getClass();
        if (Log.isLoggable("Games", 5)) {
            Log.w(strLogTag, str2, exc);
        }
    }

    public static void checkNotNull(Exception exc) {
        if (exc == null) {
            throw new CheckFailedException(format("expected a non-null reference", new Object[0]));
        }
    }

    /**
     * Builds the message only; when i is non-negative and the size is valid it assumes i is above
     * the size, so callers use it only after a range check has failed.
     */
    public static String badPositionIndex(int i, int i2, String str) {
        String strFormat;
        if (i < 0) {
            strFormat = format("%s (%s) must not be negative", str, i);
        } else if (i2 < 0) {
            throw new IllegalArgumentException("negative size: " + i2);
        } else {
            strFormat =
                    format("%s (%s) must not be greater than size (%s)", str, i, i2);
        }
        return strFormat;
    }

    public static void checkElementIndex(int i, int i2) {
        String strFormat;
        // Valid indexes satisfy 0 <= i < size; for example, (3, 3) throws "index (3) must be less
        // than size (3)".
        if (i < 0 || i >= i2) {
            if (i < 0) {
                strFormat = format("%s (%s) must not be negative", "index", i);
            } else if (i2 < 0) {
                throw new IllegalArgumentException("negative size: " + i2);
            } else {
                strFormat = format("%s (%s) must be less than size (%s)", "index", i, i2);
            }
            throw new IndexOutOfBoundsException(strFormat);
        }
    }

    public static void checkPositionIndexes(int i, int i2, int i3) {
        // Accepts 0 <= start <= end <= size. A start outside [0, size] is reported first, then an
        // end outside that range, and only then the order, e.g. (2, 1, 5) gives "end index (1)
        // must not be less than start index (2)".
        if (i < 0 || i2 < i || i2 > i3) {
            String strBadPositionIndex;
            if (i >= 0 && i <= i3) {
                strBadPositionIndex =
                        (i2 < 0 || i2 > i3) ? badPositionIndex(i2, i3, "end index")
                                : format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2),
                                Integer.valueOf(i));
                throw new IndexOutOfBoundsException(strBadPositionIndex);
            }
            strBadPositionIndex = badPositionIndex(i, i3, "start index");
            throw new IndexOutOfBoundsException(strBadPositionIndex);
        }
    }
}
