/*
 * Passes the context and the current process name to WebViewDir's configure step; SubThreadTask2
 * later calls init on the same singleton.
 */
package com.renvelix.app.launch.task.oncreate;

import com.talnero.core.utils.device.DeviceInfo;
import com.talnero.taskdispatcher.task.impl.MainThreadTask;

import funu.WebViewDir;

public class SetWebViewDirTask extends MainThreadTask {

    @Override
    public void run() {
        WebViewDir.INSTANCE.configure(context, DeviceInfo.getProcessName());
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public int priority() {
        return -5;
    }
}
