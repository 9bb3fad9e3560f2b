package com.talnero.taskdispatcher.monitor;

import com.talnero.taskdispatcher.task.impl.Task2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tasks of one dispatched batch, kept for the launch report.
 */
public class TaskMonitor {
    private static final List<TaskMonitor> sMonitors = new CopyOnWriteArrayList<>();
    private final List<Task2> tasks;

    private TaskMonitor(List<Task2> tasks) {
        this.tasks = new ArrayList<>(tasks);
    }

    public static void record(List<Task2> tasks) {
        sMonitors.add(new TaskMonitor(tasks));
    }

    public static List<TaskMonitor> dump() {
        return new ArrayList<>(sMonitors);
    }

    public List<Task2> getTasks() {
        return tasks;
    }
}
