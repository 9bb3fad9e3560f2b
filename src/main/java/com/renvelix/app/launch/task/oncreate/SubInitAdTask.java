/*
 * Runs the ad module's sub-process init only when DeviceInfo.check fails and the process name is
 * null or ends with "push". For example, "app:push" runs it and "app:other" does not.
 */
package com.renvelix.app.launch.task.oncreate;

import com.talnero.ads.AdTasks;
import com.talnero.core.utils.device.DeviceInfo;
import com.talnero.taskdispatcher.task.impl.AsyncWaitTask;

public class SubInitAdTask extends AsyncWaitTask {

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public void run() {
        if (!DeviceInfo.check(context)) {
            String processName = DeviceInfo.getProcessName();
            if (processName == null || processName.endsWith("push")) {
                AdTasks.subInit.run();
            }
        }
    }
}
