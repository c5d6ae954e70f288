package common;

/**
 * Stand-in for a library size value that ThrowHelper transforms; nothing that runs reaches it.
 */
public interface SizeValue {
}
