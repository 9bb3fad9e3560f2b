package funu;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The thread that runs workers on a schedule of their own, one run at a time.
 */
final class WorkExecutors {
    static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private WorkExecutors() {
    }
}
