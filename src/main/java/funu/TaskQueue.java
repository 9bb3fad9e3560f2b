/*
 * Keeps at most two IndexedLoadTasks, keyed 102 for the first slot and 101 for the second, each
 * built with its own listener. Starting a slot stores a new task, releases any task it displaced
 * and schedules the new one; stopping a slot releases its task without removing it.
 */
package funu;

import java.util.HashMap;
import java.util.Map;

public class TaskQueue {
    private Map<Integer, IndexedLoadTask> stopAll = new HashMap<>();

    private IndexedLoadTask.LoadListener onSecondStart;
    private IndexedLoadTask.LoadListener onFirstStart;

    public TaskQueue(IndexedLoadTask.LoadListener onFirstStart, IndexedLoadTask.LoadListener onSecondStart) {
        this.onFirstStart = onFirstStart;
        this.onSecondStart = onSecondStart;
    }

    /**
     * Releases every stored task, then empties the map so that no released task is reached again.
     */
    public void stopAndClear() {
        for (IndexedLoadTask task : stopAll.values()) {
            task.release();
        }
        stopAll.clear();
    }

    public void stopFirst() {
        IndexedLoadTask t = stopAll.get(102);
        if (t != null) {
            t.release();
        }
    }

    public void stopSecond() {
        IndexedLoadTask t = stopAll.get(101);
        if (t != null) {
            t.release();
        }
    }

    public void startFirst() {
        IndexedLoadTask task = new IndexedLoadTask(102, onFirstStart);
        // put returns the displaced task, so starting a slot twice releases the old task before
        // the new one is scheduled.
        IndexedLoadTask old = stopAll.put(102, task);
        if (old != null) {
            old.release();
        }
        TaskScheduler.schedule(task);
    }

    public void startSecond() {
        IndexedLoadTask task = new IndexedLoadTask(101, onSecondStart);
        IndexedLoadTask old = stopAll.put(101, task);
        if (old != null) {
            old.release();
        }
        TaskScheduler.schedule(task);
    }

    public void reset() {
        stopAndClear();
    }
}
