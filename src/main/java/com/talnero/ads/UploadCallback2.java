/*
 * Task callback that uploads the stored AdRecord through its BatchUploadTask once the task
 * finishes, whatever the exception argument.
 */
package com.talnero.ads;

import com.talnero.ads.db.AdRecord;

import funu.TaskBase;

class UploadCallback2 extends TaskBase.Callback {
    final BatchUploadTask task;
    final AdRecord item;

    UploadCallback2(BatchUploadTask task, AdRecord adRecord) {
        this.task = task;
        this.item = adRecord;
    }

    @Override
    public void callback(Exception exc) {
        this.task.upload(this.item);
    }
}
