/*
 * Task callback that, whether or not the task failed, asks TaskScheduler to run its tasks for the
 * stored context.
 */
package funu;

import android.content.Context;

final class ContextCallback extends TaskHelper.TaskCallback {

    final Context context;

    ContextCallback(Context context) {
        this.context = context;
    }

    @Override
    public void callback(Exception exception) {
        TaskScheduler.runTasks(context);
    }
}
