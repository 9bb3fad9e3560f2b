package funu;

/**
 * Holds a task that waits for the account settings page: the page runs it once it is built.
 */
public final class GlobalRegistry {
    private static PendingTask pendingTask;

    private GlobalRegistry() {
    }

    /** The waiting task, handed over once; null when none waits. */
    public static synchronized PendingTask getPendingTask() {
        PendingTask task = pendingTask;
        pendingTask = null;
        return task;
    }
}
