/*
 * Runnable whose run calls UploadDispatcher.start(); CollectorThread posts it 5000 ms after its
 * looper is ready.
 */
package com.talnero.metis;

class QuitLooperTask implements Runnable {
    final CollectorThread thread;

    QuitLooperTask(CollectorThread collectorThread) {
        this.thread = collectorThread;
    }

    @Override
    public void run() {
        UploadDispatcher.start();
    }
}
