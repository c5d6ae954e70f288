package common;

/**
 * Stand-in for a library absolute size; nothing that runs reaches it.
 */
public class AbsoluteSizeValue implements SizeValue {
    public float size;
}
