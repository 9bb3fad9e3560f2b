/*
 * A task callback that finishes the WebClientActivity and ignores the exception argument.
 */
package com.talnero.hybrid.ui.deprecated;

import funu.TaskExecutor;

class FinishCallback extends TaskExecutor.UICallback {

    final WebClientActivity activity;

    FinishCallback(WebClientActivity browserActivity) {
        activity = browserActivity;
    }

    public void callback(Exception e) {
        activity.finish();
    }
}
