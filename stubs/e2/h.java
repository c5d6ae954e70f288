package e2;

import android.content.ClipData;

/**
 * Stand-in for a support-library type that CallbackAdapter names (a content info builder from API
 * 31); nothing that runs reaches it.
 */
public class h extends r0.e_2 {
    public h(ClipData clip, int source) {
        c = clip;
        d = source;
    }
}
