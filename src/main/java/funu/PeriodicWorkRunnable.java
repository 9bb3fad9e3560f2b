/*
 * Runs a Worker over and over on WorkExecutors.scheduler.
 */
package funu;

import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

final class PeriodicWorkRunnable implements Runnable {
    final Worker worker;
    final long delay;

    PeriodicWorkRunnable(Worker worker, long delay) {
        this.worker = worker;
        this.delay = delay;
    }

    @Override
    public void run() {
        this.worker.doWork();
        // Rescheduling follows doWork, so the delay counts from its end, and an exception from
        // doWork stops the cycle.
        WorkExecutors.scheduler.schedule(this, this.delay, TimeUnit.MILLISECONDS);
    }
}
