/*
 * Request error handler that rethrows a non-null throwable wrapped in a RuntimeException and
 * ignores null.
 */
package funu;

class ThrowingErrorHandler implements RequestExecutor.ErrorHandler {
    @Override
    public void onError(Throwable th) {
        if (th != null) {
            throw new RuntimeException("Request threw uncaught throwable", th);
        }
    }
}
