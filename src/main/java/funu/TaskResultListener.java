package funu;

/**
 * Receives the results of tasks.
 */
public interface TaskResultListener {
    void onEvent(TaskResult event);
}
