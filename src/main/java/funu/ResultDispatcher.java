package funu;

/**
 * Hands a result to its callback.
 */
class ResultDispatcher {
    Callback callback;

    interface Callback {
        void onSuccess(Object result);
    }
}
