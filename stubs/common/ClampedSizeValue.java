package common;

/**
 * Stand-in for a library clamped size; nothing that runs reaches it.
 */
public class ClampedSizeValue implements SizeValue {
    public ClampedSizeValue(float size) {
    }
}
