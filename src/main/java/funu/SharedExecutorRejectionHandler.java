/*
 * When a pool rejects a task, it is handed to StatsConfig.backupExecutor to run there.
 */
package funu;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class SharedExecutorRejectionHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable command, ThreadPoolExecutor executor) {
        StatsConfig.backupExecutor.execute(command);
    }
}
