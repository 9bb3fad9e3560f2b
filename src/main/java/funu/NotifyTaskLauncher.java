/*
 * Queues a NotifyInfoTask for the given notice and source on TaskExecutor and returns without
 * waiting for it.
 */
package funu;

import com.talnero.ccm.base.DisplayInfos;

public class NotifyTaskLauncher {
    public static void postNotify(String source, final DisplayInfos.NotifyInfo info) {
        TaskExecutor.submit(new NotifyInfoTask(info, source));
    }
}
