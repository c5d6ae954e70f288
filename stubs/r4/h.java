package r4;

/**
 * Stand-in for a support-library type that CallbackAdapter names (an IME content request); nothing
 * that runs reaches it.
 */
public class h {
    public Object b;
}
