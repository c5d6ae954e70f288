package s0;

import android.view.View;

/**
 * Stand-in for a support-library interface that CallbackAdapter implements (an accessibility
 * action); nothing that runs reaches it.
 */
public interface s_2 {
    boolean c(View view);
}
