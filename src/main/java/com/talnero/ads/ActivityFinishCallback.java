/*
 * Finishes the held CPIAliveActivity when the task callback fires, whether or not an exception was
 * passed.
 */
package com.talnero.ads;

import funu.TaskBase;

class ActivityFinishCallback extends TaskBase.Callback {
    final CPIAliveActivity activity;

    ActivityFinishCallback(CPIAliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Exception exc) {
        this.activity.finish();
    }
}
