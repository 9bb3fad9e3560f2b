package funu;

/**
 * Error callback that ignores the reported error.
 */
class ErrorCallbackAdapter implements RequestCallbacks.ErrorListener {
    final CrashHandler2 handler;

    ErrorCallbackAdapter(CrashHandler2 crashHandler) {
        this.handler = crashHandler;
    }

    /**
     * Errors passed here are dropped; nothing is logged or rethrown.
     */
    @Override
    public void onError(Throwable th) {
    }
}
