package funu;

/**
 * The task runner under its other name: the task types and the methods are TaskExecutor's. An
 * instance is a launch task that a task group (or a launch job) runs once.
 */
public abstract class Task extends TaskExecutor implements Runnable {
}
