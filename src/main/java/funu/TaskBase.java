package funu;

/**
 * The task runner under its other name: the task types and the methods are TaskExecutor's.
 */
public class TaskBase extends TaskExecutor {
}
