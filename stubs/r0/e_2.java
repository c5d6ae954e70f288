package r0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for a support-library type that CallbackAdapter names (a content info builder before
 * API 31); nothing that runs reaches it.
 */
public class e_2 implements d_2 {
    public ClipData c;
    public int d;

    @Override
    public void r(Uri linkUri) {
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public Object build() {
        return null;
    }
}
