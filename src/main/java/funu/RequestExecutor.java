package funu;

/**
 * Runs requests; its ErrorHandler is told of what a request threw.
 */
public class RequestExecutor {
    public interface ErrorHandler {
        void onError(Throwable th);
    }
}
