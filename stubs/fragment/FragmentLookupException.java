package fragment;

/**
 * Stand-in for the fragment library's lookup failure, which ThrowHelper throws.
 */
public class FragmentLookupException extends RuntimeException {
    public FragmentLookupException(String message) {
        super(message);
    }
}
