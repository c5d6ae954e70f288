package common;

/**
 * Stand-in for a library absolute size; no job reaches it.
 */
public class AbsoluteSizeValue implements SizeValue {
    public float size;
}
