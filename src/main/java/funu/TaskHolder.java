package funu;

/**
 * Holds a task whose handler takes its result.
 */
class TaskHolder {
    interface Handler {
        void onResult(Result result);

        class Result implements TaskResult {
        }
    }
}
