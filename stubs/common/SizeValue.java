package common;

/**
 * Stand-in for a library size value that ThrowHelper transforms; no job reaches it.
 */
public interface SizeValue {
}
