package r4;

/**
 * Stand-in for a support-library type that CallbackAdapter names (an IME content request); no job
 * reaches it.
 */
public class h {
    public Object b;
}
