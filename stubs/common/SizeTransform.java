package common;

/**
 * Stand-in for a library size transform that ThrowHelper implements; nothing that runs reaches it.
 */
public interface SizeTransform {
    SizeValue transform(SizeValue sizeValue);
}
