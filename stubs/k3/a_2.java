package k3;

import tasks.AsyncResult;

/**
 * Stand-in for Play services' task continuation: turns a finished task into the next result.
 */
public interface a_2 {
    Object a(AsyncResult result);
}
