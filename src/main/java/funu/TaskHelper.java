package funu;

/**
 * The task runner under its other name; Worker is its task with work and a callback.
 */
public class TaskHelper extends TaskExecutor {
    public abstract static class Worker extends Task {
    }
}
