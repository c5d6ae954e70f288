package r0;

/**
 * Stand-in for a support-library type that CallbackAdapter names (content insertion into a view);
 * nothing that runs reaches it.
 */
public class s0_2 {
    public static Object l(Object view, Object content) {
        return null;
    }
}
