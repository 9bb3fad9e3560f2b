/*
 * Gathers timings from every task of every monitor that TaskMonitor.dump returns and sends them as
 * one stats event named App_Launch_TaskManager. Each task becomes a JSON string keyed by its
 * simple class name, and those strings form the map given to StatsReporter.reportEvent.
 */
package com.renvelix.app.launcher;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.taskdispatcher.monitor.TaskMonitor;
import com.talnero.taskdispatcher.task.impl.Task2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskReporter {

    public static void report() {
        List monitors = TaskMonitor.dump();
        // When dump gives null or an empty list, no event is sent at all.
        if (monitors != null && monitors.size() > 0) {
            HashMap result = new HashMap();
            // The loop walks a copy of the dumped list, so changes to that list during the walk do
            // not disturb it.
            Iterator monitorIterator = (new ArrayList(monitors)).iterator();

            while (monitorIterator.hasNext()) {
                TaskMonitor monitor = ((TaskMonitor) monitorIterator.next());
                List tasks = monitor.getTasks();
                if (tasks != null && tasks.size() > 0) {
                    Iterator taskIterator = tasks.iterator();

                    while (taskIterator.hasNext()) {
                        Task2 task = ((Task2) taskIterator.next());
                        JSONObject json = new JSONObject();
                        // For a task class FooTask with run 12, wait 3 and cpu 8, this yields
                        // {"FooTask":"12","FooTask_wait":"3","FooTask_cpu":"8"}.
                        String name = task.getClass().getSimpleName();
                        try {
                            json.put(name, Long.toString(task.getRunTime()));
                            json.put(name.concat("_wait"), Long.toString(task.getWaitTime()));
                            json.put(name.concat("_cpu"), Long.toString(task.getCpuTime()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Tasks sharing a simple class name, even across monitors, overwrite each
                        // other here, so only the last one seen is kept.
                        result.put(name, json.toString());
                    }
                }
            }

            StatsReporter.reportEvent(AppContext.getContext(), "App_Launch_TaskManager", new HashMap(result));
        }
    }
}
