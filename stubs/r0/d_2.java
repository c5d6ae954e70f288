package r0;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for a support-library type that CallbackAdapter names (a content info builder); nothing
 * that runs reaches it.
 */
public interface d_2 {
    void r(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
