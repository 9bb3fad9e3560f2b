/*
 * Schedules tasks once or repeatedly, posts delayed Runnables and dispatches messages by int code.
 */
package funu;

public interface Scheduler {
    void schedule(TaskBase.Task task, long delay);

    void scheduleRepeating(TaskBase.Task task, long delay, long interval);

    void postDelayed(Runnable runnable, long delay);

    void dispatch(int what, Object obj);
}
