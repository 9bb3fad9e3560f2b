package funu;

/**
 * Hands a task's result on to its delegate (CallbackRunnable, on the thread that runs it).
 */
class ResultDeliverer {
    interface Delegate {
        void onResult(Object result);
    }

    static class TaskCallback {
        final Delegate delegate;

        TaskCallback(Delegate delegate) {
            this.delegate = delegate;
        }
    }
}
