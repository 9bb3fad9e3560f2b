package funu;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the application for the launch's task groups and their tasks. A named group (get) runs
 * the tasks added to it: main-thread tasks are posted to the main looper, the others run on
 * IoExecutor, each one waiting (up to its latch's timeout) for the background tasks added before
 * it to finish.
 */
public class TaskGroup {
    private static volatile Application sApplication;
    private static final Map<String, TaskGroup> groups = new HashMap<>();

    private final String name;
    private final List<BaseLatchTask> tasks = new ArrayList<>();
    private final List<TimedTask> prepared = new ArrayList<>();
    private List<BaseLatchTask> running = new ArrayList<>();

    private TaskGroup(String name) {
        this.name = name;
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    /** The group of this name, made on first use. */
    public static synchronized TaskGroup get(String name) {
        TaskGroup group = groups.get(name);
        if (group == null) {
            group = new TaskGroup(name);
            groups.put(name, group);
        }
        return group;
    }

    /** A new group of this name for one run, kept apart from the named groups of get. */
    public static TaskGroup create(String name) {
        return new TaskGroup(name);
    }

    public synchronized void add(BaseLatchTask task) {
        tasks.add(task);
    }

    /** A plain task runs as a background task of the group. */
    public void add(final Task task) {
        add(new BaseLatchTask() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    /** Wraps each added task for the run; a background task waits for those added before it. */
    public synchronized void prepare() {
        int earlier = 0;
        for (int i = 0; i < tasks.size(); i++) {
            BaseLatchTask task = tasks.get(i);
            if (i < prepared.size()) {
                if (!task.isMainThreadOnly()) {
                    earlier++;
                }
                continue;
            }
            if (task.isMainThreadOnly()) {
                prepared.add(new TimedTask(task, name));
            } else {
                prepared.add(new TimedTask(task, name, earlier++, this));
            }
        }
    }

    /** Runs the prepared tasks (prepared here if no prepare came first); the group is then empty for the next add. */
    public synchronized void start() {
        if (prepared.size() < tasks.size()) {
            prepare();
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        running = new ArrayList<>(tasks);
        for (int i = 0; i < prepared.size(); i++) {
            if (running.get(i).isMainThreadOnly()) {
                mainHandler.post(prepared.get(i));
            } else {
                IoExecutor.executor.execute(prepared.get(i));
            }
        }
        prepared.clear();
        tasks.clear();
    }

    /** Releases one wait of each background task that was added after the finished one. */
    void onTaskFinished(BaseLatchTask finished) {
        List<BaseLatchTask> running;
        synchronized (this) {
            running = this.running;
        }
        int index = running.indexOf(finished);
        for (int i = index + 1; index >= 0 && i < running.size(); i++) {
            running.get(i).countDown();
        }
    }
}
