package events;

/**
 * Stand-in for a library event handler type that ThrowHelper implements; nothing that runs reaches
 * it.
 */
public interface EventHandler {
}
