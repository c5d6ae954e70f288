package tasks;

/**
 * Stand-in for Play services' task completion listener.
 */
public interface CompletionListener {
    void onComplete(AsyncResult result);
}
