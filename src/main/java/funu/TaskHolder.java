package funu;

/**
 * Holds a task whose handler takes its result.
 */
class TaskHolder {
    /** The store of the URL bodies that the holder's pages save. */
    final UrlBodyStore lock = new UrlBodyStore();

    interface Handler {
        void onResult(Result result);

        class Result implements TaskResult {
        }
    }
}
