/*
 * Read-only delay, timestamps, retry count and enabled flag of a source.
 */
package funu;

public interface StatsSource {
    long getDelay();

    long getLastModified();

    long getStartTime();

    int getRetryCount();

    boolean isEnabled();
}
