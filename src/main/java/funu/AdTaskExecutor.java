package funu;

/**
 * The task runner under the name the ad list loads use: the task types and the methods are
 * TaskExecutor's.
 */
public class AdTaskExecutor extends TaskExecutor {
}
