package com.talnero.taskdispatcher;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.talnero.taskdispatcher.monitor.TaskMonitor;
import com.talnero.taskdispatcher.task.impl.Task2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import funu.ActionRunnable;
import funu.ClientConfig;
import funu.TopologicalSorter;

/**
 * The launch task dispatcher. Tasks added with addTask run when start() is called: each after the
 * tasks it depends on, main-thread tasks through TaskDispatchCenter and the others on the
 * configured IO executor. start() returns once the tasks that ask to be waited for have finished,
 * or after the config's maximum timeout; callbacks run when the whole batch has finished.
 */
public class ExecutorProvider {
    public static final String TAG = "TaskDispatcher";

    /**
     * Told once every task of the batch that it was added with has finished.
     */
    public interface Callback {
        void onTasksFinished();
    }

    private static volatile ExecutorProvider sInstance;

    private Context context;
    private boolean mainProcess;
    private ClientConfig config;
    private final List<Task2> pendingTasks = new ArrayList<>();
    private final List<Callback> pendingCallbacks = new ArrayList<>();
    /** Every task dispatched so far, by class, so later batches can depend on earlier ones. */
    private final Map<Class<?>, Task2> knownTasks = new ConcurrentHashMap<>();
    private final Map<Task2, Batch> batches = new ConcurrentHashMap<>();

    ExecutorProvider() {
    }

    public static void init(Context context, boolean mainProcess, ClientConfig config) {
        ExecutorProvider provider = getInstance();
        provider.context = context;
        provider.mainProcess = mainProcess;
        provider.config = config;
    }

    public static ExecutorProvider getInstance() {
        if (sInstance == null) {
            synchronized (ExecutorProvider.class) {
                if (sInstance == null) {
                    sInstance = new TaskDispatcher();
                }
            }
        }
        return sInstance;
    }

    private ClientConfig config() {
        if (config == null) {
            config = ClientConfig.newBuilder().build();
        }
        return config;
    }

    public boolean isLogEnabled() {
        return config().isVerbose();
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public synchronized void addTask(Task2 task) {
        pendingTasks.add(task);
    }

    public synchronized void addCallback(Callback callback) {
        pendingCallbacks.add(callback);
    }

    /**
     * Dispatches the tasks added since the last start().
     */
    public void start() {
        List<Task2> tasks;
        List<Callback> callbacks;
        synchronized (this) {
            tasks = new ArrayList<>(pendingTasks);
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingTasks.clear();
            pendingCallbacks.clear();
        }
        dispatch(tasks, callbacks, true);
    }

    void dispatch(List<Task2> tasks, List<Callback> callbacks, boolean waitForTasks) {
        List<Task2> sorted = sort(tasks);
        TaskMonitor.record(sorted);
        Batch batch = new Batch(sorted.size(), callbacks);
        for (Task2 task : sorted) {
            task.setContext(context);
            knownTasks.put(task.getClass(), task);
            batches.put(task, batch);
        }
        for (Task2 task : sorted) {
            List<Class<? extends ActionRunnable>> deps = task.dependsOn();
            if (deps == null) {
                continue;
            }
            for (Class<? extends ActionRunnable> depClass : deps) {
                Task2 dep = knownTasks.get(depClass);
                if (dep != null && dep != task) {
                    dep.addDependant(task);
                }
            }
        }
        if (sorted.isEmpty()) {
            batch.finishOne();
        }
        long start = SystemClock.elapsedRealtime();
        for (Task2 task : sorted) {
            if (!task.hasPendingDependencies()) {
                dispatchReady(task);
            }
        }
        if (waitForTasks) {
            awaitWaitedTasks(sorted, start);
        }
    }

    /**
     * Orders the batch by priority, then so that every task comes after those of the batch that
     * it depends on.
     */
    private List<Task2> sort(List<Task2> tasks) {
        List<Task2> byPriority = new ArrayList<>(tasks);
        Collections.sort(byPriority, new Comparator<Task2>() {
            @Override
            public int compare(Task2 left, Task2 right) {
                return Integer.compare(left.getPriority(), right.getPriority());
            }
        });
        Map<Class<?>, Integer> index = new HashMap<>();
        for (int i = 0; i < byPriority.size(); i++) {
            index.put(byPriority.get(i).getClass(), i);
        }
        TopologicalSorter sorter = new TopologicalSorter(byPriority.size());
        for (int i = 0; i < byPriority.size(); i++) {
            List<Class<? extends ActionRunnable>> deps = byPriority.get(i).dependsOn();
            if (deps == null) {
                continue;
            }
            for (Class<? extends ActionRunnable> dep : deps) {
                Integer from = index.get(dep);
                if (from != null && from != i) {
                    sorter.addEdge(from, i);
                }
            }
        }
        List<Task2> sorted = new ArrayList<>(byPriority.size());
        for (int i : sorter.sort()) {
            sorted.add(byPriority.get(i));
        }
        return sorted;
    }

    private void dispatchReady(final Task2 task) {
        task.markDispatched();
        if (task.getDispatchMode() == Task2.MODE_MAIN) {
            TaskDispatchCenter.dispatch(task);
        } else {
            config().getIoExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    runAndFinish(task);
                }
            });
        }
    }

    /**
     * Runs the task on the calling thread, then dispatches the tasks that were waiting only for it.
     */
    void runAndFinish(Task2 task) {
        task.execute();
        if (isLogEnabled()) {
            Log.i(TAG, task.getClass().getSimpleName() + " ran " + task.getRunTime() + " ms on "
                    + Thread.currentThread().getName());
        }
        for (Task2 dependant : task.notifyFinished()) {
            if (dependant.releaseDependency()) {
                dispatchReady(dependant);
            }
        }
        Batch batch = batches.remove(task);
        if (batch != null) {
            batch.finishOne();
        }
    }

    /**
     * On the main thread, runs the queued main-thread tasks while it waits, so a waited task that
     * depends on one of them can finish.
     */
    private void awaitWaitedTasks(List<Task2> tasks, long start) {
        long timeout = config().getMaxTimeout();
        boolean onMain = TaskDispatchCenter.isMainThread();
        for (Task2 task : tasks) {
            if (!task.needWait()) {
                continue;
            }
            while (!task.isFinished()) {
                long left = timeout - (SystemClock.elapsedRealtime() - start);
                if (left <= 0) {
                    Log.w(TAG, "timed out waiting for " + task.getClass().getSimpleName());
                    return;
                }
                if (!(onMain && TaskDispatchCenter.drain())) {
                    task.awaitFinish(onMain ? Math.min(left, 5) : left);
                }
            }
        }
        if (onMain) {
            TaskDispatchCenter.drain();
        }
    }

    private static final class Batch {
        private final AtomicInteger remaining;
        private final List<Callback> callbacks;

        Batch(int size, List<Callback> callbacks) {
            this.remaining = new AtomicInteger(Math.max(size, 1));
            this.callbacks = callbacks;
        }

        void finishOne() {
            if (remaining.decrementAndGet() == 0) {
                for (Callback callback : callbacks) {
                    callback.onTasksFinished();
                }
            }
        }
    }
}
