package events;

/**
 * Stand-in for a library event handler type that ThrowHelper implements; no job reaches it.
 */
public interface EventHandler {
}
