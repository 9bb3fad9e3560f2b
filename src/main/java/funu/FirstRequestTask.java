package funu;

/**
 * The first of a dual request (DualRequestHolder): its result goes to the page's listener, and its
 * own listener hears that it finished, so that the second request can follow.
 */
public class FirstRequestTask<T> extends TaskExecutor.Task {
    private Callback<T> callback;
    private SecondRequestTask.Listener<T> outListener;
    private Listener<T> listener;
    private T result;

    public FirstRequestTask(Callback<T> callback, SecondRequestTask.Listener<T> outListener, Listener<T> listener) {
        this.callback = callback;
        this.outListener = outListener;
        this.listener = listener;
    }

    @Override
    public void execute() throws Exception {
        Callback<T> current = callback;
        if (current != null) {
            result = current.loadFirst();
        }
    }

    @Override
    public void callback(Exception e) {
        // A released request tells no one.
        if (callback == null) {
            return;
        }
        if (e != null) {
            outListener.onError(e);
        } else {
            outListener.onResult(result);
        }
        listener.onFirstRequestDone(result);
    }

    /** No listener hears of the request after this. */
    public void release() {
        cancel();
        callback = null;
        outListener = null;
        listener = null;
    }

    public interface Callback<T> {
        T loadFirst() throws Exception;
    }

    public interface Listener<T> {
        void onFirstRequestDone(T result);
    }
}
