package tasks;

/**
 * Stand-in for a Play services task. The stand-in clients finish their work at once, so a task is
 * complete when it is made, with a value or an exception, and calls each listener as it is added.
 */
public final class AsyncResult {
    private final Object result;
    private final Exception exception;

    private AsyncResult(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static AsyncResult of(Object value) {
        return new AsyncResult(value, null);
    }

    public static AsyncResult failed(Exception exception) {
        return new AsyncResult(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public AsyncResult addCompletionListener(CompletionListener listener) {
        listener.onComplete(this);
        return this;
    }

    public AsyncResult addSuccessListener(k3.e_2 listener) {
        if (isSuccessful()) {
            listener.j(result);
        }
        return this;
    }

    /** The next task holds what the continuation makes of this one, or what it threw. */
    public AsyncResult continueWith(k3.a_2 continuation) {
        try {
            return of(continuation.a(this));
        } catch (Exception e) {
            return failed(e);
        }
    }
}
