/*
 * Runnable that calls collector.submitItem with the item given at construction, adding no checks
 * or handling of its own.
 */
package com.talnero.metis;

class SubmitItemTask implements Runnable {
    final UploadCollector collector;
    final UploadItem item;

    @Override
    public void run() {
        collector.submitItem(item);
    }

    SubmitItemTask(UploadCollector uploadCollector, UploadItem uploadItem) {
        this.collector = uploadCollector;
        this.item = uploadItem;
    }
}
