/*
 * Runs a compute step on a background task and hands its value or exception to a ResultCallback.
 * Cancelling clears the listener, and with no listener execute skips compute and callback reports
 * nothing.
 */
package funu;

public abstract class AsyncCallTask<T> extends TaskScheduler.BackgroundTask {
    private T result;
    protected ResultCallback listener;

    public AsyncCallTask(ResultCallback resultCallback) {
        listener = resultCallback;
    }

    protected abstract T compute() throws Exception;

    @Override
    public final void callback(Exception exc) {
        if (listener != null) {
            if (exc != null) {
                listener.onFailure(exc);
            } else {
                listener.onResponse(result);
            }
        }
    }

    @Override
    public void cancel() {
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public final void execute() throws Exception {
        if (listener != null) {
            result = compute();
        }
    }

    public interface ResultCallback<T> {
        void onFailure(Throwable th);

        void onResponse(T obj);
    }
}
