package common;

/**
 * Stand-in for a library clamped size; no job reaches it.
 */
public class ClampedSizeValue implements SizeValue {
    public ClampedSizeValue(float size) {
    }
}
