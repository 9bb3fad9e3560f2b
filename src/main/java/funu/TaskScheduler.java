package funu;

/**
 * The task runner under its other name; ErrorCallback is its callback-only task.
 */
public class TaskScheduler extends TaskExecutor {
    public abstract static class ErrorCallback extends TaskCallback {
    }
}
