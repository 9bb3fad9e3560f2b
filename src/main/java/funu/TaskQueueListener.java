package funu;

/**
 * Told by a {@link DownloadQueue} when one of its tasks has run.
 */
public interface TaskQueueListener {
    void onTaskFinished(SourceDownloadRunnable task);
}
