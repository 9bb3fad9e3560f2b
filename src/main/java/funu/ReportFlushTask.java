/*
 * Runnable that flushes pending statistics through the shared StatsHelper instance when executed.
 */
package funu;

final class ReportFlushTask implements Runnable {
    @Override
    public void run() {
        StatsHelper.INSTANCE.flush();
    }
}
