package funu;

/**
 * Hands errors on to a listener.
 */
public class ErrorDispatcher {
    public interface Listener {
        void onError(Throwable error);
    }
}
