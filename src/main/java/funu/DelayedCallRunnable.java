/*
 * Runnable that calls release on its MmapLogWriter each time it runs.
 */
package funu;

class DelayedCallRunnable implements Runnable {

    final MmapLogWriter writer;

    DelayedCallRunnable(MmapLogWriter writer) {
        this.writer = writer;
    }

    @Override
    public void run() {
        this.writer.release();
    }
}
