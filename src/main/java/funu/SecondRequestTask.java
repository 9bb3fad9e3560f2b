package funu;

/**
 * The second of a dual request (DualRequestHolder): a load for the page (its pve) whose result or
 * failure goes to the listener.
 */
public class SecondRequestTask<T> extends TaskExecutor.Task {
    private Callback<T> callback;
    private Listener<T> listener;
    private final String pve;
    private T result;

    public SecondRequestTask(Callback<T> callback, Listener<T> listener, String pve) {
        this.callback = callback;
        this.listener = listener;
        this.pve = pve;
    }

    @Override
    public void execute() throws Exception {
        Callback<T> current = callback;
        if (current != null) {
            result = current.loadSecond(pve);
        }
    }

    @Override
    public void callback(Exception e) {
        // A released request tells no one.
        if (callback == null) {
            return;
        }
        if (e != null) {
            listener.onError(e);
        } else {
            listener.onResult(result);
        }
    }

    /** No listener hears of the request after this. */
    public void release() {
        cancel();
        callback = null;
        listener = null;
    }

    public interface Callback<T> {
        T loadSecond(String pve) throws Exception;
    }

    public interface Listener<T> {
        void onResult(T result);

        void onError(Exception e);
    }
}
