/*
 * Holds one shared scheduled executor, fetched from ThreadPools when the class loads.
 */
package funu;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerHolder {
    public static final ScheduledExecutorService scheduler = ThreadPools.getScheduledExecutor();
}
