package funu;

/**
 * The callbacks of a request that may fail: ErrorListener hears why.
 */
public class RequestCallbacks {
    public interface ErrorListener {
        void onError(Throwable th);
    }
}
