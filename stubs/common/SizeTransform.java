package common;

/**
 * Stand-in for a library size transform that ThrowHelper implements; no job reaches it.
 */
public interface SizeTransform {
    SizeValue transform(SizeValue sizeValue);
}
