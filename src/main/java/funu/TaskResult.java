package funu;

/**
 * The outcome of a task, as a {@link TaskResultListener} receives it.
 */
public interface TaskResult {
}
