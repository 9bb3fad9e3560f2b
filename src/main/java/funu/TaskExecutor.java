package funu;

import android.os.Handler;
import android.os.Looper;

import com.talnero.ads.common.lang.ValueHolder;
import com.talnero.core.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task's execute() on a background pool and then its callback(Exception) on the main
 * thread, with the failure of execute() (or null) as the argument. Callback-only tasks
 * (TaskCallback and its aliases) skip the pool; background-only tasks (AsyncTaskBody and its
 * aliases) have an empty callback. A cancelled task gets no callback.
 */
public class TaskExecutor {
    private static final String TAG = "TaskHelper";

    /** Delivers finished tasks; ResultRunnable posts to it on the main thread. */
    public static final TaskExecutor executor = new TaskExecutor();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Up to 16 threads, each ended after 30 s idle: with an unbounded queue a pool never grows past
     * its core size, so the core size is the maximum.
     */
    private static final ThreadPoolExecutor pool = new ThreadPoolExecutor(16, 16, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("TaskHelper"));

    static {
        pool.allowCoreThreadTimeOut(true);
    }
    private static final ExecutorService serialPool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("TaskHelper.Serial"));
    private static final ScheduledExecutorService timer = new ScheduledThreadPoolExecutor(1,
            new NamedThreadFactory("TaskHelper.Timer"));

    /** The root of every task: work in execute(), result in callback(). */
    public abstract static class AsyncTaskBase {
        public Exception mError;
        private String name;
        private volatile boolean cancelled;

        public AsyncTaskBase() {
        }

        public AsyncTaskBase(String name) {
            this.name = name;
        }

        /** The background work; a task that only has a callback leaves it empty. */
        public void execute() throws Exception {
        }

        public void callback(Exception e) {
        }

        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        /** A task that returns true has its callback queued ahead of other main-thread messages. */
        public boolean needDoneAtOnce() {
            return false;
        }

        public String getName() {
            return name;
        }

        boolean runsInBackground() {
            return true;
        }
    }

    public abstract static class Task extends AsyncTaskBase {
        public Task() {
        }

        public Task(String name) {
            super(name);
        }
    }

    /** Background work only. */
    public abstract static class AsyncTaskBody extends Task {
        public AsyncTaskBody() {
        }

        public AsyncTaskBody(String name) {
            super(name);
        }

        @Override
        public abstract void execute() throws Exception;
    }

    public abstract static class Task2 extends AsyncTaskBody {
        public Task2(String name) {
            super(name);
        }

        /** Runs the task's runTask body, for the tasks that write their work under that name. */
        @Override
        public void execute() throws Exception {
            runTask();
        }

        /** Runs the task's run body, for the tasks that write their work under that name. */
        public void runTask() {
            run();
        }

        public void run() {
        }
    }

    /** Background work that throws nothing, so it can also run inline. */
    public abstract static class NamedTask extends AsyncTaskBody {
        public NamedTask() {
        }

        public NamedTask(String name) {
            super(name);
        }

        @Override
        public abstract void execute();
    }

    public abstract static class NamedRunnable extends AsyncTaskBody {
        public NamedRunnable(String name) {
            super(name);
        }
    }

    public abstract static class BackgroundTask extends Task {
        public BackgroundTask() {
        }

        public BackgroundTask(String name) {
            super(name);
        }
    }

    public abstract static class Action extends Task {
    }

    /** Main-thread work only: callback(null) runs on the main thread, nothing on the pool. */
    public abstract static class TaskCallback extends Task {
        public TaskCallback() {
        }

        public TaskCallback(String name) {
            super(name);
        }

        @Override
        public void execute() {
        }

        @Override
        public abstract void callback(Exception e);

        @Override
        boolean runsInBackground() {
            return false;
        }
    }

    public abstract static class UICallback extends TaskCallback {
    }

    public abstract static class UiTask extends TaskCallback {
    }

    public abstract static class UITask extends TaskCallback {
    }

    public abstract static class CallbackTask extends TaskCallback {
    }

    public abstract static class Callback extends TaskCallback {
    }

    /** Finishes a task on the calling thread: its callback gets the stored failure. */
    public void deliver(AsyncTaskBase task) {
        if (task.isCancelled()) {
            return;
        }
        try {
            task.callback(task.mError);
        } catch (Exception e) {
            Logger.e(TAG, "callback failed: " + task.getName(), e);
        }
    }

    public static <T extends AsyncTaskBase> T execute(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T execute(T task, long delay) {
        return exec(task, delay, 0L);
    }

    /**
     * Runs execute() after executeDelay on the pool, then the callback callbackDelay later on the
     * main thread. A callback-only task waits executeDelay plus callbackDelay.
     */
    public static <T extends AsyncTaskBase> T execute(T task, long executeDelay, long callbackDelay) {
        return exec(task, executeDelay, callbackDelay);
    }

    public static <T extends AsyncTaskBase> T exec(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T exec(T task, long delay) {
        return exec(task, delay, 0L);
    }

    public static <T extends AsyncTaskBase> T exec(T task, long executeDelay, long callbackDelay) {
        if (!task.runsInBackground()) {
            postResult(task, executeDelay + callbackDelay);
            return task;
        }
        // A task whose callback follows at once runs through TaskRunnable.
        Runnable body = task instanceof Task && callbackDelay <= 0
                ? new TaskRunnable(EventBus2.getInstance(), 0L, new ValueHolder<>(task))
                : new Runnable() {
            @Override
            public void run() {
                runBody(task);
                if (!task.isCancelled()) {
                    postResult(task, callbackDelay);
                }
            }
        };
        if (executeDelay > 0) {
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    pool.execute(body);
                }
            }, executeDelay, TimeUnit.MILLISECONDS);
        } else {
            pool.execute(body);
        }
        return task;
    }

    public static <T extends AsyncTaskBase> T submit(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T executeDelayed(T task, long delay) {
        return exec(task, delay, 0L);
    }

    public static <T extends AsyncTaskBase> T executeDelayed(T task, long executeDelay, long callbackDelay) {
        return exec(task, executeDelay, callbackDelay);
    }

    public static <T extends AsyncTaskBase> T execDelayed(T task, long delay) {
        return exec(task, delay, 0L);
    }

    public static <T extends AsyncTaskBase> T schedule(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T schedule(T task, long delay) {
        return exec(task, delay, 0L);
    }

    public static <T extends AsyncTaskBase> T schedule(T task, long executeDelay, long callbackDelay) {
        return exec(task, executeDelay, callbackDelay);
    }

    public static <T extends AsyncTaskBase> T scheduleTask(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T run(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T runTask(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T executeTask(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T executeAsync(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T runAsync(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T execAsync(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T post(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T runOnMainThread(T task) {
        return exec(task, 0L, 0L);
    }

    public static <T extends AsyncTaskBase> T runOnUiThread(T task) {
        return exec(task, 0L, 0L);
    }

    /** Runs after the main thread's startup work, with no execute delay of its own. */
    public static <T extends AsyncTaskBase> T executeLater(T task) {
        return exec(task, 0L, 0L);
    }

    /** Runs tasks one at a time, in the order given, on a single background thread. */
    public static <T extends AsyncTaskBase> T executeInQueue(T task) {
        serialPool.execute(new Runnable() {
            @Override
            public void run() {
                runBody(task);
                if (!task.isCancelled()) {
                    postResult(task, 0L);
                }
            }
        });
        return task;
    }

    /** Runs the work on the pool, with no callback. */
    public static void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    public static void executeTask(Runnable runnable) {
        pool.execute(runnable);
    }

    public static void submit(Runnable runnable) {
        pool.execute(runnable);
    }

    public static void exec(Runnable runnable) {
        pool.execute(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        pool.execute(runnable);
    }

    public static void execDelayed(Runnable runnable, long delay) {
        timer.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static void runBody(AsyncTaskBase task) {
        if (task.isCancelled()) {
            return;
        }
        try {
            task.execute();
        } catch (Exception e) {
            task.mError = e;
            Logger.d(TAG, e.toString(), e);
        } catch (Throwable th) {
            task.mError = new RuntimeException(th);
            Logger.e(TAG, "task failed: " + task.getName(), th);
        }
    }

    private static void postResult(AsyncTaskBase task, long delay) {
        ResultRunnable result = new ResultRunnable(task);
        if (delay > 0) {
            mainHandler.postDelayed(result, delay);
        } else if (task.needDoneAtOnce()) {
            mainHandler.postAtFrontOfQueue(result);
        } else {
            mainHandler.post(result);
        }
    }
}
