/*
 * Executor task that asks collector.shouldSend about its item and calls scheduleMessage(1) only
 * when the answer is true.
 */
package com.talnero.metis;

import funu.TaskExecutor;

class ItemTask extends TaskExecutor.Task {
    final UploadCollector collector;
    final UploadItem item;

    @Override
    public void execute() {
        if (collector.shouldSend(item)) {
            collector.scheduleMessage(1);
        }
    }

    ItemTask(UploadCollector uploadCollector, String str, UploadItem uploadItem) {
        super(str);
        this.collector = uploadCollector;
        this.item = uploadItem;
    }
}
