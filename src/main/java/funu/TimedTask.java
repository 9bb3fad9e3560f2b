/*
 * Runnable wrapper that waits on the task's latch, runs the task and, for a task not limited to
 * the main thread, tells its group it finished. When LogHelper is enabled it traces before the run
 * and reports after it.
 */
package funu;

public class TimedTask implements Runnable {
    private LogHelper logHelper;
    private BaseLatchTask task;
    private String name;
    private TaskGroup group;

    public TimedTask(BaseLatchTask task, String msg) {
        this.task = task;
        this.name = msg;
    }

    @Override
    public void run() {
        this.task.awaitLatch();
        if (LogHelper.isEnabled()) {
            this.logHelper = new LogHelper();
            this.logHelper.trace(this.name + " " + this.task.getClass().getName());
        }
        this.task.run();
        // The two-argument constructor sets no group, so only the four-argument form reports
        // completion.
        if (!(this.task.isMainThreadOnly() || this.group == null)) {
            this.group.onTaskFinished(this.task);
        }
        if (LogHelper.isEnabled()) {
            this.logHelper.report(this.name + " " + this.task.getClass().getName());
        }
    }

    public TimedTask(BaseLatchTask task, String msg, int num, TaskGroup asyncTaskGroup) {
        this.task = task;
        this.name = msg;
        this.group = asyncTaskGroup;
        // The latch count is set here, before run can wait on it.
        this.task.setLatchCount(num);
    }
}
