package w0;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Stand-in for a support-library type that CallbackAdapter names (IME input content); nothing that
 * runs reaches it.
 */
public class g_2 {
    public Object a() {
        return null;
    }

    public Uri b() {
        return null;
    }

    public void c() {
    }

    public ClipDescription d() {
        return null;
    }

    public Uri f() {
        return null;
    }
}
