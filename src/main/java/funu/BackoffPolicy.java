package funu;

/**
 * Decides whether a request may be retried from the results recorded for it.
 */
public interface BackoffPolicy {
    boolean isRetryAllowed();

    void recordResult(boolean isSuccess);
}
